/*
 * Describes a song for MediaController: name, duration, URL, image, artist and id are fixed at
 * construction, and a mutable playback position is added.
 */
package com.tortaza.Model;

public class PojoSongForPlayer {
    private String s_name;
    private String s_duration;
    private String s_url;
    private String s_image;
    private String s_artist;
    private String s_id;
    /**
     * Whole seconds played. MediaController's poll writes it each second, and playAudio resets it
     * to 0 when the song starts.
     */
    public int audioProgressSec;

    public PojoSongForPlayer(String s_name, String s_duration, String s_url, String s_image, String s_artist, String s_id) {
        this.s_name = s_name;
        this.s_duration = s_duration;
        this.s_url = s_url;
        this.s_image = s_image;
        this.s_artist = s_artist;
        this.s_id = s_id;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_url() {
        return s_url;
    }

    public String getS_artist() {
        return s_artist;
    }
}
