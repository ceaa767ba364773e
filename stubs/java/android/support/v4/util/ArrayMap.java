// Stand-in for the Android Support Library's ArrayMap (com.android.support is not on Maven Central), which
// transitionseverywhere 1.8.1 was built against: a SimpleArrayMap that is also a java.util.Map.
package android.support.v4.util;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    public ArrayMap() {
    }

    public ArrayMap(SimpleArrayMap<K, V> map) {
        super(map);
    }

    private Map<K, V> copy() {
        Map<K, V> copy = new LinkedHashMap<>();
        for (int i = 0; i < size(); i++) copy.put(keyAt(i), valueAt(i));
        return copy;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) put(entry.getKey(), entry.getValue());
    }

    @Override
    public Set<K> keySet() {
        return copy().keySet();
    }

    @Override
    public Collection<V> values() {
        return copy().values();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return copy().entrySet();
    }
}
