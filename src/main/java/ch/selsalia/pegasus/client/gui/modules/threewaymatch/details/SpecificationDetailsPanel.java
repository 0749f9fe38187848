/*
 * Builds the specification section of a three-way-match row editor: a read-only number, name,
 * contract period, order search period, purchase bounds, state and, only when the view settings
 * show locations, an eligible-locations picker. setNode binds each field to a child of the row
 * node, and setEnabled locks the fields once that node's state is ACCEPTED. validateParagraph
 * needs a non-blank name and exactly one location. The inner Layout places number and name on one
 * row, stacks the periods and purchase bounds below, and ends with a row holding state and
 * locations.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.ThreeWayMatchStateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<ThreeWayMatchLight> {

	private static final long serialVersionUID = 1L;
	private TitledItem<TextLabel> number;
	private TitledItem<RDTextField> name;
	private TitledPeriodEditor period;
	private TitledPeriodEditor orderPeriod;
	private TitledDateTimePeriodChooser purchaseBounds;
	private TitledItem<RDComboBox> state;
	/**
	 * Created only when getShowLocation() is TRUE, so it stays null otherwise and its later uses
	 * sit behind the same check.
	 */
	private TitledItem<RDMultiLocationComboBox> locations;

	public SpecificationDetailsPanel(RowEditor<ThreeWayMatchLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);

		setCustomLayouter(new Layout());

		// The number is shown through the IntegerConverter and made read-only, so it is not
		// offered as a focus target.
		number = new TitledItem<TextLabel>(new TextLabel(null,
			ConverterRegistry.getConverter(IntegerConverter.class)),
				Words.getFirstCapitalLetter(Words.NoNumber), TitledItem.TitledItemOrientation.NORTH);
		number.getElement().setReadOnlyTextField(true);
		name = new TitledItem<RDTextField>(new RDTextField(provider),
				Words.getFirstCapitalLetter(Words.Name), TitledItem.TitledItemOrientation.NORTH);
		period = new TitledPeriodEditor(null, true, provider, ThreeWayMatchComplete_.period);
		orderPeriod = new TitledPeriodEditor(null, true, provider,
				ThreeWayMatchComplete_.orderSearchEndDate);
		orderPeriod.setTitleText(Words.OrderPeriodStart, Words.End);
		state = new TitledItem<RDComboBox>(new RDComboBox(null,
				ConverterRegistry.getConverter(ThreeWayMatchStateConverter.class)),
				Words.getFirstCapitalLetter(Words.State), TitledItem.TitledItemOrientation.NORTH);
		purchaseBounds = new TitledDateTimePeriodChooser(null, null);
		purchaseBounds.setTitleText(Words.PurchaseBoundsStart, Words.End);
		// Boolean.TRUE.equals treats a null setting as false, which hides the locations picker.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(
					provider, true), Words.Locations, TitledItem.TitledItemOrientation.NORTH);
		}
		addToView(number);
		addToView(name);
		addToView(period);
		addToView(orderPeriod);
		addToView(state);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			addToView(locations);
		}
		addToView(purchaseBounds);
	}

	@Override
	public void requestFocusInWindowNow() {
		name.requestFocusInWindowNow();
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus order starts with name and follows with the periods, purchase bounds, state and
		// locations, and each is added to the list returned by name.
		List<Component> focusList = name.getFocusComponents();
		CheckedListAdder.addToList(focusList, period);
		CheckedListAdder.addToList(focusList, orderPeriod);
		CheckedListAdder.addToList(focusList, purchaseBounds);
		CheckedListAdder.addToList(focusList, state);
		CheckedListAdder.addToList(focusList, locations);
		return focusList;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

		// A blank name fails only while the field is writable; trim() makes a name of just spaces
		// count as empty.
		if (name.getElement().isWritable() && name.getElement().getText().trim().isEmpty()) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.NameMustBeSet));
		}

		// Exactly one location is required, so both zero and two or more children mark the picker
		// invalid and add a FATAL entry.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())
				&& locations.getElement().isWritable()
				&& locations.getElement().getNode().getChildCount() != 1) {
			locations.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.OnlyOneLocationMustBeSet));
		}
		return validationObjects;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// b is true only when the row node, its state child and that child's value are all
		// non-null and the value is ACCEPTED.
		boolean b = false;
		if (editor.getModel().getNode() != null
				&& editor.getModel().getNode().getChildNamed(ThreeWayMatchComplete_.state) != null
				&& editor.getModel().getNode().getChildNamed(ThreeWayMatchComplete_.state)
						.getValue() != null) {
			b = editor.getModel().getNode().getChildNamed(ThreeWayMatchComplete_.state)
					.getValue() == TWMModificationStateE.ACCEPTED;
		}
		// An accepted row locks number, name, both periods and purchase bounds whatever rights the
		// user has.
		number.setEnabled(isEnabled && !b);
		name.setEnabled(isEnabled && !b);
		period.setEnabled(isEnabled && !b);
		orderPeriod.setEnabled(isEnabled && !b);
		purchaseBounds.setEnabled(isEnabled && !b);
		// b is reused here: for an accepted row it becomes false when the user holds
		// CAN_REDRAFT_ACCEPTED, so state and locations stay editable (ACCEPTED with the right
		// gives b = false, and state follows isEnabled) while the other fields stay locked.
		if (b) {
			b = !provider.isWritable(ThreeWayMatchAccess.CAN_REDRAFT_ACCEPTED);
		}
		state.setEnabled(isEnabled && !b);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.setEnabled(isEnabled && !b);
		}
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		number.kill();
		number = null;
		name.kill();
		name = null;
		period.kill();
		period = null;
		orderPeriod.kill();
		orderPeriod = null;
		purchaseBounds.kill();
		purchaseBounds = null;
		state.kill();
		state = null;
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.kill();
		}
		// Cleared in every case, since the field is already null when locations are hidden.
		locations = null;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// Only for a row being added: the DTO goes through LocationUtil.ensureCurrentLocation
		// before the fields are bound below, so the locations binding sees its result.
		if (editor.getModel().isAddRow()) {
			ThreeWayMatchComplete dto = (ThreeWayMatchComplete) node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}
		number.getElement().setNode(node.getChildNamed(ThreeWayMatchComplete_.number));
		name.getElement().setNode(node.getChildNamed(ThreeWayMatchComplete_.name));
		// Start and end dates come from the nested period child, reached through the path period
		// then startDate or endDate.
		period.setStartDateNode(node.getChildNamed(new DtoField[]{ThreeWayMatchComplete_.period,
				PeriodComplete_.startDate}));
		period.setEndDateNode(node.getChildNamed(new DtoField[]{ThreeWayMatchComplete_.period,
				PeriodComplete_.endDate}));
		orderPeriod.setStartDateNode(node
				.getChildNamed(ThreeWayMatchComplete_.orderSearchStartDate));
		orderPeriod.setEndDateNode(node.getChildNamed(ThreeWayMatchComplete_.orderSearchEndDate));
		purchaseBounds.setNode(node.getChildNamed(ThreeWayMatchComplete_.purchaseStartBounds),
			node.getChildNamed(ThreeWayMatchComplete_.purchaseEndBounds));
		state.getElement().setNode(node.getChildNamed(ThreeWayMatchComplete_.state));
		// The state choices are loaded again from TWMModificationStateE on every bind.
		state.getElement().refreshPossibleValues(
				NodeToolkit.getAffixList(TWMModificationStateE.class));
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.getElement()
					.setNode(node.getChildNamed(ThreeWayMatchComplete_.eligibleLocations));
		}

	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// w3tl is one third of the width left after three borders: with width 930 and
			// horizontalBorder 15, (930 - 45) / 3 = 295.
			int w3tl = ((parent.getWidth() - 3 * horizontalBorder) / 3);
			number.setLocation(horizontalBorder, verticalBorder);
			number.setSize(w3tl, (int) number.getPreferredSize().getHeight());
			// Name starts one border right of number and takes the rest of the row less a right
			// border: x = 15 + 295 + 15 = 325, width = 930 - (325 + 15) = 590.
			name.setLocation(number.getX() + number.getWidth() + horizontalBorder, verticalBorder);
			name.setSize(parent.getWidth() - (name.getX() + horizontalBorder), (int) name
					.getPreferredSize().getHeight());
			period.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			period.setSize(period.getPreferredSize());
			orderPeriod.setLocation(horizontalBorder, period.getY() + period.getHeight()
					+ verticalBorder);
			orderPeriod.setSize(orderPeriod.getPreferredSize());
			purchaseBounds.setLocation(horizontalBorder, orderPeriod.getY()
					+ orderPeriod.getHeight() + verticalBorder);
			purchaseBounds.setSize(purchaseBounds.getPreferredSize());
			state.setLocation(horizontalBorder, purchaseBounds.getY() + purchaseBounds.getHeight()
					+ verticalBorder);
			// State and locations sit side by side at a fixed width of 200 each, with locations
			// one border to the right of state.
			state.setSize(200, (int) state.getPreferredSize().getHeight());
			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				locations.setLocation(state.getX() + state.getWidth() + horizontalBorder,
						state.getY());
				locations.setSize(200, (int) locations.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Number and name share one row and the period sits below the name, so only the name
			// counts; locations share the state row and are left out.
			int h = verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			h += period.getPreferredSize().getHeight();
			h += verticalBorder;
			h += orderPeriod.getPreferredSize().getHeight();
			h += verticalBorder;
			h += purchaseBounds.getPreferredSize().getHeight();
			h += verticalBorder;
			h += state.getPreferredSize().getHeight();
			h += verticalBorder;
			// A width of 0 leaves the width to the parent; only the stacked height is reported.
			return new Dimension(0, h);
		}

	}

}
