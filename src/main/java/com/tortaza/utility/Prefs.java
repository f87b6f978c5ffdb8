/*
 * Reads string preferences through one lazily created instance.
 */
package com.tortaza.utility;

import android.content.Context;

public class Prefs {
    private static Prefs Instance;

    public static Prefs getPrefInstance() {
        if (Instance == null) {
            Instance = new Prefs();
        }
        return Instance;
    }

    public String getValue(Context context, String key, String defaultValue) {
        // Reads from the private preferences file named by Const.PREFS_FILENAME and returns
        // defaultValue when the key is absent.
        return context.getSharedPreferences(Const.PREFS_FILENAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
