/*
 * Builds the option panel for the product fact sheet export and turns the chosen options into a
 * server report request. addOptionItems always adds a due date chooser. When isNoPro is false, it
 * also adds checkboxes and possibly a tender combo box, depending on the current user's product
 * field access rights and the system settings. createReport reads those widgets back into a
 * ProductFactSheetsReportConfiguration and sends it with the product references to the product
 * report service, then returns the produced file. Both methods branch on the isNoPro flag that
 * addOptionItems sets, so addOptionItems must run before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.factsheets;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class AnalysisProductFactSheetComponent extends DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Set in addOptionItems from the system settings; while true, only dueDate is created and
     * read, and every other option field stays null.
     */
    private boolean isNoPro;

    private TitledItem<DateChooser> dueDate;

    /**
     * Null unless the current user holds the production cost field right; createReport then sends
     * includeCosts as false.
     */
    private TitledItem<CheckBox> includeSalesPrice;

    private TitledItem<CheckBox> includeMealPlanData;

    private TitledItem<CheckBox> manMinutes;

    private TitledItem<CheckBox> includeProductMM;

    private TitledItem<CheckBox> includeGroupMM;

    private TitledItem<CheckBox> includeComponentMM;

    /**
     * Null unless the user holds the external cost fact sheet right and the settings enable
     * product tender scenarios; createReport then sends showTender as false.
     */
    private TitledItem<ComboBox> includeTender;

    private TitledItem<CheckBox> resolveRecipesToArticles;

    private TitledItem<CheckBox> splitCostCenters;

    /**
     * The report tool passed in is the one that opens this component in its popup.
     */
    public AnalysisProductFactSheetComponent(AnalysisProductFactSheetReport productListAnalysis) {
        super(productListAnalysis);
    }

    @Override
    public void addOptionItems() {
        // Stored in a field so that createReport reads exactly the widgets this method created and
        // skips the ones it did not.
        isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
        Node<Date> node = new Node<Date>();
        // The due date defaults to the current day, wrapped as a java.sql.Date.
        node.setValue(new java.sql.Date(System.currentTimeMillis()), 0L);
        dueDate = new TitledItem<DateChooser>(new DateChooser(node), Words.DueDate,
                TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));
        if (!isNoPro) {
            UserServiceManager userService = ServiceManagerRegistry.getService(UserServiceManager.class);
            UserComplete user = userService.getCurrentUser();
            ModuleAccessRightComplete accessRight = HUDToolkit.getCurrentAccessRight(ProductAccess.MODULE_PRODUCT, user);
            boolean showProductionCosts = false;
            boolean printExternalCostFactSheet = false;
            // Only the presence of a field right with a matching name matters; its other
            // properties are ignored, and a repeated match just sets the same flag again.
            for (DataFieldAccessRightComplete fieldAccessRight : accessRight.getFieldAccessRights()) {
                if (fieldAccessRight.getField().getName().equals(ProductAccess.SHOW_PRODUCTION_COSTS.getName())) {
                    showProductionCosts = true;
                } else if (fieldAccessRight.getField().getName().equals(ProductAccess.PRINT_EXTERNAL_COST_FACT_SHEET.getName())) {
                    printExternalCostFactSheet = true;
                }
            }
            // Without the production cost right no cost checkbox is added, which is why
            // createReport null-checks includeSalesPrice.
            if (showProductionCosts) {
                includeSalesPrice = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCosts,
                        TitledItemOrientation.EAST);
                addOptionsItem(new CheckBoxAnalysisItem(includeSalesPrice, "sales"));
            }
            includeMealPlanData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMealPlanAndStowingList,
                    TitledItemOrientation.EAST);
            addOptionsItem(new CheckBoxAnalysisItem(includeMealPlanData, "mealPlan"));
            manMinutes = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeManMinutesSheet,
                    TitledItemOrientation.EAST);
            addOptionsItem(new CheckBoxAnalysisItem(manMinutes, "manMinutesSheet"));

            includeProductMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeProductMmSheet, TitledItemOrientation.EAST);
            addOptionsItem(new CheckBoxAnalysisItem(includeProductMM, "productMMSheet"));

            includeGroupMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeGroupMmSheet, TitledItemOrientation.EAST);
            addOptionsItem(new CheckBoxAnalysisItem(includeGroupMM, "groupMMSheet"));

            includeComponentMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeComponentMmSheet, TitledItemOrientation.EAST);
            addOptionsItem(new CheckBoxAnalysisItem(includeComponentMM, "componentMMSheet"));

            // Boolean.TRUE.equals treats a null tender scenario setting the same as false.
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            if (printExternalCostFactSheet && Boolean.TRUE.equals(settings.getUseProductTenderScenario())) {
                includeTender = new TitledItem<ComboBox>(new ComboBox(), Words.Tender, TitledItemOrientation.NORTH);
                // createReport maps the selection back by comparing it with these same three
                // words, so renaming or reordering an entry here must be matched there.
                includeTender.getElement().addItem(Words.All);
                includeTender.getElement().addItem(Words.Tender);
                includeTender.getElement().addItem(Words.Productive);
                addOptionsItem(new ComboBoxAnalysisItem(includeTender, "tender"));
            }

            resolveRecipesToArticles = new TitledItem<CheckBox>(new CheckBox(), Words.ResolveRecipesToArticles,
                    TitledItemOrientation.EAST);
            addOptionsItem(new CheckBoxAnalysisItem(resolveRecipesToArticles, "resolveRecipesToArticles"));

            splitCostCenters = new TitledItem<CheckBox>(new CheckBox(), Words.SplitDepartments,
                    TitledItemOrientation.EAST);
            addOptionsItem(new CheckBoxAnalysisItem(splitCostCenters, "splitCostCenters"));

        }

    }

    @Override
    public ProductReference createReference(ProductComplete item) {
        // Only the product id goes into the reference sent to the server.
        return new ProductReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        // The references come from the inherited loadItemReferences.
        List<ProductReference> references = loadItemReferences();
        ProductFactSheetsReportConfiguration configuration = new ProductFactSheetsReportConfiguration();
        Date dueDateValue = null;
        // The chooser's node may hold a java.sql.Date or a Timestamp; a Timestamp is converted
        // through its millisecond value, and any other value, including null, leaves the due date
        // null.
        if (dueDate.getElement().getNode().getValue() instanceof Date) {
            dueDateValue = ((Date) dueDate.getElement().getNode().getValue());
        } else if (dueDate.getElement().getNode().getValue() instanceof Timestamp) {
            dueDateValue = new Date(((Timestamp) dueDate.getElement().getNode().getValue()).getTime());
        }
        configuration.setDueDate(dueDateValue);
        List<String> warnings = new ArrayList<String>();
        // Only the due date is set when isNoPro is true; the other configuration fields keep
        // whatever defaults the configuration object has.
        if (!isNoPro) {
            boolean includeCosts = false;
            if (includeSalesPrice != null) {
                includeCosts = includeSalesPrice.getElement().isChecked();
            }
            // showTender has three states: null for All, true for Tender, and false for Productive
            // or when no combo box exists. A selection matching none of the three words keeps the
            // initial false.
            Boolean showTender = false;
            if (includeTender == null) {
                showTender = false;
            } else {
                if (includeTender.getElement().getSelectedItem().equals(Words.All)) {
                    showTender = null;
                } else if (includeTender.getElement().getSelectedItem().equals(Words.Tender)) {
                    showTender = true;
                } else if (includeTender.getElement().getSelectedItem().equals(Words.Productive)) {
                    showTender = false;
                }
            }
            boolean includeMPStw = false;
            if (includeMealPlanData != null) {
                includeMPStw = includeMealPlanData.getElement().isChecked();
            }
            // These checkboxes are created whenever isNoPro is false, so they are read here
            // without null checks, unlike includeSalesPrice and includeTender.
            boolean manMinutesSheet = manMinutes.getElement().isChecked();
            boolean includeProductMMSheet = includeProductMM.getElement().isChecked();
            boolean includeGroupMMSheet = includeGroupMM.getElement().isChecked();
            boolean includeComponentMMSheet = includeComponentMM.getElement().isChecked();
            boolean resolveRecipesToArticles = this.resolveRecipesToArticles.getElement().isChecked();
            boolean splitDepartments = splitCostCenters.getElement().isChecked();
            configuration.setIncludeCosts(includeCosts);
            configuration.setIncludeMpAndStwUsage(includeMPStw);
            configuration.setResolveRecipesToArticles(resolveRecipesToArticles);
            configuration.setIncludeMMSheet(manMinutesSheet);
            configuration.setShowProductComponentDepartmentsSeperately(splitDepartments);
            configuration.setIncludeProductMMSheet(includeProductMMSheet);
            configuration.setIncludeGroupMMSheet(includeGroupMMSheet);
            configuration.setIncludeComponentMMSheet(includeComponentMMSheet);
            configuration.setShowTender(showTender);
        }
        // The references go to the server wrapped in a ListWrapper, and the returned wrapper is
        // unwrapped to get the generated file.
        ProductReportServiceManager productReportService = ServiceManagerRegistry
                .getService(ProductReportServiceManager.class);
        PegasusFileComplete file = productReportService
                .createProductFactSheetExportForProducts(new ListWrapper<ProductReference>(references), configuration)
                .getValue();
        if (!warnings.isEmpty()) {
            List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
            for (String warning : warnings) {
                validationObjects.add(new ScreenValidationObject(ValidationStateE.MESSAGE, warning));
            }
            InnerPopupFactory.showErrorDialog(validationObjects, Words.UnableToCalculateProducts, this);
        }
        return file;
    }

}
