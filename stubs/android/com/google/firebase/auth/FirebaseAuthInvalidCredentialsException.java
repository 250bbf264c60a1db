// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuthInvalidCredentialsException): a custom token
// that cannot be read.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends com.google.firebase.FirebaseException {
    private final String errorCode;

    public FirebaseAuthInvalidCredentialsException(String code, String message) {
        super(message);
        this.errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
