/*
 * Swing details panel that edits one handling-cost variant: a read-only number, name, report name,
 * validity period, price with currency, and modification state. setNode binds each field to a
 * child of the variant node and subscribes the panel to the state child. A change to that child
 * sets stateChangedNow and hands the editor its own enabled state back. setEnabled locks every
 * field except state unless the variant is a draft. validateParagraph reports empty names, the
 * inner Layout places the fields in four rows, and kill detaches the listener and releases the
 * fields.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.VariantBasedStateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SolarSpecificationDetailsPanel extends
		VariantBasedStateDependantDetailsPanel<HandlingCostVariantComplete, HandlingCostComplete> implements NodeListener {

	private static final long serialVersionUID = 1L;

	private TitledItem<TextLabel> number;
	private TitledItem<RDTextField> name;
	private TitledItem<RDTextField> reportName;

	private TitledPeriodEditor period;
	private TitledItem<RDComboBox> state;

	private TitledItem<RDInputComboBox> price;
	/**
	 * True once the state child has changed while the current variant is shown. setEnabled then
	 * keeps the state box editable without checking the REDRAFT_INVOICED right.
	 */
	private boolean stateChangedNow;

	/**
	 * Instantiates a new solar specification details panel.
	 * 
	 * @param editor
	 *            the editor
	 * @param provider
	 *            the provider
	 */
	public SolarSpecificationDetailsPanel(final RowEditor<HandlingCostComplete> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.VariantSpecification);

		// The number is display-only; it has no RDProvider, unlike the editable fields.
		this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
		this.number.getElement().setReadOnlyTextField(true);
		this.period = new TitledPeriodEditor(null, null, true, provider, HandlingCostComplete_.period.getFieldName());
		this.period.enableInfinity(false, true);
		this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
		this.reportName = new TitledItem<RDTextField>(new RDTextField(provider), Words.ReportName,
				TitledItem.TitledItemOrientation.NORTH);
		this.state = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(ModificationStateEConverter.class)), Words.State,
				TitledItem.TitledItemOrientation.NORTH);
		this.price = new TitledItem<RDInputComboBox>(new RDInputComboBox(provider,
				InputComboBox.InputComboBoxType.PRICE_DOUBLE), Words.Price, TitledItem.TitledItemOrientation.NORTH);

		// The price box takes the name of the quantity field, which is the parent of the price and
		// currency nodes bound in setNode.
		this.price.getElement().setOverrideName(HandlingCostVariantComplete_.quantity);

		setCustomLayouter(new Layout());

		// Adding order does not decide placement; the Layout class sets every position explicitly.
		addToView(this.name);
		addToView(this.reportName);
		addToView(this.state);
		addToView(this.number);
		addToView(this.period);
		addToView(this.price);

	}

	/**
	 * Name is mandatory whenever its field is writable: a null value, a field that fails its own
	 * validation, or text that trims to empty (for example "   ") marks it invalid with one FATAL
	 * message. Report name is only checked when it is writable, valid and non-null, so a null
	 * report name passes. Read-only fields are never flagged.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		if (this.name.getElement().isWritable() && this.name.getElement().isFieldValid()
				&& (this.name.getElement().getNode().getValue() != null)) {
			// The cast assumes the name node holds a String; trim() is what turns whitespace-only
			// input into the empty case.
			String t = (String) this.name.getElement().getNode().getValue();
			t = t.trim();
			if (t.equals("")) {
				this.name.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet));
			}
		} else if (this.name.getElement().isWritable()) {
			this.name.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet));
		}
		if (this.reportName.getElement().isWritable() && this.reportName.getElement().isFieldValid()
				&& (this.reportName.getElement().getNode().getValue() != null)) {
			String t = (String) this.reportName.getElement().getNode().getValue();
			t = t.trim();
			if (t.equals("")) {
				this.reportName.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureReportNameIsSet));
			}
		}

		return validationObjects;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// Usable width is the parent width minus both outer and inner horizontal borders, then
			// the 75-pixel number column, split evenly between name and report name. Example:
			// width 800, horizontalBorder 10, inner_horizontalBorder 5 gives 800 - 30 = 770, then
			// (770 - 75) / 2 = 347 each.
			int w = parent.getWidth() - (SolarSpecificationDetailsPanel.this.horizontalBorder * 2 + SolarSpecificationDetailsPanel.this.inner_horizontalBorder
					* 2);
			w = (w - 75) / 2;

			SolarSpecificationDetailsPanel.this.number.setLocation(SolarSpecificationDetailsPanel.this.horizontalBorder,
					SolarSpecificationDetailsPanel.this.verticalBorder);
			// The number cell borrows the name field's preferred height so the first row lines up.
			SolarSpecificationDetailsPanel.this.number.setSize(75, (int) SolarSpecificationDetailsPanel.this.name
					.getPreferredSize().getHeight());

			// Name, then report name, follow the number on the same row, each separated by
			// inner_verticalBorder.
			SolarSpecificationDetailsPanel.this.name.setLocation(SolarSpecificationDetailsPanel.this.number.getX()
					+ SolarSpecificationDetailsPanel.this.number.getWidth()
					+ SolarSpecificationDetailsPanel.this.inner_verticalBorder,
					SolarSpecificationDetailsPanel.this.verticalBorder);
			SolarSpecificationDetailsPanel.this.name.setSize(w, (int) SolarSpecificationDetailsPanel.this.name
					.getPreferredSize().getHeight());

			SolarSpecificationDetailsPanel.this.reportName.setLocation(SolarSpecificationDetailsPanel.this.name.getX()
					+ SolarSpecificationDetailsPanel.this.name.getWidth()
					+ SolarSpecificationDetailsPanel.this.inner_verticalBorder,
					SolarSpecificationDetailsPanel.this.verticalBorder);
			SolarSpecificationDetailsPanel.this.reportName.setSize(w,
					(int) SolarSpecificationDetailsPanel.this.reportName.getPreferredSize().getHeight());

			// Period, price and state stack below the first row at the left border, each one
			// verticalBorder below the previous. Each row therefore depends on the one above
			// having been placed first.
			SolarSpecificationDetailsPanel.this.period.setLocation(SolarSpecificationDetailsPanel.this.horizontalBorder,
					SolarSpecificationDetailsPanel.this.reportName.getY()
							+ SolarSpecificationDetailsPanel.this.reportName.getHeight()
							+ SolarSpecificationDetailsPanel.this.verticalBorder);
			SolarSpecificationDetailsPanel.this.period
					.setSize(SolarSpecificationDetailsPanel.this.period.getPreferredSize());

			SolarSpecificationDetailsPanel.this.price.setLocation(SolarSpecificationDetailsPanel.this.horizontalBorder,
					SolarSpecificationDetailsPanel.this.period.getY()
							+ SolarSpecificationDetailsPanel.this.period.getHeight()
							+ SolarSpecificationDetailsPanel.this.verticalBorder);

			SolarSpecificationDetailsPanel.this.price.setSize(SolarSpecificationDetailsPanel.this.price
					.getPreferredSize());

			SolarSpecificationDetailsPanel.this.state.setLocation(SolarSpecificationDetailsPanel.this.horizontalBorder,
					SolarSpecificationDetailsPanel.this.price.getY()
							+ SolarSpecificationDetailsPanel.this.price.getHeight()
							+ SolarSpecificationDetailsPanel.this.verticalBorder);
			// State gets a fixed 150-pixel width regardless of the panel width.
			SolarSpecificationDetailsPanel.this.state.setSize(150, (int) SolarSpecificationDetailsPanel.this.state
					.getPreferredSize().getHeight());
		}

		/**
		 * Only the height matters here: the width is reported as 0. Each of the four stacked rows
		 * (name and report name sharing one row, period, price, state) adds its preferred height
		 * plus one verticalBorder, on top of the top border.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Example: verticalBorder 5 and preferred heights of 40 for the name row, 30 for
			// period, 40 for price and 40 for state give 5 + 40 + 5 + 30 + 5 + 40 + 5 + 40 + 5 =
			// 215.
			int h = SolarSpecificationDetailsPanel.this.verticalBorder;

			h = (int) (h + Math.max(SolarSpecificationDetailsPanel.this.name.getPreferredSize().getHeight(),
					SolarSpecificationDetailsPanel.this.reportName.getPreferredSize().getHeight()));
			h += SolarSpecificationDetailsPanel.this.verticalBorder;
			h = (int) (h + SolarSpecificationDetailsPanel.this.period.getPreferredSize().getHeight());
			h += SolarSpecificationDetailsPanel.this.verticalBorder;
			h = (int) (h + SolarSpecificationDetailsPanel.this.price.getPreferredSize().getHeight());
			h += SolarSpecificationDetailsPanel.this.verticalBorder;

			h = (int) (h + SolarSpecificationDetailsPanel.this.state.getPreferredSize().getHeight());
			h += SolarSpecificationDetailsPanel.this.verticalBorder;
			return new Dimension(0, h);
		}

	}

	/**
	 * Tells the base class which child of the variant node carries the modification state.
	 */
	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return HandlingCostVariantComplete_.state;
	}

	/**
	 * Focus moves in this order: name, report name, period, state, then price. The on-screen order
	 * places price above state.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.reportName);
		CheckedListAdder.addToList(focusList, this.period);
		CheckedListAdder.addToList(focusList, this.state);
		CheckedListAdder.addToList(focusList, this.price);

		return focusList;
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	/**
	 * Initial focus goes to the name field.
	 */
	@Override
	public void requestFocusInWindowNow() {
		this.name.requestFocusInWindowNow();
	}

	/**
	 * Button state changes have no effect on this panel.
	 */
	@Override
	public void switchState(final Button.ButtonState newState) {
	}

	/**
	 * The isKilled guard lets kill be called more than once. The listener is removed from the
	 * state child before the fields are nulled, and after this the panel's fields are null.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		// Both checks are needed because kill may run before any setNode, or on a variant without
		// a state child.
		if ((this.variantNode != null) && (this.variantNode.getChildNamed(HandlingCostVariantComplete_.state) != null)) {
			this.variantNode.getChildNamed(HandlingCostVariantComplete_.state).removeNodeListener(this);
		}
		this.number.kill();
		this.number = null;
		this.period.kill();
		this.period = null;
		this.name.kill();
		this.name = null;
		this.reportName.kill();
		this.reportName = null;
		this.state.kill();
		this.state = null;
		this.price.kill();
		this.price = null;

	}

	/**
	 * Only a draft variant allows its fields to be edited. The state box is governed separately:
	 * it is enabled when the panel is enabled and either the variant is a draft, the state changed
	 * during this display, or the provider grants REDRAFT_INVOICED. Example: a non-draft variant
	 * whose state was not just changed, with the right missing, keeps every field and the state
	 * box disabled.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {

		boolean isDraft = isStateDraft();
		// Starts as true so a draft variant never needs the redraft right.
		boolean canReDraftIfInvoiced = true;
		if (!isDraft) {
			if (this.stateChangedNow) {
				canReDraftIfInvoiced = true;
			} else {
				canReDraftIfInvoiced = this.provider.isWritable(HandlingCostAccess.REDRAFT_INVOICED);
			}
		}
		boolean b = isEnabled && isDraft;

		// The base panel is enabled first; the field settings below then override it field by
		// field.
		super.setEnabled(isEnabled);

		this.name.setEnabled(b);
		this.reportName.setEnabled(b);
		this.state.setEnabled(isEnabled && canReDraftIfInvoiced);
		this.number.setEnabled(b);
		this.period.setEnabled(b);
		this.price.setEnabled(b);
	}

	/**
	 * Only value changes on the state child matter; the structural callbacks are left empty.
	 */
	@Override
	public void childAdded(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childRemoved(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
	}

	@Override
	public void valueChanged(final Node<?> node) {
		// This flag is reset by setNode, so it lasts only while the current variant is shown.
		this.stateChangedNow = true;
		// Hands the editor its current enabled state, so enablement is applied again now that
		// stateChangedNow is set.
		this.editor.setEnabled(this.editor.isEnabled());
	}

	/**
	 * Order matters: the flag is reset first and the listener is moved from the old variant's
	 * state child to the new one. The state box is filled with every ModificationStateE value
	 * before it is bound, so the node's current value is among its choices.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		this.stateChangedNow = false;
		super.setNode(node);
		if (this.variantNode != null) {
			// Detaches from the previous variant before variantNode is replaced; otherwise its
			// state changes would keep reaching this panel.
			this.variantNode.getChildNamed(HandlingCostVariantComplete_.state).removeNodeListener(this);
		}
		this.variantNode = (Node<HandlingCostVariantComplete>) node;
		this.name.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.name));

		this.reportName.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.reportName));
		// The number is looked up on the variant node using the HandlingCostComplete_ field, not a
		// variant field.
		this.number.getElement().setNode(node.getChildNamed(HandlingCostComplete_.number));
		// Start and end dates come from two separate children under the validity period.
		this.period.setStartDateNode(node.getChildNamed(HandlingCostVariantComplete_.validityPeriod,
				PeriodComplete_.startDate));
		this.period.setEndDateNode(node
				.getChildNamed(HandlingCostVariantComplete_.validityPeriod, PeriodComplete_.endDate));
		this.state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
		this.state.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.state));
		// Price and currency are both taken from under the quantity child and bound to the one
		// input box.
		this.price.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.quantity,
				AbsolutePriceCalculationComplete_.price),
				node.getChildNamed(HandlingCostVariantComplete_.quantity, AbsolutePriceCalculationComplete_.currency));

		// Subscribing last means valueChanged only fires for changes made after the variant is
		// fully bound.
		node.getChildNamed(HandlingCostVariantComplete_.state).addNodeListener(this);

	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}
}
