package ch.selsalia.utils;

/**
 * Barcode symbologies the barcode builder and readers handle.
 */
public enum BarcodeType {
	EAN_13
}
