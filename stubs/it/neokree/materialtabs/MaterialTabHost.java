package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MaterialTabs' tab strip (the library is not served by any registry): a row of
 * equally wide icon tabs on the primary colour; the selected one is underlined in the accent
 * colour. The first tab added starts selected. A tap or setSelectedNavigationItem selects a tab:
 * the previous one gets onTabUnselected, the new one onTabSelected; tapping the selected tab
 * gives onTabReselected, and setSelectedNavigationItem on it does nothing.
 */
public class MaterialTabHost extends LinearLayout {
    private final List<MaterialTab> tabs = new ArrayList<>();
    private MaterialTab selected;
    private int accentColor = Color.WHITE;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        // The custom XML attributes in attrs, such as the primary and accent colours, are never
        // read in this stub, unlike MaterialTabs, which takes them from the layout.
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialTab newTab() {
        return new MaterialTab(this);
    }

    public void addTab(MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (selected == null)
            selected = tab;
        mark();
    }

    public void setSelectedNavigationItem(int position) {
        select(tabs.get(position), false);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        mark();
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    void select(MaterialTab tab, boolean tapped) {
        MaterialTab previous = selected;
        if (tab == previous) {
            if (tapped)
                tab.listener.onTabReselected(tab);
            return;
        }
        selected = tab;
        mark();
        previous.listener.onTabUnselected(previous);
        tab.listener.onTabSelected(tab);
    }

    private void mark() {
        for (MaterialTab tab : tabs)
            tab.underline.setBackgroundColor(tab == selected ? accentColor : Color.TRANSPARENT);
    }
}
