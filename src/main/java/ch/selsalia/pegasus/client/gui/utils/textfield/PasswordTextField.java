/*
 * Password TextField: installLocal puts in a JPasswordField with no document or focus handling of
 * its own, and getValidTypes accepts only PASSWORD, which both constructors pass to the
 * superclass.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.List;

import javax.swing.JPasswordField;

public class PasswordTextField extends TextField {

	private static final long serialVersionUID = 1L;

	public PasswordTextField() {
		super(TextFieldType.PASSWORD);
	}

	/**
	 * @wbp.factory
	 */
	public PasswordTextField(Node node) {
		super(node, TextFieldType.PASSWORD);
	}

	@Override
	protected void installLocal() {
		this.textField = new JPasswordField();
	}

	@Override
	protected void afterFocusGained() {
	}

	@Override
	protected List<TextFieldType> getValidTypes() {
		if (this.validTypes.isEmpty()) {
			this.validTypes.add(TextFieldType.PASSWORD);
		}
		return this.validTypes;
	}
}
