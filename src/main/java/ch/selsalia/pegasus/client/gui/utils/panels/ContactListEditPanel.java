/*
 * Master-detail editor for a list of contacts. A one-column Table2 on the left shows each child of
 * the given list node, and a ContactPanel on the right, inside a scroll pane, edits the selected
 * row. Adding and deleting act directly on the list node's children. tableRowSelected moves the
 * edit panel onto the selected node, or clears and disables it.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class ContactListEditPanel extends DefaultPanel implements Table2RowSelectionListener {
	
	private static final long serialVersionUID = 1L;
	private Table2 table = new Table2(true, "Add Contact", false, false);
	private ScrollPane scrollPane;
	private VerticalSeparator sep1;
	private ContactPanel editPanel;
	
	public ContactListEditPanel(Node<List<ContactComplete>> list) {
		table.setButtonHandler(new Table2ButtonHandler() {
			
			@Override
			public void childRemoved() {
				
			}
			
			@Override
			public void addButtonPressed(int x, int y, Button source) {
				ContactComplete c = new ContactComplete();
				c.setStandalone(true);
				c.setClientOId(ADTO.getNextId());
				Node n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
				table.getModel().getNode().addChild(n, System.currentTimeMillis());
			}
		});
		ArrayList<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 40, 40, 40));
		// The second column is exactly a medium delete button plus cell padding on both sides. Its
		// minimum, preferred and maximum are all tw, and with xExpand 0 it never grows, while the
		// name column (xExpand 1) takes any extra width.
		int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(1d);
		columns.get(1).setxExpand(0d);
		// The list node is attached only after the model with its TableRowImpl factory is
		// installed, and this panel then registers for row selection so tableRowSelected can drive
		// editPanel.
		table.setModel(new Table2Model(columns, (model) -> new TableRowImpl(model)));
		table.getModel().setNode(list);
		table.getModel().addTableSelectionListener(this);
		sep1 = new VerticalSeparator();
		editPanel = new ContactPanel(true);
		scrollPane = new ScrollPane();
		scrollPane.setScrollPaneBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
				.getAttribute("innerpopup_extension_background")));
		JPanel p = new JPanel();
		p.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
				.getAttribute("innerpopup_extension_background")));
		// The edit panel sits in a plain JPanel with ViewPortLayout, so the scroll pane scrolls by
		// the panel's preferred size while its width follows the viewport.
		p.setLayout(new ViewPortLayout());
		p.add(editPanel);
		scrollPane.setViewportView(p);
		
		setLayout(new Layout());
		// Starts disabled because no row is selected yet, and its progress is set to 1.0 at once
		// rather than animated.
		editPanel.setEnabled(false);
		editPanel.setProgress(1.0f);
		add(table);
		add(sep1);
		add(scrollPane);
		
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		table.setEnabled(isEnabled);
		scrollPane.setEnabled(isEnabled);
		// The edit panel is enabled only when the whole panel is enabled and a contact node is
		// loaded, so with no selection it stays disabled.
		editPanel.setEnabled(isEnabled & editPanel.getNode() != null);
		sep1.setEnabled(isEnabled);
	}
	
	@Override
	public void kill() {
		// A second kill is a no-op. The child fields are nulled afterwards, so the panel cannot be
		// used again after kill.
		if (isKilled()) {
			return;
		}
		super.kill();
		table.kill();
		scrollPane.kill();
		editPanel.kill();
		sep1.kill();
		table = null;
		scrollPane = null;
		editPanel = null;
		sep1 = null;
	}
	
	@Override
	public List<Component> getFocusComponents() {
		// Focus order is the table first, then, only while the edit panel is enabled, the edit
		// panel's components appended to the list the table returned.
		List<Component> a = table.getFocusComponents();
		if (editPanel.isEnabled()) {
			a.addAll(editPanel.getFocusComponents());
		}
		return a;
	}
	
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		table.setVisibleContainer(pane);
		editPanel.setVisibleContainer(pane);
	}
	
	@Override
	public void requestFocusInWindowNow() {
		table.requestFocusInWindowNow();
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(500, 700);
		}
		
		@Override
		public void layoutContainer(Container parent) {
			table.setLocation(0, 0);
			// The table gets a fixed 200-pixel width. For example, in a 500-wide parent with a
			// 4-pixel separator, the scroll pane starts at x=204 and is 296 wide.
			table.setSize(200, parent.getHeight());
			sep1.setLocation(table.getWidth(), 0);
			sep1.setSize((int) sep1.getPreferredSize().getWidth(), parent.getHeight());
			scrollPane.setLocation(sep1.getX() + sep1.getWidth(), 0);
			scrollPane.setSize(parent.getWidth() - scrollPane.getX(), parent.getHeight());
			
		}
	}
	
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {
		
		private static final long serialVersionUID = 1L;
		private TextLabel name;
		
		private DeleteButton delete;
		
		public TableRowImpl(Table2RowModel m) {
			super(m);
			setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
			setSelectable(true);
			name = new TextLabel(m.getNode(), ConverterRegistry.getConverter(StandaloneContactConverter.class));
			name.addNodeToTextLabel(m.getNode().getChildNamed(ContactComplete_.firstName));
			name.addNodeToTextLabel(m.getNode().getChildNamed(ContactComplete_.lastName));
			delete = new DeleteButton();
			delete.addButtonListener(this);
			setLayout(new InnerLayout());
			add(name);
			add(delete);
		}
		
		@Override
		public void requestFocusInWindowNow() {
			delete.requestFocusInWindowNow();
		}
		
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			name = null;
			delete.kill();
			delete = null;
		}
		
		@Override
		public List<Component> getFocusComponents() {
			return delete.getFocusComponents();
		}
		
		@Override
		public Object getObject4Column(int column) {
			// The column index is ignored, so every column reports the label text.
			return name.getText();
		}
		
		@Override
		public void setEnabled(boolean isEnabled) {
			name.setEnabled(isEnabled);
			delete.setEnabled(isEnabled);
		}
		
		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (delete == source) {
				// Removes this row's contact node from the parent list node, stamped with the
				// current time.
				model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
			}
		}
		
		private class InnerLayout extends DefaultLayout {
			
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}
			
			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				// Widths come from the parent table model, so the row follows the table's columns.
				// The name fills column 0 minus padding on each side and is centred vertically,
				// and the delete button starts at column 1's left edge plus padding.
				int w = model.getParentModel().getColumnWidth(0);
				name.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2d));
				name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				// Tells the row panel where its control area begins, here at the start of column
				// 1.
				setControlsX(currentX);
				delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
				delete.setSize(delete.getPreferredSize());
			}
		}
		
	}
	
	@Override
	public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
		// A null panel means the selection was cleared, so the edit panel is emptied and disabled
		// and no earlier contact stays editable.
		if (panel != null) {
			editPanel.setNode(panel.getModel().getNode());
			editPanel.setEnabled(true);
		} else {
			editPanel.setNode(null);
			editPanel.setEnabled(false);
		}
	}
	
	private class ViewPortLayout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return editPanel.getPreferredSize();
		}
		
		@Override
		public void layoutContainer(Container parent) {
			// The edit panel is inset 10 pixels on each side, so a 300-wide viewport gives x=10
			// and width 280.
			editPanel.setLocation(10, 0);
			editPanel.setSize(parent.getWidth() - 20, parent.getHeight());
		}
	}
	
}
