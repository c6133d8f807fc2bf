/*
 * Starts StubServer, opens SplashActivity and then follows the app from screen to screen. For each
 * screen it prints the class name, the title and the visible texts that collect gathers. It then
 * runs the main looper until that screen starts another activity, and builds the activity named by
 * that intent as the next screen. The walk ends when no activity starts within about six seconds,
 * or after ten screens.
 */
package com.synovex.ecom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.synovex.ecom.startup.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import stubs.server.StubServer;

/** The README's start: the app as its host runs it. Launches the manifest's launcher with the
 *  stand-in backend up, and prints each screen it reaches (title and visible texts). */
@RunWith(AppTest.Runner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cap of ten screens ends the run even if two screens keep starting each other.
        for (int shown = 0; screen != null && shown < 10; shown++) {
            StringBuilder texts = new StringBuilder();
            collect(screen.getWindow().getDecorView(), texts);
            System.out.println("[screen] " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"" + texts);
            Intent next = null;
            // Up to 60 polls with 100 ms between them gives a screen about 6 s to start its
            // successor.
            for (int wait = 0; wait < 60 && next == null; wait++) {
                // Idling first runs the work already posted to the main thread, such as handler
                // delays or callbacks, so a screen that starts its successor from there is seen.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                next = Shadows.shadowOf(screen).getNextStartedActivity();
                if (next == null) Thread.sleep(100);
            }
            // The class comes from the started intent's component, and the intent itself is passed
            // to the builder so the new screen gets its extras.
            screen = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Walks depth first, so texts come in layout order; a view that is not visible is skipped
     * together with all its children.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText shows its hint instead, so a blank field prints as its prompt. An
            // empty plain TextView yields empty text and is dropped on the next line.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) out.append(" | ").append(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
