// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// A tap-to-focus request around one MeteringPoint, passed to CameraControl.startFocusAndMetering.
package androidx.camera.core;

public final class FocusMeteringAction {

    final MeteringPoint point;

    FocusMeteringAction(MeteringPoint point) {
        this.point = point;
    }

    public static class Builder {

        private final MeteringPoint point;

        public Builder(MeteringPoint point) {
            this.point = point;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point);
        }
    }
}
