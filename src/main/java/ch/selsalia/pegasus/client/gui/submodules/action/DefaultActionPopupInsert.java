/*
 * A scrollable popup insert that requires every subclass to supply a getJob method returning
 * nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.action;

import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;

public abstract class DefaultActionPopupInsert extends ScrollablePopupInsert {


	public abstract void getJob();
}
