/*
 * Holds one favourite song. With no @SerializedName, Gson fills each field only from a JSON key
 * with exactly the same name, such as song_url.
 */
package com.tortaza.Model;

/**
 * A favourite song, read with Gson. AdapterMyFav reads the name, URL, artist and likes under two
 * names each.
 */
public class GsonFavDjsSongs2 {
    /**
     * Identifies the favourite entry itself, separate from song_id, which identifies the song.
     */
    private String fav_id;
    private String song_id;
    private String song_name;
    private String song_url;
    private String image;
    private String artist_name;
    private String song_time;
    /**
     * Likes are kept as strings, and the setters let the screen change the status and count after
     * a like without reloading.
     */
    private String like_status;
    private String total_likes;
    private String nowPlaying;

    public String getFav_id() {
        return fav_id;
    }

    public String getSong_id() {
        return song_id;
    }

    public String getName() {
        return song_name;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getUrl() {
        return song_url;
    }

    public String getSong_url() {
        return song_url;
    }

    public String getImage() {
        return image;
    }

    public String getArtists_name() {
        return artist_name;
    }

    /**
     * Returns the raw song_time string; Utils.strToMilli can turn an "mm:ss" value into
     * milliseconds.
     */
    public String getDuration() {
        return song_time;
    }

    public String getLike_status() {
        return like_status;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }

    public String getTotle_like() {
        return total_likes;
    }

    public void setTotle_like(String total_likes) {
        this.total_likes = total_likes;
    }

    public String getNowPlaying() {
        return nowPlaying;
    }

    public void setNowPlaying(String nowPlaying) {
        this.nowPlaying = nowPlaying;
    }
}
