/*
 * Runs one category's image-guessing levels: the current level's image is shown above answer slots
 * and a grid of letter tiles, and the player spells the answer by tapping tiles. Levels arrive
 * from a LiveData list observed in initGameConfig, and each emission goes through onImagesLoaded
 * to loadLevel, which rebuilds the board through setupLevel. Filling the last slot checks the
 * answer, and a correct one runs advanceRunnable, then showAdThenAdvance and advanceLevel, which
 * record progress and load the next level. The coin balance is held both in the coins field and in
 * preferences, and the reveal, remove and skip hints spend it. Interstitial and rewarded ad
 * callbacks resume advancing after an ad closes.
 */
package com.pelvolio.guesstheimage.fragment;

import model.CommonConfiguration;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import util.ClickGuard;
import util.ShapeRepository;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.metrics.Trace;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;
import com.pelvolio.guesstheimage.databinding.FragmentGameBinding;

import db.entity.ImageEntity;

import bus.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import util.AppLog;

import model.CategoryData;
import model.Shape;

import ads.AdCallback;
import ads.AdError;

import utils.WordUtils;

import perf.PerformanceTracer;

import dialog.DialogHelper;

import event.CoinsChangedEvent;

import listener.GameButtonsListener;

/**
 * The on...Click handlers of GameButtonsListener take the clicked View; onCreateView hands this
 * instance to the binding as its game variable.
 */
public class GameFragment extends BaseFragment implements GameButtonsListener {
    private FragmentGameBinding binding;
    private MaterialTextView levelText;
    private MaterialTextView coinsText;
    private AppCompatImageView questionImage;
    private MaterialTextView revealCostText;
    private LinearLayout answerContainer;
    private LinearLayout hintLayout;
    private RelativeLayout lettersLayout;
    private RelativeLayout wrongLayout;
    private RelativeLayout answerRow1;
    private RelativeLayout answerRow2;
    private RelativeLayout answerRow3;
    private RelativeLayout answerRow4;
    private RelativeLayout answerRow5;
    private MaterialTextView removeCostText;
    private MaterialTextView skipCostText;
    private Typeface font;
    /**
     * Stays 0 when no CATEGORY argument is passed. The same value is the key for observing the
     * image list and for removing that observer later, so both must use it.
     */
    private long categoryId = 0L;
    private Observer<List<ImageEntity>> imagesObserver;
    private CategoryData category;
    private int coins;
    /**
     * 1-based, so level n is levels.get(n - 1). It is read from the CURRENT_LEVEL argument and
     * written back there on each advance.
     */
    private int currentLevel;
    /**
     * Status of the current level's entity, as read by loadLevel. advanceLevel stores 2 for a
     * level it finishes and 1 for the next one unless that one is already 2. Status 2 turns off
     * the rewarded callback, and only status 1 gets the tripled-coins offer.
     */
    private int levelStatus = 0;
    private int revealCost;
    private int removeCost;
    private int skipCost;
    private int levelReward;
    private int adInterval;
    private String currentAnswer;

    /**
     * One button per non-space answer character, indexed by slot; each slot's tag equals its
     * index.
     */
    private Button[] answerButtons;
    /**
     * Has letterCount entries, and only the first letterChars.length of them are created.
     */
    private Button[] letterButtons;

    /**
     * Shared by both builders: createLetterButtons sets it to the tile layout's id for tile ids
     * and the row helpers, then createAnswerButtons overwrites it with 1000. Anything that
     * positions relative to tiles must run between the two.
     */
    private int idBase;
    /**
     * Answer split into characters with spaces kept, so createAnswerButtons can tell where each
     * word starts.
     */
    private String[] answerLetters;
    private String[] letterChars;
    private int letterCount;
    /**
     * One letter per slot, compared case-insensitively by isAnswerCorrect.
     */
    private String[] filledAnswers;
    private int buttonMargin;
    private int buttonPadding;
    private int buttonSize;
    private int buttonTextSize;
    private int tileBackground;
    private int slotBackground;
    private String selectedShape;
    private int filledCount = 0;
    /**
     * Maps slot index to the index of the tile now sitting in it; an empty slot has no entry.
     */
    private SparseIntArray slotToTile = new SparseIntArray();

    /**
     * Remove-hint uses this level. Any value above 0 blocks removeWrongLetters, and both skipLevel
     * and advanceLevel reset it.
     */
    private int removeUses;
    private SparseIntArray revealedTiles = new SparseIntArray();
    private List<Shape> shapes;
    private int selectedShapeIndex = 0;
    private boolean rightToLeft = false;
    private CommonConfiguration gameConfig;
    /**
     * Cleared by the first dismiss that reads it, so one earned reward triples only one advance.
     */
    private boolean rewardPending = false;
    /**
     * Multiplier that advanceLevel receives once the interstitial shown by showAdThenAdvance
     * closes or fails, since the ad callback has no other way to get it.
     */
    private int interstitialMultiplier;
    private List<ImageEntity> levels = new ArrayList<>();
    /**
     * Posted after a correct answer. On the last level it advances at once with no dialog;
     * otherwise it shows the solved answer, and for a level in status 1 it also offers tripled
     * coins through a rewarded ad. Every branch except actually showing the rewarded ad advances
     * with multiplier 1.
     */
    private Runnable advanceRunnable = new Runnable() {
        @Override
        public void run() {
            // currentLevel equals the level count only on the final level.
            if (currentLevel == getLevelCount()) {
                showAdThenAdvance(1);
            } else if (levelStatus == 1) {
                DialogHelper.showDialog(requireActivity(), false, getResources().getString(R.string.title_success_level), currentAnswer,
                        View.VISIBLE, getString(R.string.action_continue),
                        View.VISIBLE,
                        getString(R.string.title_3x_coins), new DialogHelper.Callback() {
                            @Override
                            public void onSecondaryClick() {
                                // Without a connection or a loaded rewarded ad the player is told
                                // why, and the level advances with the normal reward.
                                if (networkMonitor.isConnected()) {
                                    if (adManager.getRewardedAd() != null) {
                                        DialogHelper.showDialog(requireActivity(), false, getResources().getString(R.string.title_advertise),
                                                getString(R.string.message_3x_coins),
                                                View.VISIBLE, getString(R.string.action_watch),
                                                View.VISIBLE,
                                                getString(R.string.action_cancel),
                                                new DialogHelper.Callback() {
                                                    @Override
                                                    public void onSecondaryClick() {
                                                        // Declining the ad keeps the normal reward.
                                                        showAdThenAdvance(1);
                                                    }

                                                    @Override
                                                    public void onPrimaryClick() {
                                                        // Earning the reward only sets rewardPending. The
                                                        // rewarded callback registered in registerRewardedCallback reads
                                                        // it on dismiss and advances with multiplier 3.
                                                        adManager.getRewardedAd().show(requireActivity(), adReward -> rewardPending = true);
                                                    }
                                                });
                                    } else {
                                        showErrorToast(getString(R.string.error_loading_advertise));
                                        showAdThenAdvance(1);
                                    }
                                } else {
                                    showErrorToast(getString(R.string.error_no_internet_connection));
                                    showAdThenAdvance(1);
                                }
                            }

                            @Override
                            public void onPrimaryClick() {
                                showAdThenAdvance(1);
                            }
                        });
            } else {
                // Levels whose status is not 1, such as already solved ones, get only the continue
                // button.
                DialogHelper.showDialog(requireActivity(), false, getResources().getString(R.string.title_success_level), currentAnswer,
                        View.VISIBLE, getString(R.string.action_continue),
                        View.GONE,
                        "", new DialogHelper.Callback() {
                            @Override
                            public void onPrimaryClick() {
                                showAdThenAdvance(1);
                            }
                        });
            }

        }
    };

