/*
 * Room's implementation of CategoryDao over one RoomDatabase. The three updates use
 * SharedSQLiteStatement objects built in the constructor, which hand out a reusable compiled
 * statement through acquire and release. The LiveData queries bind their argument once and give
 * the invalidation tracker a Callable that reruns the query whenever a watched table changes. The
 * four counts share queryCount, which runs the query on the caller's thread and then frees the
 * statement. Bind indexes start at 1, while cursor column indexes start at 0.
 */
package app.data.image;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import db.entity.ImageEntity;
import model.CategoryData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomImageCategoryDao implements CategoryDao {
  // The database every statement and query runs against; it also owns the transactions and the
  // invalidation tracker.
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnlock;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseStatus;

  public RoomImageCategoryDao(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL this shared statement compiles; it matches the @Query text of
    // the interface method it serves.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Images SET status = ? WHERE imageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnlock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Category SET isUnlock = ? WHERE categoryId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Category SET isUnlock = ? WHERE skuId = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateStatus(final int status, final long imageId) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; release in the finally returns it even when
    // the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // Values bind by position: index 1 is status and index 2 is imageId, matching the two ? in
    // order.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, imageId);
    // The update runs in its own transaction; endTransaction commits only when
    // setTransactionSuccessful ran, so an exception rolls it back.
    __db.beginTransaction();
    try {
      // An imageId that matches no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void updateUnlock(final int unlock, final long categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnlock.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, unlock);
    _argIndex = 2;
    // Same pattern as updateStatus: unlock goes to index 1 and categoryId to index 2.
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnlock.release(_stmt);
    }
  }

  @Override
  public void updatePurchaseStatus(final int unlock, final String skuId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, unlock);
    _argIndex = 2;
    // A null skuId binds SQL NULL; since skuId = NULL is never true, no category is updated.
    if (skuId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, skuId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseStatus.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CategoryData>> getCategories(final String language) {
    // The CASE compares the bound language with each code. A null language makes every comparison
    // unknown, so it falls to ELSE and reads the English column. Example: "pl" reads l.pl, while
    // "fr" reads l.en.
    final String _sql = "SELECT c.categoryId, CASE ? WHEN 'gu' THEN l.gu WHEN 'hi' THEN l.hi WHEN 'in' THEN l.id WHEN 'pl' THEN l.pl WHEN 'tr' THEN l.tr ELSE l.en END AS categoryName, c.type, c.isUnlock, c.skuId, c.image FROM Category c INNER JOIN Languages l ON l.languageId = c.languageId ORDER BY c.categoryId";
    // The query is taken from Room's pool with room for one argument and is released only in
    // finalize, since the LiveData may rerun it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Watching Category and Languages reruns the query when either table changes; false means the
    // query does not run in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Category","Languages"}, false, new Callable<List<CategoryData>>() {
      @Override
      public List<CategoryData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed indexes follow the select list: 0 categoryId, 1 categoryName, 2 type, 3
          // isUnlock, 4 skuId, 5 image. Reordering the SELECT needs these changed too.
          final int _cursorIndexOfCategoryId = 0;
          final int _cursorIndexOfCategoryName = 1;
          final int _cursorIndexOfType = 2;
          final int _cursorIndexOfUnlock = 3;
          final int _cursorIndexOfSkuId = 4;
          final int _cursorIndexOfImage = 5;
          // Sized to the row count; an empty result gives an empty list, not null.
          final List<CategoryData> _result = new ArrayList<CategoryData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryData _item;
            _item = new CategoryData();
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryName;
            // Text columns are checked for NULL and left null in CategoryData.
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final int _tmpUnlock;
            _tmpUnlock = _cursor.getInt(_cursorIndexOfUnlock);
            _item.setUnlock(_tmpUnlock);
            final String _tmpSkuId;
            if (_cursor.isNull(_cursorIndexOfSkuId)) {
              _tmpSkuId = null;
            } else {
              _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
            }
            _item.setSkuId(_tmpSkuId);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the Callable is garbage collected, when no LiveData can
        // rerun it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ImageEntity>> getImagesByCategory(final long categoryId) {
    final String _sql = "SELECT * FROM Images WHERE categoryId = ? ORDER BY imageId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Images"}, false, new Callable<List<ImageEntity>>() {
      @Override
      public List<ImageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed order, so columns are looked up by name, and
          // getColumnIndexOrThrow fails at once if the Images table lacks one. The name column
          // fills imageName.
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final List<ImageEntity> _result = new ArrayList<ImageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImageEntity _item;
            _item = new ImageEntity();
            final long _tmpImageId;
            _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
            _item.setImageId(_tmpImageId);
            final String _tmpImageName;
            if (_cursor.isNull(_cursorIndexOfImageName)) {
              _tmpImageName = null;
            } else {
              _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            }
            _item.setImageName(_tmpImageName);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final byte[] _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              // The image is read as raw bytes; a NULL image leaves the field null.
              _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countByType(final int unlock, final String type) {
    // Two arguments: isUnlock at index 1 and type at index 2; a null type binds NULL, which
    // matches no row, so the count is 0.
    final String _sql = "SELECT COUNT(*) FROM Category WHERE isUnlock = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unlock);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return queryCount(_statement);
  }

  @Override
  public int getTotalSolvedCount() {
    final String _sql = "SELECT COUNT(*) FROM Images WHERE status = 2";
    // No arguments, so the pooled query is acquired with size 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryCount(_statement);
  }

  @Override
  public int getSolvedCountInCategory(final long categoryId) {
    final String _sql = "SELECT COUNT(*) FROM Images WHERE categoryId = ? AND status = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return queryCount(_statement);
  }

  @Override
  public int getImageCountInCategory(final long categoryId) {
    final String _sql = "SELECT COUNT(*) FROM Images WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return queryCount(_statement);
  }

  // The body Room writes out for each single-int query, shared by the count methods above.
  private int queryCount(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so moveToFirst succeeds; the 0 branch covers a cursor with
      // no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes; callers must not reuse it once
      // queryCount returns.
      _statement.release();
    }
  }

  // Room asks for the type converters this DAO needs; it uses none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
