package com.tortaza.Model;

import com.google.gson.annotations.SerializedName;

/**
 * An artist, DJ or category. The genre list reads categories with Gson, which fills the banner
 * image and the song count too.
 */
public class PojoAlbum {
    @SerializedName("category_id")
    private String genres_id;
    @SerializedName("category_name")
    private String genres_name;
    private String image;
    private String insta_url;
    private String banner_image;
    @SerializedName("total_songs")
    private String total_genres;

    public PojoAlbum(String genres_id, String genres_name, String image, String insta_url) {
        this.genres_id = genres_id;
        this.genres_name = genres_name;
        this.image = image;
        this.insta_url = insta_url;
    }

    public String getGenres_id() {
        return genres_id;
    }

    public String getGenres_name() {
        return genres_name;
    }

    public String getImage() {
        return image;
    }

    public String getInsta_url() {
        return insta_url;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public String getTotal_genres() {
        return total_genres;
    }
}
