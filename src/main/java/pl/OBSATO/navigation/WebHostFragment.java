/*
 * Base fragment that shows one WebFragment inside fragment_with_web by placing it as a child
 * fragment in the rootWV container. ClubFragment and PlayerSearchFragment extend it and set page
 * through their own constructors before onCreateView runs.
 */
package pl.OBSATO.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.webview.WebFragment;
import pl.OBSATO.R;

public class WebHostFragment extends Fragment {
    /**
     * Set in onCreateView, so getRootLayout returns null before then.
     */
    RelativeLayout rootLayout;
    /**
     * null by default; with no page, the container stays empty.
     */
    WebFragment page = null;

    public WebHostFragment() {

    }

    public WebHostFragment(WebFragment page) {
        this.page = page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_with_web, container, false);
        // Any exception from the view lookups or the transaction is caught, and the inflated view
        // is returned either way.
        try {
            this.rootLayout = rootView.findViewById(R.id.root);
            LinearLayout pageContainer = this.rootLayout.findViewById(R.id.rootWV);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // With no page, ft.commit() still runs on an empty transaction.
            if (this.page != null) {
                // replace uses the container's id in the child fragment manager, so the page
                // becomes a child of this fragment.
                ft.replace(pageContainer.getId(), this.page);
            }
            ft.commit();
        } catch (Exception e) {
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved state is never passed up, so subclasses that call super.onCreate(savedInstanceState)
        // end here with null.
        super.onCreate(null);
    }

    protected RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Returns the page given at construction, or null if none was given.
     */
    public WebFragment getPage() {
        return this.page;
    }
}
