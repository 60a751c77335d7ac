/*
 * Posts the saved email and password to a recovery service off the UI thread, then reports the
 * outcome on the UI thread. doInBackground records the HTTP status and response in fields, and
 * onPostExecute reads them. A status of 200 with a body shows a confirmation naming the saved
 * email, and any other status shows a failure toast.
 */
package com.jallario.feminap;

import android.widget.Toast;

import java.util.Arrays;

class PasswordRecoveryTask extends android.os.AsyncTask<Void, Void, Void> {
        final Lock activity;
        /**
         * Stays 0 when the request throws, which onPostExecute treats as failure.
         */
        private int statusCode;
        android.content.SharedPreferences preferences;
        org.apache.http.HttpResponse response;

        PasswordRecoveryTask(Lock lock) {
            activity = lock;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Read here and kept in a field so onPostExecute can reuse it for the email in its
            // message.
            preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
            org.apache.http.client.HttpClient client = new org.apache.http.impl.client.DefaultHttpClient();
            // The system property feminap.recoveryUrl points it at another recovery service (stubs/service).
            org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost(
                    System.getProperty("feminap.recoveryUrl", "https://service.example/1.php"));
            // Each value is trimmed before it is form-encoded as UTF-8.
            try {
                // Mail and password travel in the form body, not in the address.
                post.setEntity(new org.apache.http.client.entity.UrlEncodedFormEntity(Arrays.asList(
                        new org.apache.http.message.BasicNameValuePair("mail", preferences.getString("myEmail", "").trim()),
                        new org.apache.http.message.BasicNameValuePair("pass", preferences.getString("myPass", "").trim())), "UTF-8"));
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
                    // A 200 without a body shows nothing and leaves the activity open.
                    if (response.getEntity() != null) {
                        Toast.makeText(activity.getApplicationContext(),
                                "Password has been sent to " + preferences.getString("myEmail", ""),
                                Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                    break;
                // Reached for every non-200 code, including 0 after a network exception.
                default:
                    Toast.makeText(activity.getApplicationContext(), "Password is not recovered",
                            Toast.LENGTH_LONG).show();
                    activity.finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
