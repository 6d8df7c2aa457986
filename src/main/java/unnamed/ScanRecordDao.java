/*
 * Declares the scan record operations: insert, update and delete each take any number of records,
 * and reads return every row or the row with a given id.
 */
package unnamed;

import com.garrilix.mvvm.room.entity.ScanRecordEntity;

import java.util.List;

/**
 * 扫描记录DAO
 */
public interface ScanRecordDao {
  List<Long> insert(ScanRecordEntity... records);

  void update(ScanRecordEntity... records);

  void delete(ScanRecordEntity... records);

  List<ScanRecordEntity> getAll();

  ScanRecordEntity getById(int id);
}
