package com.garrilix.common.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Activity 基类
 */
open class BaseActivity : AppCompatActivity()
