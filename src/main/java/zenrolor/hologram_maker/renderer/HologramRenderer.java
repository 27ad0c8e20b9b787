package zenrolor.hologram_maker.renderer;

import static javax.microedition.khronos.opengles.GL10.GL_COLOR_BUFFER_BIT;
import static javax.microedition.khronos.opengles.GL10.GL_DEPTH_BUFFER_BIT;
import static javax.microedition.khronos.opengles.GL10.GL_DEPTH_TEST;
import static javax.microedition.khronos.opengles.GL10.GL_LEQUAL;
import static javax.microedition.khronos.opengles.GL10.GL_MODELVIEW;
import static javax.microedition.khronos.opengles.GL10.GL_PROJECTION;
import static javax.microedition.khronos.opengles.GL10.GL_SMOOTH;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import zenrolor.hologram_maker.R;
import zenrolor.hologram_maker.model.BitmapCache;

/**
 * Draws one textured object four times per frame, each copy in its own square viewport placed
 * above, right of, below and left of the screen center.
 */
public class HologramRenderer implements GLSurfaceView.Renderer {

	// Rotations along the axes
	private float rotationX = 0.0f, rotationY = 0.0f, rotationZ = 0.0f;

	// Rotational deltas
	private float speedX = 0.3f, speedY = 0.2f, speedZ = 0.4f;

	// Ambient light parameters.
	private float[] ambientLight = { 1.0f, 1.0f, 1.0f, 0.0f };

	// Diffuse light parameters that we want to use.
	private float[] diffuseLight = { 1.0f, 1.0f, 1.0f, 0.0f };

	// Light position. If w = 0 the light is directional; if w = 1 the
	// light is positional at (x, y, z).
	private float[] lightPosition = { 0, 0, 5.0f, 1.0f };

	// We need an OpenGL ES compatible float buffer.
	private FloatBuffer ambientBuffer;
	/**
	 * Direct buffers in native byte order, because GL reads these arrays outside the Java heap.
	 */
	private FloatBuffer diffuseBuffer;
	private FloatBuffer lightPositionBuffer;

	private HologramFaces faceTextures;

	// State control variables.
	// We are now lighting by default.
	private boolean lightingEnabled = true;

	// Alpha blending is off by default.
	private boolean blendEnabled = false;

	/**
	 * Saved in onSurfaceCreated so setTextures can upload later. GL calls only take effect on the
	 * thread that owns the context.
	 */
	GL10 gl;

	public Context context;

	private int surfaceHeight, surfaceWidth;

