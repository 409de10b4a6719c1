/*
 * A p0_2 coroutine that holds a continuation built from the block by IntrinsicsKt.a, with itself
 * as receiver and completion. M0 passes that continuation to CancellableStarter.startCancellable.
 */
package kotlinx.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

final class z1_2 extends p0_2 {
   private final Continuation d;

   public z1_2(CoroutineContext parentContext, Function2 block) {
      super(parentContext, false);
      this.d = IntrinsicsKt.a(block, this, this);
   }

   @Override
   protected void M0() {
      app.coroutines.CancellableStarter.startCancellable(this.d, this);
   }
}
