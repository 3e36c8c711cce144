package com.jalvinia.filecopy;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.http.EasyConfig;
import com.jalvinia.filecopy.net.yuming.ReleaseServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test steps: the local config server, waiting on the main looper, started screens and
 * the texts a view tree shows.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * A local server on 127.0.0.1 standing for the config server; the app's HTTP client is
     * pointed at it. It answers by path with the given bodies and records every request.
     */
    public static class ConfigServer extends Dispatcher {
        public final MockWebServer server = new MockWebServer();
        /**
         * Dispatch runs on the server's own threads while the test reads this list, so it must be
         * a concurrent list.
         */
        public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
        /**
         * Volatile because a test may swap these responses on its own thread while server threads
         * read them. Both default to a success with an empty data list.
         */
        public volatile MockResponse adUnits = json("{\"code\":200,\"data\":[]}");
        public volatile MockResponse switches = json("{\"code\":200,\"data\":[]}");

        public ConfigServer() throws Exception {
            server.setDispatcher(this);
            // Port 0 lets the system pick a free port, so parallel runs do not collide.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            // The host carries the "/resource-api/api/" prefix, so the client's relative paths
            // resolve under it on this server.
            final String host = server.url("/resource-api/api/").toString();
            EasyConfig.getInstance().setServer(new ReleaseServer() {
                @Override
                public String getHost() {
                    return host;
                }
            });
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            requests.add(request);
            String path = request.getPath();
            // Config requests with configType=1 get the ad units. Any other config type gets the
            // switches.
            if (path.contains("getCommonConfig.do")) {
                return path.contains("configType=1") ? adUnits : switches;
            }
            // Every other path gets a bare success body, so unrelated calls do not fail the screen
            // under test.
            return json("{\"code\":200}");
        }

        /**
         * Matches by substring of path plus query, so a part like "configType=1" works as well as
         * a path.
         */
        public List<RecordedRequest> requestsTo(String pathPart) {
            List<RecordedRequest> found = new ArrayList<>();
            for (RecordedRequest request : requests) {
                if (request.getPath().contains(pathPart)) {
                    found.add(request);
                }
            }
            return found;
        }
    }

    /**
     * The device's media store and contacts, as a provider over one SQLite table: rows keep the
     * columns given, queries select among the rows of their uri, and each row has a file.
     */
    public static class DeviceStore extends ContentProvider {
        private SQLiteDatabase db;

        /** Registers a store for the media ("media") or contacts ("com.android.contacts") authority. */
        public static DeviceStore register(String authority) {
            // The same class serves either authority. Each registration gets its own instance and
            // its own database.
            return Robolectric.setupContentProvider(DeviceStore.class, authority);
        }

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database. Its rows live only as long as this provider
            // instance.
            db = SQLiteDatabase.create(null);
            // One table holds every column any caller uses: media columns, plus data1 and
            // display_name for contact phones.
            db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, uri TEXT, _data TEXT, _display_name TEXT,"
                    + " _size INTEGER, date_added INTEGER, title TEXT, relative_path TEXT, mime_type TEXT,"
                    + " data1 TEXT, display_name TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<String> values = new ArrayList<>();
            values.add(uri.toString());
            if (args != null) {
                values.addAll(java.util.Arrays.asList(args));
            }
            // Rows are kept apart by the uri string they were inserted under. The caller's args
            // come after the uri's "?", in the same order as the placeholders.
            return db.query("t", projection, "uri = ?" + (selection == null ? "" : " AND " + selection),
                    values.toArray(new String[0]), null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The uri is written into the caller's values, so query can find the row under the
            // same uri.
            values.put("uri", uri.toString());
            // The returned uri ends in the new row id, which file() parses back.
            return ContentUris.withAppendedId(uri, db.insert("t", null, values));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        public File file(Uri uri) {
            // Each row's file is "store-<id>" in the cache dir. The uri must end in a numeric id,
            // or parseId throws.
            return new File(getContext().getCacheDir(), "store-" + ContentUris.parseId(uri));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Runs the main looper, moving its clock on, until the condition holds (10 s of real time at
     * most, for the network threads).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time because idleFor only moves the looper's simulated
        // clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            // Each round moves the looper 100 ms, so delayed posts fire well before the real 10 s
            // runs out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives network threads time to answer between rounds.
            Thread.sleep(5);
        }
    }

    /**
     * Runs the main looper until an activity of the given class is started, and returns its intent.
     */
    public static Intent waitForStart(final Class<?> activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // This drains every started intent, not just the first. Non-matching starts are used
            // up, and the last match is kept.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                    started[0] = intent;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * Clicks a view and runs the main looper, which also lets Butter Knife's debounce take the next
     * click.
     */
    public static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted, such as dialogs, starts and delayed enables,
        // before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the latest dialog has been dismissed, so a closed dialog never passes as
        // shown.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The texts shown in a view tree, one per line.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and other TextView subclasses are collected too.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
