package customers.ixnerio.com.core.Views.Interfaces;

import customers.ixnerio.com.core.util.CustomCheckBox;

/**
 * Reports a check box tap, giving the item position and the box itself.
 */
public interface CheckBoxInterface {

    // onCheckClick {
    //      - position item
    //      - custom check box
    // }
    void onCheckClick(int position, CustomCheckBox item);
}
