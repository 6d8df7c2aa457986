package unnamed;

/**
 * The size of one layer of a DualLayerConfig.
 */
public class SizeInfo {
}
