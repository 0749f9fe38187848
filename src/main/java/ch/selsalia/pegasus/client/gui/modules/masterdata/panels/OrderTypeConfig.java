/*
 * Provides the master-data screen for order types. MasterDataInsert manages the table of
 * OrderTypeComplete rows, and a details panel edits the selected row's name in a text field and
 * its isEmail flag in a check box. setNode binds both editors to the row's child nodes and enables
 * them, and kill releases them once. validateInsert walks all rows and reports missing names and
 * duplicate names as fatal results.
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
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.OrderTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.OrderTypeComplete_;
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

public class OrderTypeConfig extends MasterDataInsert<OrderTypeComplete> {

	private static final long serialVersionUID = 1L;

	public OrderTypeConfig(MasterDataModule masterDataModule) {
		super(masterDataModule);

	}

	@Override
	public DetailsPanel getDetails() {
		return new OrderTypeConfigPanel();
	}

	@Override
	public String getInsertName() {
		return "Order Types";
	}

	@Override
	public OrderTypeComplete getNewObject() {
		OrderTypeComplete orderType = new OrderTypeComplete();
		// Each new order type gets its client id from ADTO.getNextId(), so a fresh row carries an
		// id before the name is entered.
		orderType.setClientOId(ADTO.getNextId());
		return orderType;
	}

	@Override
	public Class<? extends OrderTypeComplete> getMasterDataClass() {
		return OrderTypeComplete.class;
	}

	private class OrderTypeConfigPanel extends DetailsPanel {
		private static final long serialVersionUID = 1L;
		/**
		 * Editor for the name child node; the same field validateInsert checks for presence and
		 * uniqueness.
		 */
		private TitledItem<TextField> name;
		private TitledItem<CheckBox> isEmail;

		public OrderTypeConfigPanel() {
			// The background comes from the look-and-feel attribute inner_panel_background_color,
			// converted from its string form to a Color.
			Color attribute = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"inner_panel_background_color"));
			setBackground(attribute);
			name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItemOrientation.NORTH);
			isEmail = new TitledItem<CheckBox>(new CheckBox(), Words.IsEmail, TitledItemOrientation.NORTH);

			setLayout(new AALayout());
			this.add(name);
			this.add(isEmail);
		}

		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Both editors are 200 pixels wide at their preferred height, stacked with one
				// cell padding between them, so name must be placed before isEmail. With padding 5
				// and a name height of 40, name lands at (5,5) and isEmail at (5,50).
				name.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				name.setSize(200, (int) name.getPreferredSize().getHeight());
				isEmail.setLocation(masterDataTable.getCellPadding(), name.getY() + name.getHeight()
						+ masterDataTable.getCellPadding());
				isEmail.setSize(200, (int) isEmail.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// The preferred size is always zero by zero.
				return new Dimension();
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			// Returns name's focus components followed by the check box's, appended to the list
			// that name hands back.
			List<Component> focusComponents = name.getFocusComponents();
			focusComponents.addAll(isEmail.getFocusComponents());
			return focusComponents;
		}

		@Override
		public void requestFocusInWindowNow() {
			name.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			name.setVisibleContainer(pane);
			isEmail.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// The guard makes a repeated kill a no-op; without it the nulled fields below would
			// throw a NullPointerException.
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			isEmail.kill();
			name = null;
			isEmail = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// With no node bound, both editors stay disabled regardless of the argument.
			isEnabled = isNodeSet() ? isEnabled : false;
			super.setEnabled(isEnabled);
			name.setEnabled(isEnabled);
			isEmail.setEnabled(isEnabled);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			// super.setNode runs before the editors are bound to the name and isEmail child nodes.
			// Then both this panel and the enclosing insert are enabled.
			super.setNode(node);
			name.getElement().setNode(node.getChildNamed(OrderTypeComplete_.name));
			isEmail.getElement().setNode(node.getChildNamed(OrderTypeComplete_.isEmail));
			setEnabled(true);
			OrderTypeConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			// Names name as this panel's attribute, the field validateInsert checks for
			// uniqueness.
			return OrderTypeComplete_.name;
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
		// Walks every row in the table model; an empty table returns an empty list.
		Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
		Set<String> names = new HashSet<String>();
		boolean nameSet = true;
		while (it.hasNext()) {
			Node n = it.next();
			if (n.getChildNamed(OrderTypeComplete_.name).getValue() == null) {
				// Rows without a name skip the duplicate check.
				nameSet = false;
				continue;
			}
			// Each repeat after the first gives its own fatal result: names X, X, X give two
			// messages.
			if (names.contains(n.getChildNamed(OrderTypeComplete_.name).getValue())) {
				result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Name "
						+ n.getChildNamed(OrderTypeComplete_.name).getValue() + " is not unique."));
				continue;
			}
			names.add((String) n.getChildNamed(OrderTypeComplete_.name).getValue());
		}
		// A single message covers any number of rows without a name.
		if (!nameSet) {
			result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Codes are set"));
		}
		return result;
	}
}
