// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// One camera frame as zxing-lite's ImageAnalyzer reads it: format, size and the planes' bytes.
// The stand-in camera makes none; a test can implement it to feed zxing-lite's analyzers.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy {

    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    /** One plane of a frame. */
    interface PlaneProxy {

        ByteBuffer getBuffer();
    }
}
