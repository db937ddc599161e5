/*
 * Builds the settings screen: it inflates the layout, checks that each expected child view is
 * present, and keeps the views it uses in a SettingsBinding. It then fills in the screen title,
 * the saved week start day, the app language label and the notification switch from the values
 * held by settings(). Clicks and switch changes are passed to shared listener classes, each
 * created with this activity and an integer tag. dismissDialog closes the dialog field only while
 * the activity is still alive.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import toggles.CheckedChangeListener;

import common.LanguageRepository;

import androidx.appcompat.app.AlertDialog;

import bindings.SettingsBinding;

import sc.ActivityClickListener;
import screens.BaseActivity;
import sc.SimpleClickListener;

import com.norralin.voice.notepad.speech.to.text.notes.R;

public final class ActivityNewDSettings extends BaseActivity {
    /**
     * Fallback position for "languageSelectedPos" when nothing is stored, so the first entry of
     * LanguageRepository.getLanguages() is shown.
     */
    public static final int DEFAULT_INDEX;
    public AlertDialog dialog;
    public SettingsBinding binding;

    static {
        DEFAULT_INDEX = 0;
    }

    public ActivityNewDSettings() {
        super(0);
    }

    /**
     * Does nothing when no dialog has been set or it is already hidden. Dismissing while the
     * activity is finishing or destroyed is skipped, and any exception from dismiss is swallowed,
     * so calling this late in the lifecycle cannot crash the screen.
     */
    public final void dismissDialog() {
        AlertDialog loadingDialog = this.dialog;
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception unused) {
            }
        }
    }

    // Looks up a child view of the inflated layout and fails when the layout lacks it.
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with a null parent and without attaching, so the root is handed to
        // setContentView further down.
        View root = getLayoutInflater().inflate(R.layout.activity_new_dsettings, null, false);
        // Every id is looked up, including views that are never kept, so a layout missing any of
        // them fails here with a NullPointerException naming that resource.
        requireView(root, R.id.adFrame1);
        requireView(root, R.id.clToolbar);
        requireView(root, R.id.imageView161);
        requireView(root, R.id.imageView1616);
        requireView(root, R.id.imageView162);
        requireView(root, R.id.imageView16243);
        requireView(root, R.id.imageView16245);
        requireView(root, R.id.imageView1628);
        requireView(root, R.id.imageView16477);
        requireView(root, R.id.imageView164774);
        requireView(root, R.id.imageView169);
        ImageView ivBackPress = (ImageView) requireView(root, R.id.ivBackPress);
        requireView(root, R.id.languageTextView);
        requireView(root, R.id.linearLayout1);
        requireView(root, R.id.scrollView);
        SwitchCompat switchAppNotification = (SwitchCompat) requireView(root, R.id.switchAppNotification);
        requireView(root, R.id.tabAppearance);
        requireView(root, R.id.tabDateFormat);
        ConstraintLayout tabLanguage = (ConstraintLayout) requireView(root, R.id.tabLanguage);
        ConstraintLayout tabLock = (ConstraintLayout) requireView(root, R.id.tabLock);
        requireView(root, R.id.tabNotification);
        ConstraintLayout tabStartDateOfWeek = (ConstraintLayout) requireView(root, R.id.tabStartDateOfWeek);
        requireView(root, R.id.tabSyncBackup);
        requireView(root, R.id.tabWidgets);
        requireView(root, R.id.textView19);
        requireView(root, R.id.textView251);
        requireView(root, R.id.textView252);
        requireView(root, R.id.textView25243);
        requireView(root, R.id.textView2528);
        requireView(root, R.id.textView25477);
        requireView(root, R.id.textView254774);
        requireView(root, R.id.textView259);
        requireView(root, R.id.textView26);
        requireView(root, R.id.textView2643);
        requireView(root, R.id.textView268);
        requireView(root, R.id.textView27);
        TextView tvAppLanguage = (TextView) requireView(root, R.id.tvAppLanguage);
        TextView tvDay = (TextView) requireView(root, R.id.tvDay);
        TextView tvFragment = (TextView) requireView(root, R.id.tvFragment);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // Only the views used below are kept; the cast at 104 requires the layout root to be a
        // ConstraintLayout.
        this.binding = new SettingsBinding(rootLayout, ivBackPress, switchAppNotification,
                tabLanguage, tabLock, tabStartDateOfWeek, tvAppLanguage, tvDay, tvFragment);
        setContentView(rootLayout);

        String string = getString(R.string.settings);
        binding.tvFragment.setText(string);

        binding.ivBackPress.setOnClickListener(new ActivityClickListener(this, 0));

        // Unlike the other listeners, this one is built with the tag 0 and no activity reference.
        binding.tabLock.setOnClickListener(new SimpleClickListener(0));

        // Any exception while reading or matching the week start leaves tvDay with whatever text
        // the layout gives it.
        try {
            String weekStart = settings().weekStart();

            if (weekStart != null) {
                // Each hash match is checked again with equals, so only an exact "Sunday",
                // "Monday" or "Saturday" picks its label. Null or any other value, for example
                // "Friday", falls through to the Monday label.
                int hashCode = weekStart.hashCode();
                if (hashCode != -2049557543) {
                    if (hashCode != -1984635600) {
                        if (hashCode == -1807319568 && weekStart.equals("Sunday")) {
                            binding.tvDay.setText(getString(R.string.sunday));
                        } else binding.tvDay.setText(getString(R.string.monday));
                    } else {
                        if (weekStart.equals("Monday")) {
                            binding.tvDay.setText(getString(R.string.monday));
                        } else binding.tvDay.setText(getString(R.string.monday));
                    }
                } else {
                    if (weekStart.equals("Saturday")) {
                        binding.tvDay.setText(getString(R.string.saturday));
                    } else binding.tvDay.setText(getString(R.string.monday));
                }
            } else binding.tvDay.setText(getString(R.string.monday));
        } catch (Exception ignored) {

        }

        // The stored position is used directly as a list index outside the try block. It must lie
        // within the size of the language list, and 0 is used when nothing has been saved.
        int languageIndex = settings().prefs.getInt("languageSelectedPos", DEFAULT_INDEX);
        String str = LanguageRepository.getLanguages().get(languageIndex).label;
        binding.tvAppLanguage.setText(str);

        binding.tabStartDateOfWeek.setOnClickListener(new ActivityClickListener(this, 1));

        // The saved state, false by default, is applied before the listener is attached at 149, so
        // restoring it does not trigger a change callback.
        binding.switchAppNotification.setChecked(settings().prefs.getBoolean("notificationInSetting", false));

        binding.switchAppNotification.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));

        // The tags 1 and 2 give these two tabs separate listener instances from the back button's
        // tag 0.
        binding.tabLanguage.setOnClickListener(new ActivityClickListener(this, 2));

    }
}
