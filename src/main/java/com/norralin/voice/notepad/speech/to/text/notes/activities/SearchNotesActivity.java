/*
 * Builds the note search screen: a search field above a two-column grid of notes. onCreate checks
 * that every required view exists, stores them in a SearchNotesBinding, puts the shared adapter in
 * search mode, and starts two coroutines in the lifecycle scope: SearchLoader, then
 * SearchObserver, after the listeners are attached. Typing is routed through SearchTextWatcher. A
 * back press with a non-blank query clears the query and hides the keyboard, while a back press
 * with a blank query closes the screen. showPasswordDialog follows the same sequence as the
 * reminders screen, but with this screen's listener codes.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import bindings.PasswordDialogBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import utils.KeyboardHelper;

import ma.WindowHelper;

import p9.DialogActionListener;

import q3.BindingClickListener;

import rc.CustomPopupMenu;

import sb.PasswordFieldRunnable;

import sc.AdapterCallback;
import sc.BaseActivity;
import sc.DialogDismissListener;
import sc.PasswordConfirmListener;
import sc.SearchClickListener;
import sc.SearchLoader;
import sc.SearchObserver;
import sc.SearchTextWatcher;

import t4.SearchNotesBinding;

import tc.MyNotesHomeRecyclerAdapter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import models.NoteItem;

/**
 * The constructor passes 4 to BaseActivity as given.
 */
public final class SearchNotesActivity extends BaseActivity {
    public static final int STABILITY = 0;

    /**
     * Replaced on each showPasswordDialog call along with the builder.
     */
    public AlertDialog alertDialog;
    public AlertDialog.Builder builder;

    public CustomPopupMenu customPopupMenu;
    public MyNotesHomeRecyclerAdapter myNotesHomeRecyclerAdapter = new MyNotesHomeRecyclerAdapter();
    /**
     * Assigned in onCreate; handleBackPress throws UninitializedPropertyAccessException if it runs
     * while this is still null.
     */
    public SearchNotesBinding binding;

    public SearchNotesActivity() {
        super(4);
    }

