/*
 * Builds a print popup that collects flight checker sheet options for one flight, turns them into
 * a FlightCheckerSheetConfiguration and asks the flight report service to render it in a
 * background job. insertElements creates the checkbox controls and sets their defaults.
 * setEnabled, which buttonPressed re-runs after every registered click, keeps sub-options usable
 * only while their parent box is checked. The inner Layout places every control by absolute
 * coordinates. validateBeforePrint blocks printing on empty selections, and getJob reads the boxes
 * through getReportConfiguration and passes the returned file to processFile.
 * createFilterChainConfig and updateConfiguration save and restore the check states as name/value
 * strings, and all these methods read the fields that insertElements assigns.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.flightchecker;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightCheckerSheetConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * A print popup for one flight; the checkbox fields below are its shared state and are read back
 * by validation, report building and the filter chain round trip.
 */
public class PrintFlightCheckerSheetComponent extends DefaultScrollablePrintPopup2<FlightLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The flight node from the constructor. Its value is read at call time, so the title and the
	 * report reference follow whatever the node holds then.
	 */
	private Node<FlightLight> currentFlight;

	/**
	 * Heading label over the options group.
	 */
	private TextLabel option;

	/**
	 * The only option in that group. getReportConfiguration copies it, but neither filter chain
	 * method saves or restores it.
	 */
	private TitledItem<CheckBox> finalizePaxType;

	/**
	 * Heading label over the sheet choices; the Layout lays out every sheet control inside the
	 * block guarded by this field.
	 */
	private TextLabel sheetSelection;

	private TitledItem<CheckBox> overviewSheet;

	private TitledItem<CheckBox> mealRatioSheet;

	/**
	 * Stays null unless the system view settings turn the list on, so every use checks for null
	 * first.
	 */
	private TitledItem<CheckBox> spmlCheckList;

	/**
	 * Master box for the product-by-equipment table. While it is unchecked, setEnabled disables
	 * the five variant boxes and their split boxes.
	 */
	private TitledItem<CheckBox> productByEquipmentSheet;

	/**
	 * First of five variant rows. Each row has a class split and a galley split box, and those are
	 * enabled only while the row's own box is checked.
	 */
	private TitledItem<CheckBox> productByEquipmentAll;

	private TitledItem<CheckBox> productByEquipmentMealPlanOnly;

	private TitledItem<CheckBox> productByEquipmentMealPlanWithMealType;

	private TitledItem<CheckBox> productByEquipmentMealPlanWithoutMealType;

	private TitledItem<CheckBox> productByEquipmentStandardOnly;

	/**
	 * Class split boxes. All five carry the same label and are told apart only by the row whose y
	 * position they share.
	 */
	private TitledItem<CheckBox> productByEquipmentAll_ClassSplit;

	private TitledItem<CheckBox> productByEquipmentMealPlanOnly_ClassSplit;

	private TitledItem<CheckBox> productByEquipmentMealPlanWithMealType_ClassSplit;

	private TitledItem<CheckBox> productByEquipmentMealPlanWithoutMealType_ClassSplit;

	private TitledItem<CheckBox> productByEquipmentStandardOnly_ClassSplit;

	/**
	 * Galley split boxes. They are placed in a third column to the right of the class split
	 * column.
	 */
	private TitledItem<CheckBox> productByEquipmentAll_splitByGalley;

	private TitledItem<CheckBox> productByEquipmentMealPlanOnly_splitByGalley;

	private TitledItem<CheckBox> productByEquipmentMealPlanWithMealType_splitByGalley;

	private TitledItem<CheckBox> productByEquipmentMealPlanWithoutMealType_splitByGalley;

	private TitledItem<CheckBox> productByEquipmentStandardOnly_splitByGalley;

	/**
	 * Master box for the label sheet. includeGalleyMap is enabled only while it is checked.
	 */
	private TitledItem<CheckBox> labelSheet;

	private TitledItem<CheckBox> includeGalleyMap;

	private TitledItem<CheckBox> deliverySlip;

	private TitledItem<CheckBox> equipmentChecker;

	/**
	 * Kitchen forecast box. It gates includeAllDepartments both in setEnabled and in
	 * getReportConfiguration.
	 */
	private TitledItem<CheckBox> productForecast;

	private TitledItem<CheckBox> includeAllDepartments;

	/**
	 * The meals, standards and articles boxes filter content rather than choosing sheets;
	 * validateBeforePrint requires meals or standards to be checked.
	 */
	private TitledItem<CheckBox> includeMeals;

	private TitledItem<CheckBox> includeStandards;

	private TitledItem<CheckBox> includeArticles;

	public PrintFlightCheckerSheetComponent(final Node<FlightLight> node) {
		// Passes the flight checker report type to the parent print popup.
		super(false, false, ReportTypeE.FLIGHT_CHECKER);
		this.currentFlight = node;
	}

	/**
	 * Creates and wires the controls and sets their initial check states, then adds them to the
	 * view. It must run before the other methods here, which read the fields without null checks.
	 */
	@Override
	public void insertElements() {
		// The layout is installed before the fields are assigned. Layout skips this popup's own
		// controls while option and sheetSelection are still null.
		this.getViewContainer().setLayout(new Layout());
		this.createComponents();
		this.option = new TextLabel(Words.Options);

		this.finalizePaxType = new TitledItem<CheckBox>(new CheckBox(), Words.SetPaxToFinal, TitledItemOrientation.EAST);

		this.sheetSelection = new TextLabel(Words.Selection);

		this.overviewSheet = new TitledItem<CheckBox>(new CheckBox(), Words.Overview, TitledItemOrientation.EAST);
		this.overviewSheet.getElement().setChecked(true);

		this.equipmentChecker = new TitledItem<CheckBox>(new CheckBox(), Words.EquipmentChecker, TitledItemOrientation.EAST);
		this.equipmentChecker.getElement().setChecked(true);

		this.mealRatioSheet = new TitledItem<CheckBox>(new CheckBox(), Words.MealRatioSheet, TitledItemOrientation.EAST);
		this.mealRatioSheet.getElement().setChecked(true);

		// The settings value is read once here, so the SPML list appears or not for the lifetime
		// of this popup.
		SystemViewSettingsComplete viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class)
				.getValue();
		// Boolean.TRUE.equals treats a null flag the same as false and leaves spmlCheckList null.
		if (Boolean.TRUE.equals(viewSettings.getShowSpmlCheckList())) {
			this.spmlCheckList = new TitledItem<CheckBox>(new CheckBox(), Words.SPMLCheckList,
					TitledItemOrientation.EAST);
			this.spmlCheckList.getElement().setChecked(false);
		}

		// The boxes that gate other boxes register this popup as listener: the forecast, label and
		// matrix masters and the five variant rows. Clicking one of them reaches buttonPressed and
		// refreshes the enabled states.
		this.productForecast = new TitledItem<CheckBox>(new CheckBox(), Words.KitchenForecast,
				TitledItemOrientation.EAST);
		this.productForecast.getElement().setChecked(true);
		this.productForecast.getElement().addButtonListener(this);
		this.includeAllDepartments = new TitledItem<CheckBox>(new CheckBox(), Words.AllDepartments,
				TitledItemOrientation.EAST);
		// Starts unchecked while its gating forecast box starts checked, so it begins enabled but
		// off.
		this.includeAllDepartments.getElement().setChecked(false);

		this.labelSheet = new TitledItem<CheckBox>(new CheckBox(), Words.Labels, TitledItemOrientation.EAST);
		this.labelSheet.getElement().setChecked(true);
		this.labelSheet.getElement().addButtonListener(this);
		// Not set here, so it starts with the CheckBox default state; only its enabled state
		// depends on labelSheet.
		this.includeGalleyMap = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeGalleyMap,
				TitledItemOrientation.EAST);

		this.deliverySlip = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeDeliverySlip,
				TitledItemOrientation.EAST);
		this.deliverySlip.getElement().setChecked(true);

		this.productByEquipmentSheet = new TitledItem<CheckBox>(new CheckBox(), Words.ProductsToEquipmentTable,
				TitledItemOrientation.EAST);
		this.productByEquipmentSheet.getElement().setChecked(true);
		this.productByEquipmentSheet.getElement().addButtonListener(this);
		// Only the All row and its two split boxes start checked. The other four rows and their
		// splits start in the CheckBox default state.
		this.productByEquipmentAll = new TitledItem<CheckBox>(new CheckBox(), Words.All, TitledItemOrientation.EAST);
		this.productByEquipmentAll.getElement().setChecked(true);
		this.productByEquipmentMealPlanOnly = new TitledItem<CheckBox>(new CheckBox(), Words.MealsOnly,
				TitledItemOrientation.EAST);
		this.productByEquipmentMealPlanWithMealType = new TitledItem<CheckBox>(new CheckBox(), Words.MealsWithMealTypeOnly,
				TitledItemOrientation.EAST);
		this.productByEquipmentMealPlanWithoutMealType = new TitledItem<CheckBox>(new CheckBox(), Words.MealsWithoutMealTypeOnly,
				TitledItemOrientation.EAST);
		this.productByEquipmentStandardOnly = new TitledItem<CheckBox>(new CheckBox(), Words.StandardsOnly, TitledItemOrientation.EAST);
		this.productByEquipmentAll.getElement().addButtonListener(this);
		this.productByEquipmentMealPlanOnly.getElement().addButtonListener(this);
		this.productByEquipmentMealPlanWithMealType.getElement().addButtonListener(this);
		this.productByEquipmentMealPlanWithoutMealType.getElement().addButtonListener(this);
		this.productByEquipmentStandardOnly.getElement().addButtonListener(this);

		// The split boxes do not register as listeners because no other control depends on them.
		this.productByEquipmentAll_ClassSplit = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByClass,
				TitledItemOrientation.EAST);
		this.productByEquipmentAll_ClassSplit.getElement().setChecked(true);
		this.productByEquipmentMealPlanOnly_ClassSplit = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByClass,
				TitledItemOrientation.EAST);
		this.productByEquipmentMealPlanWithMealType_ClassSplit = new TitledItem<CheckBox>(new CheckBox(),
				Words.SplitByClass, TitledItemOrientation.EAST);
		this.productByEquipmentMealPlanWithoutMealType_ClassSplit = new TitledItem<CheckBox>(new CheckBox(),
				Words.SplitByClass, TitledItemOrientation.EAST);
		this.productByEquipmentStandardOnly_ClassSplit = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByClass,
				TitledItemOrientation.EAST);

		this.productByEquipmentAll_splitByGalley = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByGalley,
				TitledItemOrientation.EAST);
		this.productByEquipmentAll_splitByGalley.getElement().setChecked(true);
		this.productByEquipmentMealPlanOnly_splitByGalley = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByGalley,
				TitledItemOrientation.EAST);
		this.productByEquipmentMealPlanWithMealType_splitByGalley = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByGalley,
				TitledItemOrientation.EAST);
		this.productByEquipmentMealPlanWithoutMealType_splitByGalley = new TitledItem<CheckBox>(new CheckBox(),
				Words.SplitByGalley, TitledItemOrientation.EAST);
		this.productByEquipmentStandardOnly_splitByGalley = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByGalley,
				TitledItemOrientation.EAST);

		this.includeMeals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMeals, TitledItemOrientation.EAST);
		this.includeMeals.getElement().setChecked(true);

		this.includeStandards = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStandard, TitledItemOrientation.EAST);
		this.includeStandards.getElement().setChecked(true);

		this.includeArticles = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeArticle, TitledItemOrientation.EAST);
		this.includeArticles.getElement().setChecked(true);

		// Add order does not decide position; Layout sets explicit bounds, and it stacks the
		// controls in a different order from this one.
		this.getViewContainer().add(this.option);
		this.getViewContainer().add(this.finalizePaxType);

		this.getViewContainer().add(this.sheetSelection);
		this.getViewContainer().add(this.mealRatioSheet);
		if (this.spmlCheckList != null) {
			this.getViewContainer().add(this.spmlCheckList);
		}
		this.getViewContainer().add(this.overviewSheet);
		this.getViewContainer().add(this.equipmentChecker);
		this.getViewContainer().add(this.productForecast);
		this.getViewContainer().add(this.includeAllDepartments);

		this.getViewContainer().add(this.productByEquipmentSheet);
		this.getViewContainer().add(this.productByEquipmentAll);
		this.getViewContainer().add(this.productByEquipmentMealPlanOnly);
		this.getViewContainer().add(this.productByEquipmentMealPlanWithMealType);
		this.getViewContainer().add(this.productByEquipmentMealPlanWithoutMealType);
		this.getViewContainer().add(this.productByEquipmentStandardOnly);

		this.getViewContainer().add(this.productByEquipmentAll_ClassSplit);
		this.getViewContainer().add(this.productByEquipmentMealPlanOnly_ClassSplit);
		this.getViewContainer().add(this.productByEquipmentMealPlanWithMealType_ClassSplit);
		this.getViewContainer().add(this.productByEquipmentMealPlanWithoutMealType_ClassSplit);
		this.getViewContainer().add(this.productByEquipmentStandardOnly_ClassSplit);

		this.getViewContainer().add(this.productByEquipmentAll_splitByGalley);
		this.getViewContainer().add(this.productByEquipmentMealPlanOnly_splitByGalley);
		this.getViewContainer().add(this.productByEquipmentMealPlanWithMealType_splitByGalley);
		this.getViewContainer().add(this.productByEquipmentMealPlanWithoutMealType_splitByGalley);
		this.getViewContainer().add(this.productByEquipmentStandardOnly_splitByGalley);

		this.getViewContainer().add(this.labelSheet);
		this.getViewContainer().add(this.includeGalleyMap);

		this.getViewContainer().add(this.deliverySlip);

		this.getViewContainer().add(this.includeMeals);
		this.getViewContainer().add(this.includeStandards);
		this.getViewContainer().add(this.includeArticles);

		// Applies the dependency rules to the defaults. With the matrix master and the All row
		// checked, the All splits come out enabled while the MealsOnly splits are disabled because
		// that row starts unchecked.
		this.setEnabled(this.isEnabled());
	}

	/**
	 * Lets the parent handle the click first, then recomputes the dependent enabled states from
	 * the new check states.
	 */
	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		super.buttonPressed(source, x, y);
		// For example, unchecking the matrix master disables the five variant rows and all ten
		// split boxes in one pass; checking it again re-enables each split only where its row is
		// checked.
		this.setEnabled(this.isEnabled());
	}

	/**
	 * Enables or disables the whole form. Sub-options are enabled only when isEnabled holds and
	 * their gating box is checked. Disabling a box never changes its check state.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);

		this.option.setEnabled(isEnabled);
		this.finalizePaxType.setEnabled(isEnabled);
		this.mealRatioSheet.setEnabled(isEnabled);
		// The SPML box may not exist, so it is guarded here as everywhere else.
		if (this.spmlCheckList != null) {
			this.spmlCheckList.setEnabled(isEnabled);
		}
		this.sheetSelection.setEnabled(isEnabled);
		this.overviewSheet.setEnabled(isEnabled);
		this.equipmentChecker.setEnabled(isEnabled);
		this.productForecast.setEnabled(isEnabled);
		// Usable only while the forecast box is checked. For example, forecast off with isEnabled
		// true still gives false.
		this.includeAllDepartments.setEnabled(isEnabled && this.productForecast.getElement().isChecked());

		this.productByEquipmentSheet.setEnabled(isEnabled);
		// Computed once and reused for the five rows and, combined with each row's own state, for
		// the ten split boxes.
		boolean productByEquipment = this.productByEquipmentSheet.getElement().isChecked() && isEnabled;
		this.productByEquipmentAll.setEnabled(productByEquipment);
		this.productByEquipmentMealPlanOnly.setEnabled(productByEquipment);
		this.productByEquipmentMealPlanWithMealType.setEnabled(productByEquipment);
		this.productByEquipmentMealPlanWithoutMealType.setEnabled(productByEquipment);
		this.productByEquipmentStandardOnly.setEnabled(productByEquipment);

		// Each class split follows its own row: with the master checked, All checked and MealsOnly
		// unchecked, the All split is enabled and the MealsOnly split is disabled.
		this.productByEquipmentAll_ClassSplit.setEnabled(productByEquipment && this.productByEquipmentAll.getElement().isChecked());
		this.productByEquipmentMealPlanOnly_ClassSplit.setEnabled(productByEquipment && this.productByEquipmentMealPlanOnly.getElement().isChecked());
		this.productByEquipmentMealPlanWithMealType_ClassSplit
				.setEnabled(productByEquipment && this.productByEquipmentMealPlanWithMealType.getElement().isChecked());
		this.productByEquipmentMealPlanWithoutMealType_ClassSplit
				.setEnabled(productByEquipment && this.productByEquipmentMealPlanWithoutMealType.getElement().isChecked());
		this.productByEquipmentStandardOnly_ClassSplit
				.setEnabled(productByEquipment && this.productByEquipmentStandardOnly.getElement().isChecked());

		this.productByEquipmentAll_splitByGalley.setEnabled(productByEquipment && this.productByEquipmentAll.getElement().isChecked());
		this.productByEquipmentMealPlanOnly_splitByGalley
				.setEnabled(productByEquipment && this.productByEquipmentMealPlanOnly.getElement().isChecked());
		this.productByEquipmentMealPlanWithMealType_splitByGalley
				.setEnabled(productByEquipment && this.productByEquipmentMealPlanWithMealType.getElement().isChecked());
		this.productByEquipmentMealPlanWithoutMealType_splitByGalley
				.setEnabled(productByEquipment && this.productByEquipmentMealPlanWithoutMealType.getElement().isChecked());
		this.productByEquipmentStandardOnly_splitByGalley
				.setEnabled(productByEquipment && this.productByEquipmentStandardOnly.getElement().isChecked());

		this.labelSheet.setEnabled(isEnabled);
		// The galley map option depends only on the label sheet box.
		this.includeGalleyMap.setEnabled(this.labelSheet.getElement().isChecked() && isEnabled);
		this.deliverySlip.setEnabled(isEnabled);
		// The content filters have no gating box and follow the global flag alone.
		this.includeMeals.setEnabled(isEnabled);
		this.includeStandards.setEnabled(isEnabled);
		this.includeArticles.setEnabled(isEnabled);

	}

	/**
	 * The caption shown next to the title value.
	 */
	@Override
	public String getTitleString() {
		return Words.Flight;
	}

	/**
	 * Shows the flight's outbound code, or a dash while the node holds no flight. The node itself
	 * is assumed non-null here.
	 */
	@Override
	public String getTitleValue() {
		if (this.currentFlight.getValue() != null) {
			return this.currentFlight.getValue().getOutboundCode();
		}
		return "-";
	}

	/**
	 * Turns on the preview button on the inner popup after the parent has handled it.
	 */
	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	/**
	 * The popup result carries no values; printing runs through getJob instead.
	 */
	@Override
	public Object[] getValues(final PopupAction isOK) {
		return new Object[0];
	}

	/**
	 * Enter does not close this popup.
	 */
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * Lays the controls out top to bottom in a fixed order, with gaps derived from the parent's
	 * border. Main items sit at x = border and sub-options at x = 2 * border. With border = 16,
	 * main items are 4 apart (16/4), sub-options 2 apart (16/8) and the headings 8 below (16/2),
	 * since the divisions are integer divisions.
	 */
	private class Layout extends DefaultLayout {

		/**
		 * Positions each control at its preferred size. Every y is taken from the bottom of the
		 * control placed before it, so reordering a block means rewiring those references.
		 */
		@Override
		public void layoutContainer(final Container parent) {
			// Starts below whatever the parent lays out and returns as its own height.
			int y = PrintFlightCheckerSheetComponent.this.layoutInheritedComponents(parent);
			// Guards the case where a layout pass runs before insertElements has created the
			// controls.
			if (PrintFlightCheckerSheetComponent.this.option != null) {
				PrintFlightCheckerSheetComponent.this.option.setLocation(PrintFlightCheckerSheetComponent.this.border,
						y + PrintFlightCheckerSheetComponent.this.border);
				PrintFlightCheckerSheetComponent.this.option
						.setSize(PrintFlightCheckerSheetComponent.this.option.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.finalizePaxType.setLocation(PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.option.getY()
								+ PrintFlightCheckerSheetComponent.this.option.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 2);
				PrintFlightCheckerSheetComponent.this.finalizePaxType
						.setSize(PrintFlightCheckerSheetComponent.this.finalizePaxType.getPreferredSize());
				// Carries the bottom of the options group forward as the start of the sheet block.
				y = PrintFlightCheckerSheetComponent.this.finalizePaxType.getY()
						+ PrintFlightCheckerSheetComponent.this.finalizePaxType.getHeight();
			}
			if (PrintFlightCheckerSheetComponent.this.sheetSelection != null) {
				PrintFlightCheckerSheetComponent.this.sheetSelection.setLocation(PrintFlightCheckerSheetComponent.this.border,
						y + PrintFlightCheckerSheetComponent.this.border);
				PrintFlightCheckerSheetComponent.this.sheetSelection
						.setSize(PrintFlightCheckerSheetComponent.this.sheetSelection.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.overviewSheet.setLocation(PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.sheetSelection.getY()
								+ PrintFlightCheckerSheetComponent.this.sheetSelection.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 2);
				PrintFlightCheckerSheetComponent.this.overviewSheet
						.setSize(PrintFlightCheckerSheetComponent.this.overviewSheet.getPreferredSize());
				// Sheets inside the block are spaced by a quarter border, closer than the
				// half-border gap under the heading.
				PrintFlightCheckerSheetComponent.this.equipmentChecker.setLocation(PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.overviewSheet.getY()
								+ PrintFlightCheckerSheetComponent.this.overviewSheet.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 4);
				PrintFlightCheckerSheetComponent.this.equipmentChecker
						.setSize(PrintFlightCheckerSheetComponent.this.equipmentChecker.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.mealRatioSheet.setLocation(PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.equipmentChecker.getY()
								+ PrintFlightCheckerSheetComponent.this.equipmentChecker.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 4);
				PrintFlightCheckerSheetComponent.this.mealRatioSheet
						.setSize(PrintFlightCheckerSheetComponent.this.mealRatioSheet.getPreferredSize());

				// The matrix master goes right below the meal ratio sheet unless the SPML list is
				// present, in which case the list takes that slot and pushes the master down.
				int productByEquipmentY = PrintFlightCheckerSheetComponent.this.mealRatioSheet.getY()
						+ PrintFlightCheckerSheetComponent.this.mealRatioSheet.getHeight()
						+ PrintFlightCheckerSheetComponent.this.border / 4;
				if (PrintFlightCheckerSheetComponent.this.spmlCheckList != null) {
					PrintFlightCheckerSheetComponent.this.spmlCheckList.setLocation(PrintFlightCheckerSheetComponent.this.border,
							PrintFlightCheckerSheetComponent.this.mealRatioSheet.getY()
									+ PrintFlightCheckerSheetComponent.this.mealRatioSheet.getHeight()
									+ PrintFlightCheckerSheetComponent.this.border / 4);
					PrintFlightCheckerSheetComponent.this.spmlCheckList
							.setSize(PrintFlightCheckerSheetComponent.this.spmlCheckList.getPreferredSize());
					productByEquipmentY = PrintFlightCheckerSheetComponent.this.spmlCheckList.getY()
							+ PrintFlightCheckerSheetComponent.this.spmlCheckList.getHeight()
							+ PrintFlightCheckerSheetComponent.this.border / 4;
				}

				PrintFlightCheckerSheetComponent.this.productByEquipmentSheet.setLocation(PrintFlightCheckerSheetComponent.this.border,
						productByEquipmentY);
				PrintFlightCheckerSheetComponent.this.productByEquipmentSheet
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentSheet.getPreferredSize());
				// Variant rows are indented to 2 * border and spaced by an eighth of the border to
				// read as children of the matrix master.
				PrintFlightCheckerSheetComponent.this.productByEquipmentAll.setLocation(
						2 * PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.productByEquipmentSheet.getY()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentSheet.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 8);
				PrintFlightCheckerSheetComponent.this.productByEquipmentAll
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentAll.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly.setLocation(
						2 * PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.productByEquipmentAll.getY()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentAll.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 8);
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType.setLocation(
						2 * PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly.getY()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 8);
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.setLocation(
						2 * PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType.getY()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 8);
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly.setLocation(
						2 * PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getY()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 8);
				PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly.getPreferredSize());

				// Every class split box takes its x from the right edge of the
				// MealsWithoutMealType row plus 5 pixels, so the column lines up, and its y from
				// its own row.
				PrintFlightCheckerSheetComponent.this.productByEquipmentAll_ClassSplit.setLocation(
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getX()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getWidth() + 5,
						PrintFlightCheckerSheetComponent.this.productByEquipmentAll.getY());
				PrintFlightCheckerSheetComponent.this.productByEquipmentAll_ClassSplit
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentAll_ClassSplit.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly_ClassSplit.setLocation(
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getX()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getWidth() + 5,
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly.getY());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly_ClassSplit
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly_ClassSplit.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType_ClassSplit.setLocation(
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getX()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getWidth() + 5,
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType.getY());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType_ClassSplit
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType_ClassSplit.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit.setLocation(
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getX()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getWidth() + 5,
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getY());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly_ClassSplit.setLocation(
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getX()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getWidth() + 5,
						PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly.getY());
				PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly_ClassSplit
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly_ClassSplit.getPreferredSize());

				// The galley column starts 5 pixels right of the MealsWithoutMealType class split
				// box and again shares each row's y.
				PrintFlightCheckerSheetComponent.this.productByEquipmentAll_splitByGalley.setLocation(
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getX()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getWidth()
								+ 5,
						PrintFlightCheckerSheetComponent.this.productByEquipmentAll.getY());
				PrintFlightCheckerSheetComponent.this.productByEquipmentAll_splitByGalley
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentAll_splitByGalley.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly_splitByGalley.setLocation(
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getX()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getWidth()
								+ 5,
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly.getY());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly_splitByGalley
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly_splitByGalley.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType_splitByGalley.setLocation(
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getX()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getWidth()
								+ 5,
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType.getY());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType_splitByGalley
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType_splitByGalley
								.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_splitByGalley
						.setLocation(
								PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getX()
										+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit
												.getWidth() + 5,
								PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getY());
				PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_splitByGalley.setSize(
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_splitByGalley
								.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly_splitByGalley.setLocation(
						PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getX()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getWidth()
								+ 5,
						PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly.getY());
				PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly_splitByGalley
						.setSize(PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly_splitByGalley.getPreferredSize());

				// The label sheet continues the main column under the last variant row, the
				// StandardsOnly row.
				PrintFlightCheckerSheetComponent.this.labelSheet.setLocation(PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly.getY()
								+ PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 4);
				PrintFlightCheckerSheetComponent.this.labelSheet
						.setSize(PrintFlightCheckerSheetComponent.this.labelSheet.getPreferredSize());
				// The galley map sits indented under the label sheet as its sub-option.
				PrintFlightCheckerSheetComponent.this.includeGalleyMap.setLocation(
						2 * PrintFlightCheckerSheetComponent.this.border, PrintFlightCheckerSheetComponent.this.labelSheet.getY()
								+ PrintFlightCheckerSheetComponent.this.labelSheet.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 8);
				PrintFlightCheckerSheetComponent.this.includeGalleyMap
						.setSize(PrintFlightCheckerSheetComponent.this.includeGalleyMap.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.deliverySlip.setLocation(PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.includeGalleyMap.getY()
								+ PrintFlightCheckerSheetComponent.this.includeGalleyMap.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 4);
				PrintFlightCheckerSheetComponent.this.deliverySlip
						.setSize(PrintFlightCheckerSheetComponent.this.deliverySlip.getPreferredSize());

				// The forecast goes below the delivery slip, even though it was added to the view
				// earlier, and its all-departments option is indented beneath it.
				PrintFlightCheckerSheetComponent.this.productForecast.setLocation(PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.deliverySlip.getY()
								+ PrintFlightCheckerSheetComponent.this.deliverySlip.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 4);
				PrintFlightCheckerSheetComponent.this.productForecast
						.setSize(PrintFlightCheckerSheetComponent.this.productForecast.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.includeAllDepartments.setLocation(
						2 * PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.productForecast.getY()
								+ PrintFlightCheckerSheetComponent.this.productForecast.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 4);
				PrintFlightCheckerSheetComponent.this.includeAllDepartments
						.setSize(PrintFlightCheckerSheetComponent.this.includeAllDepartments.getPreferredSize());

				// A full border gap separates the content filters from the sheet choices above.
				PrintFlightCheckerSheetComponent.this.includeMeals.setLocation(PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.includeAllDepartments.getY()
								+ PrintFlightCheckerSheetComponent.this.includeAllDepartments.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border);
				PrintFlightCheckerSheetComponent.this.includeMeals
						.setSize(PrintFlightCheckerSheetComponent.this.includeMeals.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.includeStandards.setLocation(PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.includeMeals.getY()
								+ PrintFlightCheckerSheetComponent.this.includeMeals.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 4);
				PrintFlightCheckerSheetComponent.this.includeStandards
						.setSize(PrintFlightCheckerSheetComponent.this.includeStandards.getPreferredSize());
				PrintFlightCheckerSheetComponent.this.includeArticles.setLocation(PrintFlightCheckerSheetComponent.this.border,
						PrintFlightCheckerSheetComponent.this.includeStandards.getY()
								+ PrintFlightCheckerSheetComponent.this.includeStandards.getHeight()
								+ PrintFlightCheckerSheetComponent.this.border / 4);
				PrintFlightCheckerSheetComponent.this.includeArticles
						.setSize(PrintFlightCheckerSheetComponent.this.includeArticles.getPreferredSize());
			}
		}

		/**
		 * Sums the parent's height, this popup's control heights and the same kinds of gaps the
		 * layout uses. The width is fixed at 250 and is not derived from the split columns.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int h = PrintFlightCheckerSheetComponent.this.getInheritedComponentsHeight();
			int w = 250;
			if (PrintFlightCheckerSheetComponent.this.option != null) {
				h += PrintFlightCheckerSheetComponent.this.border;
				// getHeight returns a double, and += on the int casts it back each time. The
				// values are whole because Dimension holds ints, so nothing is lost.
				h += PrintFlightCheckerSheetComponent.this.option.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 2;
				h += PrintFlightCheckerSheetComponent.this.finalizePaxType.getPreferredSize().getHeight();
			}
			if (PrintFlightCheckerSheetComponent.this.sheetSelection != null) {
				h += PrintFlightCheckerSheetComponent.this.border;
				h += PrintFlightCheckerSheetComponent.this.sheetSelection.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 2;
				h += PrintFlightCheckerSheetComponent.this.overviewSheet.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 4;
				h += PrintFlightCheckerSheetComponent.this.equipmentChecker.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 4;
				h += PrintFlightCheckerSheetComponent.this.mealRatioSheet.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 4;
				// The SPML row and its gap are counted only when the list exists, as in
				// layoutContainer.
				if (PrintFlightCheckerSheetComponent.this.spmlCheckList != null) {
					h += PrintFlightCheckerSheetComponent.this.spmlCheckList.getPreferredSize().getHeight();
					h += PrintFlightCheckerSheetComponent.this.border / 4;
				}
				h += PrintFlightCheckerSheetComponent.this.productByEquipmentSheet.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 4;
				h += PrintFlightCheckerSheetComponent.this.productByEquipmentAll.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 8;
				h += PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanOnly.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 8;
				h += PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithMealType.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 8;
				h += PrintFlightCheckerSheetComponent.this.productByEquipmentMealPlanWithoutMealType.getPreferredSize()
						.getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 8;
				h += PrintFlightCheckerSheetComponent.this.productByEquipmentStandardOnly.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 4;
				h += PrintFlightCheckerSheetComponent.this.labelSheet.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 8;
				h += PrintFlightCheckerSheetComponent.this.includeGalleyMap.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 4;
				h += PrintFlightCheckerSheetComponent.this.deliverySlip.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 4;
				h += PrintFlightCheckerSheetComponent.this.productForecast.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 4;
				h += PrintFlightCheckerSheetComponent.this.includeAllDepartments.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border;
				h += PrintFlightCheckerSheetComponent.this.includeMeals.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 4;
				h += PrintFlightCheckerSheetComponent.this.includeStandards.getPreferredSize().getHeight();
				h += PrintFlightCheckerSheetComponent.this.border / 4;
				h += PrintFlightCheckerSheetComponent.this.includeArticles.getPreferredSize().getHeight();

			}

			// Adds a bottom margin of one border.
			h += PrintFlightCheckerSheetComponent.this.border;
			return new Dimension(w, h);
		}
	}

	/**
	 * Extends the parent's checks with two FATAL rules. Both may be added in the same call, next
	 * to anything the parent returned.
	 */
	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		List<ScreenValidationObject> a = super.validateBeforePrint();
		// A null list from the parent is replaced so the entries below can be added.
		if (a == null) {
			a = new ArrayList<>();
		}
		// at least meals or standard must be included
		if (!this.includeStandards.getElement().isChecked() && !this.includeMeals.getElement().isChecked()) {
			// Articles alone do not satisfy this rule; with meals and standards both unchecked,
			// printing is blocked.
			a.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureMealsOrStandardsAreSelected));
		}
		// atleast one Sheet must be selectd

		boolean isSheetSelected = false;
		// Only top-level sheet boxes count. Sub-options such as the variant rows or the galley map
		// do not, so checking just the delivery slip passes while checking only a split box fails.
		if (this.overviewSheet.getElement().isChecked()) {
			isSheetSelected = true;
		}
		if (this.equipmentChecker.getElement().isChecked()) {
			isSheetSelected = true;
		}
		if (this.productByEquipmentSheet.getElement().isChecked()) {
			isSheetSelected = true;
		}
		if (this.labelSheet.getElement().isChecked()) {
			isSheetSelected = true;
		}
		if (this.deliverySlip.getElement().isChecked()) {
			isSheetSelected = true;
		}
		if (this.productForecast.getElement().isChecked()) {
			isSheetSelected = true;
		}
		if (this.mealRatioSheet.getElement().isChecked()) {
			isSheetSelected = true;
		}
		// The SPML list counts only when it is shown.
		if (this.spmlCheckList != null && this.spmlCheckList.getElement().isChecked()) {
			isSheetSelected = true;
		}
		if (!isSheetSelected) {
			a.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureAtleastOneSheetIsSelected));
		}
		return a;
	}

	/**
	 * Copies the current check states into a new configuration for the selected report file. Boxes
	 * are read as they stand, so a split box left checked under a disabled row is still sent as
	 * true.
	 */
	public FlightCheckerSheetConfiguration getReportConfiguration() {
		ReportFileComplete file = this.getSelectedReport();
		// Both the node and its value may be null; in that case the configuration is sent without
		// a flight reference.
		FlightLight flight = this.currentFlight != null ? this.currentFlight.getValue() : null;
		FlightCheckerSheetConfiguration config = new FlightCheckerSheetConfiguration(file);
		if (flight != null) {
			// Only the flight id travels to the service, wrapped in a reference.
			config.setDto(new FlightReference(flight.getId()));
		}
		config.setIncludeOverviewSheet(this.overviewSheet.getElement().isChecked());
		config.setIncludeProductSheet(this.productByEquipmentSheet.getElement().isChecked());
		config.setIncludeProductsAll(this.productByEquipmentAll.getElement().isChecked());
		config.setIncludeProductsMealsOnly(this.productByEquipmentMealPlanOnly.getElement().isChecked());
		config.setIncludeProductsMealsWithMealTypeOnly(this.productByEquipmentMealPlanWithMealType.getElement().isChecked());
		config.setIncludeProductsMealsWithoutMealTypeOnly(this.productByEquipmentMealPlanWithoutMealType.getElement().isChecked());
		config.setIncludeProductsStandardsOnly(this.productByEquipmentStandardOnly.getElement().isChecked());
		config.setIncludeProductsAll_splitByClass(this.productByEquipmentAll_ClassSplit.getElement().isChecked());
		config.setIncludeProductsMealsOnly_splitByClass(this.productByEquipmentMealPlanOnly_ClassSplit.getElement().isChecked());
		config.setIncludeProductsMealsWithMealTypeOnly_splitByClass(
				this.productByEquipmentMealPlanWithMealType_ClassSplit.getElement().isChecked());
		config.setIncludeProductsMealsWithoutMealTypeOnly_splitByClass(
				this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getElement().isChecked());
		config.setIncludeProductsStandardsOnly_splitByClass(this.productByEquipmentStandardOnly_ClassSplit.getElement().isChecked());
		config.setIncludeProductsAll_splitByGalley(this.productByEquipmentAll_splitByGalley.getElement().isChecked());
		config.setIncludeProductsMealsOnly_splitByGalley(this.productByEquipmentMealPlanOnly_splitByGalley.getElement().isChecked());
		config.setIncludeProductsMealsWithMealTypeOnly_splitByGalley(
				this.productByEquipmentMealPlanWithMealType_splitByGalley.getElement().isChecked());
		config.setIncludeProductsMealsWithoutMealTypeOnly_splitByGalley(
				this.productByEquipmentMealPlanWithoutMealType_splitByGalley.getElement().isChecked());
		config.setIncludeProductsStandardsOnly_splitByGalley(this.productByEquipmentStandardOnly_splitByGalley.getElement().isChecked());

		config.setIncludeLabelSheet(this.labelSheet.getElement().isChecked());
		config.setIncludeMeals(this.includeMeals.getElement().isChecked());
		config.setIncludeStandards(this.includeStandards.getElement().isChecked());
		config.setIncludeGalleyMap(this.includeGalleyMap.getElement().isChecked());
		config.setIncludeDeliverySlip(this.deliverySlip.getElement().isChecked());
		config.setIncludeKitchenForecast(this.productForecast.getElement().isChecked());
		// The all-departments flag is sent only together with the forecast: a checked
		// includeAllDepartments with the forecast off yields false.
		config.setIncludeAllDepartments(this.productForecast.getElement().isChecked()
				&& this.includeAllDepartments.getElement().isChecked());
		config.setIncludeEquipmentChecker(this.equipmentChecker.getElement().isChecked());
		config.setIncludeArticles(this.includeArticles.getElement().isChecked());
		config.setIncludeMealsByTypeAndRatio(this.mealRatioSheet.getElement().isChecked());
		// Reports false when the SPML box was never created.
		config.setIncludeSpmlCheckList(this.spmlCheckList != null && this.spmlCheckList.getElement().isChecked());

		if (this.finalizePaxType != null) {
			config.setFinalizePaxType(this.finalizePaxType.getElement().isChecked());
		}
		return config;
	}

	/**
	 * Returns a background task that builds the configuration, requests the sheet from the flight
	 * report service and hands the resulting file to processFile.
	 */
	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			// The checkboxes are read when this runs, not when the job is created. Any exception
			// from the service propagates out of this method.
			@Override
			public Node<?> loadData() throws Exception {
				FlightCheckerSheetConfiguration config = PrintFlightCheckerSheetComponent.this.getReportConfiguration();
				PegasusFileComplete t = null;

				// The service returns a node; its value is the generated file passed on below.
				t = ServiceManagerRegistry.getService(FlightReportServiceManager.class).createFlightCheckerSheet(config)
						.getValue();
				PrintFlightCheckerSheetComponent.this.processFile(t);
				// The returned node only signals success with true; the real output has already
				// gone through processFile.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0l);
				return b;
			}

			// The popup itself acts as the remote loader for this job.
			@Override
			public RemoteLoader getInvoker() {
				return PrintFlightCheckerSheetComponent.this;
			}

			// Every job from this popup reports the same id, 0.
			@Override
			public long getID() {
				return 0;
			}
		};
	}

	/**
	 * Returns the node given to the constructor.
	 */
	@Override
	public Node<FlightLight> getCurrentNode() {
		return this.currentFlight;
	}

	/**
	 * Builds no batch job; every call yields null.
	 */
	@Override
	public BatchJob<FlightLight> createBatchJob(final Node<FlightLight> value, final ThreadSafeExecutable job) {
		return null;
	}

	/**
	 * Restores check states from saved name/value pairs, the same names that
	 * createFilterChainConfig writes. It only sets check states and does not call setEnabled
	 * itself.
	 */
	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
		// Each property is read as an array with the name at index 0 and the value at index 1; a
		// shorter array throws an index exception.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			// Boolean.valueOf yields true only for "true" in any letter case; any other text, null
			// included, yields false, so b is never null.
			Boolean b = Boolean.valueOf(v);

			// A null name makes the string switch throw a NullPointerException; names without a
			// case are skipped because there is no default branch.
			switch (n) {

			case "overview":
				this.overviewSheet.getElement().setChecked(b);
				break;
			case "equipment_checker":
				this.equipmentChecker.getElement().setChecked(b);
				break;
			case "matrix":
				this.productByEquipmentSheet.getElement().setChecked(b);
				break;
			case "mealsByType":
				this.mealRatioSheet.getElement().setChecked(b);
				break;
			case "spml_checklist":
				// A saved SPML state is dropped when this popup has no SPML box.
				if (this.spmlCheckList != null) {
					this.spmlCheckList.getElement().setChecked(b);
				}
				break;
			case "matrix_all":
				this.productByEquipmentAll.getElement().setChecked(b);
				break;
			case "matrix_all_class":
				this.productByEquipmentAll_ClassSplit.getElement().setChecked(b);
				break;
			case "matrix_all_galley":
				this.productByEquipmentAll_splitByGalley.getElement().setChecked(b);
				break;
			case "matrix_mp":
				this.productByEquipmentMealPlanOnly.getElement().setChecked(b);
				break;
			case "matrix_mp_class":
				this.productByEquipmentMealPlanOnly_ClassSplit.getElement().setChecked(b);
				break;
			case "matrix_mp_galley":
				this.productByEquipmentMealPlanOnly_splitByGalley.getElement().setChecked(b);
				break;
			case "matrix_mpwithmt":
				this.productByEquipmentMealPlanWithMealType.getElement().setChecked(b);
				break;
			case "matrix_mpwithmt_class":
				this.productByEquipmentMealPlanWithMealType_ClassSplit.getElement().setChecked(b);
				break;
			case "matrix_mpwithmt_galley":
				this.productByEquipmentMealPlanWithMealType_splitByGalley.getElement().setChecked(b);
				break;
			case "matrix_mpohnemt":
				this.productByEquipmentMealPlanWithoutMealType.getElement().setChecked(b);
				break;
			case "matrix_mpohnemt_class":
				this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getElement().setChecked(b);
				break;
			case "matrix_mpohnemt_galley":
				this.productByEquipmentMealPlanWithoutMealType_splitByGalley.getElement().setChecked(b);
				break;
			case "matrix_std":
				this.productByEquipmentStandardOnly.getElement().setChecked(b);
				break;
			case "matrix_std_class":
				this.productByEquipmentStandardOnly_ClassSplit.getElement().setChecked(b);
				break;
			case "matrix_std_galley":
				this.productByEquipmentStandardOnly_splitByGalley.getElement().setChecked(b);
				break;
			case "label":
				this.labelSheet.getElement().setChecked(b);
				break;
			case "label_galley":
				this.includeGalleyMap.getElement().setChecked(b);
				break;
			case "deliveryslip":
				this.deliverySlip.getElement().setChecked(b);
				break;
			case "kitchenforecast":
				this.productForecast.getElement().setChecked(b);
				break;
			// Stored as-is here; getReportConfiguration applies the forecast gate when the report
			// is built.
			case "includeAllDepartments":
				this.includeAllDepartments.getElement().setChecked(b);
				break;
			case "meals":
				this.includeMeals.getElement().setChecked(b);
				break;
			case "std":
				this.includeStandards.getElement().setChecked(b);
				break;
			case "articles":
				this.includeArticles.getElement().setChecked(b);
				break;
			}
		}
	}

	/**
	 * Saves every check state as a "true"/"false" string under the names that updateConfiguration
	 * reads.
	 */
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		FilterChainConfiguration conf = new FilterChainConfiguration();

		// Concatenating with "" produces "true" or "false", which Boolean.valueOf reads back in
		// updateConfiguration.
		conf.addProperty("overview", "" + this.overviewSheet.getElement().isChecked());
		conf.addProperty("equipment_checker", "" + this.equipmentChecker.getElement().isChecked());
		conf.addProperty("mealsByType", "" + this.mealRatioSheet.getElement().isChecked());
		// The SPML key is written only when the box exists, so a restore where the box exists but
		// the key is missing keeps its unchecked default.
		if (this.spmlCheckList != null) {
			conf.addProperty("spml_checklist", "" + this.spmlCheckList.getElement().isChecked());
		}
		conf.addProperty("matrix", "" + this.productByEquipmentSheet.getElement().isChecked());
		conf.addProperty("matrix_all", "" + this.productByEquipmentAll.getElement().isChecked());
		conf.addProperty("matrix_all_class", "" + this.productByEquipmentAll_ClassSplit.getElement().isChecked());
		conf.addProperty("matrix_all_galley", "" + this.productByEquipmentAll_splitByGalley.getElement().isChecked());
		conf.addProperty("matrix_mp", "" + this.productByEquipmentMealPlanOnly.getElement().isChecked());
		conf.addProperty("matrix_mp_class", "" + this.productByEquipmentMealPlanOnly_ClassSplit.getElement().isChecked());
		conf.addProperty("matrix_mp_galley", "" + this.productByEquipmentMealPlanOnly_splitByGalley.getElement().isChecked());
		conf.addProperty("matrix_mpwithmt", "" + this.productByEquipmentMealPlanWithMealType.getElement().isChecked());
		conf.addProperty("matrix_mpwithmt_class",
				"" + this.productByEquipmentMealPlanWithMealType_ClassSplit.getElement().isChecked());
		conf.addProperty("matrix_mpwithmt_galley",
				"" + this.productByEquipmentMealPlanWithMealType_splitByGalley.getElement().isChecked());
		conf.addProperty("matrix_mpohnemt", "" + this.productByEquipmentMealPlanWithoutMealType.getElement().isChecked());
		conf.addProperty("matrix_mpohnemt_class",
				"" + this.productByEquipmentMealPlanWithoutMealType_ClassSplit.getElement().isChecked());
		conf.addProperty("matrix_mpohnemt_galley",
				"" + this.productByEquipmentMealPlanWithoutMealType_splitByGalley.getElement().isChecked());
		conf.addProperty("matrix_std", "" + this.productByEquipmentStandardOnly.getElement().isChecked());
		conf.addProperty("matrix_std_class", "" + this.productByEquipmentStandardOnly_ClassSplit.getElement().isChecked());
		conf.addProperty("matrix_std_galley", "" + this.productByEquipmentStandardOnly_splitByGalley.getElement().isChecked());
		conf.addProperty("label", "" + this.labelSheet.getElement().isChecked());
		conf.addProperty("label_galley", "" + this.includeGalleyMap.getElement().isChecked());
		conf.addProperty("deliveryslip", "" + this.deliverySlip.getElement().isChecked());
		conf.addProperty("kitchenforecast", "" + this.productForecast.getElement().isChecked());
		// The raw state is saved even when the forecast box is unchecked.
		conf.addProperty("includeAllDepartments", "" + this.includeAllDepartments.getElement().isChecked());
		conf.addProperty("meals", "" + this.includeMeals.getElement().isChecked());
		conf.addProperty("std", "" + this.includeStandards.getElement().isChecked());
		// finalizePaxType is not written, so it is not restored through updateConfiguration
		// either.
		conf.addProperty("articles", "" + this.includeArticles.getElement().isChecked());

		return conf;
	}

}
