package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeBannerInfo
import com.garrilix.walk.R

/**
 * "我的"页横幅
 */
class HomeBannerBinder : HomeEntryBinder<HomeBannerInfo>(R.string.walk_row_banner)
