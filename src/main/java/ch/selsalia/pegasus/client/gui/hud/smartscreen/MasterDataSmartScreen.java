/*
 * Screen contract for master-data screens, which hold a MasterDataSubModuleProvider for the same
 * DTO type and hand it back through the getter.
 */
package ch.selsalia.pegasus.client.gui.hud.smartscreen;

import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.MasterDataSubModuleProvider;
import ch.selsalia.pegasus.server.dtos.IDTO;

public interface MasterDataSmartScreen<T extends IDTO> extends SmartScreen<T> {

	public void setSubModuleProvider(MasterDataSubModuleProvider<T> subModuleProvider);

	public MasterDataSubModuleProvider<T> getSubModuleProvider();
}
