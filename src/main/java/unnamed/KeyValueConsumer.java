/*
 * Callback that takes one key and an untyped value per call.
 */
package unnamed;

public interface KeyValueConsumer {

    
    void accept(String key, Object value);
}
