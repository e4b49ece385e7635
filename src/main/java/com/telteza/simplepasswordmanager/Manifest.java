/*
 * Holds the app's fully qualified C2D_MESSAGE permission name as a string constant.
 */
package com.telteza.simplepasswordmanager;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.telteza.simplepasswordmanager.permission.C2D_MESSAGE";
    }
}
