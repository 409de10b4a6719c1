package kotlinx.coroutines;

import kotlin.Result;

public abstract class y_2 {
   public static final w_2 a(r1_2 parent) {
      return new x_2(parent);
   }

   public static w_2 b(r1_2 parent, int mask, Object marker) {
      // Bit 0 of the mask means parent was left out, so null is used.
      if ((mask & 1) != 0) {
         parent = null;
      }

      return a(parent);
   }

   // Completes with the value, or with the failure held in the result.
   public static final boolean c(w_2 handle, Object result) {
      Throwable ex = Result.exceptionOrNull_impl(result);
      return ex == null ? handle.g0(result) : handle.O(ex);
   }
}
