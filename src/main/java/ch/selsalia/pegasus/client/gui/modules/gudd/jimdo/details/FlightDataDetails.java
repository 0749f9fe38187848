/*
 * Shows the positions of an imported order as a three-column table of quantity, product and item
 * name. setNode points the table model at the orderPositions child of the given node. generateView
 * then builds either the header or one row panel per row model, and each row binds its labels to
 * children of that row's node. Rows cannot be added here: the add button is switched off, and the
 * add and remove callbacks do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.jimdo.details;

import ch.selsalia.pegasus.client.converter.ProductViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout.LayoutType;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class FlightDataDetails extends TableDetailsPanel<JimdoOrderImportLight> {

    private static final long serialVersionUID = 1L;

    public FlightDataDetails(final RowEditor<JimdoOrderImportLight> editor, final RDProvider provider) {
	super(editor, provider);
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
	// The column order must match the order in which generateView adds labels to a row: quantity,
	// product, item name.
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	columns.add(new TableColumnInfo(Words.Quantity, 100));
	columns.add(new TableColumnInfo(Words.Product, 100, Integer.MAX_VALUE, 100));
	columns.add(new TableColumnInfo(Words.ItemName, 100, Integer.MAX_VALUE, 100));
	// The quantity column gets no share of extra width, while product and item name split any
	// spare width evenly at 0.5 each.
	columns.get(0).setxExpand(0);
	columns.get(1).setxExpand(0.5);
	columns.get(2).setxExpand(0.5);
	return columns;
    }

    @Override
    public void setNode(final Node<?> node) {
	// The table model is bound to the orderPositions child rather than to the import node itself,
	// so the rows come from that child.
	table.getModel().setNode(node.getChildNamed(JimdoOrderImportComplete_.orderPositions));
    }

    @Override
    public void configTable(final Table2 table) {
	// The add button is switched off, so the empty addButtonPressed below is never meant to do any
	// work.
	table.setUseAddButton(false);
	table.setDontUseScrollBar(15);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {

    }

    @Override
    public void childRemoved() {
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel m, final boolean isHeader) {
	// The header panel is built from the same row model type; only data rows bind labels to node
	// children.
	if (isHeader) {
	    return new Table2HeaderPanel(m, 7);
	} else {
	    DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
	    row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(JimdoOrderPositionComplete_.quantity)),
		    LayoutType.FILL);
	    // The resolved product is rendered through ProductViewConverter instead of being shown as
	    // a raw value.
	    row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(JimdoOrderPositionComplete_.resolvedProduct),
		    ConverterRegistry.getConverter(ProductViewConverter.class)), LayoutType.FILL);
	    row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(JimdoOrderPositionComplete_.itemName)),
		    LayoutType.FILL);
	    return row;
	}

    }

}
