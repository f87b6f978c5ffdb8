/*
 * Pairs a user id with comment text; both are fixed at construction and read through getters.
 */
package com.tortaza.Model;

public class GsonComment2 {
    private String u_id;
    private String comment;

    public GsonComment2(String u_id, String comment) {
        this.u_id = u_id;
        this.comment = comment;
    }

    public String getU_id() {
        return u_id;
    }

    public String getComment() {
        return comment;
    }
}
