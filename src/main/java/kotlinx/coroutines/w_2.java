/*
 * A handle with two completion calls: g0 takes a value and O takes a Throwable.
 */
package kotlinx.coroutines;

public interface w_2 extends o0_2 {
   boolean g0(Object value);

   boolean O(Throwable cause);
}
