package com.db;

import android.content.Context;

import com.galdedor.greentest.gen.DatabaseSchema;

/**
 * Open helper of the app database; a schema change drops and recreates the tables (the white list is
 * fetched again from the server).
 */
public class DbOpenHelper extends DatabaseSchema.DropAllOpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }
}
