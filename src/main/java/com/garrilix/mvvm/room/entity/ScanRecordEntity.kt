/*
 * Persists one scan submission in the Room table scan_record: a user id, front and back image
 * paths, and integer status, count and flag fields. Room builds rows through the empty constructor
 * and the property setters. The twelve-argument constructor copies each argument into the field of
 * the same name and stamps time itself. It never sets name or idNumber, so those stay empty until
 * assigned.
 */
package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "scan_record")
class ScanRecordEntity {
    constructor()
    @Ignore
    constructor(
        type: Int,
        mUserId: String,
        imaUrlFace: String,
        imaUrlBack: String,
        faceStatus: Int,
        backStatus: Int,
        confidence: Int,
        height: Int,
        faceCount: Int,
        backCount: Int,
        ocrFlag: Int,
        verifyFlag: Int
    ) {
        // time is taken when the object is built, not passed in by the caller.
        this.time = System.currentTimeMillis()
        this.type = type
        this.mUserId = mUserId
        this.imaUrlFace = imaUrlFace
        this.imaUrlBack = imaUrlBack
        this.faceStatus = faceStatus
        this.backStatus = backStatus
        this.confidence = confidence
        this.height = height
        this.faceCount = faceCount
        this.backCount = backCount
        this.ocrFlag = ocrFlag
        this.verifyFlag = verifyFlag
    }

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * These JvmName annotations make the Java accessors getUserId and setUserId instead of names
     * built from mUserId.
     */
    @get:JvmName("getUserId") @set:JvmName("setUserId")
    var mUserId: String = ""         //  用户id
    var time: Long = 0L             //  提交的时间

    var imaUrlFace: String = ""  //  人脸路径
    var imaUrlBack: String = ""  //  反面路径

    var name: String = ""           //  姓名
    var idNumber: String = ""    //  身份证号

    var type: Int = 0
    var faceStatus: Int = 0
    var backStatus: Int = 0
    var confidence: Int = 0
    var height: Int = 0
    var faceCount: Int = 0
    var backCount: Int = 0
    var ocrFlag: Int = 0
    var verifyFlag: Int = 0

    /**
     * Prints only the id, user, time, type and the two image paths; name, idNumber and the status
     * and count fields are left out.
     */
    override fun toString(): String {
        return "ScanRecordEntity(id=$id, mUserId='$mUserId', time=$time, type=$type, imaUrlFace='$imaUrlFace', imaUrlBack='$imaUrlBack')"
    }
}
