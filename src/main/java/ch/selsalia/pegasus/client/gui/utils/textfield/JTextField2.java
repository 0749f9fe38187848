/*
 * Swing text field whose setText always moves the caret back to position 0, raising isCaretSetting
 * for just that move, so code that reads getIsCaretSetting during it sees true.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import javax.swing.JTextField;

public class JTextField2 extends JTextField {

	private static final long serialVersionUID = 1L;
	private boolean isCaretSetting;

	public JTextField2(String value) {
		super();
		this.setText(value);
	}

	public boolean getIsCaretSetting() {
		return this.isCaretSetting;
	}

	public void setIsCaretSetting(boolean isCaretSetting) {
		this.isCaretSetting = isCaretSetting;
	}

	public JTextField2() {
		this("");
	}

	@Override
	public void setText(String t) {
		super.setText(t);
		this.isCaretSetting = true;
		this.setCaretPosition(0);
		this.isCaretSetting = false;
	}
}
