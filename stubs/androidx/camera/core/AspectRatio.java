// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// The aspect-ratio codes zxing-lite's AspectRatioCameraConfig passes to
// ImageAnalysis.Builder.setTargetAspectRatio (its compiled code inlines 0 and 1).
package androidx.camera.core;

public final class AspectRatio {

    public static final int RATIO_4_3 = 0;

    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
