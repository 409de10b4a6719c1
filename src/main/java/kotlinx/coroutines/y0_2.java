/*
 * A handler whose g and invoke both call h on the stored x0_2 handle and ignore the cause.
 * toString shows DisposeOnCancel with the handle.
 */
package kotlinx.coroutines;

import kotlin.Unit;

final class y0_2 extends l_2 {
   private final x0_2 a;

   public y0_2(x0_2 handle) {
      this.a = handle;
   }

   @Override
   public void g(Throwable cause) {
      this.a.h();
   }

   @Override
   public Object invoke(Object cause) {
      this.g((Throwable)cause);
      return Unit.a;
   }

   @Override
   public String toString() {
      return "DisposeOnCancel[" + this.a + ']';
   }
}
