package unnamed

import androidx.annotation.StringRes

/**
 * 小游戏配置：名称（请求与上报用）与标题
 */
class Config(val name: String, @StringRes val titleRes: Int)
