/*
 * A handler that calls h on its x0_2 handle from both invoke and v, ignoring the cause.
 */
package kotlinx.coroutines;

import kotlin.Unit;

public final class z0_2 extends x1_2 {
   private final x0_2 e;

   public z0_2(x0_2 handle) {
      this.e = handle;
   }

   @Override
   public Object invoke(Object cause) {
      this.v((Throwable)cause);
      return Unit.a;
   }

   @Override
   public void v(Throwable cause) {
      this.e.h();
   }
}
