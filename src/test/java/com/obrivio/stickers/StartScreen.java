/*
 * Starts the launcher activity under Robolectric, with storage permission already granted and the
 * database file property pointing at the sample JSON, then drains the main looper so posted loads
 * and callbacks finish before any view is read. It prints the screen title, the names in the app
 * row, the labels of visible buttons, and the title, message and text fields of the latest dialog
 * if it is still showing. Reading happens only after the single idle() call, so anything posted
 * later than that is not printed.
 */
package com.obrivio.stickers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.obrivio.stickers.activity.GetStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not a test: starts the app under Robolectric as the launcher would, on the
 * sample database in stubs/, and prints what the start screen shows.
 * Run with: mvn -q test -Dtest=StartScreen
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void start() {
        // Resolved to an absolute path at this point, so the file is found even if the working
        // directory changes later.
        System.setProperty(DatabaseReference.FILE_PROPERTY, new File("stubs/sample-database.json").getAbsolutePath());
        Application application = RuntimeEnvironment.getApplication();
        // Granted before the activity exists; GetStartActivityTest shows that a denied permission
        // makes the screen ask for it with request code 2 and load nothing.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() runs create, start, resume and makes the view visible, and the launch intent
        // gives the activity the same intent the launcher would.
        Activity activity = Robolectric.buildActivity(GetStartActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        // Without this, ad answers and data callbacks queued on the main looper would still be
        // pending and the row and dialogs would print empty.
        shadowOf(getMainLooper()).idle();

        System.out.println("== " + activity.getTitle());
        RecyclerView row = activity.findViewById(R.id.recycler_view);
        // isShown() is false when the row or any ancestor is not visible; GetStartActivityTest
        // shows ad_layout turning INVISIBLE when appuniverseadsShown is false.
        System.out.println("App row" + (row.isShown() ? ":" : " (hidden):"));
        for (int i = 0; i < row.getChildCount(); i++) {
            // getChildCount() counts only the rows the RecyclerView has laid out, which can be
            // fewer than the adapter's items.
            System.out.println("  " + ((TextView) row.getChildAt(i).findViewById(R.id.tv_species)).getText());
        }
        ViewGroup buttons = activity.findViewById(R.id.ly_button_show_hide);
        System.out.println("Buttons:");
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Hidden buttons are skipped; each child is cast to TextView, so a child of any other
            // view type would throw ClassCastException.
            if (buttons.getChildAt(i).isShown()) {
                System.out.println("  [" + ((TextView) buttons.getChildAt(i)).getText() + "]");
            }
        }
        // Returns null when no dialog was shown, and a dismissed dialog is skipped by isShowing().
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            // Only an AlertDialog exposes a title and message through its shadow; the custom
            // dialogs put their text in textView1 and editTextDialogUserInput instead.
            if (dialog instanceof AlertDialog) {
                print(shadowOf((AlertDialog) dialog).getTitle());
                print(shadowOf((AlertDialog) dialog).getMessage());
            }
            // findViewById returns null when the dialog has no such view, and print() drops null.
            print(dialog.findViewById(R.id.textView1));
            print(dialog.findViewById(R.id.editTextDialogUserInput));
        }
    }

    /**
     * Takes either a view or a text value; a view is cast to TextView, so a non-text view would
     * throw, and null or empty text prints nothing.
     */
    private static void print(Object text) {
        if (text instanceof View) {
            text = ((TextView) text).getText();
        }
        if (text != null && text.toString().length() > 0) {
            System.out.println("  " + text);
        }
    }
}
