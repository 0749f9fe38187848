/*
 * Builds a print dialog where a user picks the sections of a product fact sheet, then asks the
 * report service to render that sheet for one catalog product. The constructor queues a lookup of
 * the user's product-catalog field rights into two flags. insertElements builds the check boxes,
 * and the cost rows are only usable when those rights allow. The cost boxes and the due date are
 * bound to a configuration node, and the other boxes are copied into that configuration when the
 * job runs. Check states are saved to and restored from filter-chain properties under fixed keys,
 * and the inner Layout stacks everything vertically, with the extras in two columns.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.factsheet.pdf;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable print popup typed on the catalog product. It listens to its own includeCosts box
 * through buttonPressed, and each cost line is a CostOption panel kept in optionsList.
 */
public class PrintProductCatalogProductFactSheetComponent
    extends DefaultScrollablePrintPopup2<ProductCatalogLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Node of the product being printed. getTitleValue reads its title child, and the job sends
     * the id of its value to the report service.
     */
    private final Node<ProductCatalogLight> currentProduct;

    /**
     * Raw node wrapping the ProductFactSheetReportConfiguration built in the constructor. The
     * DateChooser and every CostOption check box are created on its named children, so their state
     * travels through this node, which the job commits before reading its value.
     */
    private final Node configNode;

    /**
     * Date chooser bound to the configuration's dueDate child, which starts at the moment the
     * dialog was constructed.
     */
    private TitledItem<DateChooser> dueDate;

    private HorizontalSeparator sep1;

    private TextLabel printOptionTitle;

    /**
     * Master switch for the cost rows. Clicking it reaches buttonPressed, which copies its state
     * into every cost row's first box and enabled state.
     */
    private TitledItem<CheckBox> includeCosts;

    /**
     * Holds eleven cost rows, added in insertElements in this order: material, product process,
     * group process, additional, handling, discount, taxes (each with a details box), then net,
     * calculated, fixed and gross price (each without one). updateConfiguration and
     * createFilterChainConfig address the rows by index 0 to 10, so that order must stay in step
     * with those methods.
     */
    private final List<CostOption> optionsList = new ArrayList<CostOption>();

    /**
     * Starts checked under the same rule as includeCosts, and is copied into the configuration
     * only when production costs may be shown.
     */
    private TitledItem<CheckBox> includeHandlingCostInProductGrossPrice;

    private HorizontalSeparator sep2;

    private TextLabel extrasTitle;

    private TitledItem<CheckBox> includeImage;

    private TitledItem<CheckBox> includeAllergens;

    private TitledItem<CheckBox> includeAdditives;

    private TitledItem<CheckBox> includeTraces;

    private TitledItem<CheckBox> includeOthers;

    private TitledItem<CheckBox> includePurchaseWaste;

    private TitledItem<CheckBox> includeCookingWaste;

    private TitledItem<CheckBox> includeComponentComments;

    private TitledItem<CheckBox> includeProductComments;

    private TitledItem<CheckBox> includeGrossQuantity;

    /**
     * Created only when the system settings switch on the product tender scenario, and null
     * otherwise. Every other method checks for null before touching it or useLinkedTender, which
     * is created together with it.
     */
    private TitledItem<CheckBox> useTenderData;
    
    private TitledItem<CheckBox> useLinkedTender;

    /**
     * The same object as optionsList index 1. setEnabled and the job read its first box to decide
     * whether group process costs may be chosen.
     */
    private CostOption processCostOption;

    /**
     * The same object as optionsList index 2. setEnabled enables it only while the product process
     * box is checked.
     */
    private CostOption groupProcessCostOption;

    /**
     * Set to true in the constructor's runnable when the user's product-catalog module rights
     * contain the show-production-costs field. It decides whether the cost controls are enabled,
     * whether restored cost states may be checked, and which cost flags the job sends.
     */
    private boolean showProductionCosts = false;

    /**
     * state of having the authorization to see tenderData
     */
    private boolean printExternalCostFactSheet = false;

    /**
     * @param cat cat.
     */
    public PrintProductCatalogProductFactSheetComponent(final Node<ProductCatalogLight> cat) {
        // Passes the product report type to the print popup base class.
        super(false, false, ReportTypeE.PRODUCT);
        this.currentProduct = cat;
        // Looks up the current user's access right for the product catalog module and walks its
        // field rights by field name. A flag becomes true only when a matching field is present,
        // and the loop only raises flags, so a user with neither field keeps both false.
        Runnable r = () -> {
            UserServiceManager service = ServiceManagerRegistry.getService(UserServiceManager.class);
            UserComplete user = service.getCurrentUser();
            ModuleAccessRightComplete moduleRight = HUDToolkit.getCurrentAccessRight(ProductCatalogAccess.MODULE_PRODUCT_CATALOG, user);
            for (DataFieldAccessRightComplete fieldRight : moduleRight.getFieldAccessRights()) {
                if (fieldRight.getField().getName().equals(ProductCatalogAccess.SHOW_PRODUCTION_COSTS.getFieldName())) {
                    this.showProductionCosts = true;
                }
                else if (fieldRight.getField().getName().equals(ProductCatalogAccess.PRINT_EXTERNAL_COST_FACT_SHEET.getFieldName())) {
                    this.printExternalCostFactSheet = true;
                }
            }
        };
        // The runnable goes to loadBeforeShowing instead of running here. insertElements and
        // setEnabled read both flags, so they reflect the user's rights only after this runnable
        // has run.
        loadBeforeShowing(r);
        // The configuration DTO is created with a null argument and given the current time as its
        // due date. The node built from it below is what the date chooser and all cost check boxes
        // bind to.
        ProductFactSheetReportConfiguration<ProductVariantReference> config = new ProductFactSheetReportConfiguration<ProductVariantReference>(null);
        config.setDueDate(new Timestamp(System.currentTimeMillis()));
        this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    @Override
    public void insertElements() {
        // Installs the inner Layout, which sets every child's bounds explicitly, so the order of
        // the add calls below does not decide where controls appear.
        getViewContainer().setLayout(new Layout());

        // createComponents runs first, before any of this dialog's own controls exist.
        createComponents();

        // Default font and foreground colour, read from the look-and-feel attributes and reused
        // for every check-box title and every cost row.
        Font f =
            AttributesConverter
                .getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"),
                    LafLoader.getLafLoader().getAttribute("default_font_type"));
        Color fb =
            AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        this.dueDate = new TitledItem<DateChooser>(
            new DateChooser(this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.dueDate)), Words.DueDate,
            TitledItemOrientation.NORTH);
        // Makes the chooser treat its bound value as a timestamp, which matches the Timestamp set
        // in the constructor.
        this.dueDate.getElement().setIsTimestamp(true);
        this.sep1 = new HorizontalSeparator();
        // The section title is upper-cased and takes the titled-item font type and foreground, not
        // the defaults used for the check boxes.
        this.printOptionTitle = new TextLabel(WordsToolkit.toUpperCase(Words.Options));
        this.printOptionTitle.setFont(
            AttributesConverter
                .getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"),
                    LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
        this.printOptionTitle.setForeground(AttributesConverter
            .getColor4String(LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));

        this.includeCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCostsForSale, TitledItemOrientation.EAST);
        this.includeCosts.setTitleFont(f);
        this.includeCosts.setTitleForeground(fb);
        // Starts checked only when the user may see production costs. The dialog registers itself
        // as listener so that toggling the box reaches buttonPressed below.
        this.includeCosts.getElement().setChecked(this.showProductionCosts);
        this.includeCosts.getElement().addButtonListener(this);

        // Each CostOption binds its first box to a cost flag and its second box to the matching
        // details flag of the configuration node. The trailing 5 is the inner gap between each box
        // and its title.
        this.optionsList.add(
            new CostOption(Words.MaterialPrice, Words.DetailedView,
                this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.materialCost),
                this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.materialCostDetails), fb, f, 5));
        // The product process row is also kept in a field of its own, because the group process
        // row's enabled state and the job's group flags depend on it.
        this.processCostOption = new CostOption(Words.ProductProcessCosts, Words.DetailedView,
            this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.productProcessCost),
            this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.productProcessCostDetails), fb,
            f, 5);
        this.optionsList.add(this.processCostOption);

        this.groupProcessCostOption = new CostOption(Words.GroupProcessCosts, Words.DetailedView,
            this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.groupProcessCost),
            this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.groupProcessCostDetails), fb,
            f, 5);
        this.optionsList.add(this.groupProcessCostOption);
        this.optionsList
            .add(new CostOption(Words.AdditionalCosts, Words.DetailedView,
                this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.additionalCost),
                this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.additionalCostDetails), fb,
                f, 5));

        this.optionsList.add(new CostOption(Words.HandlingCosts, Words.DetailedView,
            this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.handlingCost),
            this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.handlingCostDetails), fb, f, 5));

        this.optionsList.add(new CostOption(Words.Discount, Words.DetailedView,
            this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.discountCost),
            this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.discountDetails), fb, f, 5));

        this.optionsList
            .add(new CostOption(Words.Taxes, Words.DetailedView,
                this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.taxCost),
                this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.taxCostDetails), fb, f, 5));

        // The last four rows pass null for both the details title and the details node, so
        // CostOption builds no second box and no connector for them.
        this.optionsList
            .add(new CostOption(Words.NetSalesPrice, null,
                this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.nettoCost), null, fb, f, 5));

        this.optionsList
            .add(new CostOption(Words.CalculatedSalesPrice, null,
                this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.calculatedSalesPrice), null, fb,
                f, 5));

        this.optionsList
            .add(new CostOption(Words.FixSalesPrice, null,
                this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.fixedSalesPrice), null, fb, f, 5));

        this.optionsList
            .add(new CostOption(Words.GrossSalesPrice, null,
                this.configNode.getChildNamed(ProductFactSheetReportConfiguration_.bruttoPrice), null, fb, f, 5));
        // Unlike the cost rows, this box is not bound to the configuration node. The job copies
        // its state by hand.
        this.includeHandlingCostInProductGrossPrice =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHandlingInProductPrice,
                TitledItemOrientation.EAST);
        this.includeHandlingCostInProductGrossPrice.setTitleFont(f);
        this.includeHandlingCostInProductGrossPrice.setTitleForeground(fb);
        // Starts checked under the same rule as includeCosts.
        this.includeHandlingCostInProductGrossPrice.getElement().setChecked(this.showProductionCosts);

        this.sep2 = new HorizontalSeparator();

        // The extras boxes from here on are unbound and start unchecked. The job copies their
        // states into the configuration.
        this.includeAllergens = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllergens, TitledItemOrientation.EAST);
        this.includeAllergens.setTitleFont(f);
        this.includeAllergens.setTitleForeground(fb);

        this.includeAdditives =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAdditives, TitledItemOrientation.EAST);
        this.includeAdditives.setTitleFont(f);
        this.includeAdditives.setTitleForeground(fb);

        this.includeTraces = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTraces, TitledItemOrientation.EAST);
        this.includeTraces.setTitleFont(f);
        this.includeTraces.setTitleForeground(fb);

        this.includeOthers = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeOthers, TitledItemOrientation.EAST);
        this.includeOthers.setTitleFont(f);
        this.includeOthers.setTitleForeground(fb);

        this.includePurchaseWaste =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludePurchaseWaste, TitledItemOrientation.EAST);
        this.includePurchaseWaste.setTitleFont(f);
        this.includePurchaseWaste.setTitleForeground(fb);

        this.includeCookingWaste =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCookingWaste, TitledItemOrientation.EAST);
        this.includeCookingWaste.setTitleFont(f);
        this.includeCookingWaste.setTitleForeground(fb);

        this.includeImage = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeImage, TitledItemOrientation.EAST);
        this.includeImage.setTitleFont(f);
        this.includeImage.setTitleForeground(fb);

        this.includeComponentComments =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeComponentComment, TitledItemOrientation.EAST);
        this.includeComponentComments.setTitleFont(f);
        this.includeComponentComments.setTitleForeground(fb);

        this.includeProductComments =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeComment, TitledItemOrientation.EAST);
        this.includeProductComments.setTitleFont(f);
        this.includeProductComments.setTitleForeground(fb);

        this.includeGrossQuantity =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeGrossQuantity, TitledItemOrientation.EAST);
        this.includeGrossQuantity.setTitleFont(f);
        this.includeGrossQuantity.setTitleForeground(fb);

        // Reads the system settings from the node affix. The two tender boxes are created only
        // when the product tender scenario is switched on.
        @SuppressWarnings("rawtypes")
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if (settings.getUseProductTenderScenario()) {
            this.useTenderData = new TitledItem<CheckBox>(new CheckBox(), Words.UseTenderData, TitledItemOrientation.EAST);
            this.useTenderData.setTitleFont(f);
            this.useTenderData.setTitleForeground(fb);

            this.useLinkedTender = new TitledItem<CheckBox>(new CheckBox(), Words.UseLinkedTender, TitledItemOrientation.EAST);
            this.useLinkedTender.setTitleFont(f);
            this.useLinkedTender.setTitleForeground(fb);

            // Without the external-cost right, both tender boxes start unchecked. setEnabled also
            // keeps them disabled, and the job ANDs their values with the same right.
            if (!this.printExternalCostFactSheet) {
                this.useTenderData.getElement().setChecked(false);
                this.useLinkedTender.getElement().setChecked(false);
            }
        }

        // The cost rows go right after includeCosts. The extras are added in the pairs that Layout
        // places side by side.
        getViewContainer().add(this.dueDate);
        getViewContainer().add(this.sep1);
        getViewContainer().add(this.printOptionTitle);
        getViewContainer().add(this.includeCosts);
        for (CostOption o : this.optionsList) {
            getViewContainer().add(o);
        }
        getViewContainer().add(this.includeHandlingCostInProductGrossPrice);
        getViewContainer().add(this.sep2);

        getViewContainer().add(this.includeAllergens);
        getViewContainer().add(this.includeAdditives);
        getViewContainer().add(this.includeTraces);
        getViewContainer().add(this.includeOthers);

        getViewContainer().add(this.includePurchaseWaste);
        getViewContainer().add(this.includeCookingWaste);

        getViewContainer().add(this.includeImage);
        getViewContainer().add(this.includeComponentComments);

        getViewContainer().add(this.includeGrossQuantity);
        getViewContainer().add(this.includeProductComments);

        // The tender boxes are added only when the settings created them.
        if (this.useTenderData != null) {
            getViewContainer().add(this.useTenderData);
            getViewContainer().add(this.useLinkedTender);
        }

        // Applies the right-dependent enabling rules once every control exists.
        setEnabled(true);
    }

    /**
     * Enables the dialog and its controls, with extra conditions. The cost switch, the handling
     * box and all cost rows also need showProductionCosts. The group process row needs the product
     * process row to be checked. The tender boxes need the external-cost right. It dereferences
     * the separators, the title and the check boxes without null checks, so it must run only after
     * insertElements has created them.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.sep1.setEnabled(isEnabled);
        this.printOptionTitle.setEnabled(isEnabled);
        this.includeCosts.setEnabled(isEnabled && this.showProductionCosts);
        this.includeHandlingCostInProductGrossPrice.setEnabled(isEnabled && this.showProductionCosts);
        // Gives every cost row, including group process, the combined enabled state.
        // CostOption.setEnabled applies it to both the first box and the details box.
        for (CostOption o : this.optionsList) {
            o.setEnabled(isEnabled && this.showProductionCosts);
        }
        // Runs after the loop, so it overrides the loop's value for the group process row. For
        // example, with isEnabled true, showProductionCosts true and product process unchecked,
        // the loop enables the group row and this line disables it again.
        boolean productProcess = this.processCostOption.isChecked();
        this.groupProcessCostOption.setEnabled(isEnabled && productProcess);

        this.sep2.setEnabled(isEnabled);
        // The extras title is null-checked, unlike the other controls here.
        if (this.extrasTitle != null) {
            this.extrasTitle.setEnabled(isEnabled);
        }
        this.includeImage.setEnabled(isEnabled);
        this.includeAllergens.setEnabled(isEnabled);
        this.includeAdditives.setEnabled(isEnabled);
        this.includeTraces.setEnabled(isEnabled);
        this.includeOthers.setEnabled(isEnabled);
        this.includePurchaseWaste.setEnabled(isEnabled);
        this.includeCookingWaste.setEnabled(isEnabled);
        this.includeComponentComments.setEnabled(isEnabled);
        this.includeGrossQuantity.setEnabled(isEnabled);
        this.includeProductComments.setEnabled(isEnabled);

        // useLinkedTender is created together with useTenderData, so one null check covers both.
        if (this.useTenderData != null) {
            this.useTenderData.setEnabled(isEnabled && this.printExternalCostFactSheet);
            this.useLinkedTender.setEnabled(isEnabled && this.printExternalCostFactSheet);
        }
    }

    /**
     * Restores check states from saved filter-chain properties, each a name and value pair. The
     * cost-row keys are ANDed with showProductionCosts, so a saved state never checks a row the
     * user may not see. The tender keys are ANDed with the external-cost right and skipped when
     * those boxes were not created. Keys the switch does not list leave every box unchanged.
     */
    @SuppressWarnings("boxing")
    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
        // Each property is read as s[0] for the name and s[1] for the value, so every entry needs
        // at least two elements.
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            // Boolean.valueOf returns true only for the text true, in any letter case. Any other
            // value, including null, unchecks the box.
            Boolean b = Boolean.valueOf(v);
            switch (n) {
            case "costs":
                this.includeCosts.getElement().setChecked(b);
                break;
            case "includeHandling":
                this.includeHandlingCostInProductGrossPrice.getElement().setChecked(b);
                break;
            case "allergens":
                this.includeAllergens.getElement().setChecked(b);
                break;
            case "additives":
                this.includeAdditives.getElement().setChecked(b);
                break;
            case "others":
                this.includeOthers.getElement().setChecked(b);
                break;
            case "traces":
                this.includeTraces.getElement().setChecked(b);
                break;
            case "purchase":
                this.includePurchaseWaste.getElement().setChecked(b);
                break;
            case "cooking":
                this.includeCookingWaste.getElement().setChecked(b);
                break;
            case "image":
                this.includeImage.getElement().setChecked(b);
                break;
            // A key without a suffix addresses a row's first box, and the _1 suffix its details
            // box. The index must match the order the rows were added to optionsList, for example
            // 4 for handling.
            case "matprice":
                this.optionsList.get(0).firstItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "matprice_1":
                this.optionsList.get(0).secondItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "proprice":
                this.optionsList.get(1).firstItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "proprice_1":
                this.optionsList.get(1).secondItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "group_proprice":
                this.optionsList.get(2).firstItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "group_proprice_1":
                this.optionsList.get(2).secondItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "addprice":
                this.optionsList.get(3).firstItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "addprice_1":
                this.optionsList.get(3).secondItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "handprice":
                this.optionsList.get(4).firstItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "handprice_1":
                this.optionsList.get(4).secondItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "discount":
                this.optionsList.get(5).firstItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "discount_1":
                this.optionsList.get(5).secondItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "taxprice":
                this.optionsList.get(6).firstItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "taxprice_1":
                this.optionsList.get(6).secondItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            // Rows 7 to 10 have no details box, so only their first box has a key.
            case "netto":
                this.optionsList.get(7).firstItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "calc":
                this.optionsList.get(8).firstItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "fix":
                this.optionsList.get(9).firstItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "brutto":
                this.optionsList.get(10).firstItem.getElement().setChecked(b && this.showProductionCosts);
                break;
            case "comment":
                this.includeComponentComments.getElement().setChecked(b);
                break;
            case "brutto_qty":
                this.includeGrossQuantity.getElement().setChecked(b);
                break;
            case "include_product_comment":
                this.includeProductComments.getElement().setChecked(b);
                break;
            // The box's state becomes true only if both the saved value and the external-cost
            // right are true, for example saved true without the right gives false.
            case "use_external_costs":
                if (this.useTenderData != null) {
                    this.useTenderData.getElement().setChecked(b && this.printExternalCostFactSheet);
                }
                break;
            case "use_linked_tender":
                if (this.useLinkedTender != null) {
                    this.useLinkedTender.getElement().setChecked(b && this.printExternalCostFactSheet);
                }
                break;
            }
        }
    }

    /**
     * Writes each check state as the text true or false under the same keys that
     * updateConfiguration reads, so a saved configuration restores the same boxes. The due date is
     * not written.
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();

        // Concatenating with the empty string turns the boolean into the text true or false, which
        // Boolean.valueOf reads back on restore.
        conf.addProperty("costs", "" + this.includeCosts.getElement().isChecked());
        conf.addProperty("includeHandling", "" + this.includeHandlingCostInProductGrossPrice.getElement().isChecked());
        conf.addProperty("purchase", "" + this.includePurchaseWaste.getElement().isChecked());
        conf.addProperty("allergens", "" + this.includeAllergens.getElement().isChecked());
        conf.addProperty("additives", "" + this.includeAdditives.getElement().isChecked());
        conf.addProperty("others", "" + this.includeOthers.getElement().isChecked());
        conf.addProperty("traces", "" + this.includeTraces.getElement().isChecked());
        conf.addProperty("cooking", "" + this.includeCookingWaste.getElement().isChecked());
        conf.addProperty("image", "" + this.includeImage.getElement().isChecked());

        // Reads the cost rows by index, using the same index-to-key mapping as
        // updateConfiguration. Rows 0 to 6 also write their details box under the _1 key.
        conf.addProperty("matprice", "" + this.optionsList.get(0).firstItem.getElement().isChecked());
        conf.addProperty("matprice_1", "" + this.optionsList.get(0).secondItem.getElement().isChecked());
        conf.addProperty("proprice", "" + this.optionsList.get(1).firstItem.getElement().isChecked());
        conf.addProperty("proprice_1", "" + this.optionsList.get(1).secondItem.getElement().isChecked());
        conf.addProperty("group_proprice", "" + this.optionsList.get(2).firstItem.getElement().isChecked());
        conf.addProperty("group_proprice_1", "" + this.optionsList.get(2).secondItem.getElement().isChecked());
        conf.addProperty("addprice", "" + this.optionsList.get(3).firstItem.getElement().isChecked());
        conf.addProperty("addprice_1", "" + this.optionsList.get(3).secondItem.getElement().isChecked());
        conf.addProperty("handprice", "" + this.optionsList.get(4).firstItem.getElement().isChecked());
        conf.addProperty("handprice_1", "" + this.optionsList.get(4).secondItem.getElement().isChecked());
        conf.addProperty("discount", "" + this.optionsList.get(5).firstItem.getElement().isChecked());
        conf.addProperty("discount_1", "" + this.optionsList.get(5).secondItem.getElement().isChecked());
        conf.addProperty("taxprice", "" + this.optionsList.get(6).firstItem.getElement().isChecked());
        conf.addProperty("taxprice_1", "" + this.optionsList.get(6).secondItem.getElement().isChecked());
        conf.addProperty("netto", "" + this.optionsList.get(7).firstItem.getElement().isChecked());
        conf.addProperty("calc", "" + this.optionsList.get(8).firstItem.getElement().isChecked());
        conf.addProperty("fix", "" + this.optionsList.get(9).firstItem.getElement().isChecked());
        conf.addProperty("brutto", "" + this.optionsList.get(10).firstItem.getElement().isChecked());
        conf.addProperty("comment", "" + this.includeComponentComments.getElement().isChecked());
        conf.addProperty("brutto_qty", "" + this.includeGrossQuantity.getElement().isChecked());
        conf.addProperty("include_product_comment", "" + this.includeProductComments.getElement().isChecked());

        // The tender keys are written only when the boxes exist. When a configuration saved
        // without them is restored, the tender boxes keep their initial states.
        if (this.useTenderData != null) {
            conf.addProperty("use_external_costs", "" + this.useTenderData.getElement().isChecked());

            conf.addProperty("use_linked_tender", "" + this.useLinkedTender.getElement().isChecked());
        }

        return conf;
    }

    @Override
    public String getTitleString() {
        return Words.ProductFactSheet;
    }

    /**
     * Takes the window's title value from the title child of the product node.
     */
    @Override
    public String getTitleValue() {
        return this.currentProduct.getChildNamed(ProductCatalogLight_.title).getValue();
    }

    /**
     * After the base class stores the inner popup, its preview button is switched on for this
     * dialog.
     */
    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    /**
     * Returns an empty array for every popup action. The rendered sheet is handled through
     * processFile inside the job.
     */
    @Override
    public Object[] getValues(final PopupAction isOK) {
        return new Object[0];
    }

    /**
     * Pressing Enter does not close this dialog.
     */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * Tears down only once, because isKilled makes a second call return at once. The parent is
     * killed first. Each control is then killed only if it was created, since the fields stay null
     * when insertElements never ran. Finally the references are dropped and optionsList is
     * cleared. processCostOption and groupProcessCostOption are killed through the optionsList
     * loop and only nulled at the end.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.printOptionTitle != null) {
            this.printOptionTitle.kill();
        }
        if (this.dueDate != null) {
            this.dueDate.kill();
        }
        if (this.includeHandlingCostInProductGrossPrice != null) {
            this.includeHandlingCostInProductGrossPrice.kill();
        }
        if (this.sep1 != null) {
            this.sep1.kill();
        }
        if (this.includeCosts != null) {
            this.includeCosts.kill();
        }
        // Killing the rows also kills their check boxes and connectors, through CostOption.kill.
        for (CostOption o : this.optionsList) {
            o.kill();
        }
        if (this.sep2 != null) {
            this.sep2.kill();
        }
        if (this.includeAllergens != null) {
            this.includeAllergens.kill();
        }
        if (this.includeAdditives != null) {
            this.includeAdditives.kill();
        }
        if (this.includeOthers != null) {
            this.includeOthers.kill();
        }
        if (this.includeTraces != null) {
            this.includeTraces.kill();
        }
        if (this.includePurchaseWaste != null) {
            this.includePurchaseWaste.kill();
        }
        if (this.includeCookingWaste != null) {
            this.includeCookingWaste.kill();
        }
        if (this.includeImage != null) {
            this.includeImage.kill();
        }
        if (this.includeComponentComments != null) {
            this.includeComponentComments.kill();
        }
        if (this.includeGrossQuantity != null) {
            this.includeGrossQuantity.kill();
        }
        if (this.includeProductComments != null) {
            this.includeProductComments.kill();
        }
        if (this.useTenderData != null) {
            this.useTenderData.kill();
        }

        if (this.useLinkedTender != null) {
            this.useLinkedTender.kill();
        }

        // Nulling the fields after killing lets the null checks in the other lifecycle methods
        // skip the released controls.
        this.useLinkedTender = null;
        this.printOptionTitle = null;
        this.dueDate = null;
        this.sep1 = null;
        this.includeCosts = null;
        this.optionsList.clear();
        this.sep2 = null;
        this.includeAllergens = null;
        this.includeAdditives = null;
        this.includeTraces = null;
        this.includeOthers = null;
        this.includeImage = null;
        this.includePurchaseWaste = null;
        this.includeHandlingCostInProductGrossPrice = null;
        this.includeCookingWaste = null;
        this.includeGrossQuantity = null;
        this.includeComponentComments = null;
        this.includeProductComments = null;
        this.useTenderData = null;
        this.processCostOption = null;
        this.groupProcessCostOption = null;
    }

    /**
     * Places the controls top to bottom, starting below the inherited components. Each step sets a
     * control's location and size and then moves y to that control's bottom edge. The cost rows
     * are indented under includeCosts, and the extras run in two columns. Every control is
     * null-checked, so layout also works before insertElements or after kill.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            // y starts at the value layoutInheritedComponents returns for the parent's own
            // components.
            int y = layoutInheritedComponents(parent);
            if (PrintProductCatalogProductFactSheetComponent.this.dueDate != null) {
                // Most controls sit border/2 below the previous one, at x = border, with width
                // parent minus 2*border. For example, with a width of 400 and a border of 12, that
                // is x 12 and width 376.
                PrintProductCatalogProductFactSheetComponent.this.dueDate
                    .setLocation(PrintProductCatalogProductFactSheetComponent.this.border,
                        y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.dueDate
                    .setSize(
                        parent.getWidth()
                            - 2 * PrintProductCatalogProductFactSheetComponent.this.border,
                        (int)PrintProductCatalogProductFactSheetComponent.this.dueDate.getPreferredSize()
                            .getHeight());
                y = PrintProductCatalogProductFactSheetComponent.this.dueDate.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.dueDate.getHeight();
            }
            if (PrintProductCatalogProductFactSheetComponent.this.sep1 != null) {
                // The separators start at x 0 and span the full width, unlike the bordered
                // controls.
                PrintProductCatalogProductFactSheetComponent.this.sep1.setLocation(0,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.sep1.setSize(parent.getWidth(),
                    (int)PrintProductCatalogProductFactSheetComponent.this.sep1.getPreferredSize().getHeight());
                y = PrintProductCatalogProductFactSheetComponent.this.sep1.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.sep1.getHeight();
            }
            if (PrintProductCatalogProductFactSheetComponent.this.printOptionTitle != null) {
                // The section title gets a full border of space above it rather than half.
                PrintProductCatalogProductFactSheetComponent.this.printOptionTitle.setLocation(
                    PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border);
                PrintProductCatalogProductFactSheetComponent.this.printOptionTitle.setSize(
                    parent.getWidth()
                        - 2 * PrintProductCatalogProductFactSheetComponent.this.border,
                    (int)PrintProductCatalogProductFactSheetComponent.this.printOptionTitle.getPreferredSize()
                        .getHeight());
                y = PrintProductCatalogProductFactSheetComponent.this.printOptionTitle.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.printOptionTitle.getHeight();
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeCosts != null) {
                PrintProductCatalogProductFactSheetComponent.this.includeCosts.setLocation(
                    PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includeCosts.setSize(
                    parent.getWidth()
                        - 2 * PrintProductCatalogProductFactSheetComponent.this.border,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includeCosts.getPreferredSize().getHeight());
                y = PrintProductCatalogProductFactSheetComponent.this.includeCosts.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.includeCosts.getHeight();
            }
            for (CostOption o : PrintProductCatalogProductFactSheetComponent.this.optionsList) {
                // Cost rows start at 2*border and are border/3 below the previous row. Their
                // width, parent minus 3*border, leaves one border on the right. For example, with
                // a width of 400 and a border of 12, a row is at x 24 with width 364 and a gap of
                // 4.
                o.setLocation(2 * PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 3);
                o.setSize(parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border,
                    (int)o.getPreferredSize().getHeight());
                y = o.getY() + o.getHeight();
            }

            if (PrintProductCatalogProductFactSheetComponent.this.includeHandlingCostInProductGrossPrice != null) {
                PrintProductCatalogProductFactSheetComponent.this.includeHandlingCostInProductGrossPrice.setLocation(
                    PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includeHandlingCostInProductGrossPrice.setSize(
                    parent.getWidth()
                        - 2 * PrintProductCatalogProductFactSheetComponent.this.border,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includeHandlingCostInProductGrossPrice
                        .getPreferredSize()
                        .getHeight());
                y = PrintProductCatalogProductFactSheetComponent.this.includeHandlingCostInProductGrossPrice.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.includeHandlingCostInProductGrossPrice
                        .getHeight();
            }

            if (PrintProductCatalogProductFactSheetComponent.this.sep2 != null) {
                PrintProductCatalogProductFactSheetComponent.this.sep2.setLocation(0,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.sep2.setSize(parent.getWidth(),
                    (int)PrintProductCatalogProductFactSheetComponent.this.sep2.getPreferredSize().getHeight());
                y = PrintProductCatalogProductFactSheetComponent.this.sep2.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.sep2.getHeight();
            }
            if (PrintProductCatalogProductFactSheetComponent.this.extrasTitle != null) {
                PrintProductCatalogProductFactSheetComponent.this.extrasTitle.setLocation(
                    PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border);
                PrintProductCatalogProductFactSheetComponent.this.extrasTitle.setSize(
                    parent.getWidth()
                        - 2 * PrintProductCatalogProductFactSheetComponent.this.border,
                    (int)PrintProductCatalogProductFactSheetComponent.this.extrasTitle.getPreferredSize()
                        .getHeight());
                y = PrintProductCatalogProductFactSheetComponent.this.extrasTitle.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.extrasTitle.getHeight();
            }
            // In each two-column row, the left item is at x = border, the right item at (width -
            // border)/2 + border, and both are (width - 3*border)/2 wide. For example, with a
            // width of 400 and a border of 10, the left item spans 10 to 195 and the right item
            // 205 to 390, leaving a 10-pixel gap in the middle and a 10-pixel margin on the right.
            if (PrintProductCatalogProductFactSheetComponent.this.includeAllergens != null) {
                PrintProductCatalogProductFactSheetComponent.this.includeAllergens.setLocation(
                    PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includeAllergens.setSize(
                    (parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border) / 2,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includeAllergens.getPreferredSize()
                        .getHeight());
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeAdditives != null) {
                PrintProductCatalogProductFactSheetComponent.this.includeAdditives.setLocation(
                    (parent.getWidth() - PrintProductCatalogProductFactSheetComponent.this.border) / 2
                        + PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includeAdditives.setSize(
                    (parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border) / 2,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includeAdditives.getPreferredSize()
                        .getHeight());
                // y moves down only after the right-hand item, so both items of a row share its
                // top edge and the next row starts below the right-hand one.
                y = PrintProductCatalogProductFactSheetComponent.this.includeAdditives.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.includeAdditives.getHeight();
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeTraces != null) {
                PrintProductCatalogProductFactSheetComponent.this.includeTraces.setLocation(
                    PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includeTraces.setSize(
                    (parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border) / 2,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includeTraces.getPreferredSize()
                        .getHeight());
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeOthers != null) {
                PrintProductCatalogProductFactSheetComponent.this.includeOthers.setLocation(
                    (parent.getWidth() - PrintProductCatalogProductFactSheetComponent.this.border) / 2
                        + PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includeOthers.setSize(
                    (parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border) / 2,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includeOthers.getPreferredSize()
                        .getHeight());
                y = PrintProductCatalogProductFactSheetComponent.this.includeOthers.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.includeOthers.getHeight();
            }

            if (PrintProductCatalogProductFactSheetComponent.this.includePurchaseWaste != null) {
                PrintProductCatalogProductFactSheetComponent.this.includePurchaseWaste.setLocation(
                    PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includePurchaseWaste.setSize(
                    (parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border) / 2,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includePurchaseWaste.getPreferredSize()
                        .getHeight());
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeCookingWaste != null) {
                PrintProductCatalogProductFactSheetComponent.this.includeCookingWaste.setLocation(
                    (parent.getWidth() - PrintProductCatalogProductFactSheetComponent.this.border) / 2
                        + PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includeCookingWaste.setSize(
                    (parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border) / 2,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includeCookingWaste.getPreferredSize()
                        .getHeight());
                y = PrintProductCatalogProductFactSheetComponent.this.includeCookingWaste.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.includeCookingWaste.getHeight();
            }

            if (PrintProductCatalogProductFactSheetComponent.this.includeComponentComments != null) {
                PrintProductCatalogProductFactSheetComponent.this.includeComponentComments.setLocation(
                    PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includeComponentComments.setSize(
                    (parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border) / 2,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includeComponentComments.getPreferredSize()
                        .getHeight());
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeProductComments != null) {
                PrintProductCatalogProductFactSheetComponent.this.includeProductComments.setLocation(
                    (parent.getWidth() - PrintProductCatalogProductFactSheetComponent.this.border) / 2
                        + PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includeProductComments.setSize(
                    (parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border) / 2,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includeProductComments.getPreferredSize()
                        .getHeight());
                y = PrintProductCatalogProductFactSheetComponent.this.includeProductComments.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.includeProductComments.getHeight();
            }

            // The last pair puts gross quantity on the left and the image box on the right.
            if (PrintProductCatalogProductFactSheetComponent.this.includeGrossQuantity != null) {
                PrintProductCatalogProductFactSheetComponent.this.includeGrossQuantity.setLocation(
                    PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includeGrossQuantity.setSize(
                    (parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border) / 2,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includeGrossQuantity.getPreferredSize()
                        .getHeight());
            }

            if (PrintProductCatalogProductFactSheetComponent.this.includeImage != null) {
                PrintProductCatalogProductFactSheetComponent.this.includeImage.setLocation(
                    (parent.getWidth() - PrintProductCatalogProductFactSheetComponent.this.border) / 2
                        + PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.includeImage.setSize(
                    (parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border) / 2,
                    (int)PrintProductCatalogProductFactSheetComponent.this.includeImage.getPreferredSize()
                        .getHeight());
                y = PrintProductCatalogProductFactSheetComponent.this.includeImage.getY()
                    + PrintProductCatalogProductFactSheetComponent.this.includeImage.getHeight();
            }

            // The tender data box takes the left column. The linked-tender box goes below it,
            // indented to 2*border and stretched to width minus 3*border, like a cost row. y is
            // not advanced after it because nothing follows.
            if (PrintProductCatalogProductFactSheetComponent.this.useTenderData != null) {
                PrintProductCatalogProductFactSheetComponent.this.useTenderData.setLocation(
                    PrintProductCatalogProductFactSheetComponent.this.border,
                    y + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.useTenderData.setSize(
                    (parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border) / 2,
                    (int)PrintProductCatalogProductFactSheetComponent.this.useTenderData.getPreferredSize()
                        .getHeight());

                PrintProductCatalogProductFactSheetComponent.this.useLinkedTender.setLocation(
                    2 * PrintProductCatalogProductFactSheetComponent.this.border,
                    PrintProductCatalogProductFactSheetComponent.this.useTenderData.getY()
                        + PrintProductCatalogProductFactSheetComponent.this.useTenderData.getHeight()
                        + PrintProductCatalogProductFactSheetComponent.this.border / 2);
                PrintProductCatalogProductFactSheetComponent.this.useLinkedTender.setSize(parent.getWidth() - 3 * PrintProductCatalogProductFactSheetComponent.this.border,
                    (int)PrintProductCatalogProductFactSheetComponent.this.useLinkedTender.getPreferredSize().getHeight());
            }
        }

        /**
         * The width is fixed at 250. The height adds up the inherited height, one border, and each
         * present control's preferred height plus a gap. For two-column rows, only the left item
         * is counted, once per row. h is an int, so each += with a double height is narrowed back
         * to int by the compound assignment.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += PrintProductCatalogProductFactSheetComponent.this.border;
            if (PrintProductCatalogProductFactSheetComponent.this.dueDate != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.dueDate.getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border / 2;
            }
            if (PrintProductCatalogProductFactSheetComponent.this.sep1 != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.sep1.getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border;
            }
            if (PrintProductCatalogProductFactSheetComponent.this.printOptionTitle != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.printOptionTitle.getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border / 2;
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeCosts != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.includeCosts.getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border;
            }
            // border/3 uses integer division, so a border of 10 adds 3 pixels per cost row.
            for (CostOption o : PrintProductCatalogProductFactSheetComponent.this.optionsList) {
                h += o.getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border / 3;
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeHandlingCostInProductGrossPrice != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.includeHandlingCostInProductGrossPrice
                    .getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border;
            }
            if (PrintProductCatalogProductFactSheetComponent.this.sep2 != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.sep2.getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border;
            }
            if (PrintProductCatalogProductFactSheetComponent.this.extrasTitle != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.extrasTitle.getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border / 2;
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeAllergens != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.includeAllergens.getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border / 2;
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeTraces != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.includeTraces.getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border / 2;
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includePurchaseWaste != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.includePurchaseWaste.getPreferredSize()
                    .getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border / 2;
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeComponentComments != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.includeComponentComments.getPreferredSize()
                    .getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border;
            }
            if (PrintProductCatalogProductFactSheetComponent.this.includeGrossQuantity != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.includeGrossQuantity.getPreferredSize()
                    .getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border;
            }

            if (PrintProductCatalogProductFactSheetComponent.this.useTenderData != null) {
                h += PrintProductCatalogProductFactSheetComponent.this.useTenderData.getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border / 2;
                h += PrintProductCatalogProductFactSheetComponent.this.useLinkedTender.getPreferredSize().getHeight();
                h += PrintProductCatalogProductFactSheetComponent.this.border;
            }
            return new Dimension(w, h);
        }
    }

    /**
     * After the base class's step, makes this dialog's controls visible again. Null checks let it
     * run whether or not insertElements has built them, or after kill has released them.
     */
    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (this.dueDate != null) {
            this.dueDate.setVisible(true);
        }
        if (this.sep1 != null) {
            this.sep1.setVisible(true);
        }
        if (this.printOptionTitle != null) {
            this.printOptionTitle.setVisible(true);
        }
        if (this.includeCosts != null) {
            this.includeCosts.setVisible(true);
        }
        for (CostOption o : this.optionsList) {
            o.setVisible(true);
        }
        if (this.includeHandlingCostInProductGrossPrice != null) {
            this.includeHandlingCostInProductGrossPrice.setVisible(true);
        }
        if (this.sep2 != null) {
            this.sep2.setVisible(true);
        }
        if (this.extrasTitle != null) {
            this.extrasTitle.setVisible(true);
        }
        if (this.includeAllergens != null) {
            this.includeAllergens.setVisible(true);
        }
        if (this.includeAdditives != null) {
            this.includeAdditives.setVisible(true);
        }
        if (this.includeTraces != null) {
            this.includeTraces.setVisible(true);
        }
        if (this.includeOthers != null) {
            this.includeOthers.setVisible(true);
        }
        if (this.includeImage != null) {
            this.includeImage.setVisible(true);
        }
        if (this.includePurchaseWaste != null) {
            this.includePurchaseWaste.setVisible(true);
        }
        if (this.includeCookingWaste != null) {
            this.includeCookingWaste.setVisible(true);
        }
        if (this.includeComponentComments != null) {
            this.includeComponentComments.setVisible(true);
        }
        if (this.includeGrossQuantity != null) {
            this.includeGrossQuantity.setVisible(true);
        }
        if (this.includeProductComments != null) {
            this.includeProductComments.setVisible(true);
        }

        if (this.useTenderData != null) {
            this.useTenderData.setVisible(true);
            this.useLinkedTender.setVisible(true);
        }
    }

    /**
     * Mirror of addInheritedComponents: hides each existing control after the base class's step,
     * using the same null checks.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.dueDate != null) {
            this.dueDate.setVisible(false);
        }
        if (this.sep1 != null) {
            this.sep1.setVisible(false);
        }
        if (this.printOptionTitle != null) {
            this.printOptionTitle.setVisible(false);
        }
        if (this.includeCosts != null) {
            this.includeCosts.setVisible(false);
        }
        for (CostOption o : this.optionsList) {
            o.setVisible(false);
        }
        if (this.includeHandlingCostInProductGrossPrice != null) {
            this.includeHandlingCostInProductGrossPrice.setVisible(false);
        }
        if (this.sep2 != null) {
            this.sep2.setVisible(false);
        }
        if (this.extrasTitle != null) {
            this.extrasTitle.setVisible(false);
        }
        if (this.includeAllergens != null) {
            this.includeAllergens.setVisible(false);
        }
        if (this.includeAdditives != null) {
            this.includeAdditives.setVisible(false);
        }
        if (this.includeTraces != null) {
            this.includeTraces.setVisible(false);
        }
        if (this.includeOthers != null) {
            this.includeOthers.setVisible(false);
        }
        if (this.includeImage != null) {
            this.includeImage.setVisible(false);
        }
        if (this.includePurchaseWaste != null) {
            this.includePurchaseWaste.setVisible(false);
        }
        if (this.includeCookingWaste != null) {
            this.includeCookingWaste.setVisible(false);
        }
        if (this.includeComponentComments != null) {
            this.includeComponentComments.setVisible(false);
        }
        if (this.includeGrossQuantity != null) {
            this.includeGrossQuantity.setVisible(false);
        }
        if (this.includeProductComments != null) {
            this.includeProductComments.setVisible(false);
        }

        if (this.useTenderData != null) {
            this.useTenderData.setVisible(false);
            this.useLinkedTender.setVisible(false);
        }
    }

    /**
     * One cost line, made of a first check box for the cost and, optionally, an arrow connector
     * and a second box for details. The titles, font, colour and inner gap come from the
     * constructor arguments, and both boxes are bound to the configuration nodes passed in. The
     * panel listens to its own boxes, keeping the details box tied to the first box.
     */
    private class CostOption extends JPanelFadable implements Focusable, ButtonListener {

        private static final long serialVersionUID = 1L;

        /**
         * Always created. Its check state is the cost flag that isChecked reports and that
         * createFilterChainConfig saves.
         */
        private TitledItem<CheckBox> firstItem;

        private ArrowConnectorIcon connector;

        /**
         * Null, along with connector, for rows built with a null details title.
         */
        private TitledItem<CheckBox> secondItem;

        /**
         * @param name1 name1.
         * @param name2 name2.
         * @param first first.
         * @param second second.
         * @param fG foreground.
         * @param cF font.
         * @param innerGap inner gap.
         */
        public CostOption(final String name1, final String name2, final Node first, final Node second,
            final Color fG, final Font cF, final int innerGap) {
            // Transparent, so the dialog's background shows between the boxes.
            setOpaque(false);
            this.firstItem = new TitledItem<CheckBox>(new CheckBox(first), name1, TitledItemOrientation.EAST);
            this.firstItem.setInnerGap(innerGap);
            this.firstItem.getTitle().setFont(cF);
            this.firstItem.getTitle().setForeground(fG);
            // The panel registers itself on its own boxes so that buttonPressed can keep the
            // details box in step with the first box.
            this.firstItem.getElement().addButtonListener(this);
            // Only name2 decides whether the details box exists. The price-only rows pass null for
            // both name2 and the second node.
            if (name2 != null) {
                this.connector = new ArrowConnectorIcon();
                this.secondItem = new TitledItem<CheckBox>(new CheckBox(second), name2, TitledItemOrientation.EAST);
                this.secondItem.setInnerGap(innerGap);
                this.secondItem.getTitle().setFont(cF);
                this.secondItem.getTitle().setForeground(fG);
                this.secondItem.getElement().addButtonListener(this);
            }
            // Children are added after the layout is set. The connector and details box are added
            // only when they exist.
            setLayout(new InnerLayout());
            add(this.firstItem);

            if (name2 != null) {
                add(this.secondItem);
                add(this.connector);
            }

        }

        /**
         * Applies the state to the panel and to both boxes. The outer setEnabled relies on this to
         * enable or disable a whole row at once.
         */
        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.firstItem.setEnabled(isEnabled);
            if (this.secondItem != null) {
                this.secondItem.setEnabled(isEnabled);
            }
        }

        protected void checkIt() {
            this.firstItem.getElement().setChecked(true);
            if (this.secondItem != null) {
                this.secondItem.setEnabled(true);
            }
        }

        protected void uncheckIt() {
            this.firstItem.getElement().setChecked(false);
            if (this.secondItem != null) {
                this.secondItem.getElement().setChecked(false);
                this.secondItem.setEnabled(false);
            }
        }

        /**
         * Reports the first box only. The outer setEnabled and the job use it on the product
         * process row.
         */
        protected boolean isChecked() {
            return this.firstItem.getElement().isChecked();
        }

        protected boolean isDetailsChecked() {
            if (this.secondItem != null) {
                return this.secondItem.getElement().isChecked();
            }
            return false;
        }

        /**
         * Guarded by isKilled like the outer kill. The children are killed and released, with null
         * checks on the optional connector and details box.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            this.firstItem.kill();
            this.firstItem = null;
            if (this.connector != null) {
                this.connector.kill();
            }
            this.connector = null;
            if (this.secondItem != null) {
                this.secondItem.kill();
            }
            this.secondItem = null;
        }

        /**
         * The focus order is the first box, then the details box. secondItem is null on the four
         * price-only rows.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.firstItem);
            CheckedListAdder.addToList(focusList, this.secondItem);
            return focusList;
        }

        @Override
        public Selectable getSelectDelegationComponent() {
            return null;
        }

        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            // nothing to do here
        }

        /**
         * Lays out one row: the first box at the left, the connector centred, and the details box
         * to its right, each centred vertically. The outer Layout sets the row's size, so this
         * layout only positions the children inside it.
         */
        private class InnerLayout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {

                int in =
                    AttributesConverter
                        .getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                            "table_details_inner_horizontal_border"));
                // Centres the first box vertically. For example, with a row height of 26 and a box
                // height of 20, (26 - 20) / 2.0 = 3, so the box sits at y 3.
                CostOption.this.firstItem.setLocation(0,
                    (int)((parent.getHeight() - CostOption.this.firstItem.getPreferredSize().getHeight()) / 2.0));
                CostOption.this.firstItem.setSize(CostOption.this.firstItem.getPreferredSize());

                // The connector is centred horizontally in the row. For example, with a width of
                // 370 and an icon width of 30, cx is 170, so the icon covers 170 to 200.
                int cx = (parent.getWidth() - ArrowConnectorIcon.getPreferredWidth()) / 2;
                if (CostOption.this.connector != null) {
                    CostOption.this.connector.setLocation(cx,
                        (int)((parent.getHeight() - CostOption.this.connector.getPreferredSize().getHeight()) / 2.0));
                    CostOption.this.connector.setSize(CostOption.this.connector.getPreferredSize());

                    // The details box starts 20 pixels right of the connector's right edge.
                    // Continuing the example above, that is x 220.
                    CostOption.this.secondItem.setLocation(CostOption.this.connector.getX()
                        + CostOption.this.connector.getWidth() + 20, (int)((parent.getHeight() - CostOption.this.secondItem
                        .getPreferredSize().getHeight()) / 2.0));
                    CostOption.this.secondItem.setSize(CostOption.this.secondItem.getPreferredSize());
                }

            }

            /**
             * The preferred height is the first box's height plus 2 pixels. The width is 0 because
             * the outer Layout always sets each row's width itself.
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                int h = (int)(CostOption.this.firstItem.getPreferredSize().getHeight() + 2.0);
                return new Dimension(0, h);
            }
        }

        /**
         * Reapplies the outer dialog's enabling rules first, so checking the product process row
         * at once enables the group process row. A click on the first box then enables the details
         * box only while the first box is checked. Checking the details box also checks the first
         * box, so details are never selected on their own.
         */
        @Override
        public void buttonPressed(final Button source, final int eventX, final int eventY) {
            PrintProductCatalogProductFactSheetComponent.this.setEnabled(PrintProductCatalogProductFactSheetComponent.this.isEnabled());
            if (source == this.firstItem.getElement()) {
                validateSecond();
            }
            else if (source == this.secondItem.getElement() && this.secondItem.getElement().isChecked()) {
                this.firstItem.getElement().setChecked(true);
            }
        }

        /**
         * Focus goes to the first box, which every row has.
         */
        @Override
        public void requestFocusInWindowNow() {
            this.firstItem.requestFocusInWindowNow();
        }

        /**
         * @param checked b
         */
        public void setFirstCheck(final boolean checked) {
            // Sets the first box and then recomputes the details box's enabled state. The outer
            // buttonPressed uses this when includeCosts changes.
            this.firstItem.getElement().setChecked(checked);
            validateSecond();
        }

        /**
         * Has no effect on rows without a details box.
         */
        private void validateSecond() {
            if (this.secondItem != null) {
                this.secondItem.setEnabled(this.firstItem.getElement().isChecked());
            }
        }

    }

    /**
     * After the base class handles the event, a click on includeCosts copies its new state into
     * every cost row's first box and enabled state. For example, unchecking includeCosts unchecks
     * and disables all eleven rows, and checking it checks and enables them all, group process
     * included.
     */
    @Override
    public void buttonPressed(final Button source, final int eventX, final int eventY) {
        super.buttonPressed(source, eventX, eventY);
        if (source == this.includeCosts.getElement()) {
            for (CostOption o : this.optionsList) {
                o.setFirstCheck(this.includeCosts.getElement().isChecked());
                o.setEnabled(this.includeCosts.getElement().isChecked());
            }
        }
    }

    /**
     * Builds the background job that renders the fact sheet. loadData assembles the configuration,
     * calls the report service, passes the result to processFile, and returns a node holding true.
     */
    @Override
    public ThreadSafeExecutable getJob() {

        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The report chosen in the popup is set as the configuration's stylesheet below.
                ReportFileComplete file = PrintProductCatalogProductFactSheetComponent.this.getSelectedReport();
                // Commits the configuration node and then reads its DTO. The due date and the
                // individual cost-row flags are not set by hand below, so their values come from
                // this node.
                PrintProductCatalogProductFactSheetComponent.this.configNode.commit();
                @SuppressWarnings("unchecked")
                ProductFactSheetReportConfiguration<ProductVariantReference> config =
                    (ProductFactSheetReportConfiguration<ProductVariantReference>)PrintProductCatalogProductFactSheetComponent.this.configNode
                        .getValue();

                config.setStylesheet(file);
                // With the production-costs right, only the cost switch, the handling option and
                // the tender flags are copied from the dialog, and the row flags keep their bound
                // values. Without the right, the listed cost flags are forced to false, whatever
                // the boxes hold.
                if (PrintProductCatalogProductFactSheetComponent.this.showProductionCosts) {

                    config.setIncludeCosts(PrintProductCatalogProductFactSheetComponent.this.includeCosts.getElement()
                        .isChecked());
                    config.setIncludeHandlingCostToProductPrice(PrintProductCatalogProductFactSheetComponent.this.includeHandlingCostInProductGrossPrice
                        .getElement().isChecked());

                    // External costs and linked tender are requested only when the box exists, is
                    // checked, and the user has the external-cost right. Otherwise both are sent
                    // as false.
                    if (PrintProductCatalogProductFactSheetComponent.this.useTenderData != null) {
                        config.setUseExternalCosts(PrintProductCatalogProductFactSheetComponent.this.useTenderData.getElement()
                            .isChecked() && PrintProductCatalogProductFactSheetComponent.this.printExternalCostFactSheet);
                        
                        config.setUseLinkedTender(PrintProductCatalogProductFactSheetComponent.this.useLinkedTender.getElement()
                            .isChecked() && PrintProductCatalogProductFactSheetComponent.this.printExternalCostFactSheet);
                    }
                    else {
                        config.setUseExternalCosts(false);
                        config.setUseLinkedTender(false);
                    }
                }
                else {
                    config.setIncludeCosts(false);
                    config.setBruttoPrice(false);
                    config.setCalculatedSalesPrice(false);
                    config.setFixedSalesPrice(false);
                    config.setMaterialCost(false);
                    config.setHandlingCost(false);
                    config.setHandlingCostDetails(false);
                    config.setMaterialCostDetails(false);
                    config.setNettoCost(false);
                    config.setProductProcessCost(false);
                    config.setProductProcessCostDetails(false);
                    config.setGroupProcessCost(false);
                    config.setGroupProcessCostDetails(false);
                    config.setTaxCost(false);
                    config.setTaxCostDetails(false);
                }

                // The extras boxes are not bound to the node, so each state is copied into the DTO
                // here.
                config.setIncludeImage(PrintProductCatalogProductFactSheetComponent.this.includeImage.getElement()
                    .isChecked());

                config.setAllergens(PrintProductCatalogProductFactSheetComponent.this.includeAllergens.getElement()
                    .isChecked());

                config.setAdditives(PrintProductCatalogProductFactSheetComponent.this.includeAdditives.getElement()
                    .isChecked());

                config.setOthers(PrintProductCatalogProductFactSheetComponent.this.includeOthers.getElement()
                    .isChecked());

                config.setTraces(PrintProductCatalogProductFactSheetComponent.this.includeTraces.getElement()
                    .isChecked());

                config.setIncludePurchaseWaste(PrintProductCatalogProductFactSheetComponent.this.includePurchaseWaste.getElement()
                    .isChecked());

                config.setIncludeCookingWaste(PrintProductCatalogProductFactSheetComponent.this.includeCookingWaste
                    .getElement().isChecked());

                config.setIncludeComponentComments(PrintProductCatalogProductFactSheetComponent.this.includeComponentComments
                    .getElement().isChecked());

                config.setIncludeBruttoQuantity(PrintProductCatalogProductFactSheetComponent.this.includeGrossQuantity
                    .getElement().isChecked());

                config.setIncludeProductComments(PrintProductCatalogProductFactSheetComponent.this.includeProductComments
                    .getElement().isChecked());

                ProductCatalogLight cat = PrintProductCatalogProductFactSheetComponent.this.currentProduct.getValue();

                // Matches the setEnabled rule: the group process cost and its details are dropped
                // whenever product process is unchecked, even if their boxes were left checked.
                if (!PrintProductCatalogProductFactSheetComponent.this.processCostOption.isChecked()) {
                    config.setGroupProcessCost(false);
                    config.setGroupProcessCostDetails(false);
                }

                // Requests the fact sheet for the current catalog product by id with the assembled
                // configuration, then hands the returned file to processFile.
                PegasusFileComplete factSheetFile =
                    ServiceManagerRegistry.getService(ProductReportServiceManager.class).getProductCatalogProductFactSheets(
                        new ProductCatalogReference(cat.getId()), config).getValue();
                PrintProductCatalogProductFactSheetComponent.this.processFile(factSheetFile);
                // Returns a Boolean node set to true, with 0 as the second argument to setValue.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            // The dialog itself is reported as the job's invoker.
            @Override
            public RemoteLoader getInvoker() {
                return PrintProductCatalogProductFactSheetComponent.this;
            }

            // Every job from this dialog reports the id 0.
            @Override
            public long getID() {
                return 0;
            }
        };
    }

    /**
     * Returns the same product node that was passed to the constructor.
     */
    @Override
    public Node<ProductCatalogLight> getCurrentNode() {
        return this.currentProduct;
    }

    /**
     * No batch job is built for this dialog, and null is returned for any input.
     */
    @Override
    public BatchJob<ProductCatalogLight> createBatchJob(final Node<ProductCatalogLight> value,
        final ThreadSafeExecutable job) {
        return null;
    }
}
