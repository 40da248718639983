/*
 * Shows the app name followed by the installed version name, and closes on a tap of either the
 * back image or the title.
 */
package com.zaltetor.topmaster.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltetor.topmaster.R;

/**
 * About screen: the app name and version; the back arrow and the title close it.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        TextView tv_version = (TextView) findViewById(R.id.tv_about_version);
        try {
            // Flag 0 asks for basic package info only; the version name comes from the app's own
            // package.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            tv_version.setText(getString(R.string.app_name) + " " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tv_version.setText(getString(R.string.app_name));
        }
    }

    @OnClick(R.id.image_back)
    public void finish(View view) {
        // Calls the no-argument Activity.finish(), not this method, since the signatures differ.
        finish();
    }

    @OnClick(R.id.text_top_title)
    public void finish2(View view) {
        finish();
    }
}
