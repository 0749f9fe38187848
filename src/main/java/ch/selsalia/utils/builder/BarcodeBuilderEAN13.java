package ch.selsalia.utils.builder;

import ch.selsalia.utils.GTINCategory;

/**
 * EAN-13 codes: twelve digits and a check digit.
 */
public final class BarcodeBuilderEAN13 {

	BarcodeBuilderEAN13() {
	}

	/**
	 * The digit that marks the category in an in-house code: 1 for articles, 2 for charges.
	 */
	public char getCategoryDigit(GTINCategory category) {
		return category == GTINCategory.CHARGE ? '2' : '1';
	}

	/**
	 * The category of an in-house code, read from the digit after the company code.
	 */
	public GTINCategory readBarcodeCategoryOfEAN13(String barcode) throws BarcodeBuilderException {
		char digit = inHouse(barcode).charAt(BarcodeBuilder.COMPANY_DIGITS);
		if (digit == '1') {
			return GTINCategory.ARTICLE;
		}
		if (digit == '2') {
			return GTINCategory.CHARGE;
		}
		throw new BarcodeBuilderException("Unknown category in " + barcode);
	}

	/**
	 * The content of an in-house code without its leading zeros.
	 */
	public String readBarcodeContentOfEAN13(String barcode) throws BarcodeBuilderException {
		return inHouse(barcode).substring(BarcodeBuilder.COMPANY_DIGITS + 1, 12).replaceFirst("^0+(?=\\d)", "");
	}

	private String inHouse(String barcode) throws BarcodeBuilderException {
		if (!isValid(barcode)) {
			throw new BarcodeBuilderException("No EAN-13 code: " + barcode);
		}
		return barcode;
	}

	public boolean isValid(String barcode) {
		return barcode != null && barcode.matches("\\d{13}")
				&& checkDigit(barcode.substring(0, 12)) == barcode.charAt(12);
	}

	String pad(String prefix, String content) {
		StringBuilder code = new StringBuilder(prefix);
		while (code.length() + content.length() < 12) {
			code.append('0');
		}
		return code.append(content).toString();
	}

	/**
	 * The digits left-padded with zeros to the length.
	 */
	String pad(String digits, int length) {
		StringBuilder padded = new StringBuilder();
		while (padded.length() + digits.length() < length) {
			padded.append('0');
		}
		return padded.append(digits).toString();
	}

	String withChecksum(String twelveDigits) {
		return twelveDigits + checkDigit(twelveDigits);
	}

	/**
	 * The EAN-13 check digit: digits weighted 1 and 3 alternately from the left, summed, and
	 * topped up to the next multiple of ten.
	 */
	static char checkDigit(String twelveDigits) {
		int sum = 0;
		for (int i = 0; i < twelveDigits.length(); i++) {
			sum += (twelveDigits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
		}
		return (char) ('0' + (10 - sum % 10) % 10);
	}
}
