package com.garrilix.smzs.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 扫描页宿主 Activity 的 ViewModel
 */
class ToolScanViewModel : BaseViewModel()
