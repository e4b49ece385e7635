/*
 * Starts the app the way the launcher does and prints the screen reached and its visible texts.
 * The manifest's launcher activity is resolved from a MAIN/LAUNCHER intent for the app's own
 * package. Each started activity that is already finishing is followed to the one it opened, until
 * one stays. The view tree is then walked, printing each shown TextView's text, or its hint in
 * brackets when the text is empty.
 */
package com.telteza.simplepasswordmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, by the launcher intent of the manifest, and prints the screen
 * that shows and its texts. Run it with the start command of the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Limited to the app's own package, so only its manifest's launcher activity can match.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The explicit component is needed because start reads the class name from it.
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = start(intent);
        // A screen that hands on at once (LogInActivity with no lock stored) is followed.
        while (activity.isFinishing()) {
            activity = start(shadowOf(activity).getNextStartedActivity());
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The class is loaded by the name the component carries, then built like any activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // Only views currently shown are printed; a TextView with empty text and no hint prints
        // nothing.
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + textView.getText());
            } else if (textView.getHint() != null) {
                System.out.println("  " + view.getClass().getSimpleName() + ": [" + textView.getHint() + "]");
            }
        }
        // Children are visited in order, so the lines follow the view tree depth-first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
