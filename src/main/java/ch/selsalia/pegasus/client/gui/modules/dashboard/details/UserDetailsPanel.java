/*
 * Edits the users assigned to a dashboard as a two-column table whose model is bound in setNode to
 * the node's assignedUsers child. Each row is a TableRowImpl holding a user search field built on
 * the row's node, plus a delete button. Adding inserts an empty DTOProxyNode child, and deleting
 * removes the row's node from that same child list. childRemoved revalidates the editor
 * afterwards. The row layout reads back the column widths defined in getColumns, so both must keep
 * the same column order.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardComplete_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class UserDetailsPanel extends TableDetailsPanel<DashboardLight> {
	
	private static final long serialVersionUID = 1L;
	
	public UserDetailsPanel(final RowEditor<DashboardLight> editor, final RDProvider provider) {
		super(editor, provider, true);
		setTitleText(Words.User);
	}
	
	@Override
	public List<TableColumnInfo> getColumns(final boolean add) {
		List<TableColumnInfo> columns = new ArrayList<>();
		// User column: 40 px minimum, no maximum, and it takes all extra width through xExpand 1.
		columns.add(new TableColumnInfo(Words.User, null, null, null, "", 40, Integer.MAX_VALUE, 40));
		// The control column is fixed to a small delete button plus cell padding on both sides.
		// For example, padding 3 and a button width of 20 give 26 for the minimum, maximum and
		// preferred widths.
		int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(1d);
		columns.get(1).setxExpand(0d);
		return columns;
	}
	
	@Override
	public void configTable(final Table2 table) {
		table.setProvider(provider);
		// Editing depends on the provider's write right, and a newly added row requests focus.
		table.setUseWriteAccessRight(true);
		table.setRequestFocusOnAdd(true);
	}
	
	@Override
	public void addButtonPressed(final int x, final int y, final Button source) {
		@SuppressWarnings("unchecked")
		Node<UserLight> node = new DTOProxyNode();
		table.getModel().getNode().addChild(node, 0L);
	}
	
	@Override
	public void childRemoved() {
		// Revalidating the editor lets it resize after a row disappears.
		editor.revalidate();
	}
	
	@Override
	public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
		Table2RowPanel panel = new TableRowImpl(model);
		panel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return panel;
	}
	
	@Override
	public void requestFocusInWindowNow() {
		table.requestFocusInWindowNow();
	}
	
	@Override
	public void setNode(final Node<?> node) {
		super.setNode(node);
		// The rows come from the assignedUsers child, a DashboardComplete field, so the node must
		// carry complete-DTO children even though the panel is typed on DashboardLight.
		table.getModel().setNode(node.getChildNamed(DashboardComplete_.assignedUsers));
	}
	
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {
		
		private static final long serialVersionUID = 1L;
		private SearchTextField2<UserLight> userSearchField;
		private DeleteButton deleteButton;
		
		public TableRowImpl(final Table2RowModel model) {
			super(model);
			
			userSearchField = SearchTextField2Factory.getUserSearchField(true, model.getNode());
			deleteButton = new DeleteButton();
			deleteButton.addButtonListener(this);
			
			add(userSearchField);
			add(deleteButton);
			setLayout(new Layout());
		}
		
		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = new ArrayList<>();
			CheckedListAdder.addToList(components, userSearchField);
			CheckedListAdder.addToList(components, deleteButton);
			return components;
		}
		
		@Override
		public Object getObject4Column(final int column) {
			if (column == 0) {
				// Column 0 yields the row node's value, the assigned user; the delete column has
				// no value.
				return model.getNode().getValue();
			}
			return null;
		}
		
		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			userSearchField.setEnabled(isEnabled);
			deleteButton.setEnabled(isEnabled);
		}
		
		@Override
		public void kill() {
			// Repeated kill calls return early, before the nulled fields would be touched.
			if (isKilled()) {
				return;
			}
			super.kill();
			
			userSearchField.kill();
			userSearchField = null;
			deleteButton.kill();
			deleteButton = null;
		}
		
		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == deleteButton) {
				// Removes this row's own node from the table's node list, which is the same list
				// addButtonPressed adds to.
				UserDetailsPanel.this.table.getModel().getNode().removeChild(model.getNode(), 0L);
			}
		}
		
		private class Layout extends DefaultLayout {
			
			@Override
			public void layoutContainer(final Container parent) {
				// Widths come from the parent model so that cells line up with the header columns.
				// The search field is inset by the cell padding on both sides and centred
				// vertically.
				int w = getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				userSearchField.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - userSearchField.getPreferredSize().getHeight()) / 2d));
				userSearchField.setSize(w - 2 * getCellPadding(), (int) userSearchField.getPreferredSize().getHeight());
				currentX += w;
				
				w = getModel().getParentModel().getColumnWidth(1);
				
				// The control column begins at the sum of the earlier column widths, here the
				// width of column 0.
				setControlsX(currentX);
				deleteButton.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2d));
				deleteButton.setSize(deleteButton.getPreferredSize());
				
			}
			
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Rows use the table's default height; width 0 leaves the width to the column
				// layout.
				return new Dimension(0, getDefaultRowHeight());
			}
			
		}
		
	}
	
}
