/*
 * Provides the app's single Room database over the Category, Images and Languages tables. The
 * database is seeded from a bundled asset file and upgraded from schema 1 to 2 by a hand-written
 * migration. Callers get the shared instance from getInstance and then reach data through
 * categoryDao. The migration first creates and fills Languages through insertLanguages, then
 * rebuilds Category with two new columns, then links each of the first ten categories to a
 * Languages row and an image path.
 */
package com.pelvolio.guesstheimage.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.image.CategoryDao;
import db.entity.CategoryEntity;
import db.entity.ImageEntity;
import db.entity.LanguageEntity;

/**
 * Version 2 must equal the end version of the Migration(1,2) below. With exportSchema false, Room
 * writes no schema file at build time.
 */
@Database(entities = {CategoryEntity.class, ImageEntity.class, LanguageEntity.class},exportSchema = false,version = 2)
public abstract class GuessTheImageDatabase extends RoomDatabase {
    public abstract CategoryDao categoryDao();
    // volatile so that a thread passing the unlocked null check in getInstance sees a fully built
    // database written by another thread.
    private static volatile GuessTheImageDatabase instance;
    // Double-checked locking: the outer check keeps later calls lock-free, and the inner check
    // stops two threads that both saw null from each building a database.
    public static GuessTheImageDatabase getInstance(Context context){
            if(instance==null){
                synchronized (GuessTheImageDatabase.class){
                    if(instance==null){
                        // The application context keeps the singleton from holding the caller's
                        // Activity. createFromAsset copies the asset only when no database file
                        // exists yet; an existing version 1 file goes through the migration
                        // instead. allowMainThreadQueries stops Room from throwing when DAO calls
                        // run on the UI thread.
                        instance = Room.databaseBuilder(context.getApplicationContext(),
                                GuessTheImageDatabase.class, "GuessTheImage.db")
                                .addMigrations(migration)
                                .createFromAsset("GuessTheImage.db")
                                .allowMainThreadQueries()
                                .build();
                    }
                }
            }
            return  instance;
    }


    // Row 1 holds each language's own name under its column, and rows 2 to 11 hold one category
    // title per language column. The quoted ids are stored as integers through the column's
    // INTEGER affinity. A plain INSERT fails on a languageId that already exists, so this must run
    // against an empty Languages table, as migrate does right after creating it.
    static void insertLanguages(SupportSQLiteDatabase db) {
        db.execSQL("INSERT INTO \"Languages\" (\"languageId\", \"en\", \"gu\", \"hi\", \"id\", \"pl\", \"tr\") VALUES ('1', 'English', 'Gujarati', 'Hindi', 'Indonesian', 'Polish', 'Turkish');");
        db.execSQL("INSERT INTO \"Languages\" (\"languageId\", \"en\", \"gu\", \"hi\", \"id\", \"pl\", \"tr\") VALUES ('2', 'Flags', 'ધ્વજ', 'झंडे', 'Bendera', 'Flagi', 'Bayraklar');");
        db.execSQL("INSERT INTO \"Languages\" (\"languageId\", \"en\", \"gu\", \"hi\", \"id\", \"pl\", \"tr\") VALUES ('3', 'Shapes', 'આકારો', 'आकृतियाँ', 'Bentuk', 'Kształty', 'Şekiller');");
        db.execSQL("INSERT INTO \"Languages\" (\"languageId\", \"en\", \"gu\", \"hi\", \"id\", \"pl\", \"tr\") VALUES ('4', 'Colours', 'રંગ', 'रंग', 'Warna', 'Kolor', 'Renk');");
        db.execSQL("INSERT INTO \"Languages\" (\"languageId\", \"en\", \"gu\", \"hi\", \"id\", \"pl\", \"tr\") VALUES ('5', 'Flowers', 'ફૂલો', 'पुष्प', 'Bunga-bunga', 'Kwiaty', 'Çiçekler');");
        db.execSQL("INSERT INTO \"Languages\" (\"languageId\", \"en\", \"gu\", \"hi\", \"id\", \"pl\", \"tr\") VALUES ('6', 'Animals', 'પ્રાણીઓ', 'जानवरों', 'Hewan', 'Zwierząt', 'Hayvanlar');");
        db.execSQL("INSERT INTO \"Languages\" (\"languageId\", \"en\", \"gu\", \"hi\", \"id\", \"pl\", \"tr\") VALUES ('7', 'Birds', 'પક્ષીઓ', 'पक्षी', 'Burung-burung', 'Ptaki', 'Kuş');");
        db.execSQL("INSERT INTO \"Languages\" (\"languageId\", \"en\", \"gu\", \"hi\", \"id\", \"pl\", \"tr\") VALUES ('8', 'Fruits', 'ફળ', 'फल', 'Buah-buahan', 'Owoce', 'Meyveler');");
        db.execSQL("INSERT INTO \"Languages\" (\"languageId\", \"en\", \"gu\", \"hi\", \"id\", \"pl\", \"tr\") VALUES ('9', 'Vegetables', 'શાકભાજી', 'सब्जियां', 'Sayuran', 'warzywa', 'sebzeler');");
        db.execSQL("INSERT INTO \"Languages\" (\"languageId\", \"en\", \"gu\", \"hi\", \"id\", \"pl\", \"tr\") VALUES ('10', 'Sea Animals', 'સમુદ્ર પ્રાણીઓ', 'समुद्री जानवर', 'Hewan-hewan laut', 'Zwierzęta morskie', 'Deniz hayvanları');");
        db.execSQL("INSERT INTO \"Languages\" (\"languageId\", \"en\", \"gu\", \"hi\", \"id\", \"pl\", \"tr\") VALUES ('11', 'Insects', 'જંતુઓ', 'कीड़े', 'Serangga', 'Owady', 'Haşarat');");
    }


