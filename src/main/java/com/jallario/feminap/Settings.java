/*
 * Runs the settings screen. It builds a 15-row menu, opens small dialogs that show the stored unit
 * and first-day-of-week choices, and routes backup and restore requests. A local backup copies the
 * database and the preferences XML into a folder on external storage, zips the two copies into one
 * archive and deletes the loose files. A restore unzips that archive and copies the files back
 * over the app's data. Google Drive work runs on new threads once onActivityResult has set the
 * chosen account on the credential and rebuilt the static Drive service. Long-press context menus
 * use group ids 1-11, set by onCreateContextMenu according to menuType and decoded in
 * onContextItemSelected.
 */
package com.jallario.feminap;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Settings extends Activity {	
   /**
    * Default shared preferences, loaded in onCreate before the theme is set. The dialogs read Lb,
    * In, Temp and WeekPref from it, and onContextItemSelected writes CurrLang.
    */
   SharedPreferences prefs;
  private ListView listView;
  private HashMap<String, Object> menuItem;
  private SimpleAdapter menuAdapter;
  Typeface typeface;
  /**
   * Static, so the Drive service built in onActivityResult outlives this activity instance and is
   * shared by every Settings instance in the process.
   */
  static com.google.api.services.drive.Drive driveService;	  
  /**
   * Static. It is set from the Intent data of request code 4 just before the upload thread starts.
   */
  static Uri backupFileUri;
  Handler downloadedHandler;
  Handler uploadedHandler;
  private ProgressDialog progressDialog;
  /**
   * Map key under which each menu row stores its title; the from array in onCreate binds it to
   * R.id.label.
   */
  final String textKey = "text";
  final String secondTextKey = "text2";
  /**
   * Map key for each row's drawable id, bound to R.id.icon.
   */
  final String imageKey = "image";  
  /**
   * Receives the chosen account name in onActivityResult before each createDriveService call, and
   * builds the chooser Intent used for request code 5.
   */
  com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential;  
  List<com.google.api.services.drive.model.File> driveFileList;
  List<com.google.api.services.drive.model.File> driveFolderList;
  /**
   * Group id of the last context menu item picked. backupData shows its export toast only when
   * this equals 1.
   */
  int selectedGroupId;
  /**
   * Chooses which context menu onCreateContextMenu builds: 1 gives languages, 2 gives backup, and
   * any other value gives restore.
   */
  int menuType;   
  String backupFileName;
  DatePickerDialog.OnDateSetListener dateSetListener = new SettingsDateSetListener(this);   

public Settings() {
}

/**
 * Delegates to MainActivity; onActivityResult stores the returned service in the static
 * driveService.
 */
private com.google.api.services.drive.Drive createDriveService(com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential) {	
   return MainActivity.createDriveService(credential);
     
}


//Function to copy file
void copyStream(File targetFile, InputStream myInput)
 {
	 OutputStream myOutput;
	
		// If the target cannot be opened, the method returns before reading anything. The input
		// stream is never closed here, so the caller keeps ownership of it in every case.
		try {
			myOutput = new FileOutputStream(targetFile);
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		
		try {
			// Copies in 1024-byte chunks, writing only the length actually read. For example, a
			// 2500-byte input is written as 1024, 1024 and 452 bytes, and the next read returns
			// -1.
			byte[] buffer = new byte[1024];
	    
	    int length;
	    try {
			while ((length = myInput.read(buffer)) != -1) {
			    myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		} finally {
			// the stream is closed even when copying fails
			myOutput.close();
		}
		} catch (Exception e) {
			// Copy errors are printed and not thrown, so the caller gets no signal of failure.
			e.printStackTrace();
		}
 }


/* ////////////////////////////////////////////////// Backup and Restore ////////////////////////////////////////////////// */	

final void backupData() {

// The three steps depend on each other in order. The zip step reads the two copies just written,
// and those copies are deleted only after compressFiles returns. An exception at any step jumps to
// the catch, which dismisses the progress dialog and shows the exception text.
try {		
    
	File sd = Environment.getExternalStorageDirectory();
	File data = new File(getApplicationInfo().dataDir);

    // When external storage is not writable, nothing is done and no message is shown.
    if (sd.canWrite()) {    	
    	
    	// Indeterminate, non-cancelable progress dialog. It is dismissed both at the end of the
    	// success path and in the catch.
    	progressDialog = ProgressDialog.show(Settings.this, "Working...", "please wait", true, false);	
    	
    	//STEP 1 - Backup all data, rename files, save it as a ZIP file	
	    String currentDBPath = "databases//feminap.db";
	    String backupDBPath = "/NewFeminapBackupFolder/feminap.db";

	    // create source and target files
        File currentDB = new File(data, currentDBPath);
        File backupDB = new File(sd, backupDBPath);
         
        // Opening the FileOutputStream truncates any earlier copy, and transferFrom from position
        // 0 for src.size() bytes copies the whole file.
        FileChannel src = new FileInputStream(currentDB).getChannel();        
        FileChannel dst = new FileOutputStream(backupDB).getChannel();
        dst.transferFrom(src, 0, src.size());
        src.close();
        dst.close();
     	
        // The second file is the default preferences XML, copied the same way into the same
        // folder.
        currentDBPath = "shared_prefs//com.jallario.feminap_preferences.xml";
          backupDBPath = "/NewFeminapBackupFolder/com.jallario.feminap_preferences.xml";
 	    
 	    // create source and target files
          currentDB = new File(data, currentDBPath);
          backupDB = new File(sd, backupDBPath);
          
           src = new FileInputStream(currentDB).getChannel();        
           dst = new FileOutputStream(backupDB).getChannel();
          dst.transferFrom(src, 0, src.size());
          src.close();
          dst.close();
     	    
    	// Absolute paths of the two copies just written; the archive is written into the same
    	// folder.
    	String[] PATHS = {sd + "/NewFeminapBackupFolder/feminap.db" , sd + "/NewFeminapBackupFolder/com.jallario.feminap_preferences.xml"};
    	ZipCompressor compressor = new ZipCompressor(PATHS, sd + "/NewFeminapBackupFolder/feminap.fm");
    	compressor.compressFiles();

    	// The loose copies are removed once the archive exists. backupDBPath still holds the XML
    	// path here, so the second delete removes the preferences copy.
    	backupDB = new File(sd, "/NewFeminapBackupFolder/feminap.db");
    	backupDB.delete(); //delete .db file   
    	backupDB = new File(sd, backupDBPath);
    	backupDB.delete(); //delete .xml file   	
    	
    	// With any other selectedGroupId the backup still completes, but without a toast.
    	if(selectedGroupId ==1){//export data
    		Toast.makeText( getBaseContext(), getResources().getString(R.string.exps),Toast.LENGTH_LONG).show();
    	}    	
    	
    	progressDialog.dismiss();
    	
    	}
    } catch (Exception e) {
    	// The null check covers an exception thrown before the dialog was ever shown.
    	if (progressDialog != null) progressDialog.dismiss();
    	Toast.makeText( getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
    }
	   
}


/**
 * Reverses backupData: extracts the archive, copies the database and preferences XML over the
 * app's own files, then deletes the extracted copies. The database is copied first, so a failure
 * on the second copy leaves the restored database next to the old preferences. Any exception ends
 * in a toast showing its text.
 */
final void restoreData() { 
	
	try {
		
	    File sd = Environment.getExternalStorageDirectory();
	    File data = new File(getApplicationInfo().dataDir);

        // As with backup, unwritable external storage makes this method a silent no-op.
        if (sd.canWrite()) {
          //STEP 1 - unZip file
        String ZIPFILE = sd +"/NewFeminapBackupFolder/feminap.fm";
        String OUTPUTFOLDER = sd +"/NewFeminapBackupFolder/";
            
        // unzip must finish first, because the two copies below read the files it writes. A
        // missing archive throws here, and control reaches the catch before any app file is
        // touched.
        unzip(ZIPFILE, OUTPUTFOLDER);
          //STEP 2 - copy the unzipped files back into the app data
             String currentDBPath = "databases//feminap.db";
             String backupDBPath = "/NewFeminapBackupFolder/feminap.db";
            
            // create source and target files
             File currentDB  = new File(data, currentDBPath);
            File backupDB = new File(sd, backupDBPath);
            
            FileChannel src = new FileInputStream(backupDB).getChannel();
            // Opening this stream truncates the live database file before the copy begins.
            FileChannel dst = new FileOutputStream(currentDB).getChannel();
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();
            
             currentDBPath = "shared_prefs//com.jallario.feminap_preferences.xml";
              backupDBPath = "/NewFeminapBackupFolder/com.jallario.feminap_preferences.xml";
            
            // create source and target files
             currentDB  = new File(data, currentDBPath);
            backupDB = new File(sd, backupDBPath);
            
             src = new FileInputStream(backupDB).getChannel();
             dst = new FileOutputStream(currentDB).getChannel();
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();
            getSharedPreferences(getPackageName() + "_preferences", MODE_MULTI_PROCESS); // reloads the restored settings
            
            	// The extracted copies are deleted; backupDBPath names the XML at this point.
            	backupDB = new File(sd, "/NewFeminapBackupFolder/feminap.db");
            	backupDB.delete(); //delete .db file   
            	backupDB = new File(sd, backupDBPath);
            	backupDB.delete(); //delete .xml file   
            	
            Toast.makeText(getBaseContext(), getResources().getString(R.string.imps),Toast.LENGTH_LONG).show();
            
        }
    } catch (Exception e) {
    	Toast.makeText( getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
    }
             
}


/**
 * Extracts every non-directory entry into outputFolder. Names are joined by plain concatenation,
 * so the folder must end with a separator: folder "/x/b/" and entry "a.db" give "/x/b/a.db".
 * Errors are printed and rethrown to the caller.
 */
public void unzip(String zipFile, String outputFolder) throws IOException {

try{

//get the zip file content
ZipInputStream zis = 
new ZipInputStream(new FileInputStream(zipFile));

while(true){
//get the next zipped file entry
ZipEntry ze = zis.getNextEntry();
// getNextEntry returns null after the last entry. This is the only place the stream is closed and
// the method returns normally.
if(ze==null){
zis.close();
return;
}

if(!ze.isDirectory()){
File outFile = new File(outputFolder + ze.getName());
// getCanonicalPath resolves "..", so an entry such as "../a" lands outside the folder, fails the
// prefix test and is skipped without writing.
String basePath = new File(outputFolder).getCanonicalPath() + File.separator;
if(!outFile.getCanonicalPath().startsWith(basePath)){
zis.closeEntry();
continue;
}
// An existing file with the same name is overwritten.
FileOutputStream fos = new FileOutputStream(outFile);             

// Reads one byte per call until the entry ends at -1; the entry and then the file are closed
// afterwards.
for (int c = zis.read(); c != -1; c = zis.read()) {
fos.write(c);
}

zis.closeEntry();
fos.close();   
}
}

}catch(Exception e){
System.out.println(e);
// Rethrown after printing, so restoreData's catch turns it into a toast.
throw e;
}
    	
}


/* ////////////////////////////////////////////////// END Backup and Restore ////////////////////////////////////////////////// */


/* ////////////////////////////////////////////////// GOOGLE DRIVE Backup and Restore ////////////////////////////////////////////////// */		
	final void downloadBackup() { // create backup name and download the matching files
		// Assigned before the thread starts; Thread.start makes this write visible to the new
		// thread.
		backupFileName = "feminap.fm";
		// The downloader receives this activity and runs on a new thread instead of the UI thread.
		new Thread(new BackupDownloader(this)).start();
	}
	
	void startBackupUpload() { // upload backup	
			// Called from request code 4 of onActivityResult, after backupFileUri has been set.
			new Thread(new BackupUploader(this)).start();
	}	
	
	private void startRestoreDownload() { // list backup files 		
		// Called after an account is chosen for restore (request code 3) and the Drive service has
		// been rebuilt.
		new Thread(new DriveFileListLoader(this)).start();
	}    
	
	private void startDriveSync(){ // list all files
		// Called after an account is chosen for backup (request code 1), with the service already
		// rebuilt.
		new Thread(new DriveFileLister(this)).start();
	}
	
	
/* ////////////////////////////////////////////////// END GOOGLE DRIVE Backup and Restore ////////////////////////////////////////////////// */	
	
	
/* ////////////////////////////////////////////////// RESTORE OLD Backup ////////////////////////////////////////////////// */	
final void restoreOldBackup() {

    // Restores the older backup layout: two plain files, no archive, copied directly into the
    // app's databases and shared_prefs folders. The source files are kept afterwards. Unwritable
    // storage does nothing, and any exception is shown as a toast.
    try {		
        
    	File sd = Environment.getExternalStorageDirectory();
    	File data = new File(getApplicationInfo().dataDir);

        if (sd.canWrite()) {
            String currentDBPath = "databases//feminap.db";
             String backupDBPath = "/FeminapBackupFolder/feminap.db";
            
            // create source and target files
            File currentDB = new File(data, currentDBPath);
            File backupDB = new File(sd, backupDBPath);
            
            FileChannel src = new FileInputStream(backupDB).getChannel();        
            FileChannel dst = new FileOutputStream(currentDB).getChannel();
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();
            
            currentDBPath = "shared_prefs//com.oldowner.feminap_preferences.xml";
            backupDBPath = "/FeminapBackupFolder/com.oldowner.feminap_preferences.xml";
    	     
    	     // create source and target files
              currentDB = new File(data, currentDBPath);
              backupDB = new File(sd, backupDBPath);
              
               src = new FileInputStream(backupDB).getChannel();        
               dst = new FileOutputStream(currentDB).getChannel();
              dst.transferFrom(src, 0, src.size());
              src.close();
              dst.close();
            
            Toast.makeText(getBaseContext(), getResources().getString(R.string.imps),Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        	    Toast.makeText( getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

        
}	
	
/* ////////////////////////////////////////////////// END RESTORE OLD Backup ////////////////////////////////////////////////// */			
 
	
void showWeightDialog(){//System of weight	
		 // The four unit and week dialogs share the weigu layout. radiokg is always the first
		 // choice and radiolb the second, and the other dialogs relabel them.
		 final Dialog dialog = new Dialog(Settings.this);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       dialog.setContentView(R.layout.weigu);  
      
       RadioButton radiokg = (RadioButton)dialog.findViewById(R.id.radiokg);
  	  RadioButton radiolb = (RadioButton)dialog.findViewById(R.id.radiolb);
  	  TextView tvTitle =  (TextView) dialog.findViewById(R.id.title);
  	tvTitle.setTypeface(typeface);
  	radiokg.setTypeface(typeface);
  	radiolb.setTypeface(typeface);
  	((Button) dialog.findViewById(R.id.close)).setTypeface(typeface);
  	((Button) dialog.findViewById(R.id.save)).setTypeface(typeface);
      
  	  // A missing Lb defaults to 0, which checks kg; any nonzero value checks lb.
  	  int lb = prefs.getInt("Lb", 0);
  	  if(lb==0){radiokg.setChecked(true);}
  	  else{radiolb.setChecked(true);} 
     
    // if button is clicked, close the custom dialog    
    ((View) dialog.findViewById(R.id.close)).setOnClickListener(
                new DismissDialogListener2(this,dialog));
    
    ((View) dialog.findViewById(R.id.save)).setOnClickListener( new LbPrefListener(this,radiolb,dialog)
               );
 		 
    dialog.show();		
		 
	 }
	
	void showLengthDialog(){//System of length	
		 final Dialog dialog = new Dialog(Settings.this);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
     // Same layout as the weight dialog; the title and both radio labels are overwritten to offer
     // cm versus in.
     dialog.setContentView(R.layout.weigu);  
    ((TextView) dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.lenu));
     RadioButton radiokg = (RadioButton)dialog.findViewById(R.id.radiokg);
     radiokg.setText(getResources().getString(R.string.cm));//cm
	  RadioButton radiolb = (RadioButton)dialog.findViewById(R.id.radiolb);
	  radiolb.setText(getResources().getString(R.string.in));//in
	 TextView tvTitle =  (TextView) dialog.findViewById(R.id.title);
 		tvTitle.setTypeface(typeface);
 	 radiokg.setTypeface(typeface);
 	radiolb.setTypeface(typeface);
 	((Button) dialog.findViewById(R.id.close)).setTypeface(typeface);
 	((Button) dialog.findViewById(R.id.save)).setTypeface(typeface);
     
	  // Stored under In: 0 or missing checks cm, and any other value checks in.
	  int lb = prefs.getInt("In", 0);
	  if(lb==0){radiokg.setChecked(true);}
	  else{radiolb.setChecked(true);} 
    
  // if button is clicked, close the custom dialog    
  ((View) dialog.findViewById(R.id.close)).setOnClickListener(
              new CancelDialogListener(this,dialog));
  
  ((View) dialog.findViewById(R.id.save)).setOnClickListener( new InPrefListener(this,radiolb,dialog)
             );
   	 
  dialog.show();		
		 
	 }

void showTempDialog(){//System of temperature	
	 final Dialog dialog = new Dialog(Settings.this);
	 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  // Same layout again, relabeled for Celsius versus Fahrenheit.
  dialog.setContentView(R.layout.weigu);  
 ((TextView) dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.btemp));
  RadioButton radiokg = (RadioButton)dialog.findViewById(R.id.radiokg);
  radiokg.setText(getResources().getString(R.string.celc));//Celsius
  RadioButton radiolb = (RadioButton)dialog.findViewById(R.id.radiolb);
  radiolb.setText(getResources().getString(R.string.fareng));//Fahrenheit
  TextView tvTitle =  (TextView) dialog.findViewById(R.id.title);
	tvTitle.setTypeface(typeface);
radiokg.setTypeface(typeface);
radiolb.setTypeface(typeface);
((Button) dialog.findViewById(R.id.close)).setTypeface(typeface);
((Button) dialog.findViewById(R.id.save)).setTypeface(typeface);
  
  // Temp of 0 or missing selects Celsius; any other value selects Fahrenheit.
  int lb = prefs.getInt("Temp", 0);
  if(lb==0){radiokg.setChecked(true);}
  else{radiolb.setChecked(true);} 
  
// if button is clicked, close the custom dialog    
((View) dialog.findViewById(R.id.close)).setOnClickListener(
           new CloseDialogListener2(this,dialog));

((View) dialog.findViewById(R.id.save)).setOnClickListener( new TempPrefListener(this,radiolb,dialog)
          );
 	 
dialog.show();		
	 
 }

void showFirstDayDialog(){//Set first day of week	
	 final Dialog dialog = new Dialog(Settings.this);
	 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 dialog.setContentView(R.layout.weigu);  
((TextView) dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.fdayofw));//First day of week
 RadioButton radiokg = (RadioButton)dialog.findViewById(R.id.radiokg);
 radiokg.setText(getResources().getString(R.string.sunday));
 RadioButton radiolb = (RadioButton)dialog.findViewById(R.id.radiolb);
 radiolb.setText(getResources().getString(R.string.monday));
 TextView tvTitle =  (TextView) dialog.findViewById(R.id.title);
	tvTitle.setTypeface(typeface);
radiokg.setTypeface(typeface);
radiolb.setTypeface(typeface);
((Button) dialog.findViewById(R.id.close)).setTypeface(typeface);
((Button) dialog.findViewById(R.id.save)).setTypeface(typeface);
 
 // WeekPref is stored as a string, so it is parsed. The default "1" checks Sunday and "2" checks
 // Monday. Any other number leaves both unchecked, and a non-numeric string throws
 // NumberFormatException out of this method.
 int lb = Integer.parseInt(prefs.getString("WeekPref", "1"));
 if(lb==1){radiokg.setChecked(true);}
 if(lb==2){radiolb.setChecked(true);} 
 
// if button is clicked, close the custom dialog    
((View) dialog.findViewById(R.id.close)).setOnClickListener(
          new HideDialogListener(this,dialog));

((View) dialog.findViewById(R.id.save)).setOnClickListener( new WeekPrefListener(this,radiolb,dialog)
         );
	 	 
dialog.show();		
	 
 }

void showRatingDialog(){//Rate app	
	final Dialog dialog = new Dialog(Settings.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  // Uses a different layout, windowsrating, that has only a title, a close button and a save
  // button.
  dialog.setContentView(R.layout.windowsrating);  
  TextView tvTitle =  (TextView) dialog.findViewById(R.id.title);
  tvTitle.setTypeface(typeface);
((Button) dialog.findViewById(R.id.close)).setTypeface(typeface);
((Button) dialog.findViewById(R.id.save)).setTypeface(typeface);
 
// if button is clicked, close the custom dialog    
((View) dialog.findViewById(R.id.close)).setOnClickListener(
           new ExitDialogListener(this,dialog));

((View) dialog.findViewById(R.id.save)).setOnClickListener( new SaveRatingListener(this,dialog)
           );
   	 
dialog.show();		
	 
 }

void showBackupDialog(){	

final Dialog dialog = new Dialog(Settings.this);
dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
dialog.setContentView(R.layout.set_list);
TextView tvTitle =  (TextView) dialog.findViewById(R.id.title);
tvTitle.setTypeface(typeface);
// Item order matters: position 0 is Google Drive and position 1 is local. onContextItemSelected
// reuses position 1 for its local backup choice.
String[] items = new String[] {getResources().getString(R.string.Google), getResources().getString(R.string.Local)};           
((TextView) dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.backup));//Backup
TextTypefaceAdapter arrayAdapter = new TextTypefaceAdapter(this, Settings.this, android.R.layout.simple_list_item_1, items);
((ListView) dialog.findViewById(R.id.lvSimple)).setAdapter(arrayAdapter);  
((ListView) dialog.findViewById(R.id.lvSimple)).setOnItemClickListener(new BackupChoiceListener(this,dialog));

dialog.show();

	
	} 


void showRestoreDialog(){
		
	final Dialog dialog = new Dialog(Settings.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.set_list);
	TextView tvTitle =  (TextView) dialog.findViewById(R.id.title);
	tvTitle.setTypeface(typeface);
	// Three choices. Position 1 is local, reused by onContextItemSelected for group 11, and
	// position 2 restores the older backup layout.
	String[] items = new String[] {getResources().getString(R.string.Google), getResources().getString(R.string.Local), getResources().getString(R.string.Localold)};           
	((TextView) dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.restore));//Restore
	TitleTypefaceAdapter arrayAdapter = new TitleTypefaceAdapter(this, Settings.this, android.R.layout.simple_list_item_1, items);
	((ListView) dialog.findViewById(R.id.lvSimple)).setAdapter(arrayAdapter);  
	((ListView) dialog.findViewById(R.id.lvSimple)).setOnItemClickListener(new DriveChoiceListener(this,dialog));

	dialog.show();		
		
	}


@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	String accountName; 
	
 // Codes 1 and 3 return from the account choosers for backup and restore. Code 2 relaunches a
 // chooser as code 5 when the result is not OK. Code 4 returns a backup target, and code 5 only
 // rebuilds the service. Other codes do nothing.
 switch(requestCode) {
 
 case 4: // backup target chosen
	 // A cancelled picker (not OK, or null data) leaves backupFileUri unchanged and starts
	 // nothing.
	 if(resultCode == RESULT_OK && data != null) {
	 backupFileUri = data.getData();
	 startBackupUpload();
	 }
	 break;
 case 1: // account chosen for backup
	 // Each account branch needs an OK result with extras and a non-null account name. The name is
	 // set on the credential before the service is built from it.
	 if(resultCode == RESULT_OK && data != null && data.getExtras() != null) {
         accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
         Log.e("name",""+accountName);
         if(accountName != null) {
        	 credential.setSelectedAccountName(accountName);        	 
        	 // start Google Drive service
        	 driveService = createDriveService(credential);
        	 startDriveSync(); // the sync starts the upload once the old backups are gone
         }
     }
     break;
 
 case 2:
     // Any non-OK result reopens the chooser under code 5, whose branch rebuilds the service but
     // starts no transfer.
     if(resultCode != RESULT_OK) {
          // attempting to choose a new account again
          startActivityForResult(credential.newChooseAccountIntent(), 5);
     }
     break;
     
 case 3: // account chosen for restore
	 if(resultCode == RESULT_OK && data != null && data.getExtras() != null) {
         accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
         Log.e("name",""+accountName);
         if(accountName != null) {
        	 credential.setSelectedAccountName(accountName);        	 
        	 // start Google Drive service
        	 driveService = createDriveService(credential);
        	 // Unlike code 1, this starts the listing of backup files rather than the sync.
        	 startRestoreDownload();            
         }
     }
     break;
 
 case 5: // account chosen again
	 if(resultCode == RESULT_OK && data != null && data.getExtras() != null) {
         accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
         Log.e("name",""+accountName);
         if(accountName != null) {
        	 credential.setSelectedAccountName(accountName);        	 
        	 // start Google Drive service
        	 driveService = createDriveService(credential);         
         
         }
     }
     break;
     
 }
}

@Override
public boolean onContextItemSelected( MenuItem item ) {
	// Stored before the switch so backupData can later read which group led there.
	selectedGroupId = item.getGroupId();
	
        switch (item.getGroupId()) {
        case 8: // Google Drive under Backup or Restore: the Drive file list, to upload and download by hand
        case 10:
        	startActivity(new Intent(this, GDrive.class));
        	return true;
        case 9: // Local under Backup, as in the Backup list
        	// A Dialog that is never shown is passed to satisfy the listener's constructor;
        	// position 1 matches Local in the Backup list.
        	new BackupChoiceListener(this, new Dialog(this)).onItemClick(null, null, 1, 0);
        	return true;
        case 11: // Local under Restore, as in the Restore list
        	new DriveChoiceListener(this, new Dialog(this)).onItemClick(null, null, 1, 0);
        	return true;
        default: // the languages, groups 1-7, as in the language list
        	// Guards the array index below: only groups 1-7 map to language codes, and any other
        	// group returns false.
        	if (selectedGroupId < 1 || selectedGroupId > 7) return false;
        	// The group minus one indexes the code list; for example, group 3 (Italiano) gives
        	// index 2, "it". commit writes synchronously before the listener runs.
        	prefs.edit().putString("CurrLang", new String[] {"en", "fr", "it", "de", "es", "pt", "ru"}[selectedGroupId - 1]).commit();
        	// Position -1 matches no row of the language list; the chosen language is already
        	// stored in CurrLang.
        	new LanguageChoiceListener(this, new Dialog(this)).onItemClick(null, null, -1, 0);
        	return true;
        }
}

void showLanguageDialog(){
	
	final Dialog dialog = new Dialog(Settings.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.set_list);
	TextView tvTitle =  (TextView) dialog.findViewById(R.id.title);
	tvTitle.setTypeface(typeface);
	// Six entries with no Portuguese, so positions differ from the context menu groups from
	// Russian on: Russian is position 5 here but group 7 there.
	String[] items = new String[] {getResources().getString(R.string.English), 
			getResources().getString(R.string.Francais),
			getResources().getString(R.string.Italiano),
			getResources().getString(R.string.Deutsch),
			getResources().getString(R.string.Espanol),
			getResources().getString(R.string.Rus)
			};           
	((TextView) dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.Lang));
	LabelTypefaceAdapter arrayAdapter = new LabelTypefaceAdapter(this, Settings.this, android.R.layout.simple_list_item_1, items);
	((ListView) dialog.findViewById(R.id.lvSimple)).setAdapter(arrayAdapter);  
	((ListView) dialog.findViewById(R.id.lvSimple)).setOnItemClickListener(new LanguageChoiceListener(this,dialog));

	dialog.show();		
		
	}

void showColorDialog(){
	
	final Dialog dialog = new Dialog(Settings.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.set_list);
	((TextView) dialog.findViewById(R.id.title)).setVisibility(TextView.GONE);//title invisible
	// The rows carry no text. Each empty string is paired by index with a colour in col, so the
	// two arrays must stay the same length.
	String[] items = new String[] {"", 
			"",
			"",
			"",
			""
			};   
	
	int[] col = new int[] {R.color.c1_1, 
R.color.c2_1,
R.color.c3_1,
R.color.c4_1,
R.color.c5_1
};
	((TextView) dialog.findViewById(R.id.title)).setText(getResources().getString(R.string.Lang));
	ColorArrayAdapter arrayAdapter = new ColorArrayAdapter(this,Settings.this, android.R.layout.simple_list_item_1, items, col);
	((ListView) dialog.findViewById(R.id.lvSimple)).setAdapter(arrayAdapter);  
	((ListView) dialog.findViewById(R.id.lvSimple)).setOnItemClickListener(new ThemeChoiceListener(this));	
	((ListView) dialog.findViewById(R.id.lvSimple)).setOnItemLongClickListener(new OpenSelectColorListener(this));

	dialog.show();		
		
	}

@Override 
public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // requestWindowFeature must run before setContentView, or Android throws. The theme, indexed by
  // pref ch (default 0), is set before the layout is inflated so the layout uses it.
  requestWindowFeature(Window.FEATURE_NO_TITLE);  
  prefs = PreferenceManager.getDefaultSharedPreferences(this);
	setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 0)));
