/*
 * Shows and edits a trade goods record's header: customer, delivery name, number, date,
 * modification state, optional locations, delivery airport and an invoiced notice. The constructor
 * builds titled widgets and hands them to the inner Layout, and setNode binds each widget to a
 * child node of the record. validateParagraph reports missing required values, and setEnabled
 * works out which widgets may be edited from the record's state, its invoiced flag and access
 * rights. setNode clears the stateChangedNow flag, valueChanged sets it, and setEnabled reads it.
 * The locations widget exists only when viewSettings.getShowLocation() is TRUE, so each
 * dereference of it repeats that check.
 */
package ch.selsalia.pegasus.client.gui.modules.tradegoods.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TradeGoodsAccess;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete_;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail panel for a TradeGoodsLight row, also acting as a NodeListener whose only active callback
 * is valueChanged; kill detaches it from the record's state child node.
 */
public class SpecificationDetailsPanel extends StateDependantDetailsPanel<TradeGoodsLight> implements NodeListener {

	private static final long serialVersionUID = 1L;

	private TitledItem<RDSearchTextField2> customer;

	private TitledItem<RDTextField> name;

	private TitledItem<TextLabel> number;

	private TitledItem<RDDateChooser> date;

	private TitledItem<RDComboBox> state;

	/**
	 * Created only when the show-location setting is TRUE; otherwise it stays null.
	 */
	private TitledItem<RDMultiLocationComboBox> locations;

	private TitledItem<RDSearchTextField2> deliveryAirport;

	/**
	 * Set by valueChanged and cleared by setNode; while true, setEnabled leaves the state combo
	 * editable on an accepted record even without the REDRAFT_ACCEPTED right.
	 */
	private boolean stateChangedNow;

	/**
	 * Text is set in setNode: the already-invoiced notice for invoiced records, an empty string
	 * otherwise.
	 */
	private TextLabel isInvoicedMessage;

	public SpecificationDetailsPanel(RowEditor<TradeGoodsLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);
		this.customer = new TitledItem<>(
				new RDSearchTextField2<>(provider, RDSearchTextField2.SearchTypes.CUSTOMER),
				Words.Customer, TitledItem.TitledItemOrientation.NORTH);

		this.name = new TitledItem<>(new RDTextField(provider), Words.DeliveryName,
				TitledItem.TitledItemOrientation.NORTH);

		this.number = new TitledItem<>(new TextLabel(), Words.NoNumber, TitledItem.TitledItemOrientation.NORTH);
		// The number is display-only, so its text field is made read-only and it is left out of
		// the focus list.
		this.number.getElement().setReadOnlyTextField(true);

		this.date = new TitledItem<>(new RDDateChooser(provider), Words.DeliveryDate,
				TitledItem.TitledItemOrientation.NORTH);

		this.state = new TitledItem<>(new RDComboBox(provider, ConverterRegistry
				.getConverter(ModificationStateEConverter.class)), Words.State,
				TitledItem.TitledItemOrientation.NORTH);

