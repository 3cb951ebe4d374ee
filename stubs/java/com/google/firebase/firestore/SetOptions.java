// Stand-in for Cloud Firestore: the set option; merge is the only one the code uses.
package com.google.firebase.firestore;

public class SetOptions {
    public static SetOptions merge() {
        return new SetOptions();
    }
}
