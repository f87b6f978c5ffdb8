package com.tortaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tortaza.Adapter.AdapterImageSlider2;

import org.junit.Test;

public class HomeActivityTest extends AppTest {

    @Test
    public void startShowsHeaderSliderAndMenuWithThePlayerHidden() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_fragments_header).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_player).getVisibility());
        ViewPager slider = activity.findViewById(R.id.vp_slider);
        assertEquals(2, slider.getAdapter().getCount());

        RecyclerView menu = activity.findViewById(R.id.rv_menu);
        assertEquals(7, count(menu));
        waitFor(() -> row(menu, 0) != null);
        assertEquals("Featured Artist", ((TextView) row(menu, 0).findViewById(R.id.tv_title)).getText().toString());

        // the API's slides replace the local ones
        waitFor(() -> slider.getAdapter() instanceof AdapterImageSlider2);
        assertTrue(slider.getChildCount() > 0);
    }
}
