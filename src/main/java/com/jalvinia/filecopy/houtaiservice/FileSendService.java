/*
 * Runs the sending side of a phone-to-phone file copy as a background service. Each start reads
 * the user's selected pictures, videos, documents, music and apps from the shared cache and opens
 * a server socket on a worker thread. Each accepted connection gets a LocalServerSocket. The
 * service pushes files to it one at a time: each completed send calls back into sendNextFile,
 * which asks getNextFile for the next entry. The shared curIndex walks a single virtual list made
 * of the five selections laid end to end. LiveDataBus events report the connection, the end of the
 * transfer and progress to the UI.
 */
package com.jalvinia.filecopy.houtaiservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.jalvinia.filecopy.model.DocBean;
import com.jalvinia.filecopy.model.FsFileBean;
import com.jalvinia.filecopy.model.Pic;
import com.jalvinia.filecopy.model.Video;
import com.jalvinia.filecopy.model.YinYongBean;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.Constants;
import com.jalvinia.filecopy.utils.LiveDataBus;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

/**
 * @desc : 服务
 */
public class FileSendService extends Service {

    private Socket mSocket;
    ServerSocket mServerSocket;// 监听接收端连接的服务端套接字
    /**
     * Checked by the accept loop; onDestroy clears it so the loop ends after the current accept.
     */
    private boolean runing = true;

    private long allCount;//总共文件个数
    /**
     * Position in the concatenated selection, shared by every connection; reset to 0 on each
     * onStartCommand.
     */
    private int curIndex;//当前是第几个
    private List<Pic> selectImageList;
    private List<Video> selectVideoList;
    private List<DocBean> selectDocList;
    private List<DocBean> selectMusicList;
    private List<YinYongBean> selectAppList;

    /**
     * Static, so other code can read whether the last getNextFile call ran out of files.
     */
    public static boolean isSendFinish = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        runing = false;
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Closing the server socket makes a blocked accept() throw, which ends the worker thread
        // through its catch block.
        if (null != mServerSocket) {
            try {
                mServerSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The snapshot is taken before startServer so getNextFile sees a consistent count and
        // consistent lists.
        allCount = CommonDataCacheUtils.getAllFileCount();
        curIndex = 0;
        selectImageList = CommonDataCacheUtils.getSelectPics();
        selectVideoList = CommonDataCacheUtils.getSelectVideos();
        selectDocList = CommonDataCacheUtils.getSelectDocs();
        selectMusicList = CommonDataCacheUtils.getSelectMusic();
        selectAppList = CommonDataCacheUtils.getSelectApps();
        startServer();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void startServer() {
        // accept() blocks, so the listening loop runs on its own thread rather than the service's
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mServerSocket = new ServerSocket(Constants.PORT);
                    while (runing) {
                        mSocket = mServerSocket.accept();
                        // Tells the UI that a receiver connected, before any data is sent.
                        LiveDataBus.get().with("linksucc").postValue("");
                        // The callback drives the sequence: when one file finishes, the next one
                        // starts on the same connection.
                        LocalServerSocket localServerSocket = new LocalServerSocket(mSocket, new LocalServerSocket.SendCallBack() {
                            @Override
                            public void onFileSent(LocalServerSocket localServerSocket) {
                                sendNextFile(localServerSocket);
                            }
                        });
                        // Kicks off the first file; after that, the loop returns to accept() for
                        // another connection.
                        sendNextFile(localServerSocket);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A null entry, or one with an empty path, ends the transfer and posts "sendfinish"; anything
     * else is handed to a sending thread.
     */
    public final void sendNextFile(LocalServerSocket localServerSocket) {
        FsFileBean fsFileBean = getNextFile();
        if (fsFileBean == null || TextUtils.isEmpty(fsFileBean.path)) {
            LiveDataBus.get().with("sendfinish").postValue("");
            isSendFinish = true;
        } else {
            localServerSocket.sendFile(fsFileBean);
            isSendFinish = false;
        }
    }

    /**
     * Maps curIndex onto the five lists in a fixed order: pictures, then videos, documents, music
     * and apps. Each branch subtracts the sizes of the earlier lists to get a local index. For
     * example, with 2 pictures and 3 videos, curIndex 3 fails 3<2 and then passes 3-2=1<3, so it
     * picks video 1.
     */
    public final FsFileBean getNextFile() {
        Log.e("1111", "curIndex=" + curIndex);
        // Returns null once allCount entries have been handed out, which sendNextFile treats as
        // the end.
        if (curIndex >= allCount) return null;
        int imageCount = 0;
        if (selectImageList != null) {
            imageCount = selectImageList.size();
        }
        int videoCount = 0;
        if (selectVideoList != null) {
            videoCount = selectVideoList.size();
        }
        int docCount = 0;
        if (selectDocList != null) {
            docCount = selectDocList.size();
        }
        int musicCount = 0;
        if (selectMusicList != null) {
            musicCount = selectMusicList.size();
        }
        int appCount = 0;
        if (selectAppList != null) {
            appCount = selectAppList.size();
        }
        // If curIndex is below allCount but past every list, no branch matches and the bean is
        // returned with a null path, which also ends the transfer.
        FsFileBean fsFileBean = new FsFileBean();
        if (selectImageList != null && curIndex < imageCount) {
            fsFileBean.type = 0;
            fsFileBean.path = selectImageList.get(curIndex).path;
        } else if (selectVideoList != null && (curIndex - imageCount) < videoCount) {
            fsFileBean.type = 1;
            fsFileBean.path = selectVideoList.get(curIndex - imageCount).path;
        } else if (selectDocList != null && (curIndex - imageCount - videoCount) < docCount) {
            fsFileBean.type = 2;
            fsFileBean.path = selectDocList.get(curIndex - imageCount - videoCount).path;
        } else if (selectMusicList != null && (curIndex - imageCount - videoCount - docCount) < musicCount) {
            fsFileBean.type = 3;
            fsFileBean.path = selectMusicList.get(curIndex - imageCount - videoCount - docCount).path;
        } else if (selectAppList != null && (curIndex - imageCount - videoCount - docCount - musicCount) < appCount) {
            // App entries carry an explicit display name and use their URL as the file path; the
            // other types let the sender take the name from the file.
            fsFileBean.type = 4;
            fsFileBean.fileName = selectAppList.get(curIndex - imageCount - videoCount - docCount - musicCount).getFileName();
            fsFileBean.path = selectAppList.get(curIndex - imageCount - videoCount - docCount - musicCount).getUrl();
        }
        // The index goes out with every chunk so the receiver can tell when the last file has
        // completed.
        fsFileBean.index = curIndex;
        curIndex++;
        return fsFileBean;
    }
}
