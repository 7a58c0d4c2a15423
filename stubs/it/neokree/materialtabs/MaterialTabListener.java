package it.neokree.materialtabs;

/**
 * Stand-in for MaterialTabs' tab listener (the library is not served by any registry).
 */
public interface MaterialTabListener {
    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
