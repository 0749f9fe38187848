/*
 * Screen contract for screens showing several rows, paired by setter and getter with a
 * RowSubModuleProvider of the same DTO type.
 */
package ch.selsalia.pegasus.client.gui.hud.smartscreen;

import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.RowSubModuleProvider;
import ch.selsalia.pegasus.server.dtos.IDTO;

public interface MultiRowSmartScreen<T extends IDTO> extends SmartScreen<T> {

	public void setSubModuleProvider(RowSubModuleProvider<T> subModuleProvider);

	public RowSubModuleProvider<T> getSubModuleProvider();

}
