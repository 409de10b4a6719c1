/*
 * Wraps a continuation. When the continuation's context has no CoroutineDispatcher interceptor,
 * the constructor passes the context through ThreadContextKt.c and a and stores the context and
 * the returned old value as a ThreadLocal pair through h1. On completion, c1 first hands any
 * stored pair back to ThreadContextKt.a and clears the slot, then resumes the wrapped continuation
 * with e0_2.a's result. After the resume it calls ThreadContextKt.a again, unless
 * CoroutineContextKt.g returned a w2_2 whose g1 returns false.
 */
package kotlinx.coroutines;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadContextKt;

public final class w2_2 extends kotlinx.coroutines.internal.a0_2 {
   private final ThreadLocal e;
   /**
    * Set by h1. It is volatile, so a write on one thread is seen when c1 reads it on another.
    */
   private volatile boolean threadLocalIsSet;

   public w2_2(CoroutineContext context, Continuation uCont) {
      // The x2_2 marker is added only when it is absent, so the context holds it at most once.
      super(context.get(x2_2.a) == null ? context.plus(x2_2.a) : context, uCont);
      this.e = new ThreadLocal();
      // Without a dispatcher the thread context is updated here and remembered for later restore.
      if (!(uCont.getContext().get(ContinuationInterceptor.o) instanceof CoroutineDispatcher)) {
         Object oldValue = ThreadContextKt.c(context, null);
         ThreadContextKt.a(context, oldValue);
         this.h1(context, oldValue);
      }

   }

   @Override
   protected void c1(Object state) {
      if (this.threadLocalIsSet) {
         Pair saved = (Pair)this.e.get();
         if (saved != null) {
            ThreadContextKt.a((CoroutineContext)saved.component1(), saved.component2());
         }

         this.e.remove();
      }

      Object result = e0_2.a(state, this.d);
      Continuation continuation = this.d;
      CoroutineContext context = continuation.getContext();
      Object oldValue = ThreadContextKt.c(context, null);
      w2_2 undispatched = oldValue != ThreadContextKt.a ? CoroutineContextKt.g(continuation, context, oldValue) : null;

      try {
         this.d.resumeWith(result);
         Unit unit = Unit.a;
      } finally {
         if (undispatched == null || undispatched.g1()) {
            ThreadContextKt.a(context, oldValue);
         }

      }

   }

   // Clears the saved value; returns false when one was saved but is already gone.
   public final boolean g1() {
      boolean result = this.threadLocalIsSet && this.e.get() == null;
      this.e.remove();
      return !result;
   }

   public final void h1(CoroutineContext context, Object oldValue) {
      this.threadLocalIsSet = true;
      this.e.set(TuplesKt.a(context, oldValue));
   }
}
