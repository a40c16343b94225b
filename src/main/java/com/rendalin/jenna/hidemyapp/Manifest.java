/*
 * Holds the name of a custom message permission as a string constant.
 */
package com.rendalin.jenna.hidemyapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.example.apphider.permission.C2D_MESSAGE"; 
    }
}
