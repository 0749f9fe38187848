/*
 * Edits a list of units as a table. Each row holds a unit combo box and a delete button bound
 * directly to a child node of the model's node. The add button appends an empty proxy node, the
 * model turns each child into a row through createRow, and the combo box is bound to that node.
 * The caller supplies the column header text.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.UnitConverter;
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
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class UnitSearchTable extends Table2 {

	public UnitSearchTable(String columnTitle) {
		super(true, Words.Add, true, true, Words.Units);
		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {

			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// A new row starts as an empty DTOProxyNode and has no unit until one is picked.
				// Adding and deleting here pass the current time to addChild and removeChild.
				UnitSearchTable.this.getModel().getNode()
						.addChild(new DTOProxyNode(), System.currentTimeMillis());
			}

		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(columnTitle, null, null, null,
				"", 40, 40, 40));

		// The delete column is the medium delete button's preferred width plus padding on both
		// sides, used for all three width values.
		int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null,
				"", tw, tw, tw));

		// The unit column takes all spare width with weight 1.0; the button column takes none.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		this.setModel(new Table2Model(columns, (model) -> {
			return this.createRow(model);
		}));
	}

	private Table2RowPanel createRow(Table2RowModel m) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		// The combo box binds to the row's node itself, not to a named child. It offers the
		// UnitComplete affix list from NodeToolkit and shows entries through UnitConverter.
		row.addLayoutComponent(
				new ComboBox(m.getNode(), NodeToolkit.getAffixList(UnitComplete.class), ConverterRegistry
						.getConverter(UnitConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new DeleteButton((source, x, y) -> {
			m.getNode().getParent().removeChild(m.getNode(), System.currentTimeMillis());
		}), DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}
}
