/*
 * Static helpers shared across screens: toasts through the application context, xUtils GET and
 * POST with a plain-text UTF-8 Content-Type, and login redirection when no user name is stored.
 * They also cover soft-keyboard control and setting a ListView's height to the sum of its measured
 * rows. Public static fields such as windowWidth hold values that setWindowWidth writes and
 * getWindowInfo reads.
 */
package com.zaltetor.topmaster.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressWarnings("deprecation")
public class UIHelper {

    public static boolean isQuestion = false;
    public static boolean isContract = false;
    public static Fragment mFragment;


    /**
     * The context argument is ignored; every toast overload here ends in ToastUtil1, which always
     * uses the application context.
     */
    public static void ToastUtil(Context context, String title) {
        ToastUtil1(title);
    }

    public static void ToastErrorMessage(String result) {
        ToastUtil1(result);
    }

    public static void ToastUtil(String title) {
        ToastUtil1(title);
    }

    public static void ToastUtil1(String title) {
        Toast toast = Toast.makeText(Application.getInstance(), title, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void ToastMyUtil(String message) {

        Toast t = Toast.makeText(Application.getInstance(), message,
                Toast.LENGTH_SHORT);
        // Replaces the default toast view with the toast layout, so the text must also be set on
        // its textView1; the toast is then centred.
        View view = View.inflate(Application.getInstance(), R.layout.toast, null);
        TextView tv = (TextView) view.findViewById(R.id.textView1);
        tv.setText(message);
        t.setView(view);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }


    public static Callback.Cancelable GetDataFromNet(String url, Callback.CommonCallback<String> callback) {
        LogUtil.i("UIHelper", url);
        TxtLog.setInfo(url);
        RequestParams params1 = new RequestParams(url);
        params1.setHeader("Content-Type", "text/plain;charset=UTF-8");
        // The URL is fetched twice. First a blocking getSync runs, its parsed result is dropped
        // and any error is only printed. Then the async get below delivers the result to the
        // callback.
        try {
            x.http().getSync(params1, JSONObject.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        LogUtil.i("Cookie", params1.getHeaders().toString());
        return x.http().get(params1, callback);
    }

    public static int windowWidth = 0;

    public static String getWindowInfo() {
        return windowWidth + "";
    }

    public static void setWindowWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();

        // Display width in pixels minus 20dp converted to pixels; e.g. a 1080 px screen at density
        // 3 gives 1080 - 60 = 1020.
        windowWidth = wm.getDefaultDisplay().getWidth() - DensityUtil.dip2px(20);

    }

    /**
     * Sends a single async POST whose result reaches the callback.
     */
    public static Callback.Cancelable postData(RequestParams params, Callback.CommonCallback<String> callback) {
        // Gives the caller's params the same plain-text UTF-8 Content-Type that GetDataFromNet
        // uses.
        params.setHeader("Content-Type", "text/plain;charset=UTF-8");

        LogUtil.i("UIPost", params.getUri());
        return x.http().post(params, callback);
    }

    public static void showLogin() {

        // A null stored user name means no login; otherwise nothing happens. Starting an activity
        // from the application context needs FLAG_ACTIVITY_NEW_TASK.
        if (UserUtils.readUserName() == null) {
            Intent intent = new Intent(Application.getInstance(), UserCenterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Application.getInstance().startActivity(intent);
        }
    }

    public static void showLogin(Context context) {

        if (UserUtils.readUserName() == null) {
            // No new-task flag is added here, so this overload expects an activity context.
            Intent intent = new Intent(context, UserCenterActivity.class);
            context.startActivity(intent);
        }
    }

    public static float itemHeight = 0;
    public static float itemHeight1 = 0;
    public static float itemHeight2 = 0;

    public static void showAutoRefreshAnimation(
            final SwipeRefreshLayout swipeRefreshLayout,
            final SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // The spinner is turned on through a further post to the layout, while onRefresh is called
        // at once, so loading starts before the spinner shows.
        Runnable runnable = () -> {
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
            onRefreshListener.onRefresh();
        };
        // A Handler built with no arguments binds to the calling thread's Looper, so the caller's
        // thread must have one.
        Handler handler = new Handler();
        handler.post(runnable);
    }

    public static void isOpenSoftInput(Context ctx, EditText editText,
                                       boolean isOpen) {
        editText.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isOpen) {
            editText.requestFocus();
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly; hiding needs the
            // field's window token.
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } else {
            editText.clearFocus();
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }


    public static void getTotalHeightOfListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
        } else {
            int totalHeight = 0;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View mView = mAdapter.getView(i, null, listView);
                // Each row is inflated fresh, with no recycled view, and measured unconstrained to
                // get its natural height.
                mView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalHeight += mView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // A fixed 195 px is added to the sum of the rows, so an empty adapter still gives a
            // height of 195.
            params.height = totalHeight + 195;
            LogUtil.i("totalHeight", totalHeight);
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }


    public static void getTotalHeightOfListViewTwo(ListView listView, boolean isAdd) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
        } else {
            int totalHeight = 0;
            int height = 0;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View mView = mAdapter.getView(i, null, listView);
                mView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // height keeps only the last row's height, which supplies the extra space; e.g.
                // four rows of 100 px give 400 + 100 = 500, and three give 300.
                height = mView.getMeasuredHeight();
                totalHeight += mView.getMeasuredHeight();

            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // more than three rows: leave room for one extra row
            if (mAdapter.getCount() > 3) {
                params.height = totalHeight + height;
            } else {
                params.height = totalHeight;
            }
            LogUtil.i("totalHeight", totalHeight);
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }


    public static void setListViewHeightBasedOnChildren(ListView list) {
        ListAdapter listAdapter = list.getAdapter();
        if (listAdapter == null) {
            return;
        } else {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) {
                View listItem = listAdapter.getView(i, null, list);
                // measure(0, 0) passes size 0 in UNSPECIFIED mode, the same unconstrained measure
                // as above.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = list.getLayoutParams();
            // Adds one divider between each pair of rows plus a fixed 20 px; e.g. 3 rows of 50 px
            // with 2 px dividers give 150 + 4 + 20 = 174.
            params.height = totalHeight
                    + (list.getDividerHeight() * (listAdapter.getCount() - 1)) + 20;
            list.setLayoutParams(params);
        }
    }


    private boolean isPhone(String tel) {
        // matches needs the whole string to fit, so only 11-digit strings starting with 1 pass,
        // such as "12345678901".
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(tel);
        return m.matches();
    }
}
