/*
 * Shows an editable list of unit mappings in which each row pairs a unit chosen in a combo box
 * with a free-text code and has its own delete button. The constructor wires the add handler,
 * defines three columns and gives a Table2Model a row factory that calls createRow for every row
 * node. This class never sets the model node, so a caller must supply it. New rows come from
 * createNewNode, which wraps a fresh settings DTO in a node, and a delete removes the row node
 * from that node's own parent.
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
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionUnitMappingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionUnitMappingSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class RetailInMotionUnitMappingEditTable extends Table2 {

	
	private static final long serialVersionUID = 1L;

	public RetailInMotionUnitMappingEditTable() {
		super(true, Words.Add, true, true, Words.Unit);

		// After a removal the table itself is revalidated rather than its parent, and the add
		// handler revalidates nothing.
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				RetailInMotionUnitMappingEditTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// New nodes are added with 0L, the same value the delete button passes to
				// removeChild.
				getModel().getNode().addChild(createNewNode(), 0L);
			}
		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		columns.add(new TableColumnInfo(Words.Source, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.Target, null, null, null, "", 40, 40, 40));
		// The delete column width is the SMALL delete button's preferred width plus padding on
		// both sides; for example, a 20 px button with 3 px padding gives 26 px, which is used in
		// all three width slots.
		int dw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + getCellPadding() * 2;
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));

		// Source and Target get equal xExpand weights of 0.5, while the delete column gets 0.0 and
		// stays at dw.
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		columns.get(2).setxExpand(0.0);

		setModel(new Table2Model(columns, (model) -> {
			return createRow(model);
		}));
	}

	public Node createNewNode() {
		RetailInMotionUnitMappingSettingsComplete s = new RetailInMotionUnitMappingSettingsComplete();
		// Each new DTO takes an id from ADTO.getNextId before it is wrapped in a node.
		s.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(s, true, false);
	}

	private Table2RowPanel createRow(Table2RowModel m) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);

		// The combo box is bound to the selectedUnit child and offers the UnitComplete affix list,
		// shown through UnitConverter. Components are added in column order: Source, Target, then
		// the delete button.
		row.addLayoutComponent(new ComboBox(m.getNode().getChildNamed(RetailInMotionUnitMappingSettingsComplete_.selectedUnit), NodeToolkit.getAffixList(UnitComplete.class),
					 ConverterRegistry.getConverter(UnitConverter.class), true, true),
				DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new TextField(m.getNode().getChildNamed(RetailInMotionUnitMappingSettingsComplete_.code)),
				DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new DeleteButton((source, x, y) -> {
			// The row removes itself through its node's parent, not through getModel().getNode().
			m.getNode().getParent().removeChild(m.getNode(), 0L);
		}), DefaultTable2RowPanelLayout.LayoutType.FIX);

		return row;
	}
}
