// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// What zxing-lite reads about a camera: its zoom state and torch state as LiveData (which always
// hold a value) and whether it has a flash unit.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {

    LiveData<ZoomState> getZoomState();

    LiveData<Integer> getTorchState();

    boolean hasFlashUnit();
}
