/*
 * Shows a web page in a WebView inside a RelativeLayout. onCreate inflates and binds the layout,
 * stores the WebView in a field and registers with LanguageRepository. It then enables JavaScript,
 * loads the page, adjusts viewport and window settings, and attaches chrome and web view clients.
 * The stored field is shared with onPause, onResume and onDestroy, which forward lifecycle events
 * to the WebView, destroy it and unregister from LanguageRepository. Each read of the field throws
 * an uninitialized-property exception if the field is null.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import common.LanguageRepository;

import binding.LayoutBinding;

import screens.BaseActivity;

import core.PolicyChromeClient;
import core.PolicyWebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyActivity extends BaseActivity {
    public LayoutBinding binding;
    /**
     * Assigned in onCreate from the binding. Every later use goes through the same null check.
     */
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = this.getLayoutInflater().inflate(R.layout.activity_policy_new, null, false);
        WebView webView = ViewBindings.findChildViewById(view, R.id.mWebView);
        // findChildViewById returns null when mWebView is absent, so the missing resource name is
        // reported.
        if (webView == null) {
            String missingId = view.getResources().getResourceName(R.id.mWebView);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        RelativeLayout root = (RelativeLayout) view;
        this.binding = new LayoutBinding(root, 7, webView);
        PolicyActivity.this.setContentView(root);

        try {
            // The field is assigned before register, so an exception from register still leaves
            // webView set for the steps below.
            webView = (WebView) binding.content;
            this.webView = webView;

            LanguageRepository.register(this);


        } catch (Exception e) {
        }

        // An exception anywhere in this block skips the remaining settings, but the clients below
        // are still attached.
        try {
            webView = this.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }

            webView.getSettings().setJavaScriptEnabled(true);
            webView = this.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }

            webView.loadUrl("https://privacy-policy.example/home");
            webView = this.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }

            // Together with overview mode, the page is laid out at its declared viewport width and
            // zoomed out to fit the screen.
            webView.getSettings().setUseWideViewPort(true);
            webView = this.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }

            webView.getSettings().setLoadWithOverviewMode(true);
            webView = this.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }

            // Multiple windows are supported, but scripts cannot open windows without user
            // interaction.
            webView.getSettings().setSupportMultipleWindows(true);
            webView = this.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }

            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        } catch (Exception e) {
        }


        // This check sits outside any try, so a null field here aborts onCreate.
        webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }

        webView.setWebChromeClient(new PolicyChromeClient());
        webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }

        // The client receives this activity.
        webView.setWebViewClient(new PolicyWebViewClient(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        } else {
            // Releases the WebView's resources after the base onDestroy. Unregistering follows,
            // and any exception from it is caught.
            webView.destroy();

            try {
                LanguageRepository.unregister(this);

            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        } else {
            // Pauses the WebView's extra processing, such as JavaScript timers and animations,
            // while the activity is in the background.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        } else {
            // Resumes what onPause suspended.
            webView.onResume();
        }
    }
}
