/*
 * Shares one ProgressDialog between whoever shows it and MediaController, which dismisses it once
 * a song is prepared or fails.
 */
package com.tortaza.utility;

import android.app.ProgressDialog;

/**
 * Holds the loader that a song row shows while its song buffers.
 */
public class BufferData {
    private static BufferData Instance;
    /**
     * Null until a caller sets it, so readers must check for null, as MediaController.closeLoader
     * does.
     */
    private ProgressDialog universalProgressLoader;

    public static BufferData getInstance() {
        if (Instance == null) {
            Instance = new BufferData();
        }
        return Instance;
    }

    public ProgressDialog getUniversalProgressLoader() {
        return universalProgressLoader;
    }

    public void setUniversalProgressLoader(ProgressDialog universalProgressLoader) {
        this.universalProgressLoader = universalProgressLoader;
    }
}
