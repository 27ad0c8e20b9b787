package zenrolor.hologram_maker.cubeviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

import zenrolor.hologram_maker.model.TextData;

/**
 * Draws the TextData text, in its colour and size, on the four sides of a cube that keeps turning
 * about its vertical axis, seen from the front without perspective.
 */
public class CubeHologramView extends View implements Observer {
    Observable dataSource = TextData.getInstance();
    TextData textData;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Matrix matrix = new Matrix();
    /**
     * Degrees the cube has turned; each frame adds two.
     */
    float angle;

    public CubeHologramView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        registerObserver();
    }

    public void registerObserver() {
        dataSource.addObserver(this);
        applyData();
    }

    @Override
    public void update(Observable observable, Object data) {
        applyData();
    }

    void applyData() {
        textData = (TextData) dataSource;
        paint.setColor(textData.getTextColor());
        // The stored size is in sp. Converting it to pixels matches what a TextView shows for the
        // same size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textData.getTextSize(),
                getResources().getDisplayMetrics()));
        setBackgroundColor(textData.getBackgroundColor());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the cube's side. The cube spans half the shorter view side, so a 400 by 800 view
        // gives 100.
        float half = Math.min(getWidth(), getHeight()) / 4f;
        for (int side = 0; side < 4; side++) {
            double sideAngle = Math.toRadians(angle + side * 90);
            // A side whose front points away from the viewer is hidden behind the others.
            if (Math.cos(sideAngle) <= 0)
                continue;
            // Seen from the front, a turned side narrows and its centre moves sideways.
            matrix.setScale((float) Math.cos(sideAngle), 1, centerX, centerY);
            // At 30 degrees a side shows at 0.87 of its width, with its centre half * 0.5 to the
            // right.
            matrix.postTranslate(half * (float) Math.sin(sideAngle), 0);
            canvas.save();
            canvas.concat(matrix);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(centerX - half, centerY - half, centerX + half, centerY + half, paint);
            paint.setStyle(Paint.Style.FILL);
            // Shifting by half of ascent plus descent puts the text's vertical middle on centerY.
            canvas.drawText(textData.getText(), centerX, centerY - (paint.ascent() + paint.descent()) / 2, paint);
            canvas.restore();
        }
        // At two degrees per frame a full turn takes 180 frames. The modulo keeps angle within 0
        // to 360.
        angle = (angle + 2) % 360;
        // This requests the next frame at once, so the cube keeps turning while it is shown.
        postInvalidateOnAnimation();
    }
}
