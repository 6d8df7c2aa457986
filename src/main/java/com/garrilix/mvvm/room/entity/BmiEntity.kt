/*
 * Defines the Room table bmi, one row per BMI value with its record time and remark.
 */
package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * BMI记录
 */
@Entity(tableName = "bmi")
class BmiEntity{
    /**
     * When id is 0 on insert, Room assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0//id
    var bmi:Float = 0f//bmi数值
    var timestamp:Long = 0//记录时间
    var remark:String = ""//备注
}
