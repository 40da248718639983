/*
 * Checks the server for a newer app version, asks the user to update, downloads the package and
 * hands it to the system installer. The constructor starts an asynchronous version request. When
 * the server reports no error and a higher dotted version, the caller's CallInt gets 1 for a
 * forced update or 0 for an optional one, and an update dialog opens. Accepting the dialog
 * downloads to the public Downloads folder. Progress goes through MyHandler, to a notification for
 * optional updates or a blocking progress dialog for forced ones. The finished file is installed
 * only if its package name and signatures match the running app; otherwise it is deleted.
 */
package com.zaltetor.topmaster.utils;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.CallInt;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.callBack.ProgressCall;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.UpdateBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.StringTokenizer;

public class Update {
    private static final String TAG = "Update";
    private final Context context;
    private final NotificationManager manager;
    private final ProgressDialog progressDialog;
    private UpdateBean bean;
    /**
     * Fixed download target: each download overwrites the same file, and both the signature check
     * and the install intent read from it.
     */
    private final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/caiHongGuPiao.apk";
    /**
     * Stays -1 unless checkVer finds a newer server version; it is then 1 for a forced update or 0
     * for an optional one.
     */
    private int flag = -1;
    /**
     * Keeps ShowInfo from stacking a second dialog. It is set when a dialog is shown and cleared
     * only by that dialog's buttons.
     */
    private boolean dialogIsAlive = false;
    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs Update; download callbacks reach the UI through it.
     */
    MyHandler handler = new MyHandler(this);
    /**
     * Starts the version check at once; the dialog and the download follow from the server
     * response, so the caller needs no further calls.
     */
    public Update(final Context context, final CallInt call) {
        this.context = context;
        checkVer(call);
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Prepared here but shown only for forced updates; setCancelable(false) means the back key
        // cannot close it.
        progressDialog = new ProgressDialog(context);

        progressDialog.setTitle("下载更新包");

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
    }

    /**
     * Reads versionName for the hard-coded package name. On NameNotFoundException the error is
     * reported and an empty string is returned.
     */
    private String getCurrentVersion() {
        String localVer = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            localVer = packageManager.getPackageInfo("com.zaltetor.topmaster", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        return localVer;
    }

    /**
     * Requests update info on an IO thread and handles it on the main thread, so the callback can
     * open dialogs directly. If error is non-zero or the server version is not higher, nothing
     * happens and call is never invoked.
     */
    private void checkVer(CallInt call) {
        ApiManager.getService().getUpdate("android")

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<UpdateBean>() {
                    @Override
                    public void onSuccess(UpdateBean updateBean) {
                        Log.i("serviceVer", getCurrentVersion());
                        LogUtil.i("UpdateBean",updateBean.toString());
                        if (updateBean.getError() == 0) {
                            bean = updateBean;
                            String serviceVer = bean.getCurrent_Version();
                            if (CompareVer(getCurrentVersion(), serviceVer)) {
                                if (bean.getIsForceUpdate()) {
                                    flag = 1;
                                } else {
                                    flag = 0;
                                }
                                // The caller learns the kind of update before the dialog appears.
                                call.getInt(flag);
                                ShowInfo();
                            }
                        }
                    }
                });
    }

