package ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.util.ReportConfigurationMatrix;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.util.ReportingFilterChainTable;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiAccountDistributionSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

public class FlightReportInsert extends DefaultDataInsert implements ButtonListener {

	ReportingFilterChainTable searchTable;
    TitledItem<Table2> flightTable;

    private TextLabel groupOption;
    private TitledItem<CheckBox> groupByFlightNo;
    private TitledItem<CheckBox> groupByMealPlan;

    private TextLabel sortByTitle;
    private RadioButtonBox sortByBox;

    private TitledItem<CheckBox> splitSPML;
    private TitledItem<CheckBox> splitAlaCarte;
    private TitledItem<CheckBox> splitAdditionals;
    private TitledItem<CheckBox> groupByCabinClass;
    private TitledItem<CheckBox> groupByProductType;
    TitledItem<CheckBox> includeBeforeDiscount;
    TitledItem<CheckBox> showByCustomer;
    TitledItem<CheckBox> splitCustomerByHaulType;
    TitledItem<CheckBox> splitCustomerByCategory;
    TitledItem<CheckBox> showByDate;
    TitledItem<CheckBox> splitDateByHaulType;
    TitledItem<CheckBox> splitDateByCategory;
    TitledItem<CheckBox> showByHaulType;
    TitledItem<CheckBox> splitHaulTypeByCategory;
    TitledItem<CheckBox> showByCategory;
    TitledItem<CheckBox> splitCategoryByHaulType;

    private TitledItem<CheckBox> includeFlightTo;

    private TitledItem<CheckBox> includeFlightSchedule;

    private TitledItem<CheckBox> includeAircraftType;

    private TitledItem<CheckBox> includeStowingList;

    private TitledItem<CheckBox> includeMealPlan;
    private TitledItem<CheckBox> includeCatalogs;

    TitledItem<CheckBox> flatPax;
    TitledItem<CheckBox> flatProducts;

    TitledItem<ComboBox> departments;

    private List<TitledItem<CheckBox>> paxTypes = new ArrayList<TitledItem<CheckBox>>();

    private TextLabel reportTypeTitle;
    private RadioButtonBox typeBox;

    TitledItem<RadioButton> showProductDetailsReport;
    TitledItem<RadioButton> showFlightDetailsReport;
    TitledItem<RadioButton> showFlightStatisticsReport;
    TitledItem<RadioButton> showHandlingDetailed;
    TitledItem<RadioButton> showReturnsCountReport;
    TitledItem<RadioButton> showProductValidationReport;
    TitledItem<RadioButton> showFlightInvoiceReport;
    TitledItem<RadioButton> showFlightProductResourceReport;
    TitledItem<RadioButton> showFlightPaxDetailed;
    TitledItem<RadioButton> showInvoiceReport;

    private InfoButton infoFlightDetails;
    private InfoButton infoFlightStatistics;
    private InfoButton infoInvoice;
    private InfoButton infoProductDetails;
    private InfoButton infoHandlingCost;
    private InfoButton infoReturnCount;
    private InfoButton infoValidationDetails;
    private InfoButton infoProductionResources;
    private InfoButton infoPaxDetails;
    private InfoButton infoInvoiceReport;

    private TextLabel sobTitle;
    private RadioButtonBox sobBox;

    TitledItem<CheckBox> splitProducts;
    TitledItem<CheckBox> onlyCustomsLiableHandlings;

    private TitledItem<CheckBox> includeTaxes;
    private TitledItem<CheckBox> includeZeroValues;

    TitledItem<CheckBox> includeZeroPaxClasses;

    TitledItem<CheckBox> includeIgnoreOnInvoiceMeals;
    private TitledItem<CheckBox> includeEmptyRows;

    private TitledItem<MultiSelectionPanel<MultiAccountDistributionSelectionComboBox>>
            accountDistributionFilter;

