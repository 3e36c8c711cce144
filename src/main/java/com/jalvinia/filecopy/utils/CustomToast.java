/*
 * Shows a toast built from layout_toast: the message goes into its txt_toast view, and the toast
 * sits at the bottom center, raised by one ninth of Utils.getScreenHeight().
 */
package com.jalvinia.filecopy.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvinia.filecopy.MyApp;
import com.jalvinia.filecopy.R;

public class CustomToast {

    /**
     * Passes isShort as false, so the toast uses Toast.LENGTH_LONG.
     */
    public static void showLongToast(String msg) {
        showToast(false, msg);
    }


    /**
     * Inflates with a null parent and uses the context from MyApp, so no Activity is needed;
     * isShort true picks LENGTH_SHORT.
     */
    public static void showToast(boolean isShort, String msg) {
        //获得LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(MyApp.getContext());
        //由layout文件layout_toast创建一个View对象
        View view = inflater.inflate(R.layout.layout_toast, null);
        TextView txt_toast = view.findViewById(R.id.txt_toast);

        txt_toast.setText(msg);

        //实例化Toast
        Toast toast = new Toast(MyApp.getContext());
        //设置Toast的显示位置
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, Utils.getScreenHeight() / 9);
        //指定显示的持续时间
        toast.setDuration(isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        //设置一个view对象作为自定义布局显示出来
        toast.setView(view);
        //显示Toast信息
        toast.show();
    }
}
