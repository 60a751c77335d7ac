/*
 * Stand-in for Google sign-in (not rebuilt here): holds the account that the account chooser
 * answered with and names it on each request that it initializes.
 */
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final Context context;
    private final Collection<String> scopes;
    private String accountName;

    private GoogleAccountCredential(Context context, Collection<String> scopes) {
        this.context = context;
        this.scopes = scopes;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, scopes);
    }

    public Intent newChooseAccountIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
    }

    public void setSelectedAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getSelectedAccountName() {
        return accountName;
    }

    @Override
    public void initialize(HttpRequest request) {
        // The library's credential puts an OAuth access token in the Authorization header, but
        // this stub only writes the account name into an X-Account header.
        request.getHeaders().set("X-Account", accountName);
    }
}
