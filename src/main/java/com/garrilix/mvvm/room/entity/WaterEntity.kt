package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 喝水记录
 */
@Entity(tableName = "water")
class WaterEntity{
    /**
     * An id of 0 lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0//id
    var date:Long = 0//记录日期
    var type:String= ""//喝水类型
    var timestamp:Long = 0//记录时间
    var amount:Int = 0//饮用量
    var unit:String= ""//饮用量单位
    var note:String = ""//记录备注，可选
    var color:String ="" // 记录颜色
    /**
     * The default of -1 stands apart from any real millisecond timestamp set here.
     */
    var deadline:Long = -1 // 记录截止时间
}
