/*
 * Wraps the scan endpoints for camera images, car photos and voice. Each method posts a relative
 * path, the reply class and named string parameters. Images and recordings are named by a path;
 * the methods send that path as a parameter and do not upload files themselves.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import unnamed.ApiRequestManager.ResultCallback

/** Requests of the camera, voice and text scans: ApiClient.getInstance. */
class ToolScanRequest internal constructor() : ApiRequest() {

    /** The scan types offered on the text scan page. */
    fun request(callback: ResultCallback<in ToolScanMainModel.Result>) =
        post("scan/types", ToolScanMainModel.Result::class.java, callback)

    /**
     * imageScan and carScan send the same three parameters and differ only in their path and reply
     * class.
     */
    fun imageScan(fileName: String, path: String, type: String, callback: ResultCallback<in ToolScanResultModel>) =
        post("scan/image", ToolScanResultModel::class.java, callback, "file_name" to fileName, "path" to path, "type" to type)

    fun carScan(fileName: String, path: String, type: String, callback: ResultCallback<in ToolCarScanResultModel.Result>) =
        post("scan/car", ToolCarScanResultModel.Result::class.java, callback, "file_name" to fileName, "path" to path, "type" to type)

    /**
     * scanVoice and voiceScan both post to scan/voice; scanVoice sends text and reads a
     * BaseRequestModel, voiceScan sends path and reads a ToolScanResultModel.
     */
    fun scanVoice(text: String, aiType: String, callback: ResultCallback<in BaseRequestModel>) =
        post("scan/voice", BaseRequestModel::class.java, callback, "text" to text, "ai_type" to aiType)

    /** A recording uploaded to the storage, turned into text. */
    fun voiceScan(path: String, aiType: String, callback: ResultCallback<in ToolScanResultModel>) =
        post("scan/voice", ToolScanResultModel::class.java, callback, "path" to path, "ai_type" to aiType)
}
