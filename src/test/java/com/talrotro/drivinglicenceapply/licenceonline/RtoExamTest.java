/*
 * Drives the exam screens under Robolectric: picking a set from the exam list, answering it
 * through to the result screen, trying again and going back, and the question bank page with its
 * wait dialog and certificate error dialog. Each move between screens goes through Screens.follow,
 * which checks that the last activity started is the expected one and builds it from that intent.
 * The quiz counters and position are static fields on the activity classes and outlive a single
 * test, so resetQuiz puts them back before every test and each count asserted here starts from
 * zero.
 */
package com.talrotro.drivinglicenceapply.licenceonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.talrotro.drivinglicenceapply.licenceonline.Screens.follow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.QuestionActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.QuizActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.QuizResultActivity_TAZ;
import com.talrotro.drivinglicenceapply.licenceonline.DrivingActivity.RTOExamActivity_TAZ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Jobs 13 and 14: the RTO exam quiz and the question bank.
 */
@RunWith(RobolectricTestRunner.class)
public class RtoExamTest {

    /** Records what the SSL dialog asked of the load. */
    static class RecordingSslHandler extends SslErrorHandler {
        /**
         * Set only by proceed(); after the user picks cancel in the error dialog the test expects
         * it to stay false.
         */
        boolean proceeded;
        boolean cancelled;

