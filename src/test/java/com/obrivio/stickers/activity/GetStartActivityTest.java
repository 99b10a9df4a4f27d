/*
 * Builds GetStartActivity under Robolectric against a JSON database written for each test, then
 * drives clicks, dialogs, permission answers and connectivity, and checks what the screen shows
 * and which intents it starts. database() joins the fixed APPS list with a given data node, writes
 * the result to a temporary file and points the DatabaseReference file property at it; start()
 * builds a fresh activity and drains the main looper. database() must run before the start() that
 * should read it, and calling it again replaces the file for the next start() only. setUp grants
 * storage permission and writes a baseline data node, which later database() calls replace.
 */
package com.obrivio.stickers.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.obrivio.stickers.R;
import com.obrivio.stickers.Util.DataProccessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetStartActivityTest {
    /**
     * Two apps keyed a and b; every row assertion expects them in this order, as Alpha then Beta.
     */
    private static final String APPS = "\"app_universe_ad\": {"
            + "\"a\": {\"app_name\": \"Alpha\", \"app_img\": \"alpha.png\", \"app_link\": \"https://example.com/alpha\"},"
            + "\"b\": {\"app_name\": \"Beta\", \"app_img\": \"beta.png\", \"app_link\": \"https://example.com/beta\"}}";
    /**
     * The store page for this package; the rate and share tests both expect this address.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.obrivio.stickers";

    /**
     * Each database() call creates a new file here, and JUnit deletes all of them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application application;

    @Before
    public void setUp() throws IOException {
        application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(WRITE_EXTERNAL_STORAGE);
        database("\"updatedVersion\": \"1.0\", \"rateAppFrequency\": 0, \"app_acc_name\": \"https://example.com/more\"");
    }

    @After
    public void tearDown() {
        // Cleared so a later test or test class does not read this test's file.
        System.clearProperty(DatabaseReference.FILE_PROPERTY);
    }

    /** Points the database stand-in at a file holding the two apps and this data node. */
    private void database(String data) throws IOException {
        File file = folder.newFile();
        // The argument is a list of JSON members without braces. For example,
        // database("\"updatedVersion\": \"2.0\"") writes {"app_universe_ad": {...}, "data":
        // {"updatedVersion": "2.0"}}.
        Files.write(file.toPath(), ("{" + APPS + ", \"data\": {" + data + "}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(DatabaseReference.FILE_PROPERTY, file.getPath());
    }

    private GetStartActivity start() {
        GetStartActivity activity = Robolectric.buildActivity(GetStartActivity.class).setup().get();
        // Delivers the database answer and any ad answers before the caller looks at the screen.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Clicks as a user does: ButterKnife and the dialogs act on the click after the looper runs. */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Answers the pending permission request the way the system does. */
    private static void answer(GetStartActivity activity, int result) {
        // The names and results arrays line up by index, with one entry each for the storage
        // permission.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 2, -1, data);
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Trimmed so that spacing in the item text does not affect the comparison.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_species)).getText().toString().trim());
        }
        return names;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Intent click(GetStartActivity activity, int id) {
        click(activity.findViewById(id));
        // Reads the activity's own started-intent queue, and returns null if the click started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appRowShowsEachAppAndOpensItsLink() {
        RecyclerView row = start().findViewById(R.id.recycler_view);

        assertEquals(List.of("Alpha", "Beta"), names(row));
        click(row.getChildAt(1));
        // Row clicks are read from the application's started-intent queue, not from the
        // activity's.
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/beta", opened.getDataString());
    }

    @Test
    public void offlineRowIsRebuiltFromTheCachedLists() {
        start();
        // The second start has no database file at all, so its row can only come from what the
        // first start cached.
        System.clearProperty(DatabaseReference.FILE_PROPERTY);
        RecyclerView row = start().findViewById(R.id.recycler_view);

        assertEquals(List.of("Alpha", "Beta"), names(row));
        click(row.getChildAt(1));
        assertEquals("https://example.com/beta", shadowOf(application).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsLandInPreferencesAndHideTheAdRow() throws IOException {
        // With the ad row turned off, the rest of the screen must still finish loading.
        database("\"appuniverseadsShown\": false, \"updatedVersion\": \"1.0\", \"rateAppFrequency\": 0");
        GetStartActivity activity = start();

        // Values are stored as strings, so the JSON false becomes "false" and the number 0 becomes
        // "0".
        assertEquals("false", DataProccessor.getStr("appuniverseadsShown"));
        assertEquals("0", DataProccessor.getStr("rateAppFrequency"));
        // The ad row is INVISIBLE, not GONE, while the loader is gone and the buttons are shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_process_loader).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_button_show_hide).getVisibility());
    }

    @Test
    public void checkVersionShowsTheUpdateForcedUpdateAndRateDialogs() throws IOException {
        // Version 2.0 against 1.0 without forcing gives the custom update dialog, whose message is
        // in editTextDialogUserInput.
        database("\"updatedVersion\": \"2.0\", \"forceUpdate\": \"false\"");
        start();
        assertEquals("Please, update app to new version to continue reposting",
                text(ShadowDialog.getLatestDialog(), R.id.editTextDialogUserInput));

        database("\"updatedVersion\": \"2.0\", \"forceUpdate\": \"true\"");
        start();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(application.getString(R.string.youAreNotUpdatedTitle), shadowOf(forced).getTitle());
        // The message is built from three parts; with version 2.0 it is the first string, then "
        // 2.0 ", then the second string.
        assertEquals(application.getString(R.string.youAreNotUpdatedMessage) + " 2.0 "
                + application.getString(R.string.youAreNotUpdatedMessage1), shadowOf(forced).getMessage());

        // A nonzero rateAppFrequency gives the rate dialog, whose title is in textView1.
        database("\"updatedVersion\": \"1.0\", \"rateAppFrequency\": 10");
        start();
        assertEquals(application.getString(R.string.rate_dialog_title),
                text(ShadowDialog.getLatestDialog(), R.id.textView1));

        ShadowDialog.reset();
        // A rateAppFrequency that is not a number must neither open a dialog nor stop the buttons
        // from being shown.
        database("\"updatedVersion\": \"1.0\", \"rateAppFrequency\": \"often\"");
        assertEquals(View.VISIBLE, start().findViewById(R.id.ly_button_show_hide).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDestroyedScreenGetsNoMoreData() throws IOException {
        database("\"updatedVersion\": \"2.0\"");
        // Created and destroyed without being started; the update answer for version 2.0 is still
        // queued and is only delivered by the idle that follows.
        Robolectric.buildActivity(GetStartActivity.class).create().destroy();
        shadowOf(getMainLooper()).idle();

        // A live screen would show the update dialog here, so null shows that the late answer was
        // dropped.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void allAppsOpensTheGridAndCloseClosesIt() {
        // The all-apps dialog must list the same two apps as the row.
        click(start().findViewById(R.id.txt_all_apps));
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        assertEquals(List.of("Alpha", "Beta"), names(dialog.findViewById(R.id.dialog_recyclerview)));
        click(dialog.findViewById(R.id.dialog_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void matchScoreOpensHomeActivity() {
        Intent home = click(start(), R.id.match_score);

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Building HomeActivity from the started intent checks that it opens and does not finish
        // right away.
        assertFalse(Robolectric.buildActivity(HomeActivity.class, home).setup().get().isFinishing());
    }

    @Test
    public void moreAppsOpensTheStoredAddress() {
        // The address comes from app_acc_name in setUp's data node.
        assertEquals("https://example.com/more", click(start(), R.id.more_apps).getDataString());
    }

    @Test
    public void rateAppOpensThisPackagesStorePage() {
        assertEquals(STORE, click(start(), R.id.rate_app).getDataString());
    }

    @Test
    public void shareAppOffersAChooserWithTheStoreLink() {
        Intent chooser = click(start(), R.id.share_app);

        // The share text is inside the chooser, in the wrapped intent's EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message, so a failing run prints what was actually
        // shared.
        assertTrue(text, text.startsWith(application.getString(R.string.shre_txt)));
        assertTrue(text, text.contains(STORE));
    }

    @Test
    public void backAsksToExitAndYesFinishes() {
        GetStartActivity activity = start();
        // Back does not finish at once; it opens a confirmation AlertDialog.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForStorageUntilGrantedThenLoads() {
        // Denied before start, so the activity must ask with code 2 for the storage permission
        // alone.
        shadowOf(application).denyPermissions(WRITE_EXTERNAL_STORAGE);
        GetStartActivity activity = start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);

        // With a rationale allowed, a denial must show a toast and make a new request, which
        // assertNotSame checks.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        RecyclerView row = activity.findViewById(R.id.recycler_view);
        // While the permission is denied, nothing is loaded into the row's adapter.
        assertEquals(0, row.getAdapter().getItemCount());

        answer(activity, PackageManager.PERMISSION_GRANTED);
        // Granting the permission loads both apps into the same adapter.
        assertEquals(2, row.getAdapter().getItemCount());

        // After "don't ask again" the system denies without a prompt, so the app stops asking.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        activity = start();
        asked = shadowOf(activity).getLastRequestedPermission();
        answer(activity, PackageManager.PERMISSION_DENIED);
        // assertSame shows that no new request was made after the denial.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void withoutNetworkLoadsNothing() {
        // Both network types and the active network are cleared, so every connectivity check finds
        // nothing.
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GetStartActivity activity = start();

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Without a network, the screen shows a toast and loads no apps.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
