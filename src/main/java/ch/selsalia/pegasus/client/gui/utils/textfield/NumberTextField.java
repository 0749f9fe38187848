/*
 * Numeric TextField for INT, LONG and DOUBLE: installLocal keeps the superclass's Swing field but
 * replaces its document with a NumberDocument given this field's type, minus flag and
 * maxKommastellen. The minus and decimal setters update the stored value and, when present, that
 * document, so changes apply to the next edit. Gaining focus selects all text.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.text.DecimalFormatSymbols;
import java.util.List;

public class NumberTextField extends TextField {

	private static final long serialVersionUID = 1L;

	private boolean minusAllowed;

	/**
	 * Swaps the locale's decimal separator for "."; a "." separator is escaped first because
	 * replaceAll takes a regular expression. Null input returns null.
	 */
	public static String getUnifiedDecimalString(String t) {
		String sep = "" + DecimalFormatSymbols.getInstance().getDecimalSeparator();
		if (sep.equals(".")) {
			sep = "\\.";
		}
		String ft = t;
		if (ft != null) {
			ft = ft.replaceAll(sep, ".");
		}
		return ft;
	}


	/**
	 * @wbp.factory
	 */
	public NumberTextField(Node node, TextFieldType type) {
		super(node, type);
	}

	public NumberTextField(TextFieldType type) {
		super(type);
	}

	@Override
	protected void installLocal() {
		super.installLocal();
		// Minus is reset to allowed each time installLocal runs, before the document copies the
		// flag.
		this.minusAllowed = true;
		this.textField.setDocument(new NumberDocument(this.type, this.minusAllowed, this.textField, this.maxKommastellen));
	}

	@Override
	protected void afterFocusGained() {
		this.textField.setSelectionStart(0);
		this.textField.setSelectionEnd(this.textField.getText().length());
	}

	@Override
	protected List<TextFieldType> getValidTypes() {
		if (this.validTypes.isEmpty()) {
			this.validTypes.add(TextFieldType.INT);
			this.validTypes.add(TextFieldType.LONG);
			this.validTypes.add(TextFieldType.DOUBLE);
		}
		return this.validTypes;
	}

	public void setUseMaxDecimals(boolean b) {
		this.useMaxDecimals = b;
	}

	public void disableMinus() {
		this.minusAllowed = false;
		if (this.textField.getDocument() instanceof NumberDocument) {
			NumberDocument d = (NumberDocument) this.textField.getDocument();
			d.setMinusAllowed(this.minusAllowed);
		}
	}

	public void allowMinus() {
		this.minusAllowed = true;
		if (this.textField.getDocument() instanceof NumberDocument) {
			NumberDocument d = (NumberDocument) this.textField.getDocument();
			d.setMinusAllowed(this.minusAllowed);
		}
	}

	/**
	 * The format then shows 0 to m fraction digits, and m goes to the NumberDocument; while
	 * textField is null only the stored limit and format change.
	 */
	public void setMaxKommaStellen(int m) {
		this.maxKommastellen = m;
		if (this.format != null) {
			this.format.setMinimumFractionDigits(0);
			this.format.setMaximumFractionDigits(m);
		}
		if (this.textField != null) {
			if (this.textField.getDocument() instanceof NumberDocument) {
				NumberDocument d = (NumberDocument) this.textField.getDocument();
				d.setMaxKommastellen(this.maxKommastellen);
			}
		}
	}

	public int getMaxKommaStelle() {
		return this.maxKommastellen;
	}
}
