/*
 * Edits the transport costs held as children of a given node in a Table2 whose rows each show a
 * cost type combo box, a price field and a delete button. The add button appends a node for a new
 * cost entry, and a row's delete button removes its node from the parent. The table model builds
 * one TableRowImpl per row, and those rows are enabled only when the popup was created editable.
 * On any action other than cancel, getValues returns a one-element array.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.converter.TransportCostTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TransportCostTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.TransportCostComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.TransportCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class TransportCostsPopup extends PopUpInsert {

	private static final long serialVersionUID = 1L;

	private Table2 table;

	/**
	 * Rows combine this with the enable state they are given, so a non-editable popup keeps every
	 * row control disabled.
	 */
	private boolean isEditable = true;

	public TransportCostsPopup(final Node docs, final RDProvider provider, final boolean isEditable) {
		// Without an explicit override name the table gets "documents".
		this(docs, provider, isEditable, "documents");
	}

	public TransportCostsPopup(final Node docs, final RDProvider provider, final boolean isEditable,
			final String overrideName) {
		this.isEditable = isEditable;
		this.table = new Table2(isEditable, "Add", false, false);
		this.table.setOverrideName(overrideName);
		this.table.setProvider(provider);
		this.table.setUseWriteAccessRight(true);
		this.table.setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void childRemoved() {
				// After a row is removed the table is validated so the remaining rows are laid out
				// again.
				TransportCostsPopup.this.table.validate();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				// A new entry takes the first transport cost type if any exist, otherwise none.
				// Its cost is a price of 0.0 in the system currency, and its client id comes from
				// ADTO.getNextId. Its node is added as a child of the table's node with the
				// current time.
				List<TransportCostTypeComplete> t = (List) NodeToolkit.getAffixList(TransportCostTypeComplete.class).getValue();
				SystemSettingsComplete value = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				TransportCostComplete d = new TransportCostComplete();
				if (!t.isEmpty()) {
					d.setTransportCostType(t.get(0));
				}
				d.setCosts(new PriceComplete(value.getCurrency(), 0d));
				d.setClientOId(ADTO.getNextId());
				Node n = INodeCreator.getDefaultImpl().getNode4DTO(d, true, false);
				TransportCostsPopup.this.table.getModel().getNode().addChild(n, System.currentTimeMillis());
			}
		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.TransportType2, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.Price2, null, null, null, "", 30, 30, 30));
		// The third column fits the delete button exactly: two cell paddings plus the button
		// width. For example, a padding of 4 and a 20 px button give 28 for minimum, preferred and
		// maximum width.
		int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Extra width is shared equally by the type and price columns, while the delete column
		// never grows.
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		columns.get(2).setxExpand(0.0);

		// The model calls this factory to build a TableRowImpl for each row.
		this.table.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
		this.table.setProgress(1F);
		this.table.getModel().setNode(docs);

		setLayout(new Layout());
		add(this.table);
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return this.table.getFocusComponents();
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// For any action except CANCEL the array holds one null element; the edits already live in
		// the nodes.
		if (isOK == PopupAction.CANCEL) {
			return null;
		} else {
			Object[] o = new Object[1];
			return o;
		}
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		// A component counts as inner if it lies inside an open combo box popup of any row,
		// checked through TableRowImpl.isInnerComponent.
		for (Table2RowPanel p : this.table.getRows()) {
			TableRowImpl pp = (TableRowImpl) p;
			if (pp.isInnerComponent(c)) {
				return true;
			}
		}
		return false;
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The popup always asks for 350 by 450 px, and the table fills whatever size it is
			// actually given.
			return new Dimension(350, 450);
		}

		@Override
		public void layoutContainer(final Container parent) {
			TransportCostsPopup.this.table.setLocation(0, 0);
			TransportCostsPopup.this.table.setSize(parent.getSize());
		}
	}

	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private ComboBox type;

		private TextField price;

		private DeleteButton deleteButton;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
			setLayout(new InnerLayout());
			// The combo box edits the transportCostType child of the row node, with all known
			// transport cost types as choices.
			this.type = new ComboBox(m.getNode()
					.getChildNamed(TransportCostComplete_.transportCostType),
					NodeToolkit.getAffixList(TransportCostTypeComplete.class),
					ConverterRegistry.getConverter(TransportCostTypeConverter.class));
			// The price field edits the nested costs.price child as a double.
			this.price = new NumberTextField(m.getNode()
					.getChildNamed(new DtoField[]{TransportCostComplete_.costs, PriceComplete_.price}), TextFieldType.DOUBLE);

			this.type.setProgress(1F);
			this.deleteButton = new DeleteButton();
			this.deleteButton.addButtonListener(this);

			add(this.type);
			add(this.price);
			add(this.deleteButton);
		}

		@Override
		public boolean isInnerComponent(final Component c) {
			// Walks up the parent chain from c, so any component nested inside the open combo
			// popup matches.
			if (type.getCurrentPopUp() != null) {
				Component current = c;
				while (current != null) {
					if (current.equals(type.getCurrentPopUp())) {
						return true;
					}
					current = current.getParent();
				}
			}
			return false;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			CheckedListAdder.addToList(a, this.type);
			CheckedListAdder.addToList(a, this.price);
			CheckedListAdder.addToList(a, this.deleteButton);
			return a;
		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// Each control is enabled only if both the requested state and the popup's editable
			// flag are true.
			super.setEnabled(isEnabled && TransportCostsPopup.this.isEditable);
			this.type.setEnabled(isEnabled && TransportCostsPopup.this.isEditable);
			this.price.setEnabled(isEnabled && TransportCostsPopup.this.isEditable);
			this.deleteButton.setEnabled(isEnabled && TransportCostsPopup.this.isEditable);
		}

		@Override
		public void kill() {
			// Kill runs once: a repeat call returns early, which avoids calling kill on the fields
			// after they were set to null.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.type.kill();
			this.price.kill();
			this.deleteButton.kill();

			this.type = null;
			this.price = null;
			this.deleteButton = null;
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// Controls are placed left to right by the model's column widths, each inset by
				// the cell padding and centred vertically. For example, with column 0 at 140 px
				// and padding 4, the type box sits at x=4 and is 132 px wide, and the price field
				// starts at x=144.
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				TableRowImpl.this.type.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.type.getPreferredSize().getHeight()) / 2.));
				TableRowImpl.this.type.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.type
						.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.price.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.price.getPreferredSize().getHeight()) / 2.));
				TableRowImpl.this.price.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.price
						.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				// The controls x position is set to where the delete column begins.
				TableRowImpl.this.setControlsX(currentX);
				TableRowImpl.this.deleteButton.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.deleteButton.getPreferredSize().getHeight()) / 2.));
				TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
			}

		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == this.deleteButton) {
				// Removing the row's node from its parent removes the entry from the table's node.
				this.model.getNode().getParent().removeChild(this.model.getNode(),
						System.currentTimeMillis());
			}
		}
	}

}
