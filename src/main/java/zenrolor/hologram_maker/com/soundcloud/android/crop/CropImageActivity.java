package zenrolor.hologram_maker.com.soundcloud.android.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import zenrolor.hologram_maker.R;

/**
 * The crop screen. It shows the picked picture upright and scaled to fit, with the largest centred
 * frame of the asked aspect. Done saves the frame: a 4:3 frame as the six squares of a cube's
 * cross-shaped net (result 666), any other as one picture (result 111); a failure gives 404.
 */
public class CropImageActivity extends MonitoredComponent implements View.OnClickListener {
    // Grid cells (4 columns by 3 rows) of the net's squares, in HologramFaces' face order: front,
    // right, back, left, top, bottom.
    private static final int[] NET_COLUMNS = {1, 2, 3, 0, 1, 1};
    /**
     * For example, face 4 (top) sits at column 1, row 0, directly above the front at column 1, row
     * 1.
     */
    private static final int[] NET_ROWS = {1, 1, 1, 1, 0, 2};

    Uri output;
    int aspectX;
    int aspectY;
    Bitmap picture;
    Rect frame;
    Button doneButton;
    Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        output = intent.getParcelableExtra("output");
        // Without the aspect extras the frame is square.
        aspectX = intent.getIntExtra("aspect_x", 1);
        aspectY = intent.getIntExtra("aspect_y", 1);
        try {
            picture = loadUpright(intent.getData());
        } catch (Exception e) {
            setResult(404, new Intent().putExtra("error", e));
            finish();
            return;
        }
        frame = CropUtil.centredFrame(picture.getWidth(), picture.getHeight(), aspectX, aspectY);

        // The frame is drawn on a mutable copy, so picture holds no frame line when the crop is
        // cut from it.
        Bitmap shown = picture.copy(Bitmap.Config.ARGB_8888, true);
        Paint framePaint = new Paint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // The stroke is about 1% of the picture width, at least 2 px: a picture 1000 px wide gives
        // 10.
        framePaint.setStrokeWidth(Math.max(2, picture.getWidth() / 100));
        new Canvas(shown).drawRect(frame, framePaint);
        ImageView image = new ImageView(this);
        image.setImageBitmap(shown);

        cancelButton = new Button(this);
        cancelButton.setText(R.string.crop__cancel);
        cancelButton.setOnClickListener(this);
        doneButton = new Button(this);
        doneButton.setText(R.string.crop__done);
        doneButton.setOnClickListener(this);
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(doneButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        // Weight 1 with zero height gives the picture all the height the buttons leave.
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    /**
     * Decodes the picture at most the screen's longer side across, then turns it upright.
     */
    private Bitmap loadUpright(Uri source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size into options and returns no bitmap.
        options.inJustDecodeBounds = true;
        decode(source, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
        options.inSampleSize = 1;
        // Halve until both sides fit. A 4000 by 3000 picture on a screen whose longer side is 1920
        // decodes at sample 4, as 1000 by 750.
        while (options.outWidth / options.inSampleSize > maxSize || options.outHeight / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null)
            throw new IOException("Cannot read the picture " + source);
        RotateBitmap rotated = new RotateBitmap(bitmap, CropUtil.getExifRotation(this, source));
        // Drawing through the rotation matrix into a fresh bitmap gives picture its upright
        // pixels.
        Bitmap upright = Bitmap.createBitmap(rotated.getWidth(), rotated.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(upright).drawBitmap(bitmap, rotated.getMatrix(), null);
        rotated.recycle();
        return upright;
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            CropUtil.closeSilently(in);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Disabling Done keeps a second tap from starting a second save.
            doneButton.setEnabled(false);
            // Writing the PNGs runs on a worker thread; CropSaveJob brings the result back to the
            // main thread.
            new Thread(new CropSaveJob(this)).start();
        }
    }

    /**
     * Writes what the frame holds and puts its Uri, or the six Uris of a 4:3 frame, under "output".
     * Returns the result code. Runs away from the UI thread.
     */
    int save(Intent result) throws IOException {
        if (aspectX == 4 && aspectY == 3) {
            // A 4:3 frame is four squares across and three down: a 400 by 300 frame gives sides of
            // 100.
            int side = frame.width() / 4;
            ArrayList<Uri> uris = new ArrayList<>();
            for (int face = 0; face < 6; face++) {
                // Each square goes beside the output, named after it with the face index.
                Uri uri = Uri.parse(output.toString() + face);
                // Face 1 (right) is cut at column 2, row 1: left + 200 and top + 100 when the side
                // is 100.
                write(Bitmap.createBitmap(picture, frame.left + NET_COLUMNS[face] * side,
                        frame.top + NET_ROWS[face] * side, side, side), uri);
                uris.add(uri);
            }
            result.putParcelableArrayListExtra("output", uris);
            return 666;
        }
        write(Bitmap.createBitmap(picture, frame.left, frame.top, frame.width(), frame.height()), output);
        result.putExtra("output", output);
        return 111;
    }

    private void write(Bitmap bitmap, Uri uri) throws IOException {
        OutputStream out = getContentResolver().openOutputStream(uri);
        try {
            // PNG is lossless, so the quality value of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            CropUtil.closeSilently(out);
        }
    }
}
