/*
 * Shows a long-duration custom toast that puts desc into the toast_exp layout, centered and then
 * moved 200dp upward by the negative y offset.
 */
package com.bralefen.zongyi.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jiaoyantv.R;

public class ZyToastUtils {

    public static void showExpToast(Context context,String desc){
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast_exp,null);
        TextView descView = toastView.findViewById(R.id.exp_view);
        descView.setText(desc);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        // dip2px turns 200dp into pixels for this screen's density, and the minus sign moves the
        // toast up from the center.
        toast.setGravity(Gravity.CENTER, 0,-ZyUtils.dip2px(200));
        toast.show();
    }
}
