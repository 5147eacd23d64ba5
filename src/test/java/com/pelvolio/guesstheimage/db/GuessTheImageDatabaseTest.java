/*
 * Checks that an existing version 1 database file is upgraded in place by Room's migration rather
 * than replaced by the bundled asset. The old schema and rows are written with the plain SQLite
 * API and the file is closed. Room then opens the same file name, and the first query through its
 * writable database makes the migration run before the row checks read the result.
 */
package com.pelvolio.guesstheimage.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuessTheImageDatabaseTest {

    @Test
    public void migrationFromVersion1AddsLanguagesAndCategoryNamesAndImages() {
        Context context = RuntimeEnvironment.getApplication();
        // The databases directory may not exist yet in a fresh sandbox, and openOrCreateDatabase
        // needs it to create the file.
        context.getDatabasePath("GuessTheImage.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("GuessTheImage.db"), null);
        old.execSQL("CREATE TABLE Category(categoryId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, type TEXT, isUnlock INTEGER NOT NULL, skuId TEXT)");
        old.execSQL("CREATE TABLE `Images` (`imageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `categoryId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `image` BLOB)");
        // AUTOINCREMENT gives these eleven rows ids 1 to 11, so the checks below can address
        // categories by id.
        for (int i = 1; i <= 11; i++) {
            old.execSQL("INSERT INTO Category(type, isUnlock, skuId) VALUES ('FREE', 1, NULL)");
        }
        // A user version of 1 is what makes Room treat the file as an old schema and run the
        // migration instead of copying the asset.
        old.setVersion(1);
        old.close();

        // Built as getInstance builds it; an existing version 1 file is migrated, not replaced
        GuessTheImageDatabase db = Room.databaseBuilder(context, GuessTheImageDatabase.class, "GuessTheImage.db")
                .addMigrations(GuessTheImageDatabase.migration)
                .createFromAsset("GuessTheImage.db")
                .allowMainThreadQueries()
                .build();
        // Room opens the file lazily, so asking for the writable database is the step that runs
        // the migration.
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Joining Languages with three aliases that each match one row repeats every Languages row
        // once, so COUNT(*) is the row count, 11. Each alias picks one translation column of a
        // known row.
        assertEquals("11 English Flagi Haşarat", row(sql, "SELECT COUNT(*), l1.en, l2.pl, l11.tr FROM Languages, Languages l1, Languages l2, Languages l11 WHERE l1.languageId = 1 AND l2.languageId = 2 AND l11.languageId = 11"));
        assertEquals("1 2 category_images/1.png", row(sql, "SELECT categoryId, languageId, image FROM Category WHERE categoryId = 1"));
        assertEquals("10 11 category_images/10.png", row(sql, "SELECT categoryId, languageId, image FROM Category WHERE categoryId = 10"));
        // Category 11 gets languageId -1 and no image, so the migration maps only ids 1 to 10.
        // getString returns null there, and the builder appends it as the text null.
        assertEquals("11 -1 null", row(sql, "SELECT categoryId, languageId, image FROM Category WHERE categoryId = 11"));
        db.close();
    }

    /**
     * Returns the first result row with its columns joined by single spaces; for example 1, 2 and
     * category_images/1.png become "1 2 category_images/1.png". try-with-resources closes the
     * cursor.
     */
    private static String row(SupportSQLiteDatabase sql, String query) {
        try (Cursor cursor = sql.query(query)) {
            cursor.moveToFirst();
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                text.append(i == 0 ? "" : " ").append(cursor.getString(i));
            }
            return text.toString();
        }
    }
}
