/*
 * Single-line text field built directly on AbstractTextField: it uses a JTextField2 with a
 * MaxCharDocument, and a focus listener turns texture painting on and selects the text on focus
 * gain, then turns it off on focus loss. NORMAL is the only valid type listed.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

public class PlainTextField extends AbstractTextField {

	private static final long serialVersionUID = 1L;

	public PlainTextField() {
		super(TextFieldType.NORMAL);
	}

	/**
	 * @wbp.factory
	 */
	public PlainTextField(Node node) {
		super(node, TextFieldType.NORMAL);
	}

	/**
	 * @wbp.factory
	 */
	public PlainTextField(Node node, TextFieldType type) {
		super(node, type);
	}

	protected PlainTextField(TextFieldType type) {
		super(type);
	}

	@Override
	protected void installLocal() {
		this.textField = new JTextField2();
		this.textField.setDocument(new MaxCharDocument());
		this.textField.setVerifyInputWhenFocusTarget(true);
		this.textField.addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				PlainTextField.this.setPaintTexture(true);
				PlainTextField.this.setTextSelected();
				// Asks for a repaint within 32 milliseconds so the texture change shows.
				PlainTextField.this.repaint(32);
			}

			@Override
			public void focusLost(FocusEvent e) {
				PlainTextField.this.setPaintTexture(false);
				PlainTextField.this.repaint(32);
			}
		});
		// Texture starts off, matching an unfocused field.
		this.setPaintTexture(false);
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
