/*
 * Defines the Room table drug, one row per medicine with name, quantity, usage text and expiry
 * time.
 */
package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 用药记录
 */
@Entity(tableName = "drug")
class DrugEntity{
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0//id
    var name:String = ""//药物名称
    var quantity:Int = 0//药物数量
    var usage:String = ""//用药说明
    var expireTime:Long = 0//过期时间
}
