/*
 * Interface that adds no members of its own to CoreBase.
 */
package app.core;

public interface CoreContract extends CoreBase
{
}
