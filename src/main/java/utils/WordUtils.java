/*
 * Splits answers into one-character strings and builds the shuffled set of letter tiles for a
 * level. generateLetters starts from splitCharacters, so the answer's own characters, spaces
 * included, are always among the tiles.
 */
package utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Letters of an answer and the tiles offered for it.
 */
public final class WordUtils {
    /**
     * One shared generator for filler letters and for the shuffle.
     */
    private static final Random RANDOM = new Random();

    private WordUtils() {
    }

    /**
     * One string per character, spaces included: "ICE CREAM" gives 9 entries.
     */
    public static String[] splitCharacters(String text) {
        // Splits by char, so a character outside the Basic Multilingual Plane becomes two entries.
        String[] letters = new String[text.length()];
        for (int i = 0; i < text.length(); i++) {
            letters[i] = String.valueOf(text.charAt(i));
        }
        return letters;
    }

    /**
     * The answer's letters plus random letters A to Z up to count tiles, shuffled.
     */
    public static String[] generateLetters(String answer, int count) {
        List<String> letters = new ArrayList<>(Arrays.asList(splitCharacters(answer)));
        // Example: "CAT" with count 8 adds 5 random letters; if the answer is as long as count or
        // longer, no letter is added and all its characters are kept.
        while (letters.size() < count) {
            // nextInt(26) gives 0 to 25, so the filler is always an uppercase A to Z and may
            // repeat answer letters.
            letters.add(String.valueOf((char) ('A' + RANDOM.nextInt(26))));
        }
        Collections.shuffle(letters, RANDOM);
        return letters.toArray(new String[0]);
    }
}
