// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// A point to focus on, made by MeteringPointFactory from a tap on the PreviewView; it keeps the
// tap's view coordinates.
package androidx.camera.core;

public class MeteringPoint {

    final float x;
    final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
