package customers.ixnerio.com.core.Views.Interfaces;

import customers.ixnerio.com.core.util.OpcionMenu;

/**
 * Uses separate callbacks for a tap on an option row and a tap on its counter, each with the row
 * position.
 */
public interface OptionsInterface {

    // onOptionClick{
    //      - position item
    //      - OpcionMenu
    // }
    void onOptionClick(int pos, OpcionMenu option);

    // onCounterClick{
    //      - position item
    //      - OpcionMenu
    // }
    void onCounterClick(int pos,OpcionMenu option);
}
