package ke.core.update;

import android.app.Activity;

import com.melnonia.energytrade.utils.UpdateUtils;

/**
 * 下载新版本安装包：交给UpdateUtils完成下载、进度回调和安装。
 */
public class AppUpdateUtils {

    public AppUpdateUtils(Activity activity) {
        // UpdateUtils keeps the Activity in a static field for the download and install steps.
        new UpdateUtils(activity);
    }

    /**
     * @param title        通知栏中显示的下载标题
     * @param appName      保存的安装包文件名
     * @param providerName FileProvider名称；UpdateUtils使用应用自己的FileProvider，此参数不再使用
     */
    public void downloadAPK(String apkUrl, String title, String appName, String providerName, AppUpdateCallBack callBack) {
        // This relies on the Activity stored by the constructor. providerName is not passed on.
        UpdateUtils.downloadAPK(apkUrl, title, appName, callBack);
    }
}
