/*
 * Response envelope for the playlist list: status and message strings beside the list of
 * playlists, which Gson leaves null if absent.
 */
package com.tortaza.Model;

import java.util.ArrayList;

public class GsonGetPlaylist1 {
    private String status;
    private String msg;
    private ArrayList<GsonGetPlaylist2> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<GsonGetPlaylist2> getData() {
        return data;
    }
}
