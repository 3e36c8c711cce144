/*
 * Defines string keys for the CommonData MMKV store, plus type suffixes for naming them. It also
 * provides isAdSwitchKey, which getBooleanIfAgreed uses to pick out the ad switch booleans it
 * gates.
 */
package com.jalvinia.filecopy.utils;

import android.text.TextUtils;

/**
 * 常量数据存储key，类型后缀写入key后面用下划线隔开，以便保存和获取是区别类型
 * 广告开关key需要在isAdSwitchKey统计
 */
public class CommonDataKey {

    public static final String MUSIC_ALL_COUNT = "music_all_count";
    public static final String PIC_ALL_COUNT = "pic_all_count";
    public static final String VIDEO_ALL_COUNT = "video_all_count";
    public static final String DOC_ALL_COUNT = "doc_all_count";
    public static final String APP_ALL_COUNT = "app_all_count";
    public static final String MOBILE_ALL_COUNT = "mobile_all_count";

    public static final String LOCAL_OAID_STR = "local_oaid";//本地保存的手机oaid唯一标识符
    public static final String FRISTOPEN_BOOL = "fristopen_bool";//是否第一次打开
    public static final String VERSION_CODE_INT = "version_code";//上次版本号

    /**
     * Read by getBooleanIfAgreed to gate ad switches. It is not an ad switch itself, which keeps
     * that recursion one level deep.
     */
    public static final String IS_LOOK_XIEYI_BOOL="is_look_xieyi";//是否查看过隐私协议


    /**
     * These keys back the file totals and selection lists in CommonDataCacheUtils and carry no
     * type suffix.
     */
    public static final String ALLFILECOUNT = "allfilecount";
    public static final String ALLFILESIZE = "allfilesize";
    public static final String ALLFILETIME = "allfiletime";
    public static final String SELECTAPP = "selectapp";
    public static final String SELECTDOC = "selectdoc";
    public static final String SELECTPIC = "selectpic";
    public static final String SELECTMUSIC = "selectmusic";
    public static final String SELECTVIDEO = "selectvideo";
    public static final String SELECTMOBILE = "selectmobile";



    /**
     * The suffixes are a naming rule only; none of the code here appends them to a key.
     */
    public static final String POSTFIX_BOOL = "_bool";//boolean类型后缀
    public static final String POSTFIX_INT = "_int";//int类型后缀
    public  static  final  String  POSTFIX_LONG = "_long";//long类型后缀
    public static final String POSTFIX_DOUBLE = "_double";//double类型后缀
    public static final String POSTFIX_FLOAT = "_float";//float类型后缀
    public static final String POSTFIX_STR = "_str";//string类型后缀
    public static final String POSTFIX_OBJECT = "_object";//Object类型后缀




    //广告key
    public final static String FULLSCREENAD_BOOL = "FullScreenAD_bool";//全局开关
    public final static String PROCESSPAGEWINDOWB_BOOL = "ProcessPageWindowB_bool";//传输过程（手机备份）页弹窗
    public final static String ConnectPageWindowD_BOOL = "ConnectPageWindowD_bool";//连接连接成功页弹窗
    public final static String HOMEPAGEBANNERA_BOOL = "HomePageBannerA_bool";//首页banner
    public final static String CONNECTPAGEBANNERB_BOOL = "ConnectPageBannerB_bool";//链接成功页Banner
    public final static String FILEPAGEREWARDA_BOOL = "FilePageRewardA_bool";//文件选择页激励广告
    public final static String CONNECTPAGEREWARDB_BOOL = "ConnectPageRewardB_bool";//链接成功页激励广告
    public final static String DOUBLEFULLSCREENAD_BOOL = "DoubleFullScreenAD_bool";//双重全屏广告
    public final static String HOMEPAGEWINDOWA_BOOL = "HomePageWindowA_bool";//首页加载窗口页
    public final static String LEADDOWNLOADPAGE_BOOL = "LeadDownloadPage_bool";//引流下载页
    public final static String  FORCELOADAD_BOOL = "ForceloadAD_bool";//强制插屏广告
    /**
     * Not listed in isAdSwitchKey, so getBooleanIfAgreed does not gate it.
     */
    public final static String  FAKEBUTTOND_BOOL = "FakeButton_bool";//假按键
    /***
     * 是否有某个广告开关key
     */
    public static boolean isAdSwitchKey(String key){


        // TextUtils.isEmpty is true for null as well as "", so null never reaches equals.
        if (TextUtils.isEmpty(key)){
            return false;
        }
        // A case-sensitive match against eleven constants: "forceloadad_bool" is not an ad switch.
        // A new ad switch key must be added here to be gated.
        if (key.equals(FULLSCREENAD_BOOL) ||
                key.equals(PROCESSPAGEWINDOWB_BOOL) ||
                key.equals(ConnectPageWindowD_BOOL) ||
                key.equals(HOMEPAGEBANNERA_BOOL) ||
                key.equals(CONNECTPAGEBANNERB_BOOL) ||
                key.equals(FILEPAGEREWARDA_BOOL) ||
                key.equals(CONNECTPAGEREWARDB_BOOL) ||
                key.equals(DOUBLEFULLSCREENAD_BOOL) ||
                key.equals(HOMEPAGEWINDOWA_BOOL) ||
                key.equals(LEADDOWNLOADPAGE_BOOL) ||
                key.equals(FORCELOADAD_BOOL)){
            return true;
        }else{
            return false;
        }

    }

}
