// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// The preview use case: keeps the surface provider that PreviewView hands it. The stand-in
// camera draws no frames into it.
package androidx.camera.core;

public final class Preview extends UseCase {

    SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    /** Where the preview would draw; zxing-lite only passes it from PreviewView to Preview. */
    public interface SurfaceProvider {
    }

    public static final class Builder {

        public Builder() {
        }

        public Preview build() {
            return new Preview();
        }
    }
}
