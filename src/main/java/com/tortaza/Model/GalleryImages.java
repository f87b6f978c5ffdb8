/*
 * Holds a single image string; no constructor or setter here assigns it.
 */
package com.tortaza.Model;

public class GalleryImages {
    private String image;

    public String getImage() {
        return image;
    }
}
