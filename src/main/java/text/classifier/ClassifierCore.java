/*
 * Splits a text into lowercase words and scores each trained language by the share of those words
 * found in its keyword set; classify returns the name with the best score. train must run before
 * classify, because until then the map is empty and classify returns an empty string. Both methods
 * are synchronized on the single shared payload instance, so training and classifying never
 * interleave.
 */
package text.classifier;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The code classifier's model: after training it knows each language by its keywords, and it
 * names the language whose keywords a text shares most (the highest {@link SimilarityScorer} score).
 */
final class ClassifierCore {
    static final ClassifierCore payload = new ClassifierCore();

    private static final String[][] KEYWORDS = {
            {"java", "public private protected class interface extends implements import package new void static final"},
            {"kotlin", "fun val var class object data when import package override companion suspend"},
            {"python", "def self import from lambda elif none true false pass yield"},
            {"javascript", "function var let const return typeof undefined null new this async await"},
            {"c", "int char void struct include define return sizeof unsigned static"},
            {"sql", "select from where insert update delete join group order by"},
            {"xml", "xmlns android layout_width layout_height version encoding"},
    };

    private final Map<String, Set<String>> languages = new HashMap<>();

    /** The share of the first object's words (a String) found in the second (a language's keywords). */
    private final SimilarityScorer scorer = (first, second) -> {
        // Example: "int x = 0; return x" becomes the words int, x, return, x. The c set holds int
        // and return, so it scores 2/4 = 0.5, javascript scores 1/4 for return, and c wins.
        String[] words = tokens((String) first);
        // Guards the division below when a text has no letters.
        if (words.length == 0) return 0f;
        int hits = 0;
        for (String word : words) {
            if (((Set<?>) second).contains(word)) hits++;
        }
        return hits / (float) words.length;
    };

    private ClassifierCore() {
    }

    synchronized void train(Context context) {
        for (String[] language : KEYWORDS) {
            Set<String> words = new HashSet<>();
            for (String word : language[1].split(" ")) words.add(word);
            languages.put(language[0], words);
        }
    }

    synchronized String classify(String text) {
        String best = "";
        float bestScore = 0f;
        for (Map.Entry<String, Set<String>> language : languages.entrySet()) {
            float score = scorer.score(text, language.getValue());
            // Strictly greater: a tie keeps the language met first in the map's iteration order,
            // and a text that scores 0 everywhere gives "".
            if (score > bestScore) {
                best = language.getKey();
                bestScore = score;
            }
        }
        return best;
    }

    private static String[] tokens(String text) {
        // Every run of characters other than a to z and underscore becomes one space, so digits
        // and symbols vanish and a single-space split yields no empty words.
        String cleaned = text.toLowerCase(Locale.ROOT).replaceAll("[^a-z_]+", " ").trim();
        return cleaned.isEmpty() ? new String[0] : cleaned.split(" ");
    }
}
