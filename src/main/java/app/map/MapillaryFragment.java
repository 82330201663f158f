/*
 * Shows street-level imagery for one Poi inside a WebView. onViewCreated enables JavaScript and
 * DOM storage and wires the contribute button. It then rebuilds the Poi from a bundle nested in
 * the fragment arguments and starts a MapillaryLoader, which later fills the WebView or reveals
 * the empty view. Both the contribute button and the contribute menu item open the FAQ.
 */
package app.map;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.alratia.restaurantlocator.R;

import model.Poi;

import util.AppUtils;

public class MapillaryFragment extends Fragment {
    public static final int CONTRIBUTE_MENU_ITEM_ORDER = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so this fragment's onCreateOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_mapillary, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.contribute: {
                AppUtils.openFaq(requireContext());
                return true;
            }
            default: {
                // Items other than contribute fall through to the default handling and are not
                // consumed here.
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedState) {
        return inflater.inflate(R.layout.layout_fragment_mapillary, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        @SuppressLint({"SetJavaScriptEnabled"})
        WebView webView = view.findViewById(R.id.mapillaryWebView);
        WebSettings settings = webView.getSettings();
        // Set before the loader starts, so the HTML it later loads into this WebView runs with
        // scripts and DOM storage available.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        Button contributeButton = view.findViewById(R.id.mapillaryContributeButton);
        contributeButton.setOnClickListener(onContributeClick ->
                AppUtils.openFaq(requireContext()));

        // requireArguments throws when the fragment was created without arguments, so callers must
        // supply a bundle that holds the Poi bundle.
        Bundle args = requireArguments();
        Poi poi = Poi.fromBundle(args.getBundle(""));
        // The loader keeps this fragment, its root view and the WebView, and updates their
        // visibility when the background request finishes.
        new MapillaryLoader(this, poi, view, webView).execute();
    }
}
