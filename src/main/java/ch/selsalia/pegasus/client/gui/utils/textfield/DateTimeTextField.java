/*
 * Builds a date or daytime entry field on top of TextField by swapping the plain Swing field for a
 * JFormattedTextField whose mask comes from the field's converter, then giving it a
 * FormattedDocument. The no-argument constructor defaults to DATE, and getValidTypes limits the
 * accepted types to DATE and DAYTIME.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import ch.selsalia.pegasus.client.converter.InternationalizedConverter;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.List;

import javax.swing.JFormattedTextField;

public class DateTimeTextField extends TextField {

	private static final long serialVersionUID = 1L;

	public DateTimeTextField() {
		this(TextFieldType.DATE);
	}

	public DateTimeTextField(TextFieldType type) {
		this(null, type);
	}

	/**
	 * @wbp.factory
	 */
	public DateTimeTextField(Node node, TextFieldType type) {
		super(type);
		if (node != null) {
			setNode(node);
		}
	}

	@Override
	protected void installLocal() {
		// The converter must be an InternationalizedConverter at this point, or the cast throws
		// ClassCastException.
		this.textField = new JFormattedTextField(((InternationalizedConverter) this.converter).generateMask());
		this.textField.setDocument(new FormattedDocument());
		this.textField.setVerifyInputWhenFocusTarget(true);
		this.textField.setRequestFocusEnabled(true);
	}

	@Override
	protected void afterFocusGained() {
	}

	@Override
	protected List<TextFieldType> getValidTypes() {
		if (this.validTypes.isEmpty()) {
			this.validTypes.add(TextFieldType.DATE);
			this.validTypes.add(TextFieldType.DAYTIME);
		}
		return this.validTypes;
	}

}
