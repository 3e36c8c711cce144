// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// The torch states that CameraInfo.getTorchState() publishes; zxing-lite reads the value as an
// Integer and treats 1 as "torch on".
package androidx.camera.core;

public final class TorchState {

    public static final int OFF = 0;

    public static final int ON = 1;

    private TorchState() {
    }
}
