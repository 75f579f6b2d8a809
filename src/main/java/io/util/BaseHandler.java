/*
 * Abstract subclass of HandlerRoot that adds no members of its own.
 */
package io.util;

public abstract class BaseHandler extends HandlerRoot {
}
