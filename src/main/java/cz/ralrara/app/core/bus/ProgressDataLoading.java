/*
 * An immutable event that carries a single integer loading progress value.
 */
package cz.ralrara.app.core.bus;

public class ProgressDataLoading {
    public ProgressDataLoading(int progress) {
        this.progress = progress;
    }

    public final int progress;
}
