package zenrolor.hologram_maker.com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * A crop request: the picture to crop, where to write the result, and the aspect of the frame.
 */
public class a_2 {
    private final Intent cropIntent = new Intent();

    private a_2(Uri source, Uri output) {
        cropIntent.setData(source);
        cropIntent.putExtra("output", output);
    }

    public static a_2 a(Uri source, Uri output) {
        return new a_2(source, output);
    }

    /** Asks a square frame. */
    public a_2 a() {
        return a(1, 1);
    }

    /** Asks a frame of aspect x:y; 4:3 asks the six squares of a cube's net. */
    public a_2 a(int x, int y) {
        cropIntent.putExtra("aspect_x", x);
        cropIntent.putExtra("aspect_y", y);
        return this;
    }

    /** Starts the crop screen; its result comes back under request code 6709. */
    public void a(Activity activity) {
        activity.startActivityForResult(cropIntent.setClass(activity, CropImageActivity.class), 6709);
    }

    /** Starts the image picker for the given request code. */
    public static void b(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** The error that a failed crop returned. */
    public static Throwable a(Intent result) {
        return (Throwable) result.getSerializableExtra("error");
    }
}
