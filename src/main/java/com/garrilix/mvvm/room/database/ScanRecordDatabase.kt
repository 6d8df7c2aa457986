/*
 * Room database holding scan records, with one DAO for them.
 */
package com.garrilix.mvvm.room.database

import androidx.room.RoomDatabase
import unnamed.ScanRecordDao

/**
 * 扫描记录数据库
 */
abstract class ScanRecordDatabase : RoomDatabase() {
    abstract fun scanRecordDao(): ScanRecordDao
}
