package unnamed;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Child view clicks of a list item.
 */
public interface RecyclerItemClickListener extends OnItemChildClickListener {
}
