/*
 * Screen contract for a DTO screen that receives its data as a TransferObject through
 * setDtoAttributes.
 */
package ch.selsalia.pegasus.client.gui.hud.smartscreen;

import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.server.dtos.IDTO;

public interface DtoSmartScreen<T extends IDTO> extends SmartScreen<T> {

	public void setDtoAttributes(TransferObject<T> attributes);

}
