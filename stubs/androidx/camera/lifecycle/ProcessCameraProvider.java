// Stand-in for CameraX (androidx.camera, not served in any version here) for zxing-lite 2.1.1.
// The process's camera provider: getInstance gives an already complete future; use cases are
// bound to a LifecycleOwner's lifecycle (and unbound when it is destroyed or on unbindAll). The
// one camera it binds delivers no frames; its zoom (1x to 4x) and torch calls only record the
// state, which CameraInfo publishes as LiveData, and it reports no flash unit.
package androidx.camera.lifecycle;

import android.content.Context;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    /** Bindings by lifecycle owner; weak so that an owner that is never destroyed is not kept. */
    private final Map<LifecycleOwner, Binding> bindings = new WeakHashMap<LifecycleOwner, Binding>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new DoneFuture<ProcessCameraProvider>(INSTANCE);
    }

    /**
     * Ignores the selector and use cases and accepts any thread; CameraX binds the use cases and
     * requires the main thread.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
            UseCase... useCases) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            // Nothing can stay bound to a destroyed lifecycle: the camera is returned unbound.
            return new StandInCamera();
        }
        Binding binding;
        synchronized (this) {
            binding = bindings.get(lifecycleOwner);
            if (binding != null) {
                return binding.camera;
            }
            binding = new Binding();
            bindings.put(lifecycleOwner, binding);
        }
        lifecycle.addObserver(binding);
        return binding.camera;
    }

    public void unbindAll() {
        List<LifecycleOwner> owners;
        List<Binding> removed;
        synchronized (this) {
            owners = new ArrayList<LifecycleOwner>(bindings.keySet());
            removed = new ArrayList<Binding>();
            for (LifecycleOwner owner : owners) {
                removed.add(bindings.get(owner));
            }
            bindings.clear();
        }
        for (int i = 0; i < owners.size(); i++) {
            owners.get(i).getLifecycle().removeObserver(removed.get(i));
        }
    }

    private synchronized void unbindOwner(LifecycleOwner owner, Binding binding) {
        if (bindings.get(owner) == binding) {
            bindings.remove(owner);
        }
    }

    /** The use cases bound to one lifecycle and the camera they are bound to. */
    private final class Binding implements LifecycleEventObserver {

        final StandInCamera camera = new StandInCamera();

        Binding() {
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                unbindOwner(source, this);
            }
        }
    }

    /** The bound camera: its control records each request, its info publishes the state. */
    private static final class StandInCamera implements Camera, CameraControl, CameraInfo {

        private static final float MIN_ZOOM_RATIO = 1f;
        private static final float MAX_ZOOM_RATIO = 4f;

        private final MutableLiveData<ZoomState> zoomState =
                new MutableLiveData<ZoomState>(new Zoom(MIN_ZOOM_RATIO));
        private final MutableLiveData<Integer> torchState =
                new MutableLiveData<Integer>(TorchState.OFF);

        StandInCamera() {
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            // Turns the torch on though hasFlashUnit() is false; CameraX fails such a request with
            // IllegalStateException.
            publish(torchState, torch ? TorchState.ON : TorchState.OFF);
            return new DoneFuture<Void>(null);
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            // Clamps, so 5 gives 4x; CameraX fails an out-of-range ratio with
            // IllegalArgumentException and keeps the zoom.
            float clamped = Math.max(MIN_ZOOM_RATIO, Math.min(MAX_ZOOM_RATIO, ratio));
            publish(zoomState, new Zoom(clamped));
            return new DoneFuture<Void>(null);
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            // For example 0.5 gives 1 + 0.5 * 3 = 2.5x. Values outside 0..1 are clamped here;
            // CameraX fails them with IllegalArgumentException.
            float clamped = Math.max(0f, Math.min(1f, linearZoom));
            publish(zoomState, new Zoom(MIN_ZOOM_RATIO + clamped * (MAX_ZOOM_RATIO - MIN_ZOOM_RATIO)));
            return new DoneFuture<Void>(null);
        }

        @Override
        public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
            return new DoneFuture<Void>(null);
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torchState;
        }

        @Override
        public boolean hasFlashUnit() {
            return false;
        }

        /** LiveData is set on the main thread, posted to it from any other. */
        private static <T> void publish(MutableLiveData<T> data, T value) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                data.setValue(value);
            } else {
                data.postValue(value);
            }
        }

        /** One zoom position; the linear value runs evenly from the minimum to the maximum ratio. */
        private static final class Zoom implements ZoomState {

            private final float ratio;

            Zoom(float ratio) {
                this.ratio = ratio;
            }

            @Override
            public float getZoomRatio() {
                return ratio;
            }

            @Override
            public float getMaxZoomRatio() {
                return MAX_ZOOM_RATIO;
            }

            @Override
            public float getMinZoomRatio() {
                return MIN_ZOOM_RATIO;
            }

            @Override
            public float getLinearZoom() {
                return (ratio - MIN_ZOOM_RATIO) / (MAX_ZOOM_RATIO - MIN_ZOOM_RATIO);
            }
        }
    }

    /** A future that already holds its value; listeners run at once on the executor given. */
    private static final class DoneFuture<V> implements ListenableFuture<V> {

        private final V value;

        DoneFuture(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
