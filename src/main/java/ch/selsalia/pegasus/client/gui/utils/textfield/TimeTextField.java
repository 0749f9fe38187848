/*
 * Text field for time values, shown through a JFormattedTextField whose mask comes from the
 * converter. It defaults to the DAYTIME type and accepts DAYTIME as its only type. A node passed
 * to the constructor is bound after the superclass has been set up with the type.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import ch.selsalia.pegasus.client.converter.InternationalizedConverter;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.List;

import javax.swing.JFormattedTextField;

public class TimeTextField extends TextField {

	private static final long serialVersionUID = 1L;

	public TimeTextField() {
		this(TextFieldType.DAYTIME);
	}

	public TimeTextField(final TextFieldType type) {
		this(null, type);
	}

	public TimeTextField(final Node node, final TextFieldType type) {
		super(type);
		// The node is optional, so a field built without one can be bound later.
		if (node != null) {
			setNode(node);
		}
	}

	@Override
	protected void installLocal() {
		// The mask comes from the converter, which must be an InternationalizedConverter.
		textField = new JFormattedTextField(((InternationalizedConverter) (converter)).generateMask());
		textField.setDocument(new FormattedDocument());
		textField.setVerifyInputWhenFocusTarget(true);
		textField.setRequestFocusEnabled(true);
	}

	@Override
	protected void afterFocusGained() {
	}

	@Override
	protected List<TextFieldType> getValidTypes() {
		// DAYTIME is added only on the first call, so later calls return the same list without
		// adding it again.
		if (validTypes.isEmpty()) {
			validTypes.add(TextFieldType.DAYTIME);
		}
		return validTypes;
	}

}
