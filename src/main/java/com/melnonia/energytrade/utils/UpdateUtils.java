/*
 * Downloads an APK through the system DownloadManager, reports progress to an AppUpdateCallBack
 * and installs the APK when the download completes. All state is static, and the constructor
 * stores the Activity that later calls use, so an UpdateUtils must be created before downloadAPK.
 * downloadAPK saves the callback and lets createFolder set the target file and Uri. It then
 * enqueues the request, registers a completion receiver and starts a polling thread that feeds
 * percentages through a Handler to the callback. On success the receiver's checkStatus installs
 * the APK, or on API 26+ may first open the unknown-sources settings.
 */
package com.melnonia.energytrade.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import ke.core.update.AppUpdateCallBack;

/**
 * description : 下载新版本
 */

public class UpdateUtils {

    /**
     * Set only by checkStatus when a download succeeds and never reset here, so it stays true for
     * later downloads in the same process.
     */
    public static boolean isFinished;
    /**
     * The Activity from the most recent constructor call; every download, install and toast here
     * uses it.
     */
    private static Activity mContext;
    /**
     * Registered in downloadAPK for ACTION_DOWNLOAD_COMPLETE; checkStatus then queries only
     * downloadId. It is unregistered only by installAPK.
     */
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };
    /**
     * Id of the most recent enqueue; checkStatus and the polling thread both query by it, so a
     * second download replaces the tracked one.
     */
    private static long downloadId;
    private static DownloadManager downloadManager;
    private static String EXTERNAL_DIR = "";
    /**
     * createFolder sets this to a file Uri, and on API 24+ installAPK overwrites it with a content
     * Uri.
     */
    private static Uri uri;
    private static File file;
    private static AppUpdateCallBack appUpdateCallBack;


    public UpdateUtils(Activity context) {
        mContext = context;
    }

    public static void downloadAPK(String apkUrl, String appName, String name, AppUpdateCallBack listener) {
        appUpdateCallBack = listener;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setAllowedOverRoaming(false);//漫游网络是否可以下载

        //在通知栏显示，默认就是显示的
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(appName);
        request.setDescription("安装包下载");
        request.setVisibleInDownloadsUi(true);
        //设置下载的路径
        createFolder(name);
        // createFolder must run first because it fills uri, which this call reads.
        request.setDestinationUri(uri);

        //获取DownloadManager
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        //将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id
        downloadId = downloadManager.enqueue(request);
        //注册广播接收者，监听下载状态
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mContext.registerReceiver(receiver, filter);
        // The polling thread runs alongside the broadcast and reads the downloadManager and
        // downloadId set above.
        new Thread(new DownloadThread()).start();

    }


    private static void checkStatus() {

        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // An id DownloadManager no longer knows yields an empty cursor, and nothing happens.
        // Paused, pending and running states are left alone.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                //下载暂停
                case DownloadManager.STATUS_PAUSED:
                    break;
                //下载延迟
                case DownloadManager.STATUS_PENDING:
                    break;
                //正在下载
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    isFinished = true;
                    //下载完成安装APK
                    if (Build.VERSION.SDK_INT >= 26) {
                        // From API 26, installing needs this app's unknown-sources grant; without
                        // it the settings screen is opened instead of the installer.
                        boolean isFromUnknown = mContext.getPackageManager().canRequestPackageInstalls();
                        if (isFromUnknown) {
                            installAPK();
                        } else {
                            UpdateUtils.startInstallPermissionSettingActivity();
                        }
                    } else {
                        installAPK();
                    }
                    break;
                //下载失败
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        c.close();
    }


    public static void installAPK() {

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a file Uri can't be handed to another app, so the file is wrapped by the
        // FileProvider under this authority with read permission granted. Below 24 the file Uri
        // from createFolder is used.
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上, android 7.0,不能直接操作文件的Uri。需要封装成FileProvider提供
            uri = FileProvider.getUriForFile(mContext, "com.melnonia.energytrade.fileProvider", file);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(i);
        mContext.unregisterReceiver(receiver);//解除绑定广播接口
    }

    public static void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // Request code 201 identifies the return from this settings screen in the Activity's
        // onActivityResult.
        mContext.startActivityForResult(intent, 201);
    }

    private static void createFolder(String name) {
        // Uses the app-specific external files directory when storage is mounted or non-removable,
        // otherwise the internal files directory. deleteApk makes the same choice, so it scans the
        // folder that downloads go to.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            EXTERNAL_DIR = mContext.getExternalFilesDir(null).getPath();
        } else {
            EXTERNAL_DIR = mContext.getFilesDir().getPath();
        }
        File directory = Environment.getExternalStoragePublicDirectory(EXTERNAL_DIR);
        if (!directory.exists() || !directory.isDirectory()) {
            directory.mkdirs();
        }
        file = new File(EXTERNAL_DIR, name);
        uri = Uri.fromFile(file);
    }

    /**
     * Created with the no-argument constructor, so it delivers messages on the Looper of the
     * thread that initializes this class.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(appUpdateCallBack!=null){
                appUpdateCallBack.updateProgress(msg.what);
            }
        }
    };

    //进度
    private static class DownloadThread implements Runnable {

        private boolean runFlag = true;

        @Override
        public void run() {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = null;
            while (runFlag) {
                try {
                    cursor = downloadManager.query(query);
                    if (cursor != null && cursor.moveToFirst()) {
                        long currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        long totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // Percentage of bytes received, e.g. 2,500,000 of 10,000,000 bytes gives
                        // 25.
                        int progress = (int) (currentBytes * 100 / totalBytes);
                        int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                        // The loop stops at 100%, on success or failure, or when the row is gone.
                        // Every pass, including the last, sends its percentage.
                        if (progress >= 100 || status == DownloadManager.STATUS_FAILED
                                || status == DownloadManager.STATUS_SUCCESSFUL) {
                            runFlag = false;
                        }
                        Message msg = new Message();
                        msg.what = progress ;
                        handler.sendMessage(msg);
                    } else {
                        runFlag = false;
                    }
                } finally {
                    // Closes the cursor on every pass, even when reading a column throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

        }
    }

    public static void deleteApk(Context context){

        String rootDir=null;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            rootDir = context.getExternalFilesDir(null).getPath() + "/";
        }else{
            rootDir = context.getFilesDir().getPath() + "/";
        }
        File file = new File(rootDir);
        File[] files = file.listFiles();
        if(files!=null && files.length>0){
            for (File f:files) {
                // Deletes each file whose name contains "EnergyTrade" at the top level of that
                // directory; subfolders are not searched and delete failures are ignored.
                if(f.getName().contains("EnergyTrade")){
                    f.delete();
                }
            }
        }
    }

}
