/*
 * Row screen that also offers save, save-and-back and cancel actions on its document.
 */
package ch.selsalia.pegasus.client.gui.hud.smartscreen;

import ch.selsalia.pegasus.server.dtos.IDTO;

public interface SmartScreenTool<T extends IDTO> extends RowSmartScreen<T> {

	void saveAndBackDocument();

	void cancelDocument();

	void saveDocument();

}
