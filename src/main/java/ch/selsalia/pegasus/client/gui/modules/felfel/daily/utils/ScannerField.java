/*
 * Panel around a text field that receives barcode scanner input. A BarcodeHandler registered on
 * the inner text field passes each complete barcode to the DailyPanel, which clears the field and
 * sends the code on.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel.daily.utils;

import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.utils.BarcodeDevice;
import ch.selsalia.utils.BarcodeType;
import ch.selsalia.utils.reader.BarcodeHandler;
import ch.selsalia.utils.reader.BarcodeListener;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Collections;
import java.util.List;

public class ScannerField extends DefaultPanel {

	private final DailyPanel	dailyPanel;
	private TextField			scannerField;

	/**
	 * Built in the field initializer, before the constructor sets dailyPanel. The listener reads
	 * dailyPanel only when a barcode arrives, after construction has finished.
	 */
	private BarcodeHandler		handler	= new BarcodeHandler(new BarcodeListener() {

		@Override
		public void barcodeReady(BarcodeType barcodeType, String barcode) {
			ScannerField.this.dailyPanel.barcodeReady(barcodeType, barcode);
		}
	}, getCompanyCode(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCompanyCode()));

	public ScannerField(DailyPanel dailyPanel) {
		this.dailyPanel = dailyPanel;
		scannerField = new TextField();
		handler.setCurrentDevice(BarcodeDevice.DELOCK);
		handler.registerInputListener(scannerField.getTextField());
		setLayout(new FlowLayout());
		add(scannerField);
	}

	private String getCompanyCode(String companyCode) {
		// Every '0' is removed, not just leading ones, and then the result is trimmed; for example
		// "0120" becomes "12".
		return companyCode.replaceAll("0", "").trim();
	}

	@Override
	public List<Component> getFocusComponents() {
		// The inner text field is the only focus target, which the refocus timer relies on.
		return Collections.singletonList(scannerField);
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		scannerField.requestFocusInWindowNow();
	}

	public void resetText() {
		scannerField.setText("");
	}

}
