package zenrolor.hologram_maker.com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * A crop request: the picture to crop, where to write the result, and the aspect of the frame.
 */
public class Crop {
    /**
     * Every builder call writes into this one intent, so chained calls shape the same request.
     */
    private final Intent cropIntent = new Intent();

    private Crop(Uri source, Uri output) {
        cropIntent.setData(source);
        // "output", "aspect_x" and "aspect_y" are the keys CropImageActivity reads back.
        cropIntent.putExtra("output", output);
    }

    public static Crop of(Uri source, Uri output) {
        return new Crop(source, output);
    }

    /** Asks a square frame. */
    public Crop asSquare() {
        return withAspect(1, 1);
    }

    /** Asks a frame of aspect x:y; 4:3 asks the six squares of a cube's net. */
    public Crop withAspect(int x, int y) {
        cropIntent.putExtra("aspect_x", x);
        cropIntent.putExtra("aspect_y", y);
        return this;
    }

    /** Starts the crop screen; its result comes back under request code 6709. */
    public void start(Activity activity) {
        activity.startActivityForResult(cropIntent.setClass(activity, CropImageActivity.class), 6709);
    }

    /** Starts the image picker for the given request code. */
    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** The error that a failed crop returned. */
    public static Throwable getError(Intent result) {
        // Null when the result carries no "error" extra.
        return (Throwable) result.getSerializableExtra("error");
    }
}
