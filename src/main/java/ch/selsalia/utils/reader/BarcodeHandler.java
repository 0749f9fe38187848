package ch.selsalia.utils.reader;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ch.selsalia.utils.BarcodeDevice;
import ch.selsalia.utils.BarcodeType;

/**
 * Collects what a keyboard-like barcode scanner types into a component and hands each reading,
 * ended by Enter, to its listener. A reading of 13 digits is an EAN-13 code.
 */
public class BarcodeHandler {

	private final BarcodeListener listener;
	private final String companyCode;
	private final StringBuilder barcode = new StringBuilder();
	private BarcodeDevice currentDevice;

	private final KeyListener keyListener = new KeyAdapter() {

		@Override
		public void keyTyped(KeyEvent e) {
			char c = e.getKeyChar();
			if (c == '\n' || c == '\r') {
				fireBarcode();
			} else if (!Character.isISOControl(c)) {
				barcode.append(c);
			}
		}
	};

	public BarcodeHandler(BarcodeListener listener, String companyCode) {
		this.listener = listener;
		this.companyCode = companyCode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public BarcodeDevice getCurrentDevice() {
		return currentDevice;
	}

	public void setCurrentDevice(BarcodeDevice currentDevice) {
		this.currentDevice = currentDevice;
	}

	/**
	 * Listens to the keys typed into the component and all components inside it; registering a
	 * component again replaces its earlier registration.
	 */
	public void registerInputListener(Component component) {
		component.removeKeyListener(keyListener);
		component.addKeyListener(keyListener);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				registerInputListener(child);
			}
		}
	}

	/**
	 * Forgets the characters collected so far.
	 */
	public void resetBarcode() {
		barcode.setLength(0);
	}

	private void fireBarcode() {
		String reading = barcode.toString().trim();
		resetBarcode();
		if (reading.isEmpty()) {
			return;
		}
		BarcodeType type = reading.matches("\\d{13}") ? BarcodeType.EAN_13 : null;
		listener.barcodeReady(type, reading);
	}
}
