/*
 * Provider that hands a screen its row data as a RowTransferObject, the type RowSmartScreen takes
 * in setRowAttributes.
 */
package ch.selsalia.pegasus.client.gui.hud.submoduleprovider;

import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.server.core.general.IUniversal;

public interface RowSubModuleProvider<T extends IUniversal> extends SubModuleProvider<T> {

	public RowTransferObject<T> getRowTransferObject();
}
