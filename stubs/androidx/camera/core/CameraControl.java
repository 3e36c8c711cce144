// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// The calls zxing-lite makes on a camera: torch, zoom and tap-to-focus. The stand-in camera
// records each request and returns a future that is already complete.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {

    ListenableFuture<Void> enableTorch(boolean torch);

    ListenableFuture<Void> setZoomRatio(float ratio);

    ListenableFuture<Void> setLinearZoom(float linearZoom);

    ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action);
}
