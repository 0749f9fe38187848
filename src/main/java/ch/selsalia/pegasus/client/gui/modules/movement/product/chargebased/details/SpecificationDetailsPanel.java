/*
 * Edits the basic data of a product stock movement group: name, a read-only number, department
 * (cost center), check-in date, description and, only when viewSettings.getShowLocation() is TRUE,
 * the eligible locations. setNode binds each field to the matching child of the group node, after
 * it fills in the current date if none is set. validateParagraph then reports every required field
 * that is still empty. The inner Layout places the fields in rows by hand and reports only a
 * preferred height. Because locations is built only under the show-location setting, every method
 * that touches it repeats that same check.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends
	DefaultDetailsPanel<ProductStockMovementGroupLight> implements
	InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;
	private TitledItem<RDTextField> name;
	private TitledItem<TextLabel> number;
	private TitledItem<RDComboBox> department;
	private TitledItem<RDDateChooser> dateChooser;
	private TitledItem<RDTextField> description;
	/**
	 * This field stays null unless the show-location setting is TRUE at construction. Every use of
	 * it is guarded by the same check.
	 */
	private TitledItem<RDMultiLocationComboBox> locations;

	public SpecificationDetailsPanel(RowEditor<ProductStockMovementGroupLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.BasicData);
		name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name,
			TitledItem.TitledItemOrientation.NORTH);
		number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
		// The number is shown but cannot be typed into. It is also left out of getFocusComponents
		// and of validation.
		number.getElement().setReadOnlyTextField(true);
		// The department combo converts values through the registered CostCenterConverter. setNode
		// fills in its choices later.
		department = new TitledItem<RDComboBox>(new RDComboBox(provider,
			ConverterRegistry.getConverter(CostCenterConverter.class)), Words.Department,
			TitledItem.TitledItemOrientation.NORTH);
		dateChooser = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.CheckinDate,
			TitledItem.TitledItemOrientation.NORTH);
		description = new TitledItem<RDTextField>(new RDTextField(provider), Words.Description,
			TitledItem.TitledItemOrientation.NORTH);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider, true), Words.Locations,
				TitledItem.TitledItemOrientation.NORTH);
		}
		setCustomLayouter(new Layout());
		addToView(name);
		addToView(number);
		addToView(department);
		addToView(dateChooser);
		addToView(description);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			addToView(locations);
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		name.requestFocusInWindowNow();
	}

	@Override
	public void switchState(Button.ButtonState newState) {
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// Every check runs, so several FATAL entries can come back at once, and each failing field
		// is also marked invalid. The description is not checked.
		if (editor.getModel().getNode()
			.getChildNamed(ProductStockMovementGroupLight_.name).getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Words.EnsureNameIsSet));
			name.getElement().setInvalid();
		}
		if (editor.getModel().getNode()
			.getChildNamed(ProductStockMovementGroupLight_.movementDate).getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Words.EnsureDateIsSet));
			dateChooser.getElement().setInvalid();
		}
		if (editor.getModel().getNode()
			.getChildNamed(ProductStockMovementGroupLight_.costCenter).getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Words.EnsureDepartmentIsSet));
			department.getElement().setInvalid();
		}
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			// Read-only locations are not checked. The rule needs exactly one location, so an
			// empty selection (0 children) fails and so do two selections.
			if (locations.getElement().isWritable()) {
				if (locations.getElement().getNode().getChildCount() != 1) {
					locations.getElement().setInvalid();
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureExcaltyOneLocationIsSet));
				}
			}
		}
		return validationObjects;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		name.setEnabled(isEnabled);
		number.setEnabled(isEnabled);
		department.setEnabled(isEnabled);
		dateChooser.setEnabled(isEnabled);
		description.setEnabled(isEnabled);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.setEnabled(isEnabled);
		}

	}

	@Override
	public void kill() {
		// A second call returns at once, because the first call has already killed the items and
		// set the fields to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		name.kill();
		name = null;
		number.kill();
		number = null;
		department.kill();
		department = null;
		dateChooser.kill();
		dateChooser = null;
		description.kill();
		description = null;
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.kill();
		}
		// locations is cleared in every case, but it is only killed when it was built.
		locations = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The height adds up the three stacked rows and their borders. Number and description
			// share rows with name and date, so they add nothing. With verticalBorder 5 and each
			// item 40 high, this gives 5+40+5+40+5+40+5 = 140, plus 45 more when locations are
			// shown. A width of 0 leaves the width to the parent.
			int h = verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			h += dateChooser.getPreferredSize().getHeight();
			h += verticalBorder;
			h += department.getPreferredSize().getHeight();
			h += verticalBorder;
			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				h += locations.getPreferredSize().getHeight();
				h += verticalBorder;
			}
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			name.setLocation(horizontalBorder, verticalBorder);
			// The row is split into thirds after three borders are taken off. For a width of 630
			// and horizontalBorder 10, wtl is 200. Name then spans x 10 to 410, and number starts
			// at 420 with width 630 - 430 = 200, which fills out to the right border.
			int wtl = (parent.getWidth() - horizontalBorder * 3) / 3;
			name.setSize(2 * wtl, (int) name.getPreferredSize().getHeight());
			number.setLocation(name.getX() + name.getWidth() + horizontalBorder,
				name.getY());
			number.setSize(parent.getWidth()
				- (number.getX() + horizontalBorder),
				(int) number.getPreferredSize().getHeight());
			dateChooser.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			dateChooser.setSize(dateChooser.getPreferredSize());
			// Description takes whatever width remains to the right of the date chooser, and the
			// date chooser keeps its preferred size.
			description.setLocation(dateChooser.getX() + dateChooser.getWidth() + horizontalBorder,
				dateChooser.getY());
			description.setSize(parent.getWidth()
				- (description.getX() + horizontalBorder),
				(int) description.getPreferredSize().getHeight());
			department.setLocation(horizontalBorder, dateChooser.getY() + dateChooser.getHeight() + verticalBorder);
			// Department has a fixed width of 220 whatever the width of the panel.
			department.setSize(220, (int) department.getPreferredSize().getHeight());
			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				locations.setLocation(horizontalBorder, department.getY() + department.getHeight() + verticalBorder);
				locations.setSize(locations.getPreferredSize());
			}
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus runs name, department, date, description, locations. This differs from the visual
		// order, where the date comes before department. locations is null here when it is hidden.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, department);
		CheckedListAdder.addToList(focusList, dateChooser);
		CheckedListAdder.addToList(focusList, description);
		CheckedListAdder.addToList(focusList, locations);
		return focusList;
	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// A missing movement date is set to the current time before the chooser is bound. The
		// chooser therefore shows today, and the date check in validateParagraph only fails if the
		// user clears the date.
		if (node.getChildNamed(ProductStockMovementGroupLight_.movementDate).getValue() == null) {
			node.getChildNamed(ProductStockMovementGroupLight_.movementDate).setValue(new Date(System.currentTimeMillis()), 0);
		}
		// For a new row the node value must be a ProductStockMovementGroupComplete, or the cast
		// throws. LocationUtil.ensureCurrentLocation then works on that DTO before any field is
		// bound.
		if (editor.getModel().isAddRow()) {
			ProductStockMovementGroupComplete dto = (ProductStockMovementGroupComplete) node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}
		name.getElement().setNode(node.getChildNamed(ProductStockMovementGroupLight_.name));
		number.getElement().setNode(node.getChildNamed(ProductStockMovementGroupLight_.number));
		dateChooser.getElement().setNode(node.getChildNamed(ProductStockMovementGroupLight_.movementDate));
		department.getElement().setNode(node.getChildNamed(ProductStockMovementGroupLight_.costCenter));
		// The department choices are reloaded from the CostCenterComplete affix list on every call
		// to setNode.
		department.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
		description.getElement().setNode(node.getChildNamed(ProductStockMovementGroupLight_.description));
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			locations.getElement().setNode(node.getChildNamed(ProductStockMovementGroupLight_.eligibleLocations));
		}
	}
}
