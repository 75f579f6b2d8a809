/*
 * Splits a string into token spans for a locale. The tokenizer's output is gathered by a
 * collector, and each start offset with its token becomes a span whose length runs to the next
 * start or to the end of the string.
 */
package app.segment;

import span.TextSpan;
import tokenizer.SegmentCollector;
import tokenizer.Tokenizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordSegmenter {

    public Tokenizer tokenizer;

    public WordSegmenter() {
        tokenizer = new Tokenizer();
    }

    public List segment(String str, String locale) {
        SegmentCollector segmentCollector = new SegmentCollector(0, locale);
        tokenizer.tokenize(str, locale).emitTo(segmentCollector);
        List result = segmentCollector.getResults();
        List ret2 = new ArrayList();
        // The collector yields pairs of start offset and token; a span ends where the next one starts.
        for (int i = 0, limit = result.size(); i < limit; i += 2) {
            int nextIndex = i + 2;
            // The last span runs to the end of the string, so starts 0 and 4 in a 9-character
            // string give lengths 4 and 5.
            int regionEnd = (nextIndex < limit) ? (Integer) result.get(nextIndex) : str.length();
            int regionStart = (Integer) result.get(i);
            // Each span carries a one-element list holding its token.
            ret2.add(new TextSpan(regionStart, regionEnd - regionStart, Arrays.asList(new String[]{
                    (String) result.get(i + 1)
            })));
        }
        return ret2;
    }
}
