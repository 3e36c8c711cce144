/*
 * Wraps one MMKV store, identified by COMMONDATAKEY, in static typed getters and setters. It keeps
 * file totals as longs and stores the user's selected items as Gson JSON strings under their own
 * keys. getBooleanIfAgreed reads a boolean but forces ad switch keys to false once the agreement
 * flag is set.
 */
package com.jalvinia.filecopy.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.jalvinia.filecopy.model.DocBean;
import com.jalvinia.filecopy.model.LxrBean;
import com.jalvinia.filecopy.model.Pic;
import com.jalvinia.filecopy.model.Video;
import com.jalvinia.filecopy.model.YinYongBean;

import java.util.List;

/**
 * app通用数据缓存工具类
 */
public class CommonDataCacheUtils {

    /**
     * Every call opens the store by this ID, so all keys here share one MMKV instance.
     */
    private static final String COMMONDATAKEY = "CommonData";

    /**
     * The three file totals default to 0 when nothing has been stored.
     */
    public static void setAllFileCount(long count) {
        putLong(CommonDataKey.ALLFILECOUNT, count);
    }

    public static long getAllFileCount() {
        return getLong(CommonDataKey.ALLFILECOUNT, 0);
    }

    public static void setAllFileSize(long size) {
        putLong(CommonDataKey.ALLFILESIZE, size);
    }

    public static long getAllFileSize() {
        return getLong(CommonDataKey.ALLFILESIZE, 0);
    }

    public static void setAllFileTime(long time) {
        putLong(CommonDataKey.ALLFILETIME, time);
    }

    public static long getAllFileTime() {
        return getLong(CommonDataKey.ALLFILETIME, 0);
    }
    /**
     * Plain read with no ad switch gating.
     */
    public static boolean getBoolean(String key, boolean def) {
        return MMKV.mmkvWithID(COMMONDATAKEY).decodeBool(key,def);
    }


    public static int getInt(String key, int def) {
        return readInt(key, def);
    }

    public static long getLong(String key, long def) {
        return readLong(key, def);
    }

    public static String getString(String key, String def) {
        return readString(key, def);
    }

    /**
     * Example: FORCELOADAD_BOOL stored as true returns false when IS_LOOK_XIEYI_BOOL is true, and
     * true when it is false. Other keys, such as FRISTOPEN_BOOL, read as stored. The recursive
     * call goes only one level deep, because IS_LOOK_XIEYI_BOOL is not an ad switch key.
     */
    public static boolean getBooleanIfAgreed(String key, boolean def) {

        if (CommonDataKey.isAdSwitchKey(key)) {
            boolean is_look_xieyi = getBooleanIfAgreed(CommonDataKey.IS_LOOK_XIEYI_BOOL, false);
            if (is_look_xieyi) {
                return false;
            }
        }

        return getBoolean(key, def);
    }


    public static int readInt(String key, int def) {
        return MMKV.mmkvWithID(COMMONDATAKEY).decodeInt(key, def);
    }

    public static long readLong(String key, long def) {
        return MMKV.mmkvWithID(COMMONDATAKEY).decodeLong(key, def);
    }

    /**
     * Returns a raw List whose elements Gson builds as the TypeToken type, so each getter must use
     * the same element type as the list saved under that key.
     */
    public static List getSelectApps() {
        return new Gson().fromJson(getString(CommonDataKey.SELECTAPP, ""), new TypeToken<List<YinYongBean>>() {
        }.getType());
    }

    public static List getSelectDocs() {
        return new Gson().fromJson(getString(CommonDataKey.SELECTDOC, ""), new TypeToken<List<DocBean>>() {
        }.getType());
    }

    public static List getSelectPics() {
        return new Gson().fromJson(getString(CommonDataKey.SELECTPIC, ""), new TypeToken<List<Pic>>() {
        }.getType());
    }

    public static List getSelectMobiles() {
        return new Gson().fromJson(getString(CommonDataKey.SELECTMOBILE, ""), new TypeToken<List<LxrBean>>() {
        }.getType());
    }

    /**
     * Music is parsed as DocBean, the same type as documents.
     */
    public static List getSelectMusic() {
        return new Gson().fromJson(getString(CommonDataKey.SELECTMUSIC, ""), new TypeToken<List<DocBean>>() {
        }.getType());
    }

    public static List getSelectVideos() {
        return new Gson().fromJson(getString(CommonDataKey.SELECTVIDEO, ""), new TypeToken<List<Video>>() {
        }.getType());
    }

    /**
     * Returns def when the key is absent.
     */
    public static String readString(String key, String def) {
        return MMKV.mmkvWithID(COMMONDATAKEY).decodeString(key, def);
    }

    public static void putInt(String key, int value) {
        MMKV.mmkvWithID(COMMONDATAKEY).encode(key, value);
    }

    public static void putLong(String key, long value) {
        MMKV.mmkvWithID(COMMONDATAKEY).encode(key, value);
    }

    public static void putString(String key, String value) {
        MMKV.mmkvWithID(COMMONDATAKEY).encode(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV.mmkvWithID(COMMONDATAKEY).encode(key, value);
    }

    /**
     * Overwrites the whole stored list; Gson serializes each element by its runtime fields.
     */
    public static void saveSelectApp(List selectedapps) {
        putString(CommonDataKey.SELECTAPP, new Gson().toJson(selectedapps));
    }

    public static void saveSelectDoc(List selectedocs) {
        putString(CommonDataKey.SELECTDOC, new Gson().toJson(selectedocs));
    }

    public static void saveSelectPic(List selectpics) {
        putString(CommonDataKey.SELECTPIC, new Gson().toJson(selectpics));
    }

    public static void saveSelectMobile(List selectMobiles) {
        putString(CommonDataKey.SELECTMOBILE, new Gson().toJson(selectMobiles));
    }

    public static void saveSelectMusic(List selectMusic) {
        putString(CommonDataKey.SELECTMUSIC, new Gson().toJson(selectMusic));
    }

    public static void saveSelectVideo(List selectVideo) {
        putString(CommonDataKey.SELECTVIDEO, new Gson().toJson(selectVideo));
    }


}
