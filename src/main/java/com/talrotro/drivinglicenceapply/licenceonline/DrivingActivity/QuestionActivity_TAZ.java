/*
 * Shows a remote question-bank PDF inside a WebView, with a spinning progress overlay from the
 * moment the screen is created until the first page finishes loading. onCreate builds and shows
 * the overlay, stores it in loadingDialog, configures the WebView and starts the load.
 * PageWebViewClient's onPageFinished then closes the overlay and drops any pending delayed show
 * through that shared field. A certificate error is reported in a dialog whose one action cancels
 * the request. Back navigation notifies the ad manager and finishes.
 */
package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;
import progresshud.DelayedShowRunnable;
import progresshud.ProgressHud;

public class QuestionActivity_TAZ extends AppCompatActivity {

    /**
     * Assigned in onCreate before loadUrl, so every onPageFinished callback finds it set.
     */
    public ProgressHud loadingDialog;
    public WebView webView;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        // The ad manager hears of the back navigation before the activity closes; the on-screen
        // back icon routes through here too.
        AdManager.onBackNavigation();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        backButton =  findViewById(R.id.Iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ProgressHud progressDialog = new ProgressHud(this);
        progressDialog.setStyle(ProgressHud.Style.SPIN_INDETERMINATE);
        ProgressHud.HudDialog hudDialog = progressDialog.dialog;
        // The label is stored on the dialog and also pushed to its view if that view already
        // exists; otherwise only the stored text is set.
        hudDialog.label = "Please wait";
        if (hudDialog.labelView != null) {
            hudDialog.labelView.setText("Please wait");
            hudDialog.labelView.setVisibility(View.VISIBLE);
        }
        progressDialog.animationSpeed = 2;
        // Show the dialog unless it is already showing; with a delay set, post it instead.
        if (!(progressDialog.dialog != null && progressDialog.dialog.isShowing())) {
            // Marks the load as pending; onPageFinished sets it back to true.
            progressDialog.finished = false;
            if (progressDialog.graceTimeMs == 0) {
                progressDialog.dialog.show();
            } else {
                // With a grace time the show is only posted; onPageFinished removes this handler's
                // callbacks, so a page that loads within the grace time never shows the overlay.
                progressDialog.graceHandler = new Handler();
                progressDialog.graceHandler.postDelayed(new DelayedShowRunnable(progressDialog), progressDialog.graceTimeMs);
            }
        }
        loadingDialog = progressDialog;
        webView =  findViewById(R.id.wv);
        // Keeps navigation and the page-finish callback inside this activity instead of the
        // default handling.
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setCursiveFontFamily(String.valueOf(true));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setSaveEnabled(false);
        // The PDF address is passed as a parameter to a hosted viewer page, so the WebView renders
        // that page rather than downloading the file.
        webView.loadUrl("http://docs.google.com/gview?embedded=true&url="
                + "https://parivahan.gov.in/sarathiservice/pdf/STALL_QB_ENGLISH_NEW.pdf");
    }

    public class PageWebViewClient extends WebViewClient {
        public PageWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page follows is loaded into this same WebView; returning true reports
            // the request as handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("Click", "onPageFinished-- " + url);
            // Set before the dismiss check, so the overlay records the load as done even when the
            // dialog was never shown.
            loadingDialog.finished = true;
            // The dismiss is skipped when the overlay has no context or its activity is finishing;
            // the cast assumes an Activity context, as onCreate supplies.
            if (!(loadingDialog.context == null || ((Activity) loadingDialog.context).isFinishing())) {
                if (loadingDialog.dialog != null && loadingDialog.dialog.isShowing()) {
                    loadingDialog.dialog.dismiss();
                }
            }
            // Cancels a still-pending delayed show so the overlay cannot appear after the page is
            // displayed; nulling the handler lets a later load create a new one.
            if (loadingDialog.graceHandler != null) {
                loadingDialog.graceHandler.removeCallbacksAndMessages(null);
                loadingDialog.graceHandler = null;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("Click", "onPageStarted-- " + url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(QuestionActivity_TAZ.this);
            String message = "SSL Certificate error.";
            // Only these four primary errors get specific text; any other code keeps the generic
            // message set above.
            switch (error.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
            }
            // The page is never loaded past a certificate error: the dialog only names it, and
            // its one button cancels the load.
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling aborts the request; the handler parameter is final so this
                    // listener can capture it.
                    handler.cancel();
                }
            };
            builder.setNegativeButton("cancel", cancelListener);
            builder.create().show();
        }
    }
}
