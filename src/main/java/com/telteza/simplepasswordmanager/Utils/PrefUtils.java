/*
 * Every value lives in one private preferences file, with one key per save/get pair. Writes use
 * apply(), which updates the in-memory copy at once and writes to disk later, so a read right
 * after a save sees the new value. The group list comes back as raw text for callers to parse,
 * while the password list comes back already parsed. Read defaults differ: the selected group is
 * 1, the first-open flag is true, the lock and selected password are null, and the backup mail and
 * date are empty.
 */
package com.telteza.simplepasswordmanager.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telteza.simplepasswordmanager.Object.AppLockObject;
import com.telteza.simplepasswordmanager.Object.PasswordObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's SharedPreferences. Groups and passwords are kept as JSON array text, objects as Gson
 * JSON.
 */
public class PrefUtils {

    /**
     * Renaming the file leaves all saved data behind under the old name.
     */
    private static final String PREF_NAME = "password_manager_pref";
    /**
     * Renaming any key makes the value saved under the old key unreachable.
     */
    private static final String GROUP_LIST = "group_list";
    private static final String PASSWORD_LIST = "password_list";
    private static final String SELECTED_GROUP_ID = "selected_group_id";
    private static final String FIRST_TIME_APP_OPEN = "first_time_app_open";
    private static final String APP_LOCK = "app_lock";
    private static final String SELECTED_PASSWORD = "selected_password";
    private static final String BACK_UP_MAIL_ID = "back_up_mail_id";
    private static final String BACK_UP_DATE_TIME = "back_up_date_time";
    /**
     * These two are field names inside the backup JSON, not preference keys. Renaming one stops
     * setDataFromBackUp from reading earlier backups.
     */
    private static final String BACK_UP_GROUPS = "groups";
    private static final String BACK_UP_PASSWORDS = "passwords";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the text as given with no check; callers pass JSONArray.toString().
     */
    public static void saveGroupList(Context context, String groupList) {
        getPref(context).edit().putString(GROUP_LIST, groupList).apply();
    }

    /**
     * Returns "[]" when nothing is saved. Callers build a JSONArray from it and must handle the
     * JSONException thrown for bad text.
     */
    public static String getGroupArray(Context context) {
        return getPref(context).getString(GROUP_LIST, "[]");
    }

    /**
     * Stores the text as given with no check.
     */
    public static void savePasswordList(Context context, String passwordList) {
        getPref(context).edit().putString(PASSWORD_LIST, passwordList).apply();
    }

    /**
     * An unreadable list gives an empty array.
     */
    public static JSONArray getPasswordArray(Context context) {
        try {
            return new JSONArray(getPref(context).getString(PASSWORD_LIST, "[]"));
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * DeleteGroup always resets this to 1.
     */
    public static void saveSelectedGroupId(Context context, long groupId) {
        getPref(context).edit().putLong(SELECTED_GROUP_ID, groupId).apply();
    }

    public static long getSelectedGroupId(Context context) {
        // Returns 1 when nothing is saved.
        return getPref(context).getLong(SELECTED_GROUP_ID, 1);
    }

    public static void setIsFirstTimeAppOpen(Context context, boolean isFirstTime) {
        getPref(context).edit().putBoolean(FIRST_TIME_APP_OPEN, isFirstTime).apply();
    }

    public static boolean isFirstTimeAppOpen(Context context) {
        // Stays true until setIsFirstTimeAppOpen(false) is saved.
        return getPref(context).getBoolean(FIRST_TIME_APP_OPEN, true);
    }

    public static void saveAppLock(Context context, AppLockObject appLockObject) {
        getPref(context).edit().putString(APP_LOCK, getJsonFromObject(appLockObject, AppLockObject.class)).apply();
    }

    /**
     * Null until a lock is saved.
     */
    public static AppLockObject getAppLockObject(Context context) {
        // The null default is what tells LogInActivity that no lock was ever saved.
        String json = getPref(context).getString(APP_LOCK, null);
        return json == null ? null : (AppLockObject) getObjectFromJson(json, AppLockObject.class);
    }

    /**
     * Replaces any earlier selection; ShowPasswordDialog writes it just before opening the edit
     * screen.
     */
    public static void saveSelectedPasswordObject(Context context, PasswordObject passwordObject) {
        getPref(context).edit().putString(SELECTED_PASSWORD, getJsonFromObject(passwordObject, PasswordObject.class)).apply();
    }

    public static PasswordObject getSelectedPasswordObject(Context context) {
        String json = getPref(context).getString(SELECTED_PASSWORD, null);
        return json == null ? null : (PasswordObject) getObjectFromJson(json, PasswordObject.class);
    }

    public static void saveBackUpMailId(Context context, String mailId) {
        getPref(context).edit().putString(BACK_UP_MAIL_ID, mailId).apply();
    }

    public static String getBackUpMailId(Context context) {
        // Returns an empty string when unset.
        return getPref(context).getString(BACK_UP_MAIL_ID, "");
    }

    public static void saveBackUpDateTime(Context context, String dateTime) {
        getPref(context).edit().putString(BACK_UP_DATE_TIME, dateTime).apply();
    }

    public static String getBackUpDateTime(Context context) {
        // Returns an empty string when unset.
        return getPref(context).getString(BACK_UP_DATE_TIME, "");
    }

    public static String getJsonFromObject(Object object, Class<?> type) {
        // Passing the class makes Gson serialize by that type's fields. A new Gson is built on
        // every call.
        return new Gson().toJson(object, type);
    }

    public static Object getObjectFromJson(String json, Class<?> type) {
        // Callers cast the result to the type they passed. Gson throws an unchecked exception for
        // malformed JSON.
        return new Gson().fromJson(json, type);
    }

    /**
     * One JSON text holding the groups and the passwords; setDataFromBackUp puts it back. Null
     * when the stored lists can't be read.
     */
    public static String getDataForBackUp(Context context) {
        try {
            // The result looks like {"groups":[...],"passwords":[...]}, with each array copied
            // from the stored lists.
            JSONObject data = new JSONObject();
            // Group text that can't be parsed throws here and makes the method return null. The
            // password list never throws, because getPasswordArray falls back to an empty array.
            data.put(BACK_UP_GROUPS, new JSONArray(getGroupArray(context)));
            data.put(BACK_UP_PASSWORDS, getPasswordArray(context));
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the stored groups and passwords with those of a getDataForBackUp text. A text
     * that can't be read changes nothing.
     */
    public static void setDataFromBackUp(Context context, String backUpData) {
        try {
            // Both arrays are read before either save. A text missing either key therefore throws
            // before anything is written.
            JSONObject data = new JSONObject(backUpData);
            String groups = data.getJSONArray(BACK_UP_GROUPS).toString();
            String passwords = data.getJSONArray(BACK_UP_PASSWORDS).toString();
            // Two separate apply() writes, groups first and then passwords.
            saveGroupList(context, groups);
            savePasswordList(context, passwords);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
