/*
 * Stores and reads scan-history records and their product details in two SQLite tables through
 * Room. Each interface method wraps its work in a Callable that CoroutinesRoom.execute runs for a
 * suspending caller. Writes pass true and also open an explicit transaction, while reads pass
 * false plus a cancellation signal. Whole-entity writes go through the insertion and update
 * adapters built in the constructor, and single-column updates reuse pooled SharedSQLiteStatement
 * fields, which must be acquired, bound, executed and released in that order. Reads map each
 * cursor row to a QRHistoryEntity or japanner.ProductDetail, and the id-list methods build their
 * IN clause on each call from the list size.
 */
package photoset;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.obmeren.qr.whiz.data.entity.QRHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements QrHistoryDao against one RoomDatabase. Every adapter and shared statement is created
 * once in the constructor and then reused by the suspending methods below.
 */
public final class QrScanDao implements QrHistoryDao {
  /**
   * The database that every adapter and statement was built against. It also supplies the begin,
   * success and end transaction calls that each write method makes around its statement.
   */
  public final RoomDatabase database;

  /**
   * Writes a whole history row for insertHistory. Because the SQL uses OR REPLACE, a conflicting
   * row is replaced rather than causing an error.
   */
  public final EntityInsertionAdapter<QRHistoryEntity> insertionAdapterOfQRHistoryEntity;

  /**
   * Writes a whole product_detail row for insertProductDetail, with the same OR REPLACE conflict
   * handling as the history adapter.
   */
  public final EntityInsertionAdapter<japanner.ProductDetail> insertionAdapterOfProductDetail;

  /**
   * Rewrites all fifteen columns of the history row whose id equals the entity's id. updateHistory
   * is its caller.
   */
  public final EntityDeletionOrUpdateAdapter<QRHistoryEntity> updateAdapterOfQRHistoryEntity;

  /**
   * Holds the two-placeholder statement that sets cover_image by id; updateCoverImage acquires and
   * releases it on each call.
   */
  public final SharedSQLiteStatement updateCoverImageStatement;

  /**
   * Holds the five-placeholder statement that overwrites four display columns by id, for
   * updateCoverDetails.
   */
  public final SharedSQLiteStatement updateCoverNameAndDetailsStatement;

  /**
   * Holds the statement that sets batch_scan_ids by id. The value written here decides whether a
   * row with a nonzero mode shows up in getAllHistory.
   */
  public final SharedSQLiteStatement updateBatchScanIdsStatement;

  /**
   * Holds the statement that sets product_data on every product_detail row with a given record_id.
   */
  public final SharedSQLiteStatement updateProductDataStatement;

