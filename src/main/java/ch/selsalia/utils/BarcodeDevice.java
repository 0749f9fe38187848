package ch.selsalia.utils;

/**
 * Barcode scanners that type their reading into the focused field like a keyboard and end it
 * with Enter.
 */
public enum BarcodeDevice {
	DELOCK("Delock"),
	HONEYWELL_1300G("Honeywell 1300g");

	private final String label;

	BarcodeDevice(String label) {
		this.label = label;
	}

	/**
	 * True for devices attached to the workstation itself.
	 */
	public boolean isOnWorkstation() {
		return true;
	}

	@Override
	public String toString() {
		return label;
	}
}
