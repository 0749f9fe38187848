/*
 * Screen contract for a single-row screen, which receives its row data as a RowTransferObject.
 */
package ch.selsalia.pegasus.client.gui.hud.smartscreen;

import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.server.dtos.IDTO;

public interface RowSmartScreen<T extends IDTO> extends SmartScreen<T> {

	public void setRowAttributes(RowTransferObject<T> attributes);

}
