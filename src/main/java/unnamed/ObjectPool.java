package unnamed;

import androidx.annotation.NonNull;

import java.lang.reflect.Array;

/**
 * A pool of at most capacity items of one class. Subclasses say how an item is released, whether
 * the pool lets it go while running or while being finalized.
 */
public abstract class ObjectPool<T> {
    private final T[] items;

    @SuppressWarnings("unchecked")
    public ObjectPool(int capacity, @NonNull Class<T> itemClass) {
        this.items = (T[]) Array.newInstance(itemClass, capacity);
    }

    protected abstract void releaseItem(@NonNull T item, boolean finalizing);
}
