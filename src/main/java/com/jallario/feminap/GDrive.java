/*
 * Signs in to Google Drive with a user-chosen account and lets the user list, download and upload
 * files from one screen. onCreate builds an OAuth2 credential and opens the account picker at
 * once, and the picked name sets the static driveService. Listing, downloading and uploading each
 * start a task class on a new thread given this activity. refreshUi and showMessage move list
 * filling and toasts back to the UI thread. onActivityResult routes request code 1 to the account
 * pick, 2 to a renewed pick when not OK, and 4 to a picked image that is then uploaded.
 */
package com.jallario.feminap;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

public class GDrive extends Activity {
  ListView listView;
  List<com.google.api.services.drive.model.File> driveFiles;
  static com.google.api.services.drive.Drive driveService;
  static Uri fileUri;
  Context context;
  
  private com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential;
  String[] fileTitles;
  /**
   * Text of the last tapped row, stored by downloadItem before its thread starts.
   */
  String selectedItem;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built with the full drive scope. The account chooser intent is then started with request
    // code 1.
    credential =
        com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential.usingOAuth2(this, Arrays
            .asList(new String[] { "https://www.googleapis.com/auth/drive" }));
    startActivityForResult(credential.newChooseAccountIntent(), 1);
    // Application context used by showMessage for its toasts.
    context = getApplicationContext();
    setContentView(R.layout.gdrive);
    listView = (ListView) findViewById(R.id.listView1);
    
    OnItemClickListener mMessageClickedHandler = new OnItemClickListener()  {
        public void onItemClick(AdapterView parent, View v, int position, long id) {
        	downloadItem(position);
        	showMessage("You just pressed: "+selectedItem);
        }
      };

      listView.setOnItemClickListener(mMessageClickedHandler);


    Button authorizeButton = (Button) findViewById(R.id.button1);
    authorizeButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Only reopens the picker while no account is chosen; once one is set the button does
        // nothing.
        if (credential.getSelectedAccountName() == null) {
          startActivityForResult(credential.newChooseAccountIntent(), 1);
        }
      }
    });
    Button refreshListButton = (Button) findViewById(R.id.button2);
    refreshListButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        listFiles();
      }
    });
    Button uploadButton = (Button) findViewById(R.id.button3);
    uploadButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // The picked file comes back under code 4 and is uploaded.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
      }
    });
    
  }

  void downloadItem(int item) {
	  selectedItem = (String) listView.getItemAtPosition(item);
	  showMessage("You just pressed: "+selectedItem);
	  new Thread (new FileDownloadTask(this)).start();
 
  }
  
  /**
   * Copies is into localFile in 1024-byte chunks until read returns -1. If the file cannot be
   * opened, the error is logged and nothing is read. Once the file is open, the output is closed
   * in the finally block, and any copy error is logged rather than thrown, so the caller gets no
   * sign of failure. is itself is left open.
   */
  final void copyStream(File localFile, InputStream is) {
    OutputStream os;
    try {
      os = new FileOutputStream(localFile);
    } catch (IOException e) {
      e.printStackTrace();
      return;
    }
    try {
      try {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = is.read(buffer)) != -1) {
          os.write(buffer, 0, bytesRead);
        }
        os.flush();
      } finally {
        os.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private com.google.api.services.drive.Drive createDriveService(com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential) {
    return MainActivity.createDriveService(credential);
  }

  final void listFiles() {
    new Thread(new FileListTask(this)).start();
  }

  final void refreshUi() {
    runOnUiThread(new FileListPopulateTask(this));
  }
  
  private void uploadFile() {
    new Thread(new FileUploadTask(this)).start();
  }

  ArrayAdapter adapter;
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 1:
        // A cancelled or empty result leaves credential without an account, and the authorize
        // button can reopen the picker.
        if (resultCode == RESULT_OK && data != null
            && data.getExtras() != null) {
          String accountName =
              data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
          Log.e("name", "" + accountName);
          if (accountName != null) {
            credential.setSelectedAccountName(accountName);
            driveService = createDriveService(credential);
          }
        }
        break;
      case 2:
        // Any result other than OK sends the user back to the account picker.
        if (resultCode != RESULT_OK) {
          startActivityForResult(credential.newChooseAccountIntent(), 1);
        }
        break;
      case 4:
    	  // Kept in the static fileUri before the upload thread starts.
    	  fileUri = data.getData();
    	  uploadFile();
    	  break;
    }
  }
  
  public void showMessage(String message) {
	    // Toasts must be shown from the UI thread; wrapping the work in runOnUiThread lets this be
	    // called from any thread.
	    runOnUiThread(new  Runnable() {
	        public void run() {
	            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
	            toast.setGravity(Gravity.TOP | Gravity.CENTER,0,0);
	            toast.show();
	        }
	    });
	}
  
  /**
   * Reads the file path behind a content URI from the MediaStore DATA column of the first result
   * row; getColumnIndexOrThrow throws when the provider has no such column.
   */
  public String getPathFromUri(Uri contentUri) {
    String res = null;
    String[] proj = { MediaStore.Images.Media.DATA };
    Cursor cursor = getContentResolver().query(contentUri, proj, null, null,null);
    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    cursor.moveToFirst();
    res = cursor.getString(column_index);
    cursor.close();
    return res;
}
}
