package ke.core.update;

/**
 * 安装包下载进度回调
 */
public interface AppUpdateCallBack {
    /**
     * @param progress 下载进度，0-100
     */
    void updateProgress(int progress);
}
