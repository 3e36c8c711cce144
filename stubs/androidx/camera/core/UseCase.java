// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// The common type of Preview and ImageAnalysis, which zxing-lite passes as a UseCase[] to
// ProcessCameraProvider.bindToLifecycle.
package androidx.camera.core;

public abstract class UseCase {

    UseCase() {
    }
}
