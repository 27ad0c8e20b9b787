package android.support.v4.g;

import android.util.ArrayMap;

/**
 * Stand-in for the support library's simple map, on android.util.ArrayMap.
 */
public class m {
    private final ArrayMap<Object, Object> map = new ArrayMap<>();

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }

    public Object get(Object key) {
        return map.get(key);
    }
}
