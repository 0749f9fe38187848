/*
 * Lists a supplier's contacts in a table with a name column, a function column and a delete
 * column. setNode gives the table a fresh view node and registers this panel as a listener on the
 * supplier's contacts node. Existing contacts and later additions are then mirrored into the view
 * through childAdded, and removals through childRemoved. addButtonPressed builds a contact
 * pre-filled with the head quarters address and adds it to the contacts node. Each row's delete
 * button clears the order and billing references to its contact before removing it.
 */
package ch.selsalia.pegasus.client.gui.modules.supplier.details;

import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.utils.ContactNameConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactsDetailsPanel extends
		TableDetailsPanel<SupplierLight> implements NodeListener {

	private static final long serialVersionUID = 1L;

	public ContactsDetailsPanel(RowEditor<SupplierLight> editor,
			RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Contacts);

	}

	@Override
	public List<TableColumnInfo> getColumns(boolean forRealModel) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns
				.add(new TableColumnInfo(Words.Name, null, null, null, "", 60, 60, 60));
		columns.add(new TableColumnInfo(Words.Function, null, null, null, "", 30, 30, 30));
		// The third column only holds the delete button. Its width is the button's small preferred
		// width plus one cell padding on each side, and it is fixed as minimum, preferred and
		// maximum.
		int aW = table.getCellPadding() * 2
				+ DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", aW, aW, aW));
		// Spare width is split evenly between name and function, and the button column receives
		// none.
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		columns.get(2).setxExpand(0.0);
		return columns;

	}

	@Override
	public void configTable(Table2 table) {
		table.setRequestFocusOnAdd(true);
		table.setProvider(provider);
		table.setRequestFocusOnAdd(true);
		table.setOverrideName(SupplierComplete_.contacts.getFieldName());
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		Node<ContactComplete> hqNode = editor
				.getModel()
				.getNode()
				.getChildNamed(SupplierComplete_.headQuarters);
		ContactComplete hq = new ContactComplete();

		// the new contact takes over the address of the head quarters
		hq.setCity(hqNode.getChildNamed(ContactComplete_.city).getValue());
		hq.setCountry(hqNode.getChildNamed(ContactComplete_.country).getValue());
		// Fields that are not taken from the head quarters are set to empty strings rather than
		// left null.
		hq.setEmail("");
		hq.setFax(hqNode.getChildNamed(ContactComplete_.fax).getValue());
		hq.setFirstName("");
		hq.setFunction("");
		hq.setLastName("");
		hq.setMobile("");
		hq.setProvince(hqNode.getChildNamed(ContactComplete_.province).getValue());
		hq.setSitaCode("");
		hq.setStation("");
		hq.setStreet(hqNode.getChildNamed(ContactComplete_.street).getValue());
		hq.setStreetNumber(hqNode.getChildNamed(ContactComplete_.streetNumber).getValue());
		hq.setTel("");
		hq.setTitle("");
		hq.setZipCode(hqNode.getChildNamed(ContactComplete_.zipCode).getValue());

		hq.setClientOId(System.currentTimeMillis());

		// The contact goes into the supplier's contacts node only, not into the table view. The
		// listener registered in setNode then receives it and copies it into the view.
		editor
				.getModel()
				.getNode()
				.getChildNamed(SupplierComplete_.contacts)
				.addChild(INodeCreator.getDefaultImpl().getNode4DTO(hq,
						true, false),
						System.currentTimeMillis());
		// Relayout and revalidate let the added row and the taller table appear.
		table.relayoutRequested();
		editor.revalidate();
	}

	@Override
	public void childRemoved() {
		// Resizes the table and editor after a row has removed its contact.
		table.relayoutRequested();
		editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model,
			boolean forRealModel) {
		TableRowImpl p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	public boolean isDeletable() {
		return provider.isDeletable(SupplierComplete_.contacts);
	}

	@Override
	public void setNode(Node<?> node) {
		// Each call gives the table a new, empty view node, so rows from a previously shown
		// supplier are not carried over.
		table.getModel().setNode(createList(node));
		node.getChildNamed(SupplierComplete_.contacts).addNodeListener(this);

		Node<?> nn = node.getChildNamed(SupplierComplete_.contacts);
		// Existing contacts are copied by calling childAdded directly, the same path that later
		// additions take through the listener.
		Iterator<Node<?>> it = nn.getChilds();
		while (it.hasNext()) {
			Node<?> n = it.next();
			childAdded(nn, n);
		}

	}

	private Node<?> createList(Node<?> n) {
		ViewNode list = new ViewNode("ContactList");
		return list;
	}

	@Override
	public void switchState(Button.ButtonState newState) {

	}

	public void childAdded(Node<?> source, Node<?> child) {
		// Only events whose source node is named "contacts" are mirrored; events from any other
		// source are ignored. The 0 is passed where addButtonPressed passes the current time.
		if (source.getName().equals("contacts")) {
			table.getModel().getNode().addChild(child, 0);
		}

	}

	public void childRemoved(Node<?> source, Node<?> child) {
		// This mirrors childAdded: a contact removed from the node named "contacts" also leaves
		// the table view.
		if (source.getName().equals("contacts")) {
			table.getModel().getNode().removeChild(child, 0);
		}

	}

	public void valueChanged(Node<?> node) {

	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return new ArrayList<ScreenValidationObject>();

	}

	@SuppressWarnings("rawtypes")
	private class TableRowImpl extends Table2RowPanel implements
			ButtonListener {
		private static final long serialVersionUID = 1L;

		private TextLabel name;
		private TextLabel function;

		private DeleteButton delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setSelectable(true);
			name = new TextLabel(m.getNode(), ConverterRegistry
					.getConverter(ContactNameConverter.class));
			name.addNodeToTextLabel(model
					.getNode().getChildNamed(ContactComplete_.firstName));
			name.addNodeToTextLabel(model
					.getNode().getChildNamed(ContactComplete_.lastName));

			// True when this row's contact equals the supplier's head quarters value. The head
			// quarters value must not be null here, because equals is called on it.
			boolean headQuaters = editor
					.getModel()
					.getNode()
					.getChildNamed(SupplierLight_.headQuarters)
					.getValue()
					.equals(model.getNode().getValue());

			// the head quarters contact cannot be deleted
			if ((model.getNode().getParent() instanceof ListNode)
					& isDeletable() && !headQuaters) {
				delete = new DeleteButton();
				delete.addButtonListener(this);
			} else {
				setUseControlSkin(TableControlsType.NONE);
			}
			function = new TextLabel(model.getNode()
					.getChildNamed(ContactComplete_.function), ConverterRegistry
					.getConverter(StringConverter.class));

			setLayout(new Layout());
			add(name);
			add(function);
			if (delete != null) {
				add(delete);
			}
		}

		@Override
		public Object getObject4Column(int column) {
			// Columns 0 and 1 return the texts currently shown. The delete column, and any other
			// index, has no value.
			switch (column) {
				case 0 :
					return name.getText();
				case 1 :
					return function.getText();
				case 2 :
					return null;
				default :
					return null;
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			name.setEnabled(isEnabled);
			if (delete != null) {
				delete.setEnabled(isEnabled);
			}
			function.setEnabled(isEnabled);
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			// The row itself comes first in the focus order, then the delete button.
			// CheckedListAdder receives delete even when it is null.
			a.add(this);
			CheckedListAdder.addToList(a, delete);
			return a;
		}

		@Override
		public void requestFocusInWindowNow() {
			requestFocusInWindow();
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			function.kill();
			if (delete != null) {
				delete.kill();
			}
			name = null;
			function = null;
			delete = null;
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// One timestamp is shared by the reference clears and the removal, so all three
			// changes carry the same id.
			long currentID = System.currentTimeMillis();
			// a deleted contact must no longer be referenced as order or billing contact
			Object orderContact = editor
					.getModel()
					.getNode()
					.getChildNamed(SupplierComplete_.orderContact)
					.getValue();
			// A null reference is left untouched. Otherwise the reference is matched by equals
			// against this row's contact value.
			if (orderContact != null && orderContact.equals(model.getNode().getValue())) {
				editor
						.getModel()
						.getNode()
						.getChildNamed(SupplierComplete_.orderContact)
						.setValue(null, currentID);
			}
			Object billingContact = editor
					.getModel()
					.getNode()
					.getChildNamed(SupplierComplete_.billingContact)
					.getValue();
			if (billingContact != null && billingContact.equals(model.getNode().getValue())) {
				editor
						.getModel()
						.getNode()
						.getChildNamed(SupplierComplete_.billingContact)
						.setValue(null, currentID);
			}

			// Removing from the contacts node reaches childRemoved(source, child) through the
			// listener, and that drops this row from the table view.
			editor
					.getModel()
					.getNode()
					.getChildNamed(SupplierComplete_.contacts)
					.removeChild(model.getNode(), currentID);
			table.getButtonHandler().childRemoved();
		}

		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Columns are placed left to right using the parent model's widths, and each label
				// is inset by the cell padding and centred vertically. For example, widths 200 and
				// 100 with padding 4 put the name at x 4 with width 192, the function at x 204
				// with width 92, and the controls at x 300.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name
						.getPreferredSize().getHeight()) / 2d));
				name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				function.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - function.getPreferredSize().getHeight()) / 2d));
				function.setSize(w - 2 * getCellPadding(), (int) function.getPreferredSize().getHeight());
				currentX += w;
				// The controls start where the third column begins. The delete button, when
				// present, sits one cell padding inside it.
				setControlsX(currentX);
				if (delete != null) {
					delete.setLocation(
							currentX + getCellPadding(),
							(int) ((parent.getHeight() - delete
									.getPreferredSize().getHeight()) / 2d));
					delete.setSize(delete.getPreferredSize());
				}

			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Every row takes the table's default row height, whatever its content.
				return new Dimension(0, table.getDefaultRowHeight());
			}

		}

	}

	@Override
	public void requestFocusInWindowNow() {

	}

	public boolean isSwingOnly() {
		return true;
	}

	public void childrenAdded(Node<?> source, Node<?>... nodes) {

	}

}
