/*
 * Checks the favourites screen on top of AppTest's running app. Each test opens menu entry 6 and
 * waits for the first row to bind, then taps rows and their buttons and reads back views, dialogs,
 * toasts, intents and MediaController state. Actions that hit the network are awaited with
 * waitFor, and local clicks are followed by idle so posted work runs.
 */
package com.tortaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Fragments.FragmentMyFav;
import com.tortaza.Manager.MediaController;
import com.tortaza.utility.BufferData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FavouritesTest extends AppTest {

    private RecyclerView favourites;

    @Before
    public void openFavourites() {
        // Position 6 of the menu opens FragmentMyFav; the class check fails at once if the menu
        // order changes.
        openMenu(6);
        assertEquals(FragmentMyFav.class, screen().getClass());
        favourites = screen().getView().findViewById(R.id.rv_my_fav);
        // Waiting on the first row's song name ensures the favourites have loaded and the list is
        // laid out before any test touches a row.
        waitFor(() -> "Night Drive".equals(songName(favourites, 0)));
    }

    /**
     * The header text joins the count with the word Tracks, so two favourites show "2 Tracks".
     */
    private String tracks() {
        return text(screen().getView(), R.id.tv_name);
    }

    /** The newest dialog that holds the view: a loader may have opened after it. */
    private static Dialog dialogWith(int id) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scans from the last shown dialog backwards, so the newest dialog holding the id wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog");
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // idle drains the main looper so that handlers and dialogs opened by the click exist
        // before the next step.
        idle();
    }

    @Test
    public void theListShowsTheFavouritesAndTheirCount() {
        assertEquals("2 Tracks", tracks());
        assertEquals("Calle Sol", songName(favourites, 1));
        assertEquals("Tomas Reyes", text(row(favourites, 1), R.id.tv_artist_name));
        assertEquals("03:47", text(row(favourites, 1), R.id.tv_duration));
    }

    @Test
    public void aTappedFavouritePlaysBehindTheLoaderAndIsMarked() {
        // Called before the tap, with 227 matching the row's 03:47 in seconds.
        PlaybackTest.addSong("calle-sol.mp3", 227);
        ProgressDialog loader = BufferData.getInstance().getUniversalProgressLoader();
        row(favourites, 1).findViewById(R.id.ll_main).performClick();
        // The loader is already showing right after the click, before preparation has finished.
        assertTrue(loader.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_player).getVisibility());

        // The row's img_smallgif becoming visible marks that playback has started.
        waitFor(() -> row(favourites, 1).findViewById(R.id.img_smallgif).getVisibility() == View.VISIBLE);
        assertEquals("Calle Sol", MediaController.getInstance().getPlayingSongDetail().getS_name());
        assertEquals("Calle Sol", text(activity.findViewById(R.id.ll_player), R.id.tv_player_song));
        // The loader is gone because MediaController's prepared callback dismisses it.
        assertTrue(!loader.isShowing());
    }

    @Test
    public void likeThenUnlikeUpdatesTheCountAndColour() {
        // The same TextView is kept across both clicks, so the test checks that the row updates in
        // place.
        TextView likes = row(favourites, 0).findViewById(R.id.tv_fav_like_count);
        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        int white = ContextCompat.getColor(activity, R.color.white);
        assertEquals("1", likes.getText().toString());
        assertEquals(white, likes.getCurrentTextColor());

        row(favourites, 0).findViewById(R.id.rl_fav_like).performClick();
        // The first tap raises the count from 1 to 2 and switches it to the accent colour; the
        // second tap returns it to 1 and white.
        waitFor(() -> likes.getText().toString().equals("2"));
        assertEquals(accent, likes.getCurrentTextColor());

        row(favourites, 0).findViewById(R.id.rl_fav_like).performClick();
        waitFor(() -> likes.getText().toString().equals("1"));
        assertEquals(white, likes.getCurrentTextColor());
    }

    @Test
    public void shareOffersTheSongsNameUrlAndArtist() {
        row(favourites, 1).findViewById(R.id.rl_fav_share).performClick();
        // The click starts a chooser, and the real share intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Song Name: Calle Sol"));
        assertTrue(text, text.contains("Song Url: http://mobileapps.example/dj/uploads/songs/calle-sol.mp3"));
        assertTrue(text, text.contains("Artist Name: Tomas Reyes"));
    }

    @Test
    public void aCommentAddedShowsInTheListAndAnEmptyOneIsNotSent() {
        row(favourites, 0).findViewById(R.id.rl_fav_comment).performClick();
        Dialog comments = dialogWith(R.id.rv_commentList);
        RecyclerView list = comments.findViewById(R.id.rv_commentList);
        // The first favourite already has one comment before anything is sent.
        waitFor(() -> count(list) == 1);
        EditText edit = comments.findViewById(R.id.edt_comment);

        edit.setText("   ");
        click(comments, R.id.tv_send);
        // A whitespace-only comment is neither sent nor cleared: the field keeps its three spaces.
        assertEquals("   ", edit.getText().toString());
        edit.setText("Lovely bassline");
        click(comments, R.id.tv_send);
        // The new comment lands after the existing one, at position 1, once the list has laid out
        // again.
        waitFor(() -> count(list) == 2 && row(list, 1) != null);
        assertEquals("Lovely bassline", text(row(list, 1), R.id.tv_comment));
        assertEquals("Great track", text(row(list, 0), R.id.tv_comment));
    }

    @Test
    public void aNewPlaylistIsCreatedAndTheSongAddedToIt() {
        row(favourites, 1).findViewById(R.id.iv_fav_option_menu).performClick();
        click(dialogWith(R.id.tv_custom_dilog_add_playlist), R.id.tv_custom_dilog_add_playlist);
        click(dialogWith(R.id.tv_custom_dilog_new_playlist), R.id.tv_custom_dilog_new_playlist);

        Dialog create = dialogWith(R.id.btn_dialog_create_playlist);
        click(create, R.id.btn_dialog_create_playlist);
        EditText name = create.findViewById(R.id.et_dialog_create_playlist);
        // Submitting an empty name puts an error on the field and leaves the dialog open.
        assertEquals("Please Enter Playlist Name", name.getError().toString());
        assertTrue(create.isShowing());

        name.setText("Gym");
        click(create, R.id.btn_dialog_create_playlist);
        waitFor(() -> "Playlist Created".equals(ShadowToast.getTextOfLatestToast()));
        Dialog existing = dialogWith(R.id.rv_existing_playlist);
        RecyclerView playlists = existing.findViewById(R.id.rv_existing_playlist);
        // After creation, the existing-playlist dialog lists two playlists: the earlier one at 0
        // and the new one at 1.
        waitFor(() -> count(playlists) == 2 && row(playlists, 1) != null);
        assertEquals("Road Trip", text(row(playlists, 0), R.id.tv_playlist_name));

        row(playlists, 1).performClick();
        waitFor(() -> "Song added to Gym".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!existing.isShowing());
    }

    @Test
    public void removeTakesTheSongOffAndTheCountFollows() {
        row(favourites, 0).findViewById(R.id.iv_fav_option_menu).performClick();
        click(dialogWith(R.id.tv_custom_dilog_remove_from_fav), R.id.tv_custom_dilog_remove_from_fav);
        // The header count drops from 2 to 1, and the list shrinks with it.
        waitFor(() -> "1 Tracks".equals(tracks()));
        assertEquals(1, count(favourites));
        waitFor(() -> "Calle Sol".equals(songName(favourites, 0)));
        assertEquals("Removed Successfully", ShadowToast.getTextOfLatestToast());

        // the row left acts on its own song: unlike Calle Sol, which the user likes
        TextView likes = row(favourites, 0).findViewById(R.id.tv_fav_like_count);
        // A stale row would still show the removed song's count of 1; 2 shows it has rebound to
        // the remaining song.
        assertEquals("2", likes.getText().toString());
        row(favourites, 0).findViewById(R.id.rl_fav_like).performClick();
        waitFor(() -> likes.getText().toString().equals("1"));

        // and a tap plays its own song
        PlaybackTest.addSong("calle-sol.mp3", 227);
        row(favourites, 0).findViewById(R.id.ll_main).performClick();
        // Waits until the click has handed a song to MediaController.
        waitFor(() -> MediaController.getInstance().getPlayingSongDetail() != null);
        assertEquals("Calle Sol", MediaController.getInstance().getPlayingSongDetail().getS_name());
    }
}
