/*
 * Wraps the endpoints of the scan tools: the tool user, settings, welfare, text scan and
 * correction, and the recognition records with their car-detect result. Each method hands post a
 * relative path, the reply class, the callback and named string parameters. Only requestRecord
 * reaches a path through another method, requestUpdateRecord; every other method calls post
 * itself.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.aiznsm.RecognitionRecordBean
import com.garrilix.common.bean.aiznsm.ToolAISMUserBean
import com.garrilix.common.bean.smzs.SettingBean
import com.garrilix.common.bean.smzs.TakeWelfareBean
import com.garrilix.common.model.scan.ScanResult
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanResult
import unnamed.ApiRequestManager.ResultCallback

/**
 * Requests of the AI scan tools' user, settings, welfare and records: ApiClient.create and
 * ApiClient.requestManager.
 */
class ScanToolRequest internal constructor() : ApiRequest() {

    /** The signed-in tool user. */
    fun request(callback: ResultCallback<in ToolAISMUserBean>) =
        post("tool/user", ToolAISMUserBean::class.java, callback)

    /**
     * getSetting and getTakeWelfare send no parameters; the user is left to whatever post adds on
     * its own.
     */
    fun getSetting(callback: ResultCallback<in SettingBean>) =
        post("tool/setting", SettingBean::class.java, callback)

    fun getTakeWelfare(callback: ResultCallback<in TakeWelfareBean>) =
        post("tool/welfare", TakeWelfareBean::class.java, callback)

    /**
     * The scan reply is read as ScanResult, while correction below is read as ToolScanResult, so
     * the two need different handlers.
     */
    fun requestToolTextScan(text: String, aiType: String, typeName: String, callback: ResultCallback<in ScanResult>) =
        post("tool/text/scan", ScanResult::class.java, callback, "text" to text, "ai_type" to aiType, "type_name" to typeName)

    fun requestToolTextCorrection(text: String, aiType: String, callback: ResultCallback<in ToolScanResult>) =
        post("tool/text/correction", ToolScanResult::class.java, callback, "text" to text, "ai_type" to aiType)

    /** state "0" saves the record, "1" deletes it. */
    fun requestUpdateRecord(recordId: String, state: String, callback: ResultCallback<in Any>) =
        post("tool/record/update", Any::class.java, callback, "record_id" to recordId, "state" to state)

    /**
     * Another name for requestUpdateRecord; the state values "0" and "1" mean the same here.
     */
    fun requestRecord(recordId: String, state: String, callback: ResultCallback<in Any>) =
        requestUpdateRecord(recordId, state, callback)

    /**
     * page is a string, so a caller passes page 2 as "2".
     */
    fun getRecognitionRecord(page: String, callback: ResultCallback<in RecognitionRecordBean>) =
        post("tool/record/list", RecognitionRecordBean::class.java, callback, "page" to page)

    /**
     * Goes to its own tool/record/delete path with id and type, unlike a state "1" update, which
     * goes through tool/record/update with record_id.
     */
    fun deleteRecognitionRecord(id: String, type: String, callback: ResultCallback<in Any>) =
        post("tool/record/delete", Any::class.java, callback, "id" to id, "type" to type)

    /**
     * The reply is read straight into the nested Result class, the same type that
     * ToolScanRequest.carScan returns for a new car scan.
     */
    fun queryCarDetect(recordId: String, callback: ResultCallback<in ToolCarScanResultModel.Result>) =
        post("tool/car/detect", ToolCarScanResultModel.Result::class.java, callback, "record_id" to recordId)
}
