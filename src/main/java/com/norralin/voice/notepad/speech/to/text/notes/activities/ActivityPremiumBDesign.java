/*
 * Builds the premium purchase screen. onCreate inflates its layout, confirms that a long chain of
 * child views exists, and keeps only the root, cvPremium, ivClose and tvPrivacyPolicy in an
 * ActivityBinding. It then logs a launch event, replaces the root's background, hands purchase
 * callbacks to productsPurchaseHelper, and starts billing by either querying product details or
 * opening a connection, depending on whether billing is already ready. Finally it attaches
 * PremiumClickListener instances, told apart by a mode number, to the binding's close button,
 * premium button and root view.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import banner.BannerAdHelper;

import billing.ProductsPurchaseHelper;

import com.google.android.material.button.MaterialButton;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import screens.BaseActivity;
import common.PremiumClickListener;
import common.PurchaseCallback;

import kotlin.jvm.internal.Intrinsics;

import premium.ActivityBinding;

import utils.AdConfig;

public final class ActivityPremiumBDesign extends BaseActivity {

    public static final int DEFAULT_PLAN_INDEX = 0;
    /**
     * onCreate reads this helper but never assigns it, so it must be set before onCreate reaches
     * the billing step; if it is still null there, an uninitialized-property exception is thrown.
     */
    public ProductsPurchaseHelper productsPurchaseHelper;
    /**
     * Assigned in onCreate only after every lookup has succeeded; null before that.
     */
    public ActivityBinding binding;
    public BannerAdHelper bannerAdHelper;

    public ActivityPremiumBDesign() {
        super(1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id;
        // Inflated without a parent, so the returned view is the layout root that becomes the
        // content view once every check passes.
        View view = getLayoutInflater().inflate(R.layout.activity_new_dpremium, null, false);
        // id always names the view being looked up, so if a lookup returns null, the throw at the
        // end of the method reports exactly that view.
        id = R.id.cardView4;
        // Each result is assigned to its declared type, so a layout view of a different class
        // throws ClassCastException here instead of returning null. Each lookup only runs if the
        // one before it succeeded.
        CardView cardView4 = ViewBindings.findChildViewById(view, R.id.cardView4);
        if (cardView4 != null) {
            id = R.id.cardView5;
            CardView cardView5 = ViewBindings.findChildViewById(view, R.id.cardView5);
            if (cardView5 != null) {
                id = R.id.cardView6;
                CardView cardView6 = ViewBindings.findChildViewById(view, R.id.cardView6);
                if (cardView6 != null) {
                    id = R.id.clLanguages;
                    // Views such as this one are only checked for presence; removing any of them
                    // from the layout still makes onCreate throw, even though the binding does not
                    // keep them.
                    ConstraintLayout clLanguages = ViewBindings.findChildViewById(view, R.id.clLanguages);
                    if (clLanguages != null) {
                        id = R.id.constraintLayout3;
                        ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(view, R.id.constraintLayout3);
                        if (constraintLayout3 != null) {
                            id = R.id.constraintLayout5;
                            ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(view, R.id.constraintLayout5);
                            if (constraintLayout5 != null) {
                                id = R.id.cvPremium;
                                // Kept in the binding as the second constructor argument, after
                                // the root.
                                MaterialButton cvPremium = ViewBindings.findChildViewById(view, R.id.cvPremium);
                                if (cvPremium != null) {
                                    id = R.id.imageView;
                                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
                                    if (imageView != null) {
                                        id = R.id.imageView4;
                                        ImageView imageView4 = ViewBindings.findChildViewById(view, R.id.imageView4);
                                        if (imageView4 != null) {
                                            id = R.id.ivClose;
                                            // Kept in the binding as the third constructor
                                            // argument.
                                            ImageView ivClose = ViewBindings.findChildViewById(view, R.id.ivClose);
                                            if (ivClose != null) {
                                                id = R.id.ll;
                                                ConstraintLayout ll = ViewBindings.findChildViewById(view, R.id.ll);
                                                if (ll != null) {
                                                    id = R.id.textView21;
                                                    TextView textView21 = ViewBindings.findChildViewById(view, R.id.textView21);
                                                    if (textView21 != null) {
                                                        id = R.id.textView22;
                                                        TextView textView22 = ViewBindings.findChildViewById(view, R.id.textView22);
                                                        if (textView22 != null) {
                                                            id = R.id.textView23;
                                                            TextView textView23 = ViewBindings.findChildViewById(view, R.id.textView23);
                                                            if (textView23 != null) {
                                                                id = R.id.textView24;
                                                                TextView textView24 = ViewBindings.findChildViewById(view, R.id.textView24);
                                                                if (textView24 != null) {
                                                                    id = R.id.textView29;
                                                                    TextView textView29 = ViewBindings.findChildViewById(view, R.id.textView29);
                                                                    if (textView29 != null) {
                                                                        id = R.id.textView5;
                                                                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.textView5);
                                                                        if (textView5 != null) {
                                                                            id = R.id.textView51;
                                                                            TextView textView51 = ViewBindings.findChildViewById(view, R.id.textView51);
                                                                            if (textView51 != null) {
                                                                                // The price and billing text views from here through
                                                                                // tvOneTimeBill are required by this check, but this
                                                                                // method sets no text on them.
                                                                                id = R.id.tvAnnualPrice;
                                                                                TextView tvAnnualPrice = ViewBindings.findChildViewById(view, R.id.tvAnnualPrice);
                                                                                if (tvAnnualPrice != null) {
                                                                                    id = R.id.tvAnnually;
                                                                                    TextView tvAnnually = ViewBindings.findChildViewById(view, R.id.tvAnnually);
                                                                                    if (tvAnnually != null) {
                                                                                        id = R.id.tvBilledAnnually;
                                                                                        TextView tvBilledAnnually = ViewBindings.findChildViewById(view, R.id.tvBilledAnnually);
                                                                                        if (tvBilledAnnually != null) {
                                                                                            id = R.id.tvBilledMonthly;
                                                                                            TextView tvBilledMonthly = ViewBindings.findChildViewById(view, R.id.tvBilledMonthly);
                                                                                            if (tvBilledMonthly != null) {
                                                                                                id = R.id.tvBilledOnce;
                                                                                                TextView tvBilledOnce = ViewBindings.findChildViewById(view, R.id.tvBilledOnce);
                                                                                                if (tvBilledOnce != null) {
                                                                                                    id = R.id.tvDescription1;
                                                                                                    TextView tvDescription1 = ViewBindings.findChildViewById(view, R.id.tvDescription1);
                                                                                                    if (tvDescription1 != null) {
                                                                                                        id = R.id.tvDescription2;
                                                                                                        TextView tvDescription2 = ViewBindings.findChildViewById(view, R.id.tvDescription2);
                                                                                                        if (tvDescription2 != null) {
                                                                                                            id = R.id.tvLifeTime;
                                                                                                            TextView tvLifeTime = ViewBindings.findChildViewById(view, R.id.tvLifeTime);
                                                                                                            if (tvLifeTime != null) {
                                                                                                                id = R.id.tvMonthly;
                                                                                                                TextView tvMonthly = ViewBindings.findChildViewById(view, R.id.tvMonthly);
                                                                                                                if (tvMonthly != null) {
                                                                                                                    id = R.id.tvMonthlyBill;
                                                                                                                    TextView tvMonthlyBill = ViewBindings.findChildViewById(view, R.id.tvMonthlyBill);
                                                                                                                    if (tvMonthlyBill != null) {
                                                                                                                        id = R.id.tvOneTimeBill;
                                                                                                                        TextView tvOneTimeBill = ViewBindings.findChildViewById(view, R.id.tvOneTimeBill);
                                                                                                                        if (tvOneTimeBill != null) {
                                                                                                                            id = R.id.tvPolicyDivider;
                                                                                                                            TextView tvPolicyDivider = ViewBindings.findChildViewById(view, R.id.tvPolicyDivider);
                                                                                                                            if (tvPolicyDivider != null) {
                                                                                                                                id = R.id.tvPrivacyPolicy;
                                                                                                                                // Last lookup in the chain; reaching its body means
                                                                                                                                // every required view was found.
                                                                                                                                TextView tvPrivacyPolicy = ViewBindings.findChildViewById(view, R.id.tvPrivacyPolicy);
                                                                                                                                if (tvPrivacyPolicy != null) {
                                                                                                                                    // The root must be a ConstraintLayout for this cast
                                                                                                                                    // to succeed.
                                                                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                                                                    // Only the root and three of the found views are
                                                                                                                                    // passed on; the rest exist here solely to confirm
                                                                                                                                    // the layout.
                                                                                                                                    this.binding = new ActivityBinding(constraintLayout, cvPremium, ivClose, tvPrivacyPolicy);
                                                                                                                                    setContentView(constraintLayout);
                                                                                                                                    String screenName = "premium_screen_launch";
                                                                                                                                    // Logged after the content is set and before any
                                                                                                                                    // billing work, once for every onCreate that gets
                                                                                                                                    // past the lookups, including a recreated activity.
                                                                                                                                    AdConfig.logEvent(getCurrentActivity(), screenName);
                                                                                                                                    ActivityBinding binding = this.binding;
                                                                                                                                    if (binding == null) {
                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                        throw null;
                                                                                                                                    }
                                                                                                                                    // Used as the mode for both PurchaseCallback
                                                                                                                                    // instances below.
                                                                                                                                    int i = 0;
                                                                                                                                    Activity activity = getCurrentActivity();
                                                                                                                                    // Resolved through the current activity, so the
                                                                                                                                    // drawable comes from that activity's resources and
                                                                                                                                    // theme.
                                                                                                                                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.premium_new_bg);
                                                                                                                                    // ColorStateList.valueOf(0) is a single-colour list
                                                                                                                                    // holding ARGB 0, which is fully transparent. The
                                                                                                                                    // view keeps this tint and applies it to the
                                                                                                                                    // background set on the next line.
                                                                                                                                    binding.root.setBackgroundTintList(ColorStateList.valueOf(0));
                                                                                                                                    binding.root.setBackground(drawable);
                                                                                                                                    ProductsPurchaseHelper productsPurchaseHelper = this.productsPurchaseHelper;
                                                                                                                                    // Throws if the helper was never assigned; the throw
                                                                                                                                    // after the helper call is never reached.
                                                                                                                                    if (productsPurchaseHelper == null) {
                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("productsPurchaseHelper");
                                                                                                                                        throw null;
                                                                                                                                    }
                                                                                                                                    // Two separate objects built with identical
                                                                                                                                    // arguments, one kept as the success handler and one
                                                                                                                                    // as the error handler.
                                                                                                                                    PurchaseCallback purchaseCallback = new PurchaseCallback(this, i);
                                                                                                                                    PurchaseCallback purchaseCallback2 = new PurchaseCallback(this, i);
                                                                                                                                    // Both handlers are stored before the billing call
                                                                                                                                    // below, so they are already in place when that call
                                                                                                                                    // starts its work.
                                                                                                                                    productsPurchaseHelper.onPurchaseSuccess = purchaseCallback;
                                                                                                                                    productsPurchaseHelper.onPurchaseError = purchaseCallback2;
                                                                                                                                    // Billing already ready means product details are
                                                                                                                                    // queried at once; otherwise startConnection is
                                                                                                                                    // called. For example, a first launch before any
                                                                                                                                    // connection exists takes the startConnection
                                                                                                                                    // branch.
                                                                                                                                    if (productsPurchaseHelper.isBillingReady) {
                                                                                                                                        productsPurchaseHelper.queryProductDetails();
                                                                                                                                    } else {
                                                                                                                                        productsPurchaseHelper.startConnection();
                                                                                                                                    }
                                                                                                                                    // The three listeners share one class and differ
                                                                                                                                    // only by mode: 0 for closeButton, 1 for
                                                                                                                                    // premiumButton and 2 for root.
                                                                                                                                    binding.closeButton.setOnClickListener(new PremiumClickListener(this, 0));
                                                                                                                                    binding.premiumButton.setOnClickListener(new PremiumClickListener(this, 1));
                                                                                                                                    // Because the root has its own listener, taps that
                                                                                                                                    // no child view handles reach mode 2.
                                                                                                                                    binding.root.setOnClickListener(new PremiumClickListener(this, 2));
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
        // Reached only when a lookup returned null. The message reads e.g. "Missing required view
        // with ID: com.norralin.voice.notepad.speech.to.text.notes:id/cvPremium".
        String concat = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(concat);
    }
}
