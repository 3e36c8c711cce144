// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// A camera's zoom: the current ratio, its range, and the same position as a 0..1 linear value.
package androidx.camera.core;

public interface ZoomState {

    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();

    float getLinearZoom();
}
