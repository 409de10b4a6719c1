/*
 * One callback with the index of the tab that was picked.
 */
package listeners;

/**
 * Told the index of the bottom menu tab that was picked.
 */
public interface MenuTabListener {

    void onTabSelected(int tab);
}
