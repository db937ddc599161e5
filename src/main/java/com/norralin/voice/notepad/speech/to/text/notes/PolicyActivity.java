/*
 * Shows a policy page in a WebView, with a non-cancelable horizontal progress dialog shown during
 * onCreate. The dialog and WebView are public fields, and both clients receive this activity. The
 * WebView's pause, resume and destroy calls follow the activity lifecycle. onDestroy also
 * dismisses the dialog if it is still showing.
 */
package com.norralin.voice.notepad.speech.to.text.notes;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.notes.ui.PolicyChromeClient;
import app.notes.ui.PolicyWebViewClient;

public class PolicyActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        // If building or showing the dialog fails, the exception is caught and ignored, so the
        // page still loads with no progress indicator.
        try {
            progressDialog = new ProgressDialog(PolicyActivity.this);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }

        try {
            webView = (WebView) findViewById(R.id.webView);
            try {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                // Multiple windows are allowed, but scripts may not open them without user
                // interaction.
                webView.getSettings().setSupportMultipleWindows(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            }
            catch (Exception e) {
            }
            // The clients are attached before loadUrl, so they receive the events of the first
            // page load.
            webView.setWebChromeClient(new PolicyChromeClient(this));
            webView.setWebViewClient(new PolicyWebViewClient(this));
            webView.loadUrl("https://policy.example/home");
        } catch(Exception e){ }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // webView stays null if the setup block failed before assigning it, so the null check
        // keeps destroy from running on nothing.
        if (webView != null) {
            webView.destroy();
        }

        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

}