	public HologramRenderer(Context context) {
		this.context = context;
		// Create the ambient Light buffer.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(ambientLight.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		ambientBuffer = byteBuffer.asFloatBuffer();
		ambientBuffer.put(ambientLight);
		// Rewind so GL reads from the first component rather than from the end of the data just
		// written.
		ambientBuffer.position(0);

		// Create the diffuse light buffer.
		byteBuffer = ByteBuffer.allocateDirect(diffuseLight.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		diffuseBuffer = byteBuffer.asFloatBuffer();
		diffuseBuffer.put(diffuseLight);
		diffuseBuffer.position(0);

		// Create the position buffer.
		byteBuffer = ByteBuffer.allocateDirect(lightPosition.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		lightPositionBuffer = byteBuffer.asFloatBuffer();
		lightPositionBuffer.put(lightPosition);
		lightPositionBuffer.position(0);

		faceTextures = new HologramFaces();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Clear color and depth buffers using clear-value set earlier.
		gl.glMatrixMode(GL_MODELVIEW);
		// Each frame starts from a cleared color and depth buffer and an identity model-view
		// matrix.
		gl.glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity(); // Reset model-view matrix

		// Drawing: the same object in four viewports around the screen center

		gl.glViewport(surfaceWidth / 3, surfaceHeight / 2 + surfaceWidth / 6, surfaceWidth / 3, surfaceWidth / 3);
		// The up vector differs per viewport (+Y, -X, -Y, +X), so each copy is turned a quarter
		// step further around the center.
		GLU.gluLookAt(gl, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
		// Must follow gluLookAt and precede draw, so the rotation is applied in object space after
		// the camera transform.
		applyRenderState(gl);

		faceTextures.draw(gl);

		// Reset before the next viewport, or its camera and rotation would stack on top of this
		// one.
		gl.glLoadIdentity();

		gl.glViewport(surfaceWidth * 2 / 3, surfaceHeight / 2 - surfaceWidth / 6, surfaceWidth / 3, surfaceWidth / 3);
		GLU.gluLookAt(gl, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f);
		applyRenderState(gl);

		faceTextures.draw(gl);

		gl.glLoadIdentity();

		gl.glViewport(surfaceWidth / 3, surfaceHeight / 2 - surfaceWidth / 2, surfaceWidth / 3, surfaceWidth / 3);
		GLU.gluLookAt(gl, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f);
		applyRenderState(gl);

		faceTextures.draw(gl);

		gl.glLoadIdentity();
		gl.glViewport(0, surfaceHeight / 2 - surfaceWidth / 6, surfaceWidth / 3, surfaceWidth / 3);
		GLU.gluLookAt(gl, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		applyRenderState(gl);

		faceTextures.draw(gl);

		// Rotation advances once per frame, after all four copies, so all copies show the same
		// angle.
		gl.glFlush();

		// Animate
		rotationX += speedX;
		rotationY += speedY;
		rotationZ += speedZ;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// A zero height is replaced by 1 before it is stored and used in the viewport math.
		if (height == 0)
			height = 1; // To prevent divide by zero
		surfaceHeight = height;
		surfaceWidth = width;

		Log.i("----", "onSurfaceChanged ");

		// Set the viewport (display area) to cover the entire window
		gl.glViewport(0, 0, width, height);

		// Setup perspective projection with a square aspect ratio
		gl.glMatrixMode(GL_PROJECTION); // Select projection matrix
		// The aspect ratio is fixed at 1 because every drawn viewport is square, not the full
		// surface.
		gl.glLoadIdentity(); // Reset projection matrix
		// Use perspective projection
		GLU.gluPerspective(gl, 40, 1, 0.1f, 100.f);

		gl.glMatrixMode(GL_MODELVIEW); // Select model-view matrix
		gl.glLoadIdentity(); // Reset
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
		this.gl = gl;

		Log.i("----", "onSurfaceCreated ");

		// Setup the lighting
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambientBuffer);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, diffuseBuffer);
		// The light position is transformed by the model-view matrix current at this call, not the
		// per-frame camera.
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPositionBuffer);
		gl.glEnable(GL10.GL_LIGHT0);

		// Setup the lighting
		gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_AMBIENT, ambientBuffer);
		gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_DIFFUSE, diffuseBuffer);
		gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_POSITION, lightPositionBuffer);
		gl.glEnable(GL10.GL_LIGHT1);

		// A bitmap at index 5 means a full set of six cached bitmaps is used. Otherwise the six
		// bundled number images are used.
		if (BitmapCache.getBitmap(5) == null) {
			Bitmap[] bitmaps = { BitmapFactory.decodeResource(context.getResources(), R.drawable.number1),
					BitmapFactory.decodeResource(context.getResources(), R.drawable.number2),
					BitmapFactory.decodeResource(context.getResources(), R.drawable.number3),
					BitmapFactory.decodeResource(context.getResources(), R.drawable.number4),
					BitmapFactory.decodeResource(context.getResources(), R.drawable.number5),
					BitmapFactory.decodeResource(context.getResources(), R.drawable.number6) };

			faceTextures.loadTextures(gl, context,bitmaps);
		} else {
			faceTextures.loadTextures(gl,context,BitmapCache.getBitmaps());
		}

		// Setup alpha blending.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Enable Texture mapping.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Enable smooth shading of color.
		gl.glShadeModel(GL_SMOOTH); // GL_SMOOTH or GL_FLAT

		// Clear color and depth buffers
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		// Set Depth buffer
		gl.glClearDepthf(1.0f);
		// Enables depth-buffer for hidden surface removal
		gl.glEnable(GL_DEPTH_TEST);
		// The type of depth testing to do
		gl.glDepthFunc(GL_LEQUAL);
		// Best perspective correction
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

	/**
	 * Get the speedX value.
	 */
	public float getSpeedX() {
		return speedX;
	}

	/**
	 * Set the speedX value and reset the rotations.
	 */
	public void setSpeedX(float speedX) {
		this.speedX = speedX;

		// Changing any speed restarts all three rotations from zero.
		rotationX = rotationY = rotationZ = 0;
	}

	/**
	 * Get the speedY value.
	 */
	public float getSpeedY() {
		return speedY;
	}

	/**
	 * Set the speedY value and reset the rotations.
	 */
	public void setSpeedY(float speedY) {
		this.speedY = speedY;

		rotationX = rotationY = rotationZ = 0;
	}

	/**
	 * Get the speedZ value.
	 */
	public float getSpeedZ() {
		return speedZ;
	}

	/**
	 * Set the speedZ value and reset the rotations.
	 */
	public void setSpeedZ(float speedZ) {
		this.speedZ = speedZ;

		rotationX = rotationY = rotationZ = 0;
	}

	/**
	 * Set the lighting.
	 */
	public void setLightingEnabled(boolean enabled) {
		lightingEnabled = enabled;
	}

	/**
	 * Get the lighting state.
	 */
	public boolean getLightingEnabled() {
		return lightingEnabled;
	}

	/**
	 * Set the alpha effect on/off.
	 */
	public void setBlendEnabled(boolean enabled) {
		blendEnabled = enabled;
	}

	/**
	 * Get the alpha effect state.
	 */
	public boolean getBlendEnabled() {
		return blendEnabled;
	}

	/**
	 * This is the main method where the actual state switch happens for
	 * lighting and blending. It translates the requested state to GL, and
	 * applies the current rotation.
	 */
	public void applyRenderState(GL10 gl) {
		if (lightingEnabled) {
			gl.glEnable(GL10.GL_LIGHTING);
		} else {
			gl.glDisable(GL10.GL_LIGHTING);
		}

		// With additive blending the depth test is turned off so faces behind others still add
		// their color. It is turned back on when blending is off.
		if (blendEnabled) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glDisable(GL10.GL_DEPTH_TEST);
		} else {
			gl.glDisable(GL10.GL_BLEND);
			gl.glEnable(GL10.GL_DEPTH_TEST);
		}

		// Apply the current rotation.
		gl.glRotatef(rotationX, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(rotationY, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(rotationZ, 0.0f, 0.0f, 1.0f);
	}

	/**
	 * Uses the gl saved in onSurfaceCreated, so it must run after the surface exists and on the GL
	 * thread.
	 */
	public void setTextures(Bitmap[] bitmaps) {
		faceTextures.loadTextures(gl,context,bitmaps);
	}
}
