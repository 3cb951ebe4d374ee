// Stand-in for Firebase Storage: every bucket is the stand-in data folder (standin.StubData), and an object is the
// file at the object's path in it.
package com.google.firebase.storage;

public class FirebaseStorage {
    public static FirebaseStorage getInstance(String url) {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
