/*
 * Shows a popup form that edits one invoice node: its date, its period start and end, a
 * description and a payment remark. For non-solar companies it adds a hint, a VAT-exclusion check
 * box and, if the view settings allow it, a location selector. Each control is built on a child
 * node of the invoice, so the popup returns no values of its own. The company's solar flag and the
 * view's showLocation setting are checked in the constructor, kill, validation and layout. Those
 * checks must agree, because hint, excludeVAT and location stay null when they are not built. The
 * inner Layout puts a row of dates at the top and stacks the other controls at full width below
 * it.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator.details.utils;

import ch.selsalia.pegasus.client.converter.InvoiceHintConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InvoiceConfigPopup extends PopUpInsert {

	/** Class version id. */
	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run before the constructor body, so settings and viewSettings are already
	 * set when isSolarCompany is computed from them.
	 */
	private SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

	/**
	 * True only when the company's solar type is Boolean.TRUE; a null value counts as false. When
	 * it is false, the hint, excludeVAT and optional location controls are built.
	 */
	private final boolean isSolarCompany;

	private SystemViewSettingsComplete viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class)
			.getValue();

	private TitledItem<DateChooser> invoiceDate;

	private VerticalSeparator sep1;

	private TitledItem<DateChooser> invoiceStartDate;

	private ArrowConnectorIcon connector;

	private TitledItem<DateChooser> invoiceEndDate;

	private TitledItem<ComboBox> hint;

	private TitledItem<TextField> invoiceDescription;

	private TitledItem<ScrollableTextArea> paymentRemark;

	private TitledItem<MultiLocationComboBox> location;

	private TitledItem<CheckBox> excludeVAT;

	/**
	 * @wbp.parser.constructor
	 */
	public InvoiceConfigPopup(final Node<InvoiceComplete> currentInvoice) {

		this.isSolarCompany = Boolean.TRUE.equals(this.settings.getCompany().getSolarCompanyType());

		this.invoiceDate = new TitledItem<>(
				new DateChooser(currentInvoice.getChildNamed(InvoiceLight_.invoiceDate)), Words.Date,
				TitledItem.TitledItemOrientation.NORTH);
		this.sep1 = new VerticalSeparator();

		// The period dates are reached by a two-field path, period then startDate (or endDate),
		// instead of a direct child of the invoice.
		this.invoiceStartDate = new TitledItem<>(
				new DateChooser(currentInvoice.getChildNamed(new DtoField[] { InvoiceLight_.period,
						PeriodComplete_.startDate })),
				Words.PeriodStart, TitledItem.TitledItemOrientation.NORTH);
		this.invoiceEndDate = new TitledItem<>(
				new DateChooser(currentInvoice.getChildNamed(new DtoField[] { InvoiceLight_.period,
						PeriodComplete_.endDate })),
				Words.PeriodEnd, TitledItem.TitledItemOrientation.NORTH);

		if (!this.isSolarCompany) {
			this.hint = new TitledItem<>(new ComboBox(currentInvoice.getChildNamed(InvoiceComplete_.hint),
					NodeToolkit.getAffixList(InvoiceHintComplete.class),
					ConverterRegistry.getConverter(InvoiceHintConverter.class), true), Words.Hint,
					TitledItem.TitledItemOrientation.NORTH);
			this.excludeVAT = new TitledItem<>(new CheckBox(currentInvoice.getChildNamed(InvoiceComplete_.excludeVAT)),
					Words.ExcludeVat, TitledItem.TitledItemOrientation.EAST);

			// Location is built only when showLocation is Boolean.TRUE. Every later use repeats
			// this check, because the field is null otherwise.
			if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
				this.location = new TitledItem<>(
						new MultiLocationComboBox(currentInvoice.getChildNamed(InvoiceLight_.eligibleLocations)),
						Words.Location, TitledItem.TitledItemOrientation.NORTH);
			}

		}

		this.invoiceDescription = new TitledItem<>(
				new TextField(currentInvoice.getChildNamed(InvoiceLight_.description)), Words.Description,
				TitledItem.TitledItemOrientation.NORTH);

		this.paymentRemark = new TitledItem<ScrollableTextArea>(
				new ScrollableTextArea(currentInvoice.getChildNamed(InvoiceLight_.paymentRemark)), Words.PaymentRemark,
				TitledItem.TitledItemOrientation.NORTH);
		// Its height is set by layoutContainer, which gives it all the space left down to the
		// bottom border.
		this.paymentRemark.setIgnorePrefHeight(true);

		this.connector = new ArrowConnectorIcon(3);

		// Layout sets every child's bounds itself, so the order of the add calls below does not
		// decide where anything is placed.
		this.setLayout(new Layout());
		this.add(this.invoiceDate);
		this.add(this.sep1);
		this.add(this.invoiceDescription);
		this.add(this.invoiceStartDate);
		this.add(this.connector);
		this.add(this.invoiceEndDate);

		this.add(this.paymentRemark);

		if (!this.isSolarCompany) {
			this.add(this.hint);

			if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
				this.add(this.location);
			}
			this.add(this.excludeVAT);
		}
	}

	@Override
	public void kill() {
		// The isKilled guard turns repeated calls into no-ops. Otherwise super.kill runs first,
		// then each child is killed and every reference is dropped.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.invoiceDate.kill();
		this.sep1.kill();
		this.invoiceEndDate.kill();
		this.invoiceDescription.kill();
		this.connector.kill();
		this.invoiceStartDate.kill();

		this.paymentRemark.kill();

		// Only the controls the constructor built are killed here. The null assignments below also
		// cover the ones that were never created.
		if (!this.isSolarCompany) {
			if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
				this.location.kill();
			}
			this.excludeVAT.kill();
			this.hint.kill();
		}

		this.hint = null;
		this.invoiceDate = null;
		this.sep1 = null;
		this.invoiceStartDate = null;
		this.connector = null;
		this.invoiceEndDate = null;
		this.invoiceDescription = null;
		this.paymentRemark = null;

		this.location = null;
		this.excludeVAT = null;
	}

	@Override
	public boolean tryToGrabFocus() {
		return true;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Fields not created for this company or view setting are passed to CheckedListAdder as
		// null.
		List<Component> focusComponents = new ArrayList<>();
		CheckedListAdder.addToList(focusComponents, this.invoiceDate);
		CheckedListAdder.addToList(focusComponents, this.invoiceStartDate);
		CheckedListAdder.addToList(focusComponents, this.invoiceEndDate);
		CheckedListAdder.addToList(focusComponents, this.location);

		CheckedListAdder.addToList(focusComponents, this.hint);
		CheckedListAdder.addToList(focusComponents, this.invoiceDescription);
		CheckedListAdder.addToList(focusComponents, this.paymentRemark);
		CheckedListAdder.addToList(focusComponents, this.excludeVAT);
		return focusComponents;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		return new Object[1];
	}

	@Override
	public boolean validateContent() {

		// When the location selector is shown, its node must have exactly one child. With zero or
		// two children, the selector is marked invalid and validation fails.
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && !this.isSolarCompany) {
			if (this.location.getElement().getNode().getChildCount() != 1) {
				this.location.getElement().setInvalid();
				return false;
			}
		}
		return true;
	}

	/**
	 * Places the top row of dates first. It then stacks the optional rows, the description and the
	 * payment remark at full width, minus a 10-pixel border on each side.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Preferred width is 0. Height is each row plus a 10-pixel gap, with 150 reserved for
			// the payment remark. For a non-solar company without location: 10 + date + 10 + hint
			// + 10 + description + 10 + excludeVAT + 10 + 150 + 10.
			int border = 10;
			int h = border;
			h += InvoiceConfigPopup.this.invoiceDate.getPreferredSize().getHeight();
			h += border;
			if (!InvoiceConfigPopup.this.isSolarCompany) {
				if (Boolean.TRUE.equals(InvoiceConfigPopup.this.viewSettings.getShowLocation())) {
					h += InvoiceConfigPopup.this.location.getPreferredSize().getHeight();
					h += border;
				}
				h += InvoiceConfigPopup.this.hint.getPreferredSize().getHeight();
				h += border;
			}
			h += InvoiceConfigPopup.this.invoiceDescription.getPreferredSize().getHeight();
			h += border;
			if (!InvoiceConfigPopup.this.isSolarCompany) {
				h += InvoiceConfigPopup.this.excludeVAT.getPreferredSize().getHeight();
				h += border;
			}
			h += 150;
			h += border;

			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			int border = 10;
			InvoiceConfigPopup.this.invoiceDate.setLocation(border, border);
			InvoiceConfigPopup.this.invoiceDate.setSize(InvoiceConfigPopup.this.invoiceDate.getPreferredSize());

			// Each top-row item starts 10 pixels right of the previous item's right edge. For
			// example, a 120-wide date at x=10 puts the separator at x=140. The separator takes
			// the date's height.
			InvoiceConfigPopup.this.sep1.setLocation(InvoiceConfigPopup.this.invoiceDate.getX()
					+ InvoiceConfigPopup.this.invoiceDate.getWidth() + border, border);
			InvoiceConfigPopup.this.sep1.setSize((int) InvoiceConfigPopup.this.sep1.getPreferredSize().getWidth(),
					InvoiceConfigPopup.this.invoiceDate.getHeight());

			InvoiceConfigPopup.this.invoiceStartDate.setLocation(InvoiceConfigPopup.this.sep1.getX()
					+ InvoiceConfigPopup.this.sep1.getWidth() + border, border);
			InvoiceConfigPopup.this.invoiceStartDate
					.setSize(InvoiceConfigPopup.this.invoiceStartDate.getPreferredSize());

			// The connector sits 3 pixels after the start date and lines up with its bottom edge.
			// With a 40-high start date and a 16-high icon, y = 10 + 40 - 16 = 34.
			InvoiceConfigPopup.this.connector.setLocation(
					InvoiceConfigPopup.this.invoiceStartDate.getX() + InvoiceConfigPopup.this.invoiceStartDate.getWidth()
							+ 3,
					(int) (border + InvoiceConfigPopup.this.invoiceStartDate.getHeight()
							- InvoiceConfigPopup.this.connector.getPreferredSize().getHeight()));
			InvoiceConfigPopup.this.connector.setSize(InvoiceConfigPopup.this.connector.getPreferredSize());

			InvoiceConfigPopup.this.invoiceEndDate.setLocation(
					InvoiceConfigPopup.this.connector.getX() + InvoiceConfigPopup.this.connector.getWidth() + 3, border);
			InvoiceConfigPopup.this.invoiceEndDate.setSize(InvoiceConfigPopup.this.invoiceEndDate.getPreferredSize());

			// cy tracks the bottom of the last row placed, starting at the end date's bottom edge.
			// Each row below starts 10 pixels under it.
			int cy = InvoiceConfigPopup.this.invoiceEndDate.getY() + InvoiceConfigPopup.this.invoiceEndDate.getHeight();
			if (!InvoiceConfigPopup.this.isSolarCompany) {
				if (Boolean.TRUE.equals(InvoiceConfigPopup.this.viewSettings.getShowLocation())) {
					InvoiceConfigPopup.this.location.setLocation(border, cy + border);
					InvoiceConfigPopup.this.location.setSize(parent.getWidth() - (2 * border),
							(int) InvoiceConfigPopup.this.location.getPreferredSize().getHeight());
					cy = InvoiceConfigPopup.this.location.getY() + InvoiceConfigPopup.this.location.getHeight();
				}

				// For non-solar companies the rows go location (if shown), then excludeVAT, then
				// hint, each 10 pixels below the one before.
				InvoiceConfigPopup.this.excludeVAT.setLocation(border, cy + border);
				InvoiceConfigPopup.this.excludeVAT.setSize(InvoiceConfigPopup.this.excludeVAT.getPreferredSize());

				InvoiceConfigPopup.this.hint.setLocation(border, InvoiceConfigPopup.this.excludeVAT.getY()
						+ InvoiceConfigPopup.this.excludeVAT.getHeight() + border);
				InvoiceConfigPopup.this.hint.setSize(parent.getWidth() - (2 * border),
						(int) InvoiceConfigPopup.this.hint.getPreferredSize().getHeight());

				cy = InvoiceConfigPopup.this.hint.getY() + InvoiceConfigPopup.this.hint.getHeight();
			}

			InvoiceConfigPopup.this.invoiceDescription.setLocation(border, cy + border);
			InvoiceConfigPopup.this.invoiceDescription.setSize(parent.getWidth() - (2 * border),
					(int) InvoiceConfigPopup.this.invoiceDescription.getPreferredSize().getHeight());

			InvoiceConfigPopup.this.paymentRemark.setLocation(border, InvoiceConfigPopup.this.invoiceDescription.getY()
					+ InvoiceConfigPopup.this.invoiceDescription.getHeight() + border);
			// The payment remark takes all the height that is left: the parent's height minus its
			// y and minus the bottom border.
			InvoiceConfigPopup.this.paymentRemark.setSize(parent.getWidth() - (2 * border),
					parent.getHeight() - (InvoiceConfigPopup.this.paymentRemark.getY() + border));

		}

	}

}
