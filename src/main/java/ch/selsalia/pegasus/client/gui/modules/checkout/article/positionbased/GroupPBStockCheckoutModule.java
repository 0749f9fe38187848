/*
 * Position-based variant of the group stock checkout module: it reuses the charge-based module's
 * behaviour and changes only the access definition, the charge-based flag and the row type.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.positionbased;

import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.GroupCBStockCheckoutModule;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils.TableRowDefinition;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.positionbased.details.utils.TableRowImpl;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutPBAccess;

public class GroupPBStockCheckoutModule extends GroupCBStockCheckoutModule implements ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;

	@Override
	public AccessDefinitionComplete getInvoker() {
		return GroupCheckOutPBAccess.MODULE_CHECK_OUT_GROUP_PB;
	}

	@Override
	public boolean isChargeBased() {
		return false;
	}

	@Override
	public TableRowDefinition getRowPanel(Table2RowModel model, RowEditor<?> editor, boolean isAdd) {
		return new TableRowImpl(model, this, editor, isAdd, this.editable);
	}
}
