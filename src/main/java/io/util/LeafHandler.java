/*
 * Abstract subclass of BaseHandler, declaring nothing beyond inherited members.
 */
package io.util;

public abstract class LeafHandler extends BaseHandler {
}
