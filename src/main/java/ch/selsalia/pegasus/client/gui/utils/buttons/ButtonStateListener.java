/*
 * Notified after Button.changeState; read the new look through getState.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

public interface ButtonStateListener {

    public void buttonStateChanged( Button source );

}
