package zenrolor.hologram_maker.renderer;

import static javax.microedition.khronos.opengles.GL10.GL_COLOR_BUFFER_BIT;
import static javax.microedition.khronos.opengles.GL10.GL_DEPTH_BUFFER_BIT;
import static javax.microedition.khronos.opengles.GL10.GL_DEPTH_TEST;
import static javax.microedition.khronos.opengles.GL10.GL_LEQUAL;
import static javax.microedition.khronos.opengles.GL10.GL_MODELVIEW;
import static javax.microedition.khronos.opengles.GL10.GL_PROJECTION;
import static javax.microedition.khronos.opengles.GL10.GL_SMOOTH;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import zenrolor.hologram_maker.OpenglViewMain;

/**
 * Shows the textured sphere four times around the screen center, like HologramRenderer.
 */
public class SphereRenderer implements GLSurfaceView.Renderer {

    // Rotations along the axes
    private float rotationX = 0.0f, rotationY = 0.0f, rotationZ = 0.0f;

    // Rotational deltas
    private float speedX = 0.00f, speedY = 0.2f, speedZ = 0.00f;
    private final SphereMesh sphere;
    private final Context context;
    private int surfaceHeight, surfaceWidth;
    GL10 gl;

    public SphereRenderer(Context context) {
        this.context = context;
        // 4 iterations give 40 slices of 48 points each, with radius 2.
        sphere = new SphereMesh(4, 2.0f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clear color and depth buffers using clear-value set earlier.
        gl.glMatrixMode(GL_MODELVIEW);
        gl.glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity(); // Reset model-view matrix

        // Drawing: the sphere in four viewports around the screen center

        gl.glViewport(surfaceWidth / 3, surfaceHeight / 2 + surfaceWidth / 6, surfaceWidth / 3, surfaceWidth / 3);
        // Rotations are applied after each lookAt, so every copy turns about its own axes by the
        // same angle.
        GLU.gluLookAt(gl, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
        gl.glRotatef(rotationX, 1.0f, 0.0f, 0.0f);
        gl.glRotatef(rotationY, 0.0f, 1.0f, 0.0f);
        gl.glRotatef(rotationZ, 0.0f, 0.0f, 1.0f);
        sphere.draw(gl);

        gl.glLoadIdentity();
        // Reset the model-view matrix

        gl.glViewport(surfaceWidth * 2 / 3, surfaceHeight / 2 - surfaceWidth / 6, surfaceWidth / 3, surfaceWidth / 3);
        GLU.gluLookAt(gl, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f);

        gl.glRotatef(rotationX, 1.0f, 0.0f, 0.0f);
        gl.glRotatef(rotationY, 0.0f, 1.0f, 0.0f);
        gl.glRotatef(rotationZ, 0.0f, 0.0f, 1.0f);
        sphere.draw(gl);

        gl.glLoadIdentity();
        // Reset the model-view matrix

        gl.glViewport(surfaceWidth / 3, surfaceHeight / 2 - surfaceWidth / 2, surfaceWidth / 3, surfaceWidth / 3);
        GLU.gluLookAt(gl, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f);

        gl.glRotatef(rotationX, 1.0f, 0.0f, 0.0f);
        gl.glRotatef(rotationY, 0.0f, 1.0f, 0.0f);
        gl.glRotatef(rotationZ, 0.0f, 0.0f, 1.0f);
        sphere.draw(gl);

        gl.glLoadIdentity();

        gl.glViewport(0, surfaceHeight / 2 - surfaceWidth / 6, surfaceWidth / 3, surfaceWidth / 3);
        GLU.gluLookAt(gl, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        gl.glRotatef(rotationX, 1.0f, 0.0f, 0.0f);
        gl.glRotatef(rotationY, 0.0f, 1.0f, 0.0f);
        gl.glRotatef(rotationZ, 0.0f, 0.0f, 1.0f);
        sphere.draw(gl);

        gl.glFlush();

        // Animate
        rotationX += speedX;
        rotationY += speedY;
        rotationZ += speedZ;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (height == 0)
            height = 1; // To prevent divide by zero
        surfaceHeight = height;
        surfaceWidth = width;

        // Set the viewport (display area) to cover the entire window
        gl.glViewport(0, 0, width, height);

        // Setup perspective projection with a square aspect ratio
        gl.glMatrixMode(GL_PROJECTION); // Select projection matrix
        gl.glLoadIdentity(); // Reset projection matrix
        // Use perspective projection
        GLU.gluPerspective(gl, 48, 1, 0.1f, 100.f);

        gl.glMatrixMode(GL_MODELVIEW); // Select model-view matrix
        gl.glLoadIdentity(); // Reset
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {

        this.gl = gl;
        // The first texture comes from the shared URI list at the current index.
        Uri sourceUri = Uri.parse(OpenglViewMain.imageUris[OpenglViewMain.selectedPlanet]);
        sphere.loadTexture(gl, context, sourceUri);
        // Enable Texture mapping.
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glShadeModel(GL_SMOOTH); // GL_SMOOTH or GL_FLAT
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL_DEPTH_TEST);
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

    public void loadImage(Uri uri) {
        // Uses the gl saved in onSurfaceCreated, so it must run after the surface exists and on
        // the GL thread.
        sphere.loadTexture(gl, context, uri);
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

}
