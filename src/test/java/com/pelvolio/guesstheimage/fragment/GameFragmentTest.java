/*
 * Plays the bundled levels through GameFragment by tapping views, the way a user would. play walks
 * from home through the category and level lists. The helpers then read the board back as text:
 * tiles are the visible buttons of the question layout, and slots are text views in rows of the
 * answer layout. Coins come from the coin label, dialogs and toasts from Robolectric's latest
 * records. Status changes and renames go straight to the database, and the screen follows because
 * Room tasks run in place and each step idles the looper.
 */
package com.pelvolio.guesstheimage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelvolio.guesstheimage.AppTestState;
import com.pelvolio.guesstheimage.GuessTheImage;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;
import com.pelvolio.guesstheimage.db.GuessTheImageDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import account.Analytics;
import ads.AdManager;
import di.AppComponent;
import event.CoinsChangedEvent;
import model.Shape;
import util.PreferenceStore;
import util.ShapeRepository;

/** Plays the Flags levels of the asset database (INDIA, FRANCE, JAPAN) as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    /**
     * The component and its preference store are shared with the app, so values a test writes here
     * are what the fragment it opens reads.
     */
    private final AppComponent app = GuessTheImage.getInstance().getComponent();
    private final PreferenceStore prefs = app.getPreferenceStore();
    private MainActivity activity;
    private View root;

    /**
     * The rewarded-ad test calls this again after queueing a config answer, which builds a second
     * activity that fetches that answer.
     */
    @Before
    public void start() throws Exception {
        AppTestState.forgetLastTap();
        AppTestState.runRoomTasksInPlace();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void forgetDatabase() throws Exception {
        AppTestState.forgetDatabase();
    }

    /**
     * Moving the clock a full second, rather than only draining the queue, also runs delayed posts
     * such as hiding the wrong-answer marker.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    /**
     * Plays a level of category 0, Flags.
     */
    void play(int level) {
        play(0, level);
    }

    /** Categories, the category, the level, as tapped from the home screen. */
    void play(int category, int level) {
        ((HomeFragment) current()).openCategories(null);
        idle();
        // The category list is tapped first, then the level list. Each gets an idle beforehand so
        // it is loaded and laid out, and positions are zero-based.
        for (int[] pick : new int[][] {{R.id.rv_category, category}, {R.id.rv_level, level}}) {
            RecyclerView list = current().getView().findViewById(pick[0]);
            idle();
            list.findViewHolderForAdapterPosition(pick[1]).itemView.performClick();
            idle();
        }
        // Every later helper searches root, so it must be looked up again after any navigation
        // that rebuilds the game view.
        root = current().getView();
    }

    /**
     * Used tiles are hidden rather than removed, and tapping a filled slot shows the same button
     * again, so only visible buttons count.
     */
    List<Button> tiles() {
        List<Button> tiles = new ArrayList<>();
        ViewGroup layout = root.findViewById(R.id.rl_questions);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof Button && v.getVisibility() == View.VISIBLE) tiles.add((Button) v);
        }
        return tiles;
    }

    /**
     * Sorts the tile letters plus extra so that letter sets compare regardless of order. For
     * example, tiles N, I, D, I, A with no extra give ADIIN.
     */
    String letters(String extra) {
        StringBuilder s = new StringBuilder(extra);
        tiles().forEach(b -> s.append(b.getText()));
        char[] c = s.toString().toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /**
     * With is true this returns the first tile showing that letter; with is false it returns the
     * first tile that does not, which picks a wrong letter. get throws when no tile matches.
     */
    Button tile(boolean is, String letter) {
        return tiles().stream().filter(b -> b.getText().equals(letter) == is).findFirst().get();
    }

    void type(String letters) {
        for (char c : letters.toCharArray()) {
            tile(true, String.valueOf(c)).performClick();
            idle();
        }
    }

    /** The answer rows, "_" for an empty slot, rows joined by "/". */
    String slots() {
        // Rows with no slots are skipped, so a one-word answer reads as, for example, N____ with
        // no slash.
        List<String> rows = new ArrayList<>();
        ViewGroup answer = root.findViewById(R.id.rl_answer);
        for (int r = 0; r < answer.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) answer.getChildAt(r);
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < row.getChildCount(); i++) {
                CharSequence t = ((TextView) row.getChildAt(i)).getText();
                s.append(t.length() == 0 ? "_" : t);
            }
            if (s.length() > 0) rows.add(s.toString());
        }
        return String.join("/", rows);
    }

    /** Counts the placed letters, each where the answer has it. */
    int placed(String answer) {
        // Positions in the slot string line up with the answer written with a slash between words,
        // for example ICE/CREAM. Every filled slot must hold the answer's letter there, while
        // blanks and slashes are skipped.
        String slots = slots();
        int placed = 0;
        for (int i = 0; i < slots.length(); i++) {
            if ("_/".indexOf(slots.charAt(i)) < 0) {
                assertEquals(answer.charAt(i), slots.charAt(i));
                placed++;
            }
        }
        return placed;
    }

    /**
     * Slot i of the first answer row only.
     */
    View slot(int i) {
        return ((ViewGroup) ((ViewGroup) root.findViewById(R.id.rl_answer)).getChildAt(0)).getChildAt(i);
    }

    String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A hint button (found by its price label), then Yes. */
    void hint(int priceId) {
        ((View) root.findViewById(priceId).getParent()).performClick();
        // The idle lets the confirmation dialog appear before Yes is pressed on it.
        idle();
        press(R.id.btn_positive);
    }

    /**
     * Presses a button of the most recent dialog, then idles so its action and any navigation
     * complete.
     */
    void press(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    String dialog() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Arguments are status, then image id: Flags images 1 and 2 become solved and image 3 open, so
     * play(2) can start the last level.
     */
    void solvedTwo() {
        activity.getPurchaseManager().updateStatus(2, 1);
        activity.getPurchaseManager().updateStatus(2, 2);
        activity.getPurchaseManager().updateStatus(1, 3);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void showsTheLevelBoardInTheSelectedShape() {
        // Index 3 of the shape list is used as the circle. Its id must be saved before play so the
        // board is drawn with that shape's icons.
        Shape circle = ShapeRepository.getShapes().get(3);
        prefs.putString("SELECTED_SHAPE", circle.getShapeId());
        play(0);
        assertNotNull(((ImageView) root.findViewById(R.id.iv_image)).getDrawable());
        Spanned level = (Spanned) ((TextView) root.findViewById(R.id.tv_level)).getText();
        ForegroundColorSpan span = level.getSpans(0, 1, ForegroundColorSpan.class)[0];
        // The level label reads 1/3, and only its first character, the current level, carries the
        // colour span.
        assertEquals("1/3 1 " + activity.getColor(R.color.current_level_text_color),
                level + " " + level.getSpanEnd(span) + " " + span.getForegroundColor());
        // Starting board: 500 coins, five empty slots for INDIA and 20 tiles.
        assertEquals("500 _____ 20", text(R.id.tv_coins) + " " + slots() + " " + tiles().size());
        assertTrue(letters("").matches(".*A.*D.*I.*I.*N.*"));
        Button tile = tiles().get(0);
        assertSame(ResourcesCompat.getFont(activity, R.font.montserrat), tile.getTypeface());
        assertEquals(activity.getDrawable(circle.getQuestionIcon()).getConstantState(), tile.getBackground().getConstantState());
        assertEquals(activity.getDrawable(circle.getAnswerIcon()).getConstantState(), slot(0).getBackground().getConstantState());
        float size = activity.getResources().getDimension(R.dimen.question_answer_button_text_size);
        assertEquals(size + " " + size, tile.getTextSize() + " " + ((TextView) slot(0)).getTextSize());
    }

    @Test
    public void tileFillsTheFirstEmptySlotAndTheSlotGivesItBack() {
        play(0);
        Button n = tile(true, "N");
        // The tile goes to the first empty slot and is hidden. Tapping that slot empties it and
        // shows the same button again.
        n.performClick();
        assertEquals("N____ 19", slots() + " " + tiles().size());
        slot(0).performClick();
        assertEquals("_____ 20 true", slots() + " " + tiles().size() + " " + tiles().contains(n));
    }

    @Test
    public void correctAnswerPaysAndContinueMovesOn() {
        play(0);
        type("INDIA");
        // Solving pays 25 coins, taking 500 to 525, and the dialog shows the image's name.
        assertEquals("525 INDIA", text(R.id.tv_coins) + " " + dialog());
        press(R.id.btn_positive);
        assertEquals("2/3 ______", text(R.id.tv_level) + " " + slots());
        List<Integer> status = new ArrayList<>();
        activity.getPurchaseManager().getImagesByCategory(1).getValue().forEach(i -> status.add(i.getStatus()));
        // Statuses of the three Flags images after the first solve: 2 solved, 1 open, 0 locked.
        assertEquals(Arrays.asList(2, 1, 0), status);
    }

    @Test
    public void wrongAnswerShowsTheMarkerAndTheToastAndClearsTheLastSlot() {
        play(0);
        type("INDIA");
        press(R.id.btn_positive);
        // FRANC plus any tile other than E fills the sixth slot wrongly. The marker, child 0 of
        // the question layout, shows at once; the idle then hides it, clears the last slot and
        // shows the toast.
        type("FRANC");
        tile(false, "E").performClick();
        View marker = ((ViewGroup) root.findViewById(R.id.rl_questions)).getChildAt(0);
        assertEquals(View.VISIBLE, marker.getVisibility());
        idle();
        assertEquals("FRANC_ Wrong answer, try again!", slots() + " " + ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, marker.getVisibility());
        // A wrong letter is placed again and taken back through slot 5. That leaves FRANC_ with 15
        // visible tiles, 20 minus the five in use.
        tile(false, "E").performClick();
        slot(5).performClick();
        idle();
        assertEquals("FRANC_ 15", slots() + " " + tiles().size());
        type("E");
        assertEquals("FRANCE", dialog());
    }

    @Test
    public void revealPlacesOneCorrectLetter() {
        play(0);
        hint(R.id.tv_hint_reveal_character_price);
        // Reveal costs 50 coins, 500 to 450, and puts exactly one letter in its correct slot.
        assertEquals("450 1", text(R.id.tv_coins) + " " + placed("INDIA"));
    }

    @Test
    public void removeHidesTheTilesTheAnswerDoesNotNeedOncePerLevel() {
        play(0);
        hint(R.id.tv_hint_delete_characters_price);
        // Remove costs 75, 500 to 425, and leaves only INDIA's letters. A second use in the same
        // level changes nothing.
        assertEquals("425 ADIIN", text(R.id.tv_coins) + " " + letters(""));
        hint(R.id.tv_hint_delete_characters_price);
        assertEquals("425", text(R.id.tv_coins));
    }

    @Test
    public void skipShowsTheAnswerAndMovesOn() {
        play(0);
        hint(R.id.tv_hint_next_level_price);
        // Skip costs 200, 500 to 300, and shows the answer dialog before moving to level 2.
        assertEquals("300 INDIA", text(R.id.tv_coins) + " " + dialog());
        press(R.id.btn_positive);
        assertEquals("2/3 ______", text(R.id.tv_level) + " " + slots());
    }

    @Test
    public void hintsAreRefusedWhenTheBalanceIsShort() {
        // 40 coins is below every hint's price, so each hint must be refused with a toast and
        // leave the balance, slots and tiles unchanged. The toast record is reset so each round
        // checks only its own toast.
        prefs.putInt("CURRENT_COINS", 40);
        play(0);
        for (int hint : new int[] {R.id.tv_hint_reveal_character_price, R.id.tv_hint_delete_characters_price, R.id.tv_hint_next_level_price}) {
            ShadowToast.reset();
            hint(hint);
            assertEquals("You do not have enough coins. 40 _____ 20",
                    ShadowToast.getTextOfLatestToast() + " " + text(R.id.tv_coins) + " " + slots() + " " + tiles().size());
        }
    }

    @Test
    public void coinsButtonOpensGetCoinsAndBackReturnsToTheLevels() {
        play(0);
        type("INDIA");
        press(R.id.btn_positive);
        ((ViewGroup) root.findViewById(R.id.tv_coins).getParent()).getChildAt(4).performClick();
        // Children 4 and 0 of the coin label's parent are used as the get-coins and back buttons.
        // The game returns on level 2, so root is looked up again.
        idle();
        assertTrue(current() instanceof GetCoinsFragment);
        activity.onBackPressed();
        idle();
        root = current().getView();
        assertEquals("2/3", text(R.id.tv_level));
        ((ViewGroup) root.findViewById(R.id.tv_coins).getParent()).getChildAt(0).performClick();
        idle();
        assertTrue(current() instanceof LevelFragment);
    }

    @Test
    public void rewardedAdTriplesTheCoinsOfANewlySolvedLevel() throws Exception {
        // The queued answer is seen only by an activity built after it, which is why start runs a
        // second time.
        FirebaseRemoteConfig.getInstance().answerNextFetchForTest("guess_the_image_common_configuration",
                "{\"image_list_grid_size\":2,\"show_interstitial_ad_after_level\":2}");
        start();
        play(0);
        type("INDIA");
        // The negative button is pressed before the positive one. Each solve here adds 100 coins,
        // the 25-coin reward seen elsewhere plus 75 more: 500 to 600, then 600 to 700.
        press(R.id.btn_negative);
        press(R.id.btn_positive);
        assertEquals("600 2/3", text(R.id.tv_coins) + " " + text(R.id.tv_level));
        type("FRANCE");
        press(R.id.btn_negative);
        press(R.id.btn_positive);
        assertEquals("700 3/3", text(R.id.tv_coins) + " " + text(R.id.tv_level));
    }

    @Test
    public void interstitialShowsEveryThirdLevelUnlessAdsWereRemoved() {
        AdManager ads = app.getAdManager();
        // The same last level is solved in two rounds. With IS_AD_REMOVED true the interstitial
        // object held by the ad manager must be unchanged; with it false it must differ
        // afterwards. Two back presses return to home, which play needs.
        solvedTwo();
        for (boolean removed : new boolean[] {true, false}) {
            prefs.putBoolean("IS_AD_REMOVED", removed);
            Object loaded = ads.getInterstitialAd();
            play(2);
            type("JAPAN");
            assertEquals(removed, loaded == ads.getInterstitialAd());
            activity.onBackPressed();
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void lastLevelCompletesTheCategory() {
        solvedTwo();
        play(2);
        List<String> sent = new ArrayList<>();
        // Records every score and achievement call as text in sent instead of submitting it. It is
        // set on the fragment after play, since play builds a new fragment.
        Analytics recorder = new Analytics(activity, app.getAccountManager()) {
            @Override
            public void submitScore(String leaderboardId, long score) {
                sent.add(leaderboardId + "=" + score);
            }

            @Override
            public void unlockAchievement(String achievementId) {
                sent.add(achievementId);
            }
        };
        ((GameFragment) current()).analytics = recorder;
        // Solving the third Flags level must show the completion toast, return to the level list
        // and count three solved. It must also send the flags achievement and a total-images score
        // of 2.
        type("JAPAN");
        assertEquals("You have completed all levels of Flags.", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof LevelFragment);
        assertEquals(3, activity.getPurchaseManager().getSolvedCountInCategory(1));
        assertTrue(sent.containsAll(Arrays.asList("achievement_guess_all_flags", "leaderboard_guess_the_total_images=2")));
        activity.onBackPressed();
        activity.onBackPressed();
        // Image 9 is opened, and the recorder is set again on the new fragment. Solving position 2
        // of category 2 with BLUE must then send the colours achievement.
        activity.getPurchaseManager().updateStatus(1, 9);
        play(2, 2);
        ((GameFragment) current()).analytics = recorder;
        type("BLUE");
        assertTrue(sent.contains("achievement_guess_all_colors"));
    }

    @Test
    public void coinLabelFollowsCoinsChangedEvent() {
        play(0);
        prefs.putInt("CURRENT_COINS", 900);
        // Posting the event makes the label read the store again, and the following reveal takes
        // 50 from 900.
        app.getEventRegistry().post(new CoinsChangedEvent());
        idle();
        assertEquals("900", text(R.id.tv_coins));
        hint(R.id.tv_hint_reveal_character_price);
        assertEquals("850", text(R.id.tv_coins));
    }

    // Rules the jobs rest on.

    void rename(String name) {
        // Renames image 1, the first Flags level, through Room's runInTransaction so its observers
        // see the write. The idle lets a game already on screen reload with the new name, which
        // the tile-count test depends on.
        GuessTheImageDatabase db = GuessTheImageDatabase.getInstance(activity);
        db.runInTransaction(() -> db.getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE Images SET name = ? WHERE imageId = 1", new Object[] {name}));
        idle();
    }

    @Test
    public void answerIsCheckedWithoutSpacesOrCaseOneRowPerWord() {
        rename("Ice cream");
        play(0);
        // The space splits the answer into rows of 3 and 5 slots. ICECREAM typed in upper case
        // with no space must still match Ice cream.
        assertEquals("___/_____", slots());
        type("ICECREAM");
        assertEquals("Ice cream", dialog());
    }

    @Test
    public void tileCountGrowsWithTheAnswerLength() {
        play(0);
        String word = "ABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJ";
        // Pairs of answer length and tile count: 15 gives 20, 16 gives 30, 26 gives 40 and 36
        // gives 50, each checked on the game already on screen.
        for (int[] c : new int[][] {{15, 20}, {16, 30}, {26, 40}, {36, 50}}) {
            rename(word.substring(0, c[0]));
            assertEquals(c[1], tiles().size());
        }
    }

    @Test
    public void revealClearsWrongLettersFirstAndKeepsRightOnesAcrossTheSpace() {
        rename("ICE CREAM");
        play(0);
        // ICEC and one wrong letter fill five slots. The reveal must clear the wrong one first and
        // keep ICE and C across the row break, leaving five letters all in place.
        type("ICEC");
        tile(false, "R").performClick();
        hint(R.id.tv_hint_reveal_character_price);
        assertTrue(slots().startsWith("ICE/C"));
        assertEquals(5, placed("ICE/CREAM"));
    }

    @Test
    public void removeReturnsPlacedLettersAndKeepsRevealedOnes() {
        play(0);
        // The revealed letter survives Remove while the hand-placed one returns to the tiles. The
        // slot letters plus the tiles are then exactly INDIA's letters.
        hint(R.id.tv_hint_reveal_character_price);
        tiles().get(0).performClick();
        hint(R.id.tv_hint_delete_characters_price);
        assertEquals(1, placed("INDIA"));
        assertEquals("ADIIN", letters(slots().replace("_", "")));
    }

    @Test
    public void rewardsAndCostsWithTheDoubleCoinsPurchase() {
        // With the doubled-coins flag, revealing the last letter of INDIA leaves the balance at
        // 500 after its cost and the reward. The ad step raises it to 650, the skip lowers it to
        // 450, and continuing leaves 500 on level 3.
        prefs.putBoolean("IS_2X_COINS_PURCHASED", true);
        play(0);
        type("INDI");
        hint(R.id.tv_hint_reveal_character_price);
        assertEquals("500 INDIA", text(R.id.tv_coins) + " " + dialog());
        press(R.id.btn_negative);
        press(R.id.btn_positive);
        assertEquals("650", text(R.id.tv_coins));
        hint(R.id.tv_hint_next_level_price);
        assertEquals("450", text(R.id.tv_coins));
        press(R.id.btn_positive);
        assertEquals("500 3/3", text(R.id.tv_coins) + " " + text(R.id.tv_level));
    }
}
