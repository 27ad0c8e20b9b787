/*
 * Pairs a bitmap with a rotation in degrees and derives the rotated width, height and a
 * centre-rotation matrix.
 */
package zenrolor.hologram_maker.com.soundcloud.android.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class RotateBitmap {

    private Bitmap bitmap;
    private int rotation;

    public RotateBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // 450 becomes 90; negatives keep their sign, so -90 stays -90. setRotation stores its
        // value as given.
        this.rotation = rotation % 360;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {

        Matrix matrix = new Matrix();

        if (bitmap != null && rotation != 0) {
            // A 200x100 bitmap at 90 degrees: centre moved to the origin by (-100, -50), rotated,
            // then moved to (50, 100), the centre of the 100x200 rotated bounds.
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getWidth() / 2, getHeight() / 2);
        }

        return matrix;
    }

    public boolean isOrientationChanged() {
        // 90, 270 and -90 give an odd quarter count; 180 and 45 do not.
        return (rotation / 90) % 2 != 0;
    }

    public int getHeight() {
        if (bitmap == null) {
            return 0;
        }

        return isOrientationChanged()
                ? bitmap.getWidth()
                : bitmap.getHeight();
    }

    public int getWidth() {
        if (bitmap == null) {
            return 0;
        }

        return isOrientationChanged()
                ? bitmap.getHeight()
                : bitmap.getWidth();
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
