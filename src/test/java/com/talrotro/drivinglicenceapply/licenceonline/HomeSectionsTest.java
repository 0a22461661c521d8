/*
 * Drives the home screen and its sections under Robolectric. Each test builds activities, taps
 * views by id, and checks the next started intent with its target, extras or data, as well as
 * finishing state, toasts and clipboard contents. follow returns an activity of the given class so
 * navigation can continue from it, while nextIntent returns just the intent. The static navigation
 * flags outlive activities, so they are reset before each test to stop them leaking between tests.
 */
package com.talrotro.drivinglicenceapply.licenceonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talrotro.drivinglicenceapply.licenceonline.Screens.follow;
import static com.talrotro.drivinglicenceapply.licenceonline.Screens.nextIntent;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talrotro.drivinglicenceapply.licenceonline.Activity.HomeActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.InformationActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.InternationalActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.LearnersActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.LicenceActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.PermanentActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.RTOExamActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.UploadDocTabActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.Web2Activity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.WebNewActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.Splashexit6.activity.Splash2Activity;
import com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo.FindOwnerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Jobs 8 to 12: home, information, the form links, online licence and upload documents.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSectionsTest {

    /**
     * The four flags are static fields, so a value set by one test's tap would still be there when
     * the next test starts; homeFlagIsReadAndClearedOnce relies on their starting state.
     */
    @Before
    public void resetFlags() {
        HomeActivity_TAZ.navigatingFromHome = false;
        InformationActivity_TAZ.navigatingFromInformation = false;
        LicenceActivity_TAZ.navigatingFromLicence = false;
        UploadDocTabActivity_TAZ.openedFromTab = false;
    }

    /**
     * Builds the home activity through the full lifecycle with setup, so its tiles can be tapped
     * straight away.
     */
    private static HomeActivity_TAZ home() {
        return Robolectric.buildActivity(HomeActivity_TAZ.class).setup().get();
    }

    /**
     * Reads the text of the first item of the application's primary clip, the value a get-link tap
     * copies.
     */
    private static String copiedLink() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Job 8: each tile opens its section; back starts the start menu and finishes home. */
    @Test
    public void homeTilesOpenSectionsAndBackReturnsToStartMenu() {
        HomeActivity_TAZ home = home();
        home.findViewById(R.id.information).performClick();
        // Only the target of the started intent is checked here, so no section screen needs to be
        // driven further.
        nextIntent(home, InformationActivity_TAZ.class);
        home.findViewById(R.id.onlinelicence).performClick();
        nextIntent(home, LicenceActivity_TAZ.class);
        home.findViewById(R.id.uploaddoc).performClick();
        nextIntent(home, UploadDocTabActivity_TAZ.class);
        home.findViewById(R.id.vehicalinfo).performClick();
        nextIntent(home, FindOwnerActivity.class);
        home.findViewById(R.id.rto_exam).performClick();
        // The rto_exam tile is followed like the others, and home stays open afterwards; here only
        // back finishes it.
        follow(home, RTOExamActivity_TAZ.class);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        follow(home, Splash2Activity.class);
        assertTrue(home.isFinishing());
    }

    /** Job 9: the three items open their pages; back (the header icon) returns home. */
    @Test
    public void informationOpensItsThreePagesAndBackReturnsHome() {
        HomeActivity_TAZ home = home();
        home.findViewById(R.id.information).performClick();
        InformationActivity_TAZ info = follow(home, InformationActivity_TAZ.class);

        info.findViewById(R.id.learners).performClick();
        follow(info, LearnersActivity_TAZ.class);
        info.findViewById(R.id.permanent).performClick();
        follow(info, PermanentActivity_TAZ.class);
        info.findViewById(R.id.international).performClick();
        follow(info, InternationalActivity_TAZ.class);
        assertFalse(info.isFinishing());

        // The header icon, not the system back key, drives this return.
        info.findViewById(R.id.Iv_back).performClick();
        follow(info, HomeActivity_TAZ.class);
        assertTrue(info.isFinishing());
    }

    /** Job 10: each page's "get link" views its own form; back returns to information. */
    @Test
    public void formPagesOpenTheirFormAndBackReturnsToInformation() {
        HomeActivity_TAZ home = home();
        home.findViewById(R.id.information).performClick();
        InformationActivity_TAZ info = follow(home, InformationActivity_TAZ.class);
        // items, pages and forms are parallel arrays: index i links an information row, the page
        // it opens and the form address that page's get-link must view.
        int[] items = {R.id.learners, R.id.permanent, R.id.international};
        Class<?>[] pages = {LearnersActivity_TAZ.class, PermanentActivity_TAZ.class,
                InternationalActivity_TAZ.class};
        String[] forms = {
                "http://docs.google.com/gview?embedded=true&url=http://chdtransport.gov.in/Forms/Form2.pdf",
                "https://daman.nic.in/rtodaman/documents/Forms/FORM%20-%204.pdf",
                "http://www.tn.gov.in/sta/form4a.pdf"};
        // Each loop turn reuses the same information screen, which stays open while a page is
        // shown and left.
        for (int i = 0; i < 3; i++) {
            info.findViewById(items[i]).performClick();
            // asSubclass turns the Class<?> entry into a Class of Activity so follow can be called
            // with it.
            Activity page = follow(info, pages[i].asSubclass(Activity.class));
            page.findViewById(R.id.get_link).performClick();
            Intent view = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // getDataString compares the full address as text, query string included.
            assertEquals(forms[i], view.getDataString());

            page.findViewById(R.id.Iv_back).performClick();
            nextIntent(page, InformationActivity_TAZ.class);
            assertTrue(page.isFinishing());
        }
    }

    /** Job 11: a topic opens its steps screen; "get link" copies it; back returns to the topics. */
    @Test
    public void licenceTopicOpensStepsCopiesLinkAndBackReturnsToTopics() {
        HomeActivity_TAZ home = home();
        home.findViewById(R.id.onlinelicence).performClick();
        LicenceActivity_TAZ licence = follow(home, LicenceActivity_TAZ.class);

        licence.findViewById(R.id.string15).performClick();
        Intent topic = nextIntent(licence, WebNewActivity_TAZ.class);
        // The tapped topic is passed as a zero-based position of 14, the same value
        // positionPicksItsOwnHeaderAndLink uses for the question-bank topic.
        assertEquals(14, topic.getIntExtra("position", -1));
        // Unlike the information screen, the topic list finishes itself when it opens a topic.
        assertTrue(licence.isFinishing());
        // The steps screen is built from the captured intent so it receives the position extra.
        WebNewActivity_TAZ steps = Robolectric.buildActivity(WebNewActivity_TAZ.class, topic).setup().get();
        assertEquals("Steps for Sample QuestionBank Report",
                ((TextView) steps.findViewById(R.id.header_text)).getText().toString());
        // Only containment is checked for the body text, so the wording around the topic name can
        // change.
        assertTrue(((TextView) steps.findViewById(R.id.text_3)).getText().toString()
                .contains("Sample QuestionBank Report"));

        steps.findViewById(R.id.get_link).performClick();
        // ShadowToast keeps the latest toast, and copiedLink reads what the tap placed on the
        // clipboard.
        assertEquals("Link Copied", ShadowToast.getTextOfLatestToast());
        assertEquals("https://sarathi.parivahan.gov.in/sarathiservice9/qbankpdf.do", copiedLink());

        steps.findViewById(R.id.Iv_back).performClick();
        follow(steps, LicenceActivity_TAZ.class);
        assertTrue(steps.isFinishing());

        // The licence activity is only marked finishing, not destroyed, so its back icon can still
        // be tapped here.
        licence.findViewById(R.id.Iv_back).performClick();
        follow(licence, HomeActivity_TAZ.class);
    }

    /** Job 12: an item opens its steps with a copyable link; back closes it, then returns home. */
    @Test
    public void uploadDocItemOpensStepsWithLinkAndBackReturns() {
        HomeActivity_TAZ home = home();
        home.findViewById(R.id.uploaddoc).performClick();
        UploadDocTabActivity_TAZ tab = follow(home, UploadDocTabActivity_TAZ.class);

        tab.findViewById(R.id.ll2).performClick();
        Web2Activity_TAZ steps = follow(tab, Web2Activity_TAZ.class);
        assertEquals("Steps for Upload Photograph and Signature",
                ((TextView) steps.findViewById(R.id.header_text)).getText().toString());
        steps.findViewById(R.id.get_link).performClick();
        assertEquals("Link Copied", ShadowToast.getTextOfLatestToast());
        assertEquals("https://sarathi.parivahan.gov.in/sarathiservice9/biometrics.do", copiedLink());
        // Back from the steps screen finishes only that screen; the tab list stays open beneath
        // it, unlike the licence flow, where the list finished on opening a topic.
        steps.findViewById(R.id.Iv_back).performClick();
        assertTrue(steps.isFinishing());
        assertFalse(tab.isFinishing());

        tab.findViewById(R.id.Iv_back).performClick();
        follow(tab, HomeActivity_TAZ.class);
        assertTrue(tab.isFinishing());
    }

    /** The position extra picks both the header and the copied address. */
    @Test
    public void positionPicksItsOwnHeaderAndLink() {
        // The arrays are parallel: headers[i] and links[i] must both follow from positions[i].
        int[] positions = {0, 14};
        String[] headers = {"Steps for Apply New Learners Licence", "Steps for Sample QuestionBank Report"};
        String[] links = {"https://parivahan.gov.in/sarathiservice/newLLDet.do",
                "https://sarathi.parivahan.gov.in/sarathiservice9/qbankpdf.do"};
        for (int i = 0; i < 2; i++) {
            // The intent is built by hand, without a licence-screen tap, so only the extra decides
            // what the screen shows.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebNewActivity_TAZ.class)
                    .putExtra("position", positions[i]);
            WebNewActivity_TAZ steps = Robolectric.buildActivity(WebNewActivity_TAZ.class, intent).setup().get();
            assertEquals(headers[i], ((TextView) steps.findViewById(R.id.header_text)).getText().toString());
            steps.findViewById(R.id.get_link).performClick();
            assertEquals(links[i], copiedLink());
        }
    }

    /** A tile raises the home flag; the screen it opens clears it 3 s after resume; a later screen finds it false. */
    @Test
    public void homeFlagIsReadAndClearedOnce() {
        HomeActivity_TAZ home = home();
        home.findViewById(R.id.onlinelicence).performClick();
        assertTrue(HomeActivity_TAZ.navigatingFromHome);
        follow(home, LicenceActivity_TAZ.class);
        // Idling 2.9 s leaves the flag set and 0.1 s more clears it, so the delayed clear must
        // fire after 2.9 s and by 3 s from resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(HomeActivity_TAZ.navigatingFromHome);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(HomeActivity_TAZ.navigatingFromHome);

        // A second screen reading the same flag, opened without a tile tap, finds it false.
        Robolectric.buildActivity(InformationActivity_TAZ.class).setup();
        // Waiting the full 3 s lets the second screen's delayed work run; the flag stays false
        // because nothing raised it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(HomeActivity_TAZ.navigatingFromHome);
    }
}
