/*
 * Drives the app's screens under Robolectric as a user would: the start screen, the level list,
 * the problem game, the result and skip dialogs, the rate prompts, back navigation and ads. It
 * checks what each action stores and shows. Most tests build the start activity first, so the
 * shared store gets its starting values of 50 coins and a fifteen-digit progress string per level.
 * They then open list or game activities through the list and game helpers, passing a "key" (level
 * index) and a "position" (problem index). The list icons checked below read progress digits as 0
 * locked, 1 open and 2 solved. The helpers at the end find views by their visible text and read
 * texts and icon resources back.
 */
package prisavan.problem.mathematics;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** One test a job of the app, through its activities as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * The address that every rate action must open with ACTION_VIEW.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=prisavan.problem.mathematics";

    /**
     * Reads and writes the same store as the activities, through the application context.
     */
    PrefsManager prefs;

    @Before
    public void setUp() {
        // the host's media player plays nothing unless it is told what the sounds hold
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // AdsManager's fields are static and survive between tests in one process, so each test
        // starts with no ad and a show count of 1; counts such as i + 2 below rest on this.
        AdsManager.mInterstitialAd = null;
        AdsManager.interstitialShowCount = 1;
        prefs = new PrefsManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startScreenStoresStartingValuesOnceAndShowsCoins() {
        Open open = Robolectric.buildActivity(Open.class).setup().get();
        StringBuilder screen = new StringBuilder("Start screen:");
        // The labels are only printed for reading in the run's output; no assertion depends on
        // them.
        for (TextView view : texts(open.findViewById(R.id.main_layout))) {
            screen.append(" [").append(view.getText()).append(']');
        }
        System.out.println(screen);
        assertEquals("50", text(open, R.id.point));
        for (String level : new String[]{"level_1", "level_2", "level_3"}) {
            // Each level begins with its first problem open and the other fourteen locked.
            assertEquals("100000000000000", prefs.getValue(level));
        }

        // A second start shows 70 rather than resetting to 50, so the starting values are written
        // only on the first start.
        prefs.updateValue("70", "coins");
        assertEquals("70", text(Robolectric.buildActivity(Open.class).setup().get(), R.id.point));
    }

    @Test
    public void levelButtonsOpenTheListWithTheirKey() {
        Open open = Robolectric.buildActivity(Open.class).setup().get();
        int[] levels = {R.string.level_1, R.string.level_2, R.string.level_3};
        // The loop index equals the key sent: the level_1 button sends 0, level_2 sends 1 and
        // level_3 sends 2.
        for (int key = 0; key < 3; key++) {
            click(open, open.getString(levels[key]));
            Intent next = shadowOf(open).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(key, next.getIntExtra("key", -1));
        }
    }

    @Test
    public void levelListShowsFifteenProblemsWithTheirProgressAndRefreshes() {
        Robolectric.buildActivity(Open.class).setup();
        // Problem 1 of level_2 is solved, problem 2 is open and the rest are locked.
        prefs.updateValue("210000000000000", "level_2");
        ActivityController<MainActivity> controller = list(1);
        ListView list = controller.get().findViewById(R.id.ListView);
        // Fifteen problems at three per row make five rows; the rows exist only after the layout
        // pass inside list().
        assertEquals(5, list.getChildCount());
        View first = list.getChildAt(0), last = list.getChildAt(4);
        // Within a row, problems run from text_3 to text_1, so text_3 holds the row's first
        // problem.
        assertEquals("المسألة 1", text(first, R.id.text_3));
        assertEquals("المسألة 2", text(first, R.id.text_2));
        assertEquals("المسألة 3", text(first, R.id.text_1));
        assertEquals("المسألة 13", text(last, R.id.text_3));
        assertEquals("المسألة 15", text(last, R.id.text_1));
        // The icons sim3, sim2 and sim1 follow the texts text_3, text_2 and text_1, so digits 2, 1
        // and 0 show a black star, a white star and a lock.
        assertEquals(R.drawable.ic_star_black_24dp, icon(first, R.id.sim3));
        assertEquals(R.drawable.ic_star_white_24dp, icon(first, R.id.sim2));
        assertEquals(R.drawable.ic_lock_white_24dp, icon(first, R.id.sim1));
        assertEquals("50", text(controller.get(), R.id.point));

        prefs.updateValue("60", "coins");
        prefs.updateValue("221000000000000", "level_2");
        // Bringing the activity back to the front must show the new coins and progress; layout
        // runs again before the rows are read, and the same ListView instance is reused.
        controller.pause().stop().restart().start().resume();
        layout(controller.get());
        assertEquals("60", text(controller.get(), R.id.point));
        assertEquals(R.drawable.ic_star_black_24dp, icon(list.getChildAt(0), R.id.sim2));
        assertEquals(R.drawable.ic_star_white_24dp, icon(list.getChildAt(0), R.id.sim1));
    }

    @Test
    public void openProblemStartsTheGameAndLockedOneRefuses() {
        Robolectric.buildActivity(Open.class).setup();
        MainActivity main = list(2).get();
        View first = ((ListView) main.findViewById(R.id.ListView)).getChildAt(0);

        // l2 is problem 2 of level_3, still locked (digit 0), so no activity starts and only the
        // toast appears.
        first.findViewById(R.id.l2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("المرجو حل المسالة السابقة", ShadowToast.getTextOfLatestToast());

        // l3 is problem 1 and open; the position extra is zero-based while the title shows 1.
        first.findViewById(R.id.l3).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(game.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("position", -1));
        assertEquals(2, next.getIntExtra("key", -1));
        game game = Robolectric.buildActivity(game.class, next).setup().get();
        assertEquals("1", text(game, R.id.titleView));
        assertTrue(text(game, R.id.textview1).startsWith("اشترى احمد 5 علب"));
    }

    @Test
    public void rightAnswerAddsCoinsOpensTheNextAndShowsTheResult() {
        Robolectric.buildActivity(Open.class).setup();
        // Open's setup has just loaded an interstitial, and clearing it checks the result path
        // with no ad to show.
        AdsManager.mInterstitialAd = null;
        game game = game(0, 0);
        // The answer to problem 0 of level 0 is 30; after one digit the entry is shown but not
        // judged.
        click(game, "3");
        assertEquals("3", text(game, R.id.insserView));
        click(game, "0");
        // A right answer adds 10 coins, 50 + 10 = 60, and turns level_1 from 100… into 210…:
        // problem 1 solved, problem 2 opened.
        assertEquals("60", prefs.getValue("coins"));
        assertEquals("60", text(game, R.id.point));
        assertEquals("210000000000000", prefs.getValue("level_1"));
        // The result dialog comes after a delay, not at once.
        assertNull(ShadowDialog.getLatestDialog());

        // 2300 ms of main-looper time is enough for the delayed dialog; the rate test gets it
        // after 2000 ms.
        ShadowLooper.idleMainLooper(2300, MILLISECONDS);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("الاجابة الصحيحة هي : 30", text(result, R.id.text_dialog));
        assertEquals(View.VISIBLE, result.findViewById(R.id.plus).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.skep).getVisibility());
        // With no ad loaded the count stays at the 1 set in setUp.
        assertEquals("no ad was loaded, so none is shown", 1, AdsManager.interstitialShowCount);
        result.findViewById(R.id.close).performClick();
        assertTrue(game.isFinishing());

        // Each triple holds key, position and the correct answer; typing the answer's digits turns
        // the entry green.
        for (int[] problem : new int[][]{{0, 10, 4}, {2, 10, 2475}, {2, 13, 954}, {2, 14, 16}}) {
            game = game(problem[0], problem[1]);
            for (char digit : String.valueOf(problem[2]).toCharArray()) {
                click(game, String.valueOf(digit));
            }
            assertEquals(Color.GREEN, ((TextView) game.findViewById(R.id.insserView)).getCurrentTextColor());
        }
    }

    @Test
    public void wrongAnswerShowsTheMessageThenResetsAndDeleteClears() {
        Robolectric.buildActivity(Open.class).setup();
        game game = game(0, 0);
        // 29 has as many digits as 30, so it is judged wrong at once and no coins are added.
        click(game, "2");
        click(game, "9");
        TextView answer = game.findViewById(R.id.insserView);
        assertEquals("اجابة خاطئة حاول من جديد", text(game, R.id.falseInsser));
        assertEquals(Color.RED, answer.getCurrentTextColor());
        assertEquals("50", prefs.getValue("coins"));

        // After 1500 ms the entry returns to "?" and the message clears.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertEquals("?", answer.getText());
        assertEquals("", text(game, R.id.falseInsser));

        click(game, "3");
        // Delete after one digit returns the entry to "?".
        click(game, game.getString(R.string.delete));
        assertEquals("?", answer.getText());
    }

    @Test
    public void skipCostsTenCoinsAndRefusesWithFewer() {
        Robolectric.buildActivity(Open.class).setup();
        // Exactly 10 coins is enough to pay for a skip.
        prefs.updateValue("10", "coins");
        game game = game(0, 0);
        click(game, game.getString(R.string.skip));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, confirm.findViewById(R.id.rate).getVisibility());
        confirm.findViewById(R.id.skep).performClick();
        assertEquals("0", prefs.getValue("coins"));
        // The skip costs 10 - 10 = 0 coins, and level_1 becomes 110…, so the next problem opens
        // while the current one is not marked solved.
        assertEquals("110000000000000", prefs.getValue("level_1"));
        assertTrue(game.isFinishing());

        // With 9 coins, below the cost of 10, the refusal dialog offers no skip button, and
        // closing it changes nothing and leaves the game open.
        prefs.updateValue("9", "coins");
        game = game(0, 1);
        click(game, game.getString(R.string.skip));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(" الرصيد غي كافي", text(refused, R.id.text_dialog));
        assertEquals(View.GONE, refused.findViewById(R.id.skep).getVisibility());
        refused.findViewById(R.id.close).performClick();
        assertEquals("9", prefs.getValue("coins"));
        assertEquals("110000000000000", prefs.getValue("level_1"));
        assertFalse(game.isFinishing());
    }

    @Test
    public void everyRatePromptOpensTheStorePage() {
        Open open = Robolectric.buildActivity(Open.class).setup().get();
        click(open, open.getString(R.string.rate));
        assertStorePage(shadowOf(open).getNextStartedActivity());

        MainActivity main = list(0).get();
        click(main, main.getString(R.string.rate_text));
        // The negative button starts nothing; idling the looper runs any work the click posts
        // before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, main.getString(R.string.rate_text));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertStorePage(shadowOf(main).getNextStartedActivity());

        game game = game(0, 0);
        click(game, "3");
        click(game, "0");
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        // The result dialog carries its own rate button.
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        assertStorePage(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void backClosesEachScreenAndCallsTheInterstitial() {
        Robolectric.buildActivity(Open.class).setup();
        // Two lists and two games; the first two close through the button labelled for going back,
        // the last two through the system back.
        Activity[] screens = {list(0).get(), game(0, 0), list(0).get(), game(0, 0)};
        for (int i = 0; i < screens.length; i++) {
            if (i < 2) {
                click(screens[i], "رجوع");
            } else {
                screens[i].onBackPressed();
            }
            assertTrue(screens[i].isFinishing());
            // The count starts at 1 from setUp and each close adds one, giving 2, 3, 4 and 5.
            assertEquals(i + 2, AdsManager.interstitialShowCount);
        }
    }

    @Test
    public void adsLoadAtStartShowWhenLoadedAndReloadOnEveryThirdShow() {
        Open open = Robolectric.buildActivity(Open.class).setup().get();
        // The interstitial load answers through a post to the main looper, which has already run
        // by the end of setup here.
        assertNotNull(AdsManager.mInterstitialAd);
        MainActivity main = list(0).get();
        game game = game(0, 0);
        for (Activity screen : new Activity[]{open, main, game}) {
            // The AdView shown sets a background only in loadAd, so a background means that screen
            // requested its banner.
            assertNotNull("banner requested", screen.findViewById(R.id.adView).getBackground());
        }

        click(game, "3");
        click(game, "0");
        ShadowLooper.idleMainLooper(2300, MILLISECONDS);
        // The result dialog's show raises the count from 1 to 2, and the shown ad is dropped.
        assertEquals(2, AdsManager.interstitialShowCount);
        assertNull("a shown ad is used up", AdsManager.mInterstitialAd);
        // This back makes the third show; the test expects a new load, whose posted answer arrives
        // when the looper idles.
        game.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNotNull(AdsManager.mInterstitialAd);
        // The fourth show uses that ad up, and no reload follows at a count of 4.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(AdsManager.mInterstitialAd);
    }

    // The rules that the jobs rest on.

    @Test
    public void storeIsWrittenOnceAndRefusesUpdatesBeforeThat() {
        // Before createValue, updates are refused and a missing key reads as fifteen zeros.
        assertFalse(prefs.updateValue("70", "coins"));
        assertEquals("000000000000000", prefs.getValue("coins"));
        assertTrue(prefs.createValue("50", "1", "2", "3"));
        // A second createValue is refused and the first values stay.
        assertFalse(prefs.createValue("0", "0", "0", "0"));
        assertEquals("50", prefs.getValue("coins"));
        assertEquals("3", prefs.getValue("level_3"));
        assertTrue(prefs.updateValue("70", "coins"));
        assertEquals("70", prefs.getValue("coins"));
    }

    @Test
    public void lastProblemOpensNothingPastTheEndAndIsCheckedOnlyWhenComplete() {
        Robolectric.buildActivity(Open.class).setup();
        // Every problem of level_1 is solved except the last, which is open.
        prefs.updateValue("222222222222221", "level_1");
        game game = game(0, 14);
        // 48 is only two of the answer's three digits, so it is not judged: no wrong message and
        // no coins.
        click(game, "4");
        click(game, "8");
        assertEquals("", text(game, R.id.falseInsser));
        assertEquals("50", prefs.getValue("coins"));
        // 480 completes the answer, and the last digit turns from 1 to 2 with no sixteenth problem
        // to open.
        click(game, "0");
        assertEquals("222222222222222", prefs.getValue("level_1"));

        // Skipping on the last problem must leave both progress and coins as they are.
        game.skip();
        assertEquals("222222222222222", prefs.getValue("level_1"));
        assertEquals("50", prefs.getValue("coins"));
    }

    @Test
    public void resultDialogIsNotShownOnceTheScreenIsClosed() {
        Robolectric.buildActivity(Open.class).setup();
        game game = game(0, 0);
        click(game, "3");
        click(game, "0");
        // The screen closes before the delay ends, and the delayed dialog must then never appear.
        game.onBackPressed();
        ShadowLooper.idleMainLooper(2300, MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
    }

    static ActivityController<MainActivity> list(int key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("key", key);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        layout(controller.get());
        return controller;
    }

    /**
     * Here key is the level index and position the zero-based problem index.
     */
    static game game(int key, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), game.class)
                .putExtra("key", key).putExtra("position", position);
        return Robolectric.buildActivity(game.class, intent).setup().get();
    }

    /** The list lays out its rows only after a measure and layout pass. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs fix a 1080 by 1920 size, tall enough for the list to create all five rows
        // as children.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static void click(Activity activity, String label) {
        // The search is depth-first and the first match wins, so a label that appears twice clicks
        // the one earliest in the tree.
        for (TextView view : texts(activity.getWindow().getDecorView())) {
            if (view.getText().toString().equals(label)) {
                // performClick returns true only when a click listener is set, so a label with no
                // handler fails here.
                assertTrue(view.performClick());
                return;
            }
        }
        throw new AssertionError("no view labelled " + label);
    }

    /**
     * Views are collected in tree order, and buttons are included because they are TextViews.
     */
    static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static int icon(View row, int id) {
        // The shadow records the resource a drawable was created from, which can be compared with
        // R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }
}
