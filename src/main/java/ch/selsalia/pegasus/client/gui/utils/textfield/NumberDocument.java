/*
 * Filters every replace on a text field's document by number type: INT, INT_NULLABLE and LONG
 * accept text that parses as an integer plus a lone leading minus when allowed. DOUBLE also
 * accepts a single point after normalising the locale separator, and checkIt caps the characters
 * after it at maxKommastellen. Refused edits are dropped without notice.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumberDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;
	private TextFieldType type;
	private boolean isMinusAllowed;
	private JTextField field;
	private int maxKommastellen;

	public NumberDocument(TextFieldType type, boolean isMinusAllowed, JTextField field,
			int maxKommastellen) {
		super();
		this.type = type;
		this.isMinusAllowed = isMinusAllowed;
		this.field = field;
		this.maxKommastellen = maxKommastellen;
	}

	public TextFieldType getType() {
		return this.type;
	}

	public void setType(TextFieldType type) {
		this.type = type;
	}

	public boolean isMinusAllowed() {
		return this.isMinusAllowed;
	}

	public void setMinusAllowed(boolean isMinusAllowed) {
		this.isMinusAllowed = isMinusAllowed;
	}

	public int getMaxKommastellen() {
		return this.maxKommastellen;
	}

	public void setMaxKommastellen(int maxKommastellen) {
		this.maxKommastellen = maxKommastellen;
	}

	@Override
	public void replace(int offset, int length, String text, AttributeSet attrs)
			throws BadLocationException {
		if ((this.type == TextFieldType.INT) || (this.type == TextFieldType.INT_NULLABLE)) {
			boolean valid = true;
			// Null or empty text, as in a deletion, passes; "-5" parses but is refused at any
			// offset other than 0.
			if ((text != null) && !text.isEmpty()) {
				try {
					Integer.valueOf(text);
					if ((offset != 0) && text.startsWith("-")) {
						valid = false;
					}
				} catch (NumberFormatException e) {
					valid = false;
					// A lone "-" fails to parse but is accepted at offset 0 when minus is allowed
					// and the field holds no minus yet.
					if ((offset == 0) && text.equals("-") && this.isMinusAllowed) {
						if (!this.field.getText().contains("-")) {
							valid = true;
						}
					}
				}
			}
			if (valid) {
				super.replace(offset, length, text, attrs);
			}
		}
		if (this.type == TextFieldType.LONG) {
			boolean valid = true;
			if ((text != null) && !text.isEmpty()) {
				try {
					Long.valueOf(text);
					if ((offset != 0) && text.startsWith("-")) {
						valid = false;
					}
				} catch (NumberFormatException e) {
					valid = false;
					if ((offset == 0) && text.equals("-") && this.isMinusAllowed) {
						if (!this.field.getText().contains("-")) {
							valid = true;
						}
					}
				}
			}
			if (valid) {
				super.replace(offset, length, text, attrs);
			}
		} else if (this.type == TextFieldType.DOUBLE) {
			boolean valid = true;
			if (text != null) {
				String t = text;
				String inputText = this.field.getText();
				// Both the typed text and the current field text get "." as separator, so with a
				// "," locale "3,5" is checked as "3.5".
				t = NumberTextField.getUnifiedDecimalString(t);
				inputText = NumberTextField.getUnifiedDecimalString(inputText);
				if (!text.isEmpty()) {
					try {
						Double.valueOf(t);
						if ((offset != 0) && t.startsWith("-")) {
							valid = false;
						}
					} catch (NumberFormatException e) {
						valid = false;
						if (t.equals(".")) {
							if (!inputText.contains(".")) {
								valid = true;
							}
						} else if ((offset == 0) && t.equals("-") && this.isMinusAllowed) {
							if (!inputText.contains("-")) {
								valid = true;
							}
						}
					}
				}
				if (!this.checkIt(t, inputText, offset, length)) {
					valid = false;
				}
			}
			if (valid) {
				super.replace(offset, length, text, attrs);
			}
		}
	}

	/**
	 * With a point in the new text, it is refused if the field already has a point outside the
	 * replaced range, or if more than maxKommastellen characters follow it; with limit 2, "1.234"
	 * is refused. Without one, typing after an existing point is capped: field "3.14", limit 2,
	 * "5" at offset 4 gives (4-0-1)-1 = 2, reaching the limit, so it is refused.
	 */
	private boolean checkIt(String t, String inputText, int offset, int length) {
		boolean valid = true;
		int i = t.indexOf(".");
		if (i != -1) {
			i = inputText.indexOf(".");
			if (i != -1) {
				if ((i < offset) || (i >= (offset + length))) {
					valid = false;
				}
			}
			i = t.indexOf(".");
			if (((t.length() - 1) - i) > this.maxKommastellen) {
				valid = false;
			}
		} else {
			i = inputText.indexOf(".");
			if (i != -1) {
				if (i < offset) {
					// Typing after the point is blocked once the fraction, less the replaced
					// digits, already holds maxKommastellen digits.
					if (((inputText.length() - length - 1) - i) >= this.maxKommastellen) {
						valid = false;
					}
				}
			}
		}
		return valid;
	}

}
