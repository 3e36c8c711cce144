package com.jalvinia.filecopy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.WindowManager;

import com.jalvinia.filecopy.MyApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Window, version, network, Wi-Fi, time and screen helpers.
 */
public class Utils {

    /**
     * BSSID that Android reports when the caller may not see the real one.
     */
    private static final String HIDDEN_BSSID = "02:00:00:00:00:00";

    /**
     * Draws the status bar in white behind the screen's content.
     */
    public static void initWindow(Activity activity) {
        // setStatusBarColor has an effect only while this flag is set.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }

    public static int getVersionCode(Context context) {
        try {
            // A missing own package gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network counts, so Wi-Fi that is joined but not active gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static WifiInfo wifiInfo(Context context) {
        // Taken from the application context so the service does not hold the activity.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    /**
     * The phone's IPv4 address on the Wi-Fi, such as "192.168.1.5"; "0.0.0.0" without one.
     */
    public static String getIpAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        int ip = info == null ? 0 : info.getIpAddress();
        // getIpAddress packs the lowest byte first: 0x0501A8C0 gives 192.168.1.5.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * The BSSID of the Wi-Fi the phone is on, or "" when there is none or it is hidden.
     */
    public static String getWifiBssid(Context context) {
        WifiInfo info = wifiInfo(context);
        String bssid = info == null ? null : info.getBSSID();
        return bssid == null || HIDDEN_BSSID.equals(bssid) ? "" : bssid;
    }

    /**
     * Milliseconds as "HH:mm:ss".
     */
    public static String formatTime(long ms) {
        long seconds = ms / 1000;
        // Hours do not wrap, so 90,061,000 ms gives "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Seconds since 1970, as MediaStore's DATE_ADDED gives them, as "yyyy-MM-dd HH:mm".
     */
    public static String formatDate(long seconds) {
        // Multiplied to milliseconds as Date expects, and formatted in the device's default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(seconds * 1000));
    }

    /**
     * In pixels for the current orientation, from the application resources.
     */
    public static int getScreenWidth() {
        return MyApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MyApp.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
