/*
 * Keeps one app-wide MediaPlayer and plays songs from a copied playlist. playAudio releases any
 * earlier player, wires the prepared, completion and error listeners, then buffers asynchronously.
 * Once prepared, the song starts, the shared loader from BufferData is dismissed, and a
 * once-a-second progress poll begins on the main thread. When a song completes, its position in
 * the playlist picks the next one. The player, the playing song and the pause flag are shared
 * state, and all three are reset at the start of each playAudio.
 */
package com.tortaza.Manager;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.tortaza.Activities.HomeActivity;
import com.tortaza.Model.PojoSongForPlayer;
import com.tortaza.utility.BufferData;
import com.tortaza.utility.Utils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays a list of songs from a given one with android.media.MediaPlayer, each next one when the
 * previous ends.
 */
public class MediaController {
    /**
     * Created on the first getInstance call and then kept, so every caller sees the same player
     * state.
     */
    private static MediaController Instance;

    private MediaPlayer mediaPlayer;
    private ArrayList<PojoSongForPlayer> playlist = new ArrayList<>();
    private PojoSongForPlayer playingSong;
    private boolean isPaused;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main looper. It reads the position in milliseconds and stores whole seconds, so
     * 65,432 ms gives 65, then reschedules itself. It stops once the player or the song is null,
     * or once its callbacks are removed.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && playingSong != null) {
                playingSong.audioProgressSec = mediaPlayer.getCurrentPosition() / 1000;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static MediaController getInstance() {
        if (Instance == null) {
            Instance = new MediaController();
        }
        return Instance;
    }

    public PojoSongForPlayer getPlayingSongDetail() {
        return playingSong;
    }

    /**
     * Matches by URL rather than by object, so a separate song object with the same URL counts as
     * playing.
     */
    public boolean isPlayingAudio(PojoSongForPlayer song) {
        return playingSong != null && song != null && playingSong.getS_url().equals(song.getS_url());
    }

    public boolean isAudioPaused() {
        return isPaused;
    }

    public void pauseAudio(PojoSongForPlayer song) {
        if (mediaPlayer != null && isPlayingAudio(song)) {
            mediaPlayer.pause();
            isPaused = true;
            handler.removeCallbacks(progressUpdater);
        }
    }

    public void setPlaylist(ArrayList<PojoSongForPlayer> songs, PojoSongForPlayer song, int loadFor, int position) {
        // The copy keeps later changes to the caller's list from affecting which song follows; the
        // given song plays even if it is not in songs.
        playlist = new ArrayList<>(songs);
        playAudio(song);
    }

    private void playAudio(final PojoSongForPlayer song) {
        release();
        playingSong = song;
        isPaused = false;
        song.audioProgressSec = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                closeLoader();
                handler.post(progressUpdater);
                HomeActivity.onSongStarted(song.getS_url());
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // indexOf relies on equals, which PojoSongForPlayer does not override, so only the
                // same object is found. A song missing from the list gives -1, so next is 0 and
                // playback stops. The last of three songs gives 3, equal to size, so there is no
                // wrap-around.
                int next = playlist.indexOf(song) + 1;
                if (next > 0 && next < playlist.size()) {
                    playAudio(playlist.get(next));
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Utils.getInstance().d("cannot play " + song.getS_url());
                closeLoader();
                // Returning true marks the error as handled, so MediaPlayer does not then call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(song.getS_url());
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            closeLoader();
        }
    }

    private void release() {
        // Callbacks are removed first so the poll never queries a released player.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void closeLoader() {
        ProgressDialog loader = BufferData.getInstance().getUniversalProgressLoader();
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }
}
