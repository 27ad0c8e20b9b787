/*
 * Builds a textured sphere from vertical triangle-strip slices and draws it with OpenGL ES 1.x
 * client arrays. The constructor computes all vertex and texture coordinates once into direct
 * float buffers. draw binds the stored texture and draws one strip per slice. loadTexture must run
 * on the thread holding the GL context, because it creates the texture name and asks the context
 * for its maximum texture size to downsample large images.
 */
package zenrolor.hologram_maker.renderer;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.Math.sin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES10;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import zenrolor.hologram_maker.com.soundcloud.android.crop.CropUtil;

public class SphereMesh {

	/**
	 * Set by loadTexture and read by calculateInSampleSize, so it is null until the first load.
	 */
	Context context;

	// Vertex and buffer objects.
	private final List<FloatBuffer> vertexBuffers = new ArrayList<>();
	private final List<float[]> vertexArrays = new ArrayList<>();
	private final List<FloatBuffer> texCoordBuffers = new ArrayList<>();
	/**
	 * Holds one texture name; it is zero until loadTexture runs, and each load replaces it with a
	 * new name.
	 */
	private final int[] textureId = new int[1];

	private final int sliceCount;

	// Constructor
	public SphereMesh(int iterations, float radius) {
		// Clamps iterations to 1..5. With 4 there are 40 slices of 48 vertices, and thetaStep is
		// PI/24, so 24 pairs take latitude from PI/2 down to -PI/2.
		iterations = max(1, min(5, iterations));
		sliceCount = MathUtil.pow(2, iterations - 1) * 5;
		int pointCount = MathUtil.pow(2, iterations) * 3;
		double thetaStep = 2 * PI / 3 / MathUtil.pow(2, iterations);
		double phiStep = 2 * PI / sliceCount;
		List<float[]> texCordArrays = new ArrayList<>();
		// Each slice is a triangle strip running from the top of the sphere downwards
		for (int slice = 0; slice < sliceCount; slice++) {
			float[] vertices = new float[pointCount * 3];
			float[] texCords = new float[pointCount * 2];
			double theta = PI / 2;
			double phi = slice * phiStep;
			// Each pass writes two vertices, six floats through j and four through k. Latitude
			// drops one step between the two, and the second vertex uses phi minus half a
			// longitude step.
			for (int i = 0, j = 0, k = 0; i < pointCount; j++, k++, i += 2) {
				double y1 = radius * sin(theta);
				double xz1 = radius * cos(theta);
				double z1 = xz1 * sin(phi);
				double x1 = xz1 * cos(phi);
				vertices[j++] = (float) x1;
				vertices[j++] = (float) y1;
				vertices[j] = (float) z1;
				// u is 1 at phi 0 and falls as phi grows; v is 0 at theta PI/2 and 1 at theta
				// -PI/2.
				texCords[k++] = (float) (1 - phi / (2 * PI));
				texCords[k] = (float) (1 - (PI / 2 + theta) / PI);
				theta -= thetaStep;

				double secondPhi = phi - (phiStep / 2);
				double y2 = radius * sin(theta);
				double xz2 = radius * cos(theta);
				double z2 = xz2 * sin(secondPhi);
				double x2 = xz2 * cos(secondPhi);
				vertices[++j] = (float) x2;
				vertices[++j] = (float) y2;
				vertices[++j] = (float) z2;
				texCords[++k] = (float) (1 - secondPhi / (2 * PI));
				texCords[++k] = (float) (1 - (PI / 2 + theta) / PI);
				phi = secondPhi + phiStep;
			}
			vertexArrays.add(vertices);
			texCordArrays.add(texCords);
			// GL needs direct buffers in native byte order, and position is reset to 0 so reading
			// starts at the first float.
			ByteBuffer buffer = ByteBuffer.allocateDirect(pointCount * 3 * 32);
			buffer.order(ByteOrder.nativeOrder());
			FloatBuffer vertexBuffer = buffer.asFloatBuffer();
			vertexBuffer.put(vertexArrays.get(slice));
			vertexBuffer.position(0);
			vertexBuffers.add(vertexBuffer);
			buffer = ByteBuffer.allocateDirect(pointCount * 2 * 32);
			buffer.order(ByteOrder.nativeOrder());
			FloatBuffer texCordBuffer = buffer.asFloatBuffer();
			texCordBuffer.put(texCordArrays.get(slice));
			texCordBuffer.position(0);
			texCoordBuffers.add(texCordBuffer);
		}
	}

	private int getMaxImageSize() {
		int textureLimit = queryMaxTextureSize();

		if (textureLimit == 0) {
			return 2048;
		} else {
			Log.i("sphere", "getMaxImageSize " + Math.min(textureLimit, 4096));
			return Math.min(textureLimit, 4096);
		}
	}

	private int queryMaxTextureSize() {
		int[] maxSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		Log.i("sphere", "getMaxTextureSize " + maxSize[0]);
		return maxSize[0];
	}

	/**
	 * Draws the sphere slices with the bound texture.
	 */
	public void draw(GL10 gl) {
		// Each strip draws array length over 3 vertices, 48 at four iterations, with clockwise
		// winding as the front face.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glFrontFace(GL10.GL_CW);
		for (int slice = 0; slice < sliceCount; slice++) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffers.get(slice));
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffers.get(slice));
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexArrays.get(slice).length / 3);
		}
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	/**
	 * Loads the image at the given uri as the sphere's texture.
	 */
	public void loadTexture(GL10 gl, Context context, Uri sourceUri) {
		this.context = context;
		// The new texture is bound before decoding because GLUtils.texImage2D uploads into
		// whichever texture is bound.
		gl.glGenTextures(1, textureId, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		InputStream imagein = null;
		Bitmap bitmap = null;
		try {
			int sampleSize = calculateInSampleSize(sourceUri);
			Log.i("sphere", "setupFromIntent " + sampleSize);
			imagein = context.getContentResolver().openInputStream(sourceUri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			bitmap = BitmapFactory.decodeStream(imagein, null, options);
		} catch (IOException e) {
			Log.e("Error reading image: ", e.getMessage().toString());
		} catch (OutOfMemoryError e) {
			Log.e("OOM reading image: ", e.getMessage().toString());
		} finally {
			CropUtil.closeSilently(imagein);
		}
		// After a read error, out-of-memory or an undecodable image, the new texture stays bound
		// with no image data.
		if (bitmap == null) return;
		Log.i("sphere", "" + bitmap.getByteCount());
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// Once texImage2D has copied the pixels, the bitmap is no longer needed.
		bitmap.recycle();
	}

	private int calculateInSampleSize(Uri uri) throws FileNotFoundException {
		InputStream stream = null;
		// Decode image size
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the image size into outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		try {

			stream = context.getContentResolver().openInputStream(uri);

			BitmapFactory.decodeStream(stream, null, options);
		} finally {
			CropUtil.closeSilently(stream);
		}
		int maxImageSize = getMaxImageSize();
		int sampleSize = 1;
		// Doubles the sample size until both dimensions fit. A 5000x3000 image with a 4096 limit
		// gives 2500 at 2, so 2 is returned; negative sizes from a failed decode return 1.
		while (options.outHeight / sampleSize > maxImageSize || options.outWidth / sampleSize > maxImageSize) {
			sampleSize = sampleSize << 1;
		}
		return sampleSize;
	}
}
