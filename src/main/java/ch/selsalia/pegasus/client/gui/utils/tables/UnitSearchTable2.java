/*
 * Edits a list of units in a table whose rows each hold a unit search field and a delete button,
 * both bound to a child node of the model node. On add, the handler asks createNewNode for a node
 * and appends it only if the result is non-null, so an override can supply another node or cancel
 * the add. setNode replaces the node whose children the model turns into rows through createRow.
 * Removal revalidates this table.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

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
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class UnitSearchTable2 extends Table2 {

	private static final long serialVersionUID = 1L;

	public UnitSearchTable2(String title) {
		super(true, Words.Add, true, false, Words.Units);
		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				UnitSearchTable2.this.revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// A null from createNewNode leaves the list unchanged.
				Node<UnitComplete> createNewNode = UnitSearchTable2.this.createNewNode();
				if (createNewNode != null) {
					UnitSearchTable2.this.getModel().getNode().addChild(createNewNode, 0l);
				}
			}

		});

		List<TableColumnInfo> columns = new ArrayList<>();
		// Unlike the delete column, the title column gets three different width values: 0, 120 and
		// Integer.MAX_VALUE.
		columns.add(new TableColumnInfo(title, null, null, null, "", 0, 120,
				Integer.MAX_VALUE));

		int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		this.setModel(new Table2Model(columns, (model) -> {
			return this.createRow(model);
		}));
	}

	/**
	 * The default is an empty proxy node; the method is public and not final, so subclasses may
	 * replace it.
	 */
	public Node<UnitComplete> createNewNode() {
		return new DTOProxyNode<UnitComplete>();
	}

	/**
	 * Replaces the model's node as a whole; its children become the rows.
	 */
	public void setNode(Node customers) {
		getModel().setNode(customers);
	}

	private Table2RowPanel createRow(Table2RowModel m) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		// The search field is bound to the row's node itself, so choosing a unit fills that proxy
		// node.
		row.addLayoutComponent(SearchTextField2Factory.getUnitSearchField(true, m.getNode()),
				DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(
				new DeleteButton((source, x, y) -> m.getNode().getParent().removeChild(m.getNode(), 0l)),
				DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}
}
