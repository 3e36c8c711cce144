package com.jalvinia.filecopy.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jalvinia.filecopy.MyApp;

import java.util.HashMap;
import java.util.Map;

/**
 * An event bus over LiveData: one channel per key, shared by the whole application.
 */
public final class LiveDataBus {

    private static LiveDataBus sBus;

    private final MyApp app;
    private final Map<String, BusLiveData<Object>> channels = new HashMap<>();

    private LiveDataBus(MyApp app) {
        this.app = app;
    }

    /**
     * The bus of the running application; a new application start gets a new bus.
     */
    public static synchronized LiveDataBus get() {
        // Compared with the current MyApp, so a bus kept from an earlier application instance is
        // replaced.
        if (sBus == null || sBus.app != MyApp.getInstance()) {
            sBus = new LiveDataBus(MyApp.getInstance());
        }
        return sBus;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusLiveData<T> with(String key, Class<T> type) {
        // A key's channel is created on first use and kept; its type is not checked, so all
        // callers of one key must agree on T.
        BusLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new BusLiveData<>();
            channels.put(key, channel);
        }
        return (BusLiveData<T>) channel;
    }

    public BusLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * observe keeps LiveData's behaviour (a new observer also gets the last value); observeEvent
     * delivers only the values set after the observer joined.
     */
    public static class BusLiveData<T> extends MutableLiveData<T> {
        /**
         * Counts the values set, for comparison with each observer's join point.
         */
        private int version;

        @Override
        public void setValue(T value) {
            // postValue ends in setValue on the main thread, so posted values are counted too.
            version++;
            super.setValue(value);
        }

        public void observeEvent(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
            // The last value that LiveData replays on observe leaves version unchanged, so this
            // check filters it out.
            final int joined = version;
            observe(owner, new Observer<T>() {
                @Override
                public void onChanged(T value) {
                    if (version > joined) {
                        observer.onChanged(value);
                    }
                }
            });
        }
    }
}
