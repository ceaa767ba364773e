// Stand-in for Fotoapparat's PendingResult (io.fotoapparat 2.x, not served): the stand-in's work is
// done when it is made, so whenDone answers at once (null when the work failed).
package io.fotoapparat.result;

public class PendingResult<T> {

    public interface WhenDoneListener<T> {
        void whenDone(T result);
    }

    private final T result;

    PendingResult(T result) {
        this.result = result;
    }

    public void whenDone(WhenDoneListener<T> listener) {
        listener.whenDone(result);
    }
}
