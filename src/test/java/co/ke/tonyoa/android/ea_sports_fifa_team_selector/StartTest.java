/*
 * Covers app start-up: the onboarding screen on a first run, the direct jump to MainActivity on
 * later runs, the three bottom tabs and the back button. setUp clears the process-wide repository,
 * database and API service and WorkManager's default instance, so each test starts like a fresh
 * app. It also points the API base URL at a local port and creates WorkManager's initializer
 * provider. launch pages onboarding to its last card, presses finish and starts MainActivity from
 * the intent onboarding left. tap clicks a tab and idles the main looper so that fragment changes
 * have run before anything is asserted.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import app.data.json.SelectorRepository;
import app.pool.ui.HomeFragment;
import app.pool.ui.PlayFragment;
import app.pool.ui.PoolListFragment;
import app.pool.ui.TeamsFragment;
import app.pool.ui2.FifaListViewModel;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.DatabaseUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // one repository, database and WorkManager per process: a fresh app gets fresh ones
        SelectorRepository.instance = null;
        DatabaseUtils.instance = null;
        Utils.apiService = null;
        // no sync may leave this machine
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        // WorkManager keeps its singleton in the private static field sDefaultInstance. Clearing
        // the delegate and that field through reflection lets the provider created below build a
        // new instance for this test.
        WorkManagerImpl.setDelegate(null);
        Field workManager = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        workManager.setAccessible(true);
        workManager.set(null, null);
        // Android creates the manifest's providers, WorkManager's initializer among them, when the
        // app starts; under Robolectric the test does it.
        Robolectric.setupContentProvider(WorkManagerInitializer.class,
                "co.ke.tonyoa.android.ea_sports_fifa_team_selector.workmanager-init");
    }

    @After
    public void tearDown() {
        // Removes the property so it does not carry over into tests that run later in the same
        // JVM.
        System.clearProperty("api.base.url");
    }

    /**
     * Onboarding records completion as LOADED_BEFORE in shared preferences named after the app;
     * the flag reads false until it is set.
     */
    private boolean loadedBefore() {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("LOADED_BEFORE", false);
    }

    /** Starts MainActivity from the intent the launcher activity left behind. */
    private MainActivity follow(OnboardingActivity onboarding) {
        // The next started intent must name MainActivity. The activity is built from that same
        // intent, and the looper is idled so that the home fragment's pending work runs.
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Pages to the last card and presses its finish button. */
    private void finishOnboarding(OnboardingActivity onboarding) {
        ViewPager pager = onboarding.findViewById(com.codemybrainsout.onboarder.R.id.vp_pager);
        // Jumps to the last card without animation and idles so the page change settles before the
        // button is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        onboarding.findViewById(com.codemybrainsout.onboarder.R.id.btn_skip).performClick();
    }

    private MainActivity launch() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        finishOnboarding(onboarding);
        return follow(onboarding);
    }

    private AHBottomNavigation tabs(MainActivity main) {
        return main.homeFragment.binding.bottomNavigation;
    }

    private void tap(MainActivity main, int position) {
        tabs(main).getViewAtPosition(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freshInstallShowsOnboardingAndItsFinishOpensTheMainScreen() throws Exception {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertFalse(onboarding.isFinishing());
        ViewPager pager = onboarding.findViewById(com.codemybrainsout.onboarder.R.id.vp_pager);
        // A fresh install shows four cards and has no completion flag yet.
        assertEquals(4, pager.getAdapter().getCount());
        assertFalse(loadedBefore());

        finishOnboarding(onboarding);

        // Finishing onboarding sets the flag and closes the onboarding activity.
        assertTrue(loadedBefore());
        assertTrue(onboarding.isFinishing());
        MainActivity main = follow(onboarding);
        assertEquals(3, tabs(main).getItemsCount());
        assertEquals(context.getString(R.string.teams), tabs(main).getItem(0).getTitle(main));
        assertEquals(context.getString(R.string.play), tabs(main).getItem(1).getTitle(main));
        assertEquals(context.getString(R.string.pools), tabs(main).getItem(2).getTitle(main));
        // The middle tab, Play at index 1, is selected at start and its fragment is shown.
        assertEquals(1, tabs(main).getCurrentItem());
        assertTrue(main.homeFragment.currentFragment instanceof PlayFragment);
        assertTrue(main.homeFragment.playFragment.isVisible());
        // the daily sync is scheduled
        List<WorkInfo> daily = WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync").get();
        // The unique work named sync has been enqueued and is waiting to run.
        assertEquals(WorkInfo.State.ENQUEUED, daily.get(0).getState());
    }

    @Test
    public void secondLaunchGoesStraightToTheMainScreen() {
        // The first run sets the flag; a second onboarding start then finishes at once and
        // forwards to MainActivity.
        launch().finish();

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();

        assertTrue(onboarding.isFinishing());
        assertEquals(3, tabs(follow(onboarding)).getItemsCount());
    }

    @Test
    public void tappingEachTabShowsThatTab() {
        MainActivity main = launch();
        HomeFragment home = main.homeFragment;
        Spinner spinner = main.binding.toolbarBinding.spinner;

        // Tab 0 shows the teams fragment and hides the play fragment, with the edition spinner
        // visible.
        tap(main, 0);
        assertTrue(home.currentFragment instanceof TeamsFragment);
        assertTrue(home.teamsFragment.isVisible());
        assertFalse(home.playFragment.isVisible());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // only the teams tab heads the edition spinner with "All FIFAs"
        assertEquals(FifaListViewModel.createAllItem(), ((Map<?, ?>) spinner.getItemAtPosition(0)).get("fifa"));

        tap(main, 2);
        assertTrue(home.currentFragment instanceof PoolListFragment);
        assertTrue(home.poolsFragment.isVisible());
        assertFalse(home.teamsFragment.isVisible());
        // the pools tab swaps the edition spinner for its label
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(context.getString(R.string.pools), main.binding.toolbarBinding.textView.getText().toString());

        tap(main, 1);
        assertTrue(home.currentFragment instanceof PlayFragment);
        assertTrue(home.playFragment.isVisible());
        assertFalse(home.poolsFragment.isVisible());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // the play tab's spinner lists the editions alone, without "All FIFAs"
        for (int i = 0; i < spinner.getCount(); i++) {
            assertNotEquals(FifaListViewModel.createAllItem(), ((Map<?, ?>) spinner.getItemAtPosition(i)).get("fifa"));
        }
    }

    @Test
    public void backClosesTheDrawerThenGoesToPlayThenExitsOnASecondPress() {
        MainActivity main = launch();
        DrawerLayout drawer = main.binding.drawerLayout;
        // The drawer is opened without animation and the teams tab is selected, so back has two
        // things to undo before it can exit.
        drawer.openDrawer(GravityCompat.START, false);
        tap(main, 0);

        main.onBackPressed();
        // Robolectric lays the views out but draws no frames: run the drawer's per-frame step
        for (int frame = 0; frame < 60 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Closing the drawer must not change the selected tab.
        assertSame(main.homeFragment.teamsFragment, main.homeFragment.currentFragment);

        // From any other tab, back returns to Play instead of leaving the app.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs(main).getCurrentItem());
        assertSame(main.homeFragment.playFragment, main.homeFragment.currentFragment);

        // On Play the first back press only shows the tap_back_again toast; the second one
        // finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(context.getString(R.string.tap_back_again), ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
