/*
 * A runnable task that can also report whether it is still alive.
 */
package ch.selsalia.pegasus.client.gui.utils.priceanimation;

public interface CalculationRunnable extends Runnable {

    @Override
    void run();

    boolean isAlive();

}
