// Stand-in for the Android Support Library's LongSparseArray (com.android.support is not on Maven Central), which
// transitionseverywhere 1.8.1 was built against: it hands on to androidx.collection's.
package android.support.v4.util;

public class LongSparseArray<E> extends androidx.collection.LongSparseArray<E> {
}
