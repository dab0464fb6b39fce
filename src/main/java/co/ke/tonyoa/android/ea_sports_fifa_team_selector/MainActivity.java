/*
 * Builds the main screen (a navigation drawer, a toolbar and one fragment container), asks for ad
 * consent, schedules a background sync and handles back navigation. onCreate inflates the layout
 * by hand, checks each required view and wraps the views in bindings that it shares with
 * MainViewModel. It then restores or creates the home fragment and shows the current fragment.
 * Saved state keeps the current fragment under "VIEWABLE_FRAGMENT" and the home fragment under the
 * menu_home string, and both onCreate and onRestoreInstanceState read them back. The static
 * showConsentForm and initAppodeal are linked: closing the consent form starts or updates ads with
 * the chosen personalisation.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.NetworkChangeReceiver;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.SyncWorker;

import com.appodeal.ads.Appodeal;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.navigation.NavigationView;

import app.pool.ui.ConsentUpdateListener;
import app.pool.ui.HomeFragment;
import app.pool.ui.PlayFragment;
import app.ui.binding.ContainerBinding;
import app.ui.binding.NavigationDrawerBinding;
import app.ui.binding.ToolbarBinding;
import app.pool.ui2.RatingFormListener;
import app.pool.ui2.MainViewModel;

import com.codemybrainsout.ratingdialog.RatingDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and also handed to the view model; setTitle and onNavigationItemSelected
     * read it, so they need onCreate to have run first.
     */
    public NavigationDrawerBinding binding;
    /**
     * Home fragment, saved only while added; onBackPressed reads its inner current fragment and
     * bottom navigation.
     */
    public HomeFragment homeFragment;
    /**
     * Fragment placed into the main container; saved and restored under the "VIEWABLE_FRAGMENT"
     * key.
     */
    public Fragment currentFragment;
    public MainViewModel viewModel;

    /**
     * Milliseconds of the last back press that showed the exit toast; starting at zero, the first
     * press always shows the toast instead of exiting.
     */
    public long lastBackPressTime;

    /**
     * Registered for connectivity broadcasts in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver networkReceiver;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Request the consent status for the AdMob publisher id
        ConsentUpdateListener consentUpdateListener = new ConsentUpdateListener(this);
        // The consent status for the app id string resource is requested here, and the result is
        // delivered to the listener rather than returned.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{this.getString(R.string.ADMOB_APP_ID)}, consentUpdateListener);


        //app UI components

        View inflated = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        final View appBarMain = inflated.findViewById(R.id.appBarMain_main);
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // without any required view fails at startup instead of at first use.
        if (appBarMain == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(inflated.getResources().getResourceName(R.id.appBarMain_main)));
        }
        View contentMain = appBarMain.findViewById(R.id.content_main);
        if (contentMain == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(appBarMain.getResources().getResourceName(R.id.content_main)));
        }
        FrameLayout mainContainer = contentMain.findViewById(R.id.frameLayout_main_container);
        if (mainContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentMain.getResources().getResourceName(R.id.frameLayout_main_container)));
        }
        // The cast requires content_main to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        ContainerBinding containerBinding = new ContainerBinding((ConstraintLayout) contentMain, mainContainer);
        Spinner toolbarSpinner = appBarMain.findViewById(R.id.spinner_toolBar_main);
        if (toolbarSpinner == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(appBarMain.getResources().getResourceName(R.id.spinner_toolBar_main)));
        }
        TextView toolbarTitle = appBarMain.findViewById(R.id.textView_toolbar_main);
        if (toolbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(appBarMain.getResources().getResourceName(R.id.textView_toolbar_main)));
        }
        Toolbar toolbarView = appBarMain.findViewById(R.id.toolbar_main);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(appBarMain.getResources().getResourceName(R.id.toolbar_main)));
        }
        // Likewise, appBarMain must be a CoordinatorLayout for this cast to succeed.
        ToolbarBinding toolbarBinding = new ToolbarBinding((CoordinatorLayout) appBarMain,
                containerBinding, toolbarSpinner, toolbarTitle, toolbarView);

        
        // The inflated root must itself be the DrawerLayout; it is passed both as the binding root
        // and as the drawer.
        DrawerLayout drawerRoot = (DrawerLayout) inflated;
        NavigationView navView = inflated.findViewById(R.id.navView_main);
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(inflated.getResources().getResourceName(R.id.navView_main)));
        }

        
        binding = new NavigationDrawerBinding(drawerRoot, toolbarBinding, drawerRoot, navView);

        this.setContentView(binding.rootView);
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The view model outlives configuration changes, so reassigning the binding on every
        // onCreate keeps it pointing at the current views instead of destroyed ones.
        viewModel.drawerBinding = binding;

        //Component binding
        Toolbar toolbar = binding.toolbarBinding.toolbar;
        this.setSupportActionBar(toolbar);

        DrawerLayout drawerLayout = binding.drawerLayout;
        NavigationView navigationView = binding.navigationView;

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
            this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(toggle);
        // addDrawerListener keeps the toolbar icon in step as the drawer moves; syncState sets it
        // to match the drawer's state right now.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Restore the fragments after a configuration change
        if (savedInstanceState != null) {
            this.homeFragment = (HomeFragment) getSupportFragmentManager().getFragment(
                    savedInstanceState, getString(R.string.menu_home));

            // A saved state may lack the home fragment, because onSaveInstanceState stores it only
            // while it is added, so a fresh one is made.
            if (this.homeFragment == null)
                this.homeFragment = new HomeFragment();

            this.currentFragment = getSupportFragmentManager().getFragment(
                    savedInstanceState, "VIEWABLE_FRAGMENT");
        } else {
            this.homeFragment = new HomeFragment();
            this.currentFragment = this.homeFragment;
        }

        // show the current fragment
        this.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_main_container, this.currentFragment).commit();

        // Schedule a daily sync that runs while connected
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // The request repeats every 24 hours and runs only when a network connection is available.
        PeriodicWorkRequest syncWorkRequest = new PeriodicWorkRequest.Builder(SyncWorker.class, 24, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build();
        // The unique name "sync" with KEEP leaves an already scheduled request untouched, so
        // recreating the activity does not restart the 24-hour period.
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork("sync", ExistingPeriodicWorkPolicy.KEEP, syncWorkRequest);

        //register network receiver
        this.networkReceiver = new NetworkChangeReceiver();
        // CONNECTIVITY_ACTION broadcasts reach NetworkChangeReceiver while this activity is
        // registered.
        this.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The builder runs on every onCreate; the 3.5 threshold and session count of 3 are handed
        // to the rating library, and a submitted feedback form goes to RatingFormListener.
        new RatingDialog.Builder(this).threshold(3.5f).session(3)
                .onRatingBarFormSumbit(new RatingFormListener(this)).build().show();
    }

    /**
     * An SDK already initialised for these ad types only gets its consent flag updated; otherwise
     * it is initialised with the app key and the flag, so a repeated call never re-initialises it.
     */
    public static void initAppodeal(final Activity activity, final boolean userSaysPersonalize) {
        // load ADS
        final int AD_TYPES = 7;

        if (Appodeal.isInitialized(AD_TYPES))
            Appodeal.updateConsent(userSaysPersonalize);
        else {
            String appKey = activity.getString(R.string.APPODEAL_APP_KEY);
            Appodeal.initialize(activity, appKey, AD_TYPES, userSaysPersonalize);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it lets destruction finish.
            this.unregisterReceiver(this.networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a consent form that offers both personalised and non-personalised ads, loads it, and
     * shows it from the loaded callback.
     */
    public static void showConsentForm(final Activity activity) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://policy.example/privacy-policy.html");

        } catch (MalformedURLException e) {
            // Handle URL not working.
            e.printStackTrace();
        }

        // Holds the built form so the listener can show it once loaded
        final ConsentForm[] builtForm = new ConsentForm[1];

        ConsentForm form = new ConsentForm.Builder(activity, privacyUrl)
            .withListener(
                new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        builtForm[0].show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form open.
                    }

                    // Only a PERSONALIZED status turns personalisation on; every other status,
                    // unknown included, initialises ads without it, and userPrefersAdFree is not
                    // read.
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                        // Consent form was closed.
                        initAppodeal(activity, consentStatus.equals(ConsentStatus.PERSONALIZED));
                    }

                    // Open and error events are ignored, so when the form errors this path never
                    // calls initAppodeal.
                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
            .withPersonalizedAdsOption()
            .withNonPersonalizedAdsOption()
            .build();

        // The array slot is filled before load() so the reference is already set when
        // onConsentFormLoaded calls show on it.
        builtForm[0] = form;
        form.load();
    }

    /**
     * Back presses go in order: close an open drawer; else return to the home tab; else exit only
     * on a second press within 2000 ms. Example: a press at 10000 ms shows the toast; one at 11500
     * exits because 12000 > 11500; one at 12500 shows the toast again and resets the time.
     */
    @Override
    public void onBackPressed() {
        // close the navigation drawer if it is open
        DrawerLayout drawerLayout = this.findViewById(R.id.drawer_layout);

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // True when the home fragment's inner current fragment is a PlayFragment; only then
            // can the exit logic below be reached.
            boolean homeFrameIsVisible = this.homeFragment.currentFragment instanceof PlayFragment;
            if (!homeFrameIsVisible) {
                // make home visible by selecting the main tab
                this.homeFragment.binding.bottomNavigation.setCurrentItem(1);
                return;
            }
            //double back to exit
            if (this.lastBackPressTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {

                Toast.makeText(
                        this, R.string.tap_back_again, Toast.LENGTH_SHORT)
                        .show();

                this.lastBackPressTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Every drawer item is handled the same way: the drawer closes and true marks the item as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // close the menu
        this.binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Runs after onCreate and reads the same keys again; the home fragment is replaced only when
     * one was saved, so otherwise the one onCreate made is kept.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        this.currentFragment = getSupportFragmentManager().getFragment(
                savedInstanceState, "VIEWABLE_FRAGMENT");

        Fragment existingFrag = getSupportFragmentManager().getFragment(
                savedInstanceState, this.getString(R.string.menu_home));

        if (existingFrag != null)
            this.homeFragment = (HomeFragment) existingFrag;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        this.getSupportFragmentManager().putFragment(outState,
                "VIEWABLE_FRAGMENT", this.currentFragment);

        // putFragment needs a fragment attached to this manager, so the home fragment is stored
        // only while added; the current fragment is stored without that check.
        if (this.homeFragment != null && this.homeFragment.isAdded())
            this.getSupportFragmentManager().putFragment(outState,
                    this.getString(R.string.menu_home), this.homeFragment);
    }

    /**
     * The title is mirrored into the toolbar's own text view, which needs the binding already
     * built in onCreate.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.binding.toolbarBinding.textView.setText(title);
    }

    /**
     * Pairs a display label with a value; toString returns the label, so list adapters that show
     * toString display the label while the value stays available.
     */
    public static class SpinnerItem {
        public final String label;
        public final String value;

        public SpinnerItem(String label, String value) {
            this.label = label;
            this.value = value;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }
}
