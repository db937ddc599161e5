/*
 * Sends an ordered broadcast to LanguageDetailsChecker that starts with result extras holding lang
 * "fr". A final receiver, which runs after the checker, captures the extras the checker passes on,
 * and the test passes only if "fr" is still there.
 */
package com.norralin.voice.notepad.speech.to.text.notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageDetailsCheckerTest {
    @Test
    public void orderedBroadcastKeepsItsResultExtras() {
        Context app = RuntimeEnvironment.getApplication();
        Bundle initial = new Bundle();
        initial.putString("lang", "fr");
        Bundle[] result = new Bundle[1];
        app.sendOrderedBroadcast(new Intent(app, LanguageDetailsChecker.class), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Passing false reads the existing extras without creating an empty bundle; a
                // one-element array holds the result because the anonymous class can capture only
                // final variables.
                result[0] = getResultExtras(false);
            }
        }, null, Activity.RESULT_OK, null, initial);
        // Idling delivers the broadcast to the checker and then to the final receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", result[0].getString("lang"));
    }
}
