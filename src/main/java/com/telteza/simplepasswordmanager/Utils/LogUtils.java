/*
 * Writes the message to standard output through System.out.println.
 */
package com.telteza.simplepasswordmanager.Utils;

public class LogUtils {

    public static void printf(String msg) {
        System.out.println(msg);
    }
}
