/*
 * Serializable callback that receives the menu position selected by a swipe.
 */
package customers.ixnerio.com.home.Views.Interfaces;

import java.io.Serializable;

public interface OnMenuSwipeAction extends Serializable {
  
  void onMenuSwipe(int selectedPosition);

}
