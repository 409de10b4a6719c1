/*
 * A singleton context element that is its own key, so context.get(x2_2.a) finds it. fold, get,
 * minusKey and plus defer to the interface's default implementations. It holds no state, and w2_2
 * adds it to a context as a marker.
 */
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

final class x2_2 implements CoroutineContext.Element, CoroutineContext.Key {
   public static final x2_2 a = new x2_2();

   private x2_2() {
   }

   @Override
   public Object fold(Object initial, Function2 operation) {
      return CoroutineContext.Element.DefaultImpls.a(this, initial, operation);
   }

   @Override
   public CoroutineContext.Element get(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.b(this, key);
   }

   @Override
   public CoroutineContext.Key getKey() {
      return this;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.c(this, key);
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.DefaultImpls.d(this, context);
   }
}
