// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// The image-analysis use case: keeps its settings and the analyzer and executor set on it. The
// stand-in camera delivers no frames, so the analyzer is stored and never called.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {

    final int backpressureStrategy;
    final Integer targetAspectRatio;
    final Size targetResolution;
    Executor executor;
    Analyzer analyzer;

    ImageAnalysis(Builder builder) {
        backpressureStrategy = builder.backpressureStrategy;
        targetAspectRatio = builder.targetAspectRatio;
        targetResolution = builder.targetResolution;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Receives each camera frame; the frame must be closed when done with. */
    public interface Analyzer {

        void analyze(ImageProxy image);
    }

    public static final class Builder {

        int backpressureStrategy;
        Integer targetAspectRatio;
        Size targetResolution;

        public Builder() {
        }

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            targetAspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        /**
         * Takes both target aspect ratio and resolution; CameraX's build throws
         * IllegalArgumentException on that pair.
         */
        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
