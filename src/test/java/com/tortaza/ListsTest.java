/*
 * Robolectric tests of the three list screens behind menu entries 3, 4 and 5 (genres, events and
 * gallery), checking the rows built from the API's answers and what a tapped row opens. openList
 * does the shared part: it opens the entry, waits for a FragmentList, checks its title and item
 * count, and waits until row 0 is laid out so later row() calls find views.
 */
package com.tortaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Fragments.FragmentList;
import com.tortaza.Fragments.FragmentSingleEvent;
import com.tortaza.Fragments.FragmentSingleGenre;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ListsTest extends AppTest {

    /**
     * The item count is checked before row 0 is awaited, so a wrong count fails even while rows
     * are still unbound.
     */
    private RecyclerView openList(int menu, String title, int rows) {
        openMenu(menu);
        waitFor(() -> screen() instanceof FragmentList);
        assertEquals(title, text(screen().getView(), R.id.tv_title));
        RecyclerView list = screen().getView().findViewById(R.id.rv_list);
        assertEquals(rows, count(list));
        waitFor(() -> row(list, 0) != null);
        return list;
    }

    @Test
    public void genresShowTheirTrackCountsAndOpenTheirSongs() {
        RecyclerView genres = openList(3, "GENRES", 3);
        assertEquals("House", text(row(genres, 0), R.id.tv_title));
        // Both singular and plural are pinned: row 0 has three tracks, and row 2 has one, so it
        // reads "1 track".
        assertEquals("3 tracks", text(row(genres, 0), R.id.tv_count));
        assertEquals("1 track", text(row(genres, 2), R.id.tv_count));

        tap(genres, 1);
        assertEquals(FragmentSingleGenre.class, screen().getClass());
        assertEquals("Salsa", text(screen().getView(), R.id.tv_single_album_name));
        RecyclerView songs = screen().getView().findViewById(R.id.rv_in_genre_fragment);
        // The genre screen loads its songs separately, so the test waits for the first name before
        // it reads the second name and the count.
        waitFor(() -> "Paper Moon".equals(songName(songs, 0)));
        assertEquals("Brisa", songName(songs, 1));
        assertEquals(2, count(songs));
    }

    @Test
    public void eventsShowTheirDatesAndOpenOneEvent() {
        RecyclerView events = openList(4, "EVENTS", 2);
        assertEquals("Summer Opening", text(row(events, 0), R.id.tv_events_heading_dj1));
        // The list shows an event's date as month name, day, comma, year and time, while the
        // single-event screen shows it as year-month-day; both forms are checked.
        assertEquals("May 09,2026 at 8:00 PM", text(row(events, 0), R.id.date));
        assertEquals("Plaza Mayor 12", text(row(events, 1), R.id.tv_events_address_dj2));

        // Tapping row 1 opens the second event, which has the same address as the list row checked
        // above.
        tap(events, 1);
        assertEquals(FragmentSingleEvent.class, screen().getClass());
        View root = screen().getView();
        assertEquals("Salsa Night", text(root, R.id.tv_event_title));
        assertEquals("2026-06-21 at 9:30 PM", text(root, R.id.date));
        assertEquals("Plaza Mayor 12", text(root, R.id.tv_event_address));

        // the event replaced the whole back stack: back leads home
        root.findViewById(R.id.btn_menu).performClick();
        // Back is checked only after queued work has run.
        idle();
        assertNull(screen());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_fragments_header).getVisibility());
    }

    @Test
    public void galleryOpensTheSliderAtTheTappedImageAndItsArrowsMoveIt() {
        RecyclerView images = openList(5, "GALLERY", 3);
        // The click goes to the row's image view, and idle() lets the dialog appear before
        // ShadowDialog reads it.
        row(images, 1).findViewById(R.id.iv_gallery_image).performClick();
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView slider = dialog.findViewById(R.id.rv_image_gallery);
        LinearLayoutManager pages = (LinearLayoutManager) slider.getLayoutManager();
        assertEquals(3, count(slider));
        // The last visible position serves as the current page, and it must first reach 1, the
        // tapped image.
        waitFor(() -> pages.findLastVisibleItemPosition() == 1);

        // Right moves the page from 1 to 2, then left twice goes back to 1 and 0; each move is
        // awaited before the next click.
        dialog.findViewById(R.id.iv_right).performClick();
        waitFor(() -> pages.findLastVisibleItemPosition() == 2);
        dialog.findViewById(R.id.iv_left).performClick();
        waitFor(() -> pages.findLastVisibleItemPosition() == 1);
        dialog.findViewById(R.id.iv_left).performClick();
        waitFor(() -> pages.findLastVisibleItemPosition() == 0);
    }
}
