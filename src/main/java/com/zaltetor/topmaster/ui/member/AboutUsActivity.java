/*
 * Fragment that inflates the about page, shows the installed app's versionName after a fixed name
 * prefix, and opens NewsReaderActivity with the help page's url, title and type "help" when the
 * help row is tapped.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.utils.BugReport;

/**
 * 关于我们 (About us; named an Activity, but really the Fragment for type="aboutUs" in
 * MyContentActivity): the app name and version, and the entry to help and feedback.
 */
public class AboutUsActivity extends BaseFragment {

    TextView tv_about_version;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        tv_about_version = (TextView) view.findViewById(R.id.tv_about_version);
        view.findViewById(R.id.lin_about_help).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
            intent.putExtra("url", "http://www.stockapp.example/h5/hot/help");
            intent.putExtra("title", "帮助与反馈");
            intent.putExtra("type", "help");
            startActivity(intent);
        });
        // Called here, after tv_about_version is found, because lazyLoad writes to it; calling it
        // earlier would hit a null field.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        String version = "";
        try {
            // Reads the versionName of this package as installed; flags 0 asks for no extra
            // package details.
            version = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, the exception is reported and version stays "", so
            // the label shows only the name prefix.
            BugReport.postCatchedException(e);
        }
        tv_about_version.setText("彩虹股票 " + version);
    }
}
