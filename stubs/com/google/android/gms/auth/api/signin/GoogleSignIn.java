/* Stand-in for Google sign-in (com.google.android.gms.auth, not served here): no account until a sign-in result is handed in. */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SCOPES = "scopes";
    static GoogleSignInAccount signedInAccount;

    /**
     * Ignores the context and gives only the account from the last getSignedInAccountFromIntent in
     * this process, where the real call reads the stored sign-in.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * A null account throws here, where the real call returns false.
     */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        for (Scope scope : scopes) {
            if (!account.grantedScopes.contains(scope.getScopeUri())) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        ArrayList<String> uris = new ArrayList<>();
        for (Scope scope : scopes) {
            uris.add(scope.getScopeUri());
        }
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN).putExtra(AccountManager.KEY_ACCOUNT_NAME, account.getEmail())
                .putStringArrayListExtra(EXTRA_SCOPES, uris), requestCode);
    }

    /** Reads the sign-in result, the account name chosen and the scopes granted, and keeps that account signed in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null) {
            return Tasks.forException(new Exception("Sign-in cancelled"));
        }
        Set<String> scopes = new HashSet<>();
        if (data.getStringArrayListExtra(EXTRA_SCOPES) != null) {
            scopes.addAll(data.getStringArrayListExtra(EXTRA_SCOPES));
        }
        signedInAccount = new GoogleSignInAccount(email, scopes);
        return Tasks.forResult(signedInAccount);
    }
}
