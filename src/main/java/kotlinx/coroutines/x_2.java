/*
 * Implements w_2 on JobSupport. The parent goes to w0, g0 passes the value to B0, O passes B0 the
 * Throwable wrapped in a b0_2, and l0 always returns true.
 */
package kotlinx.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

final class x_2 extends JobSupport implements w_2 {
   public x_2(r1_2 parent) {
      super(true);
      this.w0(parent);
   }

   @Override
   public boolean g0(Object value) {
      return this.B0(value);
   }

   @Override
   public boolean O(Throwable cause) {
      return this.B0(new b0_2(cause, false, 2, null));
   }

   @Override
   public Object h() {
      return this.f0();
   }

   @Override
   public boolean l0() {
      return true;
   }

   @Override
   public Object x(Continuation completion) {
      Object result = this.R(completion);
      IntrinsicsKt.e();
      return result;
   }
}
