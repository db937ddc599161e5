/*
 * Builds the reminders list screen and switches it between a normal toolbar and a selection
 * toolbar. onCreate inflates the layout, checks that every required child view exists, and stores
 * them in a RemindersBinding. It then connects the shared list adapter, the click listeners, a
 * NotesSelectionHelper over that adapter and the note, reminder and tag repositories, and a
 * coroutine that loads reminders. The visibility of the selection toolbar is the only record of
 * selection mode: handleBackPress reads it and setSelectionMode writes it. handleBackPress and
 * setSelectionMode use binding without a null check, so they may only run after onCreate has
 * finished.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import bindings.PasswordDialogBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import utils.AdConfig;
import utils.KeyboardHelper;

import ma.WindowHelper;

import bindings.RemindersBinding;

import p9.DialogActionListener;

import rc.CustomPopupMenu;

import sb.PasswordFieldRunnable;

import sc.AdapterCallback;
import sc.RepositoryActivity;
import sc.DialogDismissListener;
import sc.PasswordConfirmListener;
import sc.RemindersLoader;
import sc.BackInterListener;
import sc.ReminderClickListener;

import tc.MyNotesHomeRecyclerAdapter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import z4.NotesSelectionHelper;

import models.NoteItem;

/**
 * Screen listing reminders, with a normal toolbar and a selection toolbar that replace each other.
 * The 3 is handed to RepositoryActivity as given.
 */
public final class RemindersActivity extends RepositoryActivity {
    public static final int STABILITY = 0;

    /**
     * Holds the dialog from the latest showPasswordDialog call; each call replaces both this field
     * and the builder.
     */
    public AlertDialog alertDialog;
    public AlertDialog.Builder builder;

    /**
     * dismissPopupMenu does nothing while this is null.
     */
    public CustomPopupMenu customPopupMenu;
    /**
     * Assigned only in onCreate, and only once all required views are found; handleBackPress and
     * setSelectionMode dereference it directly.
     */
    public RemindersBinding binding;
    /**
     * Created along with the activity, so getMyNotesHomeRecyclerAdapter returns this instance
     * unless something sets the field to null.
     */
    public MyNotesHomeRecyclerAdapter myNotesHomeRecyclerAdapter = new MyNotesHomeRecyclerAdapter();

    public boolean isSelectionMode = false;
    /**
     * Built in onCreate from the same adapter the RecyclerView shows, so clearing and refreshing
     * through it acts on the visible list.
     */
    public NotesSelectionHelper notesSelectionHelper;
    /**
     * Copied from the launching intent's boolean extra of the same name, false when the extra is
     * absent, and passed on to the adapter.
     */
    public boolean isRemindersActivity = false;

    public RemindersActivity() {
        super(3);
    }

    @Override
    public final void handleBackPress() {

        // A visible selection toolbar means selection mode is on, so back ends the selection
        // instead of leaving the screen: it clears the selection, refreshes after the clear so the
        // refresh sees an empty selection, then restores the normal toolbar.
        if (binding.clSelectionOptions.getVisibility() == View.VISIBLE) {
            notesSelectionHelper.clearSelection();
            notesSelectionHelper.refresh();
            setSelectionMode(false);
        } else {
            // Outside selection mode, back goes through the ad manager's interstitial with the
            // back-ad ID, timeout, delay and event label; BackInterListener with code 0 is handed
            // the outcome.
            getAdManager().showInterstitialAd(
                    getActivityContext(),
                    AdConfig.BACK_INTER_AD_ID,

                    new BackInterListener(
                            this,
                            0
                    )
                    ,
                    AdConfig.AD_TIMEOUT,
                    AdConfig.AD_DELAY,
                    "ReminderBackInterEvent"
            );
        }
    }

