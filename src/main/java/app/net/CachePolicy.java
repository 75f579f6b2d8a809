/*
 * Lists cache modes, ranging from default handling to cache-only, cache-first and cache as a
 * fallback after failure.
 */
package app.net;

public enum CachePolicy {
    DEFAULT,
    NO_CACHE,
    USE_CACHE_ONLY,
    USE_CACHE_FIRST,
    USE_CACHE_AFTER_FAILURE
}
