/*
 * Edits a list of users as a table. Each row has a user search field bound to a child node of the
 * model node, plus a delete button. Adding appends an empty proxy node, which the model turns into
 * a row through createRow; removal revalidates the table. The no-argument constructor is the
 * withBackground variant set to true.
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
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class UserSearchTable extends Table2 {

	private static final long serialVersionUID = 1L;

	public UserSearchTable() {
		this(true);
	}

	public UserSearchTable(boolean withBackground) {
		// withBackground feeds both the third and the fourth superclass arguments, so the two
		// always agree.
		super(true, Words.Add, withBackground, withBackground, Words.User);
		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				UserSearchTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// The new row stays empty until a user is chosen in its search field.
				DTOProxyNode n = new DTOProxyNode();
				UserSearchTable.this.getModel().getNode().addChild(n, 0l);
			}

		});

		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.User, null, null, null, "", 40, 40, 40));

		// The delete column is the medium delete button's width plus padding on both sides, fixed
		// through three equal width values.
		int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		// The user column takes all spare width; the button column takes none.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		this.setModel(new Table2Model(columns, (model) -> {
			return this.createRow(model);
		}));
	}

	private Table2RowPanel createRow(Table2RowModel m) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		// The search field is bound to the row's node itself, not to a named child.
		row.addLayoutComponent(SearchTextField2Factory.getUserSearchField(true, m.getNode()),
				DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(
				new DeleteButton((source, x, y) -> m.getNode().getParent().removeChild(m.getNode(), 0l)),
				DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}
}
