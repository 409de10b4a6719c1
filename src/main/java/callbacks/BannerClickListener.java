/*
 * It has a single abstract method, so a lambda or a method reference can implement it.
 */
package callbacks;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.Banner.BannerOption;

/**
 * Told the position and the banner that was tapped in the home banner pager.
 */
public interface BannerClickListener {

    void onBannerClick(int position, BannerOption banner);
}