setContentView(R.layout.settings);
  
Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
  
  typeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
  ((TextView)findViewById(R.id.title)).setTypeface(typeface);
  // Folder used by both local backup and local restore. A failed mkdir only shows a toast, and
  // later file operations then fail into their own catches.
  File dir = new File(Environment.getExternalStorageDirectory() +"/NewFeminapBackupFolder");
  if(!dir.exists()){
		if(!dir.mkdir()){
			Toast.makeText(getApplicationContext(),
						"SD card not found", 3000).show();
		}
  }
  
		final String[] from = { imageKey, textKey};
					
					final int[] to = { R.id.icon, R.id.label};
					
					// The loop below uses the first 15 icons. Index i pairs the i-th title of
					// R.array.menu3 with the i-th icon, so menu3 needs at least 15 entries.
					int[] images = {R.drawable.person2, R.drawable.cicle, R.drawable.weig2, R.drawable.meas, R.drawable.bt, R.drawable.key, R.drawable.paint,
							R.drawable.export2, R.drawable.imp, R.drawable.lang, R.drawable.fdofw, R.drawable.pregn, R.drawable.share, R.drawable.feedback,
							R.drawable.rate, R.drawable.hand};
					
					final String[] menuTitles = this.getResources().getStringArray(R.array.menu3);

					
					final ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

					for (int i = 0; i < 15; i++) {
						// A new map for each row; reusing one map object would make every row show
						// the last title and icon.
						menuItem = new HashMap<String, Object>();
						menuItem.put(textKey, menuTitles[i]);
						menuItem.put(imageKey, images[i]);
						menuItems.add(menuItem);
					}

					menuAdapter = new TypefaceSimpleAdapter(this, Settings.this, menuItems,R.layout.row_sett,
							from, to );
										
					// Both handlers are created with this activity before the list is shown.
					downloadedHandler = new RefreshHandler(this);
					uploadedHandler = new ErrorToastHandler(this);  

					listView = (ListView) findViewById(R.id.lvApp4);
					listView.setAdapter(menuAdapter);
					// Registering the list makes a long press call onCreateContextMenu, which
					// picks the menu from menuType.
					registerForContextMenu(listView);

					listView.setOnItemClickListener(new MainMenuListener(this));					
					} 


