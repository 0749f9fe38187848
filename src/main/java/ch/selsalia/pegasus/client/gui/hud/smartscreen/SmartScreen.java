/*
 * Base contract for every screen: it exposes its sub-module definition and starts loading its data
 * when startDataDownload is called. The state constants are distinct integer codes shared by
 * implementations.
 */
package ch.selsalia.pegasus.client.gui.hud.smartscreen;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.general.IUniversal;

public interface SmartScreen<T extends IUniversal> {
	public static final int STATE_LOADING = 5;
	public static final int STATE_SAVING = 7;
	public static final int STATE_SAVEANDBACK = 11;
	public static final int STATE_RELOAD = 13;
	public static final int STATE_CLOSEORDER = 17;
	public static final int STATE_PROCESSING = 21;

	public SubModuleDefinitionComplete getSubModuleDefinition();

	public void startDataDownload();
}
