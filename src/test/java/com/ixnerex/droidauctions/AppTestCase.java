/*
 * Shared base for the app's Robolectric tests. One StandInServer serves a whole test class: it is
 * started before the first test and named through the droidauctions.server setting. The two
 * @Before methods reset state for each test, wiring service bindings to real service binders and
 * clearing singletons left by earlier tests. The static helpers drive the app as a user would
 * (signing in, opening a home grid icon, picking menu items, clicking dialog buttons), and waitFor
 * runs the main looper until a background result shows. tradingAs and events reach the server
 * directly, to act as another user or to read what the server recorded.
 */
package com.ixnerex.droidauctions;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ebay.msdk.affiliate.AffiliateTrackingManager;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Base of the job tests: the app as Robolectric starts it from the manifest (App first), pointed at
 * a stand-in server of its own by the setting droidauctions.server.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static and started once per class, so data one test changes on the server is seen by the
     * later tests of the same class.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("droidauctions.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("droidauctions.server");
        server.stop();
    }

    /**
     * Binding one of the manifest's services hands back that service's binder, and unbinding calls
     * no onServiceDisconnected, as on Android.
     */
    @Before
    public void serveBindings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this, Robolectric calls onServiceDisconnected on unbind.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Each service the manifest declares is created for every test, and its onBind result is
        // registered, so bindService hands the app that binder.
        for (ServiceInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            // Throws if a manifest entry names no Service class on the test class path.
            Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
            Intent intent = new Intent(app, type);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, type), Robolectric.buildService(type, intent).create().get().onBind(intent));
        }
    }

    /**
     * Robolectric makes a new App for each test but keeps static fields: the EBayAdapter an earlier
     * test's App made still holds that App's Db, so it is made again, as a new process would.
     */
    @Before
    public void newAdapter() throws Exception {
        Field instance = EBayAdapter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The EBayAdapter singleton is cleared by reflection and then built again, against the
        // current App.
        instance.set(null, null);
        EBayAdapter.getInstance();
        // the SDK's affiliate manager, too, keeps the first context it is given
        Field manager = AffiliateTrackingManager.class.getDeclaredField("instance");
        // This one is only cleared; nothing in this method builds it again.
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Runs the main looper, letting background work go on, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The limit is 30 seconds from now; the condition is checked before the clock, so a
        // condition that already holds passes even on a slow run.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // The main looper is idled on each pass, so posted callbacks run before the condition
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, so a timeout ends the loop here.
                fail("timed out waiting for " + what);
            }
            try {
                // A 10 ms sleep gives background threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption becomes an unchecked exception, which ends the wait.
                throw new RuntimeException(e);
            }
        }
    }

    /** Signed in, with a site chosen: the home screen, a click on its grid icon, the Intent it started. */
    protected static Intent openFromHome(int position) {
        // commit writes synchronously, so the site is saved before the sign-in and the home screen
        // run.
        App.getInstance().getPrefs().edit().putString("site", "0").commit();
        signIn();
        DroidEbayAuctions home = Robolectric.buildActivity(DroidEbayAuctions.class).setup().get();
        GridView grid = home.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Only the Intent is returned; the caller builds the activity it names.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The vendor events the stand-in has recorded, read under its lock. */
    protected static String events() {
        synchronized (server) {
            return server.vendorEvents.toString();
        }
    }

    /** A call another user makes: the stand-in's Trading endpoint with that user's token. */
    protected static void tradingAs(String user, String call, String body) throws Exception {
        // A direct HTTP POST to the server's Trading path, outside the app, with a TOKEN-prefixed
        // token that names the user making the call.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/ws/api.dll").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-EBAY-API-CALL-NAME", call);
        c.setRequestProperty("X-EBAY-API-IAF-TOKEN", "TOKEN-" + user);
        try (OutputStream out = c.getOutputStream()) {
            // The body is wrapped in an element named after the call, in the Trading namespace;
            // for example, PlaceOffer becomes a PlaceOfferRequest element.
            out.write(("<" + call + "Request xmlns=\"urn:ebay:apis:eBLBaseComponents\">" + body + "</" + call + "Request>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Fails unless the reply reports Success, so a rejected setup call shows up here instead
        // of as a later timeout.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<Ack>Success</Ack>"));
    }

    static String text(View view, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(AlertDialog dialog, int button) {
        // Clicks the dialog button given by its constant, such as AlertDialog.BUTTON_POSITIVE, and
        // then runs whatever the click posted.
        dialog.getButton(button).performClick();
        idle();
    }

    /** Picks an item of the activity's options menu, as a tap on it does. */
    static void menu(Activity activity, int id) {
        RoboMenu menu = new RoboMenu(activity);
        // Create, then prepare, fills the menu as the framework would, so items added or hidden in
        // either step are seen; an id that is not found passes null to onOptionsItemSelected.
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    static void awaitToast(String text) {
        // Waits up to 30 seconds for the latest toast to have exactly this text.
        waitFor(text, () -> text.equals(toastText()));
    }

    /** The text of the latest toast the app's Toaster showed. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the toast_text view of the app's own toast layout; a toast without that view
        // throws.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Signs in as the user does: LoginActivity, continue, until it has fetched the user and closed. */
    protected static void signIn() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((Button) login.get().findViewById(R.id.btn_continue)).performClick();
        // The login activity finishing is the signal that sign-in is done.
        waitFor("sign-in", () -> login.get().isFinishing());
        // The activity is then paused, stopped and destroyed, so it does not stay alive into the
        // test.
        login.pause().stop().destroy();
    }
}
