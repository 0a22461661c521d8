/*
 * Runs the vehicle search screen against a local HTTP site started for each test, then the owner
 * screen that lists, shares and reloads the record found. startSite points RcStatusTask at the
 * site's port through a system property and drops the database singleton so no saved records carry
 * over; stopSite undoes both. Results arrive later than the click, so await keeps running the main
 * looper until a started activity, toast, snackbar or adapter appears. MH12AB1234, values and
 * assertRows all follow the order of DetailLabels.LABELS, so the record, the rows and the shared
 * text are checked field by field against the same array.
 */
package com.talrotro.drivinglicenceapply.licenceonline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo.AppDatabase;
import com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo.FindOwnerActivity;
import com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo.OwnerInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import rcstatus.RcStatusSite;
import vehicle.info.app.core.lookup.DetailLabels;
import vehicle.lookup.RcStatusTask;
import vehicle.lookup.VehicleRecord;

/**
 * Jobs 15 and 16: the vehicle search against the stand-in RC-status site, and the owner screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleLookupTest {

    /**
     * The exact toast text expected when the site cannot be reached.
     */
    private static final String SERVER_DOWN = "server is down or internet please try again";
    /** MH12AB1234 from stubs/rcstatus/vehicles.tsv, in the order of DetailLabels.LABELS. */
    private static final String[] MH12AB1234 = {"MH12AB1234", "ASHA R KULKARNI", "14-Mar-2016",
            "MA3EXAMPLE16C00123", "K12EX0012345", "Motor Car(LMV)", "PETROL",
            "SAMPLE MOTORS / CITY HATCH VXI", "13-Mar-2031", "20-Jun-2025", "BHARAT STAGE IV",
            "PUNE RTO, MAHARASHTRA"};

    private HttpServer site;

    @Before
    public void startSite() throws Exception {
        // Forces a new database for this test instead of one left by the previous test.
        AppDatabase.INSTANCE = null;
        // Port 0 lets the system pick a free port; the real one is read back from the server's
        // address.
        site = RcStatusSite.start(0);
        System.setProperty(RcStatusTask.BASE_PROPERTY,
                "http://127.0.0.1:" + site.getAddress().getPort() + "/rcdlstatus/");
    }

    @After
    public void stopSite() {
        site.stop(0);
        System.clearProperty(RcStatusTask.BASE_PROPERTY);
        // Closed before being dropped, so the next test does not inherit an open database.
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
        }
        AppDatabase.INSTANCE = null;
    }

    /** Job 15: a known number opens the owner screen with the scraped record. */
    @Test
    public void knownNumberOpensOwnerScreenWithRecord() throws Exception {
        // The found record travels in the "reg" extra as a list; the search yields one, at index
        // 0.
        VehicleRecord record = lookUp("MH12AB1234").<VehicleRecord>getParcelableArrayListExtra("reg").get(0);
        assertArrayEquals(MH12AB1234, values(record));
    }

    /** Job 16: 12 labelled rows, shared as text, saved, and shown again from the saved records. */
    @Test
    public void ownerScreenListsSharesAndSavesRecord() throws Exception {
        Intent next = lookUp("MH12AB1234");
        OwnerInfoActivity owner = Robolectric.buildActivity(OwnerInfoActivity.class, next).setup().get();
        assertRows(owner.recyclerView, MH12AB1234);

        owner.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(owner).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        for (int i = 0; i < MH12AB1234.length; i++) {
            // Each shared line is label, two spaces, a colon and the value, in label order.
            assertTrue(text, text.contains(DetailLabels.LABELS[i] + "  : " + MH12AB1234[i]));
        }

        // Only the key and pos extras are given, so the rows must come from the record saved by
        // the first screen; the load finishes later, hence the wait for the adapter.
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), OwnerInfoActivity.class)
                .putExtra("key", 1).putExtra("pos", 0);
        OwnerInfoActivity reopened = Robolectric.buildActivity(OwnerInfoActivity.class, saved).setup().get();
        await(() -> reopened.recyclerView.getAdapter());
        assertRows(reopened.recyclerView, MH12AB1234);
    }

    /** Job 15: numbers not 10 characters long are split before their last digits, and found too. */
    @Test
    public void otherLengthNumberIsFound() throws Exception {
        // Nine characters, so the number takes the path for lengths other than 10.
        VehicleRecord record = lookUp("DL03C1234").<VehicleRecord>getParcelableArrayListExtra("reg").get(0);
        assertEquals("DL03C1234", record.registrationNumber);
        assertEquals("VIKRAM S MEHTA", record.ownerName);
    }

    /** Job 15: an unknown number and a failing server each give their toast and open nothing. */
    @Test
    public void unknownNumberAndFailingServerShowToasts() throws Exception {
        FindOwnerActivity unknown = search("MH12ZZ9999");
        // await needs a non-null value, so the boolean is turned into true or null.
        await(() -> ShadowToast.showedToast("Result not found.") ? true : null);
        // An unknown number must not be reported as a failing server.
        assertFalse(ShadowToast.showedToast(SERVER_DOWN));
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // With the site stopped the request fails, which must give the server-down toast.
        site.stop(0);
        FindOwnerActivity failing = search("MH12AB1234");
        await(() -> ShadowToast.showedToast(SERVER_DOWN) ? true : null);
        assertNull(shadowOf(failing).getNextStartedActivity());
    }

    /** Job 15: empty input and a missing network each give their Snackbar. */
    @Test
    public void emptyInputAndNoNetworkShowSnackbars() throws Exception {
        // Two spaces count as empty input.
        FindOwnerActivity empty = search("  ");
        assertEquals("Please enter registration number", await(() -> snackbarText(empty)));

        // A separate screen, so the network can be removed before the number is typed.
        FindOwnerActivity offline = Robolectric.buildActivity(FindOwnerActivity.class).setup().get();
        ConnectivityManager connectivity =
                (ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(offline, "MH12AB1234");
        assertEquals("Please check internet connection.", await(() -> snackbarText(offline)));
    }

    private static FindOwnerActivity search(String number) {
        FindOwnerActivity activity = Robolectric.buildActivity(FindOwnerActivity.class).setup().get();
        type(activity, number);
        return activity;
    }

    private static void type(FindOwnerActivity activity, String number) {
        ((EditText) activity.findViewById(R.id.search_view)).setText(number);
        activity.findViewById(R.id.search_btn).performClick();
    }

    private static Intent lookUp(String number) throws InterruptedException {
        FindOwnerActivity activity = search(number);
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(OwnerInfoActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Fields in the order of DetailLabels.LABELS, so the array lines up with MH12AB1234.
     */
    private static String[] values(VehicleRecord r) {
        return new String[] {r.registrationNumber, r.ownerName, r.registrationDate, r.chassisNumber,
                r.engineNumber, r.vehicleClass, r.fuelType, r.makerModel, r.fitnessUpto,
                r.insuranceUpto, r.fuelNorms, r.registrationAuthority};
    }

    private static void assertRows(RecyclerView list, String[] values) {
        // A RecyclerView creates rows only after layout; 20000 px of height lets all 12 rows be
        // laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        assertEquals(12, list.getChildCount());
        for (int i = 0; i < 12; i++) {
            View row = list.getChildAt(i);
            assertEquals(DetailLabels.LABELS[i], ((TextView) row.findViewById(R.id.emptxt)).getText().toString());
            assertEquals(values[i], ((TextView) row.findViewById(R.id.empInformation)).getText().toString());
        }
    }

    private static String snackbarText(FindOwnerActivity activity) {
        TextView text = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        // Null until the snackbar is shown, which await reads as not yet.
        return text == null ? null : text.getText().toString();
    }

    /** Runs the main looper until the effect shows, for up to 10 s. */
    private static <T> T await(Supplier<T> effect) throws InterruptedException {
        // Polls every 20 ms for up to 10 s; fail throws, so the final return is never reached.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = effect.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        fail("timed out");
        return null;
    }
}
