/*
 * Gives the app a single shared SQLite database built from a bundled asset file, and reads phrases
 * and categories from it. On first construction it makes sure the asset has been copied into the
 * app's database folder, recopying it when the stored version differs. Only then does it open the
 * file through a helper whose create and upgrade hooks do nothing. Query methods walk a cursor
 * into Phrase or Category objects, choosing each item's display text from the language saved in
 * preferences. They hand the result to whichever PhraseListener or CategoryListener was set last,
 * and some also return the list.
 */
package com.ralraro.learnjapanese.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.ralraro.learnjapanese.category.adapter.Category;
import com.ralraro.learnjapanese.category.adapter.CategoryListener;
import com.ralraro.learnjapanese.phrases.Phrase;
import com.ralraro.learnjapanese.phrases.PhraseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhraseDatabase {
    private String packageName = "";
    private String dataPath, dbPath;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    /**
     * Set by the first getInstance call and reused afterwards.
     */
    private static PhraseDatabase instance;
    private Context context;
    String dbName;
    private int dbVersion;
    private PhraseListener phraseListener;
    private CategoryListener categoryListener;
    private PhraseDatabase(Context context, String name) {
        this.context = context;
        this.dbName = name;
        packageName = this.context.getPackageName();
        // The folder the helper below opens its database in.
        dataPath = this.context.getDatabasePath(name).getParent();
        dbPath = dataPath + "/" + dbName;
        // Version of the bundled file; it is compared with the saved db_version to decide whether
        // to recopy, and is also given to the helper.
        dbVersion = 5;
        // The file must be in place before the helper opens it, because opening a missing file
        // would create an empty database whose onCreate adds no tables.
        checkDatabase(this.context, name);
        helper = new SQLiteOpenHelper(context, name, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {

            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
        openDatabase();
    }
    /**
     * Only the first call's context and name are used; later calls return the same object whatever
     * they pass.
     */
    public static PhraseDatabase getInstance(Context context, String name) {
        if (instance == null) {
            instance = new PhraseDatabase(context, name);
        }
        return instance;
    }
    private boolean databaseExists(String name) {
        File file = new File(dataPath + "/" + name);
        return file.exists();
    }
    // Replaces the stored database with the bundled copy when the saved version differs.
    private void checkDatabase(Context context, String name) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (databaseExists(name)) {
            // A missing preference counts as version 1. Example: with 4 saved and dbVersion 5, the
            // file is deleted, then the block below copies the asset again and stores 5.
            int version = prefs.getInt("db_version", 1);
            if (version != dbVersion) {
                File f = new File(dbPath);
                // If deletion fails the file still exists, so the copy below is skipped and the
                // old file stays in use.
                if (!f.delete()) {
                    Log.d("HEHEHAHA_DATABASE", "canot delete database");
                }
            }
        }
        if (!databaseExists(name)) {
            if (!copyDatabaseFromAssets()) {
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            // Written only when a copy succeeded, so an existing file keeps its stored version and
            // a failed copy is tried again on the next start.
            editor.putInt("db_version", dbVersion);
            editor.commit();
        }
    }
    private void openDatabase() {
        database = helper.getWritableDatabase();
    }
    private boolean copyDatabaseFromAssets() {
        try {
            InputStream myInput = context.getAssets().open(dbName);
            File f = new File(dataPath);
            // mkdir creates only the last folder level.
            if (!f.exists()) {
                f.mkdir();
            }
            OutputStream myOutput = new FileOutputStream(dbPath);
            byte[] buffer = new byte[1024];
            int n = 0;
            // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
            while ((n = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, n);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
            Toast.makeText(context, "Copy complete", Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            Log.d("HEHEHAHA_DATABASE", e.toString());
            return false;
        }

    }

    /**
     * Returns 0 when no language was saved; the query methods map 0 to English, 1 to Chinese, 2 to
     * Vietnamese and any other value to English.
     */
    int getLanguage() {
        SharedPreferences preferences = context.getSharedPreferences("LANGUAGE_VALUE", Context.MODE_PRIVATE);
        int value = preferences.getInt("language", 0);
        return value;
    }

    /**
     * Delivers the category's phrases to the phrase listener instead of returning them; with no
     * listener set, the rows are read and dropped.
     */
    public void getPhrasesByCategory(int categoryId) {
        ArrayList<Phrase> list = new ArrayList<>();
        Cursor c = database.rawQuery("select * from phrase where category_id =" + categoryId, null);
        c.moveToFirst();
        // isAfterLast is true at once on an empty result, so no rows are read and the listener
        // gets reset.
        while (!c.isAfterLast()) {
            Phrase phrase = new Phrase();
            phrase.id = c.getInt(c.getColumnIndex("_id"));
            phrase.pinyin = c.getString(c.getColumnIndex("pinyin"));
            phrase.japanese = c.getString(c.getColumnIndex("japanese"));
            phrase.chinese = c.getString(c.getColumnIndex("chinese"));
            phrase.english = c.getString(c.getColumnIndex("english"));
            phrase.favorite = c.getInt(c.getColumnIndex("favorite"));
            phrase.vietnamese = c.getString(c.getColumnIndex("vietnamese"));
            phrase.voice = c.getString(c.getColumnIndex("voice"));
            // The language preference is read again for every row.
            switch (getLanguage()) {
                case 0:
                    phrase.meaning = phrase.english;
                    break;
                case 1:
                    phrase.meaning = phrase.chinese;
                    break;
                case 2:
                    phrase.meaning = phrase.vietnamese;
                    break;
                default:
                    phrase.meaning = phrase.english;
                    break;
            }
            list.add(phrase);
            if (!c.moveToNext()) {
                break;
            }
        }
        c.close();
        if (phraseListener != null) {
            if (list.size() > 0) {
                phraseListener.showPhrases(list);
            } else {
                phraseListener.reset();
            }
        }
    }
    public void setCategoryListener(CategoryListener listener) {
        categoryListener = listener;
    }

    public void setPhraseListener(PhraseListener listener) {
        phraseListener = listener;
    }
    /**
     * Sets the favorite column of the row whose _id matches. For example, setFavorite("phrase", 7,
     * 1) makes row 7 appear in getFavoritePhrases, which selects favorite = 1.
     */
    public void setFavorite(String tableName, int id, int value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("favorite",value);
        final String args = "_id=" + String.valueOf(id);
        database.update(tableName, contentValues, args, null);
        Log.d("HEHEHAHA", "set favorite : " + id + " = " + value);
    }

    /**
     * Like getPhrasesByCategory but over every phrase row, with the result going only to the
     * phrase listener.
     */
    public  void getAllPhrases(){
        ArrayList<Phrase> list = new ArrayList<>();
        String sql = "select * from phrase";
        Cursor c = database.rawQuery(sql, null);
        c.moveToFirst();
        while(true) {
            Phrase phrase = new Phrase();
            phrase.id = c.getInt(c.getColumnIndex("_id"));
            phrase.pinyin = c.getString(c.getColumnIndex("pinyin"));
            phrase.japanese = c.getString(c.getColumnIndex("japanese"));
            phrase.chinese = c.getString(c.getColumnIndex("chinese"));
            phrase.english = c.getString(c.getColumnIndex("english"));
            phrase.favorite = c.getInt(c.getColumnIndex("favorite"));
            phrase.vietnamese = c.getString(c.getColumnIndex("vietnamese"));
            phrase.voice = c.getString(c.getColumnIndex("voice"));
            switch (getLanguage()) {
                case 0:
                    phrase.meaning = phrase.english;
                    break;
                case 1:
                    phrase.meaning = phrase.chinese;
                    break;
                case 2:
                    phrase.meaning = phrase.vietnamese;
                    break;
                default:
                    phrase.meaning = phrase.english;
                    break;
            }
            list.add(phrase);
            if (!c.moveToNext()) {
                break;
            }
        }
        c.close();
        if (phraseListener != null){
            if (list.size() > 0) {
                phraseListener.showPhrases(list);
            } else {
                phraseListener.reset();
            }
        }
    }
    /**
     * Reports the list to the category listener, or calls onEmpty when it is empty, and also
     * returns it; CategoryPresenter uses only the callback.
     */
    public ArrayList<Category> getCategories() {
        ArrayList<Category> list = new ArrayList<>();
        String sql = "select * from category";
        Cursor c = database.rawQuery(sql, null);
        c.moveToFirst();
        while(true) {
            Category category = new Category();
            category.id = c.getInt(c.getColumnIndex("_id"));
            category.english = c.getString(c.getColumnIndex("english"));
            category.vietnamese = c.getString(c.getColumnIndex("vietnamese"));
            category.chinese = c.getString(c.getColumnIndex("chinese"));
            category.thumbnail = c.getString(c.getColumnIndex("thumbnail"));
            switch (getLanguage()) {
                case 0:
                    category.name = category.english;
                    break;
                case 1:
                    category.name = category.chinese;
                    break;
                case 2:
                    category.name = category.vietnamese;
                    break;
                default:
                    category.name = category.english;
                    break;
            }
            // Stop at the first category whose id is above 19.
            if (category.id > 19) {
                break;
            }
            list.add(category);
            if (!c.moveToNext()) {
                break;
            }
        }
        c.close();
        if (categoryListener != null) {
            if (list.size() > 0) {
                categoryListener.onCategoriesLoaded(list);
            } else {
                categoryListener.onEmpty();
            }
        }
        return list;
    }

    public ArrayList<Phrase> getFavoritePhrases() {
        ArrayList<Phrase> list = new ArrayList<>();
        String sql = "select * from phrase where favorite = 1";
        Cursor c = database.rawQuery(sql, null);
        c.moveToFirst();
        // Checking the count first keeps an empty result from being read, so no favorites yields
        // an empty list and a reset call.
        if (c.getCount() > 0) {
            while (true) {
                Phrase phrase = new Phrase();
                phrase.id = c.getInt(c.getColumnIndex("_id"));
                phrase.pinyin = c.getString(c.getColumnIndex("pinyin"));
                phrase.japanese = c.getString(c.getColumnIndex("japanese"));
                phrase.chinese = c.getString(c.getColumnIndex("chinese"));
                phrase.english = c.getString(c.getColumnIndex("english"));
                phrase.favorite = c.getInt(c.getColumnIndex("favorite"));
                phrase.vietnamese = c.getString(c.getColumnIndex("vietnamese"));
                phrase.voice = c.getString(c.getColumnIndex("voice"));
                switch (getLanguage()) {
                    case 0:
                        phrase.meaning = phrase.english;
                        break;
                    case 1:
                        phrase.meaning = phrase.chinese;
                        break;
                    case 2:
                        phrase.meaning = phrase.vietnamese;
                        break;
                    default:
                        phrase.meaning = phrase.english;
                        break;
                }
                list.add(phrase);
                if (!c.moveToNext()) {
                    break;
                }
            }
        }
        c.close();
        // Notifies the phrase listener and also returns the same list.
        if (phraseListener != null) {
            if (!list.isEmpty()) {
                phraseListener.showPhrases(list);
            } else {
                phraseListener.reset();
            }
        }
        return list;
    }

}
