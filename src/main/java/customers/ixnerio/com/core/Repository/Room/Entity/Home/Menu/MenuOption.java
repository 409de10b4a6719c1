package customers.ixnerio.com.core.Repository.Room.Entity.Home.Menu;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;

public class MenuOption {
    public String optionId;
    public String iconText;
    public String iconString;
    public OptionAction action;
    public Integer order;

    public String counterString;
    /**
     * Primitive, so it is 0 when never assigned.
     */
    public int iconImage;
    public String iconDescription;
    /**
     * Null when unset, and unboxing it in a condition throws NullPointerException.
     */
    public Boolean requireAuth;
}
