/*
 * The scan prompt: a message panel with the scan skin icon and a two-line HTML text asking for a
 * QR code.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils;

import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class ScanmePanel extends SimpleMessagePanel {

    public ScanmePanel(PickUpPanel panel) {
        super(panel, DefaultSkins.PickUpScan, "<html>Scan<br/>QR Code</html>");
    }

}