    /**
     * Puts each whitespace-separated token of the description on its own line, so "fix crash"
     * shows as two lines, then appends a forced-update note when needed. Needs bean to have been
     * set by checkVer.
     */
    public void ShowInfo() {
        if (!dialogIsAlive){
            dialogIsAlive = true;
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setIcon(R.mipmap.ic_launcher);
            dialog.setTitle("彩虹股票版本更新");
            String updateInfo = "";
            if (bean.getIsForceUpdate()) {
                updateInfo = "\n本次更新为必要更新";
            }

            String description = bean.getDescription();
            String string = "";
            StringTokenizer st = new StringTokenizer(description);
            while (st.hasMoreElements()) {
                string += st.nextToken() + "\n";
            }
            dialog.setMessage(string + updateInfo);
            // Starts the download and clears the guard so a later ShowInfo call can open the
            // dialog again.
            dialog.setPositiveButton("现在更新", (dialogInterface, which) -> {
                UIHelper.ToastUtil("正在下载中，请稍后");
                downLoad();
                dialogIsAlive =false;
            });
            // A forced update gets no cancel button and cannot be closed with back, so updating is
            // the only way out. Touches outside never dismiss either kind of dialog.
            dialog.setCancelable(!bean.getIsForceUpdate());
            if (!bean.getIsForceUpdate()) {
                dialog.setNegativeButton("取消", (dialogInterface, which) -> {
                    dialogIsAlive = false;
                });
            }
            AlertDialog alertDialog = dialog.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * Downloads bean's update URL to path. FileUtils drives the callbacks below, which turn
     * progress into handler messages.
     */
    private void downLoad() {
        FileUtils.DownLoadFile(bean.getUpdateUrl(), path, new ProgressCall<File>() {
            @Override
            public void onSuccess(File result) {
                progressDialog.cancel();
                // Rejects a package whose name or signatures differ from the installed app and
                // deletes it, so it cannot be installed later.
                if (!isSignedAsInstalled(path)) {
                    new File(path).delete();
                    UIHelper.ToastUtil("更新包校验失败");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
                // NEW_TASK lets the installer start even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                // what 2 replaces the progress notification with a completion notice.
                Message message = Message.obtain();
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Percentage done, using integer math: current 3145728 of total 8388608 gives 37.
                long temp = current * 100 / total;
                LogUtil.i(TAG , temp);
                Message message = Message.obtain();
                message.arg1 = (int) temp;
                // A forced update shows progress in the blocking dialog (what 1); an optional one
                // shows it in a notification (what 0).
                if (bean.getIsForceUpdate()) {
                    message.what = 1;
                } else {
                    message.what = 0;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is closed before the default error handling so a forced update does
                // not leave it on screen.
                progressDialog.cancel();
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Returns true only when the archive parses with at least one signature, has this app's
     * package name and has a signature array equal in order to the installed one. If the installed
     * package cannot be looked up, it returns false.
     */
    private boolean isSignedAsInstalled(String apkPath) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo archive = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.packageName.equals(archive.packageName)
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            BugReport.postCatchedException(e);
            return false;
        }
    }

    /**
     * Returns true only if serviceVer is higher. Parts are compared numerically from left to
     * right, and a missing part counts as 0. "1.2" against "1.2.1" gives true at the third part.
     * "1.10" against "1.9" gives false because 10 > 9. Equal versions give false.
     */
    private boolean CompareVer(String currentVer, String serviceVer) {
        boolean result = false;
        LogUtil.i(TAG, currentVer + ":" + serviceVer);
        String[] current = currentVer.split("\\.");
        String[] service = serviceVer.split("\\.");
        int length = Math.max(current.length, service.length);
        for (int i = 0; i < length; i++) {
            int cur = i < current.length ? Integer.parseInt(current[i]) : 0;
            int ser = i < service.length ? Integer.parseInt(service[i]) : 0;
            if (cur < ser) {
                result = true;
                break;
            } else if (cur > ser) {
                break;
            }
        }
        return result;
    }
    /**
     * Handles download messages on the looper it was created on. It holds Update through a weak
     * reference so queued messages do not keep it alive.
     */
    static class MyHandler extends Handler {
        WeakReference<Update> updateWeakReference;
        MyHandler(Update update){
            updateWeakReference = new WeakReference<>(update);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Update update = updateWeakReference.get();
            // Notifications are built with the application context, not the context passed to
            // Update.
            Context context = Application.getInstance();
            switch (msg.what) {
                // Every notification uses id 0, so each progress step and the final completion
                // notice replace the same entry.
                case 0: {
                    Notification.Builder builder = new Notification.Builder(context);
                    builder.setContentTitle("正在下载更新包");
                    builder.setContentText(msg.arg1 + "%");
                    if (Config.SYS_VER > 19) {
                        builder.setSmallIcon(R.drawable.icon_no_bg);
                    } else {
                        builder.setSmallIcon(R.mipmap.ic_launcher);
                    }
                    builder.setProgress(100, msg.arg1, false);
                    update.manager.notify(0, builder.getNotification());
                }
                break;
                // Re-applied on each progress message to the one dialog created in the
                // constructor.
                case 1:
                    update.progressDialog.setMax(100);
                    update.progressDialog.setProgress(msg.arg1);
                    update.progressDialog.show();
                    break;
                case 2: {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification.Builder done = new Notification.Builder(context);
                    done.setContentTitle("更新包准备完毕");
                    done.setContentText("点击安装");
                    if (Config.SYS_VER > 19) {
                        done.setSmallIcon(R.drawable.icon_no_bg);
                    } else {
                        done.setSmallIcon(R.mipmap.ic_launcher);
                    }
                    done.setProgress(100, 100, false);
                    // Tapping the notification sends a broadcast with action "Install".
                    // FLAG_UPDATE_CURRENT refreshes any earlier PendingIntent for the same action.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("Install"), PendingIntent.FLAG_UPDATE_CURRENT);
                    done.setContentIntent(pendingIntent);
                    manager.notify(0, done.getNotification());
                }
                break;
            }
        }
    }
}
