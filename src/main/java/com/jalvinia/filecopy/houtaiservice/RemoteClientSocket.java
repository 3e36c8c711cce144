/*
 * Runs the receiving side as a thread: it connects to the sender's port, reads consecutive JSON
 * Transmission objects and writes each file's decoded chunks to a stream chosen by file type.
 * mCreateFile marks where a file begins and ends. The first chunk of a file opens its output and
 * reports the batch size and time. The chunk whose transLength equals fileLength closes the
 * output. When the finished file's index reaches the batch count, the reader and socket are closed
 * and onFinished fires. Any I/O or parse failure reports onError and closes everything.
 */
package com.jalvinia.filecopy.houtaiservice;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.jalvinia.filecopy.utils.Constants;
import com.jalvinia.filecopy.utils.FileUtils;
import com.jalvinia.filecopy.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

public class RemoteClientSocket extends Thread {
    private String ip_address;
    private Socket mSocket;
    private JsonReader mJsonReader;
    private Gson mGson; // 解析json数据格式
    /**
     * Decoded bytes received across all files, used with allFileLength for overall progress.
     */
    private long curSize;
    /**
     * True when the next file chunk starts a new file, so an output stream must be opened.
     */
    boolean mCreateFile = true;
    private SendCallback sendCallback;
    /**
     * Cleared by disconnect or on completion; checked before each read of the next message.
     */
    private boolean isRunning = true;

    public RemoteClientSocket(String ip_address, SendCallback callback) {
        mGson = new Gson();
        this.ip_address = ip_address;
        sendCallback = callback;
    }


    /**
     * A failure leaves mSocket null, so isConnected returns false and run reports an error.
     */
    public void connect(String ip_address) {
        try {
            mSocket = new Socket(ip_address, Constants.PORT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        try {
            isRunning = false;
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final boolean isConnected() {
        return mSocket != null && mSocket.isConnected();
    }


    public final void receiveFiles() {
        OutputStream fos = null;
        try {
            // hasNext blocks until the next message arrives or the stream ends.
            while (this.isRunning && mJsonReader.hasNext()) {
                Transmission transmission = mGson.fromJson(mJsonReader, Transmission.class);
                if (transmission.transmissionType == Constants.TRANSFER_FILE) {
                    long length = transmission.fileLength;
                    long transLen = transmission.transLength;
                    // 将收到的base64字符串写入到文件中
                    if (mCreateFile) {// 创建一次文件即可
                        sendCallback.onFileStart(transmission.allFileLength,transmission.allFileTime);
                        mCreateFile = false;
                        // Only the last path segment is kept, so a name that carries directories
                        // cannot place the output outside the chosen folder.
                        String fileName = baseName(transmission.fileName);
                        if (transmission.fileType == 0) {
                            fos = FileUtils.openPictureOutputStream(fileName);
                        } else if (transmission.fileType == 1) {
                            fos = FileUtils.openVideoOutputStream(fileName);
                        } else if (transmission.fileType == 2) {
                            fos = FileUtils.openDocumentOutputStream(fileName, "doc");
                        } else if (transmission.fileType == 3) {
                            fos = FileUtils.openMusicOutputStream(fileName, transmission.fileLength);
                        } else if (transmission.fileType == 4) {
                            fos = FileUtils.openDocumentOutputStream(fileName, "app");
                        } else {
                            fos = FileUtils.openPictureOutputStream(fileName);
                        }
                    }
                    byte[] bytes = Base64Utils.decodeBase64(transmission.content.getBytes());
                    fos.write(bytes, 0, bytes.length);
                    curSize += bytes.length;
                    // Progress covers the whole batch, as on the sender side, and is passed to the
                    // callback as text such as "25%".
                    int progress = (int) (100.f * curSize / transmission.allFileLength);
                    sendCallback.onProgress(progress + "%");
                    // The sender's transLength is cumulative, so equality marks the final chunk of
                    // this file.
                    if (transLen == length) {
                        mCreateFile = true;
                        fos.close();
                        // For example, with 3 files the last index 2 gives 100*3/3 = 100 and ends
                        // the session, while index 1 gives 66.
                        int subprog = (int) (100.f * (transmission.fileIndex+1) / transmission.allFileCount);
                        if (subprog == 100){
                            isRunning = false;
                            if (mJsonReader != null) {
                                mJsonReader.close();
                            }

                            if (mSocket != null) {
                                mSocket.close();
                            }
                            sendCallback.onFinished();
                        }

                    }
                }
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            try {
                sendCallback.onError();
                if (fos != null) {
                    fos.close();
                }

                if (mJsonReader != null) {
                    mJsonReader.close();
                }

                if (mSocket != null) {
                    mSocket.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * Passes null through unchanged, otherwise strips any directory part.
     */
    private static String baseName(String fileName) {
        if (fileName == null) {
            return null;
        }
        return new File(fileName).getName();
    }

    @Override
    public void run() {
        super.run();
        connect(ip_address);
        try {
            if (isConnected()) {
                // The sender writes JSON strings, so UTF-8 decoding is used to read them.
                mJsonReader = new JsonReader(new InputStreamReader(mSocket.getInputStream(), "utf-8"));
                // Lenient mode lets the reader take several top-level JSON objects one after
                // another from a single stream without separators.
                mJsonReader.setLenient(true);
                receiveFiles();
            }else {
                if (null != sendCallback) {
                    sendCallback.onError();
                    // A toast needs the main thread's looper; this runs on the socket thread.
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showLongToast("连接失败，请检查两个手机的网络连接"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called on this receiving thread, not on the main thread.
     */
    public interface SendCallback {
        void onProgress(String progress);

        void onFinished();

        void onError();

        void onFileStart(long size,long time);
    }

}
