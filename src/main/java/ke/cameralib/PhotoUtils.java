/*
 * Runs a capture-then-crop flow through startActivityForResult, plus file and bitmap helpers for
 * it. takePhoto starts the camera under IMG_CAMERA. The caller's result handling then passes the
 * returned Intent to getCameraPhoto, which saves the image and calls resizeImage to start the crop
 * under IMG_RESIZE. getCutPhoto then reads the crop result and writes it to a file. The static
 * fields cameraFile and cutFile carry each Uri from the launching call to the reading call, so
 * each launch must come before its read. Paths are plain concatenations of getSDPath + path +
 * name, so the path strings must supply their own separators.
 */
package ke.cameralib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtils {
    /**
     * Request codes that the calling Activity compares against in its result handling to tell
     * camera, album and crop results apart.
     */
    public static final int IMG_CAMERA = 8001;
    public static final int IMG_ALBUM = 8002;
    public static final int IMG_RESIZE = 8003;
    /**
     * Set by takePhoto (file Uri below N) or takePhotoBiggerThan7 (MediaStore Uri, possibly null),
     * and read by getCameraPhoto when Sample is false.
     */
    public static Uri cameraFile;
    /**
     * Set by each resizeImage call and read by getCutPhoto when Sample is false.
     */
    public static Uri cutFile;

    //判断储存卡是否可用
    public static boolean sdCardIsAvailable() {
        if (!(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {
            return false;
        }
        return true;
    }

    //获得SD卡根目录
    public static String getSDPath(Activity activity) {
        // Stays empty when storage is not mounted, so callers then build paths relative to the
        // process working directory.
        String sdPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //如果不是Android7.0，使用以下方式获取sd卡的跟目录
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                // From N on this is the app-specific external files directory rather than the
                // shared storage root.
                sdPath = activity.getExternalFilesDir(null).getAbsolutePath();
            }
        }
        return sdPath;
    }

    //判断文件是否存在
    public static boolean dirsExits(String path) {
        File file = new File(path);
        return file.exists();
    }

    //创建文件夹
    public static void createDir(String path) {
        File dir = new File(path);
        dir.mkdirs();
    }

    //删除文件夹
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Files are deleted directly and subdirectories recursively, so the directory is empty
        // before its own delete below.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete();
            if (file.isDirectory())
                deleteDir(file);
        }
        dir.delete();
    }

    //删除文件
    public static void deleteFile(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return;
        } else {
            file.delete();
        }
    }

    //保存图片
    public static boolean savePic(Activity activity, Bitmap b, String picName, String path) {
        FileOutputStream fos = null;
        try {
            // Both paths go through getSDPath, so getCutPhoto and getImageUri can rebuild the same
            // file path from the same arguments.
            File dir = new File(getSDPath(activity) + path);
            File file = new File(getSDPath(activity) + path + picName);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (dir.exists()) {
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
            fos = new FileOutputStream(file);
            // JPEG at quality 70 regardless of the extension in picName. A null bitmap throws
            // here, is caught, and yields false.
            b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //压缩图片比例
    public static Bitmap compressImageByProportion(String imageFilePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds true only outWidth and outHeight are filled in, and no pixels
        // are allocated.
        BitmapFactory.decodeFile(imageFilePath, options);
        options.inJustDecodeBounds = false;
        int sampleSize = 1;
        int w = options.outWidth;
        int h = options.outHeight;
        // Landscape is scaled against 480 and portrait against 800. For example, 4000x3000 gives
        // (int)(4000/480f) = 8 and 3000x4000 gives (int)(4000/800f) = 5. Square images match
        // neither branch and keep 1.
        if (w > h && w > 480f) {
            sampleSize = (int) (options.outWidth / 480f);
        } else if (w < h && h > 800f) {
            sampleSize = (int) (options.outHeight / 800f);
        }
        // Ensures a sample size of at least 1, which is what the decoder expects.
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;// 设置为刚才计算的压缩比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath, options);
        return compressImageByQuality(bitmap);
    }

    //质量压缩
    public static Bitmap compressImageByQuality(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Each pass drops quality by 10 until the integer KB count is at most 100. That is at most
        // ten passes, ending at quality 0. Because of integer division, a 103,000-byte output (100
        // KB) already stops the loop.
        int quality = 100;
        //循环判断如果压缩后的图片是否大于100kb,大于继续压缩（质量不低于0）
        while (baos.toByteArray().length / 1024 > 100 && quality > 0) {
            //重置
            baos.reset();
            //每次都减少10
            quality -= 10;
            //这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Decodes the final JPEG bytes back into a new Bitmap, so the result has lossy pixels but
        // the same dimensions.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    //调用相机拍摄照片
    public static void takePhoto(Activity activity, boolean Sample, String photoPath) {
        // Sample mode sets no EXTRA_OUTPUT, so the camera returns only a small thumbnail in the
        // "data" extra, which getCameraPhoto reads.
        if (Sample) {
            if (sdCardIsAvailable()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(intent, IMG_CAMERA);
            } else {
                Toast.makeText(activity, "内存卡不存在", Toast.LENGTH_SHORT).show();
            }
        } else {
            String cameraPath = getSDPath(activity) + photoPath + "camera.png";
            // Below N a raw file Uri can be handed to the camera. From N on, a MediaStore content
            // Uri is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The existence check and mkdirs use the same SD-root path that cameraPath is
                // built from.
                if (!dirsExits(getSDPath(activity) + photoPath))
                    createDir(getSDPath(activity) + photoPath);
                //为拍摄的图片指定一个存储的路径
                cameraFile = Uri.fromFile(new File(cameraPath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFile);
                activity.startActivityForResult(intent, IMG_CAMERA);
            } else {
                // Only the absolute form of cameraPath goes on. From Q on it is used just to
                // delete an earlier entry, not to place the new image.
                takePhotoBiggerThan7(activity, new File(cameraPath).getAbsolutePath());
            }
        }
    }

    //android 7.0 之后调用相机
    public static void takePhotoBiggerThan7(Activity activity, String cameraPath) {
        try {
            // Removes the previous capture stored at this path before inserting a new MediaStore
            // row, so repeated shots do not pile up entries.
            deletePicture(activity, cameraPath);
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            // From Q onward the image goes under RELATIVE_PATH "Pictures/test"; below that the
            // DATA column gives the absolute file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String relativePath = "Pictures/test";
                values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
            } else {
                // The term DATA is deprecated in Android Q 10.
                values.put(MediaStore.Images.Media.DATA, cameraPath);
            }
            // insert may return null. The camera is then launched without EXTRA_OUTPUT, and
            // cameraFile stays null for getCameraPhoto.
            Uri uri = activity.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            cameraFile = uri;

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (cameraFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFile);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }
            activity.startActivityForResult(intent, IMG_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在拍照之前 先删除原来的指定图片
     * @param context  上下文
     * @param filePath 图片路径
     */

    public static void deletePicture(Activity context, String filePath) {
        // The MediaStore row whose DATA column equals the path is deleted first. The file itself
        // is deleted only when no row matched.
        if (!TextUtils.isEmpty(filePath)) {
            if (context.getContentResolver().delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?",
                    new String[]{filePath}) == 0) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 处理拍照完成的的数据
     */

    public static void getCameraPhoto(Activity activity, boolean Sample, Intent data, String photoPath, String picName, String authority, int with, int height) {
        // Sample mode needs both the result Intent and a non-empty authority. Otherwise nothing is
        // saved or cropped.
        if (Sample) {
            if (data != null && !TextUtils.isEmpty(authority)) {
                Bundle extras = data.getExtras();
                Bitmap bitmap = (Bitmap) extras.get("data");
                if (savePic(activity, bitmap, picName, photoPath)) {
                    // This local Uri is a FileProvider or file Uri for the saved thumbnail, and it
                    // is separate from the static cameraFile.
                    Uri cameraFile = getImageUri(activity, photoPath, picName, authority);
                    resizeImage(activity, true, cameraFile, photoPath, with, height);
                }
            }
        } else {
            // Reads the full-size image the camera wrote to cameraFile. If opening fails, the
            // bitmap stays null, savePic returns false, and no crop starts.
            Bitmap imageBitmap = null;
            try {
                //读取相机保存的图片
                imageBitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(cameraFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (savePic(activity, imageBitmap, picName, photoPath)) {
                // The crop works on the camera's own output Uri, not on the copy that savePic just
                // wrote.
                resizeImage(activity, false, cameraFile, photoPath, with, height);
            }
        }

    }

    //调用剪裁程序
    public static void resizeImage(Activity activity, boolean Sample, Uri selectedImage, String cutPath, int with, int height) {
        // Always rebuilt as a file Uri named cut.png under cutPath, overwriting the previous crop
        // target.
        cutFile = Uri.parse("file:///" + getSDPath(activity) + cutPath + "cut.png");

        //调用剪裁程序
        Intent intent = new Intent("com.android.camera.action.CROP");
        //临时授予相应读写权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(selectedImage, "image/*");
        intent.putExtra("crop", "true");
        // Sample mode fixes a 1:1 aspect. Only for Xiaomi devices is output written to cutFile;
        // other devices return the bitmap in the result's "data" extra.
        if (Sample) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", with);
            intent.putExtra("outputY", height);
            //小米机型输出到文件，其他机型直接返回数据
            if (Build.MANUFACTURER.contains("Xiaomi")) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cutFile);
            } else {
                intent.putExtra("return-data", true);
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            activity.startActivityForResult(intent, IMG_RESIZE);
        } else {
            intent.putExtra("outputX", with);
            intent.putExtra("outputY", height);
            // Non-Sample crops always write to cutFile with return-data false, so getCutPhoto must
            // read cutFile rather than the Intent extras.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cutFile);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            activity.startActivityForResult(intent, IMG_RESIZE);
        }
    }

    /**
     * 处理剪裁完成的的数据
     */
    public static File getCutPhoto(Activity activity, boolean Sample, Intent data, String cutPath, String picName) {
        File f = null;
        if (Sample) {
            // Expects the bitmap in the "data" extra that resizeImage requests via return-data in
            // Sample mode.
            Bundle extras = data.getExtras();
            Bitmap bitmap = (Bitmap) extras.get("data");
            if (savePic(activity, bitmap, picName, cutPath)) {
                f = new File(getSDPath(activity) + cutPath + picName);
            }
        } else {
            Bitmap imageBitmap = null;
            try {
                //读取剪裁后的图片
                imageBitmap = BitmapFactory.decodeStream(activity.getContentResolver()
                        .openInputStream(cutFile));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (savePic(activity, imageBitmap, picName, cutPath)) {
                f = new File(getSDPath(activity) + cutPath + picName);
            }
        }
        return f;
    }

    //调用系统相册选择拍照模式
    public static void takeAlumPhoto(Activity activity) {
        // The picked image comes back under IMG_ALBUM. This helper does not process the result.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, IMG_ALBUM);
    }

    /**
     * Android 6.0以上版本activity向系统相机传递文件 需要使用FileProvider进行传递 本方法用来获取自定义的content://
     */
    public static Uri getImageUri(Activity activity, String cameraPath, String picName, String authority) {
        File file = new File(getSDPath(activity) + cameraPath + picName);
        Uri imageUri;
        // SDK_INT > 23 means API 24 (N) and later. getUriForFile throws IllegalArgumentException
        // if no FileProvider with this authority covers the file's directory.
        if (Build.VERSION.SDK_INT > 23) { // 高于 android 6.0 时使用 FileProvider
            imageUri = FileProvider.getUriForFile(activity, authority, file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }
    /**
     * Same Uri choice as the overload above, but for an already built File instead of a path
     * assembled from getSDPath.
     */
    public static Uri getImageUri(Activity activity, File file, String authority) {

        Uri imageUri;
        if (Build.VERSION.SDK_INT > 23) { // 高于 android 6.0 时使用 FileProvider
            imageUri = FileProvider.getUriForFile(activity, authority, file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }
}
