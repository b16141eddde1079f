/*
 * Stores meal alarms in SQLite: one table whose rows each hold a meal name, its alarm time and its
 * food names joined into one string. addmeal flattens a MealDetails into a row, and getAllContacts
 * reads every row back as a MealDetailsforSqlite. SQLiteOpenHelper calls onCreate the first time
 * the database file is opened and onUpgrade when DATABASE_VERSION rises, which drops the table and
 * its rows before building it again.
 */
package com.example.itstym.perbmember.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.itstym.perbmember.Meal.Model.FoodItems;
import com.example.itstym.perbmember.Meal.newModelForReturnDataAsArrayList.MealDetails;
import com.example.itstym.perbmember.Meal.newModelForReturnDataAsArrayList.MealDetailsforSqlite;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "PerbMember";

    // Meal alarms table name
    private static final String TABLE_MEAL_ALARM = "mealalarms";

    // Meal alarms table column names
    private static final String KEY_NAME = "mealname";
    private static final String KEY_FOODITEMS = "fooditems";
    private static final String KEY_ALARMTIME = "time";
    private static final String KET_DAY = "keyday";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are created in the order mealname, time, fooditems; getAllContacts reads them by
        // index 0, 1 and 2 and depends on that order.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_MEAL_ALARM + "("
                + KEY_NAME + " INTEGER," + KEY_ALARMTIME + " TEXT,"
                + KEY_FOODITEMS + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEAL_ALARM);

        // Create tables again
        onCreate(db);
    }

    // Adding new meal alarm
    void addmeal(MealDetails mealDetails, int day) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Each food name is followed by " ,", so foods Oats and Milk become "Oats ,Milk ," and an
        // empty list leaves "".
        String foodname = "";

        // The food list must not be null, as the for-each loop below would throw
        // NullPointerException.
        ArrayList<FoodItems> foodArrayList = mealDetails.getFoodItems();
        for (FoodItems foodItem : foodArrayList) {
            foodname = foodname + foodItem.getFoodName() + " ,";
        }

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, mealDetails.getMealName()); // Meal name
        values.put(KEY_ALARMTIME, mealDetails.getAlarmTime()); // Alarm time
        values.put(KEY_FOODITEMS, foodname); // Food items

        // Inserting Row
        db.insert(TABLE_MEAL_ALARM, null, values);
        // Closing here means the next getWritableDatabase call opens a new connection.
        db.close(); // Closing database connection
    }

    // Getting all meal alarms
    public ArrayList<MealDetailsforSqlite> getAllContacts() {
        // Returns an empty list, not null, when the table has no rows.
        ArrayList<MealDetailsforSqlite> contactList = new ArrayList<MealDetailsforSqlite>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_MEAL_ALARM;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst guards this do-while, so the body runs only when a first row exists and
            // then once per row.
            do {
                MealDetailsforSqlite mealDetailsforSqlite = new MealDetailsforSqlite(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2)
                );
                // Adding meal alarm to list
                contactList.add(mealDetailsforSqlite);
            } while (cursor.moveToNext());
        }
        // return meal alarm list
        return contactList;
    }
}
