package unnamed;

/**
 * The images an ActionHandler acts on.
 */
public class ImageBundle {
}
