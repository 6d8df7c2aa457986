package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 自定义提醒
 * @property id Int
 * @property title String
 * @property alertTime String
 * @property convertSecond Long
 * @property alertSwitch Int
 * @property repeatDays String
 * @property repeatDayNumbers String
 * @property eventId Long
 */
@Entity(tableName = "customAlert")
data class CustomAlertEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,//id
    var title: String = "",//名称
    var alertTime: String = "",//提醒时间
    var convertSecond: Long = 0,//转换毫秒
    var alertSwitch: Int = 0,//提醒开关
    var repeatDays: String = "永不",//重复星期
    var repeatDayNumbers: String = "",//重复星期
    var eventId: Long = -1,//事务id
):Serializable {
    // Room 使用主构造函数，忽略无参构造
    @Ignore
    constructor() : this(0)
}