    /**
     * Bottom row of the tile grid, tiles 0 to 9, all aligned to the parent's bottom. Tile 0 sits
     * at the start edge (left, or right in RTL), and each later tile sits on the end side of the
     * tile before it, whose id is idBase + i - 1. Tile 9 gets margins on both sides, so the row
     * also has a gap after its last tile.
     */
    private void positionRowOne(int i, RelativeLayout.LayoutParams params, int btnMargin) {
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (i > 0 && i < 9) {
            params.addRule(rightToLeft ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, idBase + i - 1);
            params.setMargins(rightToLeft ? 0 : btnMargin, 0, rightToLeft ? btnMargin : 0, btnMargin);
        } else if (i == 9) {
            params.addRule(rightToLeft ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, idBase + i - 1);
            params.setMargins(btnMargin, 0, btnMargin, btnMargin);
        } else {
            params.addRule(rightToLeft ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(rightToLeft ? 0 : btnMargin, 0, rightToLeft ? btnMargin : 0, btnMargin);
        }

    }

    /**
     * Tile i sits above tile (i % 10) + 10, so tile 23 is above tile 13. Tiles 21 to 28 chain to
     * the tile before them, tile 29 also takes margins on both sides, and any other index this
     * gets aligns to the start edge.
     */
    private void positionRowThree(int i, RelativeLayout.LayoutParams params, int btnMargin) {
        params.addRule(RelativeLayout.ABOVE, idBase + (i % 10) + 10);
        if (i > 20 && i < 29) {
            params.addRule(rightToLeft ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, idBase + i - 1);
            params.setMargins(rightToLeft ? 0 : btnMargin, 0, rightToLeft ? btnMargin : 0, btnMargin);
        } else if (i == 29) {
            params.addRule(rightToLeft ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, idBase + i - 1);
            params.setMargins(btnMargin, 0, btnMargin, btnMargin);
        } else {
            params.addRule(rightToLeft ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(rightToLeft ? 0 : btnMargin, 0, rightToLeft ? btnMargin : 0, btnMargin);
        }
    }

    /**
     * Tile i sits above tile i % 10, so tile 13 is above tile 3. Tiles 11 to 19 chain to the tile
     * before them and tile 10 starts at the edge.
     */
    private void positionRowTwo(int i, RelativeLayout.LayoutParams params, int btnMargin) {
        params.addRule(RelativeLayout.ABOVE, idBase + (i % 10));
        if (i > 10 && i < 19) {
            params.addRule(rightToLeft ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, idBase + i - 1);
            params.setMargins(rightToLeft ? 0 : btnMargin, 0, rightToLeft ? btnMargin : 0, btnMargin);
        } else if (i == 19) {
            params.addRule(rightToLeft ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, idBase + i - 1);
            params.setMargins(btnMargin, 0, btnMargin, btnMargin);
        } else {
            params.addRule(rightToLeft ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(rightToLeft ? 0 : btnMargin, 0, rightToLeft ? btnMargin : 0, btnMargin);
        }
    }

    /**
     * Moves tile tileIndex into answer slot slot: the tile is hidden and disabled, the slot shows
     * the letter, and slotToTile records slot to tile. Filling the last slot triggers the answer
     * check. A correct answer adds levelReward (doubled with the 2x purchase) and posts
     * advanceRunnable. A wrong one shows wrongLayout and clears this slot after 500 ms. isReveal
     * is true only on the reveal path, and it is what charges revealCost.
     */
    private void fillAnswerSlot(int tileIndex, int slot, boolean isReveal) {
        // The tile's current text is the letter, so the upper-cased form set in
        // createLetterButtons is what goes into the slot.
        String letter = letterButtons[tileIndex].getText().toString();
        filledAnswers[slot] = letter;
        letterButtons[tileIndex].setClickable(false);
        letterButtons[tileIndex].setVisibility(View.INVISIBLE);
        answerButtons[slot].setText(letter);
        answerButtons[slot].setTextColor(ContextCompat.getColor(requireActivity(), R.color.black));
        answerButtons[slot].setBackgroundResource(tileBackground);
        // The slot's tag is its index, so this records slot to tile for clearAnswerSlot and
        // findSlotForTile.
        slotToTile.put((Integer) answerButtons[slot].getTag(), tileIndex);
        // Pre-increment: the check runs on the fill that brings filledCount up to the slot count,
        // for example the fourth fill of a four-letter answer.
        if (++filledCount == answerButtons.length) {
            if (isAnswerCorrect()) {
                // With a reward of 25 this adds 50 when the 2x purchase flag is set, otherwise 25.
                // advanceLevel credits a reward again when the level moves on.
                if (preferences.getBoolean("IS_2X_COINS_PURCHASED")) {
                    setCoins(coins + (levelReward * 2));
                } else {
                    setCoins(coins + levelReward);
                }
                // Posting, even with 10 ms, lets this call finish, including the reveal charge
                // below, before the dialog or the advance runs.
                handler.postDelayed(advanceRunnable, 10);

            } else {
                wrongLayout.setVisibility(View.VISIBLE);
                // The slot passed in is the one just filled, so after 500 ms only that last letter
                // is taken back and a single slot reopens.
                handler.postDelayed(() -> showWrongAnswer(slot), 500);
            }
        }
        // Charged after the answer check, so a reveal that completes a correct answer first
        // credits the reward and then takes revealCost. With 200 coins, a reward of 25 and a cost
        // of 50 the balance ends at 175.
        if (isReveal && letter.length() > 0) {
            setCoins(coins - revealCost);
        }
    }

    /**
     * Builds one slot per non-space character and places it in one of five row layouts. A
     * single-word answer chains its slots from the start edge in the first row. With spaces, each
     * word starts a new row, and because the first letter also takes the new-word branch, the
     * first word lands in the second row. For "CAT DOG", C, A and T go to row two and D, O and G
     * go to row three.
     */
    private void createAnswerButtons() {
        // Slot ids become 2000 plus the slot index, and the LEFT_OF and RIGHT_OF rules below refer
        // to the previous slot by that id.
        idBase = 1000;

        int spaceCount = 0;
        int rowIndex = 0;

        // Set when a space is passed, so the next letter starts its word at the start edge of a
        // new row.
        boolean isWordEnded = false;

        // Only whether the count is zero matters below: zero selects the single-row layout.
        for (String answerLetter : answerLetters) {
            if (answerLetter.equals(" ")) {
                spaceCount++;
            }
        }

        int startIndex = 0;
        int nextWordIndex = 0;
        // startIndex counts only non-space characters, so it is the slot index.
        for (String answerLetter : answerLetters) {

            if (answerLetter.equalsIgnoreCase(" ")) {
                nextWordIndex = startIndex + 1;
                isWordEnded = true;
            } else {
                Button btn = new Button(requireActivity());
                btn.setTypeface(font);
                btn.setText("");
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                btn.setIncludeFontPadding(false);
                btn.setId((idBase * 2) + startIndex);
                btn.setTag(startIndex);
                btn.setGravity(Gravity.CENTER);
                btn.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                btn.setBackgroundResource(slotBackground);
                btn.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // Without spaces, slots 1 to 9 chain to the previous slot, and slot 0 and any
                // index past 9 align to the start edge.
                if (spaceCount == 0) {
                    if (startIndex > 0 && startIndex <= 9) {
                        params.addRule(rightToLeft ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, (idBase * 2) + startIndex - 1);
                        params.setMargins(rightToLeft ? 0 : buttonMargin, 0, rightToLeft ? buttonMargin : 0, 0);
                    } else {
                        params.addRule(rightToLeft ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
                        params.setMargins(0, 0, 0, 0);
                    }
                } else {
                    if (startIndex > 0 && !isWordEnded) {
                        params.addRule(rightToLeft ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, (idBase * 2) + startIndex - 1);
                        params.setMargins(rightToLeft ? 0 : buttonMargin, 0, rightToLeft ? buttonMargin : 0, 0);
                    } else {
                        // New word: move to the next row layout and start at its edge.
                        rowIndex++;
                        if (answerLetters[nextWordIndex].equalsIgnoreCase(" ")) {
                            nextWordIndex++;
                        }
                        params.addRule(rightToLeft ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
                        params.setMargins(0, 0, 0, 0);
                        isWordEnded = false;
                    }
                }


                btn.setLayoutParams(params);
                answerButtons[startIndex] = btn;
                btn.setOnClickListener(v -> onAnswerClick(v));

                if (rowIndex == 0) {
                    answerRow1.addView(btn);
                    answerRow1.invalidate();
                } else if (rowIndex == 1) {
                    answerRow2.addView(btn);
                    answerRow2.invalidate();
                } else if (rowIndex == 2) {
                    answerRow3.addView(btn);
                    answerRow3.invalidate();
                } else if (rowIndex == 3) {
                    answerRow4.addView(btn);
                    answerRow4.invalidate();
                } else if (rowIndex == 4) {
                    answerRow5.addView(btn);
                    answerRow5.invalidate();
                }
                answerContainer.invalidate();
                // Empty slots start unclickable, and fillFirstEmptySlot makes a slot clickable
                // once the player fills it.
                answerButtons[startIndex].setClickable(false);
                startIndex++;
            }
        }

    }

    /**
     * Updates the label only while this fragment is the one in the main container.
     */
    private void showLevelNumber(int level) {
        if (requireActivity().getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof GameFragment) {
            SpannableString levelSS = new SpannableString(getResources().getString(R.string.current_level, level, getLevelCount()));
            // Colours as many leading characters as the level number has digits, for example the
            // first two for level 12.
            levelSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.current_level_text_color)), 0,
                    String.valueOf(level).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            levelText.setText(levelSS);

        }
    }

    /**
     * Creates each tile whose entry is still null and only changes the text of an existing one,
     * then leaves every tile visible and clickable. Tile ids are the layout's id plus the tile
     * index, and the tag is the index that onLetterClick passes on.
     */
    private void createLetterButtons() {
        idBase = lettersLayout.getId();
        // Letters are generated from the answer with spaces removed, sized for letterCount tiles.
        letterChars = WordUtils.generateLetters(currentAnswer.replace(" ", ""), letterCount);
        // Writes into letterButtons, which has letterCount entries, so generateLetters must return
        // no more letters than that.
        for (int i = 0; i < letterChars.length; i++) {
            if (letterButtons[i] == null) {
                Button btn = new Button(requireActivity());
                btn.setTypeface(font);
                btn.setText(letterChars[i].toUpperCase());
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                btn.setIncludeFontPadding(false);
                btn.setId(idBase + i);
                btn.setTag(i);
                btn.setGravity(Gravity.CENTER);
                btn.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black));
                btn.setBackgroundResource(tileBackground);
                btn.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                // The index picks the row helper: 0 to 9 the bottom row, 10 to 19 the row above
                // it, and 20 and up the third-row rule.
                if (i > 19) {
                    positionRowThree(i, params, buttonMargin);
                } else if (i > 9) {
                    positionRowTwo(i, params, buttonMargin);
                } else {
                    positionRowOne(i, params, buttonMargin);
                }
                btn.setLayoutParams(params);
                btn.setOnClickListener(v -> onLetterClick(v));
                letterButtons[i] = btn;
                lettersLayout.addView(btn);
                lettersLayout.invalidate();
            } else {
                letterButtons[i].setText(letterChars[i].toUpperCase());
            }
            letterButtons[i].setVisibility(View.VISIBLE);
            letterButtons[i].setClickable(true);
        }
    }

    /**
     * Creates the wrong-answer overlay once per board: one tile in size, above tile 13, at the
     * parent's left edge.
     */
    private void ensureWrongLayout() {
        if (wrongLayout == null) {
            wrongLayout = new RelativeLayout(requireActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            // Reads idBase while it still holds the tile layout's id, which is why setupLevel
            // calls this after createLetterButtons and before createAnswerButtons.
            params.addRule(RelativeLayout.ABOVE, idBase + 13);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            wrongLayout.setLayoutParams(params);
            wrongLayout.setVisibility(View.INVISIBLE);
            wrongLayout.setBackgroundResource(R.drawable.ic_wrong);
            lettersLayout.addView(wrongLayout);
        }
    }

    /**
     * Falls back to the first shape when the stored id matches none, and saves that choice to
     * preferences.
     */
    private void selectDefaultShape() {
        selectedShapeIndex = 0;
        selectedShape = shapes.get(selectedShapeIndex).getShapeId();
        preferences.putString("SELECTED_SHAPE", selectedShape);
        shapes.get(selectedShapeIndex).setSelected(true);
    }

    /**
     * Installs the interstitial callback when the view is set up; advanceLevel reinstalls it
     * later.
     */
    private void registerLevelAdCallback() {
        registerInterstitialCallback();
    }

    /**
     * Shown when a skip is asked on the last level; OK leaves through a back press and nothing is
     * charged.
     */
    private void showAllLevelsCompleted() {
        DialogHelper.showDialog(requireActivity(), false, getResources().getString(R.string.title_all_level_completed),
                getString(R.string.message_all_level_completed), View.VISIBLE, getString(R.string.action_ok),
                View.GONE,
                "", new DialogHelper.Callback() {
                    @Override
                    public void onPrimaryClick() {
                        requireActivity().onBackPressed();
                    }
                });
    }

    /**
     * Submits the total solved count to the leaderboard, then unlocks the achievement whose
     * category string matches this category's name.
     */
    private void unlockCategoryAchievements() {
        analytics.submitScore(getString(R.string.leaderboard_guess_the_total_images), ((MainActivity) requireActivity()).getPurchaseManager().getTotalSolvedCount());

        // Names are compared exactly, case included, against string resources.
        if (category.getCategoryName().equals(getString(R.string.category_flags))) {
            analytics.unlockAchievement(getString(R.string.achievement_guess_all_flags));
        }
        if (category.getCategoryName().equals(getString(R.string.category_shapes))) {
            analytics.unlockAchievement(getString(R.string.achievement_guess_all_shapes));
        }
        if (category.getCategoryName().equals(getString(R.string.category_color))) {
            analytics.unlockAchievement(getString(R.string.achievement_guess_all_colors));
        }
        if (category.getCategoryName().equals(getString(R.string.category_flowers))) {
            analytics.unlockAchievement(getString(R.string.achievement_guess_all_flowers));
        }
        if (category.getCategoryName().equals(getString(R.string.category_animals))) {
            analytics.unlockAchievement(getString(R.string.achievement_guess_all_animals));
        }
        if (category.getCategoryName().equals(getString(R.string.category_birds))) {
            analytics.unlockAchievement(getString(R.string.achievement_guess_all_birds));
        }
        if (category.getCategoryName().equals(getString(R.string.category_fruits))) {
            analytics.unlockAchievement(getString(R.string.achievement_guess_all_fruits));
        }
        if (category.getCategoryName().equals(getString(R.string.category_vegetables))) {
            analytics.unlockAchievement(getString(R.string.achievement_guess_all_vegetables));
        }
        if (category.getCategoryName().equals(getString(R.string.category_sea_animals))) {
            analytics.unlockAchievement(getString(R.string.achievement_guess_all_sea_animals));
        }
        if (category.getCategoryName().equals(getString(R.string.category_insects))) {
            analytics.unlockAchievement(getString(R.string.achievement_guess_all_insects));
        }
    }

    /**
     * Rebuilds the board for currentAnswer. It clears old slots and tiles, sizes the arrays to the
     * number of non-space characters and picks how many tiles to offer, then creates the tiles,
     * the wrong-answer overlay and the slots, in that order.
     */
    private void setupLevel() {
        // Spaces get no slot: "CAT DOG" gives 6.
        int length = currentAnswer.replace(" ", "").length();

        // answerButtons is null only before the first board is built, so there is nothing to
        // remove then.
        if (answerButtons != null) {
            answerRow1.removeAllViews();
            answerRow2.removeAllViews();
            answerRow3.removeAllViews();
            answerRow4.removeAllViews();
            answerRow5.removeAllViews();
        }
        if (letterButtons != null) {
            lettersLayout.removeAllViews();
            letterButtons = null;
            // The overlay lived in the cleared tile layout, so it is dropped and ensureWrongLayout
            // makes a new one.
            wrongLayout = null;
        }
        filledCount = 0;
        filledAnswers = new String[length];
        answerButtons = new Button[length];

        // The tile count grows with the answer: 18 letters give 30 tiles, 36 give 50, and 15 or
        // fewer give 20.
        if (length > 35) {
            letterCount = 50;
        } else if (length > 25) {
            letterCount = 40;
        } else if (length > 15) {
            letterCount = 30;
        } else {
            letterCount = 20;
        }

        letterButtons = new Button[letterCount];
        answerLetters = WordUtils.splitCharacters(currentAnswer);

        // Order matters: the overlay is placed above tile 13 using the idBase set by
        // createLetterButtons, and createAnswerButtons then changes idBase.
        createLetterButtons();
        ensureWrongLayout();
        createAnswerButtons();

        // Moving each tile to the end of the child list draws it over the overlay, which was added
        // after the tiles.
        for (int i = 0; i < letterChars.length; i++)
            letterButtons[i].bringToFront();
    }

    /**
     * Walks the answer with spaces skipped, keeping idx as the slot index, and fails on the first
     * slot whose letter differs, ignoring case. fillAnswerSlot calls it only once filledCount
     * reaches the slot count.
     */
    private boolean isAnswerCorrect() {
        String[] letters = WordUtils.splitCharacters(currentAnswer);
        int idx = 0;
        for (String letter : letters) {
            if (!letter.equalsIgnoreCase(" ")) {
                if (!filledAnswers[idx].equalsIgnoreCase(letter)) {
                    return false;
                }
                idx++;
            }
        }
        return true;
    }

    private void hideLetterButton(Integer index) {
        letterButtons[index].setVisibility(View.INVISIBLE);
    }

    /**
     * Reverse lookup in slotToTile: returns the slot whose mapped tile equals the argument, or -1
     * if no slot holds it.
     */
    private int findSlotForTile(int tileIndex) {
        // Keys are copied into a set before the lookups, and the first slot found holding the tile
        // is returned.
        Set<Integer> slots = new HashSet<>();
        for (int i = 0; i < slotToTile.size(); i++) {
            slots.add(slotToTile.keyAt(i));
        }
        for (Integer key : slots) {
            int value = slotToTile.get(key);
            if (value == tileIndex) {
                return key;
            }
        }
        return -1;
    }

    /**
     * The stored balance. Hint affordability checks read this, while the charges subtract from the
     * cached coins field.
     */
    private int getCoins() {
        return preferences.getInt("CURRENT_COINS");
    }

    /**
     * Loads level currentLevel (1-based) from levels, draws its image, rebuilds the board, and
     * hooks up the rewarded-ad callback unless the level is already solved (status 2).
     */
    private void loadLevel() {
        currentAnswer = levels.get(currentLevel - 1).getImageName();
        levelStatus = levels.get(currentLevel - 1).getStatus();
        showImage();
        setupLevel();
        if (levelStatus != 2) {
            registerRewardedCallback();
        }
    }

    private int getLevelCount() {
        return levels.size();
    }

    /**
     * Charges skipCost and shows the answer, then advances with multiplier 1. Too few coins only
     * shows a toast, and on the last level the all-done dialog opens without a charge.
     */
    private void skipLevel() {
        // Re-enables the hint area when the remove hint has not been used this level.
        if (removeUses == 0) {
            hintLayout.setEnabled(true);
        }
        if (getCoins() < skipCost) {
            showToast(getString(R.string.error_no_coins));
        } else if (currentLevel == getLevelCount()) {
            showAllLevelsCompleted();
        } else {
            // Resets the remove-hint count for the level to come.
            removeUses = 0;
            setCoins(coins - skipCost);
            // 0 is the value of View.VISIBLE, so the continue button is shown.
            DialogHelper.showDialog(requireActivity(), false, getResources().getString(R.string.title_skip_level), currentAnswer, 0,
                    getString(R.string.action_continue),
                    View.GONE,
                    "", new DialogHelper.Callback() {
                        @Override
                        public void onPrimaryClick() {
                            showAdThenAdvance(1);
                        }
                    });
        }
    }

    /**
     * Unless ads were removed, an interstitial is shown when one is loaded and currentLevel is a
     * multiple of adInterval (with 3: levels 3, 6, 9). On that path the level advances from the
     * dismiss or failed-show callback set in registerInterstitialCallback, not here.
     */
    private void showAdThenAdvance(int multiplier) {
        // Every advance path plays the click sound here, including those reached from ad
        // callbacks.
        soundPlayer.playClick();
        if (!preferences.getBoolean("IS_AD_REMOVED")) {
            // Without a loaded interstitial, even an ad level advances at once.
            if (adManager.getInterstitialAd() != null && (currentLevel % adInterval) == 0) {
                interstitialMultiplier = multiplier;
                adManager.getInterstitialAd().show(requireActivity());
            } else {
                advanceLevel(multiplier);
            }
        } else {
            advanceLevel(multiplier);
        }
    }

    /**
     * Hides every visible tile the answer cannot use once letters locked by reveals are counted.
     * Player-placed letters first go back to the tiles, then each visible tile claims one
     * unmatched answer letter, and tiles left without a match are hidden. For the answer CAT with
     * tiles C, A, T, X and A, the X and the second A are hidden.
     */
    private void removeWrongLetters() {
        // The remove hint works once per level.
        if (removeUses > 0) {
            return;
        }
        // A disabled hint area also blocks it.
        if (!hintLayout.isEnabled()) {
            return;
        }
        if (getCoins() < removeCost) {
            showToast(getString(R.string.error_no_coins));
        } else {
            List<Integer> wrongTileIndexes = new ArrayList<>();
            String[] remainingLetters = WordUtils.splitCharacters(currentAnswer.replace(" ", "")).clone();
            // Clickable slots hold player-placed letters, and clearing them shows their tiles
            // again before the count.
            for (int i = 0; i < answerButtons.length; i++) {
                if (answerButtons[i].isClickable()) {
                    clearAnswerSlot(i);
                }
            }
            // A slot that still shows its correct letter, a revealed one, takes that letter out of
            // what the tiles must supply.
            for (int j = 0; j < answerButtons.length; j++) {
                String btnLetter = answerButtons[j].getText().toString();
                if (remainingLetters[j].equalsIgnoreCase(btnLetter)) {
                    remainingLetters[j] = null;
                }
            }
            // Each visible tile consumes the first matching unclaimed letter, so duplicates count:
            // two A tiles against one A in the answer leave one A unmatched.
            for (int k = 0; k < letterButtons.length; k++) {
                boolean found = false;
                if (letterButtons[k].getVisibility() == View.VISIBLE) {
                    String tileLetter = letterButtons[k].getText().toString();
                    for (int l = 0; l < remainingLetters.length; l++) {
                        if (remainingLetters[l] != null && remainingLetters[l].equalsIgnoreCase(tileLetter)) {
                            found = true;
                            remainingLetters[l] = null;
                            break;
                        }
                    }
                    if (!found) {
                        wrongTileIndexes.add(k);
                    }
                }
            }
            // Coins are taken only when at least one tile gets hidden, but the use is counted
            // either way.
            if (!wrongTileIndexes.isEmpty()) {
                setCoins(coins - removeCost);
            }
            for (int m = 0; m < wrongTileIndexes.size(); m++) {
                hideLetterButton(wrongTileIndexes.get(m));
            }
            removeUses++;
        }
    }

    /**
     * Places one correct letter into a randomly chosen candidate slot and locks it there. It first
     * clears the player's wrong letters and takes every visible tile that matches an empty slot's
     * letter as a candidate. Only when there are none does it look for the needed tile hidden in a
     * wrong slot, and then at filled wrong slots. The charge happens inside fillAnswerSlot, so a
     * reveal that finds nothing costs nothing.
     */
    private void revealLetter() {
        if (getCoins() < revealCost) {
            showToast(getString(R.string.error_no_coins));
        } else {
            // The hint area is disabled while this runs and enabled again at the end.
            hintLayout.setEnabled(false);
            // With spaces removed, targetLetters is indexed by slot.
            String[] targetLetters = WordUtils.splitCharacters(currentAnswer.replace(" ", "")).clone();
            SparseIntArray unusedLetters = new SparseIntArray();
            // Correct player letters stay in place, and reveal-filled slots are unclickable, so
            // they are never cleared here.
            for (int i = 0; i < answerButtons.length; i++) {
                if (answerButtons[i].isClickable() && !targetLetters[i].equalsIgnoreCase(answerButtons[i].getText().toString())) {
                    clearAnswerSlot(i);
                }
            }
            int idx = 0;
            for (String targetLetter : targetLetters) {
                if (!targetLetter.equalsIgnoreCase(" ")) {
                    if (filledAnswers[idx] == null || filledAnswers[idx].equalsIgnoreCase("")) {
                        for (int k = 0; k < letterButtons.length; k++) {
                            if (letterButtons[k].getVisibility() == View.VISIBLE && letterButtons[k].getText().toString().equalsIgnoreCase(targetLetter)) {
                                // Keyed by tile, so a tile that matches several empty slots keeps
                                // only the last one: for BOOK with slots 1 and 2 empty, a single O
                                // tile maps to slot 2.
                                unusedLetters.put(k, idx);
                            }
                        }
                    }
                    idx++;
                }
            }
            // No visible tile fits an empty slot, so the fallbacks look for the needed tile where
            // it was placed.
            if (unusedLetters.size() == 0) {
                SparseIntArray swapPairs = new SparseIntArray();
                for (int i = 0; i < filledAnswers.length; i++) {
                    if ((filledAnswers[i] == null || filledAnswers[i].equalsIgnoreCase("")) && targetLetters[i] != null) {
                        for (int j = 0; j < letterButtons.length; j++) {
                            if (letterButtons[j].getVisibility() == View.INVISIBLE && letterButtons[j].getText().toString().equalsIgnoreCase(targetLetters[i])) {
                                int slot = findSlotForTile(j);
                                // A hidden tile counts only when its current slot is above 0 and
                                // holds a wrong letter. swapPairs remembers that slot so it can be
                                // emptied before the tile moves.
                                if (slot > 0 && targetLetters[slot] != null && !targetLetters[slot].equalsIgnoreCase(filledAnswers[slot]))  {
                                    unusedLetters.put(j, i);
                                    swapPairs.put(j, slot);
                                }
                            }
                        }
                    }
                }
                // Second fallback: slots that are filled but wrong, fed by a misplaced hidden tile
                // or by any visible tile with the right letter.
                if (unusedLetters.size() == 0) {
                    for (int i = 0; i < filledAnswers.length; i++) {
                        if (filledAnswers[i] != null && targetLetters[i] != null && !filledAnswers[i].equalsIgnoreCase(targetLetters[i])) {
                            for (int j = 0; j < letterButtons.length; j++) {
                                if (letterButtons[j].getVisibility() == View.INVISIBLE) {
                                    if (letterButtons[j].getText().toString().equalsIgnoreCase(targetLetters[i])) {
                                        int slot = findSlotForTile(j);
                                        if (slot > 0 && slot < targetLetters.length && targetLetters[slot] != null && !targetLetters[slot].equalsIgnoreCase(filledAnswers[slot]))  {
                                            unusedLetters.put(j, i);
                                            swapPairs.put(j, slot);
                                        }
                                    }
                                } else {
                                    if (letterButtons[j].getText().toString().equalsIgnoreCase(targetLetters[i])) {
                                        unusedLetters.put(j, i);
                                    }
                                }
                            }
                        }
                    }
                }
                if (unusedLetters.size() != 0) {
                    List<Integer> keyList = new ArrayList<>();
                    for (int k = 0; k < unusedLetters.size(); k++) {
                        keyList.add(unusedLetters.keyAt(k));
                    }
                    // nextInt(size) picks uniformly among the candidate tiles.
                    int selectedTileIdx = new Random().nextInt(keyList.size());

                    // Empties the target slot and, for a moved tile, its old slot too, which shows
                    // the tile again before fillAnswerSlot takes it.
                    clearAnswerSlot(unusedLetters.get(keyList.get(selectedTileIdx)));
                    if (swapPairs.indexOfKey(keyList.get(selectedTileIdx)) >= 0) {
                        clearAnswerSlot(swapPairs.get(keyList.get(selectedTileIdx)));
                    }

                    // Filled at once with isReveal true, which charges revealCost. The slot stays
                    // unclickable because clearAnswerSlot just made it so.
                    fillAnswerSlot(keyList.get(selectedTileIdx), unusedLetters.get(keyList.get(selectedTileIdx)), true);
                    if (revealedTiles == null) {
                        revealedTiles = new SparseIntArray();
                    }
                    revealedTiles.put(keyList.get(selectedTileIdx), unusedLetters.get(keyList.get(selectedTileIdx)));
                    unusedLetters.delete(keyList.get(selectedTileIdx));
                }
            } else {
                // Common case: a visible tile fits an empty slot.
                List<Integer> keyList = new ArrayList<>();
                for (int k = 0; k < unusedLetters.size(); k++) {
                    keyList.add(unusedLetters.keyAt(k));
                }
                int selectedTileIdx = new Random().nextInt(keyList.size());
                int tileIndex = keyList.get(selectedTileIdx);
                int slot = unusedLetters.get(tileIndex);
                // The fill runs 50 ms later, so the charge and any answer check happen after this
                // method has returned.
                new Handler(Looper.getMainLooper()).postDelayed(() -> fillAnswerSlotDelayed(tileIndex, slot), 50);
                // Marked unclickable so the revealed letter can never be tapped back out.
                answerButtons[unusedLetters.get(keyList.get(selectedTileIdx))].setClickable(false);
                if (revealedTiles == null) {
                    revealedTiles = new SparseIntArray();
                }
                revealedTiles.put(tileIndex, unusedLetters.get(keyList.get(selectedTileIdx)));
                unusedLetters.delete(keyList.get(selectedTileIdx));
            }
            hintLayout.setEnabled(true);
        }
    }

    /**
     * Reads sizes, prices and the ad interval, picks the tile artwork from the stored shape, reads
     * the category and the starting level from the arguments, and starts observing the image list.
     * Prices, reward and interval that are zero or negative in the configuration fall back to
     * built-in values.
     */
    private void initGameConfig() {
        bindViews();

        buttonPadding = getResources().getDimensionPixelSize(R.dimen.question_answer_button_padding);
        buttonMargin = getResources().getDimensionPixelSize(R.dimen.question_answer_button_margin);
        buttonTextSize = getResources().getDimensionPixelSize(R.dimen.question_answer_button_text_size);
        buttonSize = getResources().getDimensionPixelSize(R.dimen.question_answer_button_height_width);

        gameConfig = ((MainActivity) requireActivity()).getCommonConfiguration();

        // Fallbacks: reveal 50, remove 75, skip 200, reward 25, and an ad every 3 levels.
        revealCost = gameConfig.getHintRevealCharacterPrice();
        if (revealCost <= 0) {
            revealCost = 50;
        }

        removeCost = gameConfig.getHintRemoveCharactersPrice();
        if (removeCost <= 0) {
            removeCost = 75;
        }

        skipCost = gameConfig.getHintNextLevelPrice();
        if (skipCost <= 0) {
            skipCost = 200;
        }

        levelReward = gameConfig.getClearLevelCoins();
        if (levelReward <= 0) {
            levelReward = 25;
        }

        adInterval = gameConfig.getShowInterstitialAdAfterLevel();
        if (adInterval <= 0) {
            adInterval = 3;
        }

        font = ResourcesCompat.getFont(requireActivity(), R.font.montserrat);
        int shapeIndex = 0;
        // RTL flips every LEFT_OF, RIGHT_OF and parent-edge rule used for slots and tiles.
        rightToLeft = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        registerLevelAdCallback();
        revealCostText.setText(String.valueOf(revealCost));
        removeCostText.setText(String.valueOf(removeCost));
        skipCostText.setText(String.valueOf(skipCost));

        // Only the shape lookup below is timed under this trace.
        Trace dataTrace = PerformanceTracer.getInstance().newTrace("game_shape_trace");
        dataTrace.start();
        shapes = ShapeRepository.getShapes();
        // Marks the stored shape as selected and writes each shape back to the repository under
        // its index.
        selectedShape = preferences.getString("SELECTED_SHAPE");
        boolean isShapeSelected = false;
        for (Shape shape : shapes) {
            if (selectedShape.equals(shape.getShapeId())) {
                selectedShapeIndex = shapeIndex;
                shape.setSelected(true);
                isShapeSelected = true;
            }
            ShapeRepository.updateShape(shapeIndex, shape);
            shapeIndex++;
        }
        if (!isShapeSelected) {
            selectDefaultShape();
        }
        // Tiles use the selected shape's question icon and slots use its answer icon.
        tileBackground = shapes.get(selectedShapeIndex).getQuestionIcon();
        slotBackground = shapes.get(selectedShapeIndex).getAnswerIcon();
        dataTrace.stop();

        // A missing category is only logged; categoryId stays 0 and the image query uses that
        // value.
        category = requireArguments().getParcelable("CATEGORY");
        if (category != null) {
            categoryId = category.getCategoryId();
        } else {
            FirebaseCrashlytics.getInstance().log("Category is null in Game Page.");
        }
        // The argument holds the 1-based level, and advanceLevel updates it so a rebuilt view
        // resumes on the same level.
        currentLevel = requireArguments().getInt("CURRENT_LEVEL");

        observeImages();
    }

    private void bindViews() {
        levelText = binding.tvLevel;
        coinsText = binding.tvCoins;
        questionImage = binding.ivImage;
        revealCostText = binding.tvRevealCost;
        hintLayout = binding.llHint;
        removeCostText = binding.tvRemoveCost;
        skipCostText = binding.tvSkipCost;
        lettersLayout = binding.rlLetters;
        answerContainer = binding.llAnswer;
        answerRow1 = binding.rlAnswerRow1;
        answerRow2 = binding.rlAnswerRow2;
        answerRow3 = binding.rlAnswerRow3;
        answerRow4 = binding.rlAnswerRow4;
        answerRow5 = binding.rlAnswerRow5;
    }

    /**
     * Reveal fill run from the delayed post in revealLetter, always with the charge.
     */
    private void fillAnswerSlotDelayed(int tileIndex, int slot) {
        fillAnswerSlot(tileIndex, slot, true);
    }

    /**
     * Each non-empty emission replaces the level list, reloads coins from preferences and rebuilds
     * the current level; a null or empty list is ignored.
     */
    private void onImagesLoaded(List<ImageEntity> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        AppLog.info("Images Size: %s, Category ID: %d", data.size(), categoryId);
        levels.clear();
        levels.addAll(data);

        showLevelNumber(currentLevel);
        setCoins(getCoins());
        loadLevel();
    }

    /**
     * Runs 500 ms after a wrong full answer.
     */
    private void showWrongAnswer(int slot) {
        showToast(getResources().getString(R.string.error_wrong_name));
        clearAnswerSlot(slot);
    }

    /**
     * The slot tag is its index; only player-filled slots are clickable.
     */
    private void onAnswerClick(View v) {
        clearAnswerSlot((int) v.getTag());
    }

    /**
     * The tile tag is its index.
     */
    private void onLetterClick(View v) {
        fillFirstEmptySlot((int) v.getTag());
    }

    /**
     * Sets the width to the current height to make the image square, then decodes the level's
     * stored bytes.
     */
    private void showImage() {
        ViewGroup.LayoutParams params = questionImage.getLayoutParams();
        params.height = questionImage.getLayoutParams().height;
        params.width = questionImage.getLayoutParams().height;
        questionImage.setLayoutParams(params);
        byte[] image = levels.get(currentLevel - 1).getImage();
        questionImage.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
    }

    /**
     * Observed with the activity as lifecycle owner, so the observer is not tied to this fragment
     * and is removed explicitly in onStop and onDestroy.
     */
    private void observeImages() {
        levels.clear();
        imagesObserver = this::onImagesLoaded;
        ((MainActivity) requireActivity()).getPurchaseManager().getImagesByCategory(categoryId).observe(requireActivity(), imagesObserver);
    }

    /**
     * Both the dismiss and the failed-show paths advance with the stored interstitialMultiplier.
     */
    private void registerInterstitialCallback() {
        adManager.setInterstitialCallback(new AdCallback() {
            @Override
            public void onAdClosed() {
                advanceLevel(interstitialMultiplier);
            }

            @Override
            public void onAdShown() {
                // Clears the shown ad so it is not shown a second time.
                adManager.setInterstitialAd(null);
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                advanceLevel(interstitialMultiplier);
            }
        });
    }

    /**
     * Finishes the current level and moves on. It marks the finished level solved (2) and the next
     * one current (1) unless already solved, saves the new level to the arguments, credits
     * levelReward times multiplier (doubled with the 2x purchase), and rebuilds the board. Skips
     * come here too, so a skipped level also credits this reward after skipCost was taken.
     */
    private void advanceLevel(int multiplier) {
        // Reinstalls the interstitial callback on the level just before an ad level: with interval
        // 3, after levels 2, 5 and 8.
        if (currentLevel % adInterval == (adInterval - 1)) {
            registerInterstitialCallback();
        }

        int totalSolved = ((MainActivity) requireActivity()).getPurchaseManager().getTotalSolvedCount();
        analytics.submitScore(getString(R.string.leaderboard_guess_the_total_images), totalSolved);

        // Last level: mark it solved and leave the screen.
        if (currentLevel >= getLevelCount()) {
            showToast(getString(R.string.all_levels_completed_selected_category, category.getCategoryName()));
            unlockCategoryAchievements();
            if (levels.get(currentLevel - 1).getStatus() != 2) {
                ((MainActivity) requireActivity()).getPurchaseManager().updateStatus(2, levels.get(currentLevel - 1).getImageId());
                levels.get(currentLevel - 1).setStatus(2);
            }
            requireActivity().onBackPressed();
        } else {
            if (levels.get(currentLevel - 1).getStatus() != 2) {
                ((MainActivity) requireActivity()).getPurchaseManager().updateStatus(2, levels.get(currentLevel - 1).getImageId());
                levels.get(currentLevel - 1).setStatus(2);
            }
            // currentLevel moves up here, and the arguments get the new value so a recreated view
            // starts on it.
            showLevelNumber(++currentLevel);
            requireArguments().putInt("CURRENT_LEVEL", currentLevel);
            if (levels.get(currentLevel - 1).getStatus() != 2) {
                ((MainActivity) requireActivity()).getPurchaseManager().updateStatus(1, levels.get(currentLevel - 1).getImageId());
                levels.get(currentLevel - 1).setStatus(1);
            }
            // Compares the category's solved and total counts, read after the status write above.
            if (((MainActivity) requireActivity()).getPurchaseManager().getSolvedCountInCategory(category.getCategoryId())
                    == ((MainActivity) requireActivity()).getPurchaseManager().getImageCountInCategory(category.getCategoryId())) {
                unlockCategoryAchievements();
            }
        }
        // With a reward of 25 and multiplier 3 this adds 75, or 150 with the 2x purchase.
        if (preferences.getBoolean("IS_2X_COINS_PURCHASED")) {
            setCoins(coins + (levelReward * 2 * multiplier));
        } else {
            setCoins(coins + levelReward * multiplier);
        }
        // After the last level the fragment is gone, so there is no next board to build.
        if (!isAdded()) {
            return;
        }
        // Hint state belongs to one level.
        removeUses = 0;
        revealedTiles = new SparseIntArray();
        // Clears every slot and returns its tile before loadLevel builds the new board.
        for (int m = 0; m < answerButtons.length; m++) {
            answerButtons[m].setClickable(true);
            clearAnswerSlot(m);
        }
        loadLevel();
    }

    /**
     * On dismiss the callback advances, with the reward tripled if it was earned, and registers
     * itself again while levelStatus is not 2.
     */
    private void registerRewardedCallback() {
        adManager.setRewardedCallback(new AdCallback() {
            @Override
            public void onAdClosed() {
                adManager.setRewardedAd(null);
                if (rewardPending) {
                    rewardPending = false;
                    showAdThenAdvance(3);
                } else {
                    showAdThenAdvance(1);
                }
                // Reads levelStatus when the ad closes, after the advance above may already have
                // loaded the next level.
                if (levelStatus != 2) {
                    registerRewardedCallback();
                }
            }

            @Override
            public void onAdShown() {
                adManager.setRewardedAd(null);
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                // A failed show advances without the bonus.
                showAdThenAdvance(1);
            }
        });
    }

    /**
     * Empties a slot and shows its tile again. Empty is stored as "" here and as null before the
     * first fill; the emptiness checks accept both. The slot stays unclickable until a letter is
     * placed again. A slot that holds no tile gives no tile back and leaves filledCount as it is.
     */
    private void clearAnswerSlot(int slot) {
        // The default of -1 marks a slot that holds no tile.
        Integer index = slotToTile.get(slot, -1);
        wrongLayout.setVisibility(View.INVISIBLE);
        slotToTile.delete(slot);
        filledAnswers[slot] = "";
        answerButtons[slot].setText("");
        answerButtons[slot].setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        answerButtons[slot].setBackgroundResource(slotBackground);
        answerButtons[slot].setClickable(false);
        if (index >= 0) {
            filledCount--;
            letterButtons[index].setVisibility(View.VISIBLE);
            letterButtons[index].setClickable(true);
        }
    }

    /**
     * Puts the tapped tile into the lowest-index empty slot; when every slot is full the tap does
     * nothing.
     */
    private void fillFirstEmptySlot(int tileIndex) {
        for (int i = 0; i < answerButtons.length; i++) {
            if (filledAnswers[i] == null || filledAnswers[i].length() == 0) {
                fillAnswerSlot(tileIndex, i, false);
                // Player-placed letters become clickable so a tap on the slot returns the tile;
                // letters placed by a reveal never get this.
                answerButtons[i].setClickable(true);
                break;
            }
        }
    }

    /**
     * Asks first; skipLevel checks and charges coins only after the primary choice.
     */
    @Override
    public void onSkipClick(View v) {
        if (ClickGuard.isBlocked()) {
            return;
        }
        soundPlayer.playClick();
        DialogHelper.showDialog(requireActivity(), false, getResources().getString(R.string.title_skip_level),
                getString(R.string.message_skip_level), 0,
                getString(R.string.action_yes),
                View.VISIBLE,
                getString(R.string.action_no), new DialogHelper.Callback() {
                    @Override
                    public void onPrimaryClick() {
                        skipLevel();
                    }
                });
    }

    /**
     * Opens the coin store only with a connection and loaded product details from billingManager.
     */
    @Override
    public void onCoinsClick(View v) {
        if (ClickGuard.isBlocked()) {
            return;
        }
        soundPlayer.playClick();
        if (networkMonitor.isConnected()) {
            if (billingManager.getSkuDetails() != null && !billingManager.getSkuDetails().isEmpty()) {
                openFragment(new GetCoinsFragment(), R.id.fl_main_container, true);
            } else {
                showErrorToast(getString(R.string.error_in_app_load_fail));
            }
        } else {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }

    /**
     * Updates the cached field, the stored preference and the label together. The value is written
     * as given, with no lower bound.
     */
    public void setCoins(int coinBalance) {
        coins = coinBalance;
        preferences.putInt("CURRENT_COINS", coinBalance);
        coinsText.setText(String.valueOf(coins));
    }

    @Override
    public void onBackClick(View v) {
        if (ClickGuard.isBlocked()) {
            return;
        }
        requireActivity().onBackPressed();
    }

    /**
     * Confirms before revealLetter, which checks the balance itself.
     */
    @Override
    public void onRevealClick(View v) {
        if (ClickGuard.isBlocked()) {
            return;
        }
        soundPlayer.playClick();
        DialogHelper.showDialog(requireActivity(), false, getResources().getString(R.string.title_reveal_character),
                getString(R.string.message_reveal_character), View.VISIBLE, getString(R.string.action_yes),
                View.VISIBLE, getString(R.string.action_no), new DialogHelper.Callback() {
                    @Override
                    public void onPrimaryClick() {
                        revealLetter();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_game, container, false);
        // Binds this fragment as the layout's game variable.
        binding.setGame(this);
        View view = binding.getRoot();
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // bindViews reads binding, so this call must follow the inflate.
        initGameConfig();
        return view;
    }

    @Override
    public void onDestroy() {
        ((MainActivity) requireActivity()).getPurchaseManager().getImagesByCategory(categoryId).removeObserver(imagesObserver);
        super.onDestroy();
    }

    /**
     * onDestroy removes the same observer again, which LiveData ignores when it is no longer
     * registered.
     */
    @Override
    public void onStop() {
        ((MainActivity) requireActivity()).getPurchaseManager().getImagesByCategory(categoryId).removeObserver(imagesObserver);
        super.onStop();
    }

    @Subscribe
    @Keep
    public void onUpdateCoins(CoinsChangedEvent event) {
        coins = getCoins();
        coinsText.setText(String.valueOf(getCoins()));
    }

    /**
     * Confirms before removeWrongLetters, which enforces the once-per-level limit and the coin
     * check.
     */
    @Override
    public void onRemoveClick(View v) {
        if (ClickGuard.isBlocked()) {
            return;
        }
        soundPlayer.playClick();
        DialogHelper.showDialog(requireActivity(), false, getResources().getString(R.string.title_remove_characters),
                getString(R.string.message_remove_characters), View.VISIBLE, getString(R.string.action_yes),
                View.VISIBLE,
                getString(R.string.action_no), new DialogHelper.Callback() {
                    @Override
                    public void onPrimaryClick() {
                        removeWrongLetters();
                    }
                });
    }
}
