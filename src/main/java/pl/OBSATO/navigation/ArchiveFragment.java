/*
 * Builds a screen with four icon tabs over a ViewPager, where each page is a WebFragment showing
 * one section of archive.html. Two listeners keep the tab host and pager in step:
 * ArchiveTabListener moves the pager when a tab is tapped, and ArchivePageChangeListener moves the
 * tab highlight when the pager is swiped. Both match by index, so the tab order, the pages list
 * and getCount must agree.
 */
package pl.OBSATO.navigation;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;

import java.util.ArrayList;
import java.util.List;

import app.webview.WebFragment;
import pl.OBSATO.B5;
import pl.OBSATO.R;

public class ArchiveFragment extends Fragment {
    /**
     * Filled in onCreateView and read only through the adapter's getItem; index i holds the page
     * for tab i.
     */
    private List<Fragment> pages;
    public ArchiveFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventsFragment and TabsFragment inflate this same layout, which holds a materialTabHost
        // and a pager. It is not attached to container here because the fragment manager attaches
        // the returned view.
        View rootView = inflater.inflate(R.layout.fragment_with_tabs_to_fragment, container, false);

        MaterialTabHost materialTabHost = rootView.findViewById(R.id.materialTabHost);
        ViewPager pager = rootView.findViewById(R.id.pager);

        // init view pager
        ArchivePagerAdapter adapter = new ArchivePagerAdapter(getChildFragmentManager());
        // The pages are nested inside this fragment, so they go through the child fragment
        // manager. The adapter reads pages lazily, by position.
        pager.setAdapter(adapter);
        // Swipes are sent to the tab host here; taps go the other way through ArchiveTabListener
        // below.
        pager.setOnPageChangeListener(new ArchivePageChangeListener(this, materialTabHost));

        // add the tabs
        ArchiveTabListener tabListener = new ArchiveTabListener(this, pager);
        // Tab 0 has the trophy icon and pairs with pages index 0, plain archive.html. Each tab
        // icon is a white 24 dp FontAwesome glyph.
        MaterialTab tab = materialTabHost.newTab();
        Drawable trophyIcon = new IconicsDrawable(getActivity())
                .icon(FontAwesome.Icon.faw_trophy)
                .color(Color.WHITE)
                .sizeDp(24);
        tab.setIcon(trophyIcon);
        tab.setTabListener(tabListener);
        materialTabHost.addTab(tab);

        // Tab 1, calendar icon, pairs with archive.html?league.
        tab = materialTabHost.newTab();
        Drawable calendarIcon = new IconicsDrawable(getActivity())
                .icon(FontAwesome.Icon.faw_calendar)
                .color(Color.WHITE)
                .sizeDp(24);
        tab.setIcon(calendarIcon);
        tab.setTabListener(tabListener);
        materialTabHost.addTab(tab);


        // Tab 2, handshake icon, pairs with archive.html?sparring.
        tab = materialTabHost.newTab();
        Drawable handshakeIcon = new IconicsDrawable(getActivity())
                .icon(FontAwesome.Icon.faw_handshake_o)
                .color(Color.WHITE)
                .sizeDp(24);
        tab.setIcon(handshakeIcon);
        tab.setTabListener(tabListener);
        materialTabHost.addTab(tab);

        // Tab 3, film icon, pairs with archive.html?video.
        tab = materialTabHost.newTab();
        Drawable filmIcon = new IconicsDrawable(getActivity())
                .icon(FontAwesome.Icon.faw_film)
                .color(Color.WHITE)
                .sizeDp(24);
        tab.setIcon(filmIcon);
        tab.setTabListener(tabListener);
        materialTabHost.addTab(tab);

        // re-layout the tab host on every global layout pass
        materialTabHost.getViewTreeObserver().addOnGlobalLayoutListener(new ArchiveLayoutListener(this, materialTabHost));

        // Each time the view is built, a new list of four WebFragments replaces the old one. The
        // query after archive.html picks the section, and the first page has none.
        this.pages = new ArrayList<>();
        this.pages.add(new WebFragment(getActivity()).setUrl(B5.buildUrl("archive.html")));
        this.pages.add(new WebFragment(getActivity()).setUrl(B5.buildUrl("archive.html?league")));
        this.pages.add(new WebFragment(getActivity()).setUrl(B5.buildUrl("archive.html?sparring")));
        this.pages.add(new WebFragment(getActivity()).setUrl(B5.buildUrl("archive.html?video")));

        return rootView;
    }

    /**
     * Maps pager positions straight onto the pages list.
     */
    private class ArchivePagerAdapter extends FragmentPagerAdapter {
        public ArchivePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager supplies a position from 0 to 3, so pages must already hold four entries
            // when the pager first asks for one.
            return pages.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 4 to match the four tabs and four pages; adding a section means changing
            // all three together.
            return 4;
        }
    }
}
