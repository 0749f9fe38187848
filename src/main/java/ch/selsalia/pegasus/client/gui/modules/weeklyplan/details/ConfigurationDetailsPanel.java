/*
 * Shows and edits a weekly plan's specification: name, description, period, department, customer
 * and restaurant, each bound to the matching child of the plan node. setNode attaches the fields
 * to a node; validateParagraph checks the bound values; the inner Layout stacks the fields in one
 * column. kill releases every field and makes repeated calls harmless.
 */
package ch.selsalia.pegasus.client.gui.modules.weeklyplan.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationDetailsPanel extends DefaultDetailsPanel<WeeklyPlanLight> {

	private static final long serialVersionUID = 1L;

	private TitledItem<RDTextField> name;
	private TitledItem<RDTextField> description;
	private TitledPeriodEditor period;
	private TitledItem<RDComboBox> department;
	private TitledItem<SearchTextField2<CustomerLight>> customer;
	private TitledItem<SearchTextField2<RestaurantComplete>> restaurant;

	public ConfigurationDetailsPanel(RowEditor<WeeklyPlanLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.Specification);
		// The start and end choosers of the period editor both report under the name of the plan's
		// period field, so both are identified as the period rather than as separate fields.
		this.period = new TitledPeriodEditor(null, null, true, provider);
		this.period.getStartDateChooser().setOverrideName(WeeklyPlanLight_.period);
		this.period.getEndDateChooser().setOverrideName(WeeklyPlanLight_.period);
		this.name =
				new TitledItem<>(new RDTextField(
						provider, TextFieldType.NORMAL), Words.Name,
						TitledItem.TitledItemOrientation.NORTH);
		this.description = new TitledItem<>(new RDTextField(
				provider, TextFieldType.NORMAL), Words.Description,
				TitledItem.TitledItemOrientation.NORTH);

		this.department =
				new TitledItem<>(new RDComboBox(provider, ConverterRegistry.getConverter(CostCenterConverter.class)),
						Words.Department,
						TitledItem.TitledItemOrientation.NORTH);

		// The customer and restaurant search fields are built against the editor model's current
		// node children; setNode rebinds them when the node changes.
		this.customer =
				new TitledItem<>(SearchTextField2Factory.getCustomerSearchField(true, editor.getModel().getNode()
						.getChildNamed(WeeklyPlanComplete_.customer)), Words.Customer,
						TitledItem.TitledItemOrientation.NORTH);

		this.restaurant =
				new TitledItem<>(SearchTextField2Factory.getRestaurantSearch(true, editor.getModel().getNode()
						.getChildNamed(WeeklyPlanComplete_.restaurant)), Words.Restaurant,
						TitledItem.TitledItemOrientation.NORTH);

		setCustomLayouter(new ConfigurationDetailsPanel.Layout());
		addToView(this.name);
		addToView(this.description);
		addToView(this.period);
		addToView(this.department);
		addToView(this.customer);
		addToView(this.restaurant);
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		if (this.editor.getModel().isAddRow()) {
			WeeklyPlanComplete dto = (WeeklyPlanComplete) node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}
		this.name.getElement().setNode(node.getChildNamed(WeeklyPlanComplete_.name));
		this.description.getElement().setNode(node.getChildNamed(WeeklyPlanComplete_.description));
		this.period.setNode(node.getChildNamed(WeeklyPlanComplete_.period));
		this.department.getElement().setNode(node.getChildNamed(WeeklyPlanComplete_.department));
		this.customer.getElement().setNode(node.getChildNamed(WeeklyPlanComplete_.customer));
		this.restaurant.getElement().setNode(node.getChildNamed(WeeklyPlanComplete_.restaurant));
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.name.setEnabled(isEnabled);
		this.description.setEnabled(isEnabled);
		this.period.setEnabled(isEnabled);
		this.department.setEnabled(isEnabled);
		this.customer.setEnabled(isEnabled);
		this.restaurant.setEnabled(isEnabled);
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		// Reads the period start from the editor model's node, not from the period field, and
		// copies it so adding days does not alter the node's date.
		Date currentDate =
				new Date(((Date) this.editor
						.getModel()
						.getNode()
						.getChildNamed(new DtoField[] { WeeklyPlanComplete_.period, PeriodComplete_.startDate })
						.getValue())
						.getTime());
		int days = 6;
		// Start plus six days is the expected end. For example, a start of day 10 expects an end
		// of day 16; an end of day 17 gives the fatal message.
		currentDate = (Date) DateUtil.addDays(currentDate, days);
		// The expected end and the actual end below both pass through a PeriodComplete and its
		// getEndDate, so equals compares the two in the same form.
		currentDate = new PeriodComplete(new Date(currentDate.getTime()), new Date(currentDate.getTime())).getEndDate();
		Date endDate =
				new Date(((Date) this.editor
						.getModel()
						.getNode()
						.getChildNamed(new DtoField[] { WeeklyPlanComplete_.period, PeriodComplete_.endDate })
						.getValue()).getTime());
		endDate = new PeriodComplete(new Date(endDate.getTime()), new Date(endDate.getTime())).getEndDate();
		if (!currentDate.equals(endDate)) {
			validationObjects
					.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							"Weekly Plan range must exactly match 7 days"));
		}

		// Blank per StringUtil.isBlank; the value is cast to String, so the name child must hold a
		// String or null.
		if (StringUtil.isBlank((String) this.editor.getModel().getNode().getChildNamed(WeeklyPlanComplete_.name)
				.getValue())) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Name must be set"));
		}
		return validationObjects;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.name.kill();
		this.name = null;
		this.description.kill();
		this.description = null;
		this.period.kill();
		this.period = null;
		this.customer.kill();
		this.customer = null;
		this.department.kill();
		this.department = null;
		this.restaurant.kill();
		this.restaurant = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.description);
		CheckedListAdder.addToList(focusList, this.period);
		CheckedListAdder.addToList(focusList, this.customer);
		CheckedListAdder.addToList(focusList, this.department);
		CheckedListAdder.addToList(focusList, this.restaurant);
		return focusList;
	}

	@Override
	public void requestFocusInWindowNow() {
		// Initial focus goes to the period editor rather than to the first field shown.
		this.period.requestFocusInWindowNow();
	}

	/**
	 * Lays out the six items in one column at the left border, each placed below the previous one
	 * with verticalBorder between them.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = ConfigurationDetailsPanel.this.verticalBorder;
			h += ConfigurationDetailsPanel.this.name.getPreferredSize().getHeight();
			h += ConfigurationDetailsPanel.this.verticalBorder;
			h += ConfigurationDetailsPanel.this.description.getPreferredSize().getHeight();
			h += ConfigurationDetailsPanel.this.verticalBorder;
			h += ConfigurationDetailsPanel.this.period.getPreferredSize().getHeight();
			h += ConfigurationDetailsPanel.this.verticalBorder;
			h += ConfigurationDetailsPanel.this.department.getPreferredSize().getHeight();
			h += ConfigurationDetailsPanel.this.verticalBorder;
			h += ConfigurationDetailsPanel.this.customer.getPreferredSize().getHeight();
			h += ConfigurationDetailsPanel.this.verticalBorder;
			h += ConfigurationDetailsPanel.this.restaurant.getPreferredSize().getHeight();
			h += ConfigurationDetailsPanel.this.verticalBorder;
			return new Dimension(300, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			int ww =
					(parent.getWidth() - (2 * ConfigurationDetailsPanel.this.horizontalBorder + ConfigurationDetailsPanel.this.inner_horizontalBorder)) / 2;
			// Every item except the period is given a fixed width of 200 and its preferred height.
			// Each y position is taken from the previous item's actual position and height, so the
			// items must be placed in this order.
			ConfigurationDetailsPanel.this.name.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
					ConfigurationDetailsPanel.this.verticalBorder);
			ConfigurationDetailsPanel.this.name.setSize(200, (int) ConfigurationDetailsPanel.this.name
					.getPreferredSize().getHeight());

			ConfigurationDetailsPanel.this.description.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
					ConfigurationDetailsPanel.this.name.getY() + ConfigurationDetailsPanel.this.name.getHeight()
							+ ConfigurationDetailsPanel.this.verticalBorder);
			ConfigurationDetailsPanel.this.description.setSize(200, (int) ConfigurationDetailsPanel.this.description
					.getPreferredSize().getHeight());

			ConfigurationDetailsPanel.this.period.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
					ConfigurationDetailsPanel.this.description.getY()
							+ ConfigurationDetailsPanel.this.description.getHeight()
							+ ConfigurationDetailsPanel.this.verticalBorder);
			// The period editor keeps its full preferred size, so it may be wider than the other
			// fields.
			ConfigurationDetailsPanel.this.period
					.setSize(ConfigurationDetailsPanel.this.period.getPreferredSize());

			ConfigurationDetailsPanel.this.department.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
					ConfigurationDetailsPanel.this.period.getY() + ConfigurationDetailsPanel.this.period.getHeight()
							+ ConfigurationDetailsPanel.this.verticalBorder);
			ConfigurationDetailsPanel.this.department.setSize(200, (int) ConfigurationDetailsPanel.this.department
					.getPreferredSize().getHeight());

			ConfigurationDetailsPanel.this.customer.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
					ConfigurationDetailsPanel.this.department.getY()
							+ ConfigurationDetailsPanel.this.department.getHeight()
							+ ConfigurationDetailsPanel.this.verticalBorder);
			ConfigurationDetailsPanel.this.customer.setSize(200, (int) ConfigurationDetailsPanel.this.customer
					.getPreferredSize().getHeight());

			ConfigurationDetailsPanel.this.restaurant.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
					ConfigurationDetailsPanel.this.customer.getY()
							+ ConfigurationDetailsPanel.this.customer.getHeight()
							+ ConfigurationDetailsPanel.this.verticalBorder);
			ConfigurationDetailsPanel.this.restaurant.setSize(200, (int) ConfigurationDetailsPanel.this.restaurant
					.getPreferredSize().getHeight());
		}

	}

}
