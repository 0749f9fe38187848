/*
 * Collects the options for a server-side product fact sheet export over selected catalogs and
 * sends them to the report service as one configuration object. addOptionItems reads the current
 * user's field rights on the product catalog module. It builds the cost check box and the tender
 * combo box only when the matching right is present, so those two fields can stay null.
 * createReport reads every widget, converts the due date and the tender choice into the values the
 * configuration expects, and returns the file the service produces. It relies on addOptionItems
 * having run first, because most widgets are read without a null check.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.productfactsheet;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class AnalysisProductFactSheetComponent extends DefaultServerSideAnalysisComponent<ProductCatalogLight, ProductCatalogReference> {

    private static final long serialVersionUID = 1L;

    private TitledItem<DateChooser> dueDate;
    /**
     * Labelled as costs and registered under the key "sales". It is null when the user lacks the
     * production cost right.
     */
    private TitledItem<CheckBox> includeSalesPrice;
    private TitledItem<CheckBox> includeMealPlanData;
    private TitledItem<CheckBox> includeManMinutes;
    private TitledItem<CheckBox> includeProductMM;
    private TitledItem<CheckBox> includeGroupMM;
    private TitledItem<CheckBox> includeComponentMM;
    /**
     * Three-way choice among All, Tender and Productive. It is null when the user lacks the
     * external cost fact sheet right.
     */
    private TitledItem<ComboBox> includeTender;
    private TitledItem<CheckBox> resolveRecipesToArticles;
    private TitledItem<CheckBox> splitCostCenters;

    public AnalysisProductFactSheetComponent(AnalysisProductFactSheetReport productListAnalysis) {
        super(productListAnalysis);
    }

    @Override
    public void addOptionItems() {
        UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        // A right counts as granted when any field entry with the matching name is present. No
        // other attribute of that entry is checked.
        ModuleAccessRightComplete r = HUDToolkit.getCurrentAccessRight(ProductCatalogAccess.MODULE_PRODUCT_CATALOG, user);
        boolean showProductionCosts = false;
        boolean printExternalCostFactSheet = false;
        // Because of the else branch, each entry can set at most one flag. Once a flag is set, it
        // is never cleared.
        for (DataFieldAccessRightComplete a : r.getFieldAccessRights()) {
            if (a.getField().getName().equals(ProductCatalogAccess.SHOW_PRODUCTION_COSTS.getName())) {
                showProductionCosts = true;
            } else if (a.getField().getName().equals(ProductCatalogAccess.PRINT_EXTERNAL_COST_FACT_SHEET.getName())) {
                printExternalCostFactSheet = true;
            }
        }
        // The due date defaults to today, stored as a java.sql.Date.
        Node<Date> n = new Node<Date>();
        n.setValue(new Date(System.currentTimeMillis()), 0L);
        dueDate = new TitledItem<DateChooser>(new DateChooser(n), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);

        addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));

        // Without the production cost right, no cost box is added and createReport sends costs as
        // false.
        if (showProductionCosts) {
            includeSalesPrice = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCosts, TitledItem.TitledItemOrientation.EAST);

            addOptionsItem(new CheckBoxAnalysisItem(includeSalesPrice, "sales"));
        }
        includeMealPlanData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMealPlanAndStowingList, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(includeMealPlanData, "mealPlan"));

        includeManMinutes = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeManMinutesSheet, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(includeManMinutes, "includeManMinutes"));

        includeProductMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeProductMmSheet, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(includeProductMM, "includeProductMM"));

        includeGroupMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeGroupMmSheet, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(includeGroupMM, "includeGroupMM"));

        includeComponentMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeComponentMmSheet, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(includeComponentMM, "includeComponentMM"));

        // Without the external cost fact sheet right, no combo is built and createReport sends the
        // same value as choosing Productive.
        if (printExternalCostFactSheet) {
            includeTender = new TitledItem<ComboBox>(new ComboBox(), Words.Tender, TitledItem.TitledItemOrientation.NORTH);
            // createReport compares the selection by equality against these same Words constants.
            // Any entry added here needs a matching branch there.
            includeTender.getElement().addItem(Words.All);
            includeTender.getElement().addItem(Words.Tender);
            includeTender.getElement().addItem(Words.Productive);
            addOptionsItem(new ComboBoxAnalysisItem(includeTender, "tender"));
        }

        resolveRecipesToArticles = new TitledItem<CheckBox>(new CheckBox(), Words.ResolveRecipesToArticles, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(resolveRecipesToArticles, "resolveRecipesToArticles"));

        splitCostCenters = new TitledItem<CheckBox>(new CheckBox(), Words.SplitDepartments, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(splitCostCenters, "splitCostCenters"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ProductCatalogReference createReference(ProductCatalogLight item) {
        return new ProductCatalogReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<ProductCatalogReference> references = loadItemReferences();
        java.sql.Date d = null;
        // The node may hold either type. java.sql.Timestamp is not a subclass of java.sql.Date, so
        // it needs its own branch, which converts through epoch milliseconds. For example, a
        // Timestamp at 14:30 becomes a Date with the same millisecond value. Any other value,
        // including null, leaves the due date null.
        if (dueDate.getElement().getNode().getValue() instanceof Date) {
            d = (Date) dueDate.getElement().getNode().getValue();
        } else if (dueDate.getElement().getNode().getValue() instanceof Timestamp) {
            d = new java.sql.Date(((Timestamp) dueDate.getElement().getNode().getValue()).getTime());
        }

        List<String> warnings = new ArrayList<String>();
        boolean includeCosts = false;
        // Stays false when the cost box was never built.
        if (includeSalesPrice != null) {
            includeCosts = includeSalesPrice.getElement().isChecked();
        }
        // null means both tender and productive data
        Boolean showTender = false;
        // No combo gives false, All gives null, Tender gives true and Productive gives false. A
        // selection matching none of these keeps the initial false.
        if (includeTender == null) {
            showTender = false;
        } else {
            // getSelectedItem is dereferenced directly, so the combo must have a selection
            // whenever it exists.
            if (includeTender.getElement().getSelectedItem().equals(Words.All)) {
                showTender = null;
            } else if (includeTender.getElement().getSelectedItem().equals(Words.Tender)) {
                showTender = true;
            } else if (includeTender.getElement().getSelectedItem().equals(Words.Productive)) {
                showTender = false;
            }
        }

        // addOptionItems always builds these four boxes, so they are read without a null check.
        boolean manMinutes = includeManMinutes.getElement().isChecked();
        boolean includeProductMMSheet = includeProductMM.getElement().isChecked();
        boolean includeGroupMMSheet = includeGroupMM.getElement().isChecked();
        boolean includeComponentMMSheet = includeComponentMM.getElement().isChecked();

        boolean includeMPStw = false;
        if (includeMealPlanData != null) {
            includeMPStw = includeMealPlanData.getElement().isChecked();
        }
        // The local names shadow the fields, so the fields are reached through this.
        boolean resolveRecipesToArticles = this.resolveRecipesToArticles.getElement().isChecked();
        boolean splitDepartments = this.splitCostCenters.getElement().isChecked();

        // Some configuration names differ from the widget names. The man-minutes box sets the MM
        // sheet flag. The split-departments box sets the flag that shows product component
        // departments separately.
        ProductFactSheetsReportConfiguration configuration = new ProductFactSheetsReportConfiguration();
        configuration.setDueDate(d);
        configuration.setIncludeCosts(includeCosts);
        configuration.setIncludeMpAndStwUsage(includeMPStw);
        configuration.setResolveRecipesToArticles(resolveRecipesToArticles);
        configuration.setIncludeMMSheet(manMinutes);
        configuration.setShowProductComponentDepartmentsSeperately(splitDepartments);
        configuration.setIncludeProductMMSheet(includeProductMMSheet);
        configuration.setIncludeGroupMMSheet(includeGroupMMSheet);
        configuration.setIncludeComponentMMSheet(includeComponentMMSheet);
        configuration.setShowTender(showTender);

        // The whole configuration goes out in one call together with the wrapped references.
        // getValue unwraps the file from the result.
        PegasusFileComplete file = ServiceManagerRegistry
                .getService(ProductReportServiceManager.class)
                .createProductFactSheetExportForCatalogs(new ListWrapper<ProductCatalogReference>(references), configuration)
                .getValue();
        if (!warnings.isEmpty()) {
            List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
            for (String m : warnings) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE, m));
            }
            InnerPopupFactory.showErrorDialog(o, "Unable to calculate all Products", this);
        }
        return file;
    }
}
