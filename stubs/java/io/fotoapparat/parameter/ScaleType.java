// Stand-in for Fotoapparat's ScaleType (io.fotoapparat 2.x, not served).
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop
}
