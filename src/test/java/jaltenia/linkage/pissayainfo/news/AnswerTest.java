/*
 * Robolectric tests of questions and answers. They open AnswerActivity from Home's question list,
 * from its add button, or directly with AnswerActivity.newIntent, either logged out or after
 * StandIn.logIn. Answers and questions are sent by typing into et_answer and clicking btn_send.
 * The tests then check the answer list's adapter count, the row texts, the admin mark, the toast,
 * and the login prompt read through NewsScreens.dialogMessage. Results come back asynchronously,
 * so each check that depends on the server first waits on the adapter count or on the screen
 * finishing.
 */
package jaltenia.linkage.pissayainfo.news;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.AnswerActivity;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: questions and answers (Home's question list and AnswerActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AnswerTest extends NewsScreens {

    /**
     * User id used to log in; the answer this user posts must show the name given at login.
     */
    private static final int KYAW = 5;

    /**
     * Counts adapter items rather than child views, so rows laid out off screen still count.
     */
    private static int count(AnswerActivity answers) {
        return ((RecyclerView) answers.findViewById(R.id.rv_answer_list)).getAdapter().getItemCount();
    }

    /**
     * Sets the text and clicks send on the test thread; any server reply arrives later, so callers
     * wait for its effect.
     */
    private static void send(AnswerActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_answer)).setText(text);
        screen.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void aQuestionShowsItsAnswers() {
        HomeActivity home = screens.home(R.id.nav_question);
        // The first row of the question list; clicking it should start AnswerActivity for that
        // question.
        View question = Screens.row(Screens.shownList(home, R.id.rv_list, 1), 0);

        question.performClick();
        // The intent Home recorded as started is opened as a real AnswerActivity.
        AnswerActivity answers = screens.openStarted(shadowOf(home).getNextStartedActivity(), AnswerActivity.class);

        assertEquals("What does the storm warning mean for fishing boats?", Screens.text(answers.getWindow().getDecorView(), R.id.tv_question_title));
        // Answers load asynchronously, so the test waits for the single answer that question has.
        Wait.until(() -> count(answers) == 1);
        View answer = Screens.row(answers.findViewById(R.id.rv_answer_list), 0);
        assertEquals("Stay in port until the warning is lifted.", Screens.text(answer, R.id.tv_answers));
        assertEquals("Pissaya Admin", Screens.text(answer, R.id.tv_answersUserName));
        // The answer from the admin account shows the circle mark; a user's own answer hides it
        // (see the next test).
        assertEquals(View.VISIBLE, answer.findViewById(R.id.iv_circleMark).getVisibility());
    }

    @Test
    public void aLoggedInUserPostsAnAnswerAndItAppears() {
        StandIn.logIn(KYAW, "Kyaw Kyaw", "");
        // Opens question "6" directly, without going through Home.
        AnswerActivity answers = screens.open(AnswerActivity.class, AnswerActivity.newIntent("6",
                "What does the storm warning mean for fishing boats?", "Maung Maung", "", "2024-05-11 13:00:00"));
        Wait.until(() -> count(answers) == 1);

        send(answers, "Tie the boats up well.");

        // The new answer is appended after the existing one, so it is at index 1.
        Wait.until(() -> count(answers) == 2);
        View mine = Screens.row(answers.findViewById(R.id.rv_answer_list), 1);
        assertEquals("Tie the boats up well.", Screens.text(mine, R.id.tv_answers));
        assertEquals("Kyaw Kyaw", Screens.text(mine, R.id.tv_answersUserName));
        // INVISIBLE rather than GONE: the mark keeps its space but is not drawn.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.iv_circleMark).getVisibility());
        assertEquals("Your answer is posted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAddButtonPostsANewQuestionThatTheListThenShows() {
        StandIn.logIn(KYAW, "Kyaw Kyaw", "");
        HomeActivity home = screens.home(R.id.nav_question);
        Screens.shownList(home, R.id.rv_list, 1);

        home.findViewById(R.id.fab_addToQuestion).performClick();
        AnswerActivity ask = screens.openStarted(shadowOf(home).getNextStartedActivity(), AnswerActivity.class);
        // The add button opens the same screen with the answer list hidden, because a new question
        // has no answers.
        assertEquals(View.GONE, ask.findViewById(R.id.rv_answer_list).getVisibility());
        send(ask, "When does the rainy season start?");
        // Posting a question closes the screen, so the test waits until it is finishing.
        Wait.until(ask::isFinishing);

        // The user opens the question list again.
        ((NavigationView) home.findViewById(R.id.nv_home_navigation)).getMenu().performIdentifierAction(R.id.nav_question, 0);
        // Picking the section again reloads the list, and the new question comes first at index 0.
        View first = Screens.row(Screens.shownList(home, R.id.rv_list, 1), 0);
        assertEquals("When does the rainy season start?", Screens.text(first, R.id.tv_questionTitle));
    }

    @Test
    public void loggedOutSendingAsksToLogInAndSendsNothing() {
        // No login before opening, so sending should stop at the login prompt.
        AnswerActivity answers = screens.open(AnswerActivity.class, AnswerActivity.newIntent("6",
                "What does the storm warning mean for fishing boats?", "Maung Maung", "", "2024-05-11 13:00:00"));
        Wait.until(() -> count(answers) == 1);

        send(answers, "Tie the boats up well.");

        // The prompt shows alert_message. The screen stays open and the typed text is kept, so
        // nothing was sent or cleared.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_message), NewsScreens.dialogMessage());
        assertFalse(answers.isFinishing());
        assertTrue(((EditText) answers.findViewById(R.id.et_answer)).getText().length() > 0);
    }
}
