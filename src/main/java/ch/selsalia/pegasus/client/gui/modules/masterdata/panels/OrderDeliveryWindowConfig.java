/*
 * Provides the master-data screen for order delivery windows. MasterDataInsert manages the table
 * of OrderDeliveryWindowComplete rows, and a details panel edits the selected row's description
 * and value in two text fields. setNode binds each field to the matching child node and enables
 * the editors, and kill releases them once. Before saving, validateInsert walks every row in the
 * table model and reports missing descriptions, missing values and repeated descriptions as fatal
 * results.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrderDeliveryWindowConfig extends MasterDataInsert<OrderDeliveryWindowComplete> {

	private static final long serialVersionUID = 1L;

	public OrderDeliveryWindowConfig(MasterDataModule masterDataModule) {
		super(masterDataModule);
	}

	@Override
	public DetailsPanel getDetails() {
		return new OrderDeliveryWindowConfigPanel();
	}
	
	@Override
	public String getInsertName() {
		return "Order Delivery Windows";
	}
	
	@Override
	public OrderDeliveryWindowComplete getNewObject() {
		OrderDeliveryWindowComplete orderDeliveryWindow = new OrderDeliveryWindowComplete();
		// Each new window gets its client id from ADTO.getNextId() here, so a fresh row carries an
		// id before any field is filled in.
		orderDeliveryWindow.setClientOId(ADTO.getNextId());
		return orderDeliveryWindow;
	}
	
	@Override
	public Class<? extends OrderDeliveryWindowComplete> getMasterDataClass() {
		return OrderDeliveryWindowComplete.class;
	}
	
	private class OrderDeliveryWindowConfigPanel extends DetailsPanel {
		private static final long serialVersionUID = 1L;
		/**
		 * Editor for the description child node; the same field validateInsert checks for presence
		 * and uniqueness.
		 */
		private TitledItem<TextField> description;
		private TitledItem<TextField> value;
		
		public OrderDeliveryWindowConfigPanel() {
			// The background comes from the look-and-feel attribute inner_panel_background_color,
			// converted from its string form to a Color.
			Color attribute = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color"));
			setBackground(attribute);
			description = new TitledItem<TextField>(new TextField(null), Words.Description, TitledItemOrientation.NORTH);
			value = new TitledItem<TextField>(new TextField(), Words.Value, TitledItemOrientation.NORTH);
			
			setLayout(new AALayout());
			this.add(description);
			this.add(value);
		}
		
		private class AALayout extends DefaultLayout {
			
			@Override
			public void layoutContainer(Container parent) {
				// Both editors are fixed at 200 pixels wide and take their preferred height. value
				// sits one cell padding below description, so description must be placed first.
				// With padding 5 and a description height of 40, description lands at (5,5) and
				// value at (5,50).
				description.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				description.setSize(200, (int) description.getPreferredSize().getHeight());
				value.setLocation(masterDataTable.getCellPadding(),
						description.getY() + description.getHeight() + masterDataTable.getCellPadding());
				value.setSize(200, (int) value.getPreferredSize().getHeight());
			}
			
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// The preferred size is always zero by zero.
				return new Dimension();
			}
		}
		
		@Override
		public List<Component> getFocusComponents() {
			// Returns description's focus components followed by value's, appended to the list
			// that description hands back.
			List<Component> focusComponents = description.getFocusComponents();
			focusComponents.addAll(value.getFocusComponents());
			return focusComponents;
		}
		
		@Override
		public void requestFocusInWindowNow() {
			description.requestFocusInWindowNow();
		}
		
		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			description.setVisibleContainer(pane);
			value.setVisibleContainer(pane);
		}
		
		@Override
		public void kill() {
			// The guard makes a second kill a no-op; without it the nulled fields below would
			// throw a NullPointerException.
			if (isKilled()) {
				return;
			}
			super.kill();
			description.kill();
			value.kill();
			description = null;
			value = null;
		}
		
		@Override
		public void setEnabled(boolean isEnabled) {
			// Without a bound node the editors are always disabled, whatever the caller asks for.
			isEnabled = isNodeSet() ? isEnabled : false;
			super.setEnabled(isEnabled);
			description.setEnabled(isEnabled);
			value.setEnabled(isEnabled);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			// super.setNode runs before the children are bound. Each editor then gets its own
			// child node, and both this panel and the enclosing insert are enabled.
			super.setNode(node);
			description.getElement().setNode(node.getChildNamed(OrderDeliveryWindowComplete_.description));
			value.getElement().setNode(node.getChildNamed(OrderDeliveryWindowComplete_.value));
			setEnabled(true);
			OrderDeliveryWindowConfig.this.setEnabled(true);
		}


		@Override
		public DtoField getAttributeName() {
			// Names description as this panel's attribute, the same field validateInsert keys its
			// uniqueness check on.
			return OrderDeliveryWindowComplete_.description;
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
		// Checks every row of the table model, not just the selected one; an empty table yields an
		// empty list.
		Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		boolean valueSet = true;
		while (it.hasNext()) {
			Node n = it.next();
			// A missing value only clears the flag; the row still goes on to the description
			// checks.
			if (n.getChildNamed(OrderDeliveryWindowComplete_.value).getValue() == null) {
				valueSet = false;
			}
			if (n.getChildNamed(OrderDeliveryWindowComplete_.description).getValue() == null) {
				// Rows without a description are left out of the uniqueness check.
				codeSet = false;
				continue;
			}
			// One fatal result per repeat: descriptions A, B, A, A give two messages for A, since
			// only the first A enters the set.
			if (codes.contains(n.getChildNamed(OrderDeliveryWindowComplete_.description).getValue())) {
				result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Description "
						+ n.getChildNamed(OrderDeliveryWindowComplete_.description).getValue() + " is not unique."));
				continue;
			}
			codes.add((String) n.getChildNamed(OrderDeliveryWindowComplete_.description).getValue());
		}
		// Missing descriptions and missing values each produce a single message, however many rows
		// lack them.
		if (!codeSet) {
			result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Descrptions are set"));
		}
		if (!valueSet) {
			result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Values are set"));
		}
		return result;
	}

}
