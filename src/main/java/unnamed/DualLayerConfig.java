/*
 * Holds two nullable SizeInfo values and two nullable CropSpec values, labelled A and B, in final
 * fields set once by the constructor.
 */
package unnamed;

import androidx.annotation.Nullable;

public class DualLayerConfig {
    @Nullable public final SizeInfo sizeA;
    @Nullable public final SizeInfo sizeB;
    @Nullable public final CropSpec specA;
    @Nullable public final CropSpec specB;

    public DualLayerConfig(@Nullable SizeInfo sizeA, @Nullable SizeInfo sizeB,
                           @Nullable CropSpec specA, @Nullable CropSpec specB) {
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.specA = specA;
        this.specB = specB;
    }
}
