/*
 * Runs the app's main screen: a toolbar with address search and voice input, a navigation drawer,
 * a tabbed view pager, banner and interstitial ads, and dialogs for consent, hints, filters,
 * sharing and the changelog. The activity listens to the location controller for POI loading and
 * detail changes (registered in onResume, removed in onPause) and to the pro status for purchase
 * changes (registered in onStart, removed in onStop). The consentChecked and interstitialRequested
 * flags gate updateAdView, so ads load once per consent update and only in the free state. A
 * running geocoding search is saved in onSaveInstanceState, restarted in onCreate and cancelled in
 * onDestroy.
 */
package de.alratia.osmlocator.base.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.car.app.a_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.oa_2;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzl;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;

import de.alratia.restaurantlocator.R;

import androidx.appcompat.app.ActionBar;
import compat.ViewRunnable;

import ui.SearchButtonClickListener;
import ui.SearchEditorActionListener;
import ui.SearchMenuItemListener;
import ui.SearchTextWatcher;
import ui.InterstitialLoadCallback;
import ui.PlacesAutocompleteAdapter;
import ui.MapLocationListener;
import ui.ActivityPagerAdapter;
import ui.BaseActivity;
import ui.TaskCancelListener;
import ui.DisclaimerActivity;

import pro.ProStatus;
import pro.ProStatusListener;

import java.util.ArrayList;
import java.util.List;

import snackbar.SnackbarActionListener;
import snackbar.Snackbar;

import ads.AdView;
import ads.AdRequestHolder;

import adrequests.AdRequestBuilder;

import adconfig.AdManager;

import config.AppConfig;

import consent.ConsentInfoFailureListener;
import consent.ConsentInfoUpdateListener;
import consent.ConsentListener;
import consent.ConsentManager;

import consentrequest.ConsentRequestParams;

import changelog.ChangelogHelper;

import actions.ActionClickHandler;

import geocoding.GeocodingListener;
import geocoding.GeocodingTask;

import app.mapui.ConsentClickListener;
import app.mapui.SelectAllChoiceListener;
import app.mapui.FilterSaveListener;
import app.mapui.DismissListener;

import listeners.DialogClickListener;

import app.map.PoiMapFragment;

import helpers.Tasks;

import interstitial.InterstitialAd;

import location.LocationController;
import location.PoiDataListener;

import util.AppUtils;

import model.PurchaseState;
import model.ServerEvent;
import model.FetchStatus;
import model.LocationMode;
import model.ChangeKind;
import de.alratia.osmlocator.base.structs.AddressLocation;
import model.Poi;

/**
 * Main activity of the app.
 *
 */
public class AppMainActivity extends BaseActivity implements GeocodingListener, PoiDataListener, ProStatusListener, ConsentListener {

    /**
     * Set in onCreate and opened from the home button in onOptionsItemSelected.
     */
    public DrawerLayout drawerLayout;
    /**
     * Null until onCreateOptionsMenu inflates the menu, so updateSearchItemVisibility must check
     * it first.
     */
    public MenuItem searchMenuItem;
    public MenuItem progressMenuItem;
    /**
     * Only shown, when non-null, before an address search in the free state.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set once both ad requests are issued so later updateAdView calls don't reload them;
     * onConsentUpdated clears it to allow a reload under the new consent.
     */
    public boolean interstitialRequested = false;
    /**
     * Stays false until the first consent update, which keeps updateAdView from requesting ads
     * earlier.
     */
    public boolean consentChecked = false;
    public ProgressDialog progressDialog;
    /**
     * Kept so onSaveInstanceState can save its address and onDestroy can cancel it.
     */
    public GeocodingTask geocodingTask;

