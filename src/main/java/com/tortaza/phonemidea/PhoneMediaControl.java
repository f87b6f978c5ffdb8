package com.tortaza.phonemidea;

public class PhoneMediaControl {

    /**
     * Which list a song was loaded for.
     */
    public enum SonLoadFor {
        All
    }
}
