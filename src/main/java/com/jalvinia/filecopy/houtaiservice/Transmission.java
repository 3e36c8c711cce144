/*
 * Holds one message of the transfer protocol: batch totals, the current file's name, type, index
 * and size, a Base64 chunk and the cumulative count of bytes sent. It is sent as JSON over the
 * socket and can also be written to an Android Parcel.
 */
package com.jalvinia.filecopy.houtaiservice;

import android.os.Parcel;
import android.os.Parcelable;

public class Transmission implements Parcelable {

    public long allFileLength; //总文件大小
    public long allFileCount; //总文件个数
    public long allFileTime; //总时长
    public String fileName; //文件名
    public String filePath; //文件路径
    public int fileIndex;
    public int fileType;//0图片，1视频，2文档，3音乐,4应用
    public long fileLength;//文件大小
    public int transmissionType;//传输类型，5为文件数据
    public String content;//内容
    /**
     * Cumulative, not the size of this chunk.
     */
    public long transLength;//已经传输的内容

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<Transmission> CREATOR = new Creator<Transmission>() {
        @Override
        public Transmission createFromParcel(Parcel parcel) {
            return new Transmission(parcel);
        }

        @Override
        public Transmission[] newArray(int size) {
            return new Transmission[size];
        }
    };

    public Transmission() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here defines the parcel layout and must stay in step with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(allFileLength);
        out.writeLong(allFileCount);
        out.writeLong(allFileTime);
        out.writeString(fileName);
        out.writeString(filePath);
        out.writeInt(fileIndex);
        out.writeInt(fileType);
        out.writeLong(fileLength);
        out.writeInt(transmissionType);
        out.writeString(content);
        out.writeLong(transLength);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch shifts every
     * later value.
     */
    public Transmission(Parcel in) {
        allFileLength = in.readLong();
        allFileCount = in.readLong();
        allFileTime = in.readLong();
        fileName = in.readString();
        filePath = in.readString();
        fileIndex = in.readInt();
        fileType = in.readInt();
        fileLength = in.readLong();
        transmissionType = in.readInt();
        content = in.readString();
        transLength = in.readLong();
    }


}
