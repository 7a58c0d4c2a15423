package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for MaterialTabs' tab (the library is not served by any registry): an icon over an
 * underline that shows the host's accent colour while the tab is selected. A tap selects it.
 */
public class MaterialTab {
    final LinearLayout view;
    final ImageView icon;
    final View underline;
    MaterialTabListener listener;
    int position;

    /**
     * This stub's tab can only show an icon, unlike MaterialTabs, whose tab can also show text
     * through setText.
     */
    MaterialTab(MaterialTabHost host) {
        Context context = host.getContext();
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        underline = new View(context);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        view.addView(underline, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.round(3 * context.getResources().getDisplayMetrics().density)));
        view.setOnClickListener(v -> host.select(this, true));
    }

    public MaterialTab setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener tabListener) {
        listener = tabListener;
        return this;
    }

    /** The tab's index in its host. */
    public int getPosition() {
        return position;
    }
}