		// Boolean.TRUE.equals makes a null setting count as false, so locations are shown only on
		// an explicit TRUE.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations = new TitledItem<>(new RDMultiLocationComboBox(provider, true),
					Words.Locations, TitledItem.TitledItemOrientation.NORTH);
		}

		this.deliveryAirport = new TitledItem<>(new RDSearchTextField2<>(provider, RDSearchTextField2.SearchTypes.AIRPORT, true), Words.DeliveryAirport,
				TitledItem.TitledItemOrientation.NORTH);

		this.isInvoicedMessage = new TextLabel();

		// The custom layouter places each widget itself by reading the fields above, so every
		// widget must exist before a layout pass runs.
		setCustomLayouter(new SpecificationDetailsPanel.Layout());
		addToView(this.customer);
		addToView(this.name);
		addToView(this.number);
		addToView(this.date);
		addToView(this.state);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			addToView(this.locations);
		}
		addToView(this.deliveryAirport);
		addToView(this.isInvoicedMessage);
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return TradeGoodsLight_.state;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// Each check runs only when its widget is writable, so disabled fields never block saving.
		// A failing field is marked invalid and gets a FATAL entry, and an empty list means the
		// paragraph is valid. Example: a writable name whose value is "" is marked invalid and
		// adds NameMustBeSet.
		List<ScreenValidationObject> validationObjects = new ArrayList<>();

		if (this.customer.getElement().isWritable() && !this.customer.getElement().isItemSelected()) {
			this.customer.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.CustomerMustBeSet));
		}

		// Both null and the empty string count as missing; the value is cast to String.
		if (this.name.getElement().isWritable()
				&& (this.name.getElement().getNode().getValue() == null || ((String) this.name.getElement().getNode().getValue()).isEmpty())) {
			this.name.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.NameMustBeSet));
		}

		if (this.date.getElement().isWritable() && this.date.getElement().getNode().getValue() == null) {
			this.date.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.DateMustBeSet));
		}

		// Exactly one location must be chosen: zero children fail, and so do two.
		if ((Boolean.TRUE.equals(viewSettings.getShowLocation())) && this.locations.getElement().isWritable() && this.locations.getElement().getNode().getChildCount() != 1) {
			this.locations.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureExcaltyOneLocationIsSet));
		}

		// Reads the state from the editor's model node. If it is DRAFT and the record is already
		// invoiced, a FATAL entry is added, but the combo is not marked invalid.
		if (this.state.getElement().isWritable() && this.editor.getModel().getNode().getChildNamed(TradeGoodsLight_.state)
				.getValue() == ModificationStateE.DRAFT) {
			// modification and is now draft
			if ((Boolean) this.editor.getModel().getNode().getChildNamed(TradeGoodsLight_.isInvoiced).getValue()) {
				// already invoiced...
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.InvoicedTradeGoodsCanTBeSetToPlanned));
			}

		}

		return validationObjects;
	}

	@Override
	public void setEnabled(boolean isEnabled) {

		// Every state except ACCEPTED, including a null value, counts as draft; with no node bound
		// yet the record is treated as draft.
		boolean isDraft = true;
		if (this.node != null) {
			isDraft = this.node.getChildNamed(TradeGoodsLight_.state).getValue() != ModificationStateE.ACCEPTED;
		}

		boolean canReDraftIfInvoiced = true;
		boolean canReDraftIfAccepted = true;

		// For an accepted record, re-drafting needs the REDRAFT_ACCEPTED right, unless the state
		// was changed since the node was bound, in which case the user may still change it back.
		if (!isDraft) {
			// now check right!
			if (this.stateChangedNow) {
				// give him again the right to add/del
				canReDraftIfAccepted = true;
			} else {
				canReDraftIfAccepted = this.provider.isWritable(TradeGoodsAccess.REDRAFT_ACCEPTED);
			}
		}

		// The invoiced flag comes from the editor's model node and is unboxed to a primitive
		// boolean.
		boolean isInvoiced = (boolean) this.editor.getModel().getNode().getChildNamed(TradeGoodsLight_.isInvoiced).getValue();
		if (isInvoiced) {
			canReDraftIfInvoiced = this.provider.isWritable(TradeGoodsAccess.REDRAFT_INVOICED);
		}

		// Data fields are editable only while the panel is enabled and the record is not accepted.
		// Example: enabled with state ACCEPTED gives b false, so customer, name, date, locations
		// and airport lock.
		boolean b = isEnabled && isDraft;
		super.setEnabled(b);
		this.customer.setEnabled(b);
		this.name.setEnabled(b);
		this.number.setEnabled(b);
		this.date.setEnabled(b);

		// The state combo does not follow b. For invoiced records it depends only on
		// REDRAFT_INVOICED; otherwise it depends on canReDraftIfAccepted, which stays true for
		// non-accepted records. Example: invoiced, accepted and REDRAFT_INVOICED writable leaves
		// only the state editable.
		if (isInvoiced) {
			this.state.setEnabled(isEnabled && canReDraftIfInvoiced);
		} else {
			this.state.setEnabled(isEnabled && canReDraftIfAccepted);
		}

		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations.setEnabled(b);
		}
		this.deliveryAirport.setEnabled(b);
		// The invoiced notice follows only the panel's enabled flag.
		this.isInvoicedMessage.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// Repeated kills return early. Otherwise the superclass is killed, the listener is removed
		// from the state child, each widget is killed, and the references are dropped.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.node != null) {
			this.node.getChildNamed(TradeGoodsLight_.state).removeNodeListener(this);
		}
		this.customer.kill();
		this.name.kill();
		this.number.kill();
		this.date.kill();
		this.state.kill();
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations.kill();
		}
		this.deliveryAirport.kill();
		this.isInvoicedMessage.kill();

		this.customer = null;
		this.name = null;
		this.number = null;
		this.date = null;
		this.state = null;
		this.locations = null;
		this.deliveryAirport = null;
		this.isInvoicedMessage = null;

	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus order is customer, name, date, state, locations, then airport; the read-only
		// number is excluded.
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, this.customer);
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.date);
		CheckedListAdder.addToList(focusList, this.state);
		CheckedListAdder.addToList(focusList, this.locations);
		CheckedListAdder.addToList(focusList, this.deliveryAirport);
		return focusList;
	}

	@Override
	public void setNode(Node<?> node) {
		// Cleared before binding so that a state change made on a previous record does not carry
		// over to this one.
		this.stateChangedNow = false;
		super.setNode(node);

		// For a new row, the DTO goes through LocationUtil.ensureCurrentLocation before any widget
		// is bound, so the widgets read the DTO after that call.
		if (this.editor.getModel().isAddRow()) {
			TradeGoodsLight dto = (TradeGoodsLight) node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}

		this.customer.getElement().setNode(node.getChildNamed(TradeGoodsLight_.customer));
		this.name.getElement().setNode(node.getChildNamed(TradeGoodsLight_.sellName));
		this.number.getElement().setNode(node.getChildNamed(TradeGoodsLight_.number));
		this.date.getElement().setNode(node.getChildNamed(TradeGoodsLight_.sellDate));
		// Fills the combo's choices from ModificationStateE before binding the state node to it.
		this.state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
		this.state.getElement().setNode(node.getChildNamed(TradeGoodsLight_.state));

		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations.getElement().setNode(node.getChildNamed(TradeGoodsLight_.eligibleLocations));
		}
		this.deliveryAirport.getElement().setNode(node.getChildNamed(TradeGoodsComplete_.deliveryAirport));
		
		// The invoiced flag is read from the node passed in and unboxed; an empty text clears any
		// notice left by a previous record.
		if ((boolean) node.getChildNamed(TradeGoodsLight_.isInvoiced).getValue()) {
			this.isInvoicedMessage.setText(Words.TradeGoodIsAlreadyInvoiced);
		} else {
			this.isInvoicedMessage.setText("");
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		this.customer.getElement().requestFocusInWindowNow();
	}

	@Override
	public void switchState(Button.ButtonState newState) {
		// not used
	}

	/**
	 * Stacks the rows top to bottom: customer at full width; name (two thirds) and number (one
	 * third) on one row; date; state at 150 px with locations to its right when shown; delivery
	 * airport; the invoiced notice.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Adds border gaps and row heights, counting number and locations as sharing rows with
			// name and state. Example: verticalBorder 10, inner 5, rows 30 and message 20 gives
			// 10+30+5+30+5+30+10+30+5+30+10+20+10 = 225. Width 0 leaves the width to the parent.
			int h = SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
			h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
			h += SpecificationDetailsPanel.this.date.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.state.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
			h += SpecificationDetailsPanel.this.deliveryAirport.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.isInvoicedMessage.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Content width between the left and right borders.
			int w = parent.getWidth() - 2 * SpecificationDetailsPanel.this.horizontalBorder;

			SpecificationDetailsPanel.this.customer.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.customer.setSize(w,
					(int) SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight());

			// Leaves room for the gap between name and number. Example: parent 420 and borders 10
			// give w 400 then 390, so name is 260 wide at x 10 and number is 130 wide at x 280,
			// ending at 410.
			w -= SpecificationDetailsPanel.this.inner_horizontalBorder;

			SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.customer.getY()
							+ SpecificationDetailsPanel.this.customer.getHeight()
							+ SpecificationDetailsPanel.this.inner_verticalBorder);

			SpecificationDetailsPanel.this.name.setSize(w / 3 * 2,
					(int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());

			SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.name.getX()
					+ SpecificationDetailsPanel.this.name.getWidth()
					+ SpecificationDetailsPanel.this.inner_horizontalBorder, SpecificationDetailsPanel.this.name.getY());

			SpecificationDetailsPanel.this.number.setSize(w / 3,
					(int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());

			SpecificationDetailsPanel.this.date.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.name.getY()
							+ SpecificationDetailsPanel.this.name.getHeight()
							+ SpecificationDetailsPanel.this.verticalBorder);

			// The date keeps its preferred size instead of being stretched.
			SpecificationDetailsPanel.this.date.setSize(SpecificationDetailsPanel.this.date.getPreferredSize());

			SpecificationDetailsPanel.this.state.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.date.getY()
							+ SpecificationDetailsPanel.this.date.getHeight()
							+ SpecificationDetailsPanel.this.inner_verticalBorder);
			SpecificationDetailsPanel.this.state.setSize(150,
					(int) SpecificationDetailsPanel.this.state.getPreferredSize().getHeight());

			// Tracks the bottom of the state row; when locations are shown, the bottom of the
			// locations box replaces it, so the airport sits below that.
			int cy = SpecificationDetailsPanel.this.state.getY() + SpecificationDetailsPanel.this.state.getHeight();

			if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
				SpecificationDetailsPanel.this.locations.setLocation(SpecificationDetailsPanel.this.state.getX()
						+ SpecificationDetailsPanel.this.state.getWidth()
						+ SpecificationDetailsPanel.this.horizontalBorder,
						SpecificationDetailsPanel.this.state.getY());
				SpecificationDetailsPanel.this.locations.setSize(SpecificationDetailsPanel.this.locations.getPreferredSize());
				cy = SpecificationDetailsPanel.this.locations.getY()
						+ SpecificationDetailsPanel.this.locations.getHeight();
			}

			SpecificationDetailsPanel.this.deliveryAirport.setLocation(SpecificationDetailsPanel.this.horizontalBorder, cy + SpecificationDetailsPanel.this.inner_verticalBorder);
			// Subtracting twice its x leaves a margin equal to horizontalBorder on both sides.
			SpecificationDetailsPanel.this.deliveryAirport
					.setSize(parent.getWidth()
							- SpecificationDetailsPanel.this.deliveryAirport.getX() * 2,
							(int) SpecificationDetailsPanel.this.deliveryAirport.getPreferredSize()
									.getHeight());
			
			SpecificationDetailsPanel.this.isInvoicedMessage.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.deliveryAirport.getY() + SpecificationDetailsPanel.this.deliveryAirport.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.isInvoicedMessage
					.setSize(parent.getWidth()
							- SpecificationDetailsPanel.this.horizontalBorder * 2,
							(int) SpecificationDetailsPanel.this.isInvoicedMessage.getPreferredSize()
									.getHeight());
		}

	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
		// not used
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
		// not used
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... children) {
		// not used
	}

	@Override
	public void valueChanged(Node<?> node) {
		// Records that the state changed, then passes the editor's current enabled flag back to it
		// unchanged, so enablement is re-applied rather than changed.
		this.stateChangedNow = true;
		this.editor.setEnabled(this.editor.isEnabled());
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

}
