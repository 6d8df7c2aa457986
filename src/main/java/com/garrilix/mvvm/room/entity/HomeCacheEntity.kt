/*
 * Keeps a cached string payload in the Room table home_cache, with the time the entry was created.
 */
package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "home_cache")
class HomeCacheEntity {
    constructor(){}
    /**
     * Room ignores this constructor and builds rows through the empty one; this one sets timestamp
     * to the current epoch milliseconds.
     */
    @Ignore
    constructor(data: String) {
        this.timestamp = System.currentTimeMillis()
        this.data = data
    }

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var data: String = ""
    var timestamp: Long = 0L
}
