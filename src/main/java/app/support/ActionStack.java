package app.support;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class ActionStack {
   private final ArrayList items = new ArrayList();

   public ActionStack() {
   }

   // The stack is expected to stay empty; an item here ends in an exception.
   public final void dismissLast() {
      int last = CollectionsKt.getLastIndex(this.items);
      // Only a last index of zero or more reaches the throwing branch.
      if (-1 < last) {
         android.support.v4.media.a_2.a(this.items.get(last));
         throw null;
      }

   }
}
