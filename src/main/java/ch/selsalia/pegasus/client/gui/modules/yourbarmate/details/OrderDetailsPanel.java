/*
 * Shows the positions of one order import as a read-only four-column table inside a details panel.
 * setNode binds the table to the items child of the order-import node, and generateView builds one
 * row per position node. Each row shows the remote id, remote name, a resolved product label and
 * the product count, and getColumns gives the header sizes and stretch weights. The rows carry no
 * control skin and the add button does nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.yourbarmate.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderPositionComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsPanel extends TableDetailsPanel<YourBarMateOrderImportLight> {

    private static final long serialVersionUID = 1L;

    public OrderDetailsPanel(RowEditor<YourBarMateOrderImportLight> editor, RDProvider provider) {
	// Whether the panel shows an add row is taken from the editor's model.
	super(editor, provider, editor.getModel().isAddRow());
	setTitleText(Words.Product);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	// Headers must stay in the same order as the labels added in generateView; the fourth column
	// is 120 wide and the others 40.
	columns.add(new TableColumnInfo(Words.RemoteId, null, null, null, "", 40));
	columns.add(new TableColumnInfo(Words.RemoteName, null, null, null, "", 40));
	columns.add(new TableColumnInfo(Words.ResolvedProduct, null, null, null, "", 40));
	columns.add(new TableColumnInfo(Words.Quality, null, null, null, "", 120));
	// Stretch weights add up to 1.0; the count column gets 0.0 and keeps its width, matching the
	// FIX layout type used for its label.
	columns.get(0).setxExpand(0.2);
	columns.get(1).setxExpand(0.2);
	columns.get(2).setxExpand(0.6);
	columns.get(3).setxExpand(0.0);

	return columns;
    }

    @Override
    public void configTable(Table2 table) {
	// A newly added row receives focus.
	table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {

    }

    @Override
    public void childRemoved() {
	// The editor is revalidated so its layout adapts after a row is removed.
	editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
	DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
	// Row values are order positions, not the panel's light import type, which is why the cast is
	// needed.
	YourBarMateOrderPositionComplete orderImport = (YourBarMateOrderPositionComplete) model.getNode().getValue();
	// Stays empty when no product is resolved; otherwise it reads as number, " - ", then the
	// current variant name, e.g. "123 - Cola".
	String name = "";
	if (orderImport.getResolvedProduct() != null) {
	    name = orderImport.getResolvedProduct().getNumber() + " - " + orderImport.getResolvedProduct().getCurrentVariant().getName();
	}
	row.addLayoutComponent(new TextLabel(orderImport.getRemoteId()), DefaultTable2RowPanelLayout.LayoutType.FILL);
	row.addLayoutComponent(new TextLabel(orderImport.getRemoteName()), DefaultTable2RowPanelLayout.LayoutType.FILL);
	row.addLayoutComponent(new TextLabel(name), DefaultTable2RowPanelLayout.LayoutType.FILL);
	// The count gets an "x " suffix, so 3 shows as "3x " in the fixed-width column.
	row.addLayoutComponent(new TextLabel(orderImport.getProductCount() + "x "), DefaultTable2RowPanelLayout.LayoutType.FIX);
	row.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);
	return row;
    }

    @Override
    public void setNode(Node node) {
	super.setNode(node);
	// super.setNode runs first, then the table model is pointed at the items child so its rows are
	// the positions.
	table.getModel().setNode(node.getChildNamed(YourBarMateOrderImportComplete_.items));

    }

}
