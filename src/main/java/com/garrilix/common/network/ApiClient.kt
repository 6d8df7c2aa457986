package com.garrilix.common.network

import androidx.lifecycle.ViewModel

/**
 * The app's one client for ViewModels. Each form hands out the request group of a screen kind,
 * one per ViewModel: made on first use and closed, cancelling its calls, when the ViewModel is
 * cleared. The forms of one group return the same instance.
 */
object ApiClient {

    private fun <T : ApiRequest> group(owner: ViewModel, key: String, make: () -> T): T =
        owner.getCloseable(key) ?: make().also { owner.addCloseable(key, it) }

    @JvmStatic
    fun request(owner: ViewModel): AnswerRequest = group(owner, "ApiClient.answer") { AnswerRequest() }

    @JvmStatic
    fun api(owner: ViewModel): AnswerRequest = request(owner)

    @JvmStatic
    fun from(owner: ViewModel): RedRainRequest = group(owner, "ApiClient.redRain") { RedRainRequest() }

    @JvmStatic
    fun getApi(owner: ViewModel): RedRainRequest = from(owner)

    @JvmStatic
    fun create(owner: ViewModel): ScanToolRequest = group(owner, "ApiClient.scanTool") { ScanToolRequest() }

    @JvmStatic
    fun requestManager(owner: ViewModel): ScanToolRequest = create(owner)

    @JvmStatic
    fun getInstance(owner: ViewModel): ToolScanRequest = group(owner, "ApiClient.toolScan") { ToolScanRequest() }

    @JvmStatic
    fun of(owner: ViewModel): HomeRequest = group(owner, "ApiClient.home") { HomeRequest() }

    @JvmStatic
    fun get(owner: ViewModel): HomeRequest = of(owner)
}
