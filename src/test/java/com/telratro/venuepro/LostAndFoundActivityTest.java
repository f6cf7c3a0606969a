/*
 * Exercises the lost-and-found screens reached from the hub tile, checking both what the three
 * tabs show and what is saved in the test server's lostFoundItems, lostFoundPeople and
 * lostFoundPhotos data. Tabs are found by fragment class, and their rows are read as the visible
 * texts of the tab's view. A row is located inside its RecyclerView by the text of txt_name.
 * Helpers open the screen, step through the date and time pickers, and feed a photo through the
 * chooser's result. Server refusals are produced by clearing server.sessions before a submit, and
 * the tests then check that nothing was saved.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.CreateLostItemAddressActivity;
import com.telratro.venuepro.activities.CreateLostItemNewActivity;
import com.telratro.venuepro.activities.LostAndFoundActivity;
import com.telratro.venuepro.activities.LostMatchListActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.fragment.FragmentFoundItem;
import com.telratro.venuepro.fragment.FragmentLostItem;
import com.telratro.venuepro.fragment.FragmentReturnItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

/** Lost and found from the hub's tile: the three lists, recording an item, returning items, matching. */
public class LostAndFoundActivityTest extends VenueAppTest {

    /**
     * Titles of seeded items. Rows and records are matched on them with exact equality, so each
     * must equal the fixture's title.
     */
    private static final String WALLET = "Black leather wallet"; // lost, object, 3 hours ago, by Priya Shah
    private static final String CAR = "Blue hatchback"; // lost, vehicle, 5 days ago
    private static final String FOUND_WALLET = "Black wallet with bus pass"; // found, same category as WALLET
    private static final String PHONE = "Silver phone"; // found
    private static final String BOY = "Boy waiting at the info desk"; // found, person
    private static final String JACKET = "Denim jacket"; // returned to Tom Reed

    /** The hub's dashboard tile "Lost & Found", until the Lost tab shows its rows. */
    private static LostAndFoundActivity open(PageListActivity hub) {
        // tapIn limits the tap to the dashboard grid.
        PageListActivityTest.tapIn(hub.findViewById(R.id.gridLayout1), "Lost & Found");
        LostAndFoundActivity list = follow(LostAndFoundActivity.class);
        // Waiting for WALLET on the Lost tab makes sure the first load has finished before a test
        // reads or taps rows.
        waitFor(() -> rows(tab(list, FragmentLostItem.class)).contains(WALLET));
        return list;
    }

