package com.jallario.feminap;

import android.widget.Toast;

import java.net.URLEncoder;

class PasswordRecoveryTask extends android.os.AsyncTask<Void, Void, Void> {
        final Lock activity;
        private int statusCode;
        android.content.SharedPreferences preferences;
        org.apache.http.HttpResponse response;

        PasswordRecoveryTask(Lock lock) {
            activity = lock;
        }

        @Override
        protected Void doInBackground(Void... params) {
            preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
            org.apache.http.client.HttpClient client = new org.apache.http.impl.client.DefaultHttpClient();
            // The system property feminap.recoveryUrl points it at another recovery service (stubs/service).
            org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost(
                    System.getProperty("feminap.recoveryUrl", "http://service.example/1.php") + "?mail=" + URLEncoder.encode(preferences.getString("myEmail", "").trim()) +
                            "&pass=" + URLEncoder.encode(preferences.getString("myPass", "").trim()));
            try {
                response = client.execute(post);
                statusCode = response.getStatusLine().getStatusCode();
            } catch (org.apache.http.client.ClientProtocolException e) {
                e.printStackTrace();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            switch (statusCode) {
                case 200:
                    if (response.getEntity() != null) {
                        Toast.makeText(activity.getApplicationContext(),
                                "Password has been sent to " + preferences.getString("myEmail", ""),
                                3000).show();
                        activity.finish();
                    }
                    break;
                default:
                    Toast.makeText(activity.getApplicationContext(), "Password is not recovered",
                            3000).show();
                    activity.finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
