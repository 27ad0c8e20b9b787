package zenrolor.hologram_maker.com.soundcloud.android.crop;

import android.content.Context;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class CropUtil {

    /** Closes the stream if there is one, ignoring any error. */
    public static void closeSilently(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            // nothing to do
        }
    }

    /** The clockwise turn, in degrees, that the picture's EXIF orientation asks; 0 without one. */
    public static int getExifRotation(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // Flipped and transposed orientations fall to the default case and give no turn.
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable stream counts as no rotation, so the crop still loads unturned.
            return 0;
        } finally {
            closeSilently(in);
        }
    }

    /** The largest frame of aspect x:y centred in a picture of the given size. */
    public static Rect centredFrame(int width, int height, int aspectX, int aspectY) {
        int frameWidth = width;
        // Try the full width first, and fall back to the full height when that is too tall. A 200
        // by 100 picture at 1:1 would be 200 high, so it becomes 100 by 100 at left 50.
        int frameHeight = width * aspectY / aspectX;
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * aspectX / aspectY;
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }
}
