/*
 * Base provider contract: it returns an overriding module-rights string and decides, per row
 * model, whether a smart screen given by its definition is allowed and whether the row may be
 * deleted or restored.
 */
package ch.selsalia.pegasus.client.gui.hud.submoduleprovider;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.general.IUniversal;

public interface SubModuleProvider<T extends IUniversal> {

	public String getOverriddenModuleRights();

	boolean isSmartScreenAllowed(SubModuleDefinitionComplete definition, RowModel<T> row);

	boolean isDeletable(RowModel<T> row);

	boolean isRestorable(RowModel<T> row);
}
