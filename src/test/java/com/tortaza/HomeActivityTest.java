/*
 * Robolectric tests of the home screen: its start state, moving from a menu entry to a screen and
 * back, every menu entry with no active network, and what a recreated activity shows. Each test
 * works on the activity and helpers inherited from AppTest and finds views by resource id.
 * Asynchronous results, such as the API's slides, are awaited with waitFor, and idle() runs before
 * checks that follow back navigation.
 */
package com.tortaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tortaza.Activities.HomeActivity;
import com.tortaza.Adapter.AdapterImageSlider2;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTest {

    @Test
    public void startShowsHeaderSliderAndMenuWithThePlayerHidden() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_fragments_header).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_player).getVisibility());
        ViewPager slider = activity.findViewById(R.id.vp_slider);
        // Before any network answer the slider holds two slides; the later wait checks that they
        // are replaced.
        assertEquals(2, slider.getAdapter().getCount());

        RecyclerView menu = activity.findViewById(R.id.rv_menu);
        // The menu has seven entries, the same indices 0 to 6 that the offline test walks through.
        assertEquals(7, count(menu));
        // A row view exists only once the RecyclerView has laid it out, so the title is read only
        // after waiting for row 0.
        waitFor(() -> row(menu, 0) != null);
        assertEquals("Featured Artist", ((TextView) row(menu, 0).findViewById(R.id.tv_title)).getText().toString());

        // the API's slides replace the local ones
        waitFor(() -> slider.getAdapter() instanceof AdapterImageSlider2);
        assertTrue(slider.getChildCount() > 0);
    }

    @Test
    public void aScreensBackButtonReturnsHomeAndItsPlayerButtonShowsThePlayer() {
        // Entry 2 opens a screen with its own back and player buttons, and the home layout is gone
        // while it shows.
        openMenu(2);
        View root = screen().getView();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_home).getVisibility());
        root.findViewById(R.id.btn_player).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_player).getVisibility());

        root.findViewById(R.id.btn_menu).performClick();
        // Home is expected back only after queued main-looper work has run, so idle() comes before
        // the checks.
        idle();
        assertNull(screen());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_home).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_fragments_header).getVisibility());
    }

    @Test
    public void offlineEveryScreenSaysNoInternetConnectionAndFetchesNothing() {
        // Waiting for the start's own slide request first means it is not the request that meets
        // the offline state.
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.vp_slider)).getAdapter() instanceof AdapterImageSlider2);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        for (int menu = 0; menu < 7; menu++) {
            ShadowToast.reset();
            openMenu(menu);
            // Two seconds of looper time let each entry's attempt and its toast happen before the
            // latest toast is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
            // Entries 3 to 5 are the genre, event and gallery lists of ListsTest, and offline they
            // open no screen, so there is nothing to go back from.
            if (menu >= 3 && menu <= 5) {
                assertNull(screen());
                continue;
            }
            // a song starting before the screen's list has loaded leaves the screen as it is
            HomeActivity.onSongStarted("http://mobileapps.example/dj/uploads/songs/brisa.mp3");
            View root = screen().getView();
            // Entry 6 shows its list in a RecyclerView and the others in a Gallery; either must
            // stay without an adapter because nothing was fetched.
            if (menu == 6) {
                assertNull(((RecyclerView) root.findViewById(R.id.rv_my_fav)).getAdapter());
            } else {
                assertNull(((Gallery) root.findViewById(R.id.gallery)).getAdapter());
            }
            // Going back home before the next entry makes each pass of the loop start from the
            // same state.
            root.findViewById(R.id.btn_menu).performClick();
            idle();
        }
    }

    @Test
    public void anOpenScreenGivesWayToTheStartWhenTheAppIsRecreated() {
        openMenu(0);
        // recreate() replaces the activity, so the old reference must be swapped for the new
        // instance before any lookup.
        controller.recreate();
        activity = controller.get();
        // The screen that was open is not restored; the home layout shows instead.
        assertNull(screen());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_home).getVisibility());
    }
}
