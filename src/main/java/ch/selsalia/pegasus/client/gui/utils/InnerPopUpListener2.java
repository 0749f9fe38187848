/*
 * Callback taking the closed InnerPopUp2 and any number of values, possibly none.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;

public interface InnerPopUpListener2 {

	void popUpClosed(InnerPopUp2 popUp, Object... values);
}
