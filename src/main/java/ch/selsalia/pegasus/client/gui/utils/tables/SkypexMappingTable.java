/*
 * Edits Skypex mappings, where each row ties a unit from a combo box to a mapping name and a
 * nullable integer priority, followed by a delete button. The constructor sets an empty ListNode
 * as the model node, so the add handler has a node to append to before any other node is set.
 * Adding wraps a new SkypexMappingComplete with a fresh client id in a node. Deleting removes the
 * row node from its own parent. Both paths revalidate the parent container.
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
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexMappingComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class SkypexMappingTable extends Table2 {

	public SkypexMappingTable() {
		super(true, Words.Add, true, true);

		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				SkypexMappingTable.this.getParent().revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				SkypexMappingComplete e = new SkypexMappingComplete();
				e.setClientOId(ADTO.getNextId());
				getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, true, false), 0L);
				SkypexMappingTable.this.getParent().revalidate();
			}
		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		// Unit and Mapping take 10, Integer.MAX_VALUE and 10 in the width slots and share spare
		// width at 0.5 each. Priority stays at 50.
		columns.add(new TableColumnInfo(Words.Unit, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.Mapping, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.Priority, null, null, null, "", 50, 50, 50));
		// The delete width is the SMALL delete button's preferred width plus padding on both
		// sides; for example, 20 px with 3 px padding gives 26 px.
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(0.0);

		setModel(new Table2Model(columns, (model) -> {
			return createRow(model);
		}));

		// This must follow setModel, because getModel() returns the model set just above.
		getModel().setNode(new ListNode());
	}

	private Table2RowPanel createRow(Table2RowModel m) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);

		row.addLayoutComponent(new ComboBox(m.getNode().getChildNamed(SkypexMappingComplete_.unit),
				NodeToolkit.getAffixList(UnitComplete.class),
				ConverterRegistry.getConverter(UnitConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new TextField(m.getNode().getChildNamed(SkypexMappingComplete_.mappingName)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		// The Priority column edits sequenceNumber as INT_NULLABLE, unlike the plain INT fields in
		// the other tables.
		row.addLayoutComponent(
				new TextField(m.getNode().getChildNamed(SkypexMappingComplete_.sequenceNumber), TextFieldType.INT_NULLABLE),
				DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new DeleteButton((source, x, y) -> {
			// The row removes itself through its node's parent rather than through the model node.
			m.getNode().getParent().removeChild(m.getNode(), 0L);
		}), DefaultTable2RowPanelLayout.LayoutType.FIX);

		return row;
	}

}
