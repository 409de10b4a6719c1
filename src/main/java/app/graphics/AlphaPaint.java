/*
 * A Paint that can preset flags and a Porter-Duff transfer mode from its constructors, whose alpha
 * setter bounds the value with NumberUtils.clamp, and whose locale setter leaves the paint's
 * locales as they are.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.util.NumberUtils;

public class AlphaPaint extends Paint {
   public AlphaPaint() {
   }

   public AlphaPaint(int flags) {
      super(flags);
   }

   public AlphaPaint(PorterDuff.Mode m) {
      this.setXfermode(new PorterDuffXfermode(m));
   }

   public AlphaPaint(int flags, PorterDuff.Mode m) {
      super(flags);
      this.setXfermode(new PorterDuffXfermode(m));
   }

   @Override
   public void setAlpha(int a) {
      if (Build.VERSION.SDK_INT < 30) {
         // Older versions: write the alpha into the color's top byte.
         int color = this.getColor();
         // Below API 30 the bounded alpha is shifted into the top byte and the color's low 24 bits
         // are kept, so color 0x80336699 with a = 255 becomes 0xFF336699.
         this.setColor(NumberUtils.clamp(a, 0, 255) << 24 | color & 16777215);
      } else {
         super.setAlpha(NumberUtils.clamp(a, 0, 255));
      }

   }

   @Override
   public void setTextLocales(LocaleList locales) {
   }
}
