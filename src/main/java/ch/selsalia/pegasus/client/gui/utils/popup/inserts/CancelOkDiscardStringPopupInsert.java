/*
 * A string popup with three buttons: Save as the OK button, Cancel, and Discard placed on the
 * popup's preview button with cancel styling. getValues always returns a single Boolean, true only
 * for OK_FOREGROUND and false for every other action.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class CancelOkDiscardStringPopupInsert extends StringPopUpInsert {

	private static final long serialVersionUID = 1L;

	public CancelOkDiscardStringPopupInsert(String text) {
		super(text);
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);

		ip.setOkButtonText(Words.Save);
		ip.setCancelButtonText(Words.Cancel);
		ip.enablePreviewButton(Words.Discard, TextButton.BUTTON_TYPES.CANCEL);

	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		Object[] o = new Object[1];
		if (isOK == PopupAction.OK_FOREGROUND) {
			o[0] = true;
		} else {
			o[0] = false;
		}
		return o;
	}

}
