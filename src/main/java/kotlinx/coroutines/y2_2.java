/*
 * An interface with one method that takes a segment and an index.
 */
package kotlinx.coroutines;

public interface y2_2 {
   void c(kotlinx.coroutines.internal.b0_2 segment, int index);
}
