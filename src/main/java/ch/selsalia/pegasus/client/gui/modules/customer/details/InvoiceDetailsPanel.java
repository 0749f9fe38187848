/*
 * Edits a customer's invoice settings: a default tax rate, three account numbers and tax and
 * payment terms texts, each guarded by a checkbox. The constructor builds the controls, registers
 * the panel as button listener on the four checkboxes and adds everything to the view. setNode
 * binds each control to a named child of the customer node. setEnabled enables each dependent
 * control only while its checkbox is checked, and buttonPressed re-runs it whenever one of those
 * checkboxes is toggled. The inner Layout stacks the controls vertically. After kill every control
 * field is null, so no other method may run on a killed panel.
 */
package ch.selsalia.pegasus.client.gui.modules.customer.details;

import ch.selsalia.pegasus.client.converter.TaxRateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> {

	private static final long serialVersionUID = 1L;

	/**
	 * Its checked state decides in setEnabled whether defaultAutoTax can be edited.
	 */
	private TitledItem<RDCheckBox> showDefaultAutoTax;

	private TitledItem<RDComboBox> defaultAutoTax;

	/**
	 * While unchecked, setEnabled disables the product, airport and handling cost account number
	 * fields.
	 */
	private TitledItem<RDCheckBox> accountingOnInvoice;

	private TitledItem<RDTextField> productAccountNumber;

	private TitledItem<RDTextField> airportAccountNumber;

	private TitledItem<RDTextField> handlingCostAccountNumber;

	/**
	 * Gates taxTerms the same way payTermsSwitch gates payTerms.
	 */
	private TitledItem<RDCheckBox> taxTermsSwitch;

	private TitledItem<RDCheckBox> payTermsSwitch;

	/**
	 * The terms areas have no title of their own; the layout puts each one to the right of its
	 * switch, which serves as its label.
	 */
	private RDTextArea taxTerms;

	private RDTextArea payTerms;

	private HorizontalSeparator horizontalSep;

	public InvoiceDetailsPanel(RowEditor<T> editor, RDProvider provider) {
		super(editor, provider);

		this.setOpaque(false);
		this.setTitleText(Words.InvoiceDetails);
		this.setCustomLayouter(new InvoiceDetailsPanel.Layout());

		showDefaultAutoTax = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ShowDefaultAutoTax, TitledItemOrientation.EAST);
		// Registering the panel as listener is what lets buttonPressed recompute the enabled
		// states when this box is toggled.
		showDefaultAutoTax.getElement().addButtonListener(this);

		// The combo box shows its values through the converter registered for TaxRateConverter;
		// its entries are only filled in setNode.
		defaultAutoTax = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry.getConverter(TaxRateConverter.class), true),
				Words.DefaultTaxrate, TitledItemOrientation.NORTH);

		accountingOnInvoice = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.AccountingOnInvoice, TitledItemOrientation.EAST);
		accountingOnInvoice.getElement().addButtonListener(this);

		productAccountNumber = new TitledItem<RDTextField>(new RDTextField(provider), Words.ProductAccountNumber, TitledItemOrientation.NORTH);

		airportAccountNumber = new TitledItem<RDTextField>(new RDTextField(provider), Words.AirportAccountNumber, TitledItemOrientation.NORTH);

		handlingCostAccountNumber = new TitledItem<RDTextField>(new RDTextField(provider), Words.HandlingcostAccountNumber,
				TitledItemOrientation.NORTH);

		horizontalSep = new HorizontalSeparator();
		// The line colour comes from the look-and-feel attribute leg_table_line_color, so it
		// matches the table lines.
		horizontalSep.setSeparatorColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("leg_table_line_color")));

		taxTermsSwitch = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.TaxTerms, TitledItemOrientation.EAST);
		taxTermsSwitch.getElement().addButtonListener(this);
		payTermsSwitch = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.PaymentTerms, TitledItemOrientation.EAST);
		payTermsSwitch.getElement().addButtonListener(this);
		taxTerms = new RDTextArea(provider);
		payTerms = new RDTextArea(provider);
		addToView(showDefaultAutoTax);
		addToView(defaultAutoTax);
		addToView(accountingOnInvoice);
		addToView(productAccountNumber);
		addToView(airportAccountNumber);
		addToView(handlingCostAccountNumber);
		addToView(horizontalSep);
		addToView(taxTermsSwitch);
		addToView(payTermsSwitch);
		addToView(taxTerms);
		addToView(payTerms);
	}

	/**
	 * Needs a non-null node, since getChildNamed is called on it directly. It only binds values
	 * and does not call setEnabled, so dependent fields keep their earlier enabled state until
	 * setEnabled or a checkbox press runs.
	 */
	@Override
	public void setNode(Node<?> node) {

		showDefaultAutoTax.getElement().setNode(node.getChildNamed(CustomerComplete_.invoiceShowDefaultAutoTax));
		// The possible tax rates are reloaded from the TaxRateComplete list before the combo box
		// is bound to its node.
		defaultAutoTax.getElement().refreshPossibleValues(NodeToolkit.getAffixList(TaxRateComplete.class));
		defaultAutoTax.getElement().setNode(node.getChildNamed(CustomerComplete_.invoiceDefaultAutoTax));
		productAccountNumber.getElement().setNode(node.getChildNamed(CustomerComplete_.invoiceFoodProductAccountNumber));
		airportAccountNumber.getElement().setNode(node.getChildNamed(CustomerComplete_.invoiceAirportFeeAccountNumber));
		handlingCostAccountNumber.getElement().setNode(node.getChildNamed(CustomerComplete_.invoiceHandlingCostAccountNumber));
		accountingOnInvoice.getElement().setNode(node.getChildNamed(CustomerComplete_.invoiceAccountingOnInvoice));

		taxTerms.setNode(node.getChildNamed(CustomerComplete_.invoiceTaxTermsText));
		payTerms.setNode(node.getChildNamed(CustomerComplete_.invoicePaymentTermsText));
		taxTermsSwitch.getElement().setNode(node.getChildNamed(CustomerComplete_.invoiceTaxTermsActivated));
		payTermsSwitch.getElement().setNode(node.getChildNamed(CustomerComplete_.invoicePaymentTermsActivated));

	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
	}

	/**
	 * Always returns a fresh empty list, so this panel never reports validation entries.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return new ArrayList<ScreenValidationObject>();
	}

	@Override
	public void switchState(ButtonState state) {

	}

	/**
	 * The isKilled guard makes a second call a no-op. Without it, the second pass would call kill
	 * on fields that are already null.
	 */
	@Override
	public void kill() {

		if (isKilled()) {
			return;
		}
		super.kill();

		showDefaultAutoTax.kill();
		defaultAutoTax.kill();
		accountingOnInvoice.kill();
		productAccountNumber.kill();
		airportAccountNumber.kill();
		handlingCostAccountNumber.kill();
		horizontalSep.kill();
		taxTerms.kill();
		payTerms.kill();
		taxTermsSwitch.kill();
		payTermsSwitch.kill();

		// In this block every field is set to null, so none of them stays referenced after kill.
		showDefaultAutoTax = null;
		defaultAutoTax = null;
		accountingOnInvoice = null;
		productAccountNumber = null;
		airportAccountNumber = null;
		handlingCostAccountNumber = null;
		horizontalSep = null;
		taxTerms = null;
		payTerms = null;
		taxTermsSwitch = null;
		payTermsSwitch = null;

	}

	/**
	 * Switches follow isEnabled alone, and each dependent control needs both isEnabled and its
	 * switch checked. For example, with isEnabled true and accountingOnInvoice unchecked, the
	 * checkbox stays editable but all three account number fields are disabled. With isEnabled
	 * false, every control is disabled whatever the boxes show.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		showDefaultAutoTax.setEnabled(isEnabled);
		defaultAutoTax.setEnabled(showDefaultAutoTax.getElement().isChecked() && isEnabled);
		accountingOnInvoice.setEnabled(isEnabled);
		productAccountNumber.setEnabled(accountingOnInvoice.getElement().isChecked() && isEnabled);
		airportAccountNumber.setEnabled(accountingOnInvoice.getElement().isChecked() && isEnabled);
		handlingCostAccountNumber.setEnabled(accountingOnInvoice.getElement().isChecked() && isEnabled);
		taxTermsSwitch.setEnabled(isEnabled);
		payTermsSwitch.setEnabled(isEnabled);
		taxTerms.setEnabled((taxTermsSwitch.getElement().isChecked()) && isEnabled);
		payTerms.setEnabled((payTermsSwitch.getElement().isChecked()) && isEnabled);
	}

	/**
	 * Dependent inputs come first in the list, then the terms switches, then accountingOnInvoice
	 * and showDefaultAutoTax.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, defaultAutoTax);
		CheckedListAdder.addToList(a, productAccountNumber);
		CheckedListAdder.addToList(a, airportAccountNumber);
		CheckedListAdder.addToList(a, handlingCostAccountNumber);
		CheckedListAdder.addToList(a, taxTerms);
		CheckedListAdder.addToList(a, payTerms);
		CheckedListAdder.addToList(a, taxTermsSwitch);
		CheckedListAdder.addToList(a, payTermsSwitch);
		CheckedListAdder.addToList(a, accountingOnInvoice);
		CheckedListAdder.addToList(a, showDefaultAutoTax);
		return a;
	}

	/**
	 * Places children by absolute coordinates, using the horizontalBorder and verticalBorder
	 * values inherited from DefaultLayout. Each row's y is the previous row's bottom plus
	 * verticalBorder.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {

			showDefaultAutoTax.setLocation(horizontalBorder, verticalBorder);
			showDefaultAutoTax.setSize(showDefaultAutoTax.getPreferredSize());

			defaultAutoTax.setLocation(horizontalBorder, showDefaultAutoTax.getY() + showDefaultAutoTax.getHeight() + verticalBorder);
			// The width is fixed at 210 and only the height follows the preferred size.
			defaultAutoTax.setSize(210, (int) defaultAutoTax.getPreferredSize().getHeight());

			accountingOnInvoice.setLocation(horizontalBorder, defaultAutoTax.getY() + defaultAutoTax.getHeight() + verticalBorder);
			accountingOnInvoice.setSize(accountingOnInvoice.getPreferredSize());

			productAccountNumber.setLocation(horizontalBorder, accountingOnInvoice.getY() + accountingOnInvoice.getHeight() + verticalBorder);
			productAccountNumber.setSize(productAccountNumber.getPreferredSize());

			airportAccountNumber.setLocation(horizontalBorder, productAccountNumber.getY() + productAccountNumber.getHeight() + verticalBorder);
			// The airport field takes productAccountNumber's preferred size, not its own.
			airportAccountNumber.setSize(productAccountNumber.getPreferredSize());

			handlingCostAccountNumber.setLocation(horizontalBorder, airportAccountNumber.getY() + airportAccountNumber.getHeight()
					+ verticalBorder);
			handlingCostAccountNumber.setSize(handlingCostAccountNumber.getPreferredSize());

			// The separator starts at x 0 and spans the full parent width at one pixel high,
			// unlike the bordered rows.
			horizontalSep.setLocation(0, handlingCostAccountNumber.getY() + handlingCostAccountNumber.getHeight() + verticalBorder);
			horizontalSep.setSize(parent.getWidth(), 1);

			taxTermsSwitch.setLocation(horizontalBorder, horizontalSep.getY() + horizontalSep.getHeight() + verticalBorder);
			taxTermsSwitch.setSize(taxTermsSwitch.getPreferredSize());
			taxTerms.setLocation(taxTermsSwitch.getX() + taxTermsSwitch.getWidth() + horizontalBorder, taxTermsSwitch.getY());
			// The width leaves one border left of the switch, one between switch and area and one
			// at the right. With a parent 300 wide, a switch 100 wide and a border of 5, the area
			// starts at x 110 and is 300 - (100 + 15) = 185 wide, ending at 295. The height is
			// fixed at 65.
			taxTerms.setSize((parent.getWidth() - (taxTermsSwitch.getWidth() + 3 * horizontalBorder)), 65);

			// The pay terms row starts below the tax terms area rather than below its switch, so
			// the 65-pixel area sets the row height.
			payTermsSwitch.setLocation(horizontalBorder, taxTerms.getY() + taxTerms.getHeight() + verticalBorder);
			payTermsSwitch.setSize(payTermsSwitch.getPreferredSize());
			payTerms.setLocation(payTermsSwitch.getX() + payTermsSwitch.getWidth() + horizontalBorder, payTermsSwitch.getY());
			payTerms.setSize((parent.getWidth() - (payTermsSwitch.getWidth() + 3 * horizontalBorder)), 65);

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Sums the children's current heights, not their preferred ones, so the result depends
			// on an earlier layoutContainer pass. Before the first layout all heights are 0 and
			// the result is ten verticalBorder values. The switches' heights are not added because
			// they sit beside the text areas. The width is always 300.
			int h = verticalBorder;
			h += showDefaultAutoTax.getHeight();
			h += verticalBorder;
			h += defaultAutoTax.getHeight();
			h += accountingOnInvoice.getHeight();
			h += verticalBorder;
			h += verticalBorder;
			h += productAccountNumber.getHeight();
			h += verticalBorder;
			h += airportAccountNumber.getHeight();
			h += verticalBorder;
			h += handlingCostAccountNumber.getHeight();
			h += verticalBorder;
			h += horizontalSep.getHeight();
			h += verticalBorder;
			h += taxTerms.getHeight();
			h += verticalBorder;
			h += payTerms.getHeight();
			h += verticalBorder;
			return new Dimension(300, h);
		}

	}

	/**
	 * Initial focus goes to the first checkbox at the top of the panel.
	 */
	@Override
	public void requestFocusInWindowNow() {
		showDefaultAutoTax.requestFocusInWindowNow();
	}

	/**
	 * Only the four gating checkboxes trigger a refresh. Passing the panel's own isEnabled
	 * reapplies the current overall state, so dependent fields follow the new checkbox value. For
	 * example, checking accountingOnInvoice on an enabled panel enables the three account number
	 * fields.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
		if (source.equals(taxTermsSwitch.getElement().getEditor()) || source.equals(payTermsSwitch.getElement().getEditor())
				|| source.equals(accountingOnInvoice.getElement().getEditor())
				|| source.equals(showDefaultAutoTax.getElement().getEditor())) {
			this.setEnabled(isEnabled());
		}
	}

}
