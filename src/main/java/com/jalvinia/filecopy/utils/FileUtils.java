/*
 * Creates MediaStore entries for files and returns an output stream for writing their bytes. Each
 * method builds a folder made of a public directory (Music, Documents, Pictures or Movies) plus a
 * fixed subfolder, fills ContentValues, and inserts into the matching MediaStore collection. From
 * Android Q the folder goes in RELATIVE_PATH; below Q an empty file is created on disk first and
 * its absolute path goes in DATA. The stream is opened in "rw" mode; if that throws, the trace is
 * printed and null is returned, so callers must check for null and close the stream themselves.
 */
package com.jalvinia.filecopy.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.jalvinia.filecopy.MyApp;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Only this method stores SIZE, taken from len, and only this one inserts into the Audio
     * collection.
     */
    public static OutputStream openMusicOutputStream(String fileName, long len) {
        // 1 设置内容值
        ContentValues values = new ContentValues();
        // On Q and later this is a path relative to the storage root, for example Music followed
        // by the subfolder; below Q it is the absolute public Music directory plus the subfolder.
        String music = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Environment.DIRECTORY_MUSIC + File.separator + "手机克隆" : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getPath() + File.separator + "手机克隆";
        File musicDir = new File(music);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            if (!musicDir.exists()) {
                musicDir.mkdirs();
            }
        }else {
            if (!musicDir.exists()) {
                musicDir.mkdirs();
            }

            // Below Q the DATA column names a real file, so an empty one is created first. If it
            // already exists, createNewFile returns false and the same path is reused; an
            // IOException is only printed.
            File file = new File(musicDir.getPath() + File.separator +fileName);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            music = file.getAbsolutePath();
        }
        // RELATIVE_PATH exists only from Q, so older systems get the full file path in DATA
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, music);

        } else {
            values.put(MediaStore.MediaColumns.DATA, music);
        }
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // DATE_ADDED is in seconds, so milliseconds are divided by 1000 with truncation; for
        // example, 12345678 ms gives 12345.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.SIZE, len);
        // 2 创建Uri
        Uri external = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = MyApp.getContext().getContentResolver();
        // 3 插入
        Uri uri = resolver.insert(external, values);
        OutputStream outputStream = null;
        try {
            // 4 打开 获取 流
            outputStream = resolver.openOutputStream(uri, "rw");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means the stream could not be opened; the row inserted above stays in place
        // either way.
        return outputStream;
    }


    /**
     * suffix adds one more folder level below the subfolder; for example, suffix pdf gives
     * Documents, then the subfolder, then pdf on Q. The row goes into the generic Files collection
     * and carries no SIZE or MIME type.
     */
    public static OutputStream openDocumentOutputStream(String fileName, String suffix) {
        // 1 设置内容值
        ContentValues values = new ContentValues();
        String document = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Environment.DIRECTORY_DOCUMENTS + File.separator + "手机克隆"+File.separator+suffix : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + File.separator + "手机克隆"+File.separator+suffix;
        File documentDir = new File(document);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            if (!documentDir.exists()) {
                documentDir.mkdirs();
            }
        }else {
            if (!documentDir.exists()) {
                documentDir.mkdirs();
            }

            // As for music, below Q the file itself is created so DATA points at it; the mkdirs
            // call above has already created the suffix folder too.
            File file = new File(documentDir.getPath() + File.separator +fileName);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            document = file.getAbsolutePath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, document);

        } else {
            values.put(MediaStore.MediaColumns.DATA, document);
        }
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        // 2 创建Uri
        Uri external = MediaStore.Files.getContentUri("external");
        ContentResolver resolver = MyApp.getContext().getContentResolver();
        // 3 插入
        Uri uri = resolver.insert(external, values);
        OutputStream outputStream = null;
        try {
            // 4 打开 获取 流
            outputStream = resolver.openOutputStream(uri, "rw");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputStream;
    }

    /**
     * The fileName argument is used as a plain file name. It becomes the file name, the TITLE and
     * the DISPLAY_NAME. No size or MIME type is given.
     */
    public static OutputStream openPictureOutputStream(String fileName) {
        // 1 设置内容值
        ContentValues values = new ContentValues();
        // Same steps as the music method but under Pictures, and unlike it no SIZE is stored.
        String picture = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Environment.DIRECTORY_PICTURES + File.separator + "手机克隆" : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "手机克隆";
        File pictureDir = new File(picture);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            if (!pictureDir.exists()) {
                pictureDir.mkdirs();
            }
        }else {
            if (!pictureDir.exists()) {
                pictureDir.mkdirs();
            }

            File file = new File(pictureDir.getPath() + File.separator +fileName);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            picture = file.getAbsolutePath();
        }

        // Logs the resolved value, which is a relative folder on Q and later and the full file
        // path below Q.
        Log.i("TAG", "saveQNext: >>> "+picture);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, picture);

        } else {
            values.put(MediaStore.MediaColumns.DATA, picture);
        }
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        // 2 创建Uri
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = MyApp.getContext().getContentResolver();
        // 3 插入
        Uri uri = resolver.insert(external, values);
        OutputStream outputStream = null;
        try {
            // 4 打开 获取 流
            outputStream = resolver.openOutputStream(uri, "rw");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputStream;
    }

    /**
     * Same steps under Movies, inserting into the Video collection.
     */
    public static OutputStream openVideoOutputStream(String fileName) {
        // 1 设置内容值
        ContentValues values = new ContentValues();
        String video = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Environment.DIRECTORY_MOVIES + File.separator + "手机克隆" : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + File.separator + "手机克隆";
        File videoDir = new File(video);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }
        }else {
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }

            File file = new File(videoDir.getPath() + File.separator +fileName);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            video = file.getAbsolutePath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, video);

        } else {
            values.put(MediaStore.MediaColumns.DATA, video);
        }
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // The MIME type is fixed to video/mp4 whatever extension fileName has; this is the only
        // method that sets one.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        // 2 创建Uri
        Uri external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = MyApp.getContext().getContentResolver();
        // 3 插入
        Uri uri = resolver.insert(external, values);
        OutputStream outputStream = null;
        try {
            // 4 打开 获取 流
            outputStream = resolver.openOutputStream(uri, "rw");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputStream;
    }


}
