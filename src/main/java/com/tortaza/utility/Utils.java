/*
 * Gives shared helpers through one lazily created instance: debug logging, a connectivity check
 * through CheckNetwork, Glide image loading, time parsing and short toasts.
 */
package com.tortaza.utility;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tortaza.R;

public class Utils {
    private static Utils Instance;

    public static Utils getInstance() {
        if (Instance == null) {
            Instance = new Utils();
        }
        return Instance;
    }

    public void d(String msg) {
        Log.d("mytag", msg);
    }

    public boolean isConnectivity(Context context) {
        return CheckNetwork.isInternetAvailable(context);
    }

    /**
     * The two Glide loaders differ only in the drawable shown while loading and when the load
     * fails.
     */
    public void loadGlide(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.cristian_placeholder)
                .error(R.drawable.cristian_placeholder)
                .into(imageView);
    }

    public void loadGlideForSlider(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.andu_placeholder)
                .error(R.drawable.andu_placeholder)
                .into(imageView);
    }

    /**
     * "mm:ss" or "hh:mm:ss" to milliseconds.
     */
    public long strToMilli(String time) {
        // Each colon-separated part multiplies the running total by 60 and adds itself. "03:47"
        // gives 3*60+47 = 227 s, which is 227000 ms, and "1:02:03" gives 3723 s. A non-numeric
        // part throws NumberFormatException.
        long seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000;
    }

    public void toast(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
