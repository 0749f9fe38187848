/*
 * A yes/no string popup: getValues returns a one-element array (its slot left null) only for
 * OK_FOREGROUND, and null for any other action.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;

public class CancelOkStringPopupInsert extends StringPopUpInsert {

	private static final long serialVersionUID = 1L;

	public CancelOkStringPopupInsert(String text) {
		super(text);
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.OK_FOREGROUND) {
			return new Object[1];
		} 
		return null;
	}

}
