/*
 * Provider that hands a screen its data as a TransferObject, the type DtoSmartScreen takes in
 * setDtoAttributes.
 */
package ch.selsalia.pegasus.client.gui.hud.submoduleprovider;

import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.server.core.general.IUniversal;

public interface DtoSubModuleProvider<T extends IUniversal> extends SubModuleProvider<T> {

	public TransferObject<T> getDtoTransferObject();

}