        @Override
        public void proceed() {
            // Only records the call, so no page load is actually resumed or stopped.
            proceeded = true;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * Static fields keep their values from the previous test in the same process; level restarts
     * at 1 because a fresh quiz is expected to show "Question 1 of 3".
     */
    @Before
    public void resetQuiz() {
        RTOExamActivity_TAZ.quizIndex = 0;
        QuizActivity_TAZ.wrongAnswers = 0;
        QuizActivity_TAZ.correctAnswers = 0;
        QuizActivity_TAZ.answered = 0;
        QuizActivity_TAZ.level = 1;
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at that step.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers set 4 (right options 3, 1, 2) with the given options, ending on the result screen. */
    private static QuizResultActivity_TAZ answer(QuizActivity_TAZ quiz, int... options) {
        // Checks that set 4 opened before any click; each click answers the current question and
        // moves on, so the options are used in question order.
        assertEquals("A zebra crossing is meant for", text(quiz, R.id.txtQuestion));
        for (int option : options) {
            quiz.findViewById(option).performClick();
        }
        // After the last answer the quiz is expected to finish itself and start the result screen,
        // which follow then builds.
        assertTrue(quiz.isFinishing());
        return follow(quiz, QuizResultActivity_TAZ.class);
    }

    /** Job 13: a set opens its quiz; the result counts right and wrong; try again restarts; back returns to the sets. */
    @Test
    public void quizSetRunsToResultTryAgainAndBack() {
        RTOExamActivity_TAZ exam = Robolectric.buildActivity(RTOExamActivity_TAZ.class).setup().get();
        ListView sets = exam.findViewById(R.id.quizList);
        // Position 3 is the fourth row, set 4, whose right options are 3, 1 and 2.
        shadowOf(sets).performItemClick(3);
        assertTrue(exam.isFinishing());
        QuizActivity_TAZ quiz = follow(exam, QuizActivity_TAZ.class);
        assertEquals("Question 1 of 3", text(quiz, R.id.txtLevel));

        // Options 3, 1, 1 against the right 3, 1, 2: the first two match and the third does not,
        // so 2 right and 1 wrong.
        QuizResultActivity_TAZ result = answer(quiz, R.id.option3, R.id.option1, R.id.option1);
        assertEquals("2", text(result, R.id.txtYs));
        assertEquals("1", text(result, R.id.txtNo));

        ArrayList<View> tryAgain = new ArrayList<>();
        // Found by its text rather than an id; exactly one view in the window may carry it.
        result.getWindow().getDecorView().findViewsWithText(tryAgain, "Try again", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tryAgain.size());
        tryAgain.get(0).performClick();
        assertTrue(result.isFinishing());
        QuizActivity_TAZ again = follow(result, QuizActivity_TAZ.class);
        assertEquals("Question 1 of 3", text(again, R.id.txtLevel));
        // All three right gives 3 and 0; had the first run's counts carried over, the screen would
        // show 5 and 1.
        QuizResultActivity_TAZ second = answer(again, R.id.option3, R.id.option1, R.id.option2);
        assertEquals("3", text(second, R.id.txtYs));
        assertEquals("0", text(second, R.id.txtNo));

        // Back from the result leads to the set list, not to the finished quiz.
        second.onBackPressed();
        assertTrue(second.isFinishing());
        follow(second, RTOExamActivity_TAZ.class);
    }

    /** Job 14: the question bank opens behind "Please wait"; an SSL error is named and cancels the load; back closes it. */
    @Test
    public void questionBankShowsWaitDialogCancelsOnSslErrorAndBackCloses() {
        RTOExamActivity_TAZ exam = Robolectric.buildActivity(RTOExamActivity_TAZ.class).setup().get();
        exam.findViewById(R.id.question_bank).performClick();
        QuestionActivity_TAZ bank = follow(exam, QuestionActivity_TAZ.class);
        // The wait dialog must be the last one shown and the same object the activity keeps in
        // loadingDialog.dialog.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertSame(bank.loadingDialog.dialog, wait);
        assertTrue(wait.isShowing());
        assertEquals("Please wait", bank.loadingDialog.dialog.labelView.getText().toString());

        // Taking the client from the shadow lets the test call its callbacks directly, with no
        // network.
        WebViewClient client = shadowOf(bank.webView).getWebViewClient();
        // An expired-certificate error, which the dialog is expected to name in its message.
        SslError expired = new SslError(SslError.SSL_EXPIRED,
                new SslCertificate("parivahan.gov.in", "CA", "2020-01-01", "2021-01-01"),
                "https://parivahan.gov.in/");
        RecordingSslHandler handler = new RecordingSslHandler();
        client.onReceivedSslError(bank.webView, handler, expired);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The certificate has expired.",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // With the positive button hidden, cancel is the only choice the dialog offers.
        assertEquals(View.GONE, error.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the posted click handling before the handler flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(handler.proceeded);
        assertTrue(handler.cancelled);

        bank.findViewById(R.id.Iv_back).performClick();
        assertTrue(bank.isFinishing());
    }

    /** Right answers go to correctAnswers and wrong ones to wrongAnswers, the two counts the result screen shows. */
    @Test
    public void rightAndWrongAnswersCountWhereResultReadsThem() {
        // Built with no intent, so quizIndex 0 from resetQuiz decides the set: option1 is right on
        // question 1 (1 right, 0 wrong) and wrong on question 2 (1 and 1), leaving question 3 on
        // screen.
        QuizActivity_TAZ quiz = Robolectric.buildActivity(QuizActivity_TAZ.class).setup().get();
        quiz.findViewById(R.id.option1).performClick();
        assertEquals(1, QuizActivity_TAZ.correctAnswers);
        assertEquals(0, QuizActivity_TAZ.wrongAnswers);
        quiz.findViewById(R.id.option1).performClick();
        assertEquals(1, QuizActivity_TAZ.correctAnswers);
        assertEquals(1, QuizActivity_TAZ.wrongAnswers);
        assertEquals("Question 3 of 3", text(quiz, R.id.txtLevel));
    }

    /** The "Please wait" dialog closes when the page finishes loading. */
    @Test
    public void waitDialogClosesOnPageFinished() {
        QuestionActivity_TAZ bank = Robolectric.buildActivity(QuestionActivity_TAZ.class).setup().get();
        Dialog wait = bank.loadingDialog.dialog;
        assertTrue(wait.isShowing());
        // Calling onPageFinished directly stands for the page load ending; the dialog must then be
        // dismissed.
        shadowOf(bank.webView).getWebViewClient().onPageFinished(bank.webView, "https://parivahan.gov.in/");
        assertFalse(wait.isShowing());
    }
}
