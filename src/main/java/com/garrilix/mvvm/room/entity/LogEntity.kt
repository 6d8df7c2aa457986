/*
 * Defines the Room table log, one row per log record with its time, type, level and enabled and
 * synced flags.
 */
package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 日志信息
 */
@Entity(tableName = "log")
class LogEntity{
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0//id
    var timestamp:Long = 0//日志记录时间
    var type:String  = ""//日志分类
    var enabled:Boolean = false//是否启用
    var level:Int = 0//日志级别
    /**
     * Defaults to false, so a new row counts as not yet synced.
     */
    var synced:Boolean = false//是否已同步
}
