/*
 * Shows and edits the transport costs of a purchase order as a table, one row per cost with a type
 * box, a numeric amount and an optional delete button. setNode binds the table to the order's
 * transportCosts child node and offers the add button only while the order is neither closed nor
 * approved. Adding builds a new cost node with the first known type and a zero amount, while each
 * row's delete button removes its own node. validateParagraph runs every row's check and reports a
 * single fatal message if any row fails.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details;

import ch.selsalia.pegasus.client.converter.TransportCostTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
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
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TransportCostTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.TransportCostComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.TransportCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransportTypesDetailsPanel extends TableDetailsPanel<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	private boolean isDeletable;

	public TransportTypesDetailsPanel(RowEditor<PurchaseOrderLight> editor, RDProvider provider) {
		super(editor, provider, true);
		// Read once here; rows built later check this flag to decide whether to create a delete
		// button, so it also decides whether deleteButton can be null.
		this.isDeletable = provider.isDeletable(PurchaseOrderComplete_.transportCosts);
		setTitleText(Words.TransportCosts);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The delete column is fixed at the button's width plus padding on both sides, so the
		// button fits exactly.
		int buttonWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * table.getCellPadding();
		columns.add(new TableColumnInfo(Words.TransportType, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.Costs, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", buttonWidth, buttonWidth, buttonWidth));
		// The two editable columns split any spare width equally; the delete column gets none and
		// stays at buttonWidth.
		columns.get(0).setxExpand(0.50d);
		columns.get(1).setxExpand(0.50d);
		columns.get(2).setxExpand(0.0d);
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		table.setOverrideName(PurchaseOrderComplete_.transportCosts);
		table.setProvider(provider);
		table.setDontUseScrollBar(15);
		table.setRequestFocusOnAdd(true);
	}

	/**
	 * add new transport cost
	 */
	@Override
	public void addButtonPressed(int x, int y, Button source) {
		TransportCostComplete nd = new TransportCostComplete();
		// A fresh client-side id is taken so the new row's object is distinct before any server id
		// exists.
		nd.setClientOId(ADTO.getNextId());
		// When no transport cost types exist this is null, so the new row starts with no type and
		// fails validateRow until one is chosen.
		nd.setTransportCostType(getFreeType());
		// The amount starts at 0 in the currency from the system settings.
		nd.setCosts(new PriceComplete(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCurrency(), 0d));
		Node<TransportCostComplete> nn = INodeCreator.getDefaultImpl().getNode4DTO(nd, true, false);
		table.getModel().getNode().addChild(nn, System.currentTimeMillis());
		// Revalidating the editor lets the panel grow for the new row, and rebuilding the focus
		// cycle then takes the new row's fields into the tab order.
		editor.revalidate();
		table.getModel().recreateFocusCycle();
	}

	@Override
	public void childRemoved() {
		// Revalidates the editor so the layout shrinks after a row is gone.
		editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		TableRowImpl r = new TableRowImpl(model);
		return r;
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	@Override
	public void setNode(Node<?> node) {
		table.getModel().setNode(node.getChildNamed(PurchaseOrderComplete_.transportCosts));
		// state and reviewState must be set on the order node, since equals is called on each
		// value.
		OrderStateE state = (OrderStateE) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.state).getValue();
		boolean isClosed;
		if (state.equals(OrderStateE.CLOSED)) {
			isClosed = true;
		} else {
			isClosed = false;
		}
		OrderReviewStateE reviewState = (OrderReviewStateE) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.reviewState)
				.getValue();
		boolean isApproved;
		if (reviewState.equals(OrderReviewStateE.APPROVED)) {
			isApproved = true;
		} else {
			isApproved = false;
		}
		// Passes true only for an order that is neither closed nor approved; for example, an open
		// but approved order gets false.
		table.ensureAddButton(Words.TableAdd, !isClosed && !isApproved);
	}

	private TransportCostTypeComplete getFreeType() {
		// Returns the first entry of the global type list, or null when the list is empty.
		Iterator<Node<?>> it = NodeToolkit.getAffixList(TransportCostTypeComplete.class).getChilds();
		if (!it.hasNext()) {
			return null;
		}
		return ((Node<TransportCostTypeComplete>) it.next()).getValue(TransportCostTypeComplete.class);
	}

	/**
	 * One table row bound to a single transport cost node; its editors write straight to that
	 * node's children.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private RDComboBox type_edit;
		private TextField costs_edit;
		private DeleteButton deleteButton;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// Uses the outer panel's rights provider and fills its choices from the global type
			// list before binding to the row's type child.
			type_edit = new RDComboBox(TransportTypesDetailsPanel.this.provider, ConverterRegistry.getConverter(TransportCostTypeConverter.class));
			type_edit.refreshPossibleValues(NodeToolkit.getAffixList(TransportCostTypeComplete.class));
			type_edit.setNode(m.getNode().getChildNamed(TransportCostComplete_.transportCostType));
			costs_edit = new NumberTextField(TextFieldType.DOUBLE);
			// Bound to the nested costs → price path, so editing changes only the amount and never
			// the currency.
			costs_edit.setNode(m.getNode().getChildNamed(TransportCostComplete_.costs, PriceComplete_.price));
			setLayout(new InnerLayout());

			if (TransportTypesDetailsPanel.this.isDeletable) {
				deleteButton = new DeleteButton();
				deleteButton.setProgress(1.0f);
				deleteButton.addButtonListener(this);
				add(deleteButton);
			}

			type_edit.setProgress(1.0f);
			costs_edit.setProgress(1.0f);
			add(type_edit);
			add(costs_edit);
		}

		@Override
		public Object getObject4Column(int column) {
			// Columns 0 and 1 return the editors' text; the delete column and any other index
			// return null.
			switch (column) {
			case 0:
				return type_edit.getStringValue();
			case 1:
				return costs_edit.getStringValue();
			default:
				return null;
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// Null checks are needed because kill clears these fields and deleteButton may never
			// have been created.
			if (type_edit != null) {
				type_edit.setEnabled(isEnabled);
			}
			if (costs_edit != null) {
				costs_edit.setEnabled(isEnabled);
			}
			if (deleteButton != null) {
				deleteButton.setEnabled(isEnabled);
			}
		}

		@Override
		public void kill() {
			// Repeated calls do nothing; the first call kills the row, then kills and releases
			// each child editor.
			if (isKilled()) {
				return;
			}
			super.kill();
			type_edit.kill();
			type_edit = null;
			costs_edit.kill();
			costs_edit = null;
			if (deleteButton != null) {
				deleteButton.kill();
			}
			deleteButton = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order follows the column order: type, cost, then delete.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, type_edit);
			CheckedListAdder.addToList(focusList, costs_edit);
			CheckedListAdder.addToList(focusList, deleteButton);
			return focusList;
		}

		@Override
		public void requestFocusInWindowNow() {
			type_edit.requestFocusInWindowNow();
		}

		private class InnerLayout extends DefaultLayout {
			@Override
			public void layoutContainer(Container parent) {
				// Each editor starts at the sum of the earlier column widths plus padding, is as
				// wide as its column minus padding on both sides, and is centred vertically; for
				// example, with widths 200 and 150 the cost field starts at x = 200 + padding.
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				type_edit.setLocation((currentX + getCellPadding()), (int) ((parent.getHeight() - type_edit.getPreferredSize().getHeight()) / 2d));
				type_edit.setSize((w - 2 * getCellPadding()), (int) type_edit.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(1);
				costs_edit.setLocation((currentX + getCellPadding()), (int) ((parent.getHeight() - costs_edit.getPreferredSize().getHeight()) / 2d));
				costs_edit.setSize((w - 2 * getCellPadding()), (int) costs_edit.getPreferredSize().getHeight());
				currentX += w;

				// Only the x position depends on the columns here; the button keeps its preferred
				// size.
				w = model.getParentModel().getColumnWidth(2);
				if (deleteButton != null) {
					deleteButton.setLocation((currentX + getCellPadding()),
							(int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2d));
					deleteButton.setSize(deleteButton.getPreferredSize());
				}
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width 0 because the table's columns decide the width; height is the default row
				// height.
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Removes this row's node from its parent, the order's transportCosts node.
			model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
		}

		/**
		 * A row is invalid when its transport cost type is unset or the cost text is null; an
		 * invalid cost field is also marked invalid in the UI.
		 */
		public boolean validateRow() {
			if (model.getNode().getChildNamed(TransportCostComplete_.transportCostType).getValue() == null) {
				return false;
			}
			// A row that fails only on its type is not marked; the cost field is flagged only for
			// its own failure.
			if (costs_edit.getText() == null) {
				costs_edit.setInvalid();
				return false;
			}
			return true;
		}
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// A table that is not writable gives no messages.
		if (!table.isWritable()) {
			return validationObjects;
		}
		boolean invalid = false;
		// Every row is checked without stopping at the first failure, so every failing cost field
		// gets marked.
		for (Table2RowPanel p : table.getRows()) {
			TableRowImpl row = (TableRowImpl) p;
			if (!row.validateRow()) {
				invalid = true;
			}
		}
		if (invalid) {
			// One fatal message is added however many rows fail, and it names the type even when
			// only a cost failed.
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.TransportCostTypeMustBeSet));
		}
		return validationObjects;
	}
}