  /**
   * Only supplies SQL text and bind code to Room here. Each statement is compiled by the library
   * when it is first used, so building this DAO does not touch the database.
   */
  public QrScanDao(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapterOfQRHistoryEntity = new EntityInsertionAdapter<QRHistoryEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a fresh entity with id 0 is inserted without an
        // explicit key, while an entity with id 42 keeps 42 and replaces any row that conflicts
        // with it. The order of this column list fixes bind slots 1 to 15 below.
        return "INSERT OR REPLACE INTO `qr_scan_history` (`id`,`value_type`,`snap_shop_path`,`raw_value`,`load_product_date`,`format`,`create_date`,`cover_name`,`cover_image`,`mode`,`batch_scan_ids`,`desc`,`extra_json`,`color_info_id`,`is_create`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final QRHistoryEntity entity) {
        // Slot numbers must follow the column list above. bindString rejects null, so each
        // nullable text field is checked and bound with bindNull instead.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getValueType());
        if (entity.getSnapshotPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSnapshotPath());
        }
        if (entity.getRawValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRawValue());
        }
        // Primitive long and int getters cannot be null, so these slots are bound directly with no
        // null check.
        statement.bindLong(5, entity.getLoadProductDate());
        statement.bindLong(6, entity.getFormat());
        statement.bindLong(7, entity.getCreateDate());
        if (entity.getCoverName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCoverName());
        }
        if (entity.getCoverImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCoverImage());
        }
        statement.bindLong(10, entity.getMode());
        if (entity.getBatchScanIds() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBatchScanIds());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDesc());
        }
        if (entity.getExtraJson() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExtraJson());
        }
        statement.bindLong(14, entity.getColorInfoId());
        // The createType field is stored in the is_create column. The read methods map is_create
        // back through setCreateType, so both sides must change together.
        statement.bindLong(15, entity.getCreateType());
      }
    };
    this.insertionAdapterOfProductDetail = new EntityInsertionAdapter<japanner.ProductDetail>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif works as in the history insert: an id of 0 lets the row be inserted without an
        // explicit key, and any other id is kept.
        return "INSERT OR REPLACE INTO `product_detail` (`id`,`record_id`,`product_data`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final japanner.ProductDetail entity) {
        // Slots follow the column order id, record_id, product_data. record_id is the key that
        // getProductDetail and updateProductData search on.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRecordId());
        if (entity.getProductData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProductData());
        }
      }
    };
    this.updateAdapterOfQRHistoryEntity = new EntityDeletionOrUpdateAdapter<QRHistoryEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict abort only this statement and throw, rather
        // than replacing other rows. The sixteenth placeholder is the WHERE id.
        return "UPDATE OR ABORT `qr_scan_history` SET `id` = ?,`value_type` = ?,`snap_shop_path` = ?,`raw_value` = ?,`load_product_date` = ?,`format` = ?,`create_date` = ?,`cover_name` = ?,`cover_image` = ?,`mode` = ?,`batch_scan_ids` = ?,`desc` = ?,`extra_json` = ?,`color_info_id` = ?,`is_create` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final QRHistoryEntity entity) {
        // Slots 1 to 15 use the same order and null handling as the insert adapter, so the two
        // bind blocks must be edited in step.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getValueType());
        if (entity.getSnapshotPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSnapshotPath());
        }
        if (entity.getRawValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRawValue());
        }
        statement.bindLong(5, entity.getLoadProductDate());
        statement.bindLong(6, entity.getFormat());
        statement.bindLong(7, entity.getCreateDate());
        if (entity.getCoverName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCoverName());
        }
        if (entity.getCoverImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCoverImage());
        }
        statement.bindLong(10, entity.getMode());
        if (entity.getBatchScanIds() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBatchScanIds());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDesc());
        }
        if (entity.getExtraJson() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExtraJson());
        }
        statement.bindLong(14, entity.getColorInfoId());
        statement.bindLong(15, entity.getCreateType());
        // Slot 16 feeds the WHERE clause, so the row is found by the entity's current id. Slot 1
        // rewrites id to that same value.
        statement.bindLong(16, entity.getId());
      }
    };
    this.updateCoverImageStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Slot 1 is the new cover_image value and slot 2 is the id. A null path binds NULL, which
        // clears the column.
        final String _query = "UPDATE qr_scan_history SET cover_image = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateCoverNameAndDetailsStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All four columns are always written, so a null argument stores NULL instead of keeping
        // the old value. The fifth placeholder is the id.
        final String _query = "UPDATE qr_scan_history SET cover_name = ?, cover_image = ?, desc = ?, extra_json = ?  WHERE id = ?";
        return _query;
      }
    };
    this.updateBatchScanIdsStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Slot 1 is the new batch_scan_ids text and slot 2 is the row id.
        final String _query = "UPDATE qr_scan_history SET batch_scan_ids = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateProductDataStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The match is on record_id rather than id, so every product_detail row that shares the
        // record_id is updated.
        final String _query = "UPDATE product_detail SET product_data = ? WHERE record_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one history row. The continuation receives the row id that
   * insertAndReturnId reports for the written row.
   */
  @Override
  public Object insertHistory(final QRHistoryEntity entity,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block then rolls the change back.
        database.beginTransaction();
        try {
          final Long _result = insertionAdapterOfQRHistoryEntity.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllHistory(
      final Continuation<? super List<QRHistoryEntity>> continuation) {
    // A row is listed when mode is 0, or when batch_scan_ids is neither empty nor NULL, because
    // NULL != '' is not true in SQL. For example, mode 0 with any ids is kept, mode 1 with '3,7'
    // is kept, and mode 1 with '' or NULL is dropped. Rows come out with the largest create_date
    // first.
    final String _sql = "SELECT * FROM qr_scan_history where mode = 0 or batch_scan_ids != '' order by create_date DESC";
    // Takes a query object from Room's pool with no bind arguments. It must be released after the
    // cursor closes, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<QRHistoryEntity>>() {
      @Override
      @NonNull
      public List<QRHistoryEntity> call() throws Exception {
        // The false argument means the cursor is not copied first. The query runs on the executor
        // thread that CoroutinesRoom chose.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Looks up each column index once before the loop. getColumnIndexOrThrow throws if the
          // table lacks the column, so a renamed column fails here, not while rows are being read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "value_type");
          final int _cursorIndexOfSnapshotPath = CursorUtil.getColumnIndexOrThrow(_cursor, "snap_shop_path");
          final int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_value");
          final int _cursorIndexOfLoadProductDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_product_date");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfCoverName = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_name");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfBatchScanIds = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_scan_ids");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
          final int _cursorIndexOfColorInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "color_info_id");
          final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "is_create");
          // Sizes the list to the row count. A query with no matching rows returns an empty list,
          // never null.
          final List<QRHistoryEntity> _result = new ArrayList<QRHistoryEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances it and ends the
          // loop after the last row.
          while (_cursor.moveToNext()) {
            final QRHistoryEntity _item;
            _item = new QRHistoryEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpValueType;
            _tmpValueType = _cursor.getInt(_cursorIndexOfValueType);
            _item.setValueType(_tmpValueType);
            final String _tmpSnapshotPath;
            // Text columns are checked for SQL NULL so the entity gets a Java null rather than
            // whatever getString would return for it.
            if (_cursor.isNull(_cursorIndexOfSnapshotPath)) {
              _tmpSnapshotPath = null;
            } else {
              _tmpSnapshotPath = _cursor.getString(_cursorIndexOfSnapshotPath);
            }
            _item.setSnapshotPath(_tmpSnapshotPath);
            final String _tmpRawValue;
            if (_cursor.isNull(_cursorIndexOfRawValue)) {
              _tmpRawValue = null;
            } else {
              _tmpRawValue = _cursor.getString(_cursorIndexOfRawValue);
            }
            _item.setRawValue(_tmpRawValue);
            final long _tmpLoadProductDate;
            _tmpLoadProductDate = _cursor.getLong(_cursorIndexOfLoadProductDate);
            _item.setLoadProductDate(_tmpLoadProductDate);
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
            _item.setFormat(_tmpFormat);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _item.setCreateDate(_tmpCreateDate);
            final String _tmpCoverName;
            if (_cursor.isNull(_cursorIndexOfCoverName)) {
              _tmpCoverName = null;
            } else {
              _tmpCoverName = _cursor.getString(_cursorIndexOfCoverName);
            }
            _item.setCoverName(_tmpCoverName);
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            _item.setCoverImage(_tmpCoverImage);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            _item.setMode(_tmpMode);
            final String _tmpBatchScanIds;
            if (_cursor.isNull(_cursorIndexOfBatchScanIds)) {
              _tmpBatchScanIds = null;
            } else {
              _tmpBatchScanIds = _cursor.getString(_cursorIndexOfBatchScanIds);
            }
            _item.setBatchScanIds(_tmpBatchScanIds);
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            _item.setDesc(_tmpDesc);
            final String _tmpExtraJson;
            if (_cursor.isNull(_cursorIndexOfExtraJson)) {
              _tmpExtraJson = null;
            } else {
              _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
            }
            _item.setExtraJson(_tmpExtraJson);
            final int _tmpColorInfoId;
            _tmpColorInfoId = _cursor.getInt(_cursorIndexOfColorInfoId);
            _item.setColorInfoId(_tmpColorInfoId);
            final int _tmpCreateType;
            // Reads is_create into createType, mirroring slot 15 of the insert and update
            // adapters.
            _tmpCreateType = _cursor.getInt(_cursorIndexOfCreateType);
            _item.setCreateType(_tmpCreateType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor before returning the query object to the pool. Both steps run even
          // when row mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads the product detail for a record_id. The continuation receives null when no row has that
   * record_id.
   */
  @Override
  public Object getProductDetail(final long recodeId,
      final Continuation<? super japanner.ProductDetail> continuation) {
    final String _sql = "SELECT * FROM product_detail WHERE record_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound on the calling thread, before the Callable is handed to the executor
    // that runs the query.
    _statement.bindLong(_argIndex, recodeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<japanner.ProductDetail>() {
      @Override
      @Nullable
      public japanner.ProductDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfProductData = CursorUtil.getColumnIndexOrThrow(_cursor, "product_data");
          final japanner.ProductDetail _result;
          // Only the first row is mapped. If several rows share the record_id, the others are
          // ignored, and SQL gives no order to say which one comes first.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            final String _tmpProductData;
            if (_cursor.isNull(_cursorIndexOfProductData)) {
              _tmpProductData = null;
            } else {
              _tmpProductData = _cursor.getString(_cursorIndexOfProductData);
            }
            // Arguments are passed in constructor order (id, recordId, productData), matching the
            // table's column order.
            _result = new japanner.ProductDetail(_tmpId,_tmpRecordId,_tmpProductData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns how many product_detail rows were changed. The result is 0 when no row has that
   * record_id, and no row is inserted in that case.
   */
  @Override
  public Object updateProductData(final long recodeId, final String productData,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Takes the cached compiled statement. If another call is holding it, Room hands out a
        // separate statement, so concurrent calls do not overwrite each other's bindings.
        final SupportSQLiteStatement _stmt = updateProductDataStatement.acquire();
        int _argIndex = 1;
        if (productData == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, productData);
        }
        // Slot 2 is the record_id in the WHERE clause.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, recodeId);
        try {
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Release sits in the outer finally so the statement goes back even if beginning or
          // ending the transaction throws.
          updateProductDataStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces one product_detail row and returns its row id. A detail with id 0 gets a
   * key assigned by the database.
   */
  @Override
  public Object insertProductDetail(final japanner.ProductDetail detail,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final Long _result = insertionAdapterOfProductDetail.insertAndReturnId(detail);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Loads history rows whose id is in the list. The list size decides how many placeholders the
   * SQL gets.
   */
  @Override
  public Object getHistoryByIds(final ArrayList<Long> listId,
      final Continuation<? super List<QRHistoryEntity>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM qr_scan_history WHERE id IN (");
    final int _inputSize = listId.size();
    // Appends one placeholder per element. For example, three ids produce "IN (?,?,?)", and an
    // empty list produces "IN ()".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The bind count equals the list size, so every placeholder gets exactly one argument.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The list is read here on the calling thread. Changing it after this method returns does not
    // affect the query.
    for (Long _item : listId) {
      // A null element is bound as NULL, which matches no row because id = NULL is never true in
      // SQL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // There is no ORDER BY, so rows do not follow listId order. A duplicate id still yields its
    // row only once, since IN tests membership.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<QRHistoryEntity>>() {
      @Override
      @NonNull
      public List<QRHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "value_type");
          final int _cursorIndexOfSnapshotPath = CursorUtil.getColumnIndexOrThrow(_cursor, "snap_shop_path");
          final int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_value");
          final int _cursorIndexOfLoadProductDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_product_date");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfCoverName = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_name");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfBatchScanIds = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_scan_ids");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
          final int _cursorIndexOfColorInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "color_info_id");
          final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "is_create");
          final List<QRHistoryEntity> _result = new ArrayList<QRHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QRHistoryEntity _item_1;
            _item_1 = new QRHistoryEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final int _tmpValueType;
            _tmpValueType = _cursor.getInt(_cursorIndexOfValueType);
            _item_1.setValueType(_tmpValueType);
            final String _tmpSnapshotPath;
            if (_cursor.isNull(_cursorIndexOfSnapshotPath)) {
              _tmpSnapshotPath = null;
            } else {
              _tmpSnapshotPath = _cursor.getString(_cursorIndexOfSnapshotPath);
            }
            _item_1.setSnapshotPath(_tmpSnapshotPath);
            final String _tmpRawValue;
            if (_cursor.isNull(_cursorIndexOfRawValue)) {
              _tmpRawValue = null;
            } else {
              _tmpRawValue = _cursor.getString(_cursorIndexOfRawValue);
            }
            _item_1.setRawValue(_tmpRawValue);
            final long _tmpLoadProductDate;
            _tmpLoadProductDate = _cursor.getLong(_cursorIndexOfLoadProductDate);
            _item_1.setLoadProductDate(_tmpLoadProductDate);
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
            _item_1.setFormat(_tmpFormat);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _item_1.setCreateDate(_tmpCreateDate);
            final String _tmpCoverName;
            if (_cursor.isNull(_cursorIndexOfCoverName)) {
              _tmpCoverName = null;
            } else {
              _tmpCoverName = _cursor.getString(_cursorIndexOfCoverName);
            }
            _item_1.setCoverName(_tmpCoverName);
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            _item_1.setCoverImage(_tmpCoverImage);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            _item_1.setMode(_tmpMode);
            final String _tmpBatchScanIds;
            if (_cursor.isNull(_cursorIndexOfBatchScanIds)) {
              _tmpBatchScanIds = null;
            } else {
              _tmpBatchScanIds = _cursor.getString(_cursorIndexOfBatchScanIds);
            }
            _item_1.setBatchScanIds(_tmpBatchScanIds);
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            _item_1.setDesc(_tmpDesc);
            final String _tmpExtraJson;
            if (_cursor.isNull(_cursorIndexOfExtraJson)) {
              _tmpExtraJson = null;
            } else {
              _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
            }
            _item_1.setExtraJson(_tmpExtraJson);
            final int _tmpColorInfoId;
            _tmpColorInfoId = _cursor.getInt(_cursorIndexOfColorInfoId);
            _item_1.setColorInfoId(_tmpColorInfoId);
            final int _tmpCreateType;
            _tmpCreateType = _cursor.getInt(_cursorIndexOfCreateType);
            _item_1.setCreateType(_tmpCreateType);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Deletes history rows by id and returns how many rows were removed. Ids with no row add nothing
   * to the count.
   */
  @Override
  public Object deleteHistoryByIds(final ArrayList<Long> listId,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The SQL is built per call because its placeholder count depends on the list size. That
        // is why a fresh statement is compiled each time instead of using a shared one.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM qr_scan_history WHERE id IN (");
        final int _inputSize = listId.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Binds ids in list order into slots 1 to n. A null element binds NULL and deletes
        // nothing.
        for (Long _item : listId) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The delete runs in its own transaction, so on failure no listed row is removed.
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Loads one history row by id. The continuation receives null when no row matches.
   */
  @Override
  public Object getHistoryById(final long id,
      final Continuation<? super QRHistoryEntity> continuation) {
    final String _sql = "SELECT * FROM qr_scan_history where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before execution, on the calling thread.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<QRHistoryEntity>() {
      @Override
      @NonNull
      public QRHistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "value_type");
          final int _cursorIndexOfSnapshotPath = CursorUtil.getColumnIndexOrThrow(_cursor, "snap_shop_path");
          final int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_value");
          final int _cursorIndexOfLoadProductDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_product_date");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfCoverName = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_name");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfBatchScanIds = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_scan_ids");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
          final int _cursorIndexOfColorInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "color_info_id");
          final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "is_create");
          final QRHistoryEntity _result;
          // Only the first row is mapped. With no match, the else branch returns null.
          if (_cursor.moveToFirst()) {
            _result = new QRHistoryEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpValueType;
            _tmpValueType = _cursor.getInt(_cursorIndexOfValueType);
            _result.setValueType(_tmpValueType);
            final String _tmpSnapshotPath;
            if (_cursor.isNull(_cursorIndexOfSnapshotPath)) {
              _tmpSnapshotPath = null;
            } else {
              _tmpSnapshotPath = _cursor.getString(_cursorIndexOfSnapshotPath);
            }
            _result.setSnapshotPath(_tmpSnapshotPath);
            final String _tmpRawValue;
            if (_cursor.isNull(_cursorIndexOfRawValue)) {
              _tmpRawValue = null;
            } else {
              _tmpRawValue = _cursor.getString(_cursorIndexOfRawValue);
            }
            _result.setRawValue(_tmpRawValue);
            final long _tmpLoadProductDate;
            _tmpLoadProductDate = _cursor.getLong(_cursorIndexOfLoadProductDate);
            _result.setLoadProductDate(_tmpLoadProductDate);
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
            _result.setFormat(_tmpFormat);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _result.setCreateDate(_tmpCreateDate);
            final String _tmpCoverName;
            if (_cursor.isNull(_cursorIndexOfCoverName)) {
              _tmpCoverName = null;
            } else {
              _tmpCoverName = _cursor.getString(_cursorIndexOfCoverName);
            }
            _result.setCoverName(_tmpCoverName);
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            _result.setCoverImage(_tmpCoverImage);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            _result.setMode(_tmpMode);
            final String _tmpBatchScanIds;
            if (_cursor.isNull(_cursorIndexOfBatchScanIds)) {
              _tmpBatchScanIds = null;
            } else {
              _tmpBatchScanIds = _cursor.getString(_cursorIndexOfBatchScanIds);
            }
            _result.setBatchScanIds(_tmpBatchScanIds);
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            _result.setDesc(_tmpDesc);
            final String _tmpExtraJson;
            if (_cursor.isNull(_cursorIndexOfExtraJson)) {
              _tmpExtraJson = null;
            } else {
              _tmpExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
            }
            _result.setExtraJson(_tmpExtraJson);
            final int _tmpColorInfoId;
            _tmpColorInfoId = _cursor.getInt(_cursorIndexOfColorInfoId);
            _result.setColorInfoId(_tmpColorInfoId);
            final int _tmpCreateType;
            _tmpCreateType = _cursor.getInt(_cursorIndexOfCreateType);
            _result.setCreateType(_tmpCreateType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Sets the cover image path of one row and returns the number of rows changed: 0 for an unknown
   * id. A null path clears the column.
   */
  @Override
  public Object updateCoverImage(final long id, final String coverImagePath,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = updateCoverImageStatement.acquire();
        int _argIndex = 1;
        // Binding follows acquire, and the bindings replace any values left from the statement's
        // previous use.
        if (coverImagePath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, coverImagePath);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Returns the shared statement so the next caller can reuse its compiled form.
          updateCoverImageStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Overwrites cover_name, cover_image, desc and extra_json of one row in one statement and
   * returns the number of rows changed. Any null argument clears its column.
   */
  @Override
  public Object updateCoverDetails(final long id, final String coverName, final String coverImage,
      final String desc, final String extraJson,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = updateCoverNameAndDetailsStatement.acquire();
        int _argIndex = 1;
        if (coverName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, coverName);
        }
        _argIndex = 2;
        if (coverImage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, coverImage);
        }
        _argIndex = 3;
        if (desc == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, desc);
        }
        _argIndex = 4;
        if (extraJson == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, extraJson);
        }
        // Slot 5 is the WHERE id; slots 1 to 4 follow the SET order in the SQL.
        _argIndex = 5;
        _stmt.bindLong(_argIndex, id);
        try {
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateCoverNameAndDetailsStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Rewrites a whole history row by id. The affected-row count from handle is dropped, so updating
   * an id that has no row completes without any signal.
   */
  @Override
  public Object updateHistory(final QRHistoryEntity record,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle binds all sixteen slots from the record and runs the update inside the
          // surrounding transaction.
          updateAdapterOfQRHistoryEntity.handle(record);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Sets batch_scan_ids of one row and returns the number of rows changed. For a row with a
   * nonzero mode, writing '' or null removes it from getAllHistory results.
   */
  @Override
  public Object updateBatchScanIds(final long id, final String batchScanIds,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = updateBatchScanIdsStatement.acquire();
        int _argIndex = 1;
        if (batchScanIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, batchScanIds);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateBatchScanIdsStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because every column maps to a primitive or a String, so no type
   * converter is needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Static accessor that returns the given DAO's shared cover-image statement, the same object
   * updateCoverImage acquires and releases.
   */
  public static SharedSQLiteStatement getUpdateCoverImageStatement(QrScanDao dao) {
    return dao.updateCoverImageStatement;
  }

  public static SharedSQLiteStatement getUpdateCoverNameAndDetailsStatement(QrScanDao dao) {
    return dao.updateCoverNameAndDetailsStatement;
  }

  public static SharedSQLiteStatement getUpdateBatchScanIdsStatement(QrScanDao dao) {
    return dao.updateBatchScanIdsStatement;
  }

  public static SharedSQLiteStatement getUpdateProductDataStatement(QrScanDao dao) {
    return dao.updateProductDataStatement;
  }

  /**
   * Static accessor that returns the database the given DAO was built with.
   */
  public static RoomDatabase getDatabase(QrScanDao dao) {
    return dao.database;
  }

  /**
   * Static accessor that returns the given DAO's history insertion adapter.
   */
  public static EntityInsertionAdapter getInsertionAdapterOfQRHistoryEntity(QrScanDao dao) {
    return dao.insertionAdapterOfQRHistoryEntity;
  }

  public static EntityDeletionOrUpdateAdapter getUpdateAdapterOfQRHistoryEntity(QrScanDao dao) {
    return dao.updateAdapterOfQRHistoryEntity;
  }

  /**
   * Static accessor that returns the given DAO's product-detail insertion adapter.
   */
  public static EntityInsertionAdapter getInsertionAdapterOfProductDetail(QrScanDao dao) {
    return dao.insertionAdapterOfProductDetail;
  }
}
