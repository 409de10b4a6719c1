/*
 * Single-method callback that receives one untyped value through apply.
 */
package app.callback;

public interface ValueConsumer {
    void apply(Object input);
}
