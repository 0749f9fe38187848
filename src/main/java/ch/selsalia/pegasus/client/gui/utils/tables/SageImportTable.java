/*
 * Keeps a list of Sage import entries, where each row is a search field for one entry plus a
 * delete button. The add handler appends an empty DTOProxyNode to the model node. createRow binds
 * the search field to the row node itself rather than to a child, so the chosen entry becomes that
 * node's value. After each add or remove, the parent container is revalidated, so the table needs
 * a parent by then. The list node is supplied through setNode.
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
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class SageImportTable extends Table2 {

	private static final long serialVersionUID = 1L;
	
	public SageImportTable() {
		super(true, Words.Add, false, false);
		
		setButtonHandler(new Table2ButtonHandler() {
			
			@Override
			public void childRemoved() {
				SageImportTable.this.getParent().revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				ProxyNode node = new DTOProxyNode();
				SageImportTable.this.getModel().getNode().addChild(node, 0L);
				SageImportTable.this.getParent().revalidate();
			}
		});
		
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		
		// The single content column takes all spare width with weight 1.0, and the delete column
		// keeps tw.
		columns.add(new TableColumnInfo(Words.SageImport, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		
		// The delete width is the MEDIUM delete button's preferred width plus padding on both
		// sides; for example, 24 px with 4 px padding gives 32 px.
		int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * getCellPadding();
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		
		setModel(new Table2Model(columns, (model) -> {
			return createRow(model);
		}));
	}
	
	public void setNode(Node<?> node) {
		getModel().setNode(node);
	}
	
	private Table2RowPanel createRow(Table2RowModel m) {
		SearchTextField2 sageImportSearch = SearchTextField2Factory.getSageImportSearchField(true, m.getNode());
		// Only rows whose node already holds a value get resetText on their search field.
		if (m.getNode().getValue() != null) {
			sageImportSearch.resetText();
		}

		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		row.setControlIndex(0);
		row.addLayoutComponent(sageImportSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new DeleteButton((source, x, y) -> {
			// The row node is removed from the table's model node, the same node the add handler
			// appends to.
			getModel().getNode().removeChild(m.getNode(), 0L);
		}), DefaultTable2RowPanelLayout.LayoutType.FIX);
		
		return row;
	}
	
}
