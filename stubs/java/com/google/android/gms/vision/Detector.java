// Stand-in for Play services' vision Detector (the real one needs Google Play services on the
// device): detects items in each frame it receives and hands them to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }

    private volatile Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public void receiveFrame(Frame frame) {
        Processor<T> target = processor;
        if (target != null) target.receiveDetections(new Detections<>(detect(frame)));
    }

    public void release() {
        Processor<T> target = processor;
        processor = null;
        if (target != null) target.release();
    }
}
