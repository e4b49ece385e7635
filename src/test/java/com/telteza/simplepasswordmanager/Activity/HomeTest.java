/*
 * Robolectric tests for the unlocked home screen, built with the Steps helpers. Entries and groups
 * are either stored straight into PrefUtils or made through the create, edit and group dialogs.
 * The tests then bring the home screen back with backToHome so it reloads, and check its adapter,
 * title and visible views. The same stored JSON arrays are read back to check what was saved. Ads
 * run with nothing loaded, so the ad test checks the no-ad outcome.
 */
package com.telteza.simplepasswordmanager.Activity;

import static com.telteza.simplepasswordmanager.Activity.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telteza.admobmodule.Interestial;
import com.telteza.simplepasswordmanager.MyApplication;
import com.telteza.simplepasswordmanager.Object.PasswordObject;
import com.telteza.simplepasswordmanager.R;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen, once unlocked: entries, groups, search, swipe-delete, share, rate and the ads.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void firstOpenSeedsAllGroupsAndShowsTheBlankCard() throws Exception {
        HomeActivity home = home();
        // A first start seeds exactly one group, with id "1", which the title shows as "All
        // Groups".
        JSONArray groups = new JSONArray(PrefUtils.getGroupArray(app()));
        assertEquals(1, groups.length());
        assertEquals("1", groups.getJSONObject(0).getString("groupId"));
        assertEquals("All Groups", home.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, home.cvBlankView.getVisibility());
        assertEquals(0, home.homeAdapter.getItemCount());
    }

    @Test
    public void addTwoPasswordsInANewGroup() {
        HomeActivity home = home();
        click(home, R.id.btnAddFirstPassword);
        CreateNewActivity create = next(home, CreateNewActivity.class);
        // With every field empty, the name check answers first.
        click(create, R.id.btnSave);
        assertEquals("Please enter name", toast());

        click(create, R.id.ivCreateGroup);
        // A name of only spaces is rejected as empty.
        answerGroupDialog("  ");
        assertEquals("Please enter group name", toast());
        click(create, R.id.ivCreateGroup);
        answerGroupDialog("Mail");
        // The new group lands at spinner position 1.
        assertEquals("Mail", create.spGroup.getAdapter().getItem(1).toString());

        type(create, R.id.etName, "Gmail");
        type(create, R.id.etUserIdAccId, "bob");
        type(create, R.id.etPassword, "pa55");
        click(create, R.id.btnSave);
        // All fields are filled, but the spinner still has no group chosen, so saving is refused.
        assertEquals("Please select a group.", toast());
        create.spGroup.setSelection(1);
        click(create, R.id.btnSave);
        assertEquals("Password Create Successful", toast());
        // A successful save closes the create screen.
        assertTrue(create.isFinishing());

        backToHome();
        // The second entry goes in through the floating button rather than the blank card's
        // button.
        click(home, R.id.fab);
        create = next(home, CreateNewActivity.class);
        type(create, R.id.etName, "Outlook");
        type(create, R.id.etUserIdAccId, "ann");
        type(create, R.id.etPassword, "w0rd");
        create.spGroup.setSelection(1);
        click(create, R.id.btnSave);

        backToHome();
        assertEquals(2, home.homeAdapter.getItemCount());
        assertEquals(View.GONE, home.cvBlankView.getVisibility());
        // Rows keep the order of creation, so the second entry is row 1.
        assertEquals("Outlook", ((TextView) row(home.rvHome, 1).findViewById(R.id.tvName)).getText().toString());
        assertEquals(2, PrefUtils.getPasswordArray(app()).length());
    }

    @Test
    public void viewThenEditAPassword() throws Exception {
        // home() runs first so that "All Groups" is seeded before "7" is appended, making Mail the
        // second group; that is why the edit spinner shows position 1.
        home();
        storeGroup("7", "Mail");
        storePassword("1", "Gmail", "bob", "7");
        HomeActivity home = home();
        row(home.rvHome, 0).findViewById(R.id.btnViewDetails).performClick();
        idle();
        // The details dialog shows the user id and the stored password, "secret-" plus the id.
        assertTrue(dialogMessage().contains("User Name or Id: bob"));
        assertTrue(dialogMessage().contains("Password: secret-1"));

        press(AlertDialog.BUTTON_POSITIVE);
        EditPasswordActivity edit = next(home, EditPasswordActivity.class);
        assertEquals("Gmail", edit.etName.getText().toString());
        assertEquals(1, edit.spGroup.getSelectedItemPosition());
        // Fields stay disabled until tbEdit is toggled.
        assertFalse(edit.etName.isEnabled());
        edit.tbEdit.performClick();
        assertTrue(edit.etName.isEnabled());
        type(edit, R.id.etName, "Google Mail");
        click(edit, R.id.btnSave);
        assertEquals("Password Save Successful", toast());

        PasswordObject saved = (PasswordObject) PrefUtils.getObjectFromJson(
                PrefUtils.getPasswordArray(app()).getJSONObject(0).toString(), PasswordObject.class);
        assertEquals("Google Mail", saved.getName());
        // Renaming keeps the entry in group "7".
        assertEquals("7", saved.getGroupId());
    }

    @Test
    public void searchMatchesNameOrUserIdAndMarksTheMatch() throws Exception {
        storePassword("1", "Gmail", "bob", "7");
        storePassword("2", "Bank", "alice", "7");
        HomeActivity home = home();

        // "ALI" matches only the user id "alice", so the match ignores case and covers user ids as
        // well as names.
        home.searchView.setQuery("ALI", false);
        assertEquals(1, home.filterArrayListPass.size());
        assertEquals("Bank", ((PasswordObject) home.filterArrayListPass.get(0)).getName());

        home.searchView.setQuery("mai", false);
        assertEquals(1, home.filterArrayListPass.size());
        TextView name = row(home.rvHome, 0).findViewById(R.id.tvName);
        assertEquals("Gmail", name.getText().toString());
        // The match "mai" sits in "Gmail" at index 1 (m) through index 3 (i), so the underline
        // spans start 1 and end 4.
        Spanned marked = (Spanned) name.getText();
        UnderlineSpan underline = marked.getSpans(0, marked.length(), UnderlineSpan.class)[0];
        assertEquals(1, marked.getSpanStart(underline));
        assertEquals(4, marked.getSpanEnd(underline));

        // An empty query lists every entry again.
        home.searchView.setQuery("", false);
        assertEquals(2, home.filterArrayListPass.size());
    }

    @Test
    public void swipeDeletesTheEntryShownWhileSearching() throws Exception {
        storePassword("1", "Gmail", "bob", "7");
        storePassword("2", "Bank", "alice", "7");
        HomeActivity home = home();
        home.searchView.setQuery("bank", false);
        // The first visible row is Bank while filtered; the dialog naming Bank shows the swipe
        // acts on the filtered list, not the full one.
        swipeFirstRow(home);
        assertEquals("Do you want to delete Bank?", dialogMessage());
        // Declining leaves both stored entries.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, PrefUtils.getPasswordArray(app()).length());

        // The query is cleared and set again so the list is filtered afresh before the second
        // swipe.
        home.searchView.setQuery("", false);
        home.searchView.setQuery("bank", false);
        swipeFirstRow(home);
        press(AlertDialog.BUTTON_POSITIVE);
        JSONArray left = PrefUtils.getPasswordArray(app());
        assertEquals(1, left.length());
        assertEquals("Gmail", left.getJSONObject(0).getString("name"));
        // Only Gmail is left, both in storage and in the adapter.
        assertEquals(1, home.homeAdapter.getItemCount());
    }

    @Test
    public void groupsAreMadeSelectedRenamedAndDeleted() throws Exception {
        HomeActivity home = home();
        // The seeded group cannot be edited or deleted.
        shadowOf(home).clickMenuItem(R.id.action_edit_group);
        assertEquals("This Group not editable.", toast());
        shadowOf(home).clickMenuItem(R.id.action_delete_group);
        assertEquals("This Group can't delete.", toast());

        // Groups can be made both from the drawer text and from the menu; each goes through the
        // same dialog.
        click(home, R.id.tvNewGroup);
        answerGroupDialog("Work");
        shadowOf(home).clickMenuItem(R.id.action_new_group);
        answerGroupDialog("Home");
        JSONArray groups = new JSONArray(PrefUtils.getGroupArray(app()));
        assertEquals(3, groups.length());
        String workId = groups.getJSONObject(1).getString("groupId");
        // The two new groups get different ids.
        assertFalse(workId.equals(groups.getJSONObject(2).getString("groupId")));
        storePassword("1", "Slack", "bob", workId);
        storePassword("2", "Gmail", "bob", groups.getJSONObject(2).getString("groupId"));

        // Drawer row 1 is Work. Choosing it sets the title and filters the list down to Work's one
        // entry.
        row(home.rvDrawer, 1).performClick();
        idle();
        assertEquals("Work", home.getSupportActionBar().getTitle());
        assertEquals(1, home.homeAdapter.getItemCount());
        assertEquals("Slack", ((PasswordObject) home.filterArrayListPass.get(0)).getName());

        shadowOf(home).clickMenuItem(R.id.action_edit_group);
        // Renaming the selected group updates the title.
        answerGroupDialog("Office");
        assertEquals("Office", home.getSupportActionBar().getTitle());

        // Deleting Work leaves two groups with Home second, selects group 1 again, and the home
        // list shows both entries.
        shadowOf(home).clickMenuItem(R.id.action_delete_group);
        press(AlertDialog.BUTTON_POSITIVE);
        groups = new JSONArray(PrefUtils.getGroupArray(app()));
        assertEquals(2, groups.length());
        assertEquals("Home", groups.getJSONObject(1).getString("name"));
        assertEquals(1, PrefUtils.getSelectedGroupId(app()));
        assertEquals("All Groups", home.getSupportActionBar().getTitle());
        assertEquals(2, home.homeAdapter.getItemCount());
    }

    @Test
    public void shareAndRateStartTheirIntents() {
        HomeActivity home = home();
        click(home, R.id.btnShare);
        // Share opens a chooser wrapping an ACTION_SEND whose text carries the app's store id.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.telteza.simplepasswordmanager"));

        click(home, R.id.btnRateUs);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the market details page for the same package id.
        assertEquals("market://details?id=com.telteza.simplepasswordmanager", rate.getDataString());
    }

    @Test
    public void bannerCardShowsWithFewerThanFourEntries() throws Exception {
        // Three entries keep the count under four, so the banner card shows.
        for (int i = 1; i <= 3; i++) {
            storePassword(String.valueOf(i), "Site " + i, "bob", "7");
        }
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.cvBanner.getVisibility());
        // The container is read before the screen resumes; after the resume it must hold one
        // child.
        ViewGroup bannerContainer = home.findViewById(R.id.banner_container);
        backToHome();
        assertEquals(1, bannerContainer.getChildCount());
        // A fourth entry plus a resume hides the banner card.
        storePassword("4", "Site 4", "bob", "7");
        backToHome();
        assertEquals(View.GONE, home.cvBanner.getVisibility());
    }

    @Test
    public void adsAnswerNoAd() {
        HomeActivity home = home();
        // With no ad loaded, a show request leaves the interstitial unloaded and the native banner
        // null.
        Interestial interestial = new Interestial(home);
        interestial.showInterstitial();
        idle();
        assertFalse(interestial.isLoadedInterestial());
        home.setNativeBannerAd();
        assertNull(MyApplication.getNativeBannerAd());
    }

    private static void swipeFirstRow(HomeActivity home) {
        // The row call forces a layout, so the view holder at position 0 exists before onSwiped
        // gets it.
        row(home.rvHome, 0);
        // The swipe is delivered by calling onSwiped directly with LEFT, not by dragging.
        home.swipeController.onSwiped(home.rvHome.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        idle();
    }
}
