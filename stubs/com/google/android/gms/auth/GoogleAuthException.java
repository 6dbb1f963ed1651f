/* Stand-in for Google sign-in (com.google.android.gms.auth, not served here): no account until a sign-in result is handed in. */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
