package unnamed

/**
 * 列表项类型，供多类型列表区分布局
 */
interface ItemTypeProvider {
    var itemType: Int
}
