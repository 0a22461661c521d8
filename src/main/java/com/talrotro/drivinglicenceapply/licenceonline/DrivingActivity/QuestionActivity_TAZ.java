package com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.c.a.e;
import c.c.a.f;

import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;

public class QuestionActivity_TAZ extends AppCompatActivity {

    public f loadingDialog;
    public WebView webView;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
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
        f progressDialog = new f(this);
        progressDialog.a(f.b_2.SPIN_INDETERMINATE);
        f.a_2 hudDialog = progressDialog.a;
        hudDialog.g = "Please wait";
        TextView labelView = hudDialog.e;
        if (labelView != null) {
            labelView.setText("Please wait");
            hudDialog.e.setVisibility(0);
        }
        progressDialog.f_3 = 2;
        Dialog shownDialog = progressDialog.a;
        // Show the dialog unless it is already showing; with a delay set, post it instead.
        if (!(shownDialog != null && shownDialog.isShowing())) {
            progressDialog.j_2 = false;
            if (progressDialog.h_3 == 0) {
                progressDialog.a.show();
            } else {
                progressDialog.i = new Handler();
                progressDialog.i.postDelayed(new e(progressDialog), progressDialog.h_3);
            }
        }
        loadingDialog = progressDialog;
        webView =  findViewById(R.id.wv);
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setCursiveFontFamily(String.valueOf(true));
        webView.setScrollBarStyle(0);
        webView.setSaveEnabled(false);
        WebView webView = this.webView;
        StringBuilder sb = new StringBuilder();
        sb.append("http://docs.google.com/gview?embedded=true&url=");
        sb.append("https://parivahan.gov.in/sarathiservice/pdf/STALL_QB_ENGLISH_NEW.pdf");
        webView.loadUrl(sb.toString());
    }

    public class PageWebViewClient extends WebViewClient {
        public PageWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("Click", "onPageFinished-- " + url);
            f dialog = loadingDialog;
            dialog.j_2 = true;
            if (!(dialog.e == null || ((Activity) dialog.e).isFinishing())) {
                Dialog dialog2 = dialog.a;
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog.a.dismiss();
                }
            }
            Handler handler = dialog.i;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                dialog.i = null;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("Click", "onPageStarted-- " + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            final SslErrorHandler sslErrorHandler = handler;
            AlertDialog.Builder builder = new AlertDialog.Builder(QuestionActivity_TAZ.this);
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case 0:
                    message = "The certificate is not yet valid.";
                    break;
                case 1:
                    message = "The certificate has expired.";
                    break;
                case 2:
                    message = "The certificate Hostname mismatch.";
                    break;
                case 3:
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
                    sslErrorHandler.cancel();
                }
            };
            builder.setNegativeButton("cancel", cancelListener);
            builder.create().show();
        }
    }
}
