/*
 * Gives read access to the bundled city list. copyDBFile copies the asset database into the app
 * databases directory once, and getAllCities and searchCity run SQL over that copy, returning name
 * and pinyin pairs sorted by pinyin. Each query opens the file read-only, reads every row into
 * City objects and closes it again. copyDBFile must have run before the first query, or opening
 * the database fails.
 */
package com.meltetor.wzllm.city.list.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltetor.wzllm.model.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * City database: shipped in assets as city.db (table city(name, pinyin)) and copied to the app's
 * databases dir on first use.
 */
public class DBManager {

    private static final String DB_NAME = "city.db";

    private Context context;
    private File dbFile;

    public DBManager(Context context) {
        this.context = context;
        dbFile = context.getDatabasePath(DB_NAME);
    }

    public void copyDBFile() {
        // An existing file is kept as it is, whatever the asset now holds.
        if (dbFile.exists()) {
            return;
        }
        // On first run, the directory from getDatabasePath may not exist yet.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the stream, so the > 0 test ends the loop there.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file so the exists() check doesn't accept it on the next
            // call.
            dbFile.delete();
        }
    }

    public List<City> getAllCities() {
        return query("select name, pinyin from city order by pinyin", null);
    }

    public List<City> searchCity(String keyword) {
        // Matches the keyword anywhere: "an" becomes "%an%". It goes in as a bind argument, so
        // quotes in the keyword can't break the SQL.
        String like = "%" + keyword + "%";
        return query("select name, pinyin from city where name like ? or pinyin like ? order by pinyin",
                new String[]{like, like});
    }

    private List<City> query(String sql, String[] args) {
        List<City> result = new ArrayList<>();
        // NO_LOCALIZED_COLLATORS lets Android open a prebuilt file that has no android_metadata
        // locale table.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            result.add(new City(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return result;
    }
}
