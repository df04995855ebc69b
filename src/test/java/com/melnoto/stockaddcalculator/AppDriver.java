/*
 * Base for the UI tests: starts MainActivity through a Robolectric controller, keeps it in
 * controller and main for the helpers, and advances the paused main looper so posted work runs.
 * startMain must run before any helper that reads main.
 */
package com.melnoto.stockaddcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Drives the app as a user does: start MainActivity, pick drawer items, type, read the views. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    public ActivityController<MainActivity> controller;
    public MainActivity main;

    public MainActivity startMain() {
        // setup runs the activity through create, start and resume, so its views are laid out
        // before the test touches them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return main;
    }

    /** Opens the drawer with the toolbar's icon and clicks the item with this title. */
    public void navigate(String title) {
        // Uses the toolbar's navigation icon when the toolbar shows, otherwise MainActivity's own
        // menu button.
        if (main.toolbar.isShown()) {
            main.toolbar.getChildAt(indexOfNavigationButton()).performClick();
        } else {
            main.menuButton.performClick();
        }
        NavigationView drawer = main.findViewById(R.id.navigationView);
        // Every row whose text matches is clicked; the loop does not stop at the first.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView row = (TextView) drawer.getChildAt(i);
            if (row.getText().toString().equals(title)) {
                row.performClick();
            }
        }
        // idle(0) runs tasks already due without advancing the clock.
        idle(0);
    }

    int indexOfNavigationButton() {
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            // The navigation button is the child whose content description matches; if none
            // matches, the test fails.
            if (main.toolbar.getNavigationContentDescription().equals(main.toolbar.getChildAt(i).getContentDescription())) {
                return i;
            }
        }
        throw new AssertionError("no navigation button");
    }

    public static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static void type(EditText field, String text) {
        // Clearing then appending edits the existing Editable, so the field's text watchers see
        // both changes.
        field.getText().clear();
        field.getText().append(text);
    }

    /** The error line a TextInputLayout shows, or null. */
    public static String errorOf(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // EditText is excluded because it is itself a TextView.
            if (!(child instanceof EditText) && child instanceof TextView && child.isShown()) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    public String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    public String title() {
        return main.toolbar.getTitle().toString();
    }
}
