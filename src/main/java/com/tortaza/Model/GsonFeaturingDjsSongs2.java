/*
 * Holds one song of a featured artist or DJ. It is either built with all nine values at once or
 * filled by Gson from keys that match the field names.
 */
package com.tortaza.Model;

public class GsonFeaturingDjsSongs2 {
    private String song_id;
    private String song_name;
    private String song_url;
    private String image;
    private String like_status;
    private String total_likes;
    private String song_time;
    private String artist_name;
    private String nowPlaying;

    /**
     * All nine arguments are strings, so swapping two of them still compiles; the order must match
     * the parameter list.
     */
    public GsonFeaturingDjsSongs2(String song_id, String song_name, String song_url, String image, String like_status,
                                  String total_likes, String song_time, String artist_name, String nowPlaying) {
        this.song_id = song_id;
        this.song_name = song_name;
        this.song_url = song_url;
        this.image = image;
        this.like_status = like_status;
        this.total_likes = total_likes;
        this.song_time = song_time;
        this.artist_name = artist_name;
        this.nowPlaying = nowPlaying;
    }

    public String getSong_id() {
        return song_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getUrl() {
        return song_url;
    }

    public String getImage() {
        return image;
    }

    public String getLike_status() {
        return like_status;
    }

    public String getTotal_likes() {
        return total_likes;
    }

    public String getSong_time() {
        return song_time;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public String getNowPlaying() {
        return nowPlaying;
    }

    /**
     * Only nowPlaying can change after construction; the other eight fields have no setters.
     */
    public void setNowPlaying(String nowPlaying) {
        this.nowPlaying = nowPlaying;
    }
}
