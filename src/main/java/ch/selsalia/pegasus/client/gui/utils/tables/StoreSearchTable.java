/*
 * Edits a list of stores as rows, each holding a store search field bound to the row's node and a
 * delete button. The add button appends an empty DTOProxyNode to the list node, and delete removes
 * the row's node from it. Both adding and the childRemoved hook revalidate the parent container so
 * its layout follows the row count. setNode and getNode pass the list node straight through to the
 * table model.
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
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchTable extends Table2 {

	private static final long serialVersionUID = 1L;

	public StoreSearchTable() {
		// Defaults to a background, no title bar and an empty title.
		this(true, false, "");
	}

	public StoreSearchTable(boolean hasBackground, boolean hasTitlebar, String title) {
		super(true, Words.Add, hasBackground, hasTitlebar, title);
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				// Needs the table to sit in a container; the parent is revalidated so the layout
				// reflects the removed row.
				getParent().revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				ProxyNode node = new DTOProxyNode();
				getModel().getNode().addChild(node, 0L);
				getParent().revalidate();
			}
		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The store column starts at 10 px and has no practical upper bound, and with expand
		// weight 1 it takes all spare width.
		columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 10, Integer.MAX_VALUE, 10)); // DTO
		int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + (2 * getCellPadding());
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw)); // DELETEBUTTON
		columns.get(0).setxExpand(1d);
		columns.get(1).setxExpand(0.0);

		setModel(new Table2Model(columns, rowModel -> createRow(rowModel)));
	}

	public void setNode(Node<List<StoreLight>> node) {
		getModel().setNode(node);
	}

	public Node<List<StoreLight>> getNode() {
		return getModel().getNode();
	}

	/**
	 * Builds a row from the default panel: the search field fills the free space, the delete
	 * button keeps a fixed width. resetText runs only when the row already holds a store, so a
	 * freshly added empty proxy row skips it.
	 */
	private Table2RowPanel createRow(Table2RowModel m) {
		SearchTextField2 storeSearch = SearchTextField2Factory.getStoreSearchField(true, m.getNode());
		if (m.getNode().getValue() != null) {
			storeSearch.resetText();
		}

		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		row.addLayoutComponent(storeSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row
				.addLayoutComponent(new DeleteButton((source, x, y) -> getModel().getNode().removeChild(m.getNode(), 0L)),
						DefaultTable2RowPanelLayout.LayoutType.FIX);

		return row;
	}
}
