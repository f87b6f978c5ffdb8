/*
 * Checks the three gallery screens reached from menu entries 0 to 2, plus the artist songs screen.
 * Each gallery screen opens with its title shown and the shared header hidden, and loads the first
 * entry's songs. Selecting another gallery entry then reloads the song list.
 */
package com.tortaza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;

import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Fragments.FragmentFeaturedArtist;
import com.tortaza.Fragments.FragmentFeaturedArtist1;
import com.tortaza.Fragments.FragmentFeaturedArtistSongs;
import com.tortaza.Fragments.FragmentFeaturedDjs;

import org.junit.Test;

public class FeaturedScreensTest extends AppTest {

    /** Opens a Gallery screen and checks the first entry's songs, then another entry's. */
    private Gallery checkGalleryScreen(int menu, Class<?> screenClass, String title, int entries,
                                       String firstSong, int other, String otherFirstSong) {
        openMenu(menu);
        assertEquals(screenClass, screen().getClass());
        View root = screen().getView();
        assertEquals(title, text(root, R.id.tv_title));
        // These screens hide the activity's common header.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_fragments_header).getVisibility());
        Gallery gallery = root.findViewById(R.id.gallery);
        RecyclerView songs = root.findViewById(R.id.rv_album);
        // The first row's song name signals that the default entry's songs have loaded.
        waitFor(() -> firstSong.equals(songName(songs, 0)));
        assertEquals(entries, gallery.getAdapter().getCount());

        // Selecting another entry must replace the list; the wait times out if row 0 keeps the old
        // song.
        gallery.setSelection(other);
        waitFor(() -> otherFirstSong.equals(songName(songs, 0)));
        return gallery;
    }

    @Test
    public void featuredArtistsShowTheSelectedArtistsSongs() {
        checkGalleryScreen(0, FragmentFeaturedArtist.class, "FEATURED ARTIST", 2, "Night Drive", 1, "Calle Sol");
        RecyclerView songs = screen().getView().findViewById(R.id.rv_album);
        assertEquals(3, count(songs));
    }

    @Test
    public void musicCategoriesShowTheSelectedCategorysSongs() {
        checkGalleryScreen(1, FragmentFeaturedArtist1.class, "MUSIC CATEGORIES", 3, "Night Drive", 2, "Blue Hour");
        assertEquals(1, count(screen().getView().findViewById(R.id.rv_album)));
    }

    @Test
    public void featuredDjsShowTheSelectedDjsSongs() {
        checkGalleryScreen(2, FragmentFeaturedDjs.class, "FEATURED DJS", 2, "Night Drive", 1, "Low Tide");
        assertEquals(3, count(screen().getView().findViewById(R.id.rv_album)));
    }

    @Test
    public void tappingAnArtistOpensItsSongsAndInstagram() {
        Gallery gallery = checkGalleryScreen(0, FragmentFeaturedArtist.class, "FEATURED ARTIST", 2, "Night Drive", 1, "Calle Sol");
        // Clicking the selected entry at position 1 opens the songs screen for that artist.
        gallery.performItemClick(gallery.getSelectedView(), 1, 1);
        idle();

        assertEquals(FragmentFeaturedArtistSongs.class, screen().getClass());
        View root = screen().getView();
        assertEquals("Tomas Reyes", text(root, R.id.tv_single_album_name));
        RecyclerView songs = root.findViewById(R.id.rv_featured_djs_song);
        // The song list loads asynchronously, so the count is awaited before row 0 is read.
        waitFor(() -> count(songs) == 3);
        assertEquals("Calle Sol", songName(songs, 0));

        root.findViewById(R.id.iv_instagram).performClick();
        // The link icon starts an ACTION_VIEW intent whose data is the artist's stored link.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://instagram.example/tomasreyes", intent.getDataString());
    }
}
