/*
 * Builds the supplier payment-settings panel, with payment days, a discount percentage, currency,
 * billing contact, a duty-free checkbox for non-solar companies, a delivery-cost type and a button
 * that opens a delivery-cost configuration popup. setNode binds each right-dependent widget to a
 * child of the supplier node and then registers the panel on the costType and contacts children. A
 * cost-type change then runs ensurePrice, which clears or seeds the minOrderValue and deliveryCost
 * prices, and contact additions or removals are copied into the billing combo's value list.
 * validateParagraph checks the prices the chosen cost type needs and warns when the payment
 * currency changed, and kill removes the listeners and releases the widgets.
 */
package ch.selsalia.pegasus.client.gui.modules.supplier.details;

import ch.selsalia.pegasus.client.converter.CurrencyConverter;
import ch.selsalia.pegasus.client.converter.SupplierDeliveryCostConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.utils.ContactNameConverter;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.utils.DeliveryCostConfigurationPopup;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDNumericStepper;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierDeliveryCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as node listener for costType and contacts, as button listener for the edit button, and as
 * popup listener for the delivery-cost popup.
 */
public class PaymentDetailsPanel extends DefaultDetailsPanel<SupplierLight> implements NodeListener, ButtonListener, InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	/**
	 * When true the duty-free checkbox is never created, so deliversDutyFree stays null; the
	 * constructor, setNode, setEnabled, kill and the layout all check this flag before touching
	 * it.
	 */
	private final boolean isSolarCompany;

	private TitledItem<RDNumericStepper> terms;
	private TextLabel termsPostfix;

	private TitledItem<RDTextField> discount;
	private TextLabel discountUnit;

	private TitledItem<RDComboBox> currency;

	private TitledItem<RDComboBox> billingContact;

	private TitledItem<RDCheckBox> deliversDutyFree;

	private TitledItem<RDComboBox> deliveryCostType;

	private EditButton editButton;

	/**
	 * Read once from the provider's write right on costType; setEnabled needs both this and the
	 * requested state to enable the edit button.
	 */
	private final boolean isDeliveryEditable;

	public PaymentDetailsPanel(final RowEditor<SupplierLight> editor, final RDProvider provider) {
		super(editor, provider);
		this.isDeliveryEditable = provider.isWritable(SupplierComplete_.costType);
		// Boolean.TRUE.equals treats a null solar company type as a non-solar company.
		this.isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());
		setOpaque(false);
		setTitleText(Words.PaymentSettings);
		setCustomLayouter(new Layout());
		this.terms = new TitledItem<RDNumericStepper>(new RDNumericStepper(provider, 3), Words.Terms,
			TitledItem.TitledItemOrientation.NORTH);
		this.termsPostfix = new TextLabel(Words.Days);
		this.discount = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DOUBLE), Words.Discount,
			TitledItem.TitledItemOrientation.NORTH);
		this.discountUnit = new TextLabel("%");
		this.currency = new TitledItem<RDComboBox>(new RDComboBox(provider,
			ConverterRegistry.getConverter(CurrencyConverter.class)), Words.Currency, TitledItem.TitledItemOrientation.NORTH);
		// The currency choices are loaded once here from the affix list of CurrencyComplete and
		// are not refreshed by setNode.
		currency.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CurrencyComplete.class));
		if (!isSolarCompany) {
			deliversDutyFree = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.DeliversDutyFree,
				TitledItem.TitledItemOrientation.NORTH);
			addToView(deliversDutyFree);
		}
		this.billingContact = new TitledItem<RDComboBox>(new RDComboBox(provider,
			ConverterRegistry.getConverter(ContactNameConverter.class)), Words.Contact, TitledItem.TitledItemOrientation.NORTH);
		this.deliveryCostType = new TitledItem<RDComboBox>(new RDComboBox(provider,
			ConverterRegistry.getConverter(SupplierDeliveryCostConverter.class)), Words.DeliveryCost,
			TitledItem.TitledItemOrientation.NORTH);
		this.editButton = new EditButton();
		editButton.addButtonListener(this);
		// Only a new row is bound during construction, before the widgets are added to the view;
		// for other rows the fields stay unbound until setNode is called.
		if (editor.getModel().isAddRow()) {
			setNode(editor.getModel().getNode());
		}
		addToView(terms);
		addToView(termsPostfix);
		addToView(discount);
		addToView(discountUnit);
		addToView(currency);
		addToView(billingContact);
		addToView(deliveryCostType);
		addToView(editButton);
	}

	/**
	 * Brings the two price children in line with the current cost type. FIX clears minOrderValue
	 * and seeds deliveryCost with a 0.0 price in the payment currency if it is empty. MINAMOUNT
	 * seeds both if empty. NONE clears both. For example, switching from MINAMOUNT to FIX keeps an
	 * existing delivery cost but wipes the minimum order value. setNode sets a null costType to
	 * NONE before it starts listening.
	 */
	private void ensurePrice() {
		SupplierDeliveryCostTypeE ct = (SupplierDeliveryCostTypeE) editor.getModel().getNode()
				.getChildNamed(SupplierComplete_.costType).getValue();
		// The same millisecond timestamp is passed as the second setValue argument for every
		// change made in this pass.
		long id = System.currentTimeMillis();
		switch (ct) {
			case FIX:
				editor.getModel().getNode().getChildNamed(SupplierComplete_.minOrderValue).removeExistingValues();
				editor.getModel().getNode().getChildNamed(SupplierComplete_.minOrderValue).setValue(null, id);
				editor.getModel().getNode().getChildNamed(SupplierComplete_.minOrderValue).updateNode();
				// An existing delivery cost is left untouched, so a price already configured is
				// not reset to zero.
				if (editor.getModel().getNode().getChildNamed(SupplierComplete_.deliveryCost).getValue() == null) {
					editor.getModel().getNode().getChildNamed(SupplierComplete_.deliveryCost)
							.setValue(
								new PriceComplete((CurrencyComplete) editor.getModel().getNode()
										.getChildNamed(SupplierComplete_.paymentCurrency).getValue(), 0.0), id);
					editor.getModel().getNode().getChildNamed(SupplierComplete_.deliveryCost).updateNode();
				}
				break;
			case MINAMOUNT:
				if (editor.getModel().getNode().getChildNamed(SupplierComplete_.minOrderValue).getValue() == null) {
					editor.getModel().getNode().getChildNamed(SupplierComplete_.minOrderValue)
							.setValue(
								new PriceComplete((CurrencyComplete) editor.getModel().getNode()
										.getChildNamed(SupplierComplete_.paymentCurrency).getValue(), 0.0), id);
					editor.getModel().getNode().getChildNamed(SupplierComplete_.minOrderValue).updateNode();
				}
				if (editor.getModel().getNode().getChildNamed(SupplierComplete_.deliveryCost).getValue() == null) {
					editor.getModel().getNode().getChildNamed(SupplierComplete_.deliveryCost)
							.setValue(
								new PriceComplete((CurrencyComplete) editor.getModel().getNode()
										.getChildNamed(SupplierComplete_.paymentCurrency).getValue(), 0.0), id);
					editor.getModel().getNode().getChildNamed(SupplierComplete_.deliveryCost).updateNode();
				}
				break;
			case NONE:
				editor.getModel().getNode().getChildNamed(SupplierComplete_.minOrderValue).removeExistingValues();
				editor.getModel().getNode().getChildNamed(SupplierComplete_.minOrderValue).setValue(null, id);
				editor.getModel().getNode().getChildNamed(SupplierComplete_.minOrderValue).updateNode();
				editor.getModel().getNode().getChildNamed(SupplierComplete_.deliveryCost).removeExistingValues();
				editor.getModel().getNode().getChildNamed(SupplierComplete_.deliveryCost).setValue(null, id);
				editor.getModel().getNode().getChildNamed(SupplierComplete_.deliveryCost).updateNode();
				break;
			default:
				break;
		}
	}

	/**
	 * The superclass handles the press first. Only the edit button opens the shared InnerPopUp2,
	 * showing a DeliveryCostConfigurationPopup over the same supplier node with no cancel button.
	 * This panel is passed as the popup listener, but popUpClosed does nothing.
	 */
	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		super.buttonPressed(source, x, y);
		if (source == editButton) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(source, true, true, Words.ConfigureDeliveryCosts);
			popUp.setView(new DeliveryCostConfigurationPopup(editor.getModel().getNode()));
			popUp.hideCancelButton();
			popUp.showPopUp(x, y, -1, -1, this, source);
		}
	}

	/**
	 * The billing list is rebuilt before billingContact is bound, so the combo's choices hold the
	 * current contacts. A null costType is set to NONE with id 0 before the cost-type combo binds.
	 * Note that the listener is added to the costType child of the editor model's node, not of the
	 * node parameter.
	 */
	@Override
	public void setNode(final Node<?> node) {
		this.terms.getElement().setNode(node.getChildNamed(SupplierComplete_.paymentDays));
		this.discount.getElement().setNode(node.getChildNamed(SupplierComplete_.discount));
		this.currency.getElement().setNode(node.getChildNamed(SupplierComplete_.paymentCurrency));
		this.billingContact.getElement().refreshPossibleValues(createBillingList());
		this.billingContact.getElement().setNode(node.getChildNamed(SupplierComplete_.billingContact));
		if (!isSolarCompany) {
			this.deliversDutyFree.getElement().setNode(node.getChildNamed(SupplierComplete_.deliverDutyFree));
		}
		if (node.getChildNamed(SupplierComplete_.costType).getValue() == null) {
			node.getChildNamed(SupplierComplete_.costType).setValue(SupplierDeliveryCostTypeE.NONE, 0);
		}
		this.deliveryCostType.getElement().refreshPossibleValues(
			NodeToolkit.getAffixList(SupplierDeliveryCostTypeE.class));
		this.deliveryCostType.getElement().setNode(node.getChildNamed(SupplierComplete_.costType));
		editor.getModel().getNode().getChildNamed(SupplierComplete_.costType).addNodeListener(this);
	}

	/**
	 * Copies each contact child of the supplier node into a fresh ViewNode used as the combo's
	 * value list; no contacts gives an empty list. Registering on contacts lets childAdded and
	 * childRemoved keep that list current afterwards.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Node<?> createBillingList() {
		Node<?> n = new ViewNode("BillingContacts");
		Iterator<Node> it = editor.getModel().getNode().getChildNamed(SupplierComplete_.contacts).getChilds();
		while (it.hasNext()) {
			Node nn = it.next();
			n.addChild(nn, 0);
		}
		editor.getModel().getNode().getChildNamed(SupplierComplete_.contacts).addNodeListener(this);
		return n;
	}

	@Override
	public void switchState(final Button.ButtonState newState) {

	}

	/**
	 * The focus order differs from the visual layout. Currency is included only while enabled, and
	 * setEnabled never enables it in add-row mode.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, terms);
		if (currency.isEnabled()) {
			CheckedListAdder.addToList(focusList, currency);
		}
		CheckedListAdder.addToList(focusList, discount);
		CheckedListAdder.addToList(focusList, deliversDutyFree);
		CheckedListAdder.addToList(focusList, deliveryCostType);
		CheckedListAdder.addToList(focusList, editButton);
		CheckedListAdder.addToList(focusList, billingContact);
		return focusList;
	}

	/**
	 * Returns early on a second call. Listener removal is wrapped in a catch-all so that an
	 * exception there does not stop the widgets from being killed. The fields are nulled
	 * afterwards, so no other method of this panel may run after kill.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		try {
			editor.getModel().getNode().getChildNamed(SupplierComplete_.contacts).removeNodeListener(this);
			editor.getModel().getNode().getChildNamed(SupplierComplete_.costType).removeNodeListener(this);

		} catch (Exception e) {
		}
		terms.kill();
		termsPostfix.kill();
		discount.kill();
		discountUnit.kill();
		if (!isSolarCompany) {
			deliversDutyFree.kill();
		}
		deliveryCostType.kill();
		currency.kill();
		billingContact.kill();
		editButton.kill();
		terms = null;
		deliveryCostType = null;
		termsPostfix = null;
		discount = null;
		discountUnit = null;
		deliversDutyFree = null;
		currency = null;
		billingContact = null;
		editButton = null;
	}

	/**
	 * Currency is toggled only for existing rows, so in add-row mode it keeps whatever state it
	 * had. The edit button is enabled only when the panel is enabled and cost type is writable.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		terms.setEnabled(isEnabled);
		termsPostfix.setEnabled(isEnabled);
		discount.setEnabled(isEnabled);
		discountUnit.setEnabled(isEnabled);
		if (!isSolarCompany) {
			deliversDutyFree.setEnabled(isEnabled);
		}
		deliveryCostType.setEnabled(isEnabled);
		if (!editor.getModel().isAddRow()) {
			currency.setEnabled(isEnabled);
		}
		billingContact.setEnabled(isEnabled);
		editButton.setEnabled(isEnabled & isDeliveryEditable);
	}

	/**
	 * Lays out four rows: terms and currency, then discount with unit and duty-free checkbox, then
	 * cost type with edit button, then a full-width billing contact. Column width is half of the
	 * parent width minus three horizontal borders. For example, width 600 and border 10 give (600
	 * - 30) / 2 = 285. Terms then gets 285 minus the postfix width minus 5.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			int aMinWidth = parent.getWidth() - 3 * horizontalBorder;
			aMinWidth /= 2;

			terms.setLocation(horizontalBorder, verticalBorder);
			terms.setSize((int) (aMinWidth - (termsPostfix.getPreferredSize().getWidth() + 5)), (int) terms
					.getPreferredSize().getHeight());
			// The postfix label is bottom-aligned with the terms field, 5 px to its right;
			// currency starts one border further right.
			termsPostfix.setLocation(terms.getX() + terms.getWidth() + 5,
				(int) (terms.getY() + terms.getHeight() - termsPostfix.getPreferredSize().getHeight()));
			termsPostfix.setSize(termsPostfix.getPreferredSize());

			currency.setLocation(termsPostfix.getX() + termsPostfix.getWidth() + horizontalBorder, verticalBorder);
			currency.setSize(aMinWidth, (int) currency.getPreferredSize().getHeight());

			aMinWidth = parent.getWidth() - 3 * horizontalBorder;
			aMinWidth /= 2;

			discount.setLocation(horizontalBorder, currency.getY() + currency.getHeight() + inner_verticalBorder);
			discount.setSize((int) (aMinWidth - (discountUnit.getPreferredSize().getWidth() + 5)),
				(int) discount.getPreferredSize().getHeight());
			// Same bottom alignment as the days label, applied to the percent sign after the
			// discount field.
			discountUnit.setLocation(discount.getX() + discount.getWidth() + 5,
				(int) (discount.getY() + discount.getHeight() - discountUnit.getPreferredSize().getHeight()));
			discountUnit.setSize(discountUnit.getPreferredSize());
			if (!isSolarCompany) {
				deliversDutyFree.setLocation(discountUnit.getX() + discountUnit.getWidth() + inner_horizontalBorder,
					discount.getY());
				deliversDutyFree.setSize(deliversDutyFree.getPreferredSize());
			}

			deliveryCostType.setLocation(horizontalBorder, discount.getY() + discount.getHeight()
					+ inner_verticalBorder);
			deliveryCostType.setSize(aMinWidth, (int) deliveryCostType.getPreferredSize().getHeight());
			// The edit button sits right of the cost-type combo, with its bottom 3 px above the
			// combo's bottom edge.
			editButton.setLocation(deliveryCostType.getX() + deliveryCostType.getWidth() + inner_horizontalBorder,
				(int) (deliveryCostType.getY() + deliveryCostType.getHeight() - (editButton.getPreferredSize()
						.getHeight() + 3)));
			editButton.setSize(editButton.getPreferredSize());

			billingContact.setLocation(discount.getX(), deliveryCostType.getY() + deliveryCostType.getHeight()
					+ inner_verticalBorder);
			// Billing contact spans the parent width minus the two outer borders rather than one
			// column.
			billingContact.setSize(parent.getWidth() - 2 * horizontalBorder, (int) billingContact.getPreferredSize()
					.getHeight());
		}

		/**
		 * Height is the sum of the four row heights, using the terms, discount, cost-type and
		 * billing heights, plus the inner gaps and outer borders. Width 0 leaves the width to the
		 * parent.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int h = verticalBorder;
			h += terms.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += discount.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += deliveryCostType.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += billingContact.getPreferredSize().getHeight();
			h += verticalBorder;

			return new Dimension(0, h);
		}

	}

	/**
	 * Fired for children added to a node this panel listens to; the new contact is added to the
	 * billing combo's value list, mirroring createBillingList.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void childAdded(final Node<?> source, final Node<?> child) {
		billingContact.getElement().getPossibleValues().addChild(child, 0);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void childRemoved(final Node<?> source, final Node<?> child) {
		// Removes the contact from the billing value list so it can no longer be chosen.
		billingContact.getElement().getPossibleValues().removeChild(child, 0);
	}

	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {

	}

	/**
	 * This is called for value changes on either registered node, costType or contacts, and each
	 * time it rechecks the prices against the current cost type.
	 */
	public void valueChanged(final Node<?> node) {
		ensurePrice();
	}

	@Override
	public void requestFocusInWindowNow() {

	}

	@Override
	public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
	}

	/**
	 * Only writable fields are checked. The currency warning compares the payment currency stored
	 * in the SupplierComplete value with the current child value. It fires only when a previous
	 * currency existed and differs, and it is a MESSAGE, not an error.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		if (currency.getElement().isWritable()) {
			SupplierComplete s = (SupplierComplete) editor.getModel().getNode().getValue(SupplierComplete.class);
			CurrencyComplete c = (CurrencyComplete) editor.getModel().getNode()
					.getChildNamed(SupplierComplete_.paymentCurrency).getValue();
			if (s.getPaymentCurrency() != null && !s.getPaymentCurrency().equals(c)) {
				String msg = "";
				msg = "Currency changed! Please review all Article delivered by this Supplier.<br/><br/><b>To show this Articles:</b>";
				msg += "<ul><li>Open Article module and select current Supplier in Filter Chain</li>";
				msg += "<li>Open each Article and remove Supplier Condition</li>";
				msg += "<li>Add Supplier Condition for given Supplier</li></ul>";
				msg += "The Article's Supplier Price has the right Currency now.";
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE, msg));
			}
		}
		if (deliveryCostType.getElement().isWritable()) {
			SupplierDeliveryCostTypeE type = (SupplierDeliveryCostTypeE) editor.getModel().getNode()
					.getChildNamed(SupplierComplete_.costType).getValue();
			// For example, MINAMOUNT with a minimum order price set but a deliveryCost price of
			// null yields one FATAL entry, EnsureOrderCostsSet.
			switch (type) {
				case FIX:
					// A price counts as missing if the price object, its amount or its currency is
					// null.
					if (editor.getModel().getNode().getChildNamed(SupplierComplete_.deliveryCost).getValue() == null
							|| editor.getModel().getNode()
									.getChildNamed(SupplierComplete_.deliveryCost, PriceComplete_.price).getValue() == null
							|| editor.getModel().getNode()
									.getChildNamed(SupplierComplete_.deliveryCost, PriceComplete_.currency).getValue() == null) {
						validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Words.EnsureFixCostAreSet));
					}
					break;
				case MINAMOUNT:
					if (editor.getModel().getNode().getChildNamed(SupplierComplete_.minOrderValue).getValue() == null
							|| editor.getModel().getNode()
									.getChildNamed(SupplierComplete_.minOrderValue, PriceComplete_.price).getValue() == null
							|| editor.getModel().getNode()
									.getChildNamed(SupplierComplete_.minOrderValue, PriceComplete_.currency).getValue() == null) {
						validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Words.EnsureMinOrderValueIsSet));
					}
					if (editor.getModel().getNode().getChildNamed(SupplierComplete_.deliveryCost).getValue() == null
							|| editor.getModel().getNode()
									.getChildNamed(SupplierComplete_.deliveryCost, PriceComplete_.price).getValue() == null
							|| editor.getModel().getNode()
									.getChildNamed(SupplierComplete_.deliveryCost, PriceComplete_.currency).getValue() == null) {
						validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Words.EnsureOrderCostsSet));
					}
					break;
				case NONE:
					break;
				// Any other cost type is reset to NONE with id 0 and adds no validation entry.
				default:
					editor.getModel().getNode().getChildNamed(SupplierComplete_.costType)
							.setValue(SupplierDeliveryCostTypeE.NONE, 0);
					break;

			}
		}
		return validationObjects;
	}

	public boolean isSwingOnly() {
		return true;
	}

}
