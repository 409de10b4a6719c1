/*
 * Plain holder of one banner's labels, source and OptionAction, with public fields read and
 * written directly; the boxed sourceId and order stay null until assigned.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Home.Banner;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;

public class BannerOption {
    public String bannerId;
    public String titleLabel;
    public String buttonText;
    public String source;
    public Integer sourceId;
    public String userLabel;
    public OptionAction action;
    public Integer order;
}
