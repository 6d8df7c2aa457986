package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeImageAdTask
import com.garrilix.walk.R

/**
 * "我的"页图片广告位
 */
class HomeImageAdBinder : HomeEntryBinder<HomeImageAdTask>(R.string.walk_row_image_ad)
