/*
 * Streams one file at a time over an accepted socket as a sequence of JSON Transmission objects.
 * Each object carries a Base64 chunk of up to 1024 bytes plus running counters. sendFile reads the
 * file on a new thread and writes the messages. It posts overall progress, then invokes
 * SendCallBack so the owner can queue the next file. On an I/O error it posts "senderror" and
 * closes the writer and the socket, and no callback follows.
 */
package com.jalvinia.filecopy.houtaiservice;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvinia.filecopy.model.FsFileBean;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.Constants;
import com.jalvinia.filecopy.utils.LiveDataBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

public class LocalServerSocket {
    private Socket mSocket;
    private Gson mGson; // 解析json数据格式
    private PrintWriter mPrintWriter;
    /**
     * Bytes sent across all files on this connection, so progress is measured against the whole
     * batch rather than one file.
     */
    private long curSize;
    private SendCallBack sendCallBack;

    public LocalServerSocket(Socket socket, SendCallBack callBack) {
        mSocket = socket;
        mGson = new Gson();
        sendCallBack = callBack;
    }

    /**
     * Returns null until sendFile has run far enough to create the writer.
     */
    PrintWriter getPrintWriter() {
        return mPrintWriter;
    }

    Gson getGson() {
        return mGson;
    }

    public void sendFile(FsFileBean sendFileBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileInputStream fis = null;
                // 读取SD卡中文件的输入流
                File file = new File(sendFileBean.path);
                try {
                            // A new writer wraps the same socket stream on each file; flushing
                            // after each message keeps the data from sitting in a buffer.
                            mPrintWriter = new PrintWriter(mSocket.getOutputStream());
                            fis = new FileInputStream(file);
                            Transmission transmission = new Transmission();
                            transmission.transmissionType = Constants.TRANSFER_FILE;
                            // The batch totals are repeated in every message so the receiver can
                            // compute overall progress and completion from any chunk.
                            transmission.allFileLength = CommonDataCacheUtils.getAllFileSize();
                            transmission.allFileCount = CommonDataCacheUtils.getAllFileCount();
                            transmission.allFileTime = CommonDataCacheUtils.getAllFileTime();
                            // An explicit name, as set for apps, wins over the on-disk file name.
                            if (TextUtils.isEmpty(sendFileBean.fileName)){
                                transmission.fileName = file.getName();
                            }else {
                                transmission.fileName = sendFileBean.fileName;
                            }
                            transmission.fileType = sendFileBean.type;
                            transmission.fileIndex = sendFileBean.index;
                            transmission.fileLength = file.length();
                            // transLength grows by each chunk's length; the receiver treats
                            // transLength equal to fileLength as the last chunk of a file.
                            transmission.transLength = 0;
                            byte[] bytes = new byte[1024];
                            int len = -1;
                            while ((len = fis.read(bytes, 0, bytes.length)) != -1) {
                                //调用encodeBase64把二进制数据转换为base64的字符串，以便客户端解析
                                transmission.transLength += len;
                                transmission.content = Base64Utils.encodeBase64(bytes, 0, len);
                                mPrintWriter.write(mGson.toJson(transmission));
                                mPrintWriter.flush();
                                curSize += len;
                                // For example, 1024 bytes sent out of a 4096-byte total gives
                                // (int)(100*1024/4096) = 25.
                                int progress = (int) (100.f * curSize / transmission.allFileLength);
                                LiveDataBus.get().with("sendfilecollect").postValue(progress);
                            }
                            // Reached only after every chunk has been written, which starts the
                            // next file through FileSendService.sendNextFile.
                            sendCallBack.onFileSent(LocalServerSocket.this);
                } catch (IOException e) {
                    e.printStackTrace();
                    LiveDataBus.get().with("senderror").postValue("");
                    try {
                        if (mPrintWriter != null) {
                            mPrintWriter.close();
                        }
                        if (mSocket != null) {
                            mSocket.close();
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                } finally {
                    // The input file is closed whether the send succeeded or failed.
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();
    }

    public interface SendCallBack {
        void onFileSent(LocalServerSocket localServerSocket);
    }
}
