// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// Chooses the camera to bind; zxing-lite only builds the default one, and the stand-in provider
// has a single camera.
package androidx.camera.core;

public final class CameraSelector {

    CameraSelector() {
    }

    public static final class Builder {

        public Builder() {
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
