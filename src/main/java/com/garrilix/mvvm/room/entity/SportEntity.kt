/*
 * Defines the Room table sport, one row per exercise session with start time, duration, type, step
 * count, name and remark.
 */
package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 锻炼信息
 */
@Entity(tableName = "sport")
class SportEntity{
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0//id
    var startTime:Long = 0//开始时间
    var duration:Long = 0//持续时间
    var sportType:String  = ""
    var steps:Int = 0//步数
    var name:String  = ""//名称
    var remark:String  = ""//备注
}
