/*
 * Groups a list of MenuOption items with icon data and an optional footer with its own
 * OptionAction; all fields are public and assigned directly.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Home.Menu;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;

import java.util.ArrayList;

public class MenuGroup {
    public OptionAction footerAction;
    public ArrayList<MenuOption> optionsList;
    public String groupId;
    public String iconText;
    public String iconString;
    public Integer order;

    public String footerString;
    public Boolean hasFooter;
    public String footerIcon;
    /**
     * Starts at -1 rather than Java's default 0 until a caller assigns it.
     */
    public int backgroundId = -1;
}