    /**
     * Each call inflates a fresh PasswordDialogBinding and creates a new dialog. It shows the
     * dialog, brings up the keyboard on the password field, and wires confirm, cancel,
     * forgot-password and dismiss listeners that all receive this activity and listener codes
     * specific to this screen.
     */
    public final void showPasswordDialog(final NoteItem obj, final boolean openSecureNote) {
        builder = new AlertDialog.Builder(getActivityContext());
        final PasswordDialogBinding dialogBinding = PasswordDialogBinding.inflate(getLayoutInflater());
        // From here on the field is re-read before each use; if it is null, the matching throw
        // further down raises UninitializedPropertyAccessException naming alertDialog.
        alertDialog = builder.create();
        AlertDialog loadingDialog = alertDialog;
        if (loadingDialog != null) {
            // The inflated layout is set as the dialog's view before show, so it is in place when
            // the dialog first draws.
            loadingDialog.setView(dialogBinding.getRoot());
            Dialog dialog = alertDialog;
            if (dialog != null) {
                // A tap outside the dialog cancels it, which also runs the dismiss listener set
                // below.
                dialog.setCanceledOnTouchOutside(true);
                Dialog dialog2 = alertDialog;
                if (dialog2 != null) {
                    Window window = dialog2.getWindow();
                    if (window != null) {
                        // The window background is changed through WindowHelper; a dialog without
                        // a window skips this step and is still shown.
                        WindowHelper.setBackgroundColor(0, window);
                    }
                    Dialog dialog3 = alertDialog;
                    if (dialog3 != null) {
                        // show runs before the keyboard request, because the password field must
                        // be on screen to take focus.
                        dialog3.show();
                        // When openSecureNote is true, the forgot-password link is hidden and the
                        // hint is replaced with the enter-password-to-delete text.
                        if (openSecureNote) {
                            ((TextView) dialogBinding.tvForgotPassword).setVisibility(View.GONE);
                            ((TextInputEditText) dialogBinding.etEnterPass).setHint(getString(R.string.enter_password_to_delete));
                        }
                        Dialog dialog4 = alertDialog;
                        if (dialog4 != null) {
                            // Any close, whether by cancel, tapping outside or confirm, reaches
                            // DismissListener with the dialog binding and code 0.
                            dialog4.setOnDismissListener(new DialogDismissListener(this, dialogBinding, 0));
                            KeyboardHelper keyboardHelper = getKeyboardHelper();
                            TextInputEditText textInputEditText = (TextInputEditText) dialogBinding.etEnterPass;
                            Intrinsics.checkNotNullExpressionValue(textInputEditText, "etEnterPass");
                            // The keyboard is opened for the password field as soon as the dialog
                            // is shown.
                            keyboardHelper.showKeyboard(textInputEditText);
                            // View.post queues PasswordFieldRunnable (code 8) on the UI thread, so
                            // it runs after the current work, once the dialog has been laid out.
                            dialogBinding.etEnterPass.post(new PasswordFieldRunnable(this, 8, dialogBinding));
                            // Confirm gets the dialog binding, the note, this activity, the
                            // openSecureNote flag and code 1, so that the listener can check the
                            // typed password against the note.
                            dialogBinding.tvConfirm.setOnClickListener(new PasswordConfirmListener(dialogBinding, obj, this, openSecureNote, 1));
                            dialogBinding.tvCancel.setOnClickListener(new ReminderClickListener(this, 4));
                            // When openSecureNote is true this link is already hidden, so this
                            // listener can only fire in the ordinary open case.
                            dialogBinding.tvForgotPassword.setOnClickListener(new DialogActionListener(this, 7, obj));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        throw null;
    }

    /**
     * Dismisses the popup only when one has been assigned; a null field makes this a no-op.
     */
    public final void dismissPopupMenu() {
        PopupWindow popupWindow = customPopupMenu;
        if (popupWindow != null) {
            if (popupWindow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("customPopupMenu");
                throw null;
            }
            popupWindow.dismiss();
        }
    }

    /**
     * Returns the field, or throws UninitializedPropertyAccessException if it has been set to
     * null.
     */
    public final MyNotesHomeRecyclerAdapter getMyNotesHomeRecyclerAdapter() {
        MyNotesHomeRecyclerAdapter myNotesHomeRecyclerAdapter = this.myNotesHomeRecyclerAdapter;
        if (myNotesHomeRecyclerAdapter != null) {
            return myNotesHomeRecyclerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mMyNotesHomeRecyclerAdapter");
        throw null;
    }

    /**
     * After any call exactly one of the two toolbars is VISIBLE and the other is GONE, so the
     * hidden one also gives up its layout space; true shows the selection toolbar and false shows
     * the normal one.
     */
    public final void setSelectionMode(boolean flag) {

        RemindersBinding binding = this.binding;
        View toolbar = binding.clToolbar;
        View selectionToolbar = binding.clSelectionOptions;
        if (flag) {
            ((ConstraintLayout) selectionToolbar).setVisibility(View.VISIBLE);
            ((ConstraintLayout) toolbar).setVisibility(View.GONE);
        } else {
            ((ConstraintLayout) selectionToolbar).setVisibility(View.GONE);
            ((ConstraintLayout) toolbar).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class is initialized first, so getters such as the repositories and helpers are
        // used only after it.
        super.onCreate(savedInstanceState);
        // Inflated without a parent and without attaching; setContentView installs it once the
        // binding exists.
        View rootView = getLayoutInflater().inflate(R.layout.activity_reminders, null, false);

        // i always holds the ID being looked up, so a failed lookup can name it. For example, if
        // clToolbar is missing, i is R.id.clToolbar when the chain falls through to the exception
        // below.
        int i = R.id.adFrame;
        LinearLayout adFrame = ViewBindings.findChildViewById(rootView, R.id.adFrame);

        if (adFrame != null) {
            i = R.id.clAddToFavoriteSelectedNotes;
            ConstraintLayout clAddToFavoriteSelectedNotes = ViewBindings.findChildViewById(rootView, R.id.clAddToFavoriteSelectedNotes);

            if (clAddToFavoriteSelectedNotes != null) {
                i = R.id.clDeleteSelectedNotes;
                ConstraintLayout clDeleteSelectedNotes = ViewBindings.findChildViewById(rootView, R.id.clDeleteSelectedNotes);

                if (clDeleteSelectedNotes != null) {
                    i = R.id.clRemoveFromFavoriteSelectedNotes;
                    ConstraintLayout clRemoveFromFavoriteSelectedNotes = ViewBindings.findChildViewById(rootView, R.id.clRemoveFromFavoriteSelectedNotes);

                    if (clRemoveFromFavoriteSelectedNotes != null) {
                        i = R.id.clSelectionOptions;
                        ConstraintLayout clSelectionOptions = ViewBindings.findChildViewById(rootView, R.id.clSelectionOptions);

                        if (clSelectionOptions != null) {
                            i = R.id.clToolbar;
                            ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, R.id.clToolbar);

                            if (clToolbar != null) {
                                i = R.id.ivAddToFavoriteSelection;
                                AppCompatImageView ivAddToFavoriteSelection = ViewBindings.findChildViewById(rootView, R.id.ivAddToFavoriteSelection);

                                if (ivAddToFavoriteSelection != null) {
                                    i = R.id.ivBackPress;
                                    ImageView ivBackPress = ViewBindings.findChildViewById(rootView, R.id.ivBackPress);

                                    if (ivBackPress != null) {
                                        i = R.id.ivDeleteNotesSelection;
                                        ImageView ivDeleteNotesSelection = ViewBindings.findChildViewById(rootView, R.id.ivDeleteNotesSelection);

                                        if (ivDeleteNotesSelection != null) {
                                            i = R.id.ivRemoveFromFavoriteSelectedNotes;
                                            AppCompatImageView ivRemoveFromFavoriteSelectedNotes = ViewBindings.findChildViewById(rootView, R.id.ivRemoveFromFavoriteSelectedNotes);

                                            if (ivRemoveFromFavoriteSelectedNotes != null) {
                                                i = R.id.llEmptyNotes;
                                                LinearLayout llEmptyNotes = ViewBindings.findChildViewById(rootView, R.id.llEmptyNotes);

                                                if (llEmptyNotes != null) {
                                                    i = R.id.rvReminders;
                                                    RecyclerView rvReminders = ViewBindings.findChildViewById(rootView, R.id.rvReminders);

                                                    if (rvReminders != null) {
                                                        i = R.id.textView28;
                                                        TextView textView28 = ViewBindings.findChildViewById(rootView, R.id.textView28);

                                                        if (textView28 != null) {
                                                            i = R.id.tvAddToFavoriteSelection;
                                                            TextView tvAddToFavoriteSelection = ViewBindings.findChildViewById(rootView, R.id.tvAddToFavoriteSelection);

                                                            if (tvAddToFavoriteSelection != null) {
                                                                i = R.id.tvDeleteNotesSelection;
                                                                TextView tvDeleteNotesSelection = ViewBindings.findChildViewById(rootView, R.id.tvDeleteNotesSelection);

                                                                if (tvDeleteNotesSelection != null) {
                                                                    i = R.id.tvFragment;
                                                                    TextView tvFragment = ViewBindings.findChildViewById(rootView, R.id.tvFragment);

                                                                    if (tvFragment != null) {
                                                                        i = R.id.tvRemoveFromFavoriteSelectedNotes;
                                                                        TextView tvRemoveFromFavoriteSelectedNotes = ViewBindings.findChildViewById(rootView, R.id.tvRemoveFromFavoriteSelectedNotes);

                                                                        if (tvRemoveFromFavoriteSelectedNotes != null) {

                                                                            // Reached only when every lookup above returned a
                                                                            // non-null view.
                                                                            binding = new RemindersBinding(
                                                                                    (ConstraintLayout) rootView,
                                                                                    adFrame,
                                                                                    clAddToFavoriteSelectedNotes,
                                                                                    clDeleteSelectedNotes,
                                                                                    clRemoveFromFavoriteSelectedNotes,
                                                                                    clSelectionOptions,
                                                                                    clToolbar,
                                                                                    ivAddToFavoriteSelection,
                                                                                    ivBackPress,
                                                                                    ivRemoveFromFavoriteSelectedNotes,
                                                                                    llEmptyNotes,
                                                                                    rvReminders,
                                                                                    textView28,
                                                                                    tvAddToFavoriteSelection,
                                                                                    tvDeleteNotesSelection,
                                                                                    tvFragment,
                                                                                    tvRemoveFromFavoriteSelectedNotes
                                                                            );

                                                                            // The same inflated root is installed as content, so
                                                                            // binding refers to the views on screen.
                                                                            setContentView(rootView);

                                                                            isRemindersActivity = (boolean) getIntent().getBooleanExtra("isRemindersActivity", false);
                                                                            MyNotesHomeRecyclerAdapter adapter = getMyNotesHomeRecyclerAdapter();
                                                                            // The callback (code 0) and the flag are set before
                                                                            // the adapter is attached to the RecyclerView.
                                                                            adapter.callback = new AdapterCallback(0, this);

                                                                            adapter.isRemindersActivity = isRemindersActivity;

                                                                            ((RecyclerView) binding.rvReminders).setAdapter(getMyNotesHomeRecyclerAdapter());
                                                                            RemindersBinding remindersBinding = this.binding;
                                                                            View backButton = remindersBinding.ivBackPress;
                                                                            // The ReminderClickListener instances differ only by
                                                                            // code: 0 for the back icon, 1 for delete, 2 for add
                                                                            // to favorites and 3 for remove from favorites,
                                                                            // while 4 is the password dialog's cancel.
                                                                            ReminderClickListener clickListener = new ReminderClickListener(
                                                                                    this,
                                                                                    0);
                                                                            backButton.setOnClickListener(clickListener);
                                                                            remindersBinding = this.binding;
                                                                            clickListener = new ReminderClickListener(this,
                                                                                    1);
                                                                            remindersBinding.clDeleteSelectedNotes.setOnClickListener(clickListener);
                                                                            remindersBinding = this.binding;
                                                                            clickListener = new ReminderClickListener(this,
                                                                                    2);
                                                                            remindersBinding.clAddToFavoriteSelectedNotes.setOnClickListener(clickListener);
                                                                            remindersBinding = this.binding;
                                                                            clickListener = new ReminderClickListener(this,
                                                                                    3);
                                                                            remindersBinding.clRemoveFromFavoriteSelectedNotes.setOnClickListener(clickListener);
                                                                            // Created after the adapter is attached, from the
                                                                            // same adapter instance and the note, reminder and
                                                                            // tag repositories, so that handleBackPress can
                                                                            // clear the selection on the list being shown.
                                                                            notesSelectionHelper = new NotesSelectionHelper(
                                                                                    this.getMyNotesHomeRecyclerAdapter(),
                                                                                    this.getNoteRepository(), this.getReminderRepository(), this.getTagRepository());
                                                                            // The loader runs in the activity's lifecycleScope,
                                                                            // so it is cancelled when the activity is destroyed;
                                                                            // it receives this activity and a null second
                                                                            // argument.
                                                                            try {
                                                                                RemindersLoader remindersLoader = new RemindersLoader(RemindersActivity.this, null);
                                                                                BuildersKt.launch(
                                                                                        LifecycleOwnerKt.getLifecycleScope(RemindersActivity.this),
                                                                                        EmptyCoroutineContext.INSTANCE,
                                                                                        CoroutineStart.DEFAULT,
                                                                                        remindersLoader);
                                                                            } catch (Exception exc) {
                                                                                // Failures while starting the reminders load are ignored
                                                                            }
                                                                            // Returning here skips the missing-view exception
                                                                            // below.
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null. getResourceName turns the ID in i into its full
        // resource name for the message, such as the name of rvReminders if the list view is
        // absent.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
}
