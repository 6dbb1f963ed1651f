/* Stand-in for Google sign-in (com.google.android.gms.auth, not served here): no account until a sign-in result is handed in. */
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.UUID;

/** Hands out a fresh token for the signed-in account, and refuses any other account. */
public class GoogleAuthUtil {

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !account.getEmail().equals(accountName)) {
            throw new UserRecoverableAuthException("Not signed in: " + accountName, new Intent(GoogleSignIn.ACTION_SIGN_IN));
        }
        // A new token every call; the real one caches until clearToken.
        return UUID.randomUUID().toString();
    }

    public static void clearToken(Context context, String token) {
    }
}
