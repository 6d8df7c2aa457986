package com.garrilix.jxjb.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 登录页 ViewModel：微信和支付宝登录由页面的登录助手完成，这里没有状态
 */
class LoginViewModel : BaseViewModel()