    @Override
    public final void handleBackPress() {
        SearchNotesBinding searchBinding = this.binding;
        if (searchBinding != null) {
            CharSequence content = ((EditText) searchBinding.etSearchNotes).getText();
            Intrinsics.checkNotNullExpressionValue(content, "getText(...)");
            // The query is trimmed first, so a query of only spaces counts as empty. For example,
            // "  " makes back close the screen, while " tea " makes back clear the field and stay.
            if (StringsKt.trim(content).length() > 0) {
                ((EditText) searchBinding.etSearchNotes).setText("");
                KeyboardHelper keyboardHelper = getKeyboardHelper();
                EditText editText = (EditText) searchBinding.etSearchNotes;
                Intrinsics.checkNotNullExpressionValue(editText, "etSearchNotes");
                keyboardHelper.hideKeyboard(editText);
                return;
            }
            // With an empty or blank query, back closes the screen without showing an ad.
            finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Same dialog flow as in the reminders screen, but with this screen's listener codes. The flag
     * openSecureNote hides the forgot-password link and switches to the delete hint.
     */
    public final void showPasswordDialog(NoteItem note, boolean openSecureNote) {
        this.builder = new AlertDialog.Builder(getActivityContext());
        PasswordDialogBinding dialogBinding = PasswordDialogBinding.inflate(getLayoutInflater());
        // The builder is read back from the field; if it is null, the final branch throws with the
        // name builder.
        AlertDialog.Builder loadingDialogBuilder = this.builder;
        if (loadingDialogBuilder != null) {
            this.alertDialog = loadingDialogBuilder.create();
            AlertDialog loadingDialog = this.alertDialog;
            if (loadingDialog != null) {
                loadingDialog.setView(dialogBinding.getRoot());
                AlertDialog loadingDialog2 = this.alertDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.setCanceledOnTouchOutside(true);
                    AlertDialog loadingDialog3 = this.alertDialog;
                    if (loadingDialog3 != null) {
                        Window window = loadingDialog3.getWindow();
                        if (window != null) {
                            WindowHelper.setBackgroundColor(0, window);
                        }
                        AlertDialog loadingDialog4 = this.alertDialog;
                        if (loadingDialog4 != null) {
                            // The dialog is shown before the keyboard request and the listener
                            // wiring below.
                            loadingDialog4.show();
                            if (openSecureNote) {
                                ((TextView) dialogBinding.tvForgotPassword).setVisibility(View.GONE);
                                ((TextInputEditText) dialogBinding.etEnterPass).setHint(getString(R.string.enter_password_to_delete));
                            }
                            AlertDialog loadingDialog5 = this.alertDialog;
                            if (loadingDialog5 != null) {
                                // The dismiss listener uses code 1 here, where the reminders
                                // screen uses 0.
                                loadingDialog5.setOnDismissListener(new DialogDismissListener(this, dialogBinding, 1));
                                KeyboardHelper keyboardHelper = getKeyboardHelper();
                                TextInputEditText textInputEditText = (TextInputEditText) dialogBinding.etEnterPass;
                                Intrinsics.checkNotNullExpressionValue(textInputEditText, "etEnterPass");
                                keyboardHelper.showKeyboard(textInputEditText);
                                // View.post runs PasswordFieldRunnable (code 9) on the UI thread
                                // after the dialog's pending layout.
                                dialogBinding.etEnterPass.post(new PasswordFieldRunnable(this, 9, dialogBinding));
                                // Confirm receives code 2 together with the note and the
                                // openSecureNote flag.
                                dialogBinding.tvConfirm.setOnClickListener(new PasswordConfirmListener(dialogBinding, note, this, openSecureNote, 2));
                                dialogBinding.tvCancel.setOnClickListener(new SearchClickListener(this, 1));
                                dialogBinding.tvForgotPassword.setOnClickListener(new DialogActionListener(this, 8, note));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
    }

    /**
     * Dismisses the popup only when one is assigned; when it is null the method does nothing.
     */
    public final void dismissPopupMenu() {
        final PopupWindow customPopupMenu = this.customPopupMenu;
        if (customPopupMenu != null) {
            if (customPopupMenu != null) {
                customPopupMenu.dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("customPopupMenu");
            throw null;
        }
    }

    /**
     * Returns the field, or throws UninitializedPropertyAccessException if it has been set to
     * null.
     */
    public final MyNotesHomeRecyclerAdapter getMyNotesHomeRecyclerAdapter() {
        final MyNotesHomeRecyclerAdapter myNotesHomeRecyclerAdapter = this.myNotesHomeRecyclerAdapter;
        if (myNotesHomeRecyclerAdapter != null) {
            return myNotesHomeRecyclerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mMyNotesHomeRecyclerAdapter");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_search_notes, null, false);

        // ID follows the current lookup, so a missing view is named in the exception; for example,
        // if the search field is absent, ID is R.id.etSearchNotes when the chain falls through.
        int ID = R.id.clSearch;
        ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, ID);

        if (clSearch != null) {
            ID = R.id.clToolbar;
            ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, ID);

            if (clToolbar != null) {
                ID = R.id.etSearchNotes;
                EditText etSearchNotes = ViewBindings.findChildViewById(rootView, ID);

                if (etSearchNotes != null) {
                    ID = R.id.ivBackPress;
                    ImageView ivBackPress = ViewBindings.findChildViewById(rootView, ID);

                    if (ivBackPress != null) {
                        ID = R.id.ivBtnSearch;
                        ImageView ivBtnSearch = ViewBindings.findChildViewById(rootView, ID);

                        if (ivBtnSearch != null) {
                            ID = R.id.ivClearText;
                            ImageView ivClearText = ViewBindings.findChildViewById(rootView, ID);

                            if (ivClearText != null) {
                                ID = R.id.rvSearchNotes;
                                RecyclerView rvSearchNotes = ViewBindings.findChildViewById(rootView, ID);

                                if (rvSearchNotes != null) {
                                    ID = R.id.tvFragment;
                                    TextView tvFragment = ViewBindings.findChildViewById(rootView, ID);

                                    if (tvFragment != null) {

                                        // Built only after all eight views are found; the trailing
                                        // 10 is passed to the binding as given.
                                        SearchNotesBinding searchNotesBinding = new SearchNotesBinding(
                                                (ConstraintLayout) rootView,
                                                clSearch, clToolbar, etSearchNotes, ivBackPress, ivBtnSearch, ivClearText, rvSearchNotes, tvFragment, 10);
                                        this.binding = searchNotesBinding;
                                        setContentView(searchNotesBinding.getRoot());

                                        // The field is read back and checked; it cannot be null at
                                        // this point, because it was assigned from a new instance
                                        // just above.
                                        binding = this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        final MyNotesHomeRecyclerAdapter adapter = this.getMyNotesHomeRecyclerAdapter();
                                        adapter.callback = new AdapterCallback(1, this);
                                        // The callback (code 1) and the search flag are set before
                                        // the adapter is attached.
                                        adapter.isSearchActivity = true;

                                        RecyclerView recyclerView = (RecyclerView) binding.rvSearchNotes;
                                        // The results grid has 2 columns.
                                        recyclerView.setLayoutManager(new GridLayoutManager(this.getActivityContext(), 2));
                                        ((RecyclerView) binding.rvSearchNotes).setAdapter(getMyNotesHomeRecyclerAdapter());
                                        // SearchLoader starts in the lifecycleScope before the
                                        // listeners are attached and is cancelled when the
                                        // activity is destroyed.
                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                                                CoroutineStart.DEFAULT, new SearchLoader(this, null));
                                        binding.ivBackPress.setOnClickListener(new SearchClickListener(this, 0));
                                        // The clear icon gets BindingClickListener with code 9 and
                                        // the binding.
                                        binding.ivClearText.setOnClickListener(new BindingClickListener(9, binding));
                                        ((EditText) binding.etSearchNotes).addTextChangedListener(new SearchTextWatcher(binding, 1, SearchNotesActivity.this));

                                        // SearchObserver is launched last in the same
                                        // lifecycleScope, so it too ends when the activity is
                                        // destroyed.
                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(SearchNotesActivity.this), EmptyCoroutineContext.INSTANCE,
                                                CoroutineStart.DEFAULT, new SearchObserver(SearchNotesActivity.this, null));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null; the message carries the full resource name of the
        // ID held in ID.
        String missingId = rootView.getResources().getResourceName(ID);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
