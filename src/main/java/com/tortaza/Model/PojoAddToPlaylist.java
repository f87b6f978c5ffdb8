/*
 * Carries the user id, song id, playlist id and playlist name for adding a song to a playlist. All
 * four are fixed at construction, and all but user_id have getters.
 */
package com.tortaza.Model;

public class PojoAddToPlaylist {
    private String user_id;
    private String song_id;
    private String playlist_id;
    private String playlist_name;

    public PojoAddToPlaylist(String user_id, String song_id, String playlist_id, String playlist_name) {
        this.user_id = user_id;
        this.song_id = song_id;
        this.playlist_id = playlist_id;
        this.playlist_name = playlist_name;
    }

    public String getSong_id() {
        return song_id;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }
}
