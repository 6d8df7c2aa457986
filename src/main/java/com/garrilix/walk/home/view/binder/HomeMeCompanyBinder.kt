package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeMeCompany
import com.garrilix.walk.R

/**
 * "我的"页公司信息行
 */
class HomeMeCompanyBinder : HomeEntryBinder<HomeMeCompany>(R.string.walk_row_company)
