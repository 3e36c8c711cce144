/*
 * Central store of fixed values shared across the app: the port number for connections, string
 * tags, integer codes for transfer direction, message kinds and connection result, and identifiers
 * for the ad SDK and analytics keys. Public values are read directly by other classes, while the
 * per-vendor ad unit ids are private and can only be read inside this class.
 */
package com.jalvinia.filecopy.utils;

/**
 * All members are static final, and the int and String ones with literal initializers are
 * compile-time constants. The compiler copies their values into every class that reads them, so
 * changing one needs those classes recompiled.
 */
public class Constants {
  //端口号
  public static final int PORT = 9628;
  /**
   * Each tag's value is its own name in lower case, so tags stay distinct when compared with
   * equals. SENDERROE keeps the value senderror.
   */
  public static final String QRCODE = "qrcode";
  public static final String SENDFILECOLLECT = "sendfilecollect";
  public static final String SENDFINISH = "sendfinish";
  public static final String SENDERROE = "senderror";
  public static final String LINKSUCC = "linksucc";

  /////////////////// A计划 /////////////////////
  //小米开屏
  private static final String xiaomi_kaiping = "YOUR_AD_UNIT_ID";
  //华为开屏
  private static final String huawei_kaiping = "YOUR_AD_UNIT_ID";
  //oppo开屏
  private static final String oppo_kaiping = "YOUR_AD_UNIT_ID";
  //VIVO开屏
  private static final String vivo_kaiping = "YOUR_AD_UNIT_ID";

  //华为A计划插屏
  private static final String huawei_chaping_a = "YOUR_AD_UNIT_ID";
  //小米A计划插屏
  private static final String xiaomi_chaping_a = "YOUR_AD_UNIT_ID";
  //oppoA计划插屏
  private static final String oppo_chaping_a = "YOUR_AD_UNIT_ID";
  //VIVOA计划插屏
  private static final String vivo_chaping_a = "YOUR_AD_UNIT_ID";

  //华为A计划激励视频
  private static final String huawei_jili_a = "YOUR_AD_UNIT_ID";
  //小米A计划激励视频
  private static final String xiaomi_jili_a = "YOUR_AD_UNIT_ID";
  //oppoA计划激励视频
  private static final String oppo_jili_a = "YOUR_AD_UNIT_ID";
  //VIVOA计划激励视频
  private static final String vivo_jili_a = "YOUR_AD_UNIT_ID";

  //oppo A计划banner
  private static final String oppo_banner_a = "YOUR_AD_UNIT_ID";
  //VIVO A计划banner
  private static final String vivo_banner_a = "YOUR_AD_UNIT_ID";
  //华为A计划banner
  private static final String huawei_banner_a = "YOUR_AD_UNIT_ID";
  //小米A计划banner
  private static final String xiaomi_banner_a = "YOUR_AD_UNIT_ID";

  /////////////////// B计划 /////////////////////
  //华为B计划插屏
  private static final String huawei_chaping_b = "YOUR_AD_UNIT_ID";
  //小米B计划插屏
  private static final String xiaomi_chaping_b = "YOUR_AD_UNIT_ID";
  //oppoB计划插屏
  private static final String oppo_chaping_b = "YOUR_AD_UNIT_ID";
  //VIVOB计划插屏
  private static final String vivo_chaping_b = "YOUR_AD_UNIT_ID";

  //华为B计划激励视频
  private static final String huawei_jili_b = "YOUR_AD_UNIT_ID";
  //小米B计划激励视频
  private static final String xiaomi_jili_b = "YOUR_AD_UNIT_ID";
  //oppoB计划激励视频
  private static final String oppo_jili_b = "YOUR_AD_UNIT_ID";
  //VIVOB计划激励视频
  private static final String vivo_jili_b = "YOUR_AD_UNIT_ID";

  //oppo B计划banner
  private static final String oppo_banner_b = "YOUR_AD_UNIT_ID";
  //VIVO B计划banner
  private static final String vivo_banner_b = "YOUR_AD_UNIT_ID";
  //华为B计划banner
  private static final String huawei_banner_b = "YOUR_AD_UNIT_ID";
  //小米B计划banner
  private static final String xiaomi_banner_b = "YOUR_AD_UNIT_ID";


  /////////////////// A计划D计划合体 /////////////////////
  //华为D计划插屏
  private static final String huawei_chaping_d = "YOUR_AD_UNIT_ID";
  //小米D计划插屏
  private static final String xiaomi_chaping_d = "YOUR_AD_UNIT_ID";
  //oppoD计划插屏
  private static final String oppo_chaping_d = "YOUR_AD_UNIT_ID";
  //VIVOD计划插屏
  private static final String vivo_chaping_d = "YOUR_AD_UNIT_ID";

  public static final String AD_DD_ID = "YOUR_AD_UNIT_ID";

  //合谷 -- 开屏
  public static final String HG_KAIPING = "YOUR_AD_UNIT_ID";
  //合谷 -- 逗底
  public static final String HG_DOUDI = "YOUR_AD_UNIT_ID";

  //广告SDK应用id
  public static final String AD_ID = "YOUR_APP_ID";

  public static final String APP_KEY = "YOUR_APP_KEY";
  //友盟appkey
  public static final String YOUMENKEY = "YOUR_UMENG_APP_KEY";

  /**
   * Direction codes 1 and 2 share numbers with the message codes below; for example, TRANSFER and
   * TRANSFER_RENAME_MSG are both 1. A value therefore only has meaning together with the field or
   * message it came from.
   */
  public static final int TRANSFER = 1;
  public static final int RECEIVE = 2;

  //重命名信息
  public static final int RECEIVE_RENAME_MSG = 0;
  //传送重命名信息
  public static final int TRANSFER_RENAME_MSG = 1;
  /**
   * Message codes run 0 to 7 without gaps: each receive code is even and its transfer partner is
   * the next odd number, for example RECEIVE_FILE 4 and TRANSFER_FILE 5. A new pair at 8 and 9
   * keeps every code unique.
   */
  public static final int RECEIVE_CANCEL_MSG = 2;
  public static final int TRANSFER_CANCEL_MSG = 3;
  public static final int RECEIVE_FILE = 4;
  public static final int TRANSFER_FILE = 5;

  public static final int RECEIVE_STR = 6;

  public static final int TRANSFER_STR = 7;

  /**
   * Success is 0 and failure is 1, the reverse of declaration order, so a result check compares
   * against CONNECTED_SUCCESS rather than treating non-zero as success.
   */
  public static final int CONNECTED_FAILED = 1;
  public static final int CONNECTED_SUCCESS = 0;


}
