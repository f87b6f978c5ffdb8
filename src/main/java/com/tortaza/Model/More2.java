/*
 * The same pairing as More, but with the image held as a string; both are fixed at construction.
 */
package com.tortaza.Model;

public class More2 {
    private String title;
    private String image;

    public More2(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
