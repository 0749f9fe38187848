/*
 * Receives a button's firing with the point, which is 0,0 for Enter and repeats.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

public interface ButtonListener {

    public void buttonPressed( Button source, int x, int y  );

}
