/*
 * Prompt panel showing the scan icon and a two-line message that says whether this is a delivery
 * or a return scan.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel.daily.utils;

import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class ScanmePanel extends SimpleMessagePanel {

	public ScanmePanel(DailyPanel panel, boolean delivery) {
		super(panel, DefaultSkins.FelFelScan, delivery ? "<html>Delivery Scan<br/>QR Code</html>" : "<html>Return Scan<br/>QR Code</html>");
	}
}
