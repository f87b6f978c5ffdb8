/*
 * One playlist from the playlist list response: its id and display name.
 */
package com.tortaza.Model;

public class GsonGetPlaylist2 {
    private String playlist_id;
    private String playlist_name;

    public String getPlaylist_id() {
        return playlist_id;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }
}
