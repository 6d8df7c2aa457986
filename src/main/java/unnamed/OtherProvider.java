package unnamed;

/**
 * What ProviderFactory hands out for an alias; OtherProviderImpl is the implementation.
 */
public interface OtherProvider {
}
