/*
 * Default single-line text field: installLocal creates a JTextField2 with a MaxCharDocument and
 * setVerifyInputWhenFocusTarget enabled, and getValidTypes fills the shared validTypes list with
 * NORMAL only while it is empty. DateTimeTextField, NumberTextField and PasswordTextField extend
 * it through the protected type constructor.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.List;

public class TextField extends AbstractTextField {

	private static final long serialVersionUID = 1L;

	public TextField() {
		super(TextFieldType.NORMAL);
	}

	/**
	 * @wbp.factory
	 */
	public TextField(Node node) {
		super(node, TextFieldType.NORMAL);
	}

	/**
	 * @wbp.factory
	 */
	public TextField(Node node, TextFieldType type) {
		super(node, type);
	}

	protected TextField(TextFieldType type) {
		super(type);
	}

	@Override
	protected void installLocal() {
		this.textField = new JTextField2();
		this.textField.setDocument(new MaxCharDocument());
		this.textField.setVerifyInputWhenFocusTarget(true);
	}

	@Override
	protected void afterFocusGained() {
	}

	@Override
	protected List<TextFieldType> getValidTypes() {
		if (this.validTypes.isEmpty()) {
			this.validTypes.add(TextFieldType.NORMAL);
		}
		return this.validTypes;

	}

}
