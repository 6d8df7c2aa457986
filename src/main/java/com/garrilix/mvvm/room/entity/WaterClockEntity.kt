/*
 * Defines the Room table water_clock; each row holds a timestamp plus type, time and label
 * strings.
 */
package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "water_clock")
class WaterClockEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var timestamp: Long = 0
    var type: String = ""
    var time: String = ""
    var label: String = ""
}
