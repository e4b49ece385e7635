package com.telteza.simplepasswordmanager.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utility {

    private static final String ID_PREF = "id_pref";
    private static final String LAST_ID = "last_id";

    /**
     * Gives an id never given before on this device. It is at least the current time in
     * milliseconds, so it does not repeat the ids of entries restored from another device either.
     */
    public static long generateNewPasswordId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(ID_PREF, Context.MODE_PRIVATE);
        long id = Math.max(pref.getLong(LAST_ID, 0) + 1, System.currentTimeMillis());
        pref.edit().putLong(LAST_ID, id).apply();
        return id;
    }

    /**
     * The date comes before "at", which DrawerAdapter splits on.
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("dd MMM yyyy 'at' hh:mm a", Locale.ENGLISH).format(new Date());
    }
}
