/*
 * Pools Image objects through ObjectPool with a fixed capacity; releasing an item closes it and
 * discards any exception close throws.
 */
package unnamed;

import android.media.Image;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.KITKAT)
public class ImagePool extends ObjectPool<Image> {

  public ImagePool(int capacity) {
    super(capacity, Image.class);
  }

  @Override
  protected void releaseItem(@NonNull Image item, boolean finalizing) {
    try {
      item.close();
    } catch (Exception e) {
    }
  }
}
