package com.tortaza.CustomView;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public class CustomHeader {

    /**
     * Hides the shared header for a screen that shows its own, as the other screens do by hand.
     */
    public static void setInnerFragment(Activity activity, RelativeLayout rl_fragments_header) {
        rl_fragments_header.setVisibility(View.GONE);
        rl_fragments_header.setTag("Inner");
    }
}
