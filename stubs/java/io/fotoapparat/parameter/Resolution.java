// Stand-in for Fotoapparat's Resolution (io.fotoapparat 2.x, not served).
package io.fotoapparat.parameter;

public class Resolution {

    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
