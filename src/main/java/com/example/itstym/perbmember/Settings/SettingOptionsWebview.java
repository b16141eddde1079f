/*
 * Shows a web page in a WebView under a toolbar. The caller passes the page address as the "url"
 * extra and the toolbar text as "title", both read once in onCreate. Pressing back always leads to
 * the dashboard.
 */
package com.example.itstym.perbmember.Settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.example.itstym.perbmember.Dashboard.DashboardActivity;
import com.example.itstym.perbmember.R;

public class SettingOptionsWebview extends AppCompatActivity {

    WebView webView;
    Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_options_webview);

        mToolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);

        mToolbar.setTitleTextColor(Color.WHITE);
        Intent i = getIntent();
        String toolbarname = i.getStringExtra("title");
        String urlname = i.getStringExtra("url");
        // The title is applied only on Lollipop and newer; on older versions the toolbar keeps
        // whatever the layout gave it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setTitle(toolbarname);
        }
        // JavaScript is turned on so that pages relying on scripts render and respond.
        webView.getSettings()
                .setJavaScriptEnabled(true);

        webView.loadUrl(urlname);

    }

    @Override
    public void onBackPressed() {
        // Back never steps through the WebView's page history; it starts DashboardActivity and
        // closes this screen.
        Intent i = new Intent(this, DashboardActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }
}
