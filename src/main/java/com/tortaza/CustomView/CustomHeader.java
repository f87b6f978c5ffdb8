package com.tortaza.CustomView;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortaza.Activities.HomeActivity;
import com.tortaza.R;

public class CustomHeader {

    /**
     * Hides the shared header for a screen that shows its own, as the other screens do by hand.
     */
    public static void setInnerFragment(Activity activity, RelativeLayout rl_fragments_header) {
        rl_fragments_header.setVisibility(View.GONE);
        rl_fragments_header.setTag("Inner");
    }

    /**
     * A screen's own header: its title, the back button (btn_menu) and the player button.
     */
    public static void setScreenHeader(final Activity activity, View rootView, String title) {
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
        rootView.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        rootView.findViewById(R.id.btn_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.visiblePlayer();
            }
        });
    }
}