@Override
public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo )
{
    super.onCreateContextMenu(menu, v, menuInfo);

    
   // Groups 1-7 are language indices for onContextItemSelected, 8-9 are backup and 10-11 are
   // restore. Every item uses the view's id as its item id, so only the group id tells the choices
   // apart.
   if(menuType == 1){// language    
    menu.setHeaderTitle(getResources().getString(R.string.Lang));
    menu.add(1, v.getId(), 1, getResources().getString(R.string.English));
    menu.add(2, v.getId(), 2, getResources().getString(R.string.Francais));
    menu.add(3, v.getId(), 3, getResources().getString(R.string.Italiano));
    menu.add(4, v.getId(), 4, getResources().getString(R.string.Deutsch));
    menu.add(5, v.getId(), 5, getResources().getString(R.string.Espanol));
    menu.add(6, v.getId(), 6, getResources().getString(R.string.Portugues));
    menu.add(7, v.getId(), 7, getResources().getString(R.string.Rus));
   }
   else{
	   if(menuType == 2){// backup
    	    menu.setHeaderTitle(getResources().getString(R.string.backup));
    	    menu.add(8, v.getId(), 8, getResources().getString(R.string.Google));
    	    menu.add(9, v.getId(), 9, getResources().getString(R.string.Local));
    	   }
    	   else{
    		   // Any menuType other than 1 or 2, including the default 0, builds the restore menu.
    		   menu.setHeaderTitle(getResources().getString(R.string.restore));
        	    menu.add(10, v.getId(), 10, getResources().getString(R.string.Google));
        	    menu.add(11, v.getId(), 11, getResources().getString(R.string.Local));
    	   }
   }
  
}
}
