/*
 * Maps ScanRecordEntity objects to and from rows of the scan_record table through Room. The
 * constructor builds three statement adapters, for insert, delete by id and update by id, which
 * the write methods reuse. Each write method wraps its adapter call in one transaction, so a batch
 * commits or rolls back as a whole. The two reads run SELECT *, look up each column index by name,
 * then copy every row into a new entity. Getters and columns are paired by position, not by name:
 * for example getName is stored in editImaUrlFace and getFaceStatus in rectTop, and both reads use
 * the same pairing, so values round-trip.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilix.mvvm.room.entity.ScanRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 扫描记录DAO实现类
 */

@SuppressWarnings("unchecked")
public final class ScanRecordDaoImpl implements ScanRecordDao {
  /**
   * Every statement, query and transaction in this class goes through this database, and the
   * adapters below are built on it.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one record per call and reports its new row id; only insert uses it.
   */
  private final EntityInsertionAdapter<ScanRecordEntity> __insertionAdapterOfScanRecordEntity;

  /**
   * Deletes by the id column alone, so every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ScanRecordEntity> __deletionAdapterOfScanRecordEntity;

  /**
   * Rewrites all sixteen columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ScanRecordEntity> __updateAdapterOfScanRecordEntity;

  /**
   * Each adapter pairs one SQL string with a bind method that fills its placeholders from an
   * entity. Room compiles the string once and rebinds it on every use, so the placeholder order in
   * createQuery and the index in each bind call must change together.
   */
  public ScanRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanRecordEntity = new EntityInsertionAdapter<ScanRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an entity whose id is still 0 with a NULL id, which leaves the key
        // to the table; any other id is inserted as given. OR ABORT makes a constraint conflict,
        // such as an id that already exists, throw instead of replacing the row.
        return "INSERT OR ABORT INTO `scan_record` (`id`,`mUserId`,`time`,`type`,`imaUrlFace`,`imaUrlBack`,`editImaUrlFace`,`editImaUrlBack`,`rectTop`,`rectLeft`,`rectBottom`,`rectRight`,`rectTopBack`,`rectLeftBack`,`rectBottomBack`,`rectRightBack`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanRecordEntity value) {
        // Indexes start at 1 and follow the column list in createQuery: 1 is id, 2 mUserId, 3 time
        // and 4 type.
        stmt.bindLong(1, value.getId());
        // Nullable strings get an explicit bindNull, because Android's bindString rejects null;
        // the int and long fields need no such check.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getType());
        if (value.getImaUrlFace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImaUrlFace());
        }
        if (value.getImaUrlBack() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImaUrlBack());
        }
        // Position 7 is the editImaUrlFace column, so that column stores the entity's name, and
        // both reads put it back through setName.
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getIdNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdNumber());
        }
        // Positions 9 to 16 carry the int fields into the rect columns in order: faceStatus goes
        // into rectTop, and so on through verifyFlag into rectRightBack.
        stmt.bindLong(9, value.getFaceStatus());
        stmt.bindLong(10, value.getBackStatus());
        stmt.bindLong(11, value.getConfidence());
        stmt.bindLong(12, value.getHeight());
        stmt.bindLong(13, value.getFaceCount());
        stmt.bindLong(14, value.getBackCount());
        stmt.bindLong(15, value.getOcrFlag());
        stmt.bindLong(16, value.getVerifyFlag());
      }
    };
    this.__deletionAdapterOfScanRecordEntity = new EntityDeletionOrUpdateAdapter<ScanRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scan_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanRecordEntity value) {
        // Only the id is bound, so a record with no matching row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfScanRecordEntity = new EntityDeletionOrUpdateAdapter<ScanRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: the first sixteen set every column, id included, and the last
        // picks the row by id.
        return "UPDATE OR ABORT `scan_record` SET `id` = ?,`mUserId` = ?,`time` = ?,`type` = ?,`imaUrlFace` = ?,`imaUrlBack` = ?,`editImaUrlFace` = ?,`editImaUrlBack` = ?,`rectTop` = ?,`rectLeft` = ?,`rectBottom` = ?,`rectRight` = ?,`rectTopBack` = ?,`rectLeftBack` = ?,`rectBottomBack` = ?,`rectRightBack` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanRecordEntity value) {
        // Binds positions 1 to 16 just as the insert adapter does, except that an id of 0 stays 0,
        // because this SQL has no nullif.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getType());
        if (value.getImaUrlFace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImaUrlFace());
        }
        if (value.getImaUrlBack() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImaUrlBack());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getIdNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdNumber());
        }
        stmt.bindLong(9, value.getFaceStatus());
        stmt.bindLong(10, value.getBackStatus());
        stmt.bindLong(11, value.getConfidence());
        stmt.bindLong(12, value.getHeight());
        stmt.bindLong(13, value.getFaceCount());
        stmt.bindLong(14, value.getBackCount());
        stmt.bindLong(15, value.getOcrFlag());
        stmt.bindLong(16, value.getVerifyFlag());
        // Position 17 feeds the WHERE clause with the same id written at position 1. The update
        // can therefore only touch the row that already has that id, and it never moves a row to
        // another id.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  /**
   * Room asks for the type converter classes this DAO needs; none are needed, because every field
   * binds as a long, a string or null.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final ScanRecordEntity... records) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per record, in array order; an empty array runs
      // nothing and commits an empty transaction.
      __deletionAdapterOfScanRecordEntity.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path. It commits if it was marked successful and otherwise
      // rolls back, so an exception part way through deletes no record.
      __db.endTransaction();
    }
  }

  @Override
  public List<ScanRecordEntity> getAll() {
    // Rows come back by descending id: ids 3, 7 and 5 are returned as 7, 5, 3.
    final String _sql = "SELECT * FROM scan_record ORDER BY id desc";
    // acquire takes a pooled query object with no argument slots; the finally block hands it back
    // with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no copied cursor, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A column missing from the
      // result makes getColumnIndexOrThrow throw, so a renamed column fails here instead of giving
      // wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "mUserId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImaUrlFace = CursorUtil.getColumnIndexOrThrow(_cursor, "imaUrlFace");
      final int _cursorIndexOfImaUrlBack = CursorUtil.getColumnIndexOrThrow(_cursor, "imaUrlBack");
      // The two edit image URL columns fill name and idNumber, mirroring how the insert and update
      // adapters store those fields.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "editImaUrlFace");
      final int _cursorIndexOfIdNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "editImaUrlBack");
      // The eight rect columns fill the int fields in the order they were bound, from rectTop into
      // faceStatus through rectRightBack into verifyFlag.
      final int _cursorIndexOfFaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rectTop");
      final int _cursorIndexOfBackStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rectLeft");
      final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "rectBottom");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "rectRight");
      final int _cursorIndexOfFaceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rectTopBack");
      final int _cursorIndexOfBackCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rectLeftBack");
      final int _cursorIndexOfOcrFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "rectBottomBack");
      final int _cursorIndexOfVerifyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "rectRightBack");
      // Sized to the row count. On an empty table the loop never runs and an empty list is
      // returned, not null.
      final List<ScanRecordEntity> _result = new ArrayList<ScanRecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScanRecordEntity _item;
        _item = new ScanRecordEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        // Text columns are tested with isNull first, so a SQL NULL reaches the entity as a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final long _tmpTime;
        // time is the only column read with getLong; the other numeric columns go through getInt.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpImaUrlFace;
        if (_cursor.isNull(_cursorIndexOfImaUrlFace)) {
          _tmpImaUrlFace = null;
        } else {
          _tmpImaUrlFace = _cursor.getString(_cursorIndexOfImaUrlFace);
        }
        _item.setImaUrlFace(_tmpImaUrlFace);
        final String _tmpImaUrlBack;
        if (_cursor.isNull(_cursorIndexOfImaUrlBack)) {
          _tmpImaUrlBack = null;
        } else {
          _tmpImaUrlBack = _cursor.getString(_cursorIndexOfImaUrlBack);
        }
        _item.setImaUrlBack(_tmpImaUrlBack);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpIdNumber;
        if (_cursor.isNull(_cursorIndexOfIdNumber)) {
          _tmpIdNumber = null;
        } else {
          _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
        }
        _item.setIdNumber(_tmpIdNumber);
        final int _tmpFaceStatus;
        _tmpFaceStatus = _cursor.getInt(_cursorIndexOfFaceStatus);
        _item.setFaceStatus(_tmpFaceStatus);
        final int _tmpBackStatus;
        _tmpBackStatus = _cursor.getInt(_cursorIndexOfBackStatus);
        _item.setBackStatus(_tmpBackStatus);
        final int _tmpConfidence;
        _tmpConfidence = _cursor.getInt(_cursorIndexOfConfidence);
        _item.setConfidence(_tmpConfidence);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpFaceCount;
        _tmpFaceCount = _cursor.getInt(_cursorIndexOfFaceCount);
        _item.setFaceCount(_tmpFaceCount);
        final int _tmpBackCount;
        _tmpBackCount = _cursor.getInt(_cursorIndexOfBackCount);
        _item.setBackCount(_tmpBackCount);
        final int _tmpOcrFlag;
        _tmpOcrFlag = _cursor.getInt(_cursorIndexOfOcrFlag);
        _item.setOcrFlag(_tmpOcrFlag);
        final int _tmpVerifyFlag;
        _tmpVerifyFlag = _cursor.getInt(_cursorIndexOfVerifyFlag);
        _item.setVerifyFlag(_tmpVerifyFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query also run when the mapping throws, so
      // neither one is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final ScanRecordEntity... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies each record's update in order inside one transaction. If any statement throws, the
      // transaction ends without success and every update in the batch rolls back.
      __updateAdapterOfScanRecordEntity.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row with the given id, or null when no row matches.
   */
  @Override
  public ScanRecordEntity getById(final int id) {
    final String _sql = "SELECT * FROM scan_record where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to a long for binding, so any int is accepted; an id with no row just
    // gives an empty cursor.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "mUserId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImaUrlFace = CursorUtil.getColumnIndexOrThrow(_cursor, "imaUrlFace");
      final int _cursorIndexOfImaUrlBack = CursorUtil.getColumnIndexOrThrow(_cursor, "imaUrlBack");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "editImaUrlFace");
      final int _cursorIndexOfIdNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "editImaUrlBack");
      final int _cursorIndexOfFaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rectTop");
      final int _cursorIndexOfBackStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rectLeft");
      final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "rectBottom");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "rectRight");
      final int _cursorIndexOfFaceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rectTopBack");
      final int _cursorIndexOfBackCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rectLeftBack");
      final int _cursorIndexOfOcrFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "rectBottomBack");
      final int _cursorIndexOfVerifyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "rectRightBack");
      final ScanRecordEntity _result;
      // Only the first row is read, and any further rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new ScanRecordEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpImaUrlFace;
        if (_cursor.isNull(_cursorIndexOfImaUrlFace)) {
          _tmpImaUrlFace = null;
        } else {
          _tmpImaUrlFace = _cursor.getString(_cursorIndexOfImaUrlFace);
        }
        _result.setImaUrlFace(_tmpImaUrlFace);
        final String _tmpImaUrlBack;
        if (_cursor.isNull(_cursorIndexOfImaUrlBack)) {
          _tmpImaUrlBack = null;
        } else {
          _tmpImaUrlBack = _cursor.getString(_cursorIndexOfImaUrlBack);
        }
        _result.setImaUrlBack(_tmpImaUrlBack);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpIdNumber;
        if (_cursor.isNull(_cursorIndexOfIdNumber)) {
          _tmpIdNumber = null;
        } else {
          _tmpIdNumber = _cursor.getString(_cursorIndexOfIdNumber);
        }
        _result.setIdNumber(_tmpIdNumber);
        final int _tmpFaceStatus;
        _tmpFaceStatus = _cursor.getInt(_cursorIndexOfFaceStatus);
        _result.setFaceStatus(_tmpFaceStatus);
        final int _tmpBackStatus;
        _tmpBackStatus = _cursor.getInt(_cursorIndexOfBackStatus);
        _result.setBackStatus(_tmpBackStatus);
        final int _tmpConfidence;
        _tmpConfidence = _cursor.getInt(_cursorIndexOfConfidence);
        _result.setConfidence(_tmpConfidence);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpFaceCount;
        _tmpFaceCount = _cursor.getInt(_cursorIndexOfFaceCount);
        _result.setFaceCount(_tmpFaceCount);
        final int _tmpBackCount;
        _tmpBackCount = _cursor.getInt(_cursorIndexOfBackCount);
        _result.setBackCount(_tmpBackCount);
        final int _tmpOcrFlag;
        _tmpOcrFlag = _cursor.getInt(_cursorIndexOfOcrFlag);
        _result.setOcrFlag(_tmpOcrFlag);
        final int _tmpVerifyFlag;
        _tmpVerifyFlag = _cursor.getInt(_cursorIndexOfVerifyFlag);
        _result.setVerifyFlag(_tmpVerifyFlag);
      } else {
        // No match gives null rather than an empty entity, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insert(final ScanRecordEntity... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList runs the insert once per record in array order and collects each
      // new row id in that order, so entry i of the result belongs to records[i].
      List<Long> _result = __insertionAdapterOfScanRecordEntity.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      // The list is returned only after the transaction is marked successful. A throwing insert
      // skips both steps, so the finally block rolls back the whole batch.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
