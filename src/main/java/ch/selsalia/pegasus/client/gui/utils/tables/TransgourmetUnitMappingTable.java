/*
 * Shows an editable table of unit mappings, one row per mapping node below the model's node. Each
 * row has a free-text source unit, a mapped unit picked from the known units, and a delete button.
 * The add button gives a new mapping DTO a client id, wraps it in a node and adds it as a child.
 * The model turns each child into a row through createRow. Removal and addition both revalidate
 * the parent container, so the table must already sit in one.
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
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TransgourmetUnitMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TransgourmetUnitMappingComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class TransgourmetUnitMappingTable extends Table2 {

	public TransgourmetUnitMappingTable() {
		super(true, Words.Add, true, true);
		this.setTitleText(Words.UnitMapping);

		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				// Revalidates the parent container rather than the table itself; getParent must
				// not be null here.
				TransgourmetUnitMappingTable.this.getParent().revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// The client id is set before the DTO is wrapped, so the new node already carries
				// it when it is added.
				TransgourmetUnitMappingComplete mapping = new TransgourmetUnitMappingComplete();
				mapping.setClientOId(ADTO.getNextId());

				TransgourmetUnitMappingTable.this.getModel().getNode()
						.addChild(INodeCreator.getDefaultImpl().getNode4DTO(mapping, true, false), 0l);
				TransgourmetUnitMappingTable.this.getParent().revalidate();
			}
		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.TransgourmetSourceUnit, null, null, null, "",
				10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.TransgourmetMappedUnit, null, null, null, "",
				10, Integer.MAX_VALUE, 10));

		// The delete column width is the small delete button's preferred width plus cell padding
		// on both sides. It is passed as all three width values and given no expand weight below.
		int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		// Weights of 0.5 and 0.5 give the two unit columns equal shares of spare width, for
		// example 100 px each out of 200 px; the button column gets none.
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		columns.get(2).setxExpand(0.0);

		this.setModel(new Table2Model(columns, (model) -> {
			return this.createRow(model);
		}));
	}

	private Table2RowPanel createRow(Table2RowModel m) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		// The row reads named children of the mapping node, so every row node must be a mapping
		// node with sourceUnit and mappedUnit children.
		row.addLayoutComponent(new TextField(m.getNode().getChildNamed(TransgourmetUnitMappingComplete_.sourceUnit)),
				DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new ComboBox(m.getNode().getChildNamed(TransgourmetUnitMappingComplete_.mappedUnit),
				NodeToolkit.getAffixList(UnitComplete.class), ConverterRegistry.getConverter(UnitConverter.class)),
				DefaultTable2RowPanelLayout.LayoutType.FILL);
		// Deleting removes the row's node from its parent node; nothing here touches the row panel
		// directly.
		row.addLayoutComponent(
				new DeleteButton((source, x, y) -> m.getNode().getParent().removeChild(m.getNode(), 0l)),
				DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}

}
