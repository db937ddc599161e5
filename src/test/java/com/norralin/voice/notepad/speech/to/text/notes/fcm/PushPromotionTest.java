/*
 * Checks how the messaging service turns a data push into a promotion notification. push builds a
 * data bundle from alternating key and value arguments, hands it straight to a freshly set-up
 * MyFirebaseMessagingService, drains the main looper and returns everything the notification
 * manager now holds. The tests then read that list. A push that names an app already installed, or
 * that carries none of the expected keys, must leave the list empty.
 */
package com.norralin.voice.notepad.speech.to.text.notes.fcm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushPromotionTest {
    /**
     * Prefix of a store details link; the tests append a package name after id=, and the
     * installed-app case shows the service checks that name against installed packages.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    final Context app = RuntimeEnvironment.getApplication();
    final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Arguments alternate name and value, so push("title", "Try it") adds one pair and an odd
     * count throws at keys[i + 1]. The fixed "from" entry gives the RemoteMessage a sender.
     */
    List<Notification> push(String... keys) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        for (int i = 0; i < keys.length; i += 2) bundle.putString(keys[i], keys[i + 1]);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        // Runs whatever the service posted to the main looper, so the notification is in the
        // manager before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void messageForMissingAppShowsItsTextsAndImages() throws Exception {
        // The host creates the manifest's providers at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        File image = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String uri = "file://" + image.getPath();
        // The key "long_desc_" is used as it stands and carries an empty string; the view later
        // hides the long description.
        List<Notification> shown = push("app_url", STORE + "com.other.app", "title", "Try it", "short_desc", "Short",
                "long_desc_", "", "icon", uri, "feature", uri + "?feature");
        assertEquals(1, shown.size());
        // The channel id is the pushed title.
        assertNotNull(manager.getNotificationChannel("Try it"));
        assertEquals(STORE + "com.other.app", shadowOf(shown.get(0).contentIntent).getSavedIntent().getDataString());
        View view = null;
        // Images load asynchronously. Each of up to 50 rounds advances the looper 300 ms, sleeps
        // 20 ms of real time for Picasso's worker threads and re-inflates the view. The loop stops
        // once the feature image view has a drawable.
        for (int i = 0; i < 50 && (view == null || ((ImageView) view.findViewById(R.id.iv_feature)).getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));  // Picasso batches its results
            Thread.sleep(20);
            // RemoteViews record updates rather than holding a live view, so each round applies
            // them to a fresh parent.
            view = shown.get(0).contentView.apply(app, new FrameLayout(app));
        }
        TextView title = view.findViewById(R.id.tv_title);
        assertEquals("Try it", title.getText().toString());
        // The title reads dark on the notification's light background.
        assertTrue(Color.luminance(title.getCurrentTextColor()) < 0.5f);
        assertEquals("Short", ((TextView) view.findViewById(R.id.tv_short_desc)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tv_long_desc).getVisibility());
        assertNotNull(((ImageView) view.findViewById(R.id.iv_icon)).getDrawable());
        assertNotNull(((ImageView) view.findViewById(R.id.iv_feature)).getDrawable());
    }

    @Test
    public void messageForInstalledAppShowsNothing() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.other.app";
        shadowOf(app.getPackageManager()).installPackage(info);
        // Same link as the first test, but with the package installed nothing is posted.
        assertTrue(push("app_url", STORE + "com.other.app", "title", "Try it", "short_desc", "Short").isEmpty());
    }

    @Test
    public void messageWithoutCustomKeysShowsNothing() {
        // Only the fixed sender is sent, with no custom keys, so nothing is posted.
        assertTrue(push().isEmpty());
    }
}
