/*
 * Robolectric tests of song playback: tapping a song in a DJ's, a genre's or an artist's list, the
 * row's playing mark, the player bar's texts, moving on to the next song, and pause and resume on
 * a repeated tap. Before each test ShadowMediaPlayer is told the length of four song URLs; each
 * test then moves the main looper's clock to make a song progress or end. The MediaController
 * singleton's private mediaPlayer field is read by reflection to check whether audio is really
 * playing.
 */
package com.tortaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Fragments.FragmentFeaturedArtist;
import com.tortaza.Manager.MediaController;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class PlaybackTest extends AppTest {

    private static final String SONGS = "http://mobileapps.example/dj/uploads/songs/";

    /** The device holds these files: Night Drive 03:25, Calle Sol 03:47, Brisa 05:02. */
    @Before
    public void holdSongs() {
        addSong("night-drive.mp3", 205);
        addSong("calle-sol.mp3", 227);
        addSong("brisa.mp3", 302);
        // Paper Moon lasts 178 s (02:58) and is the first song of the genre opened in the genre
        // test.
        addSong("paper-moon.mp3", 178);
    }

    static void addSong(String file, int seconds) {
        // MediaInfo takes the duration in milliseconds, so 205 s becomes 205000; the second
        // argument is the preparation delay, here none.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONGS + file), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
    }

    private static MediaPlayer player() {
        // Reads the controller's private field by name, so renaming mediaPlayer breaks this
        // helper.
        return ReflectionHelpers.getField(MediaController.getInstance(), "mediaPlayer");
    }

    private static boolean marked(RecyclerView songs, int position) {
        View row = row(songs, position);
        // A row that is not laid out counts as unmarked instead of failing, so waitFor can poll
        // marked().
        if (row == null) return false;
        ImageView mark = row.findViewById(R.id.img_smallgif);
        // a mark without an image can't be seen
        return mark.getVisibility() == View.VISIBLE && mark.getDrawable() != null;
    }

    private RecyclerView openSongs(int menu, int songsId, String firstSong) {
        openMenu(menu);
        RecyclerView songs = screen().getView().findViewById(songsId);
        // Row 0 showing firstSong proves that the list has loaded.
        waitFor(() -> firstSong.equals(songName(songs, 0)));
        return songs;
    }

    @Test
    public void aTappedDjSongPlaysIsMarkedAndTheNextFollowsWhenItEnds() {
        // Entry 2 lists a DJ's songs in rv_album, starting with Night Drive.
        RecyclerView songs = openSongs(2, R.id.rv_album, "Night Drive");
        tap(songs, 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_player).getVisibility());
        waitFor(() -> marked(songs, 0));
        assertTrue(player().isPlaying());
        assertEquals("Night Drive", text(activity.findViewById(R.id.ll_player), R.id.tv_player_song));
        assertEquals("Nora Vale", text(activity.findViewById(R.id.ll_player), R.id.tv_player_artist));

        // Night Drive lasts 205 s, so 206 s of looper time passes its end, and row 1, Calle Sol,
        // must then be the one playing and marked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(206));
        waitFor(() -> marked(songs, 1));
        assertFalse(marked(songs, 0));
        assertEquals("Calle Sol", MediaController.getInstance().getPlayingSongDetail().getS_name());
        assertEquals("Calle Sol", text(activity.findViewById(R.id.ll_player), R.id.tv_player_song));
        // the playing song's progress follows the player
        int progress = MediaController.getInstance().getPlayingSongDetail().audioProgressSec;
        // After 30 more seconds audioProgressSec must be exactly p + 30 if it was p; Calle Sol's
        // 227 s leaves room for that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(progress + 30, MediaController.getInstance().getPlayingSongDetail().audioProgressSec);
    }

    @Test
    public void aTapOnTheMarkedSongInAGenreOnlyShowsThePlayer() {
        // Entry 3 is the genre list, and its row 1 opens the genre whose first song is Paper Moon.
        openMenu(3);
        waitFor(() -> screen() != null);
        RecyclerView genres = screen().getView().findViewById(R.id.rv_list);
        waitFor(() -> row(genres, 1) != null);
        tap(genres, 1);
        RecyclerView songs = screen().getView().findViewById(R.id.rv_in_genre_fragment);
        waitFor(() -> "Paper Moon".equals(songName(songs, 0)));

        tap(songs, 0);
        waitFor(() -> marked(songs, 0));
        assertEquals("Paper Moon", text(activity.findViewById(R.id.ll_player), R.id.tv_player_song));

        // A second tap on the marked song must neither pause nor stop it: the player keeps playing
        // and is not paused.
        tap(songs, 0);
        assertTrue(player().isPlaying());
        assertFalse(MediaController.getInstance().isAudioPaused());
    }

    @Test
    public void aTapOnThePlayingSongThatIsNotMarkedPausesIt() {
        // openSongs waits for the first screen's list, then the gallery's selected item is clicked
        // to show that artist's songs in rv_featured_djs_song.
        openSongs(0, R.id.rv_album, "Night Drive");
        android.widget.Gallery gallery = screen().getView().findViewById(R.id.gallery);
        gallery.performItemClick(gallery.getSelectedView(), 0, 0);
        idle();
        // one artist's songs do not mark the song playing
        RecyclerView songs = screen().getView().findViewById(R.id.rv_featured_djs_song);
        waitFor(() -> "Night Drive".equals(songName(songs, 0)));

        tap(songs, 0);
        waitFor(() -> player().isPlaying());
        assertFalse(marked(songs, 0));

        // Because the playing song is not marked here, a second tap pauses it instead of only
        // showing the player as in the genre test.
        tap(songs, 0);
        assertFalse(player().isPlaying());
        assertTrue(MediaController.getInstance().isAudioPaused());

        // A third tap resumes, and playing is awaited rather than checked at once.
        tap(songs, 0);
        waitFor(() -> player().isPlaying());
    }
}
