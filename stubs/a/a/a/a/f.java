package a.a.a.a;

import android.content.Context;

/**
 * Stand-in for the crash-reporting library's start-up call. It accepts the call and reports nothing.
 */
public class f {

    public static void a(Context context, com.a.a.a_2 kit) {
    }
}
