package ch.selsalia.pegasus.client.gui.utils.buttons;

/**
 * Same as TextButton but disabled.
 *
 */
public class TextButtonRO extends TextButton {

	/**
	 * serial id.
	 */
	private static final long serialVersionUID = 1L;

	@Override
	public void setEnabled(boolean isEnabled) {
		// Any request is turned into disabling, so this button can never be enabled.
		super.setEnabled(false);
	}

}
