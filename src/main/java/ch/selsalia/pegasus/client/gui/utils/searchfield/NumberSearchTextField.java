/*
 * Search field that takes only integer input, by giving the inner text field a NumberDocument.
 */
package ch.selsalia.pegasus.client.gui.utils.searchfield;

import ch.selsalia.pegasus.client.gui.utils.textfield.JTextField2;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberDocument;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;

import javax.swing.JTextField;

public class NumberSearchTextField extends SearchTextField {

	private static final long serialVersionUID = 1L;

	@Override
	public JTextField createTextField() {
		JTextField f = new JTextField2();
		// The document must be set here: the superclass constructor calls this method and only
		// afterwards attaches its DocumentListener, so change events are wired to this document.
		f.setDocument(new NumberDocument(TextFieldType.INT, false, f, 0));
		return f;
	}

}
