/*
 * Stands in for GL10 through a dynamic proxy, turning each call into a string of its name and
 * arguments that tests count by prefix, and hands out texture names on glGenTextures. Its
 * ShadowGLUtils keeps a copy of every bitmap passed to texImage2D in a static list, which the
 * tests clear themselves.
 */
package zenrolor.hologram_maker;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL10 that records what is asked of it (Robolectric gives a GLSurfaceView no GL), and a shadow
 * of GLUtils that keeps a copy of each bitmap uploaded as a texture.
 */
final class GlRecorder implements InvocationHandler {
    /**
     * Synchronized because a renderer may call in from a GL thread while the test reads the list.
     */
    final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);
    private int nextTexture = 1;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Arrays.deepToString writes the arguments as "[a, b]", or "null" for a call with none, so
        // an entry looks like "glViewport[100, 350, 100, 100]".
        calls.add(method.getName() + Arrays.deepToString(args));
        if (method.getName().equals("glGenTextures")) {
            int[] ids = (int[]) args[1];
            // Fills ids from the offset in args[2] with numbers counting up from 1, so no texture
            // is given 0 and names stay unique across calls.
            for (int i = 0; i < (int) args[0]; i++)
                ids[(int) args[2] + i] = nextTexture++;
        }
        // Calls that return int get 0, and every other call gets null.
        return method.getReturnType() == int.class ? 0 : null;
    }

    int count(String prefix) {
        // A synchronized list does not lock itself while it is being streamed, so the lock is held
        // here to keep GL-thread additions out during the count.
        synchronized (calls) {
            return (int) calls.stream().filter(call -> call.startsWith(prefix)).count();
        }
    }

    @Implements(GLUtils.class)
    public static class ShadowGLUtils {
        static final List<Bitmap> uploads = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            // Copies the bitmap so its pixels stay readable after the app recycles or changes the
            // original.
            uploads.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
    }
}
