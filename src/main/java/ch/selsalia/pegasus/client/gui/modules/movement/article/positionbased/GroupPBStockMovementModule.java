/*
 * Reuses the screen of GroupCBStockMovementModule and changes only three hooks: the access
 * definition it reports, isChargeBased answering false, and the row panels, which are built as
 * TableRowImpl instead of the superclass's rows.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.article.positionbased;

import ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.GroupCBStockMovementModule;
import ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.utils.TableRowDefinition;
import ch.selsalia.pegasus.client.gui.modules.movement.article.positionbased.details.utils.TableRowImpl;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementPBAccess;

public class GroupPBStockMovementModule extends GroupCBStockMovementModule
		implements ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;

	@Override
	public AccessDefinitionComplete getInvoker() {
		return GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB;
	}

	@Override
	public boolean isChargeBased() {
		return false;
	}

	/**
	 * Each call builds a new TableRowImpl and passes this module to it, together with the model,
	 * editor, provider and smart-screen flag exactly as received.
	 */
	@Override
	public TableRowDefinition getRowPanel(Table2RowModel model, RowEditor<?> editorComponent, RDProvider provider,
			boolean isSmartScreenCreation) {
		return new TableRowImpl(model, this, editorComponent, provider, isSmartScreenCreation);
	}

}
