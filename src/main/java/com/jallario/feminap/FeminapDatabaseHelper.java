/*
 * Creates and migrates the app's SQLite database, feminap.db, at schema version 8. onCreate builds
 * every table at once and seeds four NOTIFICATION rows and one SPRSYMP row per string in the Symp
 * resource array. onUpgrade adds the tables an older file lacks, one branch per starting version,
 * and for versions 1 to 3 also fills NEWSYMP from the per-column SYMPTOM table. The constructor
 * loads the symptom names and keeps the Context because both hooks read string resources and run
 * later, when the database is first opened through getWritableDatabase.
 */
package com.jallario.feminap;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FeminapDatabaseHelper extends SQLiteOpenHelper{
/**
 * Loaded once in the constructor; index i becomes the i-th SPRSYMP row, so on a freshly created
 * table whose inserts all succeed the row id is i + 1.
 */
String symptomNames[];
/**
 * Kept for the string lookups in onCreate and onUpgrade, which run after the constructor has
 * returned.
 */
Context context;
	public FeminapDatabaseHelper(Context context) {
		// Version 8 with no cursor factory; comparing it with the file's stored version decides
		// whether onCreate, onUpgrade or neither runs.
		super(context, "feminap.db", null, DATABASE_VERSION);
		symptomNames=context.getResources().getStringArray(R.array.Symp);
		this.context=context;
	}
	/**
	 * onUpgrade brings each older version to 7 by its own branch and then runs the 7 to 8 branch,
	 * so changing this number changes which branches run.
	 */
	private static final int DATABASE_VERSION = 8;

	/**
	 * One helper at a time opens the file: the calendar's loading thread and the cycles page open
	 * it together on the first start, and both would otherwise run onCreate.
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		synchronized (FeminapDatabaseHelper.class) {
			return super.getWritableDatabase();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Date columns throughout the schema are REAL; the weight editor, for one, writes epoch
		// milliseconds into them.
		db.execSQL("CREATE TABLE MEASUR (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL,  WEIST REAL, CHEIST REAL, HIP REAL );");
		db.execSQL("CREATE TABLE PILL (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");
		db.execSQL("CREATE TABLE SPRPILL (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
		db.execSQL("CREATE TABLE NOTIFICATION (id INTEGER PRIMARY KEY AUTOINCREMENT, FLAG INTEGER,  NAME TEXT, VAL REAL, HOUR INTEGER, MIN INTEGER );");
		// One ContentValues is reused for the four reminders; every key is put again before each
		// insert, so no value carries over from the row before. The seeds are at 7, 10, 16 and 19
		// o'clock, minute 0, FLAG 0, with the second and fourth sharing the dokegel name.
		ContentValues values=new ContentValues();
		values.put("NAME",context.getResources().getString(R.string.taket));
		values.put("HOUR",7);
		values.put("MIN",0);
		values.put("FLAG",0);
		// insert returns the new row id, or -1 on failure, which is only logged and does not stop
		// creation.
		long id=db.insert("NOTIFICATION",null,values);
		Log.e("", "id = "+id);
		values.put("NAME",context.getResources().getString(R.string.dokegel));
		values.put("HOUR",10);
		values.put("MIN",0);
		values.put("FLAG",0);
		long id2=db.insert("NOTIFICATION",null,values);
		Log.e("", "id = "+id2);
		values.put("NAME",context.getResources().getString(R.string.takep));
		values.put("HOUR",16);
		values.put("MIN",0);
		values.put("FLAG",0);
		long id3=db.insert("NOTIFICATION",null,values);
		Log.e("", "id = "+id3);
		values.put("NAME",context.getResources().getString(R.string.dokegel));
		values.put("HOUR",19);
		values.put("MIN",0);
		values.put("FLAG",0);
		long id4=db.insert("NOTIFICATION",null,values);
		Log.e("", "id = "+id4);
		db.execSQL("CREATE TABLE Diary (id INTEGER PRIMARY KEY AUTOINCREMENT, Note TEXT, my INTEGER, md INTEGER, mm INTEGER);");
		db.execSQL("CREATE TABLE PREGPERIOD (id INTEGER PRIMARY KEY AUTOINCREMENT, START REAL,END REAL);");
		db.execSQL("CREATE TABLE PERIOD (id INTEGER PRIMARY KEY AUTOINCREMENT, START REAL,END REAL, OVUL REAL);");
		db.execSQL("CREATE TABLE KEGEL (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL, THOUR INTEGER, TMIN INTEGER);");
		db.execSQL("CREATE TABLE FISHKI (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL,NASTR INTEGER, PILL INTEGER,SEX INTEGER, NOTE TEXT,"
				+ " BMT REAL, BMT2 INTEGER,KAPLI INTEGER,CERV INTEGER, NOTIF REAL, NOT_NOTIF TEXT, FIEL1 INTEGER, FIEL2 REAL, FIEL3 TEXT );");
		db.execSQL("CREATE TABLE KATEGORY (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT,COLOR INTEGER);");
		db.execSQL("CREATE TABLE TASK (id INTEGER PRIMARY KEY AUTOINCREMENT, NPP INTEGER, NAME TEXT,KAT INTEGER,S TEXT,NOTE TEXT, FLAG INTEGER, NAPOMIN INTEGER);");
		// SYMPTOM keeps one row per date with one column per symptom, S1 to S40, while NEWSYMP
		// below keeps one row per symptom value with its column number as IDSPR.
		db.execSQL("CREATE TABLE SYMPTOM (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL, S1 INTEGER ,"
				+ " S2 INTEGER, S3 INTEGER, S4 INTEGER, S5 INTEGER, S6 INTEGER, S7 INTEGER, S8 INTEGER, S9 INTEGER, S10 INTEGER,"
				+ " S11 INTEGER, S12 INTEGER, S13 INTEGER, S14 INTEGER, S15 INTEGER, S16 INTEGER, S17 INTEGER, S18 INTEGER, S19 INTEGER, S20 INTEGER,"
				+ " S21 INTEGER, S22 INTEGER, S23 INTEGER, S24 INTEGER, S25 INTEGER, S26 INTEGER, S27 INTEGER, S28 INTEGER, S29 INTEGER, S30 INTEGER,"
				+ " S31 INTEGER, S32 INTEGER, S33 INTEGER, S34 INTEGER, S35 INTEGER, S36 INTEGER, S37 INTEGER, S38 INTEGER, S39 INTEGER, S40 INTEGER );");
		// WEIGHT holds the rows the weight editor updates: DAT in epoch milliseconds and W as the
		// kilogram value it writes.
		db.execSQL("CREATE TABLE WEIGHT (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL, W REAL);");
		db.execSQL("CREATE TABLE NOTIFI (id INTEGER PRIMARY KEY AUTOINCREMENT, H REAL, M REAL);");
		db.execSQL("CREATE TABLE SPRSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
		// Names are inserted in resource-array order, so the order of the Symp array sets the
		// SPRSYMP ids on a new file.
		for(int i=0;i<symptomNames.length;i++){
			ContentValues values2=new ContentValues();
			values2.put("NAME",symptomNames[i]);
			long id_2=db.insert("SPRSYMP",null,values2);
			Log.e("", "id = "+id_2);
			}
		db.execSQL("CREATE TABLE KICKS (id INTEGER PRIMARY KEY AUTOINCREMENT,  DAT REAL, END REAL, DUR TEXT, KICK INTEGER );");
		db.execSQL("CREATE TABLE NEWSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");
		Cursor cursor=db.query("SYMPTOM", null, null, null, null, null, null);
		if(cursor.moveToFirst()){
		     do{
		    	 for(int i=1;i<=30;i++){
		    		if( cursor.getInt(cursor.getColumnIndex("S"+i))!=0){
		    	ContentValues v=new ContentValues();
		    	v.put("IDSPR",i);
		    	v.put("VAL",cursor.getInt(cursor.getColumnIndex("S"+i)));
		    	 v.put("DAT",cursor.getLong(cursor.getColumnIndex("DAT")));
		    	 id2=db.insert("NEWSYMP",null,v);
					Log.e("", "id2 = "+id2);    		    			 
		    		}	 
		    	 }
		}while (cursor.moveToNext());
	
		}
		
		
		cursor.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e("Update", "update");
	// Each starting version from 1 to 6 has its own branch, each requiring a newVersion of at
	// least 7; only one can match a given oldVersion. Version 1 gets KICKS, SYMPTOM, KEGEL,
	// WEIGHT, NOTIFI, SPRSYMP, NEWSYMP and PREGPERIOD here.
	if(oldVersion==1 && newVersion>=7){
		db.execSQL("CREATE TABLE KICKS (id INTEGER PRIMARY KEY AUTOINCREMENT,  DAT REAL,END REAL, DUR TEXT,KICK INTEGER );");
		db.execSQL("CREATE TABLE SYMPTOM (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL, S1 INTEGER ,"
				+ " S2 INTEGER, S3 INTEGER, S4 INTEGER, S5 INTEGER, S6 INTEGER, S7 INTEGER, S8 INTEGER, S9 INTEGER, S10 INTEGER,"
				+ " S11 INTEGER, S12 INTEGER, S13 INTEGER, S14 INTEGER, S15 INTEGER, S16 INTEGER, S17 INTEGER, S18 INTEGER, S19 INTEGER, S20 INTEGER,"
				+ " S21 INTEGER, S22 INTEGER, S23 INTEGER, S24 INTEGER, S25 INTEGER, S26 INTEGER, S27 INTEGER, S28 INTEGER, S29 INTEGER, S30 INTEGER,"
				+ " S31 INTEGER, S32 INTEGER, S33 INTEGER, S34 INTEGER, S35 INTEGER, S36 INTEGER, S37 INTEGER, S38 INTEGER, S39 INTEGER, S40 INTEGER );");
		db.execSQL("CREATE TABLE KEGEL (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL, THOUR INTEGER, TMIN INTEGER);");
		db.execSQL("CREATE TABLE WEIGHT (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL, W REAL);");
		db.execSQL("CREATE TABLE NOTIFI (id INTEGER PRIMARY KEY AUTOINCREMENT, H REAL, M REAL);");
		db.execSQL("CREATE TABLE SPRSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
			for(int i=0;i<symptomNames.length;i++){
				ContentValues values2=new ContentValues();
				values2.put("NAME",symptomNames[i]);
				long id_2=db.insert("SPRSYMP",null,values2);
				Log.e("", "id = "+id_2);
				}
			db.execSQL("CREATE TABLE NEWSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");
			// Converts SYMPTOM rows into NEWSYMP rows: in each row, every nonzero column among S1
			// to S30 becomes one NEWSYMP row with the column number as IDSPR, its value as VAL and
			// the row's DAT. A row with S2 = 3 and S5 = 1 yields (IDSPR 2, VAL 3) and (IDSPR 5,
			// VAL 1). Columns S31 to S40 are not read.
			Cursor cursor=db.query("SYMPTOM", null, null, null, null, null, null);
			if(cursor.moveToFirst()){
			     do{
			    	ContentValues v=new ContentValues();
			    	 for(int i=1;i<=30;i++){
			    		if( cursor.getInt(cursor.getColumnIndex("S"+i))!=0){
			    	
			    	v.put("IDSPR",i);
			    	v.put("VAL",cursor.getInt(cursor.getColumnIndex("S"+i)));
			    	 v.put("DAT",cursor.getLong(cursor.getColumnIndex("DAT")));
			    	 long id2=db.insert("NEWSYMP",null,v);
						Log.e("", "id2 = "+id2);    	
			    	 // Cleared after each insert so the reused ContentValues starts empty for the
			    	 // next nonzero column.
			    	 v.clear();
			    		}
			    		
			    		
	
			    	 }
			    	
				}while (cursor.moveToNext());
			
				}
				cursor.close();
				db.execSQL("CREATE TABLE PREGPERIOD (id INTEGER PRIMARY KEY AUTOINCREMENT, START REAL,END REAL);");
				}
			// Version 2 creates no SYMPTOM table yet queries it, so it relies on SYMPTOM already
			// being in the file; its rows go through the same per-column copy into NEWSYMP as for
			// version 1.
			if(oldVersion==2 && newVersion>=7){
				db.execSQL("CREATE TABLE KEGEL (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL, THOUR INTEGER, TMIN INTEGER);");
				db.execSQL("CREATE TABLE KICKS (id INTEGER PRIMARY KEY AUTOINCREMENT,  DAT REAL,END REAL, DUR TEXT,KICK INTEGER );");
				db.execSQL("CREATE TABLE WEIGHT (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL, W REAL);");
				db.execSQL("CREATE TABLE NOTIFI (id INTEGER PRIMARY KEY AUTOINCREMENT, H REAL, M REAL);");
				db.execSQL("CREATE TABLE SPRSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
					for(int i=0;i<symptomNames.length;i++){
						ContentValues values2=new ContentValues();
						values2.put("NAME",symptomNames[i]);
						long id_2=db.insert("SPRSYMP",null,values2);
						Log.e("", "id = "+id_2);
						}
					db.execSQL("CREATE TABLE NEWSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");
					Cursor cursor=db.query("SYMPTOM", null, null, null, null, null, null);
					if(cursor.moveToFirst()){
					     do{
					    	ContentValues v=new ContentValues();
					    	 for(int i=1;i<=30;i++){
					    		if( cursor.getInt(cursor.getColumnIndex("S"+i))!=0){
					    	
					    	v.put("IDSPR",i);
					    	v.put("VAL",cursor.getInt(cursor.getColumnIndex("S"+i)));
					    	 v.put("DAT",cursor.getLong(cursor.getColumnIndex("DAT")));
					    	 long id2=db.insert("NEWSYMP",null,v);
								Log.e("", "id2 = "+id2);    	
					    	 v.clear();
					    		}
					    	 }
					}while (cursor.moveToNext());
					}
					cursor.close();	
					db.execSQL("CREATE TABLE PREGPERIOD (id INTEGER PRIMARY KEY AUTOINCREMENT, START REAL,END REAL);");
					}
			// Version 3 creates neither WEIGHT nor NOTIFI, unlike version 2; otherwise the same
			// steps run, including the SYMPTOM to NEWSYMP copy.
			if(oldVersion==3 && newVersion>=7){
				db.execSQL("CREATE TABLE KEGEL (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL, THOUR INTEGER, TMIN INTEGER);");
				db.execSQL("CREATE TABLE KICKS (id INTEGER PRIMARY KEY AUTOINCREMENT,  DAT REAL,END REAL, DUR TEXT,KICK INTEGER );");
				db.execSQL("CREATE TABLE SPRSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
					for(int i=0;i<symptomNames.length;i++){
						ContentValues values2=new ContentValues();
						values2.put("NAME",symptomNames[i]);
						long id_2=db.insert("SPRSYMP",null,values2);
						Log.e("", "id = "+id_2);
						}
					db.execSQL("CREATE TABLE NEWSYMP (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");
					Cursor cursor=db.query("SYMPTOM", null, null, null, null, null, null);
					if(cursor.moveToFirst()){
					     do{
					    	ContentValues v=new ContentValues();
					    	 for(int i=1;i<=30;i++){
					    		if( cursor.getInt(cursor.getColumnIndex("S"+i))!=0){
					    	
					    	v.put("IDSPR",i);
					    	v.put("VAL",cursor.getInt(cursor.getColumnIndex("S"+i)));
					    	 v.put("DAT",cursor.getLong(cursor.getColumnIndex("DAT")));
					    	 long id2=db.insert("NEWSYMP",null,v);
								Log.e("", "id2 = "+id2);    	
					    	 v.clear();
					    		}
					    	 }
					}while (cursor.moveToNext());
					}
					cursor.close();	
					db.execSQL("CREATE TABLE PREGPERIOD (id INTEGER PRIMARY KEY AUTOINCREMENT, START REAL,END REAL);");
					}
			// Version 4 already has the symptom tables, so only KEGEL, KICKS and PREGPERIOD are
			// added; version 5 may already have KICKS or PREGPERIOD, which are then kept.
			if((oldVersion==4 || oldVersion==5) && newVersion>=7){
				db.execSQL("CREATE TABLE KEGEL (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL, THOUR INTEGER, TMIN INTEGER);");
				db.execSQL("CREATE TABLE IF NOT EXISTS KICKS (id INTEGER PRIMARY KEY AUTOINCREMENT,  DAT REAL,END REAL, DUR TEXT,KICK INTEGER );");
				db.execSQL("CREATE TABLE IF NOT EXISTS PREGPERIOD (id INTEGER PRIMARY KEY AUTOINCREMENT, START REAL,END REAL);");
					}
			// Version 6 gets only the KEGEL table here before the version 8 step below.
			if(oldVersion==6 && newVersion>=7){
				db.execSQL("CREATE TABLE KEGEL (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL, THOUR INTEGER, TMIN INTEGER);");
				ContentValues values2=new ContentValues();
				values2.put("DAT",0);
				values2.put("THOUR",12);
				values2.put("TMIN",0);
					}
			// Adds the pill, reminder and measurement tables, and seeds the same four reminders as
			// onCreate; older versions come here after their own branch above.
			if(oldVersion<=7 && newVersion==8){
				// Unlike the branches above, this one matches every oldVersion up to 7, so a
				// version 7 file gets only these tables and seeds.
				db.execSQL("CREATE TABLE PILL (id INTEGER PRIMARY KEY AUTOINCREMENT, IDSPR INTEGER, DAT REAL, VAL INTEGER );");
				db.execSQL("CREATE TABLE SPRPILL (id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT);");
				db.execSQL("CREATE TABLE NOTIFICATION (id INTEGER PRIMARY KEY AUTOINCREMENT, FLAG INTEGER,  NAME TEXT, VAL REAL, HOUR INTEGER, MIN INTEGER );");
				ContentValues values=new ContentValues();
				
				values.put("NAME",context.getResources().getString(R.string.taket));
				values.put("HOUR",7);
				values.put("MIN",0);
				values.put("FLAG",0);
				long id=db.insert("NOTIFICATION",null,values);
				Log.e("", "id = "+id);
				values.put("NAME",context.getResources().getString(R.string.dokegel));
				values.put("HOUR",10);
				values.put("MIN",0);
				values.put("FLAG",0);
				long id2=db.insert("NOTIFICATION",null,values);
				Log.e("", "id = "+id2);
				values.put("NAME",context.getResources().getString(R.string.takep));
				values.put("HOUR",16);
				values.put("MIN",0);
				values.put("FLAG",0);
				long id3=db.insert("NOTIFICATION",null,values);
				Log.e("", "id = "+id3);
				values.put("NAME",context.getResources().getString(R.string.dokegel));
				values.put("HOUR",19);
				values.put("MIN",0);
				values.put("FLAG",0);
				long id4=db.insert("NOTIFICATION",null,values);
				Log.e("", "id = "+id4);
				db.execSQL("CREATE TABLE MEASUR (id INTEGER PRIMARY KEY AUTOINCREMENT, DAT REAL,  WEIST REAL, CHEIST REAL, HIP REAL );");
				// Every FISHKI row whose NASTR is above 0 gets NASTR 0; rows at 0, below 0 or null
				// are left as they are. FISHKI is never created in onUpgrade, so this update
				// relies on the table already being in the old file.
				ContentValues values2=new ContentValues();
				values2.put("NASTR",0);
				db.update("FISHKI", values2, "NASTR>0", null);
					}
		}

	
}
