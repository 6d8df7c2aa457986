package com.garrilix.walk.home.model

/**
 * 首页默认数据（无请求）
 */
class DefaultHomeModel
