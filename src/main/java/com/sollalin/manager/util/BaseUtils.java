/*
 * An empty abstract base type with no members, so it cannot be instantiated directly.
 */
package com.sollalin.manager.util;

public abstract class BaseUtils {
}
