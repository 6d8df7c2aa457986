/*
 * Defines the Room table weight, one row per weight reading with its timestamp, category and
 * value.
 */
package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 体重记录
 */
@Entity(tableName = "weight")
class WeightEntity{
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0//id
    var timestamp:Long = 0//记录时间
    var type:String = ""//记录分类
    /**
     * This is an Int column, so a stored reading has no fractional part.
     */
    var value:Int = 0//体重数值
}
