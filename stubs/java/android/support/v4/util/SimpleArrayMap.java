// Stand-in for the Android Support Library's SimpleArrayMap (com.android.support is not on Maven Central), which
// transitionseverywhere 1.8.1 was built against: it hands on to androidx.collection's.
package android.support.v4.util;

public class SimpleArrayMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
    public SimpleArrayMap() {
    }

    public SimpleArrayMap(SimpleArrayMap<K, V> map) {
        super(map);
    }
}
