/*
 * Provides the master-data screen for internal cost centers: a list of rows handled by the
 * MasterDataInsert base class, a details panel bound to the selected row, and a validation pass
 * over all rows. loadData fetches currencies and then every InternalCostCenterComplete record
 * through the MasterDataServiceManager, inside a ThreadSafeExecutable handed to ThreadSafeLoader.
 * When a row is chosen, the inner CostCenterConfigPanel receives its node in setNode, fills a few
 * null attributes with defaults, binds each widget to the matching child node and enables itself
 * and the insert. The panel's hand-written layout places each widget after the first relative to
 * one placed before it, using the master table's cell padding, so the order of those placements
 * matters. validateInsert walks every row node and reports missing or duplicate codes, missing
 * descriptions and prices, and productivity codes rejected by isValidProductivityCode.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.tables.InternalCostCenterPriceTable;
import ch.selsalia.pegasus.client.gui.utils.tables.ManMinutesOverflowTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete_;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete_;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterManMinutesPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Master-data insert for InternalCostCenterComplete records; the inherited masterDataTable is read
 * both for layout padding in the details panel and for the row nodes checked in validateInsert.
 */
public class InternalCostCenterConfig extends MasterDataInsert<InternalCostCenterComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Only passes the owning module to MasterDataInsert; no widgets are built here, the details
     * panel is created separately through getDetails.
     */
    public InternalCostCenterConfig(MasterDataModule module) {
        super(module);
    }

    /**
     * Creates a fresh CostCenterConfigPanel on each call, so each caller gets its own set of
     * widgets; that panel has no node until setNode is called, and its setEnabled forces
     * everything disabled while isNodeSet() is false.
     */
    @Override
    public DetailsPanel getDetails() {
        return new CostCenterConfigPanel();
    }

    @Override
    public void loadData() {
        // The base class's loading runs first; the cost-center fetch below is handed to
        // ThreadSafeLoader only after super.loadData has returned.
        super.loadData();
        // The anonymous ThreadSafeExecutable bundles three things: the fetch, the RemoteLoader
        // tied to it and an ID; it is constructed with this insert as its argument.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {


            @Override
            public Node<?> loadData() throws Exception {
                // The service manager is looked up in the registry on each run rather than kept in
                // a field, so a fresh lookup happens for every reload.
                MasterDataServiceManager serviceManager = ServiceManagerRegistry.getService(
                        MasterDataServiceManager.class);
                // Currencies are requested through the cached accessor before the cost centers are
                // fetched; the return value is not kept, so the line matters only for what the
                // call does inside the service manager, and it must stay ahead of the next line to
                // keep that order.
                serviceManager.getAllCached(CurrencyComplete.class);
                // Returns the Node the service builds for all records of getMasterDataClass(),
                // going through the uncached accessor; a subclass overriding getMasterDataClass
                // would change what is loaded here.
                return serviceManager.getAllUnCached(getMasterDataClass(), true);
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names the outer insert, not the anonymous executable, as the RemoteLoader tied
                // to this load.
                return InternalCostCenterConfig.this;
            }

            @Override
            public long getID() {
                // Every load started from this insert reports the same ID, 0.
                return 0;
            }

        };
        // The executable is only built above; nothing is fetched until it is passed to
        // ThreadSafeLoader.run here.
        ThreadSafeLoader.run(run);
    }

    @Override
    public InternalCostCenterComplete getNewObject() {
        // Builds the object used when a new row is created in the master-data table.
        InternalCostCenterComplete complete = new InternalCostCenterComplete();
        // A client-side OId is drawn from ADTO.getNextId, so a row that has not been saved yet
        // still carries its own identifier.
        complete.setClientOId(ADTO.getNextId());
        PriceComplete defaultPrice = new PriceComplete();
        if (NodeToolkit.getAffixClass(SystemSettingsComplete.class) != null) {
            defaultPrice.setCurrency(NodeToolkit.getAffixClass(
                    SystemSettingsComplete.class).getValue().getCurrency());
        }
        defaultPrice.setPrice(0D);
        InternalCostCenterManMinutesPriceComplete price = new InternalCostCenterManMinutesPriceComplete();
        price.setValidity(
                new PeriodComplete(new Date(DateUtil.getDefaultStartDate().getTime()), DateUtil.getSQLInfinityDate()));
        if (NodeToolkit.getAffixClass(SystemSettingsComplete.class) != null) {
            price.setPricePerHour(new PriceComplete(NodeToolkit.getAffixClass(
                    SystemSettingsComplete.class).getValue().getCurrency(), 0D));
        }

        return complete;
    }

    @Override
    public Class<? extends InternalCostCenterComplete> getMasterDataClass() {
        // The class passed to getAllUnCached in loadData.
        return InternalCostCenterComplete.class;
    }

    @Override
    public String getInsertName() {
        // A fixed English label, unlike the panel captions, which all come from Words.
        return "Internal Departments";
    }

    /**
     * Details editor for one cost-center row: each field below is a widget created in the
     * constructor, positioned by AALayout, bound to a child node in setNode and released in kill;
     * a new widget needs an entry in each of those places and also in getFocusComponents,
     * setVisibleContainer and setEnabled, or it will be skipped by that step.
     */
    private class CostCenterConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        /**
         * Bound to the code attribute; also the anchor of the layout, placed one cell padding from
         * the top-left corner, and the component that receives initial focus.
         */
        private TitledItem<TextField> code;

        private TitledItem<TextField> description;

        private TitledItem<TextField> productivityCode;

        private TitledItem<CheckBox> useForProductivityReport;

        /**
         * Bound to the defaultMailAddress attribute, not to an attribute named after this field.
         */
        private TitledItem<TextField> notificationEMail;

        private TitledItem<TextField> incidentNotificationMail;

        private TitledItem<TextField> knifeSpotCheckNotificationMail;

        /**
         * Table whose model is bound to the pricePerHour child node; the layout gives it a fixed
         * 600 by 200.
         */
        private InternalCostCenterPriceTable costPerManHour;

        /**
         * Bound to the attribute showAllDeliveryPositionsOnRequisitionDeliverySheet.
         */
        private TitledItem<CheckBox> showAllPossiblePositionsOnRequisitionDeliverSheet;

        private TitledItem<CheckBox> defaultRCDepartment;

        private TitledItem<CheckBox> isProductionUnit;

        /**
         * Bound to articleDefaultPreparationUnit.
         */
        private TitledItem<CheckBox> articleDefaultProductionUnit;

        private TitledItem<CheckBox> articleDefaultRequisitionUnit;

        /**
         * Bound to recipeDefaultPreparationUnit.
         */
        private TitledItem<CheckBox> recipeDefaultProductionUnit;

        private TitledItem<CheckBox> articleInProductUnit;

        private TitledItem<CheckBox> recipeInProductUnit;

        private TitledItem<CheckBox> productGroupUnit;

        private TitledItem<CheckBox> productUnit;

        private TitledItem<CheckBox> stowingListEquipmentOwnerUnit;

        private TitledItem<CheckBox> articleInProductMMUnit;

        private TitledItem<CheckBox> recipeInProductMMUnit;

        /**
         * Bound to the attribute spelled prodcutGroupManMinuteUnit in the metamodel.
         */
        private TitledItem<CheckBox> productGroupMMUnit;

        private TitledItem<CheckBox> productMMUnit;

        /**
         * Integer text field bound through the CostCenterComplete_ metamodel rather than
         * InternalCostCenterComplete_.
         */
        private TitledItem<TextField> sequenceNumber;

        private TitledItem<TextField> defaultRequisitionPrinter;

        private TitledItem<CheckBox> autoPrint;

        /**
         * Table whose model is bound to manMinutesOverFlow; the layout gives it a fixed 350 by
         * 240.
         */
        private ManMinutesOverflowTable manMinutesOverflow;


        /**
         * The kfc check boxes form the right-hand column of the layout, each bound to the
         * InternalCostCenterComplete_ attribute of the same name.
         */
        private TitledItem<CheckBox> kfcCcpHaccp;
        private TitledItem<CheckBox> kfcComponentOprp;
        private TitledItem<CheckBox> kfcKitchenOrderSheet;
        private TitledItem<CheckBox> kfcOprpLog;
        private TitledItem<CheckBox> kfcProduct;
        private TitledItem<CheckBox> kfcProductComponent;
        private TitledItem<CheckBox> kfcManMinute;
        private TitledItem<CheckBox> kfcProducedByFlight;
        private TitledItem<CheckBox> kfcRecipeAsExcel;
        private TitledItem<CheckBox> kfcRecipeBased;

        /**
         * Bound to purchaseDepartment.
         */
        private TitledItem<CheckBox> purchaseOrderDepartment;

        private TitledItem<CheckBox> incidentDepartment;

        public CostCenterConfigPanel() {
            // The background colour is read from the look-and-feel attribute
            // inner_panel_background_color and converted by AttributesConverter.
            this.setBackground(AttributesConverter.getColor4String(
                    LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
            // Widgets are built without a node, the casts selecting the Node-taking constructors;
            // their data is attached only when setNode runs, which is why setEnabled keeps them
            // disabled until then.
            this.code = new TitledItem<>(new TextField((Node<?>) null), Words.Code,
                    TitledItemOrientation.NORTH);
            this.description = new TitledItem<>(new TextField((Node<?>) null), Words.Description,
                    TitledItemOrientation.NORTH);
            this.productivityCode = new TitledItem<>(new TextField(null), Words.ProductivityCode, TitledItemOrientation.NORTH);
            this.useForProductivityReport = new TitledItem<>(
                    new CheckBox(), Words.UseForProductivityJsonGroupReport, TitledItemOrientation.EAST);

            // The price table is created without arguments; its model is given a node in setNode.
            this.costPerManHour = new InternalCostCenterPriceTable();
            this.notificationEMail = new TitledItem<>(new TextField((Node<?>) null), Words.NotificationMail,
                    TitledItemOrientation.NORTH);
            // The limit is set to Integer.MAX_VALUE, so this field places no practical length cap
            // on the address text; the same is done for the two other mail fields below.
            this.notificationEMail.getElement().setMaxChar(Integer.MAX_VALUE);
            this.incidentNotificationMail = new TitledItem<>(new TextField((Node<?>) null),
                    Words.IncidentLogReminder, TitledItemOrientation.NORTH);
            this.incidentNotificationMail.getElement().setMaxChar(Integer.MAX_VALUE);
            this.knifeSpotCheckNotificationMail = new TitledItem<>(new TextField((Node<?>) null),
                    Words.KnifeSpotcheckNotificationAddress, TitledItemOrientation.NORTH);
            this.knifeSpotCheckNotificationMail.getElement().setMaxChar(Integer.MAX_VALUE);
            // Check boxes use TitledItemOrientation.EAST, and text fields use NORTH except
            // defaultRequisitionPrinter.
            this.showAllPossiblePositionsOnRequisitionDeliverSheet = new TitledItem<>(new CheckBox((Node<Boolean>) null),
                    Words.ShowAllPossiblePositionsOnRequisitionDeliverSheet, TitledItemOrientation.EAST);
            this.articleDefaultProductionUnit = new TitledItem<>(new CheckBox((Node<Boolean>) null),
                    Words.ArticleDefaultProductionDepartment, TitledItemOrientation.EAST);
            this.articleDefaultRequisitionUnit = new TitledItem<>(new CheckBox((Node<Boolean>) null),
                    Words.ArticleDefaultRequisitionDepartment, TitledItemOrientation.EAST);
            this.recipeDefaultProductionUnit = new TitledItem<>(new CheckBox((Node<Boolean>) null),
                    Words.RecipeDefaultProductionDepartment, TitledItemOrientation.EAST);
            this.defaultRCDepartment = new TitledItem<>(new CheckBox(), Words.DefaultRcDepartment,
                    TitledItemOrientation.EAST);
            this.isProductionUnit = new TitledItem<>(new CheckBox(), Words.IsProductionUnit,
                    TitledItemOrientation.EAST);
            this.stowingListEquipmentOwnerUnit = new TitledItem<>(new CheckBox(), Words.IsStowingListEquipmentOwnerUnit,
                    TitledItemOrientation.EAST);
            this.articleInProductUnit = new TitledItem<>(new CheckBox(), Words.ArticleInProductUnit,
                    TitledItemOrientation.EAST);
            this.recipeInProductUnit = new TitledItem<>(new CheckBox(), Words.RecipeInProductUnit,
                    TitledItemOrientation.EAST);
            this.productGroupUnit = new TitledItem<>(new CheckBox(), Words.ProductGroupUnit,
                    TitledItemOrientation.EAST);
            this.productUnit = new TitledItem<>(new CheckBox(), Words.ProductUnit,
                    TitledItemOrientation.EAST);
            this.articleInProductMMUnit = new TitledItem<>(new CheckBox(), Words.ArticleInProductManMinuteUnit,
                    TitledItemOrientation.EAST);
            this.recipeInProductMMUnit = new TitledItem<>(new CheckBox(), Words.RecipeInProductManMinuteUnit,
                    TitledItemOrientation.EAST);
            this.productGroupMMUnit = new TitledItem<>(new CheckBox(), Words.ProductGroupManMinuteUnit,
                    TitledItemOrientation.EAST);
            this.productMMUnit = new TitledItem<>(new CheckBox(), Words.ProductManMinuteUnit,
                    TitledItemOrientation.EAST);
            // TextFieldType.INT makes this the only field here built with a TextFieldType; the
            // other text fields use the untyped constructors.
            this.sequenceNumber = new TitledItem<>(new TextField((Node<?>) null, TextFieldType.INT),
                    Words.SequenceNumber, TitledItemOrientation.NORTH);
            // The only text field given EAST orientation; the layout keeps it at its preferred
            // size and places the man-minutes table just to its right.
            this.defaultRequisitionPrinter = new TitledItem<>(new TextField((Node<?>) null),
                    Words.DefaultRequisitionDeliverPrinter, TitledItemOrientation.EAST);
            this.autoPrint = new TitledItem<>(new CheckBox(), Words.SendRequisitionToGlobalPrintService,
                    TitledItemOrientation.EAST);
            // Created without arguments like costPerManHour; setNode binds it through its model.
            this.manMinutesOverflow = new ManMinutesOverflowTable();
            this.kfcCcpHaccp = new TitledItem<>(new CheckBox(), Words.KfcCcpHaccp, TitledItemOrientation.EAST);
            this.kfcComponentOprp = new TitledItem<>(new CheckBox(), Words.KfcComponentOprp, TitledItemOrientation.EAST);
            this.kfcKitchenOrderSheet = new TitledItem<>(new CheckBox(), Words.KfcKitchenOrderSheet, TitledItemOrientation.EAST);
            this.kfcOprpLog = new TitledItem<>(new CheckBox(), Words.KfcOprpLog, TitledItemOrientation.EAST);
            this.kfcProduct = new TitledItem<>(new CheckBox(), Words.KfcProduct, TitledItemOrientation.EAST);
            this.kfcProductComponent = new TitledItem<>(new CheckBox(), Words.KfcProductComponent,
                    TitledItemOrientation.EAST);
            this.kfcManMinute = new TitledItem<>(new CheckBox(), Words.KfcProductionManMinutes,
                    TitledItemOrientation.EAST);
            this.kfcProducedByFlight = new TitledItem<>(new CheckBox(), Words.KfcProducedByFlight,
                    TitledItemOrientation.EAST);
            this.kfcRecipeAsExcel = new TitledItem<>(new CheckBox(), Words.KfcRecipeAsExcel, TitledItemOrientation.EAST);
            this.kfcRecipeBased = new TitledItem<>(new CheckBox(), Words.KfcRecipeBased, TitledItemOrientation.EAST);
            this.purchaseOrderDepartment = new TitledItem<>(new CheckBox(), Words.PurchaseOrderDepartment, TitledItemOrientation.EAST);
            this.incidentDepartment = new TitledItem<>(new CheckBox(), Words.IncidentDepartmet, TitledItemOrientation.EAST);

            // AALayout sets absolute bounds for every child, so the add order below only decides
            // the order of children inside the container, not where they appear.
            this.setLayout(new AALayout());
            // A widget positioned in AALayout but never added here would not be a child of this
            // panel and so would not be shown.
            this.add(this.code);
            this.add(this.description);
            this.add(this.productivityCode);
            this.add(this.useForProductivityReport);
            this.add(this.costPerManHour);
            this.add(this.defaultRCDepartment);
            this.add(this.isProductionUnit);
            this.add(this.stowingListEquipmentOwnerUnit);
            this.add(this.notificationEMail);
            this.add(this.incidentNotificationMail);
            this.add(this.knifeSpotCheckNotificationMail);

            this.add(this.articleInProductUnit);
            this.add(this.recipeInProductUnit);
            this.add(this.productGroupUnit);
            this.add(this.productUnit);

            this.add(this.articleInProductMMUnit);
            this.add(this.recipeInProductMMUnit);
            this.add(this.productGroupMMUnit);
            this.add(this.productMMUnit);
            this.add(this.defaultRequisitionPrinter);
            this.add(this.autoPrint);
            this.add(this.sequenceNumber);
            this.add(this.manMinutesOverflow);
            this.add(this.articleDefaultProductionUnit);
            this.add(this.articleDefaultRequisitionUnit);
            this.add(this.recipeDefaultProductionUnit);

            this.add(this.kfcCcpHaccp);
            this.add(this.kfcComponentOprp);
            this.add(this.kfcKitchenOrderSheet);
            this.add(this.kfcOprpLog);
            this.add(this.kfcProduct);
            this.add(this.kfcProductComponent);
            this.add(this.kfcManMinute);
            this.add(this.kfcProducedByFlight);
            this.add(this.kfcRecipeAsExcel);
            this.add(this.kfcRecipeBased);
            this.add(this.purchaseOrderDepartment);
            this.add(this.incidentDepartment);
            // Added last, yet the layout places it directly under defaultRCDepartment; add order
            // and layout order are independent.
            this.add(this.showAllPossiblePositionsOnRequisitionDeliverSheet);
        }

        /**
         * Hand-placed layout: each component gets explicit bounds derived from masterDataTable's
         * cell padding and from the bounds of components positioned earlier in the same pass.
         */
        private class AALayout extends DefaultLayout {
            @Override
            public void layoutContainer(Container parent) {
                // With padding p, code sits at (p, p), 200 wide with its preferred height; for p =
                // 10 and a height of 40 the description below lands at y = 10 + 40 + 10 = 60.
                CostCenterConfigPanel.this.code.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.code.setSize(200, (int) CostCenterConfigPanel.this.code.getPreferredSize()
                        .getHeight());
                // Reads code's bounds set just above; getY and getHeight return the current
                // bounds, so moving a placement after one that depends on it would make the
                // dependent use the previous pass's values.
                CostCenterConfigPanel.this.description.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.code.getY() + CostCenterConfigPanel.this.code.getHeight()
                                + InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.description.setSize(200,
                        (int) CostCenterConfigPanel.this.description.getPreferredSize().getHeight());
                CostCenterConfigPanel.this.productivityCode.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.description.getY() + CostCenterConfigPanel.this.description.getHeight()
                                + InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.productivityCode.setSize(200,
                        (int) CostCenterConfigPanel.this.productivityCode.getPreferredSize().getHeight());

                // Placed right of productivityCode and bottom-aligned with it: x is
                // productivityCode's right edge plus p, y its bottom minus this box's preferred
                // height; a field at y 110, height 40 and a box height 20 give y = 130, so both
                // end at 150.
                CostCenterConfigPanel.this.useForProductivityReport.setLocation(
                        CostCenterConfigPanel.this.productivityCode.getX() + CostCenterConfigPanel.this.productivityCode.getWidth()
                                + InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.productivityCode.getY() + CostCenterConfigPanel.this.productivityCode.getHeight()
                                - CostCenterConfigPanel.this.useForProductivityReport.getPreferredSize().height);
                CostCenterConfigPanel.this.useForProductivityReport.setSize(
                        CostCenterConfigPanel.this.useForProductivityReport.getPreferredSize());


                // The mail block starts below productivityCode, not below the check box, which
                // shares productivityCode's row.
                CostCenterConfigPanel.this.notificationEMail.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.productivityCode.getY() + CostCenterConfigPanel.this.productivityCode.getHeight()
                                + InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                // The three mail fields are 600 wide, three times the width of code, description
                // and productivityCode.
                CostCenterConfigPanel.this.notificationEMail.setSize(600,
                        (int) CostCenterConfigPanel.this.notificationEMail.getPreferredSize().getHeight());
                CostCenterConfigPanel.this.incidentNotificationMail.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.notificationEMail.getY()
                                + CostCenterConfigPanel.this.notificationEMail.getHeight()
                                + InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.incidentNotificationMail.setSize(600,
                        (int) CostCenterConfigPanel.this.incidentNotificationMail.getPreferredSize().getHeight());
                CostCenterConfigPanel.this.knifeSpotCheckNotificationMail.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.incidentNotificationMail.getY()
                                + CostCenterConfigPanel.this.incidentNotificationMail.getHeight()
                                + InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.knifeSpotCheckNotificationMail.setSize(600,
                        (int) CostCenterConfigPanel.this.knifeSpotCheckNotificationMail.getPreferredSize().getHeight());
                CostCenterConfigPanel.this.costPerManHour.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.knifeSpotCheckNotificationMail.getY() +
                                CostCenterConfigPanel.this.knifeSpotCheckNotificationMail.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                // The price table takes a fixed 600 by 200, whatever its preferred size.
                CostCenterConfigPanel.this.costPerManHour.setSize(600, 200);
                // From here the left column is check boxes at their preferred sizes, each placed
                // under the previous one.
                CostCenterConfigPanel.this.defaultRCDepartment.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.costPerManHour.getY() +
                                CostCenterConfigPanel.this.costPerManHour.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.defaultRCDepartment.setSize(
                        CostCenterConfigPanel.this.defaultRCDepartment.getPreferredSize());
                CostCenterConfigPanel.this.showAllPossiblePositionsOnRequisitionDeliverSheet.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.defaultRCDepartment.getY() +
                                CostCenterConfigPanel.this.defaultRCDepartment.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.showAllPossiblePositionsOnRequisitionDeliverSheet.setSize(
                        CostCenterConfigPanel.this.showAllPossiblePositionsOnRequisitionDeliverSheet.getPreferredSize());
                CostCenterConfigPanel.this.isProductionUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.showAllPossiblePositionsOnRequisitionDeliverSheet.getY()
                                + CostCenterConfigPanel.this.showAllPossiblePositionsOnRequisitionDeliverSheet.getHeight()
                                + InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.isProductionUnit.setSize(
                        CostCenterConfigPanel.this.isProductionUnit.getPreferredSize());
                // A double padding gap separates the block above from the group of article and
                // recipe check boxes that starts here; this y is also reused as the top of the
                // right-hand column.
                CostCenterConfigPanel.this.articleDefaultProductionUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.isProductionUnit.getY() +
                                CostCenterConfigPanel.this.isProductionUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding() * 2);
                CostCenterConfigPanel.this.articleDefaultProductionUnit.setSize(
                        CostCenterConfigPanel.this.articleDefaultProductionUnit.getPreferredSize());
                // Inside a group the gap is p / 4 with integer division, so p = 10 gives 2 pixels
                // and p = 3 gives 0, leaving the boxes touching.
                CostCenterConfigPanel.this.articleDefaultRequisitionUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.articleDefaultProductionUnit.getY() +
                                CostCenterConfigPanel.this.articleDefaultProductionUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding() / 4);
                CostCenterConfigPanel.this.articleDefaultRequisitionUnit.setSize(
                        CostCenterConfigPanel.this.articleDefaultRequisitionUnit.getPreferredSize());
                CostCenterConfigPanel.this.articleInProductUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.articleDefaultRequisitionUnit.getY() +
                                CostCenterConfigPanel.this.articleDefaultRequisitionUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding() / 4);
                CostCenterConfigPanel.this.articleInProductUnit.setSize(
                        CostCenterConfigPanel.this.articleInProductUnit.getPreferredSize());
                // Man-minute variants are indented to x = 2p under their parent box; with p = 10
                // this box is at x 20 while articleInProductUnit is at x 10.
                CostCenterConfigPanel.this.articleInProductMMUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding() * 2,
                        CostCenterConfigPanel.this.articleInProductUnit.getY() +
                                CostCenterConfigPanel.this.articleInProductUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding() / 4);
                CostCenterConfigPanel.this.articleInProductMMUnit.setSize(
                        CostCenterConfigPanel.this.articleInProductMMUnit.getPreferredSize());
                // A full padding gap starts the recipe group, below the indented man-minute box of
                // the article group.
                CostCenterConfigPanel.this.recipeDefaultProductionUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.articleInProductMMUnit.getY() +
                                CostCenterConfigPanel.this.articleInProductMMUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.recipeDefaultProductionUnit.setSize(
                        CostCenterConfigPanel.this.recipeDefaultProductionUnit.getPreferredSize());
                CostCenterConfigPanel.this.recipeInProductUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.recipeDefaultProductionUnit.getY() +
                                CostCenterConfigPanel.this.recipeDefaultProductionUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding() / 4);
                CostCenterConfigPanel.this.recipeInProductUnit.setSize(
                        CostCenterConfigPanel.this.recipeInProductUnit.getPreferredSize());
                CostCenterConfigPanel.this.recipeInProductMMUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding() * 2,
                        CostCenterConfigPanel.this.recipeInProductUnit.getY() +
                                CostCenterConfigPanel.this.recipeInProductUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding() / 4);
                CostCenterConfigPanel.this.recipeInProductMMUnit.setSize(
                        CostCenterConfigPanel.this.recipeInProductMMUnit.getPreferredSize());
                // The product-group and product pairs repeat the same pattern: parent at x = p
                // after a full gap, man-minute variant at x = 2p after a p / 4 gap.
                CostCenterConfigPanel.this.productGroupUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.recipeInProductMMUnit.getY() +
                                CostCenterConfigPanel.this.recipeInProductMMUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.productGroupUnit.setSize(
                        CostCenterConfigPanel.this.productGroupUnit.getPreferredSize());
                CostCenterConfigPanel.this.productGroupMMUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding() * 2,
                        CostCenterConfigPanel.this.productGroupUnit.getY() +
                                CostCenterConfigPanel.this.productGroupUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding() / 4);
                CostCenterConfigPanel.this.productGroupMMUnit.setSize(
                        CostCenterConfigPanel.this.productGroupMMUnit.getPreferredSize());
                CostCenterConfigPanel.this.productUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.productGroupMMUnit.getY() +
                                CostCenterConfigPanel.this.productGroupMMUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.productUnit.setSize(
                        CostCenterConfigPanel.this.productUnit.getPreferredSize());
                CostCenterConfigPanel.this.productMMUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding() * 2,
                        CostCenterConfigPanel.this.productUnit.getY() +
                                CostCenterConfigPanel.this.productUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding() / 4);
                CostCenterConfigPanel.this.productMMUnit.setSize(
                        CostCenterConfigPanel.this.productMMUnit.getPreferredSize());
                // Ends the left check-box column; its x plus its preferred width decides where the
                // right column begins.
                CostCenterConfigPanel.this.stowingListEquipmentOwnerUnit.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.productMMUnit.getY() +
                                CostCenterConfigPanel.this.productMMUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.stowingListEquipmentOwnerUnit.setSize(
                        CostCenterConfigPanel.this.stowingListEquipmentOwnerUnit.getPreferredSize());

                // =========== right hand column ==================//
                CostCenterConfigPanel.this.kfcCcpHaccp.setLocation(
                        CostCenterConfigPanel.this.stowingListEquipmentOwnerUnit.getX() +
                                CostCenterConfigPanel.this.stowingListEquipmentOwnerUnit.getWidth() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.articleDefaultProductionUnit.getY());
                // The right column's x is stowingListEquipmentOwnerUnit's right edge plus p and
                // its top matches articleDefaultProductionUnit; stowing at x 10 with width 180 and
                // p 10 gives x = 200.
                CostCenterConfigPanel.this.kfcCcpHaccp.setSize(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getPreferredSize());
                // The rest of the column shares kfcCcpHaccp's x and stacks with
                // getInnerCellPadding instead of getCellPadding.
                CostCenterConfigPanel.this.kfcComponentOprp.setLocation(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getX(),
                        CostCenterConfigPanel.this.kfcCcpHaccp.getY() +
                                CostCenterConfigPanel.this.kfcCcpHaccp.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getInnerCellPadding()
                );
                CostCenterConfigPanel.this.kfcComponentOprp.setSize(
                        CostCenterConfigPanel.this.kfcComponentOprp.getPreferredSize());
                CostCenterConfigPanel.this.kfcKitchenOrderSheet.setLocation(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getX(),
                        CostCenterConfigPanel.this.kfcComponentOprp.getY() +
                                CostCenterConfigPanel.this.kfcComponentOprp.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getInnerCellPadding()
                );
                CostCenterConfigPanel.this.kfcKitchenOrderSheet.setSize(
                        CostCenterConfigPanel.this.kfcKitchenOrderSheet.getPreferredSize());
                CostCenterConfigPanel.this.kfcOprpLog.setLocation(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getX(),
                        CostCenterConfigPanel.this.kfcKitchenOrderSheet.getY() +
                                CostCenterConfigPanel.this.kfcKitchenOrderSheet.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getInnerCellPadding()
                );
                CostCenterConfigPanel.this.kfcOprpLog.setSize(
                        CostCenterConfigPanel.this.kfcOprpLog.getPreferredSize());
                CostCenterConfigPanel.this.kfcProduct.setLocation(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getX(),
                        CostCenterConfigPanel.this.kfcOprpLog.getY() +
                                CostCenterConfigPanel.this.kfcOprpLog.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getInnerCellPadding()
                );
                CostCenterConfigPanel.this.kfcProduct.setSize(
                        CostCenterConfigPanel.this.kfcProduct.getPreferredSize());
                CostCenterConfigPanel.this.kfcProductComponent.setLocation(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getX(),
                        CostCenterConfigPanel.this.kfcProduct.getY() +
                                CostCenterConfigPanel.this.kfcProduct.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getInnerCellPadding()
                );
                CostCenterConfigPanel.this.kfcProductComponent.setSize(
                        CostCenterConfigPanel.this.kfcProductComponent.getPreferredSize());
                CostCenterConfigPanel.this.kfcManMinute.setLocation(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getX(),
                        CostCenterConfigPanel.this.kfcProductComponent.getY() +
                                CostCenterConfigPanel.this.kfcProductComponent.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getInnerCellPadding()
                );
                CostCenterConfigPanel.this.kfcManMinute.setSize(
                        CostCenterConfigPanel.this.kfcManMinute.getPreferredSize());
                CostCenterConfigPanel.this.kfcProducedByFlight.setLocation(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getX(),
                        CostCenterConfigPanel.this.kfcManMinute.getY() +
                                CostCenterConfigPanel.this.kfcManMinute.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getInnerCellPadding()
                );
                CostCenterConfigPanel.this.kfcProducedByFlight.setSize(
                        CostCenterConfigPanel.this.kfcProducedByFlight.getPreferredSize());
                CostCenterConfigPanel.this.kfcRecipeAsExcel.setLocation(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getX(),
                        CostCenterConfigPanel.this.kfcProducedByFlight.getY() +
                                CostCenterConfigPanel.this.kfcProducedByFlight.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getInnerCellPadding()
                );
                CostCenterConfigPanel.this.kfcRecipeAsExcel.setSize(
                        CostCenterConfigPanel.this.kfcRecipeAsExcel.getPreferredSize());
                CostCenterConfigPanel.this.kfcRecipeBased.setLocation(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getX(),
                        CostCenterConfigPanel.this.kfcRecipeAsExcel.getY() +
                                CostCenterConfigPanel.this.kfcRecipeAsExcel.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getInnerCellPadding()
                );
                CostCenterConfigPanel.this.kfcRecipeBased.setSize(
                        CostCenterConfigPanel.this.kfcRecipeBased.getPreferredSize());
                CostCenterConfigPanel.this.purchaseOrderDepartment.setLocation(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getX(),
                        CostCenterConfigPanel.this.kfcRecipeBased.getY() +
                                CostCenterConfigPanel.this.kfcRecipeBased.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getInnerCellPadding()
                );
                CostCenterConfigPanel.this.purchaseOrderDepartment.setSize(
                        CostCenterConfigPanel.this.purchaseOrderDepartment.getPreferredSize());
                // incidentDepartment closes the right column; nothing below is positioned relative
                // to it.
                CostCenterConfigPanel.this.incidentDepartment.setLocation(
                        CostCenterConfigPanel.this.kfcCcpHaccp.getX(),
                        CostCenterConfigPanel.this.purchaseOrderDepartment.getY() +
                                CostCenterConfigPanel.this.purchaseOrderDepartment.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getInnerCellPadding()
                );
                CostCenterConfigPanel.this.incidentDepartment.setSize(
                        CostCenterConfigPanel.this.incidentDepartment.getPreferredSize());
                // Below the left check-box block, after a 2p gap, comes sequenceNumber at its
                // preferred size; autoPrint follows another 2p lower and the printer field p below
                // that.
                CostCenterConfigPanel.this.sequenceNumber.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.stowingListEquipmentOwnerUnit.getY() +
                                CostCenterConfigPanel.this.stowingListEquipmentOwnerUnit.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding() * 2);
                CostCenterConfigPanel.this.sequenceNumber.setSize(
                        CostCenterConfigPanel.this.sequenceNumber.getPreferredSize());
                CostCenterConfigPanel.this.autoPrint.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.sequenceNumber.getY() +
                                CostCenterConfigPanel.this.sequenceNumber.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding() * 2);
                CostCenterConfigPanel.this.autoPrint.setSize(
                        CostCenterConfigPanel.this.autoPrint.getPreferredSize());
                CostCenterConfigPanel.this.defaultRequisitionPrinter.setLocation(
                        InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.autoPrint.getY() +
                                CostCenterConfigPanel.this.autoPrint.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                CostCenterConfigPanel.this.defaultRequisitionPrinter.setSize(
                        CostCenterConfigPanel.this.defaultRequisitionPrinter.getPreferredSize());
                // The man-minutes table sits right of the printer field and p below
                // sequenceNumber, which is p above autoPrint's top: sequenceNumber ending at y 500
                // with p 10 puts the table at y 510 and autoPrint at y 520.
                CostCenterConfigPanel.this.manMinutesOverflow.setLocation(
                        CostCenterConfigPanel.this.defaultRequisitionPrinter.getX() +
                                CostCenterConfigPanel.this.defaultRequisitionPrinter.getWidth() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        CostCenterConfigPanel.this.sequenceNumber.getY() +
                                CostCenterConfigPanel.this.sequenceNumber.getHeight() +
                                InternalCostCenterConfig.this.masterDataTable.getCellPadding());
                // Fixed 350 by 240, whatever the table's preferred size.
                CostCenterConfigPanel.this.manMinutesOverflow.setSize(350, 240);

            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Returns an empty Dimension, 0 by 0, regardless of the bounds assigned in
                // layoutContainer.
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // The list returned by code.getFocusComponents is extended in place and becomes the
            // result.
            List<Component> components = this.code.getFocusComponents();
            components.addAll(this.description.getFocusComponents());
            components.addAll(this.productivityCode.getFocusComponents());
            // Most widgets go through CheckedListAdder.addToList, while description,
            // productivityCode, costPerManHour, isProductionUnit, sequenceNumber and
            // defaultRequisitionPrinter append their components directly with addAll.
            CheckedListAdder.addToList(components, this.useForProductivityReport);
            CheckedListAdder.addToList(components, this.notificationEMail);
            CheckedListAdder.addToList(components, this.incidentNotificationMail);
            CheckedListAdder.addToList(components, this.knifeSpotCheckNotificationMail);
            components.addAll(this.costPerManHour.getFocusComponents());

            // Entries are appended in the order of these calls, so moving a call changes the
            // position of that widget in the returned list.
            CheckedListAdder.addToList(components, this.defaultRCDepartment);
            CheckedListAdder.addToList(components, this.showAllPossiblePositionsOnRequisitionDeliverSheet);
            components.addAll(this.isProductionUnit.getFocusComponents());
            CheckedListAdder.addToList(components, this.articleDefaultProductionUnit);
            CheckedListAdder.addToList(components, this.articleDefaultRequisitionUnit);
            CheckedListAdder.addToList(components, this.articleInProductUnit);
            CheckedListAdder.addToList(components, this.articleInProductMMUnit);
            CheckedListAdder.addToList(components, this.recipeDefaultProductionUnit);
            CheckedListAdder.addToList(components, this.recipeInProductUnit);
            CheckedListAdder.addToList(components, this.recipeInProductMMUnit);
            CheckedListAdder.addToList(components, this.productGroupUnit);
            CheckedListAdder.addToList(components, this.productGroupMMUnit);
            CheckedListAdder.addToList(components, this.productUnit);
            CheckedListAdder.addToList(components, this.productMMUnit);
            CheckedListAdder.addToList(components, this.stowingListEquipmentOwnerUnit);
            CheckedListAdder.addToList(components, this.kfcCcpHaccp);
            CheckedListAdder.addToList(components, this.kfcComponentOprp);
            CheckedListAdder.addToList(components, this.kfcKitchenOrderSheet);
            CheckedListAdder.addToList(components, this.kfcOprpLog);
            CheckedListAdder.addToList(components, this.kfcProduct);
            CheckedListAdder.addToList(components, this.kfcProductComponent);
            CheckedListAdder.addToList(components, this.kfcManMinute);
            CheckedListAdder.addToList(components, this.kfcProducedByFlight);
            CheckedListAdder.addToList(components, this.kfcRecipeAsExcel);
            CheckedListAdder.addToList(components, this.kfcRecipeBased);
            CheckedListAdder.addToList(components, this.purchaseOrderDepartment);
            CheckedListAdder.addToList(components, this.incidentDepartment);
            components.addAll(this.sequenceNumber.getFocusComponents());
            CheckedListAdder.addToList(components, this.autoPrint);
            components.addAll(this.defaultRequisitionPrinter.getFocusComponents());
            // The man-minutes table is the last entry, after the printer field.
            CheckedListAdder.addToList(components, this.manMinutesOverflow);
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            // Initial focus goes to the code field, the first source of getFocusComponents.
            this.code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            // The same VisibleContainer is handed to each widget, the tables included.
            this.code.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
            this.productivityCode.setVisibleContainer(pane);
            this.useForProductivityReport.setVisibleContainer(pane);
            this.notificationEMail.setVisibleContainer(pane);
            this.incidentNotificationMail.setVisibleContainer(pane);
            this.knifeSpotCheckNotificationMail.setVisibleContainer(pane);
            this.costPerManHour.setVisibleContainer(pane);
            this.showAllPossiblePositionsOnRequisitionDeliverSheet.setVisibleContainer(pane);
            this.defaultRCDepartment.setVisibleContainer(pane);
            this.isProductionUnit.setVisibleContainer(pane);
            this.stowingListEquipmentOwnerUnit.setVisibleContainer(pane);
            this.articleDefaultProductionUnit.setVisibleContainer(pane);
            this.articleDefaultRequisitionUnit.setVisibleContainer(pane);
            this.articleInProductUnit.setVisibleContainer(pane);
            this.articleInProductMMUnit.setVisibleContainer(pane);
            this.recipeDefaultProductionUnit.setVisibleContainer(pane);
            this.recipeInProductUnit.setVisibleContainer(pane);
            this.recipeInProductMMUnit.setVisibleContainer(pane);
            this.productGroupUnit.setVisibleContainer(pane);
            this.productGroupMMUnit.setVisibleContainer(pane);
            this.productUnit.setVisibleContainer(pane);
            this.productMMUnit.setVisibleContainer(pane);
            this.autoPrint.setVisibleContainer(pane);
            this.defaultRequisitionPrinter.setVisibleContainer(pane);
            this.sequenceNumber.setVisibleContainer(pane);
            this.manMinutesOverflow.setVisibleContainer(pane);
            this.kfcCcpHaccp.setVisibleContainer(pane);
            this.kfcComponentOprp.setVisibleContainer(pane);
            this.kfcKitchenOrderSheet.setVisibleContainer(pane);
            this.kfcOprpLog.setVisibleContainer(pane);
            this.kfcProduct.setVisibleContainer(pane);
            this.kfcProductComponent.setVisibleContainer(pane);
            this.kfcManMinute.setVisibleContainer(pane);
            this.kfcProducedByFlight.setVisibleContainer(pane);
            this.kfcRecipeAsExcel.setVisibleContainer(pane);
            this.kfcRecipeBased.setVisibleContainer(pane);
            this.purchaseOrderDepartment.setVisibleContainer(pane);
            this.incidentDepartment.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // A second kill returns here, so the children are not killed twice and the fields,
            // already null after the first kill, are not dereferenced.
            if (this.isKilled()) {
                return;
            }
            // The panel's own kill runs before those of its children.
            super.kill();
            this.code.kill();
            this.description.kill();
            this.productivityCode.kill();
            this.useForProductivityReport.kill();
            this.notificationEMail.kill();
            this.incidentNotificationMail.kill();
            this.knifeSpotCheckNotificationMail.kill();
            this.costPerManHour.kill();
            this.defaultRCDepartment.kill();
            this.isProductionUnit.kill();
            this.stowingListEquipmentOwnerUnit.kill();
            this.showAllPossiblePositionsOnRequisitionDeliverSheet.kill();
            this.autoPrint.kill();
            this.defaultRequisitionPrinter.kill();
            this.sequenceNumber.kill();
            this.articleDefaultRequisitionUnit.kill();
            this.articleDefaultProductionUnit.kill();
            this.articleInProductUnit.kill();
            this.articleInProductMMUnit.kill();
            this.recipeDefaultProductionUnit.kill();
            this.recipeInProductUnit.kill();
            this.recipeInProductMMUnit.kill();
            this.productGroupUnit.kill();
            this.productGroupMMUnit.kill();
            this.productUnit.kill();
            this.productMMUnit.kill();

            this.manMinutesOverflow.kill();

            this.kfcCcpHaccp.kill();
            this.kfcComponentOprp.kill();
            this.kfcKitchenOrderSheet.kill();
            this.kfcOprpLog.kill();
            this.kfcProduct.kill();
            this.kfcProductComponent.kill();
            this.kfcManMinute.kill();
            this.kfcProducedByFlight.kill();
            this.kfcRecipeAsExcel.kill();
            this.kfcRecipeBased.kill();

            this.purchaseOrderDepartment.kill();
            this.incidentDepartment.kill();

            // References are dropped after all kills; from here on setEnabled, setNode,
            // getFocusComponents, setVisibleContainer and requestFocusInWindowNow would throw
            // NullPointerException, so they must not be called on a killed panel.
            this.code = null;
            this.showAllPossiblePositionsOnRequisitionDeliverSheet = null;
            this.description = null;
            this.productivityCode = null;
            this.useForProductivityReport = null;
            this.notificationEMail = null;
            this.incidentNotificationMail = null;
            this.knifeSpotCheckNotificationMail = null;
            this.costPerManHour = null;
            this.defaultRCDepartment = null;
            this.isProductionUnit = null;
            this.autoPrint = null;
            this.defaultRequisitionPrinter = null;
            this.sequenceNumber = null;
            this.articleDefaultProductionUnit = null;
            this.articleDefaultRequisitionUnit = null;
            this.articleInProductUnit = null;
            this.recipeDefaultProductionUnit = null;
            this.recipeInProductUnit = null;
            this.productGroupUnit = null;
            this.productUnit = null;
            this.articleInProductMMUnit = null;
            this.recipeInProductMMUnit = null;
            this.productGroupMMUnit = null;
            this.productMMUnit = null;
            this.kfcCcpHaccp = null;
            this.kfcComponentOprp = null;
            this.kfcKitchenOrderSheet = null;
            this.kfcOprpLog = null;
            this.kfcProduct = null;
            this.kfcProductComponent = null;
            this.kfcManMinute = null;
            this.kfcProducedByFlight = null;
            this.kfcRecipeAsExcel = null;
            this.kfcRecipeBased = null;
            this.purchaseOrderDepartment = null;
            this.incidentDepartment = null;
            this.stowingListEquipmentOwnerUnit = null;
            this.manMinutesOverflow = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Without a node the request is overridden: isNodeSet() false and an argument of true
            // gives false, which is then passed to super and to each widget.
            isEnabled = this.isNodeSet() ? isEnabled : false;
            super.setEnabled(isEnabled);
            this.code.setEnabled(isEnabled);
            this.description.setEnabled(isEnabled);
            this.productivityCode.setEnabled(isEnabled);
            this.useForProductivityReport.setEnabled(isEnabled);
            this.notificationEMail.setEnabled(isEnabled);
            this.incidentNotificationMail.setEnabled(isEnabled);
            this.knifeSpotCheckNotificationMail.setEnabled(isEnabled);
            // The tables receive the same flag as the single widgets.
            this.costPerManHour.setEnabled(isEnabled);
            this.defaultRCDepartment.setEnabled(isEnabled);
            this.isProductionUnit.setEnabled(isEnabled);
            this.autoPrint.setEnabled(isEnabled);
            this.defaultRequisitionPrinter.setEnabled(isEnabled);
            this.sequenceNumber.setEnabled(isEnabled);
            this.showAllPossiblePositionsOnRequisitionDeliverSheet.setEnabled(isEnabled);
            this.articleDefaultRequisitionUnit.setEnabled(isEnabled);
            this.articleDefaultProductionUnit.setEnabled(isEnabled);
            this.articleInProductUnit.setEnabled(isEnabled);
            this.recipeDefaultProductionUnit.setEnabled(isEnabled);
            this.recipeInProductUnit.setEnabled(isEnabled);
            this.productGroupUnit.setEnabled(isEnabled);
            this.productUnit.setEnabled(isEnabled);
            this.articleInProductMMUnit.setEnabled(isEnabled);
            this.recipeInProductMMUnit.setEnabled(isEnabled);
            this.productGroupMMUnit.setEnabled(isEnabled);
            this.productMMUnit.setEnabled(isEnabled);
            this.stowingListEquipmentOwnerUnit.setEnabled(isEnabled);

            this.manMinutesOverflow.setEnabled(isEnabled);

            this.kfcCcpHaccp.setEnabled(isEnabled);
            this.kfcComponentOprp.setEnabled(isEnabled);
            this.kfcKitchenOrderSheet.setEnabled(isEnabled);
            this.kfcOprpLog.setEnabled(isEnabled);
            this.kfcProduct.setEnabled(isEnabled);
            this.kfcProductComponent.setEnabled(isEnabled);
            this.kfcManMinute.setEnabled(isEnabled);
            this.kfcProducedByFlight.setEnabled(isEnabled);
            this.kfcRecipeAsExcel.setEnabled(isEnabled);
            this.kfcRecipeBased.setEnabled(isEnabled);
            this.purchaseOrderDepartment.setEnabled(isEnabled);
            this.incidentDepartment.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            // Looks up the shared StringConverter from ConverterRegistry on each call.
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            // node must not be null, since it is dereferenced without a check below; super.setNode
            // runs before the final setEnabled(true), which consults isNodeSet().
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.code));
            this.description.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.description));
            this.productivityCode.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.productivityCode));
            // A null flag becomes Boolean.FALSE before the check box is bound, so the box is
            // attached to a node that already holds a value; isProductionUnit gets the same
            // treatment below.
            if (node.getChildNamed(InternalCostCenterComplete_.useForProductivityReport).getValue() == null) {
                node.getChildNamed(InternalCostCenterComplete_.useForProductivityReport).setValue(Boolean.FALSE, 0L);
            }
            this.useForProductivityReport.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.useForProductivityReport));
            // A missing pricePerCateringPoint becomes a price of 0 in the currency of the
            // SystemSettingsComplete affix when one exists; without the affix the currency is left
            // as the new PriceComplete has it. No widget here shows this attribute, but
            // validateInsert requires it, its price and its currency.
            if (node.getChildNamed(InternalCostCenterComplete_.pricePerCateringPoint).getValue() == null) {
                PriceComplete defaultPrice = new PriceComplete();
                if (NodeToolkit.getAffixClass(SystemSettingsComplete.class) != null) {
                    defaultPrice.setCurrency(NodeToolkit.getAffixClass(
                            SystemSettingsComplete.class).getValue().getCurrency());
                }
                defaultPrice.setPrice(0D);
                node.getChildNamed(InternalCostCenterComplete_.pricePerCateringPoint).setValue(defaultPrice, 0L);
                // updateNode is called only for this default, not after the two Boolean defaults.
                node.getChildNamed(InternalCostCenterComplete_.pricePerCateringPoint).updateNode();
            }
            if (node.getChildNamed(InternalCostCenterComplete_.isProductionUnit).getValue() == null) {
                node.getChildNamed(InternalCostCenterComplete_.isProductionUnit).setValue(Boolean.FALSE, 0L);
            }
            // The price table is bound to pricePerHour, a different attribute from the
            // pricePerCateringPoint defaulted above.
            this.costPerManHour.getModel().setNode(node.getChildNamed(InternalCostCenterComplete_.pricePerHour));
            this.defaultRCDepartment.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.defaultRCDepartment));
            this.isProductionUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.isProductionUnit));
            this.autoPrint.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.autoPrint));
            this.defaultRequisitionPrinter.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.defaultRequisitionDeliverPrinter));
            // The one binding looked up with a CostCenterComplete_ key; every other key comes from
            // InternalCostCenterComplete_.
            this.sequenceNumber.getElement().setNode(node.getChildNamed(CostCenterComplete_.sequenceNumber));
            // Widget and attribute names differ in several bindings: the default production units
            // map to ...PreparationUnit, notificationEMail to defaultMailAddress and
            // purchaseOrderDepartment to purchaseDepartment; check the key, not the field name,
            // when changing one.
            this.articleDefaultProductionUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.articleDefaultPreparationUnit));
            this.articleDefaultRequisitionUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.articleDefaultRequisitionUnit));
            this.articleInProductUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.articleInProductUnit));
            this.notificationEMail.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.defaultMailAddress));
            this.incidentNotificationMail.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.incidentNotificationAddress));
            this.knifeSpotCheckNotificationMail.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.knifeSpotCheckNotificationAddress));
            this.recipeDefaultProductionUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.recipeDefaultPreparationUnit));
            this.recipeInProductUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.recipeInProductUnit));
            this.productGroupUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.productGroupUnit));
            this.productUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.productUnit));
            this.articleInProductMMUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.articleInProductManMinuteUnit));
            this.recipeInProductMMUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.recipeInProductManMinuteUnit));
            // The key is spelled prodcutGroupManMinuteUnit in the metamodel and has to be used as
            // it stands.
            this.productGroupMMUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.prodcutGroupManMinuteUnit));
            this.productMMUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.productManMinuteUnit));
            this.stowingListEquipmentOwnerUnit.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.stowingListEquipmentOwnerUnit));
            // Like costPerManHour, the overflow table is bound through its model rather than
            // through getElement.
            this.manMinutesOverflow.getModel().setNode(node.getChildNamed(InternalCostCenterComplete_.manMinutesOverFlow));
            this.showAllPossiblePositionsOnRequisitionDeliverSheet.getElement().setNode(
                    node.getChildNamed(InternalCostCenterComplete_.showAllDeliveryPositionsOnRequisitionDeliverySheet));
            this.kfcCcpHaccp.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.kfcCcpHaccp));
            this.kfcComponentOprp.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.kfcComponentOprp));
            this.kfcKitchenOrderSheet.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.kfcKitchenOrderSheet));
            this.kfcOprpLog.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.kfcOprpLog));
            this.kfcProduct.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.kfcProduct));
            this.kfcProductComponent.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.kfcProductComponent));
            this.kfcManMinute.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.kfcManMinute));
            this.kfcProducedByFlight.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.kfcProducedByFlight));
            this.kfcRecipeAsExcel.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.kfcRecipeAsExcel));
            this.kfcRecipeBased.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.kfcRecipeBased));
            this.purchaseOrderDepartment.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.purchaseDepartment));
            this.incidentDepartment.getElement().setNode(node.getChildNamed(InternalCostCenterComplete_.incidentDepartment));
            // Enables the panel's widgets and then the enclosing insert, after every binding above
            // is in place.
            this.setEnabled(true);
            InternalCostCenterConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            // Points at the code attribute, the same key that validateInsert checks for presence
            // and uniqueness.
            return InternalCostCenterComplete_.code;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        // Messages are collected here; an empty list means no row failed a check.
        List<ScreenValidationObject> result = new ArrayList<>();
        // Every row node under the master table's model is checked, not only the one shown in the
        // details panel, so a problem in any row is reported.
        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        // Codes seen so far, used to detect repeats in a single pass.
        Set<String> codes = new HashSet<>();
        // These flags start true and are cleared by the first failing row, so each missing-value
        // kind yields at most one message however many rows lack it; with no rows at all they stay
        // true and the result is empty.
        boolean codeSet = true;
        boolean descriptionSet = true;
        boolean pricePerCateringPointSet = true;
        boolean productivityCodesValid = true;
        while (it.hasNext()) {
            Node node = it.next();
            if (node.getChildNamed(InternalCostCenterComplete_.description).getValue() == null) {
                descriptionSet = false;
            }
            // Short-circuit order matters: the price and currency children are read only when the
            // price object itself is non-null.
            if (node.getChildNamed(InternalCostCenterComplete_.pricePerCateringPoint).getValue() == null
                    || node.getChildNamed(InternalCostCenterComplete_.pricePerCateringPoint,
                    PriceComplete_.price).getValue() == null
                    || node.getChildNamed(InternalCostCenterComplete_.pricePerCateringPoint,
                    PriceComplete_.currency).getValue() == null) {
                pricePerCateringPointSet = false;
            }
            // A null code clears codeSet and is not put into codes, so several rows without a code
            // give one message and no duplicate reports.
            if (node.getChildNamed(InternalCostCenterComplete_.code).getValue() == null) {
                codeSet = false;
            } else if (codes.contains(node.getChildNamed(InternalCostCenterComplete_.code).getValue())) {
                result.add(new ScreenValidationObject(ValidationStateE.FATAL,
                        "Code " + node.getChildNamed(InternalCostCenterComplete_.code).getValue() + " is not unique."));
            } else {
                // The cast expects a String code; the set compares exact strings, so codes
                // differing only in case or spacing count as distinct.
                codes.add((String) node.getChildNamed(InternalCostCenterComplete_.code).getValue());
            }
            final Object useForReport = node.getChildNamed(InternalCostCenterComplete_.useForProductivityReport).getValue();
            final Object productivityCodeValue = node.getChildNamed(InternalCostCenterComplete_.productivityCode).getValue();
            // Boolean.TRUE.equals turns a null or FALSE flag into false, which
            // isValidProductivityCode accepts whatever the code; the cast expects a String or null
            // value.
            if (!isValidProductivityCode(Boolean.TRUE.equals(useForReport), (String) productivityCodeValue)) {
                productivityCodesValid = false;
            }
        }
        // Summary messages come after any duplicate-code messages, in the fixed order codes,
        // descriptions, prices, productivity codes.
        if (!codeSet) {
            result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Codes are set"));
        }
        if (!descriptionSet) {
            result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Descriptions are set"));
        }
        if (!pricePerCateringPointSet) {
            // This text mentions man hour costs but is triggered by the pricePerCateringPoint
            // check above.
            result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Man Hour Costs are set"));
        }

        if (!productivityCodesValid) {
            // The text is produced by formatting Words.ProductivityNumericCodeRequired with the
            // ProductivityCode caption as its argument.
            result.add(new ScreenValidationObject(ValidationStateE.FATAL,
                    String.format(Words.ProductivityNumericCodeRequired, Words.ProductivityCode)));
        }

        return result;
    }

    // A productivity code is only required, and then must be numeric, when the department is used for the report.
    static boolean isValidProductivityCode(Boolean useForReport, String productivityCode) {
        // && binds tighter than ||, so this reads: not used for the report, or a non-null code
        // that matches one or more digits in full. For example (false, null) and (null, "x") are
        // true, (true, "042") is true, while (true, "4 2"), (true, "-5") and (true, null) are
        // false.
        return !Boolean.TRUE.equals(useForReport) || productivityCode != null && productivityCode.matches("[0-9]+");
    }
}
