/*
 * Decides whether a stage pack must be downloaded, fetches it from Firebase Storage, unpacks it
 * into app storage and reports each outcome to the JavaScript layer. The singleton keeps the
 * current group, the per-group version lists and the storage bucket path in an AcgFirebaseConfig,
 * which updateStageParam replaces whenever it reads new Remote Config values. The recorded group
 * and version live in two static fields and are persisted as JSON in SharedPreferences. init must
 * run first, because it supplies the activity used for preferences, storage paths and GL-thread
 * callbacks. A download that succeeds persists the new version through setSetVersion.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStageBridge  implements IUpdateState {
    private static UpdateStageBridge mInstace = null;
    private Cocos2dxActivity mActivity;
    private AcgFirebaseConfig mRemoteConfig;

    private final String mSharedPreferencesTag = "BFSharedPreferences";
    private final String setDefaultName = "set";
    private final String mDownloadVersionKey = "downloadVKey";
    private final int[] mVersionList = {};
    /**
     * These hold the group and version recorded on the device. JS callbacks read them when they
     * run on the GL thread, so they report whatever values are current at that moment.
     */
    public static int localSetVersion = 0;
    public static int localSetGroupId = 0;



    /**
     * Holds one Remote Config snapshot. mVersionList and mAppLimitList are indexed by group id
     * minus one, so group 1 uses element 0.
     */
    public class AcgFirebaseConfig {
        public String mGoogleCouldPath = "";
        public int mStageGroupId = 0;
        public int[] mVersionList;
        public int[] mAppLimitList;
    }

    /**
     * The first call installs an empty config with group 0, which makes isNeedDownloadStage return
     * false until a nonzero group is set.
     */
    public static UpdateStageBridge getInstance() {
        if (mInstace == null) {
            mInstace = new UpdateStageBridge();
            mInstace.setConfig("", 0, new int[0], new int[0]);
        }
        return mInstace;
    }


    public static void downloadStage() {
        getInstance().downloadAndZip();
    }

    public static boolean isNeedDownload() {
        return getInstance().isNeedDownloadStage();
    }

    /**
     * Builds Cocos2dxHelper's writable path plus set<group>/<filename>, using the group currently
     * held in the config.
     */
    public static String getWriteableStagePath(String filename) {
        UpdateStageBridge instance = getInstance();

        return Cocos2dxHelper.getWritablePath() + "/" + instance.getStagePath(filename);
    }


    /**
     * Unpacks the zip stream into filesDir/<unzipFileName> and returns without extracting anything
     * if that folder cannot be created. Each entry goes through resolveEntryFile, so an entry
     * pointing outside the folder throws IOException and stops the extraction. Existing files are
     * overwritten.
     */
    private void UnZipFolder(InputStream inputStream, String unzipFileName) throws Exception {
        String filePath = mActivity.getFilesDir().getAbsolutePath() + "/" + unzipFileName;


        if (!isFolderExists(filePath)) {
            return;
        }

        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        ZipEntry zipEntryName;
        while ((zipEntryName = zipInputStream.getNextEntry()) != null) {
            String name = zipEntryName.getName();
            NativeBridge.log("downloadAndZip--" + name);

            if (zipEntryName.isDirectory()) {
                // strip the trailing slash to get the folder name
                name = name.substring(0, name.length() - 1);
                File folder = resolveEntryFile(filePath, name);
                folder.mkdirs();
            } else {
                File file = resolveEntryFile(filePath, name);
                NativeBridge.log("downloadAndZip--" + filePath + File.separator + name);

                // Parent folders are created here because a zip may list a file before its
                // directory entry, or without one.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    int len;
                    byte[] buffer = new byte[1024];
                    while ((len = zipInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        fileOutputStream.flush();
                    }
                } catch (Exception e) {
                    fileOutputStream.close();
                    file.delete();
                    throw e;
                }
                fileOutputStream.close();
            }
        }
        zipInputStream.close();
        inputStream.close();
    }

    /**
     * Both paths are canonicalized so that ".." segments and symlinks are resolved before the
     * comparison. For example, with base .../set2 the entry "../x" becomes .../x, which neither
     * equals the base nor starts with .../set2/, so it is rejected.
     */
    private File resolveEntryFile(String baseDir, String entryName) throws IOException {
        File base = new File(baseDir).getCanonicalFile();
        File target = new File(base, entryName).getCanonicalFile();
        // The appended separator keeps a sibling such as set20 from passing as a path inside set2.
        if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Zip entry is outside of the target folder: " + entryName);
        }
        return target;
    }

    private String getSetFolder() {
        return setDefaultName + mRemoteConfig.mStageGroupId;
    }

    /**
     * The name is set_<group>_<local version>_<configured version>.zip. For group 2, local version
     * 0 and version list [3,4], this gives set_2_0_4.zip.
     */
    private String getStageFilename() {
        return setDefaultName + "_" + mRemoteConfig.mStageGroupId + "_" + localSetVersion + "_"+ mRemoteConfig.mVersionList[mRemoteConfig.mStageGroupId - 1] + ".zip";
    }


    /**
     * mkdir creates only the last segment, so this succeeds only when the parent directory already
     * exists.
     */
    private boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);

        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else
                return false;
        }
        return true;
    }


    private String getGroupSegmentKey() {
        return mDownloadVersionKey;
    }



    public void setConfig(String googleCloudPath, int stageGroup, int[] versionList, int[] appLimit) {
        AcgFirebaseConfig remoteConfig = new AcgFirebaseConfig();
        remoteConfig.mGoogleCouldPath = googleCloudPath;
        remoteConfig.mStageGroupId = stageGroup;
        remoteConfig.mVersionList = versionList;
        remoteConfig.mAppLimitList = appLimit;

        mRemoteConfig = remoteConfig;
    }

    // 1. init, load local json
    // 2. update stage param
    // get param data --> set setconfig data to model
    // 3. download stage

    public void init(Cocos2dxActivity activity){
        mActivity = activity;
        initSetVersion();
    }

    /**
     * Loads the saved version and set_group_id JSON; a missing or malformed entry leaves both at
     * 0. When the config has a nonzero group inside the version list and the saved version is
     * lower, the version is raised to the configured one. For example, saved version 2 with list
     * [5] for group 1 becomes 5. The stored group then replaces the group in the config.
     */
    public void initSetVersion() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(mSharedPreferencesTag, Context.MODE_PRIVATE);
        String savedJson  = sharedPreferences.getString(getGroupSegmentKey(), "");

        int localSetVersion = 0, localSetGroupId = 0;

        try {
            JSONObject jsonObject = new JSONObject(savedJson);
            localSetVersion = jsonObject.getInt("version");
            localSetGroupId = jsonObject.getInt("set_group_id");
        } catch ( JSONException e) {
        }

        NativeBridge.log("mVersionList.length: " + mRemoteConfig.mVersionList.length + ", mVersionList: " + mRemoteConfig.mVersionList + " mStageGroupId:" + mRemoteConfig.mStageGroupId);

        if (mRemoteConfig.mVersionList.length >= mRemoteConfig.mStageGroupId
            && mRemoteConfig.mStageGroupId != 0
            && localSetVersion < mRemoteConfig.mVersionList[mRemoteConfig.mStageGroupId-1]) {
            localSetVersion = mRemoteConfig.mVersionList[mRemoteConfig.mStageGroupId - 1];
        }

        this.localSetGroupId = localSetGroupId;
        this.localSetVersion = localSetVersion;

        // current group: localSetGroupId
        mRemoteConfig.mStageGroupId = localSetGroupId;
    }

    /**
     * A download is needed when the saved version is below the group's configured version or the
     * saved group differs, and the group's min_app_list entry is at most 235. A change of group
     * resets localSetVersion to 0, which then appears in the stage file name. For example, with
     * group 2, saved group 1 and version 4, and lists [3,4] and [100,200], the group has changed
     * and 200 ≤ 235, so the version becomes 0 and the result is true. Otherwise the current values
     * go to JS through onUpdateStageParam.
     */
    public boolean isNeedDownloadStage() {
        int group = mRemoteConfig.mStageGroupId;

        if (group == 0) {
            return false;
        }

        boolean isVersionChanged = localSetVersion < mRemoteConfig.mVersionList[group - 1];
        boolean isGroupChanged = localSetGroupId != group;
        int appLimitVersion = mRemoteConfig.mAppLimitList[group - 1];


        if ((isVersionChanged || isGroupChanged) && appLimitVersion <= 235) {
            if (isGroupChanged) {
                localSetVersion = 0;
            }
            return true;
        }

        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.updateStageManager.onUpdateStageParam("+localSetVersion+","+localSetGroupId+")");
            }
        });

        return false;
    }

    public String getStagePath(String filename) {

        return getSetFolder() + "/" + filename;
    }


    /**
     * Downloads stages/<stage file name> from the bucket given by the config path and accepts at
     * most 10 MB, that is 10 × 1,048,576 = 10,485,760 bytes. A larger file or any network error
     * goes to onDownloadFail.
     */
    public void downloadAndZip() {
        String filename = getStageFilename();
        FirebaseStorage storage = FirebaseStorage.getInstance(mRemoteConfig.mGoogleCouldPath);
        StorageReference storageRef = storage.getReference();
        StorageReference setRef = storageRef.child("stages").child(filename);
        NativeBridge.log("downloadAndZip--" + filename);

        final long MEGABYTE = 1024 * 1024; // 1Mb
        setRef.getBytes(MEGABYTE * 10).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                // These steps run in order, so the saved version changes only after every entry is
                // extracted. An exception in unzipping or in saving is reported as an unzip
                // failure.
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                try {
                    // 1. unzip stage (from firebase)
                    UnZipFolder(inputStream, getSetFolder());

                    // 2. set set_version for the group. (success, continue)
                    setSetVersion();

                    // 3. notify success
                    onDownloadSuccess(0);
                    NativeBridge.log("downloadAndZip--success");
                } catch (Exception e) {
                    onUnzipFail();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                onDownloadFail();
            }
        });
    }


    /**
     * Records the config's group and its configured version in the static fields and in
     * preferences, in the same JSON form that initSetVersion reads back. commit writes
     * synchronously.
     */
    private void setSetVersion() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(mSharedPreferencesTag, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        int localSetGroupId = mRemoteConfig.mStageGroupId;
        int localSetVersion = mRemoteConfig.mVersionList[localSetGroupId - 1];

        UpdateStageBridge.localSetGroupId = localSetGroupId;
        UpdateStageBridge.localSetVersion = localSetVersion;

        JSONObject jsonObject;

        String groupSegment = "";

        try {
            jsonObject = new JSONObject();
            jsonObject.put("version", localSetVersion);
            jsonObject.put("set_group_id", localSetGroupId);

            groupSegment = jsonObject.toString();
        } catch (JSONException e) {
        }

        editor.putString(getGroupSegmentKey(), groupSegment);

        editor.commit();
    }


    /**
     * Download failures and unzip failures both reach JS through the same onDownloadStageFail
     * callback.
     */
    @Override
    public void onDownloadFail() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.updateStageManager.onDownloadStageFail()");
            }
        });
    }

    @Override
    public void onDownloadSuccess(int progress) {
        // This runs after setSetVersion, so the posted callback carries the newly recorded version
        // and group.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.updateStageManager.onDownloadStageSuccess("+localSetVersion+","+localSetGroupId+")");
            }
        });
    }

    @Override
    public void onUnzipFail() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.updateStageManager.onDownloadStageFail()");
            }
        });
    }

    /**
     * Reads set_group_id from Remote Config, and a value of 0 leaves the current config untouched.
     * Otherwise it parses gc_stage_config, where element i of new_version_list and of min_app_list
     * belongs to group i+1, and installs it with google_cloud_path through setConfig. Both arrays
     * are read up to the length of new_version_list. A shorter min_app_list, or any other JSON
     * error, throws JSONException, which is caught and leaves the old config in place.
     */
    public void updateStageParam () {
        int stageGroup = (int) FirebaseRemoteConfig.getInstance().getLong("set_group_id");

        if (stageGroup == 0) {
            return;
        }

        String jsonStr = FirebaseRemoteConfig.getInstance().getString("gc_stage_config");

        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(jsonStr);
            JSONArray versionList  = jsonObject.getJSONArray("new_version_list");
            JSONArray appLimitList = jsonObject.getJSONArray("min_app_list");

            int[] newVersionList = new int [versionList.length()];
            int[] minAppVersionList = new int [appLimitList.length()];

            for (int i = 0; i < versionList.length(); i++) {
                newVersionList[i] = versionList.getInt(i);
                minAppVersionList[i] = appLimitList.getInt(i);
            }
            setConfig(jsonObject.getString("google_cloud_path"), stageGroup, newVersionList, minAppVersionList);
        } catch ( JSONException e) {
        }

    }
}
