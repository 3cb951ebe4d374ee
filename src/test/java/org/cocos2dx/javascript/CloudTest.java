/*
 * Runs the cloud bridges from script lines against a server whose data folder stub.data can swap.
 * It covers remote config, stage pack download and unzip, hot update, the review flow, Facebook
 * login with Firebase auth, and Firestore document calls. Most cases use play, which runs the
 * lines on a new host and returns the whole output after finish. The stage rules and the unzip
 * limits are also checked by calling UpdateStageBridge directly.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.firestore.FirestoreCenter;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Remote config, stage packs, hot update, review, Facebook login with Firebase auth and Firestore cloud save. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Tests point stub.data at temporary folders; clearing it returns later tests to the default
     * data.
     */
    @After
    public void defaultData() {
        System.clearProperty("stub.data");
    }

    /**
     * Runs the lines in order on one host, so a line can depend on the ones before it.
     */
    private static String play(String... lines) throws Exception {
        ScriptHost host = new ScriptHost();
        for (String line : lines) host.run(line);
        host.finish();
        return host.output();
    }

    @Test
    public void remoteConfigSendsTheFetchedValuesOrFails() throws Exception {
        // The default data gives the callback both the ab_test values and a second object.
        assertTrue(play("RemoteConfigBridge.loadRemoteConfig").contains(
                "JS> talefun.SDKManager.remoteCfgManager.onRemoteConfigCallBack({\"group\":\"B\",\"first_level_hint\":true},{\"shop_layout\":\"grid\"})"));
        File oneKey = tmp.newFolder("one-key");
        // A folder holding only ab_test makes the second callback argument null.
        Files.write(new File(oneKey, "remote_config.json").toPath(), "{\"ab_test\":{\"group\":\"A\"}}".getBytes());
        System.setProperty("stub.data", oneKey.getPath());
        assertTrue(play("RemoteConfigBridge.loadRemoteConfig").contains("onRemoteConfigCallBack({\"group\":\"A\"},null)"));
        // The temporary root has no remote_config.json of its own, only the subfolder, so the
        // fetch fails.
        System.setProperty("stub.data", tmp.getRoot().getPath());
        assertTrue(play("RemoteConfigBridge.loadRemoteConfig").contains("onRemoteConfigFailCallBack()"));
    }

    @Test
    public void stagePackIsDownloadedAndUnzipped() throws Exception {
        // The remote config is loaded first so isNeedDownload has a stage config to judge by; the
        // pack is then downloaded twice.
        String out = play("RemoteConfigBridge.loadRemoteConfig", "UpdateStageBridge.isNeedDownload",
                "UpdateStageBridge.downloadStage", "UpdateStageBridge.downloadStage");
        assertTrue(out.contains("CALL UpdateStageBridge.isNeedDownload -> true"));
        assertTrue(out.contains("onDownloadStageSuccess(2,1)"));
        assertTrue(new File(UpdateStageBridge.getWriteableStagePath("level/stages.json")).isFile());
        assertTrue(out.contains("onDownloadStageFail()")); // the second download names set_1_2_2.zip: not there
    }

    @Test
    public void hotUpdateIsUnpackedIntoTheWritablePath() throws Exception {
        // The argument maps a version to a number and names the bucket; a successful unpack must
        // place src/main.js under the writable path.
        String out = play("NativeBridge.readyToHotUpdate {\"2.3.5\":3,\"google_cloud_path\":\"gs://standin-stages\"}");
        assertTrue(out.contains("JS> talefun.SDKManager.hotUpdateManager.hotUpdateSuccess(1)"));
        assertTrue(new File(Cocos2dxHelper.getWritablePath(), "src/main.js").isFile());
    }

    @Test
    public void reviewFlowReportsOnce() throws Exception {
        String out = play("NativeBridge.initReview https://play.google.com/store/apps/details?id=game", "NativeBridge.launchReview");
        // Splitting with limit -1 and subtracting one counts the occurrences, so launchReview is
        // called exactly once.
        assertEquals(1, out.split("JS> talefun.SDKManager.launchReview", -1).length - 1);
        assertTrue(out.contains("launchReviewSuccess()"));
    }

    @Test
    public void facebookLoginSignsInToFirebaseAndLogoutReports() throws Exception {
        // Logging out without a callback clears any saved session first. The first login then
        // reports Success, and the second, already signed in, reports Logined.
        String out = play("FBGameServiceBridge.FacebookLogoutNoCallback", "FBGameServiceBridge.FacebookLogin", "FBGameServiceBridge.FacebookLogin",
                "FBGameServiceBridge.FacebookLogout");
        assertTrue(out.contains("fbLoginCallback(\"Success\")"));
        assertTrue(out.contains("fbLoginCallback(\"Logined\")"));
        // The Firebase callback must carry a nonempty quoted id, followed by the player id and the
        // player name.
        assertTrue(out.matches("(?s).*AuthFirebaseByFBCallback\\(true,\"[^\"]+\",\"1000\",\"Local Player\",.*"));
        assertTrue(out.contains("fbLogoutCallback(true)"));
        // Logout leaves the local user id as the empty string.
        assertEquals("", FirestoreCenter.getLocalUserId());
    }

    @Test
    public void cloudSaveChangesAndReturnsTheDocument() throws Exception {
        // deleteDoc first makes the create start from no document, and the last two calls check
        // the final deletion.
        String out = play("FBGameServiceBridge.FacebookLogoutNoCallback", "FBGameServiceBridge.FacebookLogin", "FirestoreBridge.deleteDoc",
                "FirestoreBridge.createDoc", "FirestoreBridge.setData {\"coins\":100,\"level\":3}", "FirestoreBridge.updateDoc nickname Local",
                "FirestoreBridge.updateDocByBatch {\"level\":4}", "FirestoreBridge.incrementUpdate {\"coins\":150}", "FirestoreBridge.getDoc",
                "FirestoreBridge.deleteDoc", "FirestoreBridge.checkDocExist");
        assertTrue(out.contains("createDocCallback(\"Success\")"));
        assertTrue(out.contains("setDataCallback(true)"));
        int at = out.indexOf("getDocCallback(") + "getDocCallback(".length();
        // Cuts the JSON argument from just after the opening parenthesis to the first ")\n" that
        // follows.
        JSONObject doc = new JSONObject(out.substring(at, out.indexOf(")\n", at)));
        // Exactly three fields remain, with the values from the later updates rather than those
        // from setData.
        assertEquals(3, doc.length());
        assertEquals(150, doc.getInt("coins"));
        assertEquals(4, doc.getInt("level"));
        assertEquals("Local", doc.getString("nickname"));
        assertTrue(out.contains("checkDocExistCallback(false)"));
    }

    @Test
    public void stageDownloadIsNeededOnlyForANewVersionOrGroupWithinTheAppLimit() throws Exception {
        ScriptHost host = new ScriptHost();
        UpdateStageBridge stages = UpdateStageBridge.getInstance();
        // With group 1 and a first version of 2, a local version of 2 needs nothing, while 1 needs
        // a download.
        stages.setConfig("gs://b", 1, new int[]{2, 5}, new int[]{200, 300});
        UpdateStageBridge.localSetGroupId = 1;
        UpdateStageBridge.localSetVersion = 2;
        assertFalse(UpdateStageBridge.isNeedDownload());
        UpdateStageBridge.localSetVersion = 1;
        assertTrue(UpdateStageBridge.isNeedDownload());
        stages.setConfig("gs://b", 2, new int[]{2, 5}, new int[]{200, 300});
        assertFalse(UpdateStageBridge.isNeedDownload()); // this app is older than the group's minimum
        // Lowering group 2's entry from 300 to 235 admits this app, so a download is needed again.
        stages.setConfig("gs://b", 2, new int[]{2, 5}, new int[]{200, 235});
        assertTrue(UpdateStageBridge.isNeedDownload());
        assertEquals(0, UpdateStageBridge.localSetVersion); // a new group starts from version 0
        host.finish();
        // Exactly two onUpdateStageParam reports are sent over the whole run.
        assertEquals(2, host.output().split("onUpdateStageParam\\(", -1).length - 1);
    }

    @Test
    public void stageUnzipRefusesEntriesOutsideItsFolder() throws Exception {
        // Writes one entry whose name climbs out of its folder, under the file name the config
        // below asks for.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(tmp.newFolder("stages"), "set_1_0_3.zip")))) {
            zip.putNextEntry(new ZipEntry("../escaped.txt"));
            zip.write(1);
        }
        System.setProperty("stub.data", tmp.getRoot().getPath());
        ScriptHost host = new ScriptHost();
        // Group 1 with the single version 3 makes the download fetch the zip written above.
        UpdateStageBridge.getInstance().setConfig("gs://b", 1, new int[]{3}, new int[]{0});
        host.run("UpdateStageBridge.downloadStage");
        host.finish();
        assertTrue(host.output().contains("onDownloadStageFail()"));
        // The unzip is refused: the download reports failure and escaped.txt is not written to the
        // writable path.
        assertFalse(new File(Cocos2dxHelper.getWritablePath(), "escaped.txt").exists());
    }

    @Test
    public void firestoreCallsBeforeLoginDoNothing() throws Exception {
        String out = play("FBGameServiceBridge.FacebookLogoutNoCallback", "FirestoreBridge.createDoc",
                "FirestoreBridge.setData {\"coins\":1}", "FirestoreBridge.getDoc");
        // With no user signed in, none of the Firestore calls sends a callback to the game.
        assertFalse(out.contains("JS> talefun.SDKManager.fbManager"));
    }
}
