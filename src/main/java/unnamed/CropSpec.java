package unnamed;

/**
 * How one layer of a DualLayerConfig is cropped.
 */
public class CropSpec {
}
