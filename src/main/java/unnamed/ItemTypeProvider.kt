/*
 * List item exposing a settable itemType for BRVAH multi-type list adapters.
 */
package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 列表项类型，供多类型列表区分布局
 */
interface ItemTypeProvider : MultiItemEntity {
    override var itemType: Int
}
