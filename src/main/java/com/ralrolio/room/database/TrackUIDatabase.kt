/*
 * Room database at schema version 1 with TaskEntity as its only table, reached through the
 * generated taskDao implementation.
 */
package com.ralrolio.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.TaskDao
import com.garrilix.mvvm.room.entity.TaskEntity

@Database(entities = [TaskEntity::class], version = 1, exportSchema = false)
abstract class TrackUIDatabase : RoomDatabase() {

    private val lazyTaskDao by lazy { taskDao() }

    abstract fun taskDao(): TaskDao
}
