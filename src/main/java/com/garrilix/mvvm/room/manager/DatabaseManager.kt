/*
 * Holds the one app-wide ScanRecordDatabase: init builds it at startup and getDatabase returns
 * that same instance.
 */
package com.garrilix.mvvm.room.manager

import android.content.Context
import androidx.room.Room
import com.garrilix.mvvm.room.database.ScanRecordDatabase

/**
 * 数据库管理：应用启动时 init，之后各处通过 getDatabase() 取同一个实例
 */
object DatabaseManager {
    private const val DB_NAME = "scan_record.db"

    /**
     * Calling getDatabase before init throws UninitializedPropertyAccessException; calling init
     * again replaces the instance.
     */
    private lateinit var database: ScanRecordDatabase

    @JvmStatic
    fun init(context: Context) {
        // Uses the application context, so the database holds no activity.
        database = Room.databaseBuilder(context.applicationContext, ScanRecordDatabase::class.java, DB_NAME).build()
    }

    @JvmStatic
    fun getDatabase(): ScanRecordDatabase = database
}
