// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// A camera bound by ProcessCameraProvider.bindToLifecycle: gives its control and its info.
package androidx.camera.core;

public interface Camera {

    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
