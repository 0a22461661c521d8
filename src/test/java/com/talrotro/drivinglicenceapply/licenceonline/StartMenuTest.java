/*
 * Checks the launcher splash and the start menu under Robolectric: the timed hand-over from the
 * splash, the storage permission flow behind Start, and the share, rate, more apps, privacy and
 * double-back exit actions. Each test gets a fresh menu from openStartMenu, and click runs the
 * main looper after every tap so posted work, dialogs, toasts and requests exist before the
 * assertions. A permission request is checked both as the shadow's last request and as a started
 * activity with action ASK, since Robolectric records it that way. goOffline clears the active
 * network so the online-only actions can be shown to do nothing but toast.
 */
package com.talrotro.drivinglicenceapply.licenceonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.SplashScreen;
import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity.Splash2Activity;
import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Jobs 1 to 7: the splash and the start menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Robolectric records a permission request as this activity start. */
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * Used to grant permissions, switch activity checking on and reach the connectivity service.
     */
    private Application app;
    private Splash2Activity menu;

    @Before
    public void openStartMenu() {
        app = RuntimeEnvironment.getApplication();
        menu = Robolectric.buildActivity(Splash2Activity.class).setup().get();
    }

    private void goOffline() {
        // With no active network the app is expected to treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void click(int id) {
        menu.findViewById(id).performClick();
        // Lets runnables posted by the click run, so their toast, dialog or request can be read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 1, and the README's start command: the manifest's launcher hands over to the start menu after 3 s. */
    @Test
    public void splashOpensStartMenuAfterThreeSeconds() throws Exception {
        // Resolving the launcher through the package manager checks the manifest itself: exactly
        // one launcher, and it is SplashScreen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        assertEquals(SplashScreen.class, launcher);

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // At 2900 ms the 3 s delay has not passed, so the splash must still be open; the next 200
        // ms bring the clock to 3100 ms, past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Splash2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building the menu from the splash's own intent checks that the menu starts from it.
        Robolectric.buildActivity(Splash2Activity.class, next).setup();
    }

    /** Job 2: Start asks for both storage permissions, then opens Home once they are granted. */
    @Test
    public void startAsksForStorageThenOpensHome() {
        // With nothing granted, the first Start must request two permissions under code 2000
        // instead of opening Home.
        click(R.id.start);
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertEquals(2000, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertEquals(ASK, shadowOf(menu).getNextStartedActivity().getAction());

        // Once both are granted, the next Start opens Home with no further request.
        shadowOf(app).grantPermissions(WRITE, READ);
        click(R.id.start);
        assertEquals(HomeActivity_TAZ.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** A refusal shows the "Permission required" dialog whose OK asks again, or else the settings toast. */
    @Test
    public void refusedStorageShowsDialogOrSettingsToast() {
        String[] both = {WRITE, READ};
        // WRITE denied and READ granted: one denial is enough to count as a refusal.
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        // Without the rationale flag, the refusal ends in the settings toast and no dialog is
        // created.
        menu.onRequestPermissionsResult(2000, both, refused);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Once rationale is reported for WRITE, the same result shows the dialog instead of the
        // toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        menu.onRequestPermissionsResult(2000, both, refused);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission required for this app",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // OK is expected to request again under the same code 2000.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, shadowOf(menu).getLastRequestedPermission().requestCode);
    }

    /** Job 3: share asks for read storage; the grant leads to a chooser with the banner image and store text. */
    @Test
    public void shareAsksForReadStorageThenOpensChooser() {
        // Share needs only READ, so it is the first and checked permission of its request.
        click(R.id.ic_shar);
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertEquals(READ, request.requestedPermissions[0]);
        assertEquals(ASK, shadowOf(menu).getNextStartedActivity().getAction());
        // An interrupted request comes back with no results; it is asked again, as after a refusal.
        menu.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        // The repeat request carries code 1.
        assertEquals(1, shadowOf(menu).getLastRequestedPermission().requestCode);

        // With READ granted and a granted result delivered under the share request's code, the
        // chooser opens.
        shadowOf(app).grantPermissions(READ);
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT; the stream extra carries the image
        // and the text ends with this package's store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Online Driving Licence"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
    }

    /** Job 4: rate opens the store page in a new task; with no handler a toast. */
    @Test
    public void rateOpensStorePageInNewTask() {
        click(R.id.rate);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + app.getPackageName()));
        // The flag is checked as one bit of the flags, since other bits may also be set.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // From here a start with no matching activity throws, which the menu must turn into the
        // toast below.
        shadowOf(app).checkActivities(true);
        click(R.id.rate);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    /** Job 5: more apps opens the developer page online, and only toasts offline. */
    @Test
    public void moreAppsOpensDeveloperPageOnlyOnline() {
        // The device is online by default, so the developer page opens.
        click(R.id.get_more);
        assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().contains("/developer?id="));

        goOffline();
        click(R.id.get_more);
        // Offline, nothing is started at all, only the toast.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    /** Job 6: privacy opens WebActivity online; it loads the policy, hands other links out (a toast when no app takes them), and back closes it. */
    @Test
    public void privacyPolicyLoadsInWebActivity() {
        click(R.id.ic_priv);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("privacy-policy.html"));
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A web link stays in the WebView (false), while a mailto link is handed out (true) and
        // started as its own intent.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://policy.example/terms.html"));
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:help@policy.example"));
        assertEquals("mailto:help@policy.example", shadowOf(web).getNextStartedActivity().getDataString());
        // With activity checking on, the tel link finds no handler; it is still taken out of the
        // WebView, and the toast is shown.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // Offline, privacy opens nothing and toasts like more apps.
        goOffline();
        click(R.id.ic_priv);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    /** Job 7: the first back shows the snackbar; a second one within 2 s closes the app. */
    @Test
    public void secondBackWithinTwoSecondsExits() {
        menu.onBackPressed();
        // The snackbar appears only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snack = menu.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("click BACK again to exit", snack.getText().toString());
        assertFalse(menu.isFinishing());

        // No clock advance between the two backs, so the second falls inside the 2 s window and
        // finishes the menu.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    /** Past the 2-second window a back counts as a first one again, offline as online. */
    @Test
    public void backAfterTwoSecondsDoesNotExit() {
        goOffline();
        menu.onBackPressed();
        // 2100 ms is past the 2000 ms window, so the next back counts as a first back again; going
        // offline first shows the network plays no part.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
    }
}
