/*
 * Keeps the hologram's text settings in one lazily created Observable singleton; setters for text,
 * color, size and mode notify observers such as HologramTextView at once, while reversed, width
 * and height wait for the next notification.
 */
package zenrolor.hologram_maker.model;

import android.graphics.Color;
import android.util.Log;

import java.util.Observable;

public class TextData extends Observable {
    private static TextData instance;
    String TAG = "TextData";

    // text mode
    int mode = 0;
    /**
     * Mode values are instance constants, not static, so callers reach them through getInstance().
     */
    public final int MODE_NORMAL = 0;
    public final int MODE_MARQUEE = 1;
    public final int MODE_FIXED = 2;
    public final int MODE_SCROLL = 3;
    public final int MODE_FLOAT = 4;

    String text = "Hologram Maker";
    int backgroundColor = Color.BLACK;
    int textSize = 25;
    int textColor = Color.RED;

    int width;
    int height;

    boolean reversed = false;

    private TextData() {
    }
    /**
     * Created on first call; later calls return the same instance, so all views observe one shared
     * state.
     */
    public static TextData getInstance() {
        if (instance == null) {
            instance = new TextData();
            Log.i("----", "getInstance 생성");
        }
        return instance;
    }

    // setters
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyDataChanged();
    }
    public void setText(String text) {
        this.text = text;
        notifyDataChanged();
    }
    /**
     * Reversed, width and height change without notifying observers; views see them only on the next
     * notification.
     */
    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
    public void notifyDataChanged() {
        // Observable delivers nothing unless setChanged runs first; notifyObservers clears the
        // flag and calls each observer synchronously, so views update on whatever thread calls a
        // setter.
        setChanged();
        notifyObservers();
        Log.i(TAG, "dataChanged ");
    }
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataChanged();
    }
    public void setWidth(int width) {
        this.width = width;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataChanged();
    }

    // getters
    public boolean isReversed() {
        return reversed;
    }
    public int getTextColor() {
        return textColor;
    }
    public int getBackgroundColor() {
        return backgroundColor;
    }
    public int getTextSize() {
        return textSize;
    }
    public String getText() {
        return text;
    }
    public int getWidth() {return width;}
    public int getHeight() {return height;}
    public int getMode() {return mode;}
}
