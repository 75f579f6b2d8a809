/*
 * Callback that receives a long time value on each tick.
 */
package timing;

public interface TickListener
{
    void onTick(long time);
}