    private TitledItem<CheckBox> includeQuantity;
    private TitledItem<CheckBox> includeQuantityTotalSum;
    private TitledItem<CheckBox> includeSum;

    private TextLabel sheetConfigurations;
    private RadioButtonBox overviewBox;
    private TitledItem<CheckBox> includeByDateSheet;
    private TitledItem<CheckBox> showArticleInStoreUnit;

    private VerticalSeparator sep1;
    private TextLabel options;
    private TextLabel cabinClassOptions;
    private RadioButtonBox priceChooser;
    private RadioButtonBox priceChooser2;
    private TitledItem<RadioButton> flightDate;
    private TitledItem<RadioButtonBox> paxGroupSelection;
    private TitledItem<CheckBox> includeCrew;
    private TitledItem<CheckBox> calculateManMinutesForOneProduct;
    private TitledItem<CheckBox> includeHandlings;
    private TitledItem<CheckBox> includeProductCatalog;
    private TitledItem<CheckBox> showProductGroup;
    private TitledItem<CheckBox> showProductGroupItem;
    private TitledItem<CheckBox> showTenderData;
    TitledItem<CheckBox> includeCateringServiceInfo;

    private ReportConfigurationMatrix flightDetailsConfigurationMatrix;
    private TextLabel selectAll;
    private CheckBox selectAllShow;
    private CheckBox selectAllMatCost;
    private TextLabel additionalColumns;

