package ch.selsalia.utils.reader;

import ch.selsalia.utils.BarcodeType;

/**
 * Receives each complete barcode a scanner has typed.
 */
public interface BarcodeListener {

	/**
	 * @param barcodeType the symbology recognised from the reading, or null if none is known
	 * @param barcode the digits or text read
	 */
	void barcodeReady(BarcodeType barcodeType, String barcode);
}
