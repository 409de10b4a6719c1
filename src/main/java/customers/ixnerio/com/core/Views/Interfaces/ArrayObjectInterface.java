/*
 * Callback for a list item click, giving its position and the PoliciesResponse.List entry, not
 * java.util.List.
 */
package customers.ixnerio.com.core.Views.Interfaces;

import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List;

public interface ArrayObjectInterface {

    // onItemClick {
    //      - position item
    //      - item object
    // }
    void onItemClick(int pos, List option);
}
