/*
 * Screen that lists note categories and offers a per-category menu to rename or delete. onCreate
 * inflates the layout and checks that every required view exists. It then attaches a
 * CategoriesAdapter to the RecyclerView, starts CategoriesLoader in the lifecycle scope, and
 * inflates the new-category dialog once for reuse. Clicks go to small listener classes that take
 * an int: CategoriesClickListener for the add button and back arrow, and CategoryMenuClickListener
 * for the menu rows. popupWindow holds the latest category menu so that dismissPopup can close it,
 * and onPause depends on the dialogBinding created in onCreate.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import adapters.CategoriesAdapter;
import adapters.CategoryActionListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import base.CategoriesClickListener;
import base.CategoriesLoader;
import base.CategoryMenuClickListener;
import base.NotesViewModelActivity;
import base.PopupDismissListener;

import com.google.android.material.button.MaterialButton;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import databinding.ActivityCategoriesBinding;

import dialog.CategoryDialogBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import model.NoteCategory;

import utils.KeyboardHelper;

public final class CategoriesActivity extends NotesViewModelActivity implements CategoryActionListener {
    public static final int defaultIndex = 0;
    public ActivityCategoriesBinding binding;
    /**
     * Created once in onCreate and kept for the activity's lifetime, so the same dialog views are
     * reused and onPause can reach their text field.
     */
    public CategoryDialogBinding dialogBinding;
    /**
     * Replaced on each menu click, so it refers only to the most recent category menu. It is null
     * until the first menu is built.
     */
    public PopupWindow popupWindow;
    public CategoriesAdapter categoriesAdapter;

    public CategoriesActivity() {
        super(2);
    }

    public final void dismissPopup() {
        // Nothing happens when no menu has been built yet or the last one is already closed, so
        // this can be called at any point.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                PopupWindow popupWindow2 = this.popupWindow;
                popupWindow2.dismiss();
            }
        }
    }

    @Override
    public final void onCategoryMenuClick(ImageView ivMenu, NoteCategory noteCategory) {
        // Passing null as the parent inflates the menu unattached; the PopupWindow built below
        // takes it as its content.
        View inflateView = getLayoutInflater().inflate(R.layout.custom_categories_menu, null, false);
        // Each lookup first stores its id in i, so when a lookup returns null the throw at the end
        // names that view. For example, a layout lacking clDeleteCategory reports
        // clDeleteCategory.
        int i = R.id.categoryOptionsPopUp;
        CardView cardView = ViewBindings.findChildViewById(inflateView, R.id.categoryOptionsPopUp);
        if (cardView != null) {
            i = R.id.clDeleteCategory;
            ConstraintLayout clDeleteCategory = ViewBindings.findChildViewById(inflateView, R.id.clDeleteCategory);
            if (clDeleteCategory != null) {
                i = R.id.clRenameCategory;
                ConstraintLayout clRenameCategory = ViewBindings.findChildViewById(inflateView, R.id.clRenameCategory);
                if (clRenameCategory != null) {
                    i = R.id.ivRenameCategory;
                    ImageView imageView = ViewBindings.findChildViewById(inflateView, R.id.ivRenameCategory);
                    if (imageView != null) {
                        i = R.id.menu_icon;
                        ImageView imageView2 = ViewBindings.findChildViewById(inflateView, R.id.menu_icon);
                        if (imageView2 != null) {
                            i = R.id.menu_title;
                            TextView textView = ViewBindings.findChildViewById(inflateView, R.id.menu_title);
                            if (textView != null) {
                                i = R.id.tvRenameCategory;
                                TextView textView2 = ViewBindings.findChildViewById(inflateView, R.id.tvRenameCategory);
                                if (textView2 != null) {
                                    // -2 is WRAP_CONTENT for both width and height, and true makes
                                    // the popup focusable.
                                    PopupWindow popupWindow = new PopupWindow((ConstraintLayout) inflateView, -2, -2, true);
                                    popupWindow.getContentView().setOnClickListener(new PopupDismissListener(popupWindow, 3));
                                    this.popupWindow = popupWindow;
                                    // A freshly built popup is not yet showing, so the menu opens
                                    // anchored below the tapped ivMenu icon.
                                    if (!popupWindow.isShowing()) {
                                        PopupWindow popupWindow2 = this.popupWindow;
                                        popupWindow2.showAsDropDown(ivMenu);
                                    } else {
                                        PopupWindow popupWindow3 = this.popupWindow;
                                        popupWindow3.dismiss();
                                    }

                                    // Both rows use CategoryMenuClickListener with the clicked
                                    // category: the rename row passes 0 and the delete row passes
                                    // 1.
                                    clRenameCategory.setOnClickListener(new CategoryMenuClickListener(this, noteCategory, 0));

                                    clDeleteCategory.setOnClickListener(new CategoryMenuClickListener(this, noteCategory, 1));

                                    ActivityCategoriesBinding activityCategoriesBinding2 = this.binding;
                                    ((RecyclerView) activityCategoriesBinding2.rvCategoriesActivity).setAdapter(this.categoriesAdapter);
                                    return;

                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the id held in i
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateView.getResources().getResourceName(i)));
    }

    @Override
    public final void onCategoryAction(int i, NoteCategory noteCategory) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is built by hand: the root is inflated unattached and each child is found by
        // id, the same way as for the menu layout.
        View inflateView = getLayoutInflater().inflate(R.layout.activity_categories, null, false);

        // As in onCategoryMenuClick, i follows the id being looked up, so the final throw can name
        // the first missing view.
        int i = R.id.adFrameCategory;
        LinearLayout linearLayout2 = ViewBindings.findChildViewById(inflateView, R.id.adFrameCategory);

        if (linearLayout2 != null) {
            i = R.id.btnAddCategoriesActivity;

            MaterialButton materialButton = ViewBindings.findChildViewById(inflateView, R.id.btnAddCategoriesActivity);
            if (materialButton != null) {
                i = R.id.clToolbar;

                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(inflateView, R.id.clToolbar);
                if (constraintLayout != null) {
                    i = R.id.ivBackPress;

                    ImageView imageView = ViewBindings.findChildViewById(inflateView, R.id.ivBackPress);
                    if (imageView != null) {
                        i = R.id.rvCategoriesActivity;

                        RecyclerView recyclerView = ViewBindings.findChildViewById(inflateView, R.id.rvCategoriesActivity);
                        if (recyclerView != null) {
                            i = R.id.tvFragment;

                            TextView textView = ViewBindings.findChildViewById(inflateView, R.id.tvFragment);
                            if (textView != null) {
                                // Built only after all six children are found. The root is cast to
                                // ConstraintLayout, so the layout's root must be one.
                                ActivityCategoriesBinding activityCategoriesBinding = new ActivityCategoriesBinding((ConstraintLayout) inflateView, linearLayout2, materialButton, constraintLayout, imageView, recyclerView, textView);

                                this.binding = activityCategoriesBinding;
                                setContentView(activityCategoriesBinding.root);

                                // The adapter receives the view model from NotesViewModelActivity
                                // and this activity, which implements CategoryActionListener.
                                this.categoriesAdapter = new CategoriesAdapter(201, getViewModel(), this, getActivityContext());
                                ActivityCategoriesBinding activityCategoriesBinding2 = this.binding;
                                ((RecyclerView) activityCategoriesBinding2.rvCategoriesActivity).setAdapter(this.categoriesAdapter);

                                // Loading runs as a coroutine in the activity's lifecycle scope,
                                // so it is cancelled when the activity is destroyed. It is
                                // launched only after the adapter is attached.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoriesLoader(this, null));

                                this.dialogBinding = CategoryDialogBinding.inflate(LayoutInflater.from(getActivityContext()));

                                ActivityCategoriesBinding activityCategoriesBinding3 = this.binding;
                                // The add button and the back arrow share one listener class,
                                // built with 0 and 1 respectively.
                                activityCategoriesBinding3.btnAddCategoriesActivity.setOnClickListener(new CategoriesClickListener(this, 0));

                                ActivityCategoriesBinding activityCategoriesBinding4 = this.binding;
                                activityCategoriesBinding4.ivBackPress.setOnClickListener(new CategoriesClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflateView.getResources().getResourceName(i)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides the keyboard from the new-category field on every pause. dialogBinding must have
        // been set in onCreate, since it is read without a null check.
        KeyboardHelper keyboardHelper = getKeyboardHelper();
        CategoryDialogBinding categoryDialogBinding = this.dialogBinding;
        EditText etNewCategory = (EditText) categoryDialogBinding.etNewCategory;
        keyboardHelper.hideKeyboard(etNewCategory);
    }
}
