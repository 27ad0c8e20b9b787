/*
 * Shows the shared TextData singleton as a centred, bold, shadowed text view and re-applies its
 * text, size, colors and mode whenever TextData notifies observers.
 */
package zenrolor.hologram_maker.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

public class HologramTextView extends TextView implements Observer {
    String TAG = "TextViews";
    TextData textData;
    /**
     * Initialised before the constructor body, so registerObserver can subscribe to the singleton
     * during construction.
     */
    Observable dataSource = TextData.getInstance();

    public HologramTextView(Context context) {
        this(context, null);
    }

    public HologramTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerObserver();
        setGravity(Gravity.CENTER);
        setShadowLayer(5.0f, 5.0f, 5.0f, Color.LTGRAY);
        setPaintFlags(getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        applyData();
    }
    public void applyData() {
        textData = (TextData)dataSource;
        setText(textData.getText());
        setTextSize(textData.getTextSize());
        setTextColor(textData.getTextColor());
        setBackgroundColor(textData.getBackgroundColor());

        // Mode constants are instance fields, read through the instance; only marquee and normal
        // change layout, other modes keep the previous single-line and ellipsize settings.
        if (textData.getMode() == textData.MODE_MARQUEE){
            setMarqueeRepeatLimit(-1);
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A marquee scrolls only while the view is selected; a repeat limit of -1 makes it
            // loop forever.
            setSelected(true);
            setSingleLine(true);
            // Height and width are 0 until set on TextData.
            setHeight(textData.getHeight());
            setWidth(textData.getWidth());

        } else if (textData.getMode() == textData.MODE_NORMAL) {
            setSingleLine(false);
            setEllipsize(null);
            setHeight(textData.getHeight());
            setWidth(textData.getWidth());

        }
    };
    public void registerObserver() {
        dataSource.addObserver(this);
        applyData();
    }
    @Override
    public void update(Observable observable, Object data) {
        applyData();
    }
}
