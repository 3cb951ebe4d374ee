/*
 * Holds one FirebaseAuth and one Firestore handle behind a lazily built singleton and keeps the
 * signed-in user's uid in the static mDocumentName. loginWithFacebook turns a Facebook token into
 * a Firebase credential and, on success, sets that uid; every document method then reads or writes
 * the document of that name in the FacebookUserData collection, so sign-in must finish first.
 * Sign-in and Firestore results arrive later through the listener passed in, while
 * logoutByFacebook calls its listener before returning.
 */
package org.cocos2dx.javascript.firestore;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.firestore.dao.OnCheckAddListener;
import org.cocos2dx.javascript.firestore.dao.OnCheckSnapshotListener;
import org.cocos2dx.javascript.firestore.dao.OnDeleteDocListener;
import org.cocos2dx.javascript.firestore.dao.OnGetDocSnapshotListener;
import org.cocos2dx.javascript.firestore.dao.OnLoginListener;
import org.cocos2dx.javascript.firestore.dao.OnLogoutListener;
import org.cocos2dx.javascript.firestore.dao.OnUpdateDocListener;

public class FirestoreCenter {

    private static FirestoreCenter mInstance = null;

    //tag
    public static final String TAG = "wudi";


    //firestore instance
    public FirebaseFirestore mFirebaseFirestore;

    public static FirestoreCenter getInstance() {
        if (mInstance == null) {
            mInstance = new FirestoreCenter();
            mInstance.init();
        }

        return mInstance;
    }

    private static String mCollectionName = "FacebookUserData";
    /**
     * Empty until loginWithFacebook succeeds and again after logoutByFacebook; createDoc refuses
     * to run while it is empty.
     */
    public static String mDocumentName = "";//當前登錄用戶的uid，用作document名稱

    public static String getLocalUserId() {
        return mDocumentName;
    }

    private FirebaseUser mFirebaseUser;
    private FirebaseAuth mAuth;

    /**
     * Each handle is fetched only while still null, so a second call to init changes nothing.
     */
    public void init() {
        if (mFirebaseFirestore == null) {
            mFirebaseFirestore = FirebaseFirestore.getInstance();
        }

        if (mAuth == null) {
            mAuth = FirebaseAuth.getInstance();
        }
    }

