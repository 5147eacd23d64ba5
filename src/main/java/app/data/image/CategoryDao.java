/*
 * Room data access for the Category, Languages and Images tables. It offers two LiveData queries
 * that emit again when their tables change, synchronous counts, and updates of a level's status or
 * a category's isUnlock.
 */
package app.data.image;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import db.entity.ImageEntity;
import model.CategoryData;

/**
 * Categories and their levels. A level's status is 0 locked, 1 open, 2 solved; a category's
 * isUnlock is 1 once it is free to play.
 */
@Dao
public interface CategoryDao {

    // The name comes from the Languages row of the category, in the column of the language code
    // ("in" is Java's code for Indonesian, stored in the column id); other codes read English.
    @Query("SELECT c.categoryId, CASE :language WHEN 'gu' THEN l.gu WHEN 'hi' THEN l.hi WHEN 'in' THEN l.id WHEN 'pl' THEN l.pl WHEN 'tr' THEN l.tr ELSE l.en END AS categoryName, c.type, c.isUnlock, c.skuId, c.image FROM Category c INNER JOIN Languages l ON l.languageId = c.languageId ORDER BY c.categoryId")
    LiveData<List<CategoryData>> getCategories(String language);

    @Query("SELECT * FROM Images WHERE categoryId = :categoryId ORDER BY imageId")
    LiveData<List<ImageEntity>> getImagesByCategory(long categoryId);

    /**
     * Counts categories with the given isUnlock value and type; for example, unlock 0 with a type
     * counts the locked categories of that type.
     */
    @Query("SELECT COUNT(*) FROM Category WHERE isUnlock = :unlock AND type = :type")
    int countByType(int unlock, String type);

    @Query("SELECT COUNT(*) FROM Images WHERE status = 2")
    int getTotalSolvedCount();

    /**
     * Together with getImageCountInCategory this gives a category's progress, for example 3 solved
     * of 10 images.
     */
    @Query("SELECT COUNT(*) FROM Images WHERE categoryId = :categoryId AND status = 2")
    int getSolvedCountInCategory(long categoryId);

    @Query("SELECT COUNT(*) FROM Images WHERE categoryId = :categoryId")
    int getImageCountInCategory(long categoryId);

    @Query("UPDATE Images SET status = :status WHERE imageId = :imageId")
    void updateStatus(int status, long imageId);

    @Query("UPDATE Category SET isUnlock = :unlock WHERE categoryId = :categoryId")
    void updateUnlock(int unlock, long categoryId);

    /**
     * Changes every category that shares the skuId, so one purchase can free several categories; a
     * null skuId matches no row.
     */
    @Query("UPDATE Category SET isUnlock = :unlock WHERE skuId = :skuId")
    void updatePurchaseStatus(int unlock, String skuId);
}
