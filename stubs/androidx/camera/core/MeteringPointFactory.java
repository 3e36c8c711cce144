// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// Turns a tap position on the PreviewView into a MeteringPoint that keeps the position.
package androidx.camera.core;

public class MeteringPointFactory {

    public MeteringPointFactory() {
    }

    /**
     * Keeps raw coordinates; CameraX normalizes them.
     */
    public final MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x, y);
    }
}
