/*
 * Downloads script and resource patches from Firebase Storage and unpacks them into the engine's
 * writable directory, recording the applied patch number in SharedPreferences. checkHotUpdate
 * loads that number into mCurrentVersion, or wipes the res and src folders when the stored base
 * version is not "2.3.5". readyToHotUpdate then compares the remote number for "2.3.5" with
 * mCurrentVersion; when it is newer, it fetches and unzips the patch and records it. Results reach
 * script through the IUpdateState callbacks, which post calls on the GL thread.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class HotUpdateBridge implements IUpdateState {
    private static HotUpdateBridge mInstance;
    private final String mSharedPreferencesTag = "BFSharedPreferences";
    /**
     * Preferences key for the applied patch number; 0 means none.
     */
    private String hotUpdateKey = "BFHotUpdateKey";
    /**
     * Preferences key for the base version the stored patch belongs to.
     */
    private String hotUpdateVersionKey = "BFHotUpdateVersionKey";
    /**
     * Set only by checkHotUpdate, so it stays 0 until that runs and is not raised after a
     * successful download.
     */
    private int mCurrentVersion = 0;
    /**
     * Last JSON passed to readyToHotUpdate, reused by retryToHotUpdate.
     */
    private String remoteJsonData = "";
    private int tryCount = 0;
    private final int MAX_COUNT = 5;

    public static HotUpdateBridge getInstance() {
        if (mInstance == null) {
            mInstance = new HotUpdateBridge();
        }
        return mInstance;
    }

    /**
     * Writes each entry under the writable path, overwriting existing files in 1 KB chunks. An
     * entry that resolves outside the root throws and aborts the unpack, and files written before
     * it stay on disk. Both streams are closed even on failure.
     */
    private void UnZipFolder(InputStream inputStream) throws Exception {
        String rootPath = Cocos2dxHelper.getWritablePath();
        ZipInputStream Zin = new ZipInputStream(inputStream);
        ZipEntry entry = null;
        try {
        while ((entry = Zin.getNextEntry()) != null) {
            String entry_name = entry.getName();
            if (entry.isDirectory()) {
                // Directory entry names end with a separator, which is dropped before resolving;
                // for example, "res/" becomes "res".
                entry_name = entry_name.substring(0, entry_name.length() - 1);
                File folder = resolveEntryFile(rootPath, entry_name);
                folder.mkdirs();
            } else {
                File my_file = resolveEntryFile(rootPath, entry_name);
                // Parent folders are created because a file entry can arrive before its directory
                // entry, or with none at all.
                if (!my_file.exists()) {
                    File parent = my_file.getParentFile();
                    parent.mkdirs();
                    my_file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(my_file);
                try {
                    int b;
                    byte[] by = new byte[1024];
                    // Zin.read returns -1 at the end of the current entry, so each file gets only
                    // its own bytes.
                    while ((b = Zin.read(by)) != -1) {
                        out.write(by, 0, b);
                        out.flush();
                    }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            Zin.close();
            inputStream.close();
        }
    }

    /**
     * Canonicalises the root and root plus entry, resolving ".." and links, and accepts the target
     * only if it equals the root or lies below it. For example, entry "../x" under /data/w becomes
     * /data/x and throws.
     */
    private File resolveEntryFile(String rootPath, String entryName) throws IOException {
        File base = new File(rootPath + File.separator).getCanonicalFile();
        File target = new File(rootPath + File.separator + entryName).getCanonicalFile();
        String basePath = base.getPath();
        // The trailing separator keeps a sibling such as /data/w2 from passing the prefix test for
        // /data/w.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!target.getPath().equals(base.getPath()) && !target.getPath().startsWith(basePath)) {
            throw new IOException("Zip entry outside of target directory: " + entryName);
        }
        return target;
    }

    /**
     * Shared by download and unzip failures, so script receives the same call for both.
     */
    private void hotUpdateFail() {
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("talefun.SDKManager.hotUpdateManager.hotUpdateFail()"));
            }
        });
    }

    /**
     * For example, stored patch 3 with base "2.3.5" keeps mCurrentVersion at 3, while stored patch
     * 3 with any other base deletes the files, resets both keys and starts from 0.
     */
    public void checkHotUpdate() {
        int version = getLocalVersion();
        Log.d("wudi getLocalVersion", Integer.toString(version));
        if (version > 0) {
            SharedPreferences sharedPref = AppActivity.app.getSharedPreferences(mSharedPreferencesTag, Context.MODE_PRIVATE);
            String cache = sharedPref.getString(hotUpdateVersionKey, "");
            Log.d("wudi localVersion", cache);
            if ("2.3.5".equals(cache)) {
                mCurrentVersion = version;
            } else {
                deleteHotUpdateFiles();
                clearLocalVersion();
                mCurrentVersion = 0;
            }
        } else {
            mCurrentVersion = 0;
        }
    }

    public void clearLocalVersion() {
        SharedPreferences sharedPref = AppActivity.app.getSharedPreferences(mSharedPreferencesTag, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(hotUpdateKey, 0);
        editor.putString(hotUpdateVersionKey, "");
        editor.commit();
    }

    /**
     * Deletes depth-first and stops at the first entry that cannot be removed, returning false and
     * leaving the rest; a missing path or a plain file also returns false.
     */
    public boolean deleteDirectory(String dir) {
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory())
            return false;
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            }
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        return dirFile.delete();
    }

    /**
     * Returns false for a directory or a missing path instead of deleting it.
     */
    public boolean deleteFile(String dirPath) {
        File file = new File(dirPath);
        if (file.isFile() && file.exists())
            return file.delete();
        return false;
    }

    public void deleteHotUpdateFiles() {
        String path = Cocos2dxHelper.getWritablePath();
        deleteDirectory(path + "/res");
        deleteDirectory(path + "/src");
    }

    /**
     * Returns 0 when no patch has been recorded.
     */
    public int getLocalVersion() {
        SharedPreferences sharedPref = AppActivity.app.getSharedPreferences(mSharedPreferencesTag, Context.MODE_PRIVATE);
        return sharedPref.getInt(hotUpdateKey, 0);
    }

    @Override
    public void onDownloadFail() {
        hotUpdateFail();
    }

    @Override
    public void onDownloadSuccess(int count) {
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.hotUpdateManager.hotUpdateSuccess(" + count + ")");
            }
        });
    }

    @Override
    public void onUnzipFail() {
        hotUpdateFail();
    }

    /**
     * Returns true only when a download was started; its outcome arrives later through the
     * listeners. Returns false when the remote number is not above mCurrentVersion or the JSON
     * lacks "2.3.5" or google_cloud_path. For example, remote 4 against current 3 fetches
     * hotupdate/2.3.5.4.zip.
     */
    public boolean readyToHotUpdate(String jsonData) {
        try {
            remoteJsonData = jsonData;
            JSONObject json = new JSONObject(jsonData);
            Log.d("wudi obj", json.toString());
            int v = json.getInt("2.3.5");
            Log.d("wudi v", Integer.toString(v));
            if (v > mCurrentVersion) {
                String zipFileName = "2.3.5" + "." + v + ".zip";
                Log.d("wudi zipFileName", zipFileName);
                String cloudPath = json.getString("google_cloud_path");
                Log.d("wudi cloudPath", cloudPath);
                // The google_cloud_path value selects the Storage bucket, and patches are read
                // from its hotupdate folder.
                StorageReference mStorageRef = FirebaseStorage.getInstance(cloudPath).getReference();
                StorageReference riversRef = mStorageRef.child("hotupdate").child(zipFileName);
                Log.d("wudi download", "1");
                // getBytes holds the whole file in memory and fails for files over 10 MiB
                // (10485760 bytes), which ends in onDownloadFail.
                riversRef.getBytes(10 * 1024 * 1024).addOnSuccessListener(new OnSuccessListener<byte[]>() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        InputStream inStream = new ByteArrayInputStream(bytes);
                        try {
                            Log.d("wudi UnZipFolder", "1");
                            UnZipFolder(inStream);
                            // Preferences are written only after a complete unpack, so a failed
                            // unzip keeps the old patch number even though some files may already
                            // be replaced.
                            SharedPreferences sharedPref = AppActivity.app.getSharedPreferences(mSharedPreferencesTag, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putInt(hotUpdateKey, v);
                            editor.putString(hotUpdateVersionKey, "2.3.5");
                            editor.commit();
                            onDownloadSuccess(1);
                        }
                        catch (Exception e) {
                            Log.d("wudi onUnzipFail", "Exception");
                            onUnzipFail();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("wudi onDownloadFail", "1");
                        onDownloadFail();
                    }
                });
            }
            else {
                return false;
            }
        }
        catch (JSONException e) {
            Log.d("wudi", "nothing to update");
            return false;
        }
        return true;
    }

    /**
     * Runs readyToHotUpdate again with the JSON from its last call.
     */
    public void retryToHotUpdate() {
        readyToHotUpdate(remoteJsonData);
    }
}
