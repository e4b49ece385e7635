/*
 * Checks, on Robolectric with the test application as context, that a back-up string restores the
 * saved group and password lists and that text which is not a back-up leaves them unchanged, that
 * PasswordBuilder gives exactly the requested count of each kind of character, and that 1000
 * generated password ids are all distinct.
 */
package com.telteza.simplepasswordmanager.Utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/**
 * The rules that back-up, restore, new entries and generated passwords rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aBackUpPutBackGivesTheSameGroupsAndPasswords() {
        String groups = "[{\"name\":\"All Groups\",\"groupId\":\"1\"},{\"name\":\"Mail\",\"groupId\":\"7\"}]";
        // The Java text a\\nb becomes the JSON escape a\nb, so the round trip also checks that
        // escapes inside values survive.
        String passwords = "[{\"id\":\"3\",\"name\":\"Gmail\",\"password\":\"a\\nb\",\"groupId\":\"7\"}]";
        PrefUtils.saveGroupList(context, groups);
        PrefUtils.savePasswordList(context, passwords);
        String backUp = PrefUtils.getDataForBackUp(context);

        // Emptying both lists first means the matches below can only come from the restore.
        PrefUtils.saveGroupList(context, "[]");
        PrefUtils.savePasswordList(context, "[]");
        PrefUtils.setDataFromBackUp(context, backUp);
        assertEquals(groups, PrefUtils.getGroupArray(context));
        assertEquals(passwords, PrefUtils.getPasswordArray(context).toString());

        // Text that is not a back-up must leave the restored lists exactly as they were.
        PrefUtils.setDataFromBackUp(context, "not a back-up");
        assertEquals(groups, PrefUtils.getGroupArray(context));
        assertEquals(passwords, PrefUtils.getPasswordArray(context).toString());
    }

    @Test
    public void passwordBuilderGivesExactlyTheCountsAsked() {
        String password = new PasswordBuilder().lowercase(2).uppercase(3).specials(4).digits(5).shuffle().build();
        // 2 + 3 + 4 + 5 = 14 characters in all.
        assertEquals(14, password.length());
        assertEquals(2, password.replaceAll("[^a-z]", "").length());
        assertEquals(3, password.replaceAll("[^A-Z]", "").length());
        assertEquals(5, password.replaceAll("[^0-9]", "").length());
        // Specials are whatever is left once letters and digits are removed, so this also shows no
        // other character crept in.
        assertEquals(4, password.replaceAll("[a-zA-Z0-9]", "").length());
    }

    @Test
    public void newPasswordIdsNeverRepeat() {
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            // The set keeps only distinct values, so a size of 1000 means no id came back twice.
            ids.add(Utility.generateNewPasswordId(context));
        }
        assertEquals(1000, ids.size());
    }
}
