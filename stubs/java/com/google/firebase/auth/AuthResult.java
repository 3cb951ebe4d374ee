// Stand-in for Firebase Auth: the result of a sign-in (the code reads only whether it succeeded).
package com.google.firebase.auth;

public interface AuthResult {
}
