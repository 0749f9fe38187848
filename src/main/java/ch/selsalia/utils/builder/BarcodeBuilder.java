package ch.selsalia.utils.builder;

import ch.selsalia.utils.BarcodeType;
import ch.selsalia.utils.GTINCategory;

/**
 * Builds and reads in-house EAN-13 codes. Such a code is the company code as five digits, one
 * category digit (see {@link BarcodeBuilderEAN13#getCategoryDigit}), the content as six digits
 * padded with leading zeros, and the EAN-13 check digit.
 */
public final class BarcodeBuilder {

	static final int COMPANY_DIGITS = 5;

	private static final BarcodeBuilder INSTANCE = new BarcodeBuilder();

	private final BarcodeBuilderEAN13 ean13 = new BarcodeBuilderEAN13();

	private BarcodeBuilder() {
	}

	public static BarcodeBuilder getBuilder() {
		return INSTANCE;
	}

	public BarcodeBuilderEAN13 getBarcodeBuilderEAN13() {
		return ean13;
	}

	/**
	 * The prefix and the content, padded to twelve digits, followed by the check digit; with
	 * dropLeadingZero a leading 0 is left out (the UPC-A form of the code).
	 */
	public String createBarcodeWithoutCategoryWithChecksum(String prefix, String content, BarcodeType type,
			boolean dropLeadingZero) {
		String code = ean13.withChecksum(ean13.pad(digits(prefix), digits(content)));
		return dropLeadingZero && code.startsWith("0") ? code.substring(1) : code;
	}

	/**
	 * The content of an in-house code of that company and category as a number; null if the code
	 * is none. With allowPlainNumber, text that is a plain number is taken as the content itself.
	 */
	public Integer readContentAsInteger(String barcode, String companyCode, GTINCategory category, BarcodeType type,
			boolean allowPlainNumber) {
		if (barcode == null) {
			return null;
		}
		String code = barcode.trim();
		String prefix = ean13.pad(digits(companyCode), COMPANY_DIGITS) + ean13.getCategoryDigit(category);
		if (ean13.isValid(code) && code.startsWith(prefix)) {
			return Integer.valueOf(code.substring(prefix.length(), 12));
		}
		if (allowPlainNumber && code.matches("\\d{1,9}")) {
			return Integer.valueOf(code);
		}
		return null;
	}

	static String digits(String text) {
		return text == null ? "" : text.replaceAll("\\D", "");
	}
}
