/*
 * Static helpers shared by the activity tests. They store data straight into PrefUtils, start
 * activities through Robolectric controllers, and run the main looper after each user step so
 * posted work finishes before asserting. home() keeps the controller of the last home screen it
 * built, and backToHome pauses and resumes that one. Dialog and toast helpers read the latest one
 * shown, so each must be called right after the step that shows it.
 */
package com.telteza.simplepasswordmanager.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telteza.simplepasswordmanager.Object.AppLockObject;
import com.telteza.simplepasswordmanager.Object.GroupObject;
import com.telteza.simplepasswordmanager.Object.PasswordObject;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The steps the tests share: the stored data they start from, and a user's taps and reads.
 */
class Steps {

    /**
     * The Robolectric application, used as the context for all stored preferences.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Saves a lock holding just the PIN, skipping the set-up screen.
     */
    static void lockWith(String pin) {
        AppLockObject lock = new AppLockObject();
        lock.setPassword(pin);
        PrefUtils.saveAppLock(app(), lock);
    }

    /**
     * Appends to the stored list, so entries stay in call order. The password is "secret-" plus
     * the id, so id "2" gives "secret-2", the text tests look for.
     */
    static PasswordObject storePassword(String id, String name, String userId, String groupId) throws Exception {
        PasswordObject password = new PasswordObject();
        password.setId(id);
        password.setName(name);
        password.setUser_id(userId);
        password.setPassword("secret-" + id);
        password.setGroupId(groupId);
        JSONArray array = PrefUtils.getPasswordArray(app());
        array.put(new JSONObject(PrefUtils.getJsonFromObject(password, PasswordObject.class)));
        PrefUtils.savePasswordList(app(), array.toString());
        return password;
    }

    /**
     * Appends after the groups already stored, so its position follows the groups present at the
     * time of the call.
     */
    static void storeGroup(String id, String name) throws Exception {
        GroupObject group = new GroupObject();
        group.setGroupId(id);
        group.setName(name);
        JSONArray array = new JSONArray(PrefUtils.getGroupArray(app()));
        array.put(new JSONObject(PrefUtils.getJsonFromObject(group, GroupObject.class)));
        PrefUtils.saveGroupList(app(), array.toString());
    }

    /**
     * Holds only the most recent home screen; backToHome acts on it, so it needs home() to have
     * run first.
     */
    private static ActivityController<HomeActivity> homeController;

    static HomeActivity home() {
        // setup takes the activity through create, start and resume.
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return homeController.get();
    }

    /** The home screen comes back to the front, as when another screen closes. */
    static void backToHome() {
        // Pausing and then resuming stands in for another screen closing, so the home screen's
        // resume code runs again.
        homeController.pause().resume();
        idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Builds a new instance from the intent each time; an earlier instance is not reused.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that the given one opened last, after checking which it is. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each recorded start can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if a different screen was opened.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        // idle after the click lets the click handler's posted work finish before the caller
        // asserts.
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text only, without a click or an idle.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        // The latest toast seen in the test, so an earlier toast is returned if the step showed
        // none.
        return ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog dialog() {
        // The latest dialog shown, cast to the support AlertDialog that the screens use.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void press(int button) {
        // idle after the press lets the dialog's handler finish.
        dialog().getButton(button).performClick();
        idle();
    }

    /** Types into the EditText that a group dialog holds and presses its positive button. */
    static void answerGroupDialog(String name) {
        // Group dialogs are searched from the window's root view, since the field's id is not
        // used.
        editText(dialog().getWindow().getDecorView()).setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Depth-first, in child order: returns the first EditText found, or null if the tree holds
     * none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row the list shows at a position, after a layout pass. */
    static View row(RecyclerView recyclerView, int position) {
        // An exact 1000 by 1000 measure and layout lets the list bind rows without a real screen;
        // only positions laid out within that area have a view holder.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        recyclerView.measure(spec, spec);
        recyclerView.layout(0, 0, 1000, 1000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
