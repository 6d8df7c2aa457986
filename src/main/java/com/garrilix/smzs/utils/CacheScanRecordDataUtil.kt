/*
 * Reads and writes scan-record rows through the DAO from DatabaseManager, launching each database
 * call in a GlobalScope coroutine instead of running it on the caller's thread. Neither method
 * waits for its coroutine, and any exception inside a coroutine is only printed, never passed back
 * to the caller.
 */
package com.garrilix.smzs.utils

import com.garrilix.mvvm.room.entity.ScanRecordEntity
import com.garrilix.mvvm.room.manager.DatabaseManager

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.util.LogUtils

/**
 * 存储扫描识别记录相关的工具类
 */
object CacheScanRecordDataUtil {

    @JvmStatic
    fun getScanRecordData(): List<ScanRecordEntity> {
        // Starts as an empty list; the coroutine below replaces it with the result of the DAO's
        // getAll.
        var allResult : List<ScanRecordEntity> = listOf()
        //协程中执行耗时的操作，获取所有的数据
        GlobalScope.launch {
            try {
                allResult = DatabaseManager.getDatabase().scanRecordDao().getAll()
                LogUtils.debugInfo("CacheScanRecordDataUtil","---->getScanRecordData() allResult.size=" + allResult.size)
                // On an empty table, get(0) throws IndexOutOfBoundsException, which the catch
                // below only prints.
                LogUtils.debugInfo("CacheScanRecordDataUtil","---->getScanRecordData() allResult.get(0)=" + allResult.get(0).toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUtils.debugInfo("CacheScanRecordDataUtil","---->getScanRecordData() return allResult.size=" + allResult.size)
        return allResult
    }

    /**
     * 保存扫描识别记录
     */
    @JvmStatic
    fun saveScanRecordData(type: Int, //模板ID（后台模板ID）
                           mUserId: String, //用户ID
                           imaUrlFace: String, //身份证正面或验证码图片URL
                           imaUrlBack: String, //身份证反面图片URL
                           rectTop: Int, //验证码和身份证正面区域
                           rectLeft: Int,
                           rectBottom: Int,
                           rectRight: Int,
                           rectTopBack: Int, //身份证背面区域
                           rectLeftBack: Int,
                           rectBottomBack: Int,
                           rectRightBack: Int) {

        //协程中执行耗时的操作
        GlobalScope.launch {
            try {
                // The arguments reach the ScanRecordEntity constructor by position, so their order
                // here must match its parameter order; swapping two of the Int rectangle values
                // would still compile.
                DatabaseManager.getDatabase().scanRecordDao()
                    .insert(ScanRecordEntity(type, //模板ID（后台模板ID）
                        mUserId, //用户ID
                        imaUrlFace, //身份证正面或验证码图片URL
                        imaUrlBack, //身份证反面图片URL
                        rectTop, //验证码和身份证正面区域
                        rectLeft,
                        rectBottom,
                        rectRight,
                        rectTopBack, //身份证背面区域
                        rectLeftBack,
                        rectBottomBack,
                        rectRightBack))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
