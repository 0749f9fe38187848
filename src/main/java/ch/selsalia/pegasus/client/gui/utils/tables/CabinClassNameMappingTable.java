/*
 * Edits display-name mappings for cabin classes. Each row holds a CabinClassNameMappingComplete
 * node with a cabin class, the name shown for it and an only1stQuad flag. The constructor installs
 * an empty ListNode as the model node, and added rows go there until another node is set. New rows
 * are inserted at position 0. Both adding and removing revalidate the parent container rather than
 * the table.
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
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.CabinClassNameMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.CabinClassNameMappingComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class CabinClassNameMappingTable extends Table2 {

	public CabinClassNameMappingTable() {
		// The title is set separately through setTitleText rather than through the constructor.
		super(true, Words.Add, true, true);
		setTitleText(Words.ClassNameMapping);
		setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void childRemoved() {
				getParent().revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {

				// The new mapping gets a fresh client id before its node is created.
				CabinClassNameMappingComplete e = new CabinClassNameMappingComplete();
				e.setClientOId(ADTO.getNextId());
				getModel().getNode().addChild(
						INodeCreator.getDefaultImpl().getNode4DTO(e, true, false), 0);
				// The parent is revalidated so the surrounding container lays out again with the
				// added row.
				getParent().revalidate();

			}
		});

		final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The class and name columns split the extra width equally (xExpand 0.5 each) and use
		// widths 10, Integer.MAX_VALUE and 10. The checkbox and delete columns are fixed to the
		// small delete button's width plus padding.
		columns.add(new TableColumnInfo(Words.Class, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		final int tw = (2 * getCellPadding()) + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.Quad, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(0.0);
		setModel(new Table2Model(columns, m -> {
			return createRow(m);
		}));
		// An empty ListNode lets the add button work before any data is set.
		getModel().setNode(new ListNode());
	}

	private Table2RowPanel createRow(Table2RowModel m) {
		final DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);

		// Choices are the affix list of all CabinClassComplete values, shown through
		// CabinClassConverter.
		row.addLayoutComponent(
				new ComboBox(m.getNode().getChildNamed(CabinClassNameMappingComplete_.cabinClass),
						NodeToolkit.getAffixList(CabinClassComplete.class), ConverterRegistry.getConverter(CabinClassConverter.class)),
				DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new TextField(m.getNode().getChildNamed(CabinClassNameMappingComplete_.shownName)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		// The checkbox in the quad column edits only1stQuad of this mapping.
		row.addLayoutComponent(new CheckBox(m.getNode().getChildNamed(CabinClassNameMappingComplete_.only1stQuad)), DefaultTable2RowPanelLayout.LayoutType.FIX);
		// Delete detaches this mapping's node from its parent list.
		row.addLayoutComponent(new DeleteButton((source, x, y) -> {
			m.getNode().getParent().removeChild(m.getNode(), 0);
		}), DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}
}