    // Adds the Languages table and rebuilds Category with languageId and image columns
    static final Migration migration = new Migration(1,2){

        // Runs when a version 1 file is opened, and the platform open helper wraps the upgrade in
        // a transaction. Steps must stay in this order: the Category rebuild must finish before
        // the UPDATEs that fill its new columns.
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            String languages ="CREATE TABLE IF NOT EXISTS Languages(languageId INTEGER NOT NULL, en TEXT, gu TEXT, hi TEXT, id TEXT, pl TEXT, tr TEXT, PRIMARY KEY(languageId))";
            database.execSQL(languages);

            insertLanguages(database);

            // The backup already has the final column layout. The DEFAULT -1 gives copied rows a
            // value for the new NOT NULL languageId column.
            String backupCategory = "CREATE TABLE Category_backup(categoryId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, type TEXT, isUnlock INTEGER NOT NULL, skuId TEXT, languageId INTEGER NOT NULL DEFAULT -1, image TEXT)";
            database.execSQL(backupCategory);

            // Only the four version 1 columns are copied. categoryId values are copied explicitly,
            // so the UPDATEs below by categoryId still hit the same rows.
            String backupCopy = "INSERT INTO Category_backup(categoryId, type, isUnlock, skuId) SELECT categoryId, type, isUnlock, skuId FROM Category";
            database.execSQL(backupCopy);

            // Dropping is safe only after the copy above has succeeded.
            String dropTable = "DROP TABLE Category";
            database.execSQL(dropTable);

            String newTable = "CREATE TABLE Category(categoryId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, type TEXT, isUnlock INTEGER NOT NULL, skuId TEXT, languageId INTEGER NOT NULL DEFAULT -1, image TEXT)";
            database.execSQL(newTable);

            // Copies the rows back, so the new columns again fall to their defaults: languageId -1
            // and image NULL.
            String backUpReCopy = "INSERT INTO Category(categoryId, type, isUnlock, skuId) SELECT categoryId, type, isUnlock, skuId FROM Category_backup";
            database.execSQL(backUpReCopy);

            String dropBackUp= "DROP TABLE Category_backup";
            database.execSQL(dropBackUp);

            // Category n is linked to Languages row n+1 for n from 1 to 10. For example,
            // categoryId 3 gets languageId 4, which is the 'Colours' row. Any categoryId above 10
            // keeps -1.
            String updateSql = "UPDATE \"Category\" SET languageId = '2' WHERE categoryId = '1';";
            database.execSQL(updateSql);

            String updateSql1 = "UPDATE \"Category\" SET languageId = '3' WHERE categoryId = '2';";
            database.execSQL(updateSql1);

            String updateSql2 = "UPDATE \"Category\" SET languageId = '4' WHERE categoryId = '3';";
            database.execSQL(updateSql2);

            String updateSql3 = "UPDATE \"Category\" SET languageId = '5' WHERE categoryId = '4';";
            database.execSQL(updateSql3);

            String updateSql4 = "UPDATE \"Category\" SET languageId = '6' WHERE categoryId = '5';";
            database.execSQL(updateSql4);

            String updateSql5 = "UPDATE \"Category\" SET languageId = '7' WHERE categoryId = '6';";
            database.execSQL(updateSql5);

            String updateSql6 = "UPDATE \"Category\" SET languageId = '8' WHERE categoryId = '7';";
            database.execSQL(updateSql6);

            String updateSql7 = "UPDATE \"Category\" SET languageId = '9' WHERE categoryId = '8';";
            database.execSQL(updateSql7);

            String updateSql8 = "UPDATE \"Category\" SET languageId = '10' WHERE categoryId = '9';";
            database.execSQL(updateSql8);

            String updateSql9 = "UPDATE \"Category\" SET languageId = '11' WHERE categoryId = '10';";
            database.execSQL(updateSql9);

            // Each of categories 1 to 10 gets the path category_images/<categoryId>.png, for
            // example categoryId 7 gets category_images/7.png. Other categories keep a NULL image.
            String query = "UPDATE Category SET image = 'category_images/1.png' WHERE categoryId = '1'";
            database.execSQL(query);
            String query2 = "UPDATE Category SET image = 'category_images/2.png' WHERE categoryId = '2'";
            database.execSQL(query2);
            String query3 = "UPDATE Category SET image = 'category_images/3.png' WHERE categoryId = '3'";
            database.execSQL(query3);
            String query4 = "UPDATE Category SET image = 'category_images/4.png' WHERE categoryId = '4'";
            database.execSQL(query4);
            String query5 = "UPDATE Category SET image = 'category_images/5.png' WHERE categoryId = '5'";
            database.execSQL(query5);
            String query6 = "UPDATE Category SET image = 'category_images/6.png' WHERE categoryId = '6'";
            database.execSQL(query6);
            String query7 = "UPDATE Category SET image = 'category_images/7.png' WHERE categoryId = '7'";
            database.execSQL(query7);
            String query8 = "UPDATE Category SET image = 'category_images/8.png' WHERE categoryId = '8'";
            database.execSQL(query8);
            String query9 = "UPDATE Category SET image = 'category_images/9.png' WHERE categoryId = '9'";
            database.execSQL(query9);
            String query10 = "UPDATE Category SET image = 'category_images/10.png' WHERE categoryId = '10'";
            database.execSQL(query10);

        }
    };

    }
