/*
 * Provider for master-data screens that additionally returns an export class and an insert name.
 */
package ch.selsalia.pegasus.client.gui.hud.submoduleprovider;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;

public interface MasterDataSubModuleProvider<T extends IDTO> extends SubModuleProvider<T> {

	public Class<AMasterDataComplete> getExportClass();

	public String getInsertName();

}
