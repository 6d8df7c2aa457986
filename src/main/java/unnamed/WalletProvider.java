package unnamed;

/**
 * What ProviderFactory hands out for an alias; WalletProviderImpl is the implementation.
 */
public interface WalletProvider {
}