    @Override
    public final void onConsentUpdated() {
        consentChecked = true;
        interstitialRequested = false;
        // Runs before the flag reset above could be undone, so this call loads the banner and
        // interstitial with the new consent when the state is 1.
        updateAdView();
        AdManager.getInstance().setAdConsent(ConsentManager.getInstance().getAdConsent());

        if (ProStatus.getInstance().getState() == 1) {
            // free versions: check consent for basic ads
            boolean consentGivenBasic = false;
            Context context = ConsentManager.getInstance().context;
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            String consentMainPurposes = prefs.getString(
                    context.getString(R.string.main_purpose_consent_key), "");
            String consentVendors = prefs.getString(
                    context.getString(R.string.vendor_consent_key), "");
            // the vendor at position 755 of the vendor consent string has to be granted
            consentGivenBasic = consentMainPurposes.startsWith("1")
                    && consentVendors.length() >= 755
                    && consentVendors.charAt(754) == '1';
            // Both strings empty means no consent was ever stored, so the ads are allowed; if only
            // one is empty the check above already yields false.
            if (consentMainPurposes.isEmpty() && consentVendors.isEmpty()) {
                // no consent form shown, yet
                consentGivenBasic = true;
            }
            if (!consentGivenBasic) {
                // The dialog can't be dismissed by back or an outside tap, so the user has to
                // choose between the consent form and the remove-ads button.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle(R.string.missing_consent);
                builder.setIcon(R.drawable.ic_generic_warning);
                builder.setMessage(R.string.missing_consent_for_basic_ads);
                builder.setPositiveButton(R.string.consent_title,
                        new ConsentClickListener(this, this));
                builder.setNegativeButton(R.string.remove_ads,
                        new DismissListener(this, 1));
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    @Override
    public final void onPurchaseStateChanged(PurchaseState state) {
        // Only the change that follows a purchase gets the thank-you alert; every state change
        // refreshes the drawer header and the ad area.
        if (state == PurchaseState.eChangeAfterPurchase) {
            // purchase done
            AppUtils.showAlert(this, R.string.thanks,
                    R.string.thank_you_for_purchasing_pro);
        }
        updateNavigationHeader();
        updateAdView();
    }

    @Override
    public final void onSourceLoaded(final LocationMode lastMode) {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(false);
        }
        if (LocationController.getInstance().source.type == lastMode) {
            // The initial hint comes first and only once; the pro hint can appear only on a later
            // load, after the initial hint flag has been cleared.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.show_initial_hint_key), true)) {
                Snackbar.make(findViewById(R.id.mainCoordLayout), R.string.initial_hint, 0).show();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putBoolean(getString(R.string.show_initial_hint_key), false);
                editor.apply();
            } else if (ProStatus.getInstance().getState() == 1 && PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.show_pro_version_key), true)) {
                long firstStart = PreferenceManager.getDefaultSharedPreferences(this).getLong(getString(R.string.first_start_key), -1);
                // 24 * 3600 * 1000 = 86,400,000 ms fits in an int. With a first start stored at T,
                // a load at T + 90,000,000 ms shows the hint, while one at T + 80,000,000 ms does
                // not and the hint flag stays set for a later try. A missing key reads -1, which
                // makes the difference exceed a day.
                if (System.currentTimeMillis() - firstStart > 24 * 3600 * 1000) {
                    // show a hint about the pro version a day after first start
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.mainCoordLayout), R.string.purchase_pro_version_hint, 5000);
                    ActionClickHandler actionHandler = new ActionClickHandler(this, 3);
                    // Sets the action by hand on the content layout's action button: non-empty
                    // text shows the button and wires the click through SnackbarActionListener to
                    // the ActionClickHandler; empty text hides it and clears the listener.
                    CharSequence actionText = snackbar.context.getText(R.string.unlock_pro);
                    Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
                    if (!TextUtils.isEmpty(actionText)) {
                        snackbar.hasAction = true;
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText(actionText);
                        actionView.setOnClickListener(new SnackbarActionListener(0, snackbar, actionHandler));
                    } else {
                        actionView.setVisibility(View.GONE);
                        actionView.setOnClickListener(null);
                        snackbar.hasAction = false;
                    }
                    snackbar.show();

                    // The flag is cleared only after the snackbar has actually been shown, so the
                    // hint appears at most once.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                    editor.putBoolean(getString(R.string.show_pro_version_key), false);
                    editor.apply();
                }
            }

            // Compares the status with its previous value so the same empty-list or network-error
            // alert is not repeated on every reload.
            if (LocationController.getInstance().getCurrentData().status != LocationController.getInstance().getCurrentData().previousStatus) {
                if (LocationController.getInstance().getCurrentData().status == FetchStatus.eNoPOIs) {
                    AppUtils.showAlert(this, R.string.info, R.string.empty_poi_list);
                } else if (LocationController.getInstance().getCurrentData().status == FetchStatus.eNetworkError) {
                    AppUtils.showAlert(this, R.string.error, R.string.fetch_error);
                }
            }
        }
    }

    @Override
    public final void onSourceLoading(ServerEvent event) {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(true);
        }
        if (event == ServerEvent.eSwitchedServer) {
            Snackbar snackBar = Snackbar.make(findViewById(R.id.mainCoordLayout), R.string.switching_server, 5000);
            snackBar.show();
        }
    }

    @Override
    public final void onDetailsChanged(ChangeKind change) {
        updateTitle();

        NavigationView navView = findViewById(R.id.navView);
        // The drawer item follows the source mode: user location checks the near-location entry,
        // any other mode the address entry.
        navView.setCheckedItem(LocationController.getInstance().source.type == LocationMode.eUserLocation
                ? R.id.menu_drawer_search_near_location : R.id.menu_drawer_search_at_address);
        updateSearchItemVisibility();
        updateNavigationHeader();
        updateAdView();
    }

    @Override
    public final void onBearingChanged(float progress) {
    }

    /**
     * The pro info entry stays visible in every state but 2; the header subtitle shows the app
     * version label.
     */
    public final void updateNavigationHeader() {
        NavigationView navigationView = findViewById(R.id.navView);
        MenuItem proInfoText = navigationView.getMenu().findItem(R.id.menu_drawer_pro_info);
        proInfoText.setVisible(ProStatus.getInstance().getState() != 2);
        TextView subTitle = navigationView.getHeaderView(0)
                .findViewById(R.id.drawerHeaderSubTitleTextView);
        subTitle.setText(AppUtils.getAppVersionLabel(this));
    }

    /**
     * Starts the geocoding task right away, then shows an indeterminate progress dialog that the
     * user can cancel through TaskCancelListener.
     */
    public final void searchAddress(final String searchTerm) {
        geocodingTask = (GeocodingTask) new GeocodingTask(this, searchTerm, this)
                .execute();
        progressDialog = ProgressDialog.show(this,
                "",
                String.format(getString(R.string.searching_at_address), searchTerm),
                true, true);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new TaskCancelListener(this, 0));
    }

    @Override
    public final void onGeocodingFinished(AddressLocation location) {
        // The search has ended, found or not; GeocodingTask tells the user when nothing was found.
        progressDialog.dismiss();
    }

    /**
     * In the free state the interstitial, if one has been set, is shown before the search starts;
     * the search view is collapsed afterwards.
     */
    public final void submitAddressSearch(final String address) {
        if (ProStatus.getInstance().getState() == 1) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
        }

        searchAddress(address);

        searchMenuItem.collapseActionView();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 7771 carries speech recognition results, request 7777 comes back from
        // ReportMissingActivity.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7771) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> results = data.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS);
                if (!results.isEmpty()) {
                    AutoCompleteTextView editText = (AutoCompleteTextView)
                            searchMenuItem.getActionView().findViewById(R.id.searchTextView);
                    // Only the first, highest-ranked recognition result is appended to whatever
                    // the search field already holds.
                    editText.append(results.get(0));
                    // Posted to the view's message queue, so the runnable runs after this result
                    // handler returns.
                    editText.post(new ViewRunnable(14,
                            this, editText));
                }
            }
        } else if (requestCode == 7777) {
            if (resultCode == Activity.RESULT_OK) {
                Snackbar snackBar = Snackbar.make(findViewById(R.id.mainCoordLayout),
                        R.string.report_successful, 0);
                snackBar.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_main_app);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AppUtils.loadBannerAd(this, getString(R.string.admob_ad_unit_id_main_activity));

        // request a consent information update if consent handling is enabled
        ConsentManager consentManager = ConsentManager.getInstance();
        // With the consent form enabled, ads wait for the consent information callback; otherwise
        // onConsentUpdated runs at once and sets consentChecked itself.
        if (AppConfig.getInstance().consentFormEnabled) {
            zzl consentInformation = consentManager.consentInformation = zzc.a(this).b();
            oa_2 requestBuilder = new oa_2(7);
            requestBuilder.p = false;
            consentInformation.c(this, new ConsentRequestParams(requestBuilder),
                    new ConsentInfoUpdateListener(consentManager, this, this),
                    new ConsentInfoFailureListener(this));
        } else {
            onConsentUpdated();
        }

        // setup view pager and tabs
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ActivityPagerAdapter(this,
                getSupportFragmentManager(), 1));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs are hidden on tablets.
        tabLayout.setVisibility(Tasks.isTablet(this) ? View.GONE : View.VISIBLE);

        drawerLayout = findViewById(R.id.drawerLayout);
        NavigationView navigationView = findViewById(R.id.navView);
        navigationView.setCheckedItem(LocationController.getInstance().source.type == LocationMode.eUserLocation
                ? R.id.menu_drawer_search_near_location : R.id.menu_drawer_search_at_address);
        navigationView.setNavigationItemSelectedListener(new a_2(9, this, navigationView));

        // restart geocoding search
        if (savedInstanceState != null && savedInstanceState.getBoolean("geoCodingActive")) {
            searchAddress(savedInstanceState.getString("geoCodingAddress"));
        }

        // The disclaimer shows on every start until it is accepted.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.show_disclaimer_key), true)) {
            startActivity(new Intent(this, DisclaimerActivity.class));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_main_app, menu);
        searchMenuItem = menu.findItem(R.id.searchActionProvider);
        searchMenuItem.setActionView(R.layout.layout_search_action_view);
        // Called only now because searchMenuItem was null until the line above set it.
        updateSearchItemVisibility();

        progressMenuItem = menu.findItem(R.id.indeterminateProgressBar);
        progressMenuItem.setActionView(R.layout.layout_indeterminate_progress_bar);
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(false);
        }

        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        List<ResolveInfo> activities =
                getPackageManager().queryIntentActivities(voiceIntent, 0);
        // Voice input counts as available when at least one activity can handle the speech
        // recognition intent; this flag is passed to the voice button, text watcher and expand
        // listeners.
        final boolean voiceAvailable = activities.size() != 0;

        AutoCompleteTextView editText = (AutoCompleteTextView) searchMenuItem.getActionView().findViewById(R.id.searchTextView);
        // voice button
        ImageView goVoiceCombinedButton = searchMenuItem.getActionView().findViewById(R.id.goVoiceCombinedButton);
        goVoiceCombinedButton.setOnClickListener(new SearchButtonClickListener(this,
                editText, voiceAvailable));
        // text view
        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        ActionBar actionBar = getSupportActionBar();
        // The suggestions use the action bar's themed context, falling back to the activity when
        // there is no action bar.
        editText.setAdapter(new PlacesAutocompleteAdapter(this,
                actionBar != null ? actionBar.getThemedContext() : this));
        editText.addTextChangedListener(new SearchTextWatcher(goVoiceCombinedButton,
                editText, voiceAvailable));
        // expand/collapse
        searchMenuItem.setOnActionExpandListener(new SearchMenuItemListener(this,
                goVoiceCombinedButton, editText, voiceAvailable));

        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (geocodingTask != null && geocodingTask.getStatus() == AsyncTask.Status.RUNNING) {
            geocodingTask.cancel(true);
            geocodingTask = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the drawer, share builds a text list of the location and POIs, report starts
        // ReportMissingActivity for result 7777, filter opens the category dialog, and search-here
        // asks each map fragment for its map.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.START);
            return true;
        } else if (item.getItemId() == R.id.share) {
            StringBuilder builder = new StringBuilder();
            // Without POIs the builder stays empty and the share chooser still opens with an empty
            // text body.
            if (LocationController.getInstance().hasPois()) {
                AddressLocation loc = LocationController.getInstance().getLocation();
                ArrayList<Poi> pointsOfInterest = LocationController.getInstance().getPois();

                if (LocationController.getInstance().source.type == LocationMode.eUserLocation) {
                    builder.append(String.format(
                            getString(R.string.your_position_with_accuracy),
                            AppUtils.formatMeters(this, loc.getAccuracy())));
                } else {
                    builder.append(getString(R.string.search_address));
                }
                builder.append("\n");
                builder.append(loc.address.toString());
                // A line break follows the address only if it is non-empty, so an empty address
                // leaves no blank line.
                builder.append(loc.address.toString().length() > 0 ? "\n" : "");
                builder.append(getString(R.string.coordinates));
                builder.append(":\n");
                builder.append(loc.getLatitude()).append(" / ")
                        .append(loc.getLongitude()).append("\n\n");

                for (Poi item2 : pointsOfInterest) {
                    builder.append(item2.toString());
                    builder.append("\n");
                    builder.append(getString(R.string.distance));
                    builder.append(": ");
                    builder.append(AppUtils.formatDistance(this, item2.distance));
                    builder.append("\n\n");
                }
                builder.append(String.format(getString(R.string.sent_with),
                        getString(R.string.app_name))).append("\n");
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)
                    + ": " + getString(R.string.location_list));
            intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
            AppUtils.startActivitySafely(this, Intent.createChooser(intent, null));

        } else if (item.getItemId() == R.id.reportMissing) {
            startActivityForResult(new Intent(this,
                    ReportMissingActivity.class), 7777);
            return true;
        } else if (item.getItemId() == R.id.filter) {
            final CharSequence[] filterNames = {
                    AppUtils.getStringByName(this, "poi_name_atm"),
                    AppUtils.getStringByName(this, "poi_name_attraction"),
                    AppUtils.getStringByName(this, "poi_name_bakery"),
                    AppUtils.getStringByName(this, "poi_name_camping"),
                    AppUtils.getStringByName(this, "poi_name_church"),
                    AppUtils.getStringByName(this, "poi_name_ff"),
                    AppUtils.getStringByName(this, "poi_name_fuel"),
                    AppUtils.getStringByName(this, "poi_name_history"),
                    AppUtils.getStringByName(this, "poi_name_hotel"),
                    AppUtils.getStringByName(this, "poi_name_parking"),
                    AppUtils.getStringByName(this, "poi_name_pharmacy"),
                    AppUtils.getStringByName(this, "poi_name_playground"),
                    AppUtils.getStringByName(this, "poi_name_restaurant"),
                    AppUtils.getStringByName(this, "poi_name_shop"),
                    AppUtils.getStringByName(this, "poi_name_toilet")
            };

            final boolean[] filterStates = AppUtils.getFilterStates(this);
            // allSet is the AND of all states: with states {true, true, false} it ends false, so
            // the all/none entry starts unchecked.
            boolean allSet = true;
            for (boolean filterState : filterStates) {
                allSet &= filterState;
            }

            // Index 0 of the new arrays holds the all/none entry, and the category names and
            // states move up by one, so category i appears at dialog position i + 1.
            CharSequence[] filterNamesWithAll = new CharSequence[filterNames.length + 1];
            boolean[] filterStatesWithAll = new boolean[filterStates.length + 1];
            filterNamesWithAll[0] = getString(R.string.all_none);
            filterStatesWithAll[0] = allSet;
            System.arraycopy(filterNames, 0, filterNamesWithAll, 1,
                    filterNames.length);
            System.arraycopy(filterStates, 0, filterStatesWithAll, 1,
                    filterStates.length);

            final AlertDialog categoryDialog = new AlertDialog.Builder(this)
                    .setMultiChoiceItems(filterNamesWithAll, filterStatesWithAll,
                            new SelectAllChoiceListener(filterStatesWithAll))
                    .setPositiveButton(R.string.ok,
                            new FilterSaveListener(filterStatesWithAll, filterStates, this))
                    .setNegativeButton(R.string.cancel,
                            new DialogClickListener(2))
                    .setTitle(R.string.select_categories).show();

            // On a watch the list gets a black background and focus.
            if (AppUtils.isWatch(this)) {
                categoryDialog.getListView().setBackgroundColor(Color.BLACK);
                categoryDialog.getListView().requestFocus();
            }
            return true;
        } else if (item.getItemId() == R.id.searchHere) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                // Every PoiMapFragment currently held by the fragment manager gets a
                // MapLocationListener when its map is ready.
                if (fragment instanceof PoiMapFragment) {
                    ((PoiMapFragment) fragment).mapView.getMapAsync(new MapLocationListener());
                }
            }
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so location callbacks reach the activity only while it
        // is in the foreground.
        LocationController.getInstance().listeners.remove(this);
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(false);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem searchHereItem = menu.findItem(R.id.searchHere);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.search_here));
        if (ProStatus.getInstance().getState() != 2) {
            sb.append(" (").append(getString(R.string.pro_only)).append(")");
        }
        searchHereItem.setTitle(sb.toString());
        searchHereItem.setEnabled(ProStatus.getInstance().getState() == 2);
        ViewPager viewPager = findViewById(R.id.viewPager);
        searchHereItem.setVisible(viewPager.getCurrentItem() == 1
                || Tasks.isTablet(this));
        MenuItem filterItem = menu.findItem(R.id.filter);
        // The filter item is shown only when the package name contains "aroundme".
        filterItem.setVisible(getPackageName().contains("aroundme"));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();

        ChangelogHelper changeLogHelper = new ChangelogHelper(this);
        // The changelog shows when the trimmed last and current versions differ, the last version
        // is non-empty (an empty one yields no dialog) and the changelog preference is on.
        if (!AppUtils.trimToDomain((String) changeLogHelper.lastVersion).equals(AppUtils.trimToDomain((String) changeLogHelper.currentVersion))
                && !((String) changeLogHelper.lastVersion).isEmpty()
                && PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getString(R.string.show_changelog_key), true)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Context) changeLogHelper.context);
            dialogBuilder
                    .setTitle(((Context) changeLogHelper.context).getString(R.string.changelog_title))
                    .setView(changeLogHelper.createView())
                    .setCancelable(false)
                    .setPositiveButton(((Context) changeLogHelper.context).getString(R.string.ok),
                            new DialogClickListener(0));
            dialogBuilder.create().show();
        }

        // Registered on every resume and removed in onPause, so the activity is listed at most
        // while resumed.
        LocationController.getInstance().listeners.add(this);
        ProStatus.getInstance().refresh();

        // These refreshes run after the listener is registered and the pro status refresh is
        // requested, so changes arriving afterwards go through the callbacks.
        updateTitle();
        updateNavigationHeader();
        updateSearchItemVisibility();
        updateAdView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any task not yet FINISHED, pending or running, is saved so onCreate can restart it with
        // the same address.
        if (geocodingTask != null
                && geocodingTask.getStatus() != AsyncTask.Status.FINISHED) {
            outState.putBoolean("geoCodingActive", true);
            outState.putString("geoCodingAddress", geocodingTask.address);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pro status callbacks cover the whole visible lifetime, from onStart to onStop.
        ProStatus.getInstance().listeners.add(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ProStatus.getInstance().listeners.remove(this);
    }

    public final void updateTitle() {
        // Accuracy can only be added in user-location mode.
        boolean showAccuracy = LocationController.getInstance().source.type == LocationMode.eUserLocation;
        String title = showAccuracy ? getString(R.string.nearby) : getString(R.string.at_address);

        if (showAccuracy) {
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(this);
            if (sharedPreferences.getBoolean(getString(R.string.show_accuracy_key), false)) {
                // accuracy is only shown for locations of the last five minutes
                if (LocationController.getInstance().hasLocation()
                        && System.currentTimeMillis() <= LocationController.getInstance()
                        .getLocation().getTime() + 300000L) {
                    title += " ("
                            + AppUtils.formatMeters(
                            this,
                            LocationController.getInstance()
                                    .getLocation().getAccuracy()) + ")";
                }
            }
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);

            String subTitle = null;
            // The subtitle needs a location that is either fresh, by the same five-minute window,
            // or comes from an address search, where age is ignored.
            if (LocationController.getInstance().hasLocation()
                    && (System.currentTimeMillis() <= LocationController.getInstance()
                    .getLocation().getTime() + 300000L
                    || LocationController.getInstance().source.type == LocationMode.eSearchLocation)) {
                subTitle = LocationController.getInstance()
                        .getLocation().address.formatStreetAndCity();
                // An empty street-and-city string becomes null, so no subtitle line is shown
                // instead of a blank one.
                if (subTitle.equals("")) {
                    subTitle = null;
                }
            }
            actionBar.setSubtitle(subTitle);
        }
    }


    public final void updateAdView() {
        LinearLayout llad = findViewById(R.id.adViewLinearLayout);
        // The ad area is hidden only in state 2 and shown in every other state.
        llad.setVisibility(ProStatus.getInstance().getState() == 2 ? View.GONE : View.VISIBLE);
        // Ads are requested only in state 1, after a consent check, and not yet requested since
        // the last consent update.
        if (ProStatus.getInstance().getState() == 1
                && !interstitialRequested
                && consentChecked) {

            TextView adTextView = findViewById(R.id.adTextView);
            // The placeholder text is hidden with INVISIBLE, not GONE, so it keeps its space while
            // the banner is shown.
            adTextView.setVisibility(View.INVISIBLE);
            AdView adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequestBuilder builder = new AdRequestBuilder(17);
            adView.loadAd(new AdRequestHolder(builder));

            String AD_UNIT_ID = getString(R.string.admob_ad_unit_id_interstitial_ad);
            // The interstitial gets its own request; InterstitialLoadCallback receives the load
            // result.
            AdRequestBuilder builder2 = new AdRequestBuilder(17);
            AdRequestHolder request2 = new AdRequestHolder(builder2);
            InterstitialAd.load(
                    this, AD_UNIT_ID, request2, new InterstitialLoadCallback(this));

            interstitialRequested = true;
        }
    }

    public final void updateSearchItemVisibility() {
        // the search item is only visible when searching at an address
        if (searchMenuItem != null) {
            // Also called from onCreateOptionsMenu and onResume, so the item matches the current
            // mode.
            searchMenuItem.setVisible(
                    LocationController.getInstance().source.type == LocationMode.eSearchLocation);
        }
    }
}
