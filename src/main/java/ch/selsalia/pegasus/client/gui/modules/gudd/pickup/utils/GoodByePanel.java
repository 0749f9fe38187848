/*
 * Shows a done message and, through a Swing timer started in the constructor, sends the pick-up
 * panel back to SCAN_CUSTOMER after 5000 ms. Swing timers repeat by default, so the firing ends
 * only when deregister stops the timer and drops it.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils;

import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class GoodByePanel extends SimpleMessagePanel {

    private Timer timer;

    public GoodByePanel(PickUpPanel pickUpPanel) {
        super(pickUpPanel, DefaultSkins.PickUpDone, "<html>Merci<br/>en Guete</html>");
        timer = new Timer(5000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                pickUpPanel.stateChanged(PickUpPanel.PickUpPanelState.SCAN_CUSTOMER, null);
            }
        });
        timer.start();
    }

    @Override
    public void deregister() {
        if (timer != null) {
            try {
                // Any exception from stopping is ignored, and nulling the field makes later calls
                // do nothing.
                timer.stop();
            } catch (Exception e) {
            }
            timer = null;
        }
    }

}
