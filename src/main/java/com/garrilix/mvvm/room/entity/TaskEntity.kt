/*
 * Defines the Room table task, one row per task with status, creation time, tags, sort order,
 * title and description.
 */
package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import unnamed.ListConverter

/**
 * 任务信息
 */
@Entity(tableName = "task")
class TaskEntity{
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0//id
    var status:Int = 0
    var createdAt:Long = 0//任务创建时间
    /**
     * Room has no column type for a List, so ListConverter turns tags into a storable value and
     * back again.
     */
    @TypeConverters(ListConverter::class)
    var tags:List<Any> = arrayListOf()
    var sortOrder:Int = 0//排序顺序
    var title:String  = ""//任务标题
    var description:String = ""// 任务描述
}
