package zenrolor.hologram_maker.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A cube of six square faces, each with its own texture. Face order: front, right, back, left,
 * top, bottom; each face is seen from outside with its picture upright, and top and bottom meet
 * the front along its upper and lower edge, as in a cross-shaped net.
 */
public class HologramFaces {

	// Four corners per face, in strip order: lower left, lower right, upper left, upper right.
	private static final float[] VERTICES = {
			-1, -1, 1, 1, -1, 1, -1, 1, 1, 1, 1, 1, // front
			1, -1, 1, 1, -1, -1, 1, 1, 1, 1, 1, -1, // right
			1, -1, -1, -1, -1, -1, 1, 1, -1, -1, 1, -1, // back
			-1, -1, -1, -1, -1, 1, -1, 1, -1, -1, 1, 1, // left
			-1, 1, 1, 1, 1, 1, -1, 1, -1, 1, 1, -1, // top
			-1, -1, -1, 1, -1, -1, -1, -1, 1, 1, -1, 1, // bottom
	};

	/**
	 * One outward normal per face, three floats each, in face order; the constructor repeats each
	 * normal for the face's four corners.
	 */
	private static final float[] FACE_NORMALS = {
			0, 0, 1, 1, 0, 0, 0, 0, -1, -1, 0, 0, 0, 1, 0, 0, -1, 0 };

	// A bitmap's first row is the texture's t = 0, so the upper corners take t = 0.
	private static final float[] FACE_TEXTURE = { 0, 1, 1, 1, 0, 0, 1, 0 };

	private final FloatBuffer vertexBuffer;
	private final FloatBuffer normalBuffer;
	private final FloatBuffer textureBuffer;
	private final int[] textureIds = new int[6];

	public HologramFaces() {
		float[] normals = new float[VERTICES.length];
		float[] texture = new float[FACE_TEXTURE.length * 6];
		for (int face = 0; face < 6; face++) {
			for (int corner = 0; corner < 4; corner++) {
				// Face 2 (back) fills corners 8 to 11, which are floats 24 to 35 of normals.
				System.arraycopy(FACE_NORMALS, face * 3, normals, (face * 4 + corner) * 3, 3);
			}
			System.arraycopy(FACE_TEXTURE, 0, texture, face * FACE_TEXTURE.length, FACE_TEXTURE.length);
		}
		vertexBuffer = toBuffer(VERTICES);
		normalBuffer = toBuffer(normals);
		textureBuffer = toBuffer(texture);
	}

	private static FloatBuffer toBuffer(float[] values) {
		// Four bytes per float. The buffer is direct and in native order because GL reads it
		// outside the Java heap.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(values.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = byteBuffer.asFloatBuffer();
		buffer.put(values);
		// Rewind so that GL reads from the first value.
		buffer.position(0);
		return buffer;
	}

	/**
	 * Makes one texture per face: bitmap i goes on face i. Must run on the GL thread.
	 */
	public void loadTextures(GL10 gl, Context context, Bitmap[] bitmaps) {
		// Needs six bitmaps; bitmap i is uploaded to texture i.
		gl.glGenTextures(6, textureIds, 0);
		for (int face = 0; face < 6; face++) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[face]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmaps[face], 0);
		}
	}

	/**
	 * Draws the six faces, each with its own texture.
	 */
	public void draw(GL10 gl) {
		// Corners in strip order wind counter-clockwise when seen from outside, which CCW marks as
		// the front.
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		for (int face = 0; face < 6; face++) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[face]);
			// Each face is its own four-vertex strip starting at vertex face * 4, so the bound
			// texture can change between faces.
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, face * 4, 4);
		}
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
}
