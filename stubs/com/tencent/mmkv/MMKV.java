/*
 * Stand-in for Tencent's MMKV key-value store, whose native library cannot load here.
 * It keeps typed values in one store per id, held in memory and written to a properties file per
 * id under <filesDir>/mmkv on every encode; initialize(Context) sets that root and forgets every
 * store opened before, so each Application start reads from its own files dir.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    /** Prefixes that record each value's type in the file. */
    private static final String BOOL = "b:";
    private static final String INT = "i:";
    private static final String LONG = "l:";
    private static final String STRING = "s:";

    private static final Object LOCK = new Object();

    private static File sRootDir;
    private static final Map<String, MMKV> sStores = new HashMap<>();

    private final File mFile;
    private final Map<String, Object> mValues = new LinkedHashMap<>();

    private MMKV(File file) {
        mFile = file;
        load();
    }

    /**
     * Sets the root to <filesDir>/mmkv, creates it, and drops every store opened before.
     * Returns the root directory's path.
     */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IllegalStateException("MMKV stand-in: cannot create " + root);
        }
        synchronized (LOCK) {
            sRootDir = root;
            sStores.clear();
        }
        return root.getAbsolutePath();
    }

    /** Returns the store for this id, loading it from its file the first time it is opened. */
    public static MMKV mmkvWithID(String id) {
        synchronized (LOCK) {
            if (sRootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV store = sStores.get(id);
            if (store == null) {
                store = new MMKV(new File(sRootDir, fileName(id)));
                sStores.put(id, store);
            }
            return store;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** An int stored under the key is read back widened to long. */
    public long decodeLong(String key, long defaultValue) {
        Object value = get(key);
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        return put(key, value);
    }

    private Object get(String key) {
        synchronized (mValues) {
            return mValues.get(key);
        }
    }

    private boolean put(String key, Object value) {
        if (key == null) {
            return false;
        }
        synchronized (mValues) {
            if (value == null) {
                mValues.remove(key);
            } else {
                mValues.put(key, value);
            }
            // Every encode rewrites the whole file here, while real MMKV appends the change to a
            // memory-mapped file.
            return save();
        }
    }

    private void load() {
        if (!mFile.isFile()) {
            return;
        }
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(mFile)) {
            props.load(in);
        } catch (IOException e) {
            return;
        }
        for (String key : props.stringPropertyNames()) {
            Object value = parse(props.getProperty(key));
            if (value != null) {
                mValues.put(key, value);
            }
        }
    }

    /** Writes the whole store to a temporary file and moves it over the old one. */
    private boolean save() {
        Properties props = new Properties();
        for (Map.Entry<String, Object> entry : mValues.entrySet()) {
            props.setProperty(entry.getKey(), format(entry.getValue()));
        }
        File tmp = new File(mFile.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            props.store(out, null);
        } catch (IOException e) {
            return false;
        }
        if (tmp.renameTo(mFile)) {
            return true;
        }
        // Some file systems do not replace an existing target on rename.
        return mFile.delete() && tmp.renameTo(mFile);
    }

    private static String format(Object value) {
        if (value instanceof Boolean) {
            return BOOL + value;
        }
        if (value instanceof Integer) {
            return INT + value;
        }
        if (value instanceof Long) {
            return LONG + value;
        }
        return STRING + value;
    }

    private static Object parse(String text) {
        if (text == null || text.length() < 2) {
            return null;
        }
        String body = text.substring(2);
        try {
            if (text.startsWith(BOOL)) {
                return Boolean.valueOf(body);
            }
            if (text.startsWith(INT)) {
                return Integer.valueOf(body);
            }
            if (text.startsWith(LONG)) {
                return Long.valueOf(body);
            }
            if (text.startsWith(STRING)) {
                return body;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    private static String fileName(String id) {
        try {
            return URLEncoder.encode(id, "UTF-8") + ".properties";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
