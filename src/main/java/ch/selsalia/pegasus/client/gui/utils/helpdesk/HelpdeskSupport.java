/*
 * Opens a popup, taken from InnerPopUp2.getInnerPopUp and attached to the given parent, whose
 * content downloads and opens the documentation of the given module or submodule; the popup is
 * shown through showPopUpWithinScreenMiddle.
 */
package ch.selsalia.pegasus.client.gui.utils.helpdesk;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;

public class HelpdeskSupport {

	public static void openManual(Object o, Component parent) {
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setAttributes(parent, true, true, Words.LoadDocumentationTitle);
		popUp.setView(new DownloadManualPopupInsert(o));
		popUp.showPopUpWithinScreenMiddle(-1, -1, null, parent, PopupType.NORMAL);
	}

}