    /**
     * Returns the first attached fragment of the given class. Because of the cast it only works on
     * a LostAndFoundActivity, and a tab with no attached fragment fails the test with an
     * AssertionError.
     */
    private static Fragment tab(Activity list, Class<? extends Fragment> cls) {
        for (Fragment f : ((LostAndFoundActivity) list).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static List<String> rows(Fragment tab) {
        // Takes every visible text of the tab, so row subtexts such as names, phone numbers and
        // plates count as well as titles.
        return visibleTexts(tab.requireView());
    }

    private static void press(Fragment tab, int id) {
        // settle lets the click's loading and view updates run before the caller reads rows.
        tab.requireView().findViewById(id).performClick();
        settle();
    }

    /** The list row that shows the title. */
    private static View row(View list, String title) {
        // Serves the lost and found tabs, which use recyclerview_lostitem, and also the match
        // screen, which uses recyclerview_lostmatchitem.
        RecyclerView rows = list.findViewById(R.id.recyclerview_lostitem) != null
                ? list.findViewById(R.id.recyclerview_lostitem) : list.findViewById(R.id.recyclerview_lostmatchitem);
        // Only the rows the RecyclerView has laid out are its children, so a title below the
        // laid-out rows is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.txt_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private JsonObject item(String title) {
        // Reads under server.data's monitor, which keeps out any other code that locks the same
        // object while lostFoundItems is scanned.
        synchronized (server.data) {
            for (JsonElement e : server.data.getAsJsonArray("lostFoundItems")) {
                if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
            // Returns null when no item has the title, so callers can poll with item(...) != null
            // or assert that nothing was saved.
            return null;
        }
    }

    private static String error(Activity activity, int layoutId) {
        // String.valueOf turns a missing error into the text null, so assertEquals fails with a
        // readable message instead of a NullPointerException.
        return String.valueOf(((TextInputLayout) activity.findViewById(layoutId)).getError());
    }

    @Test
    public void listsShowTheOpenLostAndFoundItemsByTypeSearchAndDate() {
        LostAndFoundActivity list = open(signIn("alex.morgan", "Arena#2024"));
        Fragment lost = tab(list, FragmentLostItem.class);
        // The rows themselves are passed as the failure message.
        assertTrue(rows(lost).toString(), rows(lost).containsAll(Arrays.asList(WALLET, CAR, "Priya Shah", "(555)-123-4567")));
        assertFalse(rows(lost).contains(FOUND_WALLET));

        // The vehicle filter hides the wallet and shows the car with its vehicle type and plate.
        press(lost, R.id.layout_vehicle);
        waitFor(() -> !rows(lost).contains(WALLET));
        assertTrue(rows(lost).containsAll(Arrays.asList(CAR, "4Wheeler", "KD-4471")));
        press(lost, R.id.btn_All);
        waitFor(() -> rows(lost).contains(WALLET) && rows(lost).contains(CAR));

        // the filter's date range: the last two days
        press(lost, R.id.txt_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.txt_date_range).performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<Calendar> days = new ArrayList<>();
        // Builds one Calendar per day from two days ago through today, for i = -2, -1 and 0. The
        // WALLET item from three hours ago falls inside this range, and the CAR item from five
        // days ago does not.
        for (int i = -2; i <= 0; i++) {
            days.add(Calendar.getInstance());
            days.get(days.size() - 1).add(Calendar.DATE, i);
        }
        // The range picker's CalendarView is found by walking the dialog's decor view. The dates
        // are set on it directly, and the positive button then confirms them.
        calendar(picker.getWindow().getDecorView()).setSelectedDates(days);
        picker.findViewById(com.applandeo.materialcalendarview.R.id.positiveButton).performClick();
        settle();
        // Apply reloads the Lost tab with the chosen range.
        filter.findViewById(R.id.txt_apply).performClick();
        waitFor(() -> !rows(lost).contains(CAR));
        assertTrue(rows(lost).contains(WALLET));

        // Found: the open found items; the search matches the title
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        Fragment found = tab(list, FragmentFoundItem.class);
        waitFor(() -> rows(found).contains(BOY));
        assertTrue(rows(found).toString(), rows(found).containsAll(Arrays.asList(FOUND_WALLET, PHONE, "Sam Patel", "Leo", "Male")));
        // Found lists neither lost items nor returned ones.
        assertFalse(rows(found).contains(WALLET) || rows(found).contains(JACKET));
        ((TextView) found.requireView().findViewById(R.id.edit_search)).setText("phone");
        settle();
        assertTrue(rows(found).contains(PHONE));
        assertFalse(rows(found).contains(FOUND_WALLET));

        // Returned: who each item went back to
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(2).view.performClick();
        Fragment returned = tab(list, FragmentReturnItem.class);
        // Each returned row shows the receiver after the Returned to : prefix, together with the
        // return comment.
        waitFor(() -> rows(returned).containsAll(Arrays.asList(JACKET, "Returned to : Tom Reed", "Collected at the box office")));
        assertFalse(rows(returned).contains(PHONE));
    }

    /**
     * Depth-first search of the view tree. It returns the first CalendarView met, or null when the
     * tree has none.
     */
    private static CalendarView calendar(View view) {
        if (view instanceof CalendarView) {
            return (CalendarView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CalendarView found = calendar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void recordsALostItemWithAPhotoAndItShowsInTheLostList() {
        LostAndFoundActivity list = open(signIn("alex.morgan", "Arena#2024"));
        CreateLostItemNewActivity create = createFrom(list);
        assertEquals("Create Lost Item", text(create, R.id.toolbar_title));
        type(create, R.id.edit_title, "Grey headphones");
        CreateNewIncidentActivityTest.choose(create, R.id.sp_category, "Electronics");
        // The subcategory spinner fills only after a category is chosen, so the test waits until
        // it holds more than two entries.
        waitFor(() -> create.<android.widget.Spinner>findViewById(R.id.sp_subcategory).getCount() > 2);
        CreateNewIncidentActivityTest.choose(create, R.id.sp_subcategory, "Headphones");
        type(create, R.id.edit_lastlocation, "South Stand Row C");
        pickNow(create);
        attachPhoto(create);
        // the reporter, a member of the public
        type(create, R.id.edit_mobile, "5550001111");
        type(create, R.id.lbl_name, "Ana");
        type(create, R.id.edit_lastname, "Costa");
        type(create, R.id.edit_Address1, "3 Bay View");

        click(create, R.id.btn_submit);
        waitFor(() -> item("Grey headphones") != null);
        JsonObject saved = item("Grey headphones");
        assertTrue(saved.get("isLost").getAsBoolean());
        // categoryId 2 is what the fixture gives Electronics. reportedByType is 2 for this public
        // reporter and 1 for the employee reporter in the next test.
        assertEquals(2, saved.get("categoryId").getAsInt());
        assertEquals("Headphones", saved.get("subCategoryName").getAsString());
        assertEquals("South Stand Row C", saved.get("lastSeenLocation").getAsString());
        assertEquals(2, saved.get("reportedByType").getAsInt());
        // The saved reporter name joins the first-name and last-name fields with a space.
        assertEquals("Ana Costa", saved.get("reportedName").getAsString());
        assertEquals("5550001111", saved.get("mobileNumber").getAsString());
        // The item's photo field is a key into lostFoundPhotos, whose value is the Base64 of the
        // uploaded bytes. Decoded, it must equal the PNG fed in by attachPhoto.
        assertArrayEquals(CreateNewIncidentActivityTest.PNG, Base64.getDecoder().decode(
                server.data.getAsJsonObject("lostFoundPhotos").get(saved.get("photo").getAsString()).getAsString()));
        // Ana joins the people that items can be returned to
        assertEquals("Ana Costa", server.data.getAsJsonArray("lostFoundPeople").get(3).getAsJsonObject().get("peopleName").getAsString());

        // After the success toast the app starts the list again, and follow picks that screen up.
        waitFor(() -> "Successfully Created".equals(ShadowToast.getTextOfLatestToast()));
        LostAndFoundActivity again = follow(LostAndFoundActivity.class);
        waitFor(() -> rows(tab(again, FragmentLostItem.class)).contains("Grey headphones"));
    }

    @Test
    public void recordsAFoundItemHandedInByAnEmployee() {
        LostAndFoundActivity list = open(signIn("sam.steward", "Gate4@Sam"));
        press(tab(list, FragmentFoundItem.class), R.id.txt_add);
        CreateLostItemNewActivity create = follow(CreateLostItemNewActivity.class);
        // The employee spinner loads asynchronously; more than one entry means it has been filled.
        waitFor(() -> create.<android.widget.Spinner>findViewById(R.id.sp_employee).getCount() > 1);
        assertEquals("Create Found Item", text(create, R.id.toolbar_title));
        type(create, R.id.edit_title, "Blue cap");
        CreateNewIncidentActivityTest.choose(create, R.id.sp_category, "Clothing");
        type(create, R.id.edit_lastlocation, "Gate 2");
        pickNow(create);
        type(create, R.id.edit_token, "LF-2001");
        // txt_reported_by is clicked before choosing from the employee spinner. The record then
        // carries reportedByType 1 and that employee's name.
        click(create, R.id.txt_reported_by);
        CreateNewIncidentActivityTest.choose(create, R.id.sp_employee, "Nina Okafor"); // an employee who does not sign in

        click(create, R.id.btn_submit);
        waitFor(() -> item("Blue cap") != null);
        JsonObject saved = item("Blue cap");
        assertTrue(saved.get("isFound").getAsBoolean());
        assertFalse(saved.get("isLost").getAsBoolean());
        // A found item keeps the place typed into edit_lastlocation as foundLocation, whereas the
        // lost item in the test above keeps it as lastSeenLocation.
        assertEquals("Gate 2", saved.get("foundLocation").getAsString());
        assertEquals("LF-2001", saved.get("token").getAsString());
        assertEquals(1, saved.get("reportedByType").getAsInt());
        assertEquals("Nina Okafor", saved.get("reportedName").getAsString());
        Fragment found = tab(follow(LostAndFoundActivity.class), FragmentFoundItem.class);
        // Waiting for BOY makes sure the reopened Found tab has loaded before it is searched.
        waitFor(() -> rows(found).contains(BOY));
        ((TextView) found.requireView().findViewById(R.id.edit_search)).setText("cap");
        settle();
        assertTrue(rows(found).toString(), rows(found).containsAll(Arrays.asList("Blue cap", "Nina Okafor")));
    }

    /** The Lost tab's add button. */
    private static CreateLostItemNewActivity createFrom(LostAndFoundActivity list) {
        press(tab(list, FragmentLostItem.class), R.id.txt_add);
        CreateLostItemNewActivity create = follow(CreateLostItemNewActivity.class);
        // More than one category entry means the options have loaded.
        waitFor(() -> create.<android.widget.Spinner>findViewById(R.id.sp_category).getCount() > 1);
        return create;
    }

    /** Last seen: the date picker and the time picker, both on now. */
    private static void pickNow(CreateLostItemNewActivity create) {
        // The date dialog opens first and its OK opens the time dialog, so each is taken as the
        // latest dialog in that order.
        click(create, R.id.txt_lastdatetime);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // A non-empty label shows that both picks were written back.
        assertFalse(text(create, R.id.txt_lastdatetime).isEmpty());
    }

    /** Upload photo; the user allows the camera and media, and the gallery hands back a picture. */
    private static void attachPhoto(CreateLostItemNewActivity create) {
        // Permissions are granted up front so the click goes straight to starting the chooser for
        // a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        click(create, R.id.txt_uploadphoto);
        ShadowActivity.IntentForResult chooser = shadowOf(create).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://com.example.gallery/photos/42");
        // Registers the PNG bytes for the fake Uri so the app's content resolver can read them
        // when the result arrives.
        shadowOf(create.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(CreateNewIncidentActivityTest.PNG));
        shadowOf(create).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        settle();
        assertEquals("1 File Added", text(create, R.id.edituploadphoto));
    }

    @Test
    public void recordingChecksTheFormFindsTheReporterByMobileAndShowsARefusal() {
        LostAndFoundActivity list = open(signIn("sam.steward", "Gate4@Sam"));
        CreateLostItemNewActivity create = createFrom(list);
        // An empty form is not sent; the title and mobile layouts show their errors instead.
        click(create, R.id.btn_submit);
        assertEquals("Please Enter Title", error(create, R.id.lblTitle));
        assertEquals("Please Enter Mobile Number", error(create, R.id.lblMobile));

        type(create, R.id.edit_title, "Red scarf");
        CreateNewIncidentActivityTest.choose(create, R.id.sp_category, "Clothing");
        pickNow(create);
        // a known mobile number fills in the reporter when the field is left
        create.findViewById(R.id.edit_mobile).requestFocus();
        type(create, R.id.edit_mobile, "5551234567");
        // Moving focus away from the mobile field starts the lookup, and the known number fills in
        // Priya Shah's name and address.
        create.findViewById(R.id.edit_Address2).requestFocus();
        waitFor(() -> text(create, R.id.lbl_name).equals("Priya"));
        assertEquals("Shah", text(create, R.id.edit_lastname));
        assertEquals("12 Elm Street", text(create, R.id.edit_Address1));
        // the session has ended on the server
        server.sessions.clear();
        click(create, R.id.btn_submit);
        // Without a session the server refuses, and the app shows an AlertDialog whose text
        // includes 401Status Code.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "401Status Code"));
        // After the refusal the submit button stays visible and nothing is saved.
        assertEquals(View.VISIBLE, create.findViewById(R.id.btn_submit).getVisibility());
        assertNull(item("Red scarf"));
    }

    private static boolean shows(View root, String text) {
        // This overload takes any view root, such as a dialog's decor view, rather than an
        // activity.
        return visibleTexts(root).contains(text);
    }

    @Test
    public void selectedFoundItemsAreReturnedToACharityAndMoveToReturned() {
        LostAndFoundActivity list = open(signIn("alex.morgan", "Arena#2024"));
        Fragment found = tab(list, FragmentFoundItem.class);
        waitFor(() -> rows(found).contains(PHONE));
        // a long press starts the selection with that row; a tick adds another
        row(found.requireView(), PHONE).findViewById(R.id.layout_item).performLongClick();
        settle();
        // button2 appears once a selection exists.
        assertEquals(View.VISIBLE, found.requireView().findViewById(R.id.button2).getVisibility());
        row(found.requireView(), FOUND_WALLET).findViewById(R.id.cb_select).performClick();
        press(found, R.id.button2);
        CreateLostItemAddressActivity giveBack = follow(CreateLostItemAddressActivity.class);

        // Choosing charity reveals the employee label. Clicking that label opens a list to pick
        // City Shelter Trust from, and the pick fills in its address.
        giveBack.findViewById(R.id.btn_charity).performClick();
        waitFor(() -> giveBack.findViewById(R.id.lblemployee).getVisibility() == View.VISIBLE);
        click(giveBack, R.id.lbl_employee);
        CreateNewIncidentActivityTest.pick("City Shelter Trust");
        assertEquals("4 Mill Lane", text(giveBack, R.id.edit_Address1));
        type(giveBack, R.id.edit_comments, "Unclaimed after 30 days");
        click(giveBack, R.id.btn_submit);

        // Both selected items get the same return data, with ReturnerType 1 for this charity
        // return, while the unselected BOY stays unreturned.
        waitFor(() -> item(PHONE).get("isReturn").getAsBoolean());
        for (String title : new String[]{PHONE, FOUND_WALLET}) {
            assertTrue(item(title).get("isReturn").getAsBoolean());
            assertEquals("City Shelter Trust", item(title).get("returnerName").getAsString());
            assertEquals("Unclaimed after 30 days", item(title).get("returnComments").getAsString());
            assertEquals(1, item(title).getAsJsonObject("returnDetails").get("ReturnerType").getAsInt());
        }
        assertFalse(item(BOY).get("isReturn").getAsBoolean());
        // On success the app starts another screen and shows Returned Success. The reopened list
        // then shows both items under Returned and no longer under Found.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("Returned Success", ShadowToast.getTextOfLatestToast());
        LostAndFoundActivity again = follow(LostAndFoundActivity.class);
        Fragment returned = tab(again, FragmentReturnItem.class);
        waitFor(() -> rows(returned).containsAll(Arrays.asList(PHONE, FOUND_WALLET, "Returned to : City Shelter Trust")));
        assertFalse(rows(tab(again, FragmentFoundItem.class)).contains(PHONE));
    }

    @Test
    public void aReturnIsCheckedAndARefusedReturnShowsAnError() {
        CreateLostItemAddressActivity giveBack = returnForm(BOY);
        click(giveBack, R.id.btn_submit);
        // Without a mobile number the return is not sent.
        assertEquals("Please Enter Mobile Number", error(giveBack, R.id.lblMobile));

        // to a person of the list
        click(giveBack, R.id.lbl_name);
        CreateNewIncidentActivityTest.pick("Tom Reed");
        assertEquals("8 Quay Road", text(giveBack, R.id.edit_Address1));
        type(giveBack, R.id.edit_lastname, "Reed");
        server.sessions.clear();
        // With the session cleared the server refuses. The app then toasts Something went wrong,
        // leaves BOY unreturned and starts no screen.
        click(giveBack, R.id.btn_submit);
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(item(BOY).get("isReturn").getAsBoolean());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aReturnToAPersonOfTheListCarriesTheirGender() {
        CreateLostItemAddressActivity giveBack = returnForm(BOY);
        click(giveBack, R.id.lbl_name);
        CreateNewIncidentActivityTest.pick("Priya Shah");
        // Picking a listed person fills in their gender; Female is stored as PeopleGender 2.
        assertEquals("Female", text(giveBack, R.id.lbl_gender));
        type(giveBack, R.id.edit_lastname, "Shah");
        click(giveBack, R.id.btn_submit);
        waitFor(() -> item(BOY).get("isReturn").getAsBoolean());
        assertEquals(2, item(BOY).getAsJsonObject("returnDetails").get("PeopleGender").getAsInt());
    }

    /** The Return of a found item's row: the form to hand it back. */
    private CreateLostItemAddressActivity returnForm(String title) {
        LostAndFoundActivity list = open(signIn("alex.morgan", "Arena#2024"));
        Fragment found = tab(list, FragmentFoundItem.class);
        waitFor(() -> rows(found).contains(title));
        // Each found row has its own return button, txt_return, which opens the return form.
        row(found.requireView(), title).findViewById(R.id.txt_return).performClick();
        settle();
        return follow(CreateLostItemAddressActivity.class);
    }

    @Test
    public void aLostItemIsMatchedWithAFoundOneAndBothAreReturnedToTheOwner() {
        LostAndFoundActivity list = open(signIn("alex.morgan", "Arena#2024"));
        Fragment lost = tab(list, FragmentLostItem.class);
        // The lost row's match button opens the list of candidate found items.
        row(lost.requireView(), WALLET).findViewById(R.id.txt_match).performClick();
        settle();
        LostMatchListActivity match = follow(LostMatchListActivity.class);
        // found items of the same kind: the found wallet, not the phone
        waitFor(() -> shows(match, FOUND_WALLET));
        assertFalse(shows(match, PHONE));
        // Returning from the match screen marks both the lost and the found item as returned to
        // the lost item's reporter, along with the reporter's ID proof.
        row(match.getWindow().getDecorView(), FOUND_WALLET).findViewById(R.id.txt_return).performClick();

        waitFor(() -> item(WALLET).get("isReturn").getAsBoolean());
        for (String title : new String[]{WALLET, FOUND_WALLET}) {
            JsonObject returned = item(title);
            assertTrue(returned.get("isReturn").getAsBoolean());
            assertEquals("Priya Shah", returned.get("returnerName").getAsString());
            assertEquals("Driving licence", returned.getAsJsonObject("returnDetails").get("IDProofType").getAsString());
            assertEquals("D1234567", returned.getAsJsonObject("returnDetails").get("IDProofNo").getAsString());
        }
        LostAndFoundActivity again = follow(LostAndFoundActivity.class);
        waitFor(() -> rows(tab(again, FragmentReturnItem.class)).containsAll(Arrays.asList(WALLET, FOUND_WALLET)));
        assertFalse(rows(tab(again, FragmentLostItem.class)).contains(WALLET));
    }

    @Test
    public void anItemWithoutACounterpartShowsNoMatch() {
        LostAndFoundActivity list = open(signIn("alex.morgan", "Arena#2024"));
        row(tab(list, FragmentLostItem.class).requireView(), CAR).findViewById(R.id.txt_match).performClick();
        settle();
        LostMatchListActivity match = follow(LostMatchListActivity.class);
        // With no candidate the nomatch view shows and the list is hidden.
        waitFor(() -> match.findViewById(R.id.nomatch).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, match.findViewById(R.id.recyclerview_lostmatchitem).getVisibility());
    }
}
