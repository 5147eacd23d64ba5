/*
 * Connects the screens to the category DAO of the app's Room database. The two LiveData queries
 * are cached per key in plain maps, so asking again for the same language or category id returns
 * the same object. That is what lets a caller remove the observers it added. The counts and
 * updates go straight to the DAO on the calling thread and are never cached.
 */
package purchase;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.pelvolio.guesstheimage.db.GuessTheImageDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.image.CategoryDao;
import db.entity.ImageEntity;
import model.CategoryData;

/**
 * The activity's access to categories and levels: unlocks bought, watched for or earned, and the
 * progress through the levels. Callers remove their observers from the LiveData they observed by
 * asking again with the same key, so each key keeps one LiveData.
 */
public class PurchaseManager {

    /**
     * Taken from the database singleton once, so every call through this manager uses the same
     * DAO.
     */
    private final CategoryDao categoryDao;
    /**
     * Keyed by language; an entry is never removed, so a LiveData stays for as long as this
     * manager exists.
     */
    private final Map<String, LiveData<List<CategoryData>>> categories = new HashMap<>();
    /**
     * Keyed by category id, boxed as a Long; the same lifetime rule applies as for the category
     * map.
     */
    private final Map<Long, LiveData<List<ImageEntity>>> images = new HashMap<>();

    public PurchaseManager(Context context) {
        // getInstance(context) returns the shared database; this manager does not close it.
        categoryDao = GuessTheImageDatabase.getInstance(context).categoryDao();
    }

    public LiveData<List<CategoryData>> getCategories(String language) {
        // For example, getCategories("en") called twice runs the DAO query once and gives the same
        // LiveData both times.
        LiveData<List<CategoryData>> liveData = categories.get(language);
        if (liveData == null) {
            liveData = categoryDao.getCategories(language);
            categories.put(language, liveData);
        }
        return liveData;
    }

    public LiveData<List<ImageEntity>> getImagesByCategory(long categoryId) {
        LiveData<List<ImageEntity>> liveData = images.get(categoryId);
        if (liveData == null) {
            liveData = categoryDao.getImagesByCategory(categoryId);
            images.put(categoryId, liveData);
        }
        return liveData;
    }

    /**
     * Counts the rows whose unlock value and type match, for example the categories of one type
     * that are still locked.
     */
    public int countByType(int unlock, String type) {
        return categoryDao.countByType(unlock, type);
    }

    public int getTotalSolvedCount() {
        return categoryDao.getTotalSolvedCount();
    }

    public int getSolvedCountInCategory(long categoryId) {
        return categoryDao.getSolvedCountInCategory(categoryId);
    }

    public int getImageCountInCategory(long categoryId) {
        return categoryDao.getImageCountInCategory(categoryId);
    }

    /**
     * Writes a level's status; an open getImagesByCategory LiveData for its category can then emit
     * the change.
     */
    public void updateStatus(int status, long imageId) {
        categoryDao.updateStatus(status, imageId);
    }

    public void updateUnlock(int unlock, long categoryId) {
        categoryDao.updateUnlock(unlock, categoryId);
    }

    /**
     * Sets the unlock value of every category linked to the purchase sku id, so one purchase can
     * unlock more than one row.
     */
    public void updatePurchaseStatus(int unlock, String skuId) {
        categoryDao.updatePurchaseStatus(unlock, skuId);
    }
}
