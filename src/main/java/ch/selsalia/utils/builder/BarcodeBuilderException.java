package ch.selsalia.utils.builder;

/**
 * Signals text that is not the barcode it was read as.
 */
public class BarcodeBuilderException extends Exception {

	private static final long serialVersionUID = 1L;

	public BarcodeBuilderException(String message) {
		super(message);
	}
}
