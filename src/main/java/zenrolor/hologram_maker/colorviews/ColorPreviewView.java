/*
 * Renders the shared TextData as centred text whose glyphs are painted through a bitmap shader
 * holding a sine wave, so the letters look filled up to a wavy line. The view observes the
 * TextData singleton and reapplies text, size, colours and shader on every change. The shader
 * needs a nonzero size, so onSizeChanged builds it and then fires a one-shot setup callback. In
 * scroll mode a SinkingAnimator is started with this view, and onDraw shifts the shader by maskX
 * and maskY while sinking is set.
 */
package zenrolor.hologram_maker.colorviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

import zenrolor.hologram_maker.model.TextData;

/**
 * Shows the TextData text with its letters filled through a wave in the text colour. In scroll
 * mode a SinkingAnimator moves the wave through maskX and maskY; in fixed mode it stands.
 */
public class ColorPreviewView extends TextView implements Observer {
    /**
     * The TextData singleton; applyData casts it back, so it must stay a TextData.
     */
    Observable dataSource = TextData.getInstance();
    TextData textData;
    private BitmapShader shader;
    private final Matrix shaderMatrix = new Matrix();
    private float maskX;
    private float maskY;
    private boolean sinking;
    private SetupCallback setupCallback;
    private SinkingAnimator animator;

    public ColorPreviewView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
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
        setText(textData.getText());
        setTextSize(textData.getTextSize());
        setTextColor(textData.getTextColor());
        setBackgroundColor(textData.getBackgroundColor());
        createShader();
        // An animator is kept only while in scroll mode. Entering scroll starts one once; leaving
        // it cancels its set and drops it; repeated updates in the same mode leave it alone.
        if (textData.getMode() == textData.MODE_SCROLL && animator == null) {
            animator = new SinkingAnimator();
            animator.startSinking(this);
        } else if (textData.getMode() != textData.MODE_SCROLL && animator != null) {
            if (animator.animatorSet != null)
                animator.animatorSet.cancel();
            animator = null;
        }
    }

    /**
     * A wave across the middle of the view: the text colour below it, a faint copy above.
     */
    private void createShader() {
        int width = getWidth();
        int height = getHeight();
        // Before the first layout the size is 0 and no shader is made; onSizeChanged builds it
        // later.
        if (width == 0 || height == 0)
            return;
        Bitmap wave = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wave);
        int color = textData.getTextColor();
        canvas.drawColor(Color.argb(80, Color.red(color), Color.green(color), Color.blue(color)));
        Path path = new Path();
        path.moveTo(0, height / 2f);
        // One full sine period spans the width, with amplitude height/8 around the middle. For
        // width 200 and height 80, x=50 gives y=40+10=50 and x=150 gives y=30. Both ends sit at
        // the middle, so horizontal REPEAT tiling joins without a step when the wave is shifted.
        for (int x = 0; x <= width; x++) {
            path.lineTo(x, height / 2f + (float) Math.sin(2 * Math.PI * x / width) * height / 8f);
        }
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawPath(path, paint);
        shader = new BitmapShader(wave, Shader.TileMode.REPEAT, Shader.TileMode.MIRROR);
        getPaint().setShader(shader);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createShader();
        // The callback fires once, after the first shader exists, and is then cleared.
        if (setupCallback != null) {
            setupCallback.onSetup(this);
            setupCallback = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shader != null) {
            // The wave moves only while sinking; otherwise it stands where it was drawn.
            shaderMatrix.setTranslate(sinking ? maskX : 0, sinking ? maskY : 0);
            shader.setLocalMatrix(shaderMatrix);
        }
        super.onDraw(canvas);
    }

    public float getMaskX() {
        return maskX;
    }

    public void setMaskX(float maskX) {
        this.maskX = maskX;
        invalidate();
    }

    public void setMaskY(float maskY) {
        this.maskY = maskY;
        invalidate();
    }

    public void setSinking(boolean sinking) {
        this.sinking = sinking;
    }

    /** True once the view has its size and its shader. */
    public boolean isAnimationSetup() {
        return shader != null;
    }

    public void setAnimationSetupCallback(SetupCallback callback) {
        setupCallback = callback;
    }
}
