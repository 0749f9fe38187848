/*
 * Edits the specification fields of an internal consumption record: a read-only number, a
 * description, a date and a customer, plus department, count and sales price when the company is
 * not in NoPro mode. The isNoPro flag is fixed in the constructor and decides which fields exist,
 * how they are laid out, what is validated and enabled, and which defaults setNode fills in.
 * setNode binds each field to a child node of the record and fills empty values first, so the
 * fields start with usable values. kill releases the fields once and leaves them null.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight_;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<InternalConsumptionLight> {

	private static final long serialVersionUID = 1L;

	private TitledItem<TextLabel> number;

	private TitledItem<RDTextField> description;

	private TitledItem<RDDateChooser> consumptionDate;

	private TitledItem<RDSearchTextField2> customer;

	private TitledItem<RDComboBox> department;

	private TitledItem<RDTextField> count;

	private TitledItem<RDInputComboBox> salesPrice;

	/**
	 * While this is true, department, count and salesPrice are never created and stay null, so
	 * every use of them checks this flag first.
	 */
	private boolean isNoPro;

	public SpecificationDetailsPanel(RowEditor<InternalConsumptionLight> editor, RDProvider provider) {
		super(editor, provider);

		this.setTitleText(Words.Specification);
		this.setCustomLayouter(new Layout());

		// This has to run before the fields are built, because the date title and the optional
		// fields depend on it.
		this.isNoPro = CompanyUtil.isNoPro(this.settings);

		this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
		this.description = new TitledItem<RDTextField>(new RDTextField(provider), Words.Description,
				TitledItem.TitledItemOrientation.NORTH);
		this.consumptionDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider),
				(this.isNoPro) ? Words.DeliveryDate : Words.ConsumptionDate, TitledItem.TitledItemOrientation.NORTH);
		this.customer = new TitledItem<RDSearchTextField2>(new RDSearchTextField2(provider,
				RDSearchTextField2.SearchTypes.CUSTOMER), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
		// The number is shown only and cannot be edited.
		this.number.getElement().setReadOnlyTextField(true);
		if (!this.isNoPro) {
			this.department = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
					.getConverter(CostCenterConverter.class), true), Words.Department, TitledItem.TitledItemOrientation.NORTH);

			this.count = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.INT), Words.Count,
					TitledItem.TitledItemOrientation.NORTH);
			this.salesPrice = new TitledItem<RDInputComboBox>(new RDInputComboBox(provider,
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.SalesUp, TitledItem.TitledItemOrientation.NORTH);
		}
		this.addToView(this.number);
		this.addToView(this.description);
		this.addToView(this.consumptionDate);
		this.addToView(this.customer);
		if (!this.isNoPro) {
			this.addToView(this.department);
			this.addToView(this.count);
			this.addToView(this.salesPrice);
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		this.description.requestFocusInWindowNow();
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		// The focus order is description, customer, date, department, count, sales price, which
		// differs from the left-to-right screen order. In NoPro mode the last three fields are
		// null and are passed in as they are.
		CheckedListAdder.addToList(focusList, this.description);
		CheckedListAdder.addToList(focusList, this.customer);
		CheckedListAdder.addToList(focusList, this.consumptionDate);
		CheckedListAdder.addToList(focusList, this.department);
		CheckedListAdder.addToList(focusList, this.count);
		CheckedListAdder.addToList(focusList, this.salesPrice);
		return focusList;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// An empty description is treated the same as a missing one. Either case is FATAL.
		if ((this.description.getElement().getNode().getValue() == null)
				|| ((String) this.description.getElement().getNode().getValue()).isEmpty()) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDescriptionIsSet));
		}
		// The customer is required only in NoPro mode. There setNode fills it from the NoPro
		// settings, so this check catches a case where those settings give no customer.
		if (this.isNoPro) {
			if ((this.customer.getElement().getNode() == null)
					|| (this.customer.getElement().getNode().getValue() == null)) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.CustomerMustBeSet));
			}
		}
		return validationObjects;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.number.setEnabled(isEnabled);
		this.description.setEnabled(isEnabled);
		this.consumptionDate.setEnabled(isEnabled);
		// Outside NoPro mode the customer follows the panel state. In NoPro mode it is always
		// disabled, so it keeps the customer set by setNode.
		if (!this.isNoPro) {
			this.customer.setEnabled(isEnabled);
			this.department.setEnabled(isEnabled);
			this.count.setEnabled(isEnabled);
			this.salesPrice.setEnabled(isEnabled);
		} else {
			this.customer.setEnabled(false);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void kill() {
		// Returning early keeps a second kill from calling kill on fields that are already null.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.number.kill();
		this.number = null;
		this.description.kill();
		this.description = null;
		this.consumptionDate.kill();
		this.consumptionDate = null;
		this.customer.kill();
		this.customer = null;
		// The optional fields are only released when they were created.
		if (!this.isNoPro) {
			this.department.kill();
			this.department = null;
			this.count.kill();
			this.count = null;
			this.salesPrice.kill();
			this.salesPrice = null;
		}
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// The first row runs from left to right: number (120 wide), description (240),
			// customer (120), department (120, only outside NoPro mode), then the date at its
			// preferred size. Each element starts inner_horizontalBorder after the end of the one
			// before.
			SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.number.setSize(120, (int) SpecificationDetailsPanel.this.number
					.getPreferredSize().getHeight());

			SpecificationDetailsPanel.this.description.setLocation(SpecificationDetailsPanel.this.number.getX()
					+ SpecificationDetailsPanel.this.number.getWidth()
					+ SpecificationDetailsPanel.this.inner_horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.description.setSize(240, (int) SpecificationDetailsPanel.this.description
					.getPreferredSize().getHeight());

			SpecificationDetailsPanel.this.customer.setLocation(SpecificationDetailsPanel.this.description.getX()
					+ SpecificationDetailsPanel.this.description.getWidth()
					+ SpecificationDetailsPanel.this.inner_horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.customer.setSize(120, (int) SpecificationDetailsPanel.this.customer
					.getPreferredSize().getHeight());

			// currentX tracks the right edge of the last placed element, so the date follows the
			// customer in NoPro mode and the department otherwise. For example, with
			// horizontalBorder 5 and inner_horizontalBorder 5, the date starts at x=625 outside
			// NoPro mode, or x=500 in NoPro mode.
			int currentX = SpecificationDetailsPanel.this.customer.getX()
					+ SpecificationDetailsPanel.this.customer.getWidth();

			if (!SpecificationDetailsPanel.this.isNoPro) {
				SpecificationDetailsPanel.this.department.setLocation(SpecificationDetailsPanel.this.customer.getX()
						+ SpecificationDetailsPanel.this.customer.getWidth()
						+ SpecificationDetailsPanel.this.inner_horizontalBorder,
						SpecificationDetailsPanel.this.verticalBorder);
				SpecificationDetailsPanel.this.department.setSize(120,
						(int) SpecificationDetailsPanel.this.department.getPreferredSize().getHeight());
				currentX = SpecificationDetailsPanel.this.department.getX()
						+ SpecificationDetailsPanel.this.department.getWidth();
			}

			// The date must be placed before the second row, because count takes its y from the
			// date's bottom edge.
			SpecificationDetailsPanel.this.consumptionDate.setLocation(
					currentX + SpecificationDetailsPanel.this.inner_horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.consumptionDate.setSize(SpecificationDetailsPanel.this.consumptionDate
					.getPreferredSize());

			// The second row starts again at the left border, with count (80 wide) followed by the
			// sales price at its preferred size.
			if (!SpecificationDetailsPanel.this.isNoPro) {
				SpecificationDetailsPanel.this.count.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
						SpecificationDetailsPanel.this.consumptionDate.getY()
								+ SpecificationDetailsPanel.this.consumptionDate.getHeight()
								+ SpecificationDetailsPanel.this.inner_verticalBorder);
				SpecificationDetailsPanel.this.count.setSize(80, (int) SpecificationDetailsPanel.this.count
						.getPreferredSize().getHeight());

				SpecificationDetailsPanel.this.salesPrice.setLocation(SpecificationDetailsPanel.this.count.getX()
						+ SpecificationDetailsPanel.this.count.getWidth()
						+ SpecificationDetailsPanel.this.inner_horizontalBorder,
						SpecificationDetailsPanel.this.count.getY());
				SpecificationDetailsPanel.this.salesPrice.setSize(SpecificationDetailsPanel.this.salesPrice
						.getPreferredSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The height is the date height plus two vertical borders, plus inner_verticalBorder
			// and the sales price height when the second row exists. The row height comes from the
			// date alone, so the taller fields in row one are not measured here. The ternary keeps
			// salesPrice, which is null in NoPro mode, from being read.
			return new Dimension(0, (int) (SpecificationDetailsPanel.this.consumptionDate.getPreferredSize()
					.getHeight()
					+ (!SpecificationDetailsPanel.this.isNoPro ? SpecificationDetailsPanel.this.inner_verticalBorder
							+ SpecificationDetailsPanel.this.salesPrice.getPreferredSize().getHeight() : 0.0)
					+ 2 * SpecificationDetailsPanel.this.verticalBorder));
		}
	}

	@Override
	public void setNode(Node<?> node) {
		@SuppressWarnings("unchecked")
		Node<Date> date = node.getChildNamed(InternalConsumptionLight_.consumptionDate);
		// A record without a date gets the current time before the date field is bound.
		if (date.getValue() == null) {
			date.setValue(new Date(System.currentTimeMillis()), 0);
		}
		this.number.getElement().setNode(node.getChildNamed(InternalConsumptionLight_.number));
		this.description.getElement().setNode(node.getChildNamed(InternalConsumptionLight_.description));
		this.consumptionDate.getElement().setNode(node.getChildNamed(InternalConsumptionLight_.consumptionDate));
		this.customer.getElement().setNode(node.getChildNamed(InternalConsumptionLight_.customer));
		if (!this.isNoPro) {
			// The cost center list is refreshed before the department node is bound, so the
			// selection is made against the current list.
			this.department.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(InternalCostCenterComplete.class));
			this.department.getElement().setNode(node.getChildNamed(InternalConsumptionLight_.department));
			Node<Integer> c = node.getChildNamed(InternalConsumptionLight_.count);
			// A missing count starts at 0.
			if (c.getValue() == null) {
				c.setValue(0, 0);
			}
			Node<PriceComplete> s = node.getChildNamed(InternalConsumptionLight_.salesPrice);
			// The sales price is filled step by step: an empty price object first, then a 0
			// amount, then the currency from the system settings. Each step applies only to a
			// missing value, so values already set are kept.
			if (s.getValue() == null) {
				s.setValue(new PriceComplete(), 0);
			}
			if (s.getValue().getPrice() == null) {
				s.getValue().setPrice(0D);
			}
			if (s.getValue().getCurrency() == null) {
				Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
				s.getValue().setCurrency(settings.getValue().getCurrency());
			}
			// The price and currency above were changed on the value object itself, not through
			// setValue. updateNode is called after those changes and before the node is bound to
			// the input field.
			s.updateNode();
			this.count.getElement().setNode(c);
			this.salesPrice.getElement().setNode(s);
		} else {
			// In NoPro mode a record without a customer gets the customer from the NoPro exchange
			// settings. The customer field stays disabled, so it cannot be changed.
			if (node.getChildNamed(InternalConsumptionLight_.customer).getValue() == null) {
				Node<NoProExchangeSettingsComplete> noProSettings = NodeToolkit
						.getAffixClass(NoProExchangeSettingsComplete.class);
				node.getChildNamed(InternalConsumptionLight_.customer).setValue(
						noProSettings.getValue().getNoProAsCustomer(), 0);
			}
		}
	}
}