    /**
     * Positions the components of the panel; the option area depends on the selected report type.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            if (animation != null) {
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            if (isInserted) {
                searchTable.setLocation(border, border);
                searchTable.setSize(parent.getWidth() - (2 * border), (int) searchTable.getPreferredSize().getHeight());

                flightTable.setLocation(border, searchTable.getY() + (2 * border) + searchTable.getHeight() - border);
                flightTable.setSize(parent.getWidth() - (2 * border), parent.getHeight() - searchTable.getHeight() - 326);

                printButton.setLocation((int) (parent.getWidth() - (border + printButton.getPreferredSize().getWidth())), (int) (parent.getHeight() - (printButton.getPreferredSize().getHeight() + (2 * border))));
                printButton.setSize(printButton.getPreferredSize());

                reportTypeTitle.setLocation(border, flightTable.getY() + flightTable.getHeight() + border);
                reportTypeTitle.setSize(reportTypeTitle.getPreferredSize());
                typeBox.setLocation(border, reportTypeTitle.getY() + reportTypeTitle.getHeight() + (border / 2));
                typeBox.setSize(typeBox.getPreferredSize());

                int cw = reportTypeTitle.getWidth();
                if (typeBox.getWidth() > cw) {
                    cw = typeBox.getWidth();
                }

                int cy = typeBox.getY();
                for (RadioButton radioButton : typeBox.getButtons()) {
                    if (radioButton == showFlightDetailsReport.getElement()) {
                        infoFlightDetails.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoFlightDetails.setSize(infoFlightDetails.getPreferredSize());
                    } else if (radioButton == showFlightStatisticsReport.getElement()) {
                        infoFlightStatistics.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoFlightStatistics.setSize(infoFlightStatistics.getPreferredSize());
                    } else if (radioButton == showFlightInvoiceReport.getElement()) {
                        infoInvoice.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoInvoice.setSize(infoInvoice.getPreferredSize());
                    } else if (radioButton == showProductDetailsReport.getElement()) {
                        infoProductDetails.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoProductDetails.setSize(infoProductDetails.getPreferredSize());
                    } else if (radioButton == showHandlingDetailed.getElement()) {
                        infoHandlingCost.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoHandlingCost.setSize(infoHandlingCost.getPreferredSize());
                    } else if (radioButton == showReturnsCountReport.getElement()) {
                        infoReturnCount.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoReturnCount.setSize(infoReturnCount.getPreferredSize());
                    } else if (radioButton == FlightReportInsert.this.showProductValidationReport.getElement()) {
                        infoValidationDetails.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoValidationDetails.setSize(infoValidationDetails.getPreferredSize());
                    } else if (radioButton == showFlightProductResourceReport.getElement()) {
                        infoProductionResources.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoProductionResources.setSize(infoProductionResources.getPreferredSize());
                    } else if (radioButton == showFlightPaxDetailed.getElement()) {
                        infoPaxDetails.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoPaxDetails.setSize(infoPaxDetails.getPreferredSize());
                    } else if (radioButton == showInvoiceReport.getElement()) {
                        infoInvoiceReport.setLocation(cw + (border * 2), cy + radioButton.getParent().getY());
                        infoInvoiceReport.setSize(infoInvoiceReport.getPreferredSize());
                    }
                }

                cw += (border * 2) + infoFlightDetails.getPreferredSize().getWidth() + 5;

                sep1.setLocation(cw + (border * 2), reportTypeTitle.getY());
                sep1.setSize((int) sep1.getPreferredSize().getWidth(), parent.getHeight() - (sep1.getY() + border) + 100);

                int currentY;
                int currentX;
                int nextColumn;

                if (showFlightDetailsReport.getElement().isChecked()) {
                    options.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    options.setSize(options.getPreferredSize());
                    priceChooser.setLocation(options.getX(), options.getY() + options.getHeight() + (border / 2));
                    priceChooser.setSize(priceChooser.getPreferredSize());
                    priceChooser2.setLocation(options.getX(), priceChooser.getY() + priceChooser.getHeight() + border);
                    priceChooser2.setSize(priceChooser2.getPreferredSize());
                    flightSplitSelection.setLocation(priceChooser2.getX(), priceChooser2.getY() + priceChooser2.getHeight() + border);
                    flightSplitSelection.setSize(flightSplitSelection.getPreferredSize());
                    includeIgnoreOnInvoiceMeals.setLocation(flightSplitSelection.getX() + flightSplitSelection.getWidth() + border, flightSplitSelection.getY());
                    includeIgnoreOnInvoiceMeals.setSize(includeIgnoreOnInvoiceMeals.getPreferredSize());
                    includeEmptyRows.setLocation(includeIgnoreOnInvoiceMeals.getX(), includeIgnoreOnInvoiceMeals.getY() + includeIgnoreOnInvoiceMeals.getHeight() + (border / 4));
                    includeEmptyRows.setSize(includeEmptyRows.getPreferredSize());
                    cabinClassOptions.setLocation(includeIgnoreOnInvoiceMeals.getX(), flightTable.getY() + flightTable.getHeight() + border);
                    cabinClassOptions.setSize(cabinClassOptions.getPreferredSize());
                    showAllCabinClasses.setLocation(cabinClassOptions.getX(), cabinClassOptions.getY() + cabinClassOptions.getHeight() + (border / 2));
                    showAllCabinClasses.setSize(showAllCabinClasses.getPreferredSize());
                    mergeMinorCabinClasses.setLocation(showAllCabinClasses.getX(), showAllCabinClasses.getY() + showAllCabinClasses.getHeight() + (border / 2));
                    mergeMinorCabinClasses.setSize(mergeMinorCabinClasses.getPreferredSize());

                    int cx = 980 + showAllCabinClasses.getWidth();
                    flightDetailsConfigurationMatrix.setLocation(showAllCabinClasses.getX() + showAllCabinClasses.getWidth() + border, flightTable.getY() + flightTable.getHeight() + border);
                    flightDetailsConfigurationMatrix.setSize(cx - (flightDetailsConfigurationMatrix.getX() + border), 225);

                    selectAll.setLocation(flightDetailsConfigurationMatrix.getX() + flightDetailsConfigurationMatrix.getCellPadding(), flightDetailsConfigurationMatrix.getY() + flightDetailsConfigurationMatrix.getHeight() + 5);
                    selectAll.setSize(selectAll.getPreferredSize());

                    currentX = flightDetailsConfigurationMatrix.getX();
                    currentX += flightDetailsConfigurationMatrix.getModel().getColumnWidth(0);
                    nextColumn = flightDetailsConfigurationMatrix.getModel().getColumnWidth(1);
                    selectAllShow.setLocation((int) (currentX + (((double) nextColumn - selectAllShow.getPreferredSize().getWidth()) / 2.)), selectAll.getY());
                    selectAllShow.setSize(selectAllShow.getPreferredSize());

                    currentX += nextColumn;
                    nextColumn = flightDetailsConfigurationMatrix.getModel().getColumnWidth(2);
                    selectAllMatCost.setLocation((int) (currentX + (((double) nextColumn - selectAllMatCost.getPreferredSize().getWidth()) / 2.)), selectAll.getY());
                    selectAllMatCost.setSize(selectAllMatCost.getPreferredSize());

                    currentX += nextColumn;
                    nextColumn = flightDetailsConfigurationMatrix.getModel().getColumnWidth(3);
                    selectAllProcessCosts.setLocation((int) (currentX + (((double) nextColumn - selectAllProcessCosts.getPreferredSize().getWidth()) / 2.)), selectAll.getY());
                    selectAllProcessCosts.setSize(selectAllProcessCosts.getPreferredSize());

                    currentX += nextColumn;
                    nextColumn = flightDetailsConfigurationMatrix.getModel().getColumnWidth(4);
                    selectAllByClass.setLocation((int) (currentX + (((double) nextColumn - selectAllByClass.getPreferredSize().getWidth()) / 2.)), selectAll.getY());
                    selectAllByClass.setSize(selectAllByClass.getPreferredSize());

                    sobTitle.setVisible(false);
                    sobTitle.setLocation(priceChooser.getX() + priceChooser.getWidth() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sobTitle.setSize(sobTitle.getPreferredSize());
                    sobBox.setVisible(false);
                    sobBox.setLocation(sobTitle.getX(), sobTitle.getY() + sobTitle.getHeight() + (border / 2));
                    sobBox.setSize(sobBox.getPreferredSize());

                    defaultLoad.setVisible(false);
                    defaultLoad.setLocation(options.getX(), flightDate.getY() + flightDate.getHeight() + border);
                    defaultLoad.setSize(defaultLoad.getPreferredSize());

                    additionalColumns.setLocation(cx, flightTable.getY() + flightTable.getHeight() + border);
                    additionalColumns.setSize(additionalColumns.getPreferredSize());

                    includeFlightTo.setLocation(cx, additionalColumns.getY() + additionalColumns.getHeight() + (border / 2));
                    includeFlightTo.setSize(includeFlightTo.getPreferredSize());
                    includeFlightSchedule.setLocation(cx, includeFlightTo.getY() + includeFlightTo.getHeight() + (border / 4));
                    includeFlightSchedule.setSize(includeFlightSchedule.getPreferredSize());
                    includeAircraftType.setLocation(cx, includeFlightSchedule.getY() + includeFlightSchedule.getHeight() + (border / 4));
                    includeAircraftType.setSize(includeAircraftType.getPreferredSize());
                    includeStowingList.setLocation(cx, includeAircraftType.getY() + includeAircraftType.getHeight() + (border / 4));
                    includeStowingList.setSize(includeStowingList.getPreferredSize());
                    includeMealPlan.setLocation(cx, includeStowingList.getY() + includeStowingList.getHeight() + (border / 4));
                    includeMealPlan.setSize(includeMealPlan.getPreferredSize());
                    includeCatalogs.setLocation(cx, includeMealPlan.getY() + includeMealPlan.getHeight() + (border / 4));
                    includeCatalogs.setSize(includeCatalogs.getPreferredSize());

                } else if (showFlightStatisticsReport.getElement().isChecked()) {
                    sortByTitle.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sortByTitle.setSize(sortByTitle.getPreferredSize());
                    sortByBox.setLocation(sortByTitle.getX() + border, sortByTitle.getY() + sortByTitle.getHeight() + border);
                    sortByBox.setSize(sortByBox.getPreferredSize());

                    defaultLoad.setVisible(true);
                    defaultLoad.setLocation(sortByBox.getX(), sortByBox.getY() + sortByBox.getHeight() + border);
                    defaultLoad.setSize(defaultLoad.getPreferredSize());
                    includeBeforeDiscount.setLocation(defaultLoad.getX() + defaultLoad.getWidth() + border, sortByBox.getY());
                    includeBeforeDiscount.setSize(includeBeforeDiscount.getPreferredSize());
                    showByCustomer.setLocation(defaultLoad.getX() + defaultLoad.getWidth() + border, includeBeforeDiscount.getY() + includeBeforeDiscount.getHeight() + (border / 2));
                    showByCustomer.setSize(showByCustomer.getPreferredSize());
                    splitCustomerByHaulType.setLocation(defaultLoad.getX() + defaultLoad.getWidth() + (2 * border), showByCustomer.getY() + showByCustomer.getHeight() + (border / 4));
                    splitCustomerByHaulType.setSize(splitCustomerByHaulType.getPreferredSize());
                    splitCustomerByCategory.setLocation(defaultLoad.getX() + defaultLoad.getWidth() + (2 * border), splitCustomerByHaulType.getY() + splitCustomerByHaulType.getHeight() + (border / 4));
                    splitCustomerByCategory.setSize(splitCustomerByCategory.getPreferredSize());

                    showByDate.setLocation(splitCustomerByHaulType.getX() + splitCustomerByHaulType.getWidth() + border, showByCustomer.getY());
                    showByDate.setSize(showByDate.getPreferredSize());
                    splitDateByHaulType.setLocation(showByDate.getX() + (2 * border), showByDate.getY() + showByDate.getHeight() + (border / 4));
                    splitDateByHaulType.setSize(splitDateByHaulType.getPreferredSize());
                    splitDateByCategory.setLocation(showByDate.getX() + (2 * border), splitDateByHaulType.getY() + splitDateByHaulType.getHeight() + (border / 4));
                    splitDateByCategory.setSize(splitDateByCategory.getPreferredSize());

                    showByHaulType.setLocation(splitDateByHaulType.getX() + splitDateByHaulType.getWidth() + border, showByDate.getY());
                    showByHaulType.setSize(showByHaulType.getPreferredSize());
                    splitHaulTypeByCategory.setLocation(showByHaulType.getX() + (2 * border), showByHaulType.getY() + showByHaulType.getHeight() + (border / 4));
                    splitHaulTypeByCategory.setSize(splitHaulTypeByCategory.getPreferredSize());

                    showByCategory.setLocation(showByHaulType.getX() + showByHaulType.getWidth() + border, showByHaulType.getY());
                    showByCategory.setSize(showByCategory.getPreferredSize());
                    splitCategoryByHaulType.setLocation(showByCategory.getX() + (2 * border), showByCategory.getY() + showByCategory.getHeight() + (border / 4));
                    splitCategoryByHaulType.setSize(splitCategoryByHaulType.getPreferredSize());

                } else if (showFlightInvoiceReport.getElement().isChecked()) {
                    sortByTitle.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sortByTitle.setSize(sortByTitle.getPreferredSize());
                    sortByBox.setLocation(sortByTitle.getX() + border, sortByTitle.getY() + sortByTitle.getHeight() + border);
                    sortByBox.setSize(sortByBox.getPreferredSize());
                    groupOption.setLocation(sep1.getX() + (2 * border), sortByBox.getY() + sortByBox.getHeight() + border);
                    groupOption.setSize(groupOption.getPreferredSize());
                    groupByFlightNo.setLocation(groupOption.getX(), groupOption.getY() + groupOption.getHeight() + border);
                    groupByFlightNo.setSize(groupByFlightNo.getPreferredSize());
                    groupByMealPlan.setLocation(groupOption.getX(), groupByFlightNo.getY() + groupByFlightNo.getHeight());
                    groupByMealPlan.setSize(groupByMealPlan.getPreferredSize());

                    includeByDateSheet.setLocation(groupByMealPlan.getX(), groupByMealPlan.getY() + groupByMealPlan.getHeight());
                    includeByDateSheet.setSize(includeByDateSheet.getPreferredSize());

                    sheetConfigurations.setLocation(groupOption.getX() + groupOption.getWidth() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sheetConfigurations.setSize(sheetConfigurations.getPreferredSize());
                    overviewBox.setLocation(sheetConfigurations.getX(), sheetConfigurations.getY() + sheetConfigurations.getHeight() + border);
                    overviewBox.setSize(overviewBox.getPreferredSize());

                    includeTaxes.setLocation(sheetConfigurations.getX(), overviewBox.getY() + overviewBox.getHeight() + border);
                    includeTaxes.setSize(includeTaxes.getPreferredSize());
                    includeZeroValues.setLocation(includeTaxes.getX(), includeTaxes.getY() + includeTaxes.getHeight() + (border / 2));
                    includeZeroValues.setSize(includeZeroValues.getPreferredSize());

                    includeZeroPaxClasses.setLocation(includeZeroValues.getX(), includeZeroValues.getY() + includeZeroValues.getHeight() + (border / 4));
                    includeZeroPaxClasses.setSize(includeZeroPaxClasses.getPreferredSize());

                    includeQuantity.setLocation(includeZeroPaxClasses.getX(), includeZeroPaxClasses.getY() + includeZeroPaxClasses.getHeight() + (border / 2));
                    includeQuantity.setSize(includeQuantity.getPreferredSize());
                    includeQuantityTotalSum.setLocation(includeQuantity.getX() + border, includeQuantity.getY() + includeQuantity.getHeight() + (border / 8));
                    includeQuantityTotalSum.setSize(includeQuantityTotalSum.getPreferredSize());
                    includeSum.setLocation(includeQuantity.getX(), includeQuantityTotalSum.getY() + includeQuantityTotalSum.getHeight() + (border / 4));
                    includeSum.setSize(includeSum.getPreferredSize());

                    groupByCabinClass.setLocation(includeZeroValues.getX() + includeZeroValues.getWidth() + (2 * border), sortByBox.getY());
                    groupByCabinClass.setSize(groupByCabinClass.getPreferredSize());
                    groupByProductType.setLocation(groupByCabinClass.getX(), groupByCabinClass.getY() + groupByCabinClass.getHeight() + (border / 4));
                    groupByProductType.setSize(groupByProductType.getPreferredSize());

                    defaultLoad.setVisible(true);
                    defaultLoad.setLocation(sheetConfigurations.getX() + sheetConfigurations.getWidth() + border, sheetConfigurations.getY());
                    defaultLoad.setSize(defaultLoad.getPreferredSize());

                    includeIgnoreOnInvoiceMeals.setLocation(groupByProductType.getX(), groupByProductType.getY() + groupByProductType.getHeight() + (border / 2));
                    includeIgnoreOnInvoiceMeals.setSize(includeIgnoreOnInvoiceMeals.getPreferredSize());
                    includeCateringServiceInfo.setLocation(includeIgnoreOnInvoiceMeals.getX(), includeIgnoreOnInvoiceMeals.getY() + includeIgnoreOnInvoiceMeals.getHeight() + (border / 4));
                    includeCateringServiceInfo.setSize(includeCateringServiceInfo.getPreferredSize());
                    flatPax.setLocation(includeIgnoreOnInvoiceMeals.getX(), includeCateringServiceInfo.getY() + includeCateringServiceInfo.getHeight() + (border / 2));
                    flatPax.setSize(flatPax.getPreferredSize());
                    flatProducts.setLocation(includeIgnoreOnInvoiceMeals.getX(), flatPax.getY() + flatPax.getHeight() + (border / 4));
                    flatProducts.setSize(flatProducts.getPreferredSize());

                    accountDistributionFilter.setLocation(includeIgnoreOnInvoiceMeals.getX() + includeIgnoreOnInvoiceMeals.getWidth() + border, flightTable.getY() + flightTable.getHeight() + border);
                    accountDistributionFilter.setSize((int) accountDistributionFilter.getPreferredSize().getWidth(), (int) accountDistributionFilter.getPreferredSize().getHeight());

                } else if (showProductDetailsReport.getElement().isChecked()) {
                    sortByTitle.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sortByTitle.setSize(sortByTitle.getPreferredSize());
                    sortByBox.setLocation(sortByTitle.getX() + border, sortByTitle.getY() + sortByTitle.getHeight() + border);
                    sortByBox.setSize(sortByBox.getPreferredSize());
                    splitProducts.setLocation(sortByBox.getX(), sortByBox.getY() + sortByBox.getHeight() + border);
                    splitProducts.setSize(splitProducts.getPreferredSize());
                    showProductGroup.setLocation(splitProducts.getX(), splitProducts.getY() + splitProducts.getHeight() + border);
                    showProductGroup.setSize(showProductGroup.getPreferredSize());
                    showProductGroupItem.setLocation(showProductGroup.getX(), showProductGroup.getY() + showProductGroup.getHeight() + border);
                    showProductGroupItem.setSize(showProductGroupItem.getPreferredSize());

                    sobTitle.setVisible(true);
                    sobTitle.setLocation(splitProducts.getX() + splitProducts.getWidth() + border, flightTable.getY() + flightTable.getHeight() + border);
                    sobTitle.setSize(sobTitle.getPreferredSize());
                    sobBox.setVisible(true);
                    sobBox.setLocation(sobTitle.getX() + border, sobTitle.getY() + sobTitle.getHeight() + border);
                    sobBox.setSize(sobBox.getPreferredSize());

                    showArticleInStoreUnit.setLocation(splitProducts.getX() + splitProducts.getWidth() + border, sortByBox.getY() + sortByBox.getHeight() + border);
                    showArticleInStoreUnit.setSize(showArticleInStoreUnit.getPreferredSize());
                    showTenderData.setLocation(showArticleInStoreUnit.getX(), showArticleInStoreUnit.getY() + showArticleInStoreUnit.getHeight() + border);
                    showTenderData.setSize(showTenderData.getPreferredSize());
                    includeCateringServiceInfo.setLocation(showTenderData.getX(), showTenderData.getY() + showTenderData.getHeight() + border);
                    includeCateringServiceInfo.setSize(includeCateringServiceInfo.getPreferredSize());

                    defaultLoad.setVisible(false);
                    defaultLoad.setLocation(showProductGroup.getX() + showProductGroupItem.getWidth() + (4 * border), showProductGroup.getY());
                    defaultLoad.setSize(defaultLoad.getPreferredSize());

                } else if (showHandlingDetailed.getElement().isChecked()) {
                    sortByTitle.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sortByTitle.setSize(sortByTitle.getPreferredSize());
                    sortByBox.setLocation(sortByTitle.getX() + border, sortByTitle.getY() + sortByTitle.getHeight() + border);
                    sortByBox.setSize(sortByBox.getPreferredSize());

                    onlyCustomsLiableHandlings.setLocation(sortByBox.getX(), sortByBox.getY() + sortByBox.getHeight() + border);
                    onlyCustomsLiableHandlings.setSize(onlyCustomsLiableHandlings.getPreferredSize());

                    defaultLoad.setVisible(true);
                    defaultLoad.setLocation(sortByBox.getX(), onlyCustomsLiableHandlings.getY() + onlyCustomsLiableHandlings.getHeight() + border);
                    defaultLoad.setSize(defaultLoad.getPreferredSize());

                } else if (showReturnsCountReport.getElement().isChecked()) {
                    sortByTitle.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                    sortByTitle.setSize(sortByTitle.getPreferredSize());
                    sortByBox.setLocation(sortByTitle.getX() + border, sortByTitle.getY() + sortByTitle.getHeight() + border);
                    sortByBox.setSize(sortByBox.getPreferredSize());

                    departments.setLocation(sortByBox.getX(), sortByBox.getY() + sortByBox.getHeight() + border);
                    departments.setSize(120, (int) departments.getPreferredSize().getHeight());

                    defaultLoad.setVisible(true);
                    defaultLoad.setLocation(sortByBox.getX(), departments.getY() + departments.getHeight() + border);
                    defaultLoad.setSize(defaultLoad.getPreferredSize());

                } else if (!FlightReportInsert.this.showProductValidationReport.getElement().isChecked()) {
                    if (showFlightProductResourceReport.getElement().isChecked()) {
                        paxGroupSelection.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                        paxGroupSelection.setSize(paxGroupSelection.getPreferredSize());

                        includeCrew.setLocation(paxGroupSelection.getX(), paxGroupSelection.getY() + paxGroupSelection.getHeight() + border);
                        includeCrew.setSize(includeCrew.getPreferredSize());

                        calculateManMinutesForOneProduct.setLocation(paxGroupSelection.getX(), includeCrew.getY() + includeCrew.getHeight() + border);
                        calculateManMinutesForOneProduct.setSize(calculateManMinutesForOneProduct.getPreferredSize());

                        includeHandlings.setLocation(paxGroupSelection.getX(), calculateManMinutesForOneProduct.getY() + calculateManMinutesForOneProduct.getHeight() + border);
                        includeHandlings.setSize(includeHandlings.getPreferredSize());

                        includeProductCatalog.setLocation(paxGroupSelection.getX(), includeHandlings.getY() + includeHandlings.getHeight() + border);
                        includeProductCatalog.setSize(includeProductCatalog.getPreferredSize());

                    } else if (showFlightPaxDetailed.getElement().isChecked()) {
                        paxGroupSelection.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                        paxGroupSelection.setSize(paxGroupSelection.getPreferredSize());

                        currentY = paxGroupSelection.getY() + paxGroupSelection.getHeight() + border;
                        for (TitledItem<CheckBox> b : paxTypes) {
                            b.setLocation(sep1.getX() + (2 * border), currentY + (border / 2));
                            b.setSize(b.getPreferredSize());
                            currentY = b.getY() + b.getHeight();
                        }

                        currentY = paxGroupSelection.getY() + paxGroupSelection.getHeight() + border;
                        int secondColumnX = paxGroupSelection.getX() + paxGroupSelection.getWidth() + (2 * border);
                        splitSPML.setLocation(secondColumnX, currentY + border);
                        splitSPML.setSize(splitSPML.getPreferredSize());
                        currentY = splitSPML.getY() + splitSPML.getHeight();
                        splitAlaCarte.setLocation(secondColumnX, currentY + border);
                        splitAlaCarte.setSize(splitAlaCarte.getPreferredSize());
                        currentY = splitAlaCarte.getY() + splitAlaCarte.getHeight();
                        splitAdditionals.setLocation(secondColumnX, currentY + border);
                        splitAdditionals.setSize(splitAdditionals.getPreferredSize());

                    } else if (showInvoiceReport.getElement().isChecked()) {
                        scalePaxBase.setLocation(sep1.getX() + (2 * border), flightTable.getY() + flightTable.getHeight() + border);
                        scalePaxBase.setSize(scalePaxBase.getPreferredSize());
                    }

                }

            }
        }

    }
}
