/*
 * Collects independent static helpers for the game's Android side. They save a bitmap to the
 * public Pictures gallery, check the debuggable flag, write Base64 data, and read or copy files.
 * Others convert JSON text into a Bundle or Map, store ints in a private preferences file, read
 * package version data, check permissions and compute a future clock time. The cached debug flag
 * is the only shared state, so the helpers can be called in any order. Most of them signal failure
 * through a false, null, -1 or empty return rather than an exception.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;
import org.json.JSONTokener;

public class Tools {
    /**
     * On Android Q and later the image goes through MediaStore into a fixed subfolder of Pictures,
     * using the name as its display name with the JPEG MIME type. Earlier versions write
     * <name>.jpg straight into that folder on external storage. The result is true unless the
     * pre-Q folder cannot be created or the written file is missing. A null MediaStore URI throws
     * NullPointerException instead of returning false.
     */
    public static boolean saveImage(Activity context, Bitmap bitmap, @NonNull String name) throws IOException {
        boolean saved = true;
        OutputStream fos;
        Uri contentUri = null;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/com.bricksbreaker.balls.crusher.bricks");
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString() + "/com.bricksbreaker.balls.crusher.bricks";

            File file = new File(imagesDir);

            if (!file.exists()) {
                // mkdir creates only the last path segment, so this fails if the public Pictures
                // directory itself is absent.
                boolean b = file.mkdir();
                if (!b) {
                    return false;
                }
            }

            File image = new File(imagesDir, name + ".jpg");
            fos = new FileOutputStream(image);

            contentUri = Uri.fromFile(image);

            // This is checked right after the output stream creates the file, before any bytes are
            // written.
            saved = image.exists();
        }

        // save bitmap to selected file directory:
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        Objects.requireNonNull(fos).close();
        // Only the pre-Q branch sets contentUri. MediaStore inserts are indexed already, while a
        // plain file needs a scanner broadcast before it shows up in the gallery.
        if (contentUri != null) {
            context.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
        }

        return saved;
    }


    public static boolean isTablet(Activity ctx) {
        return false;
    }

    /**
     * Caches the isApkInDebug result: -1 means not checked yet, 0 means debuggable and 1 means not
     * debuggable.
     */
    private static int isDebug = -1;

    /**
     * Reads FLAG_DEBUGGABLE once and caches it. If reading throws, the method returns false and
     * the cache stays -1, so the next call tries again.
     */
    public static boolean isApkInDebug(Context context) {
        if (isDebug == -1) {
            try {
                ApplicationInfo info = context.getApplicationInfo();
                isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 0 : 1;
                return isDebug == 0;
            } catch (Exception e) {
                return false;
            }
        } else {
            return isDebug == 0;
        }
    }

    /**
     * Decodes Base64 text with the default flags and overwrites the file at strDir with the raw
     * bytes. An IOException gives false. Malformed Base64, however, makes Base64.decode throw
     * IllegalArgumentException, which is not caught and reaches the caller.
     */
    public static boolean write2File(String bytes, String strDir) {
        boolean b = true;
        try {
            File file = new File(strDir);
            FileOutputStream fos = new FileOutputStream(file);
            byte[] enData = Base64.decode(bytes, Base64.DEFAULT);
            fos.write(enData);
            fos.close();
            b = true;
        } catch (IOException ex) {
            b = false;
        }
        return b;
    }

    /**
     * Reads the whole file into memory through a 1024-byte buffer. It returns null when the path
     * is not a regular file or when reading fails.
     */
    public static byte[] readFile(File file) {
        if (file.isFile()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                int len = 0;
                byte[] buf = new byte[1024];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((len = fis.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                }
                fis.close();
                buf = baos.toByteArray();
                return buf;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("文件不存在！");
        }
        return null;
    }


    /**
     * Any input that fastjson parses to a non-null value counts, so arrays and numbers such as
     * "123" also return true. A parse error returns false.
     */
    public static boolean isJsonObject(String content) {
        try {
            Object obj = JSON.parse(content);
            if (obj != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Copies the top-level fields of a JSON object into a Bundle. Integer, Long, Float and Double
     * values become typed entries, and every other value is stored as its toString(). For example,
     * {"a":1,"b":true} gives putInt(a, 1) and putString(b, "true"). Null values are skipped. Null
     * or empty input returns null, but a parse error returns the empty Bundle created first.
     */
    public static Bundle jsonString2Bundle(String parameter) {
        if (parameter == null || parameter.isEmpty()) {
            return null;
        }
        Bundle ret = new Bundle();
        try {
            Map<String, Object> data = JSON.parseObject(parameter);
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value == null) {
                    continue;
                }
                if (value instanceof Integer) {
                    ret.putInt(key, Integer.valueOf(value.toString()));
                } else if (value instanceof Long) {
                    ret.putLong(key, Long.valueOf(value.toString()));
                } else if (value instanceof Float) {
                    ret.putFloat(key, Float.valueOf(value.toString()));
                } else if (value instanceof Double) {
                    ret.putDouble(key, Double.valueOf(value.toString()));
                } else {
                    ret.putString(key, value.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return ret;
    }

    /**
     * Parses with org.json and copies the top-level keys into a HashMap while keeping org.json
     * value types, so nested values stay JSONObject or JSONArray and a JSON null becomes
     * JSONObject.NULL. Empty input returns an empty map. Invalid JSON, or a top-level value that
     * is not an object, returns null.
     */
    public static Map<String, Object> jsonStringToMap(String jsonStr) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (TextUtils.isEmpty(jsonStr)) {
            return map;
        }
        try {
            JSONObject json = (JSONObject) new JSONTokener(jsonStr).nextValue();

            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, json.get(key));
            }
        } catch (Exception e) {
            return null;
        }
        return map;
    }


    /**
     * Reads and writes here share the private preferences file "TalefunGame", and a missing key
     * reads as 0.
     */
    public static int getShareIntData(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences("TalefunGame", Context.MODE_PRIVATE);
        if (sp != null){
            return sp.getInt(key, 0);
        }
        return 0;
    }

    public static void saveShareIntData(Context context, String key, int value){
        SharedPreferences sp = context.getSharedPreferences("TalefunGame", Context.MODE_PRIVATE);
        if (sp != null){
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null){
                editor.putInt(key, value);
                // commit writes synchronously, so the value is on disk when this method returns.
                editor.commit();
            }
        }
    }

    /**
     * On Android P and later, getLongVersionCode also carries the major version in its upper 32
     * bits; older versions return the plain int versionCode. A result of -1 means the package
     * lookup failed.
     */
    public static long getAppVersionCode(Context context) {
        PackageInfo packageInfo = null;
        long versionCode = -1;
        try {
            packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo packageInfo = null;
        String versionName = "";
        try {
            packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * GET_UNINSTALLED_PACKAGES also matches packages that were removed with their data kept, so
     * those count as existing.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Copies only when the source is an existing, readable regular file, and overwrites
     * newfilePath. Any exception during the copy is logged and gives false.
     */
    public static boolean copyFile(String oldfilePath, String newfilePath) {
        try {
            File file = new File(oldfilePath);
            if (file.exists() && file.isFile() && file.canRead()) {
                FileInputStream ism = new FileInputStream(oldfilePath);

                FileOutputStream fo_stream = new FileOutputStream(newfilePath);

                /**
                 * byte[]
                 从byte数组中取字节
                 byte 8-bit
                 无符号以字节列表的形式处理数据，如果数据包含非文本数据，则使用byte[]
                 char 16-bit
                 Unicode 字符 代表一切文字，包括中文、日文或韩文文字
                 */
                byte[] buf = new byte[1024];

                int ret = -1;
                while (((ret = ism.read(buf)) != -1)) {
                    fo_stream.write(buf, 0, ret);
                }
                ism.close();
                fo_stream.flush();
                fo_stream.close();

                Log.d("kira copyFile ", "true");
                return true;
            } else {
                Log.d("kira copyFile ", "oldFile false");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("kira copyFile ", "false e: " + e);
        }
        return false;
    }

    public static boolean checkPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Moves the current time to the given hour, minute and second while keeping the current
     * milliseconds, then adds period days. For example, at 10:00 a target of 9:00:00 with period 0
     * is already past and returns null. With period 1 the same target returns tomorrow at 9:00:00.
     */
    public static Date getTargetTime(int targetHour, int targetMinute, int targetSecond, int period) {
        Calendar projectCal = Calendar.getInstance();
        Date now = projectCal.getTime();

        projectCal.set(Calendar.HOUR_OF_DAY, targetHour);
        projectCal.set(Calendar.MINUTE, targetMinute);
        projectCal.set(Calendar.SECOND, targetSecond);
        projectCal.add(Calendar.DATE, period);

        if (now.after(projectCal.getTime())) {
            return null;
        }

        return projectCal.getTime();
    }
}
