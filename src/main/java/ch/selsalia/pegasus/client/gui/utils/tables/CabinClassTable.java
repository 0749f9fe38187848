/*
 * Edits a list of cabin classes as table rows, one per child of the model node. The add button
 * inserts a fresh DTOProxyNode into the model node. The model's row factory turns each child into
 * a row: a combo box bound to that child, plus a delete button that removes the child from its
 * parent. The button handler revalidates the table after a removal. The first column stretches,
 * while the second keeps exactly the delete button's width.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class CabinClassTable extends Table2 {

	private static final long serialVersionUID = 1L;

	public CabinClassTable() {
		super(true, Words.Add, true, true, Words.CabinClass);

		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				CabinClassTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// The new child starts as an empty DTOProxyNode, and its row's combo box is bound
				// to it for choosing a cabin class.
				CabinClassTable.this.getModel().getNode().addChild(CabinClassTable.this.createNewNode(), 0);
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		columns.add(new TableColumnInfo(Words.Class, null, null, null, "", 40, 40, 40));

		// Min, preferred and max width are all this one value, so the column never resizes. For
		// example, a button width of 20 with padding 3 gives 20 + 3 * 2 = 26.
		int dw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + this.getCellPadding() * 2;
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));
		columns.get(0).setxExpand(1);
		columns.get(1).setxExpand(0);

		// Every child of the model node gets its row through createRow.
		this.setModel(new Table2Model(columns, (m) -> this.createRow(m)));
	}

	public Node createNewNode() {
		return new DTOProxyNode();
	}

	private Table2RowPanel createRow(final Table2RowModel m) {

		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		// The combo box edits the row's node directly. It offers the affix list for
		// CabinClassComplete and shows entries through the registered CabinClassConverter.
		row.addLayoutComponent(
				new ComboBox(m.getNode(), NodeToolkit.getAffixList(CabinClassComplete.class), ConverterRegistry
						.getConverter(CabinClassConverter.class), true, true), DefaultTable2RowPanelLayout.LayoutType.FILL);

		// Deleting removes this row's node from its parent node, which drops the row from the
		// table.
		row.addLayoutComponent(
				new DeleteButton((source, x, y) -> m.getNode().getParent().removeChild(m.getNode(), 0)),
				DefaultTable2RowPanelLayout.LayoutType.FIX);

		return row;
	}
}
