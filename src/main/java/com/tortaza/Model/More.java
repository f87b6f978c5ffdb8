/*
 * A title paired with an image held as an int, both fixed at construction.
 */
package com.tortaza.Model;

public class More {
    private String title;
    private int image;

    public More(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
