/*
 * An event read from JSON: its title, address, start, time and image, all kept as raw strings with
 * no parsing.
 */
package com.tortaza.Model;

public class GsonGetEvents2 {
    private String title;
    private String address;
    private String start;
    private String time;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getStart() {
        return start;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }
}
