package customers.ixnerio.com.core.Views.Interfaces;

/**
 * Reports a tapped row in a string list, giving its position and text.
 */
public interface ArrayStringInterface {

    // onItemClick {
    //      - position item
    //      - item string
    // }
    void onItemClick(int pos, String option);
}
