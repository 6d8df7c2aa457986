package com.garrilix.walk.home.model

import unnamed.DataCallback

/**
 * 首页计时；本身不发请求，只随页面暂停与销毁
 */
class SpeedTimerModel(callback: DataCallback<*>) : HomeApiModel(callback)