    /**
     * Tracks only a sign-in made through loginWithFacebook on this object, not a session
     * FirebaseAuth may have kept, so after a fresh start it stays false until that sign-in
     * succeeds again.
     */
    public boolean isLogin() {
        return mFirebaseUser != null;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    public void loginWithFacebook(@NonNull AccessToken facebookAuthToken, @NonNull OnLoginListener listener) {
        // The Firebase credential is built from the raw Facebook token string.
        AuthCredential localAuthCredential = FacebookAuthProvider.getCredential(facebookAuthToken.getToken());

        Log.d("wudi","credential = "+localAuthCredential.toString());
                mAuth.signInWithCredential(localAuthCredential).
                addOnCompleteListener(task -> {
                    // The user and uid are stored before the listener runs, so the listener can
                    // read getLocalUserId at once, as AuthFirebaseCallback does.
                    if (task.isSuccessful()) {
                        mFirebaseUser = mAuth.getCurrentUser();
                        mDocumentName = mFirebaseUser.getUid();
                        Log.d("wudi", "uid = " + mDocumentName);
                        listener.onLogin(true);
                    } else {
                        Log.d("wudi", "login firebase from facebook failed: " + task.getException().getMessage());
                        listener.onLogin(false);
                    }

                });

    }


    /**
     * Answers at once: true after signing out and clearing the user and uid, false without signing
     * out when no user was set here.
     */
    public void logoutByFacebook(OnLogoutListener listener) {
        if (mFirebaseUser != null) {
            mAuth.signOut();
            mFirebaseUser = null;
            mDocumentName = "";
            listener.onLogout(true);
        } else {
            listener.onLogout(false);
        }
    }


    /**
     * Writes with merge, so the document is created if absent and only the given fields change.
     * Example: stored {a:1, b:2} with map {b:3} gives {a:1, b:3}. If the Firestore handle is null
     * the listener is never called.
     */
    public void incrementUpdate(@NonNull Map<String, Object> mapData, @NonNull OnUpdateDocListener listener) {
        if (mFirebaseFirestore != null) {
            DocumentReference documentReference = mFirebaseFirestore.collection(mCollectionName).document(mDocumentName);
            documentReference.set(mapData, SetOptions.merge()).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    listener.onUpdateDoc(true);
                } else {
                    listener.onUpdateDoc(false);
                }
            });
        }
    }

    public void createDoc(@NonNull OnCheckAddListener listener) {
        // An empty uid means no one is signed in, so Failed is reported before any network call.
        if (mCollectionName.isEmpty() || mDocumentName.isEmpty()) {
            listener.onCheckAdd(OnCheckAddListener.CheckResult.Failed);
            Log.e(TAG, "createDoc args error.");
            return;
        }

        Map<String, Object> localDataMap = new HashMap<>();
        // Asks the server, not the local cache, whether the document exists. checkDocExist also
        // answers false when the read fails, so a failed read still leads to a create attempt.
        this.checkDocExist(Source.SERVER, object -> {
            boolean isExistByServer = ((Boolean) object).booleanValue();
            if (isExistByServer) {
                Log.d(TAG, String.format("UID: %s is exist, you cant add anymore.", mDocumentName));
                listener.onCheckAdd(OnCheckAddListener.CheckResult.Exist);
            } else {
                // An empty map written with merge creates the document with no fields.
                mFirebaseFirestore.collection(mCollectionName).document(mDocumentName).set(localDataMap, SetOptions.merge()).addOnSuccessListener(aVoid -> {
                    listener.onCheckAdd(OnCheckAddListener.CheckResult.Success);
                    Log.e(TAG, "createDoc success");
                }).addOnCanceledListener(() -> {
                    listener.onCheckAdd(OnCheckAddListener.CheckResult.Cancel);
                    Log.e(TAG, "createDoc cancel");
                }).addOnFailureListener(e -> {
                    Log.e(TAG, "createDoc failed: " + e.getMessage());
                    listener.onCheckAdd(OnCheckAddListener.CheckResult.Failed);
                });
            }
        });
    }

    public void deleteDoc(@NonNull OnDeleteDocListener listener) {
        if (mFirebaseFirestore != null) {
            // Firestore also reports success when the document did not exist.
            mFirebaseFirestore.collection(mCollectionName).document(mDocumentName).delete().addOnSuccessListener(aVoid -> {
                listener.onDeleteDoc(true);
            }).addOnFailureListener(e -> {
                listener.onDeleteDoc(false);
            });
        }
    }

    /**
     * Unlike the merge writes, update fails when the document does not exist, and the listener
     * then gets false; a key containing dots is taken by Firestore as a path into nested fields.
     */
    public void updateDoc(@NonNull String key, @NonNull Object value, @NonNull OnUpdateDocListener listener) {
        if (mFirebaseFirestore != null) {
            mFirebaseFirestore.collection(mCollectionName).document(mDocumentName)
                    .update(key, value)
                    .addOnSuccessListener(aVoid -> listener.onUpdateDoc(true))
                    .addOnFailureListener(e -> {
                        listener.onUpdateDoc(false);
                        Log.e(TAG, String.format("update doc=%s key=%s value=%s failed, because: %s", mDocumentName, key, value.toString(), e.getMessage()));
                    });
        }
    }

    /**
     * Adds one update per non-null entry on the same document and commits them together, so either
     * every field changes or none does. Null values are skipped rather than written, so they never
     * clear a field. Example: {coins:5, name:null} changes only coins.
     */
    public void updateDocByBatch(@NonNull Map<String, Object> mapValue, @NonNull OnUpdateDocListener listener) {
        if (mFirebaseFirestore != null) {
            DocumentReference localDocRef = mFirebaseFirestore.collection(mCollectionName).document(mDocumentName);
            WriteBatch localBatch = mFirebaseFirestore.batch();
            if (localDocRef == null || localBatch == null) {
                listener.onUpdateDoc(false);
                Log.d(TAG, "updateDocByBatch fail");
                return;
            }

            for (String key : mapValue.keySet()) {
                Object value = mapValue.get(key);
                if (value != null) {
                    Log.d(TAG, "updateDocByBatch foreach: " + key + value);
                    localBatch.update(localDocRef, key, value);
                }
            }
            localBatch.commit().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    listener.onUpdateDoc(true);
                    Log.d(TAG, "updateDocByBatch success");
                } else {
                    listener.onUpdateDoc(false);
                    Log.d(TAG, "updateDocByBatch fail");
                }
            });
        }
    }

    /**
     * A failed read gives the listener null, while a successful read of a missing document gives a
     * snapshot whose exists() is false; source chooses server, cache or the default of both.
     */
    public void getDocumentInfo(@NonNull Source source, @NonNull OnGetDocSnapshotListener listener) {
        if (mFirebaseFirestore != null) {
            mFirebaseFirestore.collection(mCollectionName).document(mDocumentName).get(source).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    listener.getDocSnapshotListener(task.getResult());
                } else {
                    listener.getDocSnapshotListener(null);
                }
            });
        }
    }

    /**
     * Same as above with the default source.
     */
    public void getDocumentInfo(@NonNull OnGetDocSnapshotListener listener) {
        if (mFirebaseFirestore != null) {
            mFirebaseFirestore.collection(mCollectionName).document(mDocumentName).get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    Log.d("wudi", "document = " + document);
                    listener.getDocSnapshotListener(document);
                } else {
                    listener.getDocSnapshotListener(null);
                }
            });
        }
    }

    /**
     * True only when the read succeeded and the document exists; a failed read and a missing
     * document both give false. If the Firestore handle is null the listener is never called.
     */
    public void checkDocExist(@NonNull Source source, @NonNull OnCheckSnapshotListener listener) {
        if (mFirebaseFirestore != null) {
            this.getDocumentInfo(source, documentSnapshot -> {
                if (documentSnapshot != null && documentSnapshot.exists()) {
                    listener.onCheckSnapshot(true);
                } else {
                    listener.onCheckSnapshot(false);
                }
            });
        }
    }

    /**
     * Updates the given fields, first creating an empty document when none exists, since update
     * alone fails on a missing document. The steps run as a chain of read, optional create, then
     * update, and a failure at any step gives the listener false.
     */
    public void setData(@NonNull Map<String, Object> mapValue, @NonNull OnUpdateDocListener listener) {
        // 创建文档引用
        DocumentReference documentRef = mFirebaseFirestore.collection(mCollectionName).document(mDocumentName);

        // 获取文档快照
        documentRef.get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            // 文档存在，更新数据
                            documentRef.update(mapValue)
                                    .addOnCompleteListener(updateTask -> {
                                        if (updateTask.isSuccessful()) {
                                            // 数据更新成功
                                            listener.onUpdateDoc(true);
                                        } else {
                                            // 数据更新失败，执行相应的处理
                                            listener.onUpdateDoc(false);
                                        }
                                    });
                        } else {
                            // 文档不存在，先创建空文档再更新
                            Map<String, Object> mapValueNull = new HashMap<>();

                            documentRef.set(mapValueNull, SetOptions.merge())
                                    .addOnCompleteListener(setTask -> {
                                        if (setTask.isSuccessful()) {
                                            documentRef.update(mapValue)
                                                    .addOnCompleteListener(updateTask -> {
                                                        if (updateTask.isSuccessful()) {
                                                            // 数据更新成功
                                                            listener.onUpdateDoc(true);
                                                        } else {
                                                            // 数据更新失败，执行相应的处理
                                                            listener.onUpdateDoc(false);
                                                        }
                                                    });
                                        } else {
                                            // 文档创建失败，执行相应的处理
                                            listener.onUpdateDoc(false);
                                        }
                                    });
                        }
                    } else {
                        // 文档获取失败，执行相应的处理
                        Log.d("wudi","setdata fail = " + task.getException().getMessage());
                        listener.onUpdateDoc(false);
                    }
                });

    }
}
