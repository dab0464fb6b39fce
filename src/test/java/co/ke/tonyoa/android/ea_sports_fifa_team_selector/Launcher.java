/*
 * Runs the app end to end under Robolectric and has no assertions. It starts an ApiServer from a
 * JSON file with port 0, hands its URL to the app through the api.base.url property, goes through
 * onboarding, opens MainActivity, triggers and runs the sync work, then prints what the main
 * screen shows. The custom runner turns on native graphics when the platform's library is on the
 * classpath. The final PNG needs that mode; without it the PNG step prints why it was skipped.
 * HTTP client logging is held to warnings so the printed screen stays readable.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * The start command: starts the app as Android would, from its launcher activity, on a fresh
 * install, with the REST stand-in serving stubs/server/api-data.json on this machine.
 * Run with: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(Launcher.Runner.class)
public class Launcher {

    /** Robolectric's native graphics (needed for the PNG) ship for some platforms only. */
    public static class Runner extends RobolectricTestRunner {
        static {
            String os = System.getProperty("os.name").toLowerCase();
            // JVMs report 64-bit Intel as amd64, while the library folders use x86_64, so the name
            // is mapped.
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
            // Builds the library's resource path, for example
            // linux/x86_64/librobolectric-nativeruntime.so; any OS that is neither Linux nor Mac
            // is treated as Windows.
            String lib = os.contains("linux") ? "linux/" + arch + "/librobolectric-nativeruntime.so"
                    : os.contains("mac") ? "mac/" + arch + "/librobolectric-nativeruntime.dylib"
                    : "windows/" + arch + "/robolectric-nativeruntime.dll";
            // Native mode is set only when that library is on the classpath, from a static block
            // so it is in place before any test in the class runs.
            if (Runner.class.getClassLoader().getResource("native/" + lib) != null) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    /** The app logs every HTTP body; kept quiet here so the screen's print stands out. */
    private static final java.util.logging.Logger HTTP_LOG = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient");

    /**
     * Advances the main looper by 100 ms of simulated time, which runs the tasks due in that
     * window.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void start() throws Exception {
        HTTP_LOG.setLevel(java.util.logging.Level.WARNING);
        // Port 0 is passed to the server, and url() then reports the address it serves on.
        ApiServer server = new ApiServer(new File("stubs/server/api-data.json"), 0);
        // Set before any activity is built, so the app sees the server's address from its start.
        System.setProperty("api.base.url", server.url());
        System.out.println("REST stand-in at " + server.url());
        // The server is stopped in finally, so a failed run does not leave it serving.
        try {
            run(RuntimeEnvironment.getApplication());
        } finally {
            server.stop();
        }
    }

    private void run(Context context) throws Exception {
        // Android creates the manifest's providers (WorkManager's initializer) as the app starts
        WorkManagerImpl.setDelegate(null);
        // The authority is built from the package name, the same string the fixture tests write
        // out in full.
        Robolectric.setupContentProvider(WorkManagerInitializer.class,
                context.getPackageName() + ".workmanager-init");

        // the launcher activity, as the system starts it
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // The onboarding library's pager holds one fragment per card.
        ViewPager pager = onboarding.findViewById(com.codemybrainsout.onboarder.R.id.vp_pager);
        System.out.println("== Onboarding: " + pager.getAdapter().getCount() + " cards");
        // Each card is shown without animation; instantiateItem hands back the fragment for that
        // position, so its texts can be read.
        for (int card = 0; card < pager.getAdapter().getCount(); card++) {
            pager.setCurrentItem(card, false);
            idle();
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, card);
            System.out.println("  card " + (card + 1) + ": " + texts(shown.getView()));
        }
        // Skip ends onboarding, and the next lines expect it to have started another activity.
        onboarding.findViewById(com.codemybrainsout.onboarder.R.id.btn_skip).performClick();
        idle();

        // on to the activity the onboarding started
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        System.out.println("== Finished onboarding, next: " + next.getComponent().getShortClassName());
        // MainActivity is built from that intent, as the system would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();

        // the system reports the network to the receiver MainActivity registered, which enqueues
        // the sync; when its delay is over JobScheduler would start it
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        WorkManager workManager = WorkManager.getInstance(context);
        // One simulated second is given for the delay before the queued sync.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs no job scheduler, so each work item queued under oneTime is started
        // directly by its id.
        for (WorkInfo work : workManager.getWorkInfosForUniqueWork("oneTime").get()) {
            WorkManagerImpl.getInstance(context).startWork(work.getId().toString());
        }
        WorkInfo.State state = null;
        // Polls up to 600 times, 50 ms apart (about 30 s), until the first oneTime work reaches a
        // finished state; state stays null while none is listed.
        for (int i = 0; i < 600 && (state == null || !state.isFinished()); i++) {
            List<WorkInfo> works = workManager.getWorkInfosForUniqueWork("oneTime").get();
            state = works.isEmpty() ? null : works.get(0).getState();
            Thread.sleep(50);
            idle();
        }
        System.out.println("== Sync: " + state);
        // A last pause lets what the sync wrote reach the screen before it is printed.
        Thread.sleep(500);
        idle();

        print(main);
        // The decor view's root is drawn, so the PNG covers the whole window.
        png(main.getWindow().getDecorView().getRootView(), new File("target/screen.png"));
    }

    private void print(MainActivity main) {
        System.out.println("== Main screen");
        // The title comes from the action bar; the toolbar's own TextView is added only while it
        // is shown.
        TextView title = main.binding.toolbarBinding.textView;
        Spinner spinner = main.binding.toolbarBinding.spinner;
        System.out.println("Toolbar: " + main.getSupportActionBar().getTitle()
                + (title.isShown() ? " | " + title.getText() : ""));
        // Spinner items are maps keyed by fifa; String.valueOf prints "null" for a missing entry.
        if (spinner.isShown()) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < spinner.getCount(); i++) {
                items.add(String.valueOf(((java.util.Map<?, ?>) spinner.getItemAtPosition(i)).get("fifa")));
            }
            System.out.println("Edition spinner: " + items + ", selected: " + spinner.getSelectedItemPosition());
        }
        AHBottomNavigation tabs = main.homeFragment.binding.bottomNavigation;
        StringBuilder line = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getItemsCount(); i++) {
            String name = tabs.getItem(i).getTitle(main);
            // The current tab is put in brackets, for example "Tabs: A [B] C" when item 1 is
            // current.
            line.append(' ').append(i == tabs.getCurrentItem() ? "[" + name + "]" : name);
        }
        System.out.println(line);
        // currentFragment is the tab fragment the home fragment is showing.
        System.out.println("Shown tab (" + main.homeFragment.currentFragment.getClass().getSimpleName() + "): "
                + texts(main.homeFragment.currentFragment.getView()));
    }

    /** The texts of the shown TextViews under view, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Null views and any view not VISIBLE are skipped, so hidden or gone subtrees add nothing.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons and other TextView subclasses count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are walked depth first in index order, which gives layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void png(View root, File file) throws Exception {
        // Drawing needs the native mode the runner sets; without it only a message is printed.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("No PNG: Robolectric's native graphics do not run on "
                    + System.getProperty("os.name") + "/" + System.getProperty("os.arch"));
            return;
        }
        // The bitmap takes the root's laid-out size, and a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }
}
