package text.classifier;

/**
 * Scores how well two objects match.
 */
public interface SimilarityScorer {

    /**
     * Get the score between two objects.
     * @param first The first object.
     * @param second The second object.
     * @return Matching score between two objects.
     */
    float score(Object first, Object second);
}
