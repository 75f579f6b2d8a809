/*
 * Predicate deciding whether a request is accepted, where true means it passes.
 */
package popup;

import core.Request;

public interface RequestFilter {
    boolean accepts(Request request);
}
