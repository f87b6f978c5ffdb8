package com.tortaza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.tortaza.Activities.HomeActivity;
import com.tortaza.Manager.MediaController;

import api.ApiServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the stand-in API, points the app's hosts at it through the JVM's proxy setting, and
 * starts the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer api;
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity activity;

    @Before
    public void startApp() throws Exception {
        // the player is one for the whole app: each test starts with nothing playing
        ReflectionHelpers.setStaticField(MediaController.class, "Instance", null);
        api = new ApiServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.getPort()));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Runs the main looper, as the device would, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void openMenu(int position) {
        tap(activity.findViewById(R.id.rv_menu), position);
    }

    /** Scrolls the list to the row, then taps it. */
    protected void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> row(list, position) != null);
        row(list, position).performClick();
        idle();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The song name shown in a song list's row, or null before the row is laid out. */
    protected static String songName(RecyclerView songs, int position) {
        View row = row(songs, position);
        return row == null ? null : text(row, R.id.tv_favorite_song_anme_dj);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
