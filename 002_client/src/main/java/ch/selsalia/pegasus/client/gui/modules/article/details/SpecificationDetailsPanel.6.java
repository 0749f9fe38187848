package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.EditOnAddOnlyIcon;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<BasicArticleLight>
        implements SearchTextField2Listener, ItemListener, NodeListener,
        ArticlePackagingTable.ArticlePackagingTableListener, ISpecificationDetailsPanel {

    private TitledItem<TextLabel> number;

    private TitledItem<RDTextField> name;

    private TitledItem<RDTextArea> labelName;

    private TitledItem<RDTextField> productCatalogName;

    private TitledItem<RDTextField> commodityNumber;

    private TitledItem<RDTextField> englishName;

    private TitledItem<RDTextField> orderName;

    private TitledItem<RDTextField> sapNumber;

    private TitledItem<RDTextField> eanCode;

    private RDCheckBox useCustomsData;

    private TitledItem<RDTextField> customsNumber;

    private TitledItem<RDTextField> customsTariff;

    private TitledItem<RDTextField> customsAdditionalEntry;

    private TitledItem<RDMultiLocationComboBox> locations;

    private TitledItem<RDCheckBox> inUse;

    private TitledItem<RDComboBox> state;

    private TitledItem<RDCheckBox> markedAsContracted;

    private TitledItem<RDCheckBox> noExpiryDate;

    private TitledItem<RDCheckBox> purchaseCharge;

    private TitledItem<RDCheckBox> showOnCCPAnyway;

    private TitledItem<RDCheckBox> syncWithNoPro;

    private TitledItem<RDCheckBox> customsDeadline;

    private TitledItem<RDCheckBox> reportPurchaseToCustomer;

    private TitledItem<RDCheckBox> konterProbe;

    private RDTitledCategoryChooser catChooser;

    private TitledItem<RDTextField> catCode;

    private TitledItem<RDComboBox> productionLevel;

    private TitledItem<RDComboBox> bonded;

    private TitledItem<RDComboBox> invoiceCommissionType;
    private TitledItem<RDCheckBox> includeForInvoiceCommission;

    private RDCheckBox useFixInvoiceCommission;
    private TitledItem<RDInputComboBox> fixInvoiceCommissionCost;

    private RDCheckBox usePerItemInvoiceCommission;
    private TitledItem<RDInputComboBox> usePerItemInvoiceQuantity;
    private TitledItem<RDInputComboBox> usePerItemInvoicePrice;

    private TitledItem<RDComboBox> billed;

    private TitledItem<RDInputComboBox> contractQuantity;

    private EditOnAddOnlyIcon p1;

    private TitledItem<TextLabel> originCountries;

    private EditButton editOriginCountries;

    private TitledItem<RDComboBox> taxZone;

    private EditOnAddOnlyIcon p2;

    private TitledItem<RDComboBox> reUsable;

    private TitledItem<RDComboBox> nominated;

    private TitledItem<RDComboBox> defaultProductionDepartment;

    private TitledItem<RDComboBox> defaultRequisitionDeliverDepartment;

    @Deprecated
    private TitledItem<RDCheckBox> autoCheckout;

    private TitledItem<RDCheckBox> halal;

    private TitledItem<RDCheckBox> kosher;

    private TitledItem<RDCheckBox> chilled;

    private TitledItem<RDCheckBox> frozen;

    private TitledItem<RDCheckBox> retailInMotionArticle;

    private TitledItem<RDCheckBox> canCreateTransactions;

    private TitledItem<RDSearchTextField2<CustomerLight>> customer;

    private TitledItem<RDTextField> customerArticleNumber;

    private TitledItem<RDCheckBox> isOwner;

    private TitledItem<RDCheckBox> excludeFromMaterialCostCalculation;

    private TitledItem<RDCheckBox> excludeFromPriceCalculation;

    private TitledItem<RDCheckBox> ignorePurchasePriceUpdateNotification;

    private TitledItem<RDCheckBox> productivityRelevant;

    private TitledItem<RDCheckBox> xRayNeeded;

    private TitledItem<RDImageChooser> mainStoreUnitImageChooser;

    private TitledItem<RDImageChooser> floatStoreUnitImageChooser;

    private TitledItem<RDImageChooser> productionUnitImageChooser;

    private TitledItem<RDTextField> purchaseWaste;
    private TextLabel purchaseWasteText;
    private RDCheckBox usePurchaseWaste;
    private TitledItem<RDTextField> cookingWaste;
    private TextLabel cookingWasteText;
    private RDCheckBox useCookingWaste;
    private TextButton cookingWasteDetails;

    private TitledItem<RDTextField> purchaseTenderWaste;
    private TextLabel purchaseTenderWasteText;
    private RDCheckBox usePurchaseTenderWaste;
    private TitledItem<RDTextField> cookingTenderWaste;
    private TextLabel cookingTenderWasteText;
    private RDCheckBox useCookingTenderWaste;

    private TitledItem<RDTextField> returnsRate;
    private TextLabel returnsRateText;
    private TextButton returnsRateDetails;

    private TitledItem<RDTextField> alcoholLevel;

    private TitledItem<RDCheckBox> excludeFromPurchaseLabelPrint;

    private TitledItem<RDComboBox> articleType;

    private boolean showArticleLocation;

    private boolean showArticleDepartments;

    private boolean showArticleExcludeFromMatDispo;

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getAutoManageArticleCode()) {
            editor.getModel().getNode().getChildNamed(BasicArticleLight_.category)
                    .removeNodeListener(this);
        }
        number.kill();
        name.kill();
        labelName.kill();
        englishName.kill();
        orderName.kill();
        noExpiryDate.kill();
        purchaseCharge.kill();

        if (syncWithNoPro != null) {
            syncWithNoPro.kill();
        }

        if (customsDeadline != null) {
            customsDeadline.kill();
        }
        customsDeadline = null;

        showOnCCPAnyway.kill();
        if (showArticleReportPurchaseToCustomer) {
            reportPurchaseToCustomer.kill();
        }
        if (showKonterProbe) {
            konterProbe.kill();
        }
        productCatalogName.kill();
        excludeFromPurchaseLabelPrint.kill();

        if (sapNumber != null) {
            sapNumber.kill();
        }

        if (eanCode != null) {
            eanCode.kill();
        }

        if (useCustomsData != null) {
            useCustomsData.kill();
            customsNumber.kill();
            customsTariff.kill();
            customsAdditionalEntry.kill();
        }

        if (retailInMotionArticle != null) {
            retailInMotionArticle.kill();
        }
        inUse.kill();
        state.kill();
        if (showArticleAutoCheckout) {
            autoCheckout.kill();
        }
        if (showContractQuantity) {
            contractQuantity.kill();
        }

        halal.kill();
        if (showKosher) {
            kosher.kill();
            kosher = null;
        }
        if (chilled != null) {
            chilled.kill();
        }
        if (frozen != null) {
            frozen.kill();
        }
        frozen = null;
        canCreateTransactions.kill();
        if (showArticleContractRequired) {
            markedAsContracted.kill();
        }
        catChooser.kill();
        catCode.kill();
        if (productionLevel != null) {
            productionLevel.kill();
        }
        bonded.kill();
        if (p1 != null) {
            p1.kill();
        }

        useFixInvoiceCommission.kill();
        fixInvoiceCommissionCost.kill();

        if (invoiceCommissionType != null) {
            invoiceCommissionType.kill();
        }

        billed.kill();
        billed = null;
        includeForInvoiceCommission.kill();

        customer.kill();
        customerArticleNumber.kill();
        isOwner.kill();
        if (showArticleExcludeFromMatDispo) {
            excludeFromMaterialCostCalculation.kill();
        }
        excludeFromPriceCalculation.kill();
        ignorePurchasePriceUpdateNotification.kill();
        ignorePurchasePriceUpdateNotification = null;
        if (productivityRelevant != null) {
            productivityRelevant.kill();
            productivityRelevant = null;
        }
        if (xRayNeeded != null) {
            xRayNeeded.kill();
        }
        xRayNeeded = null;
        mainStoreUnitImageChooser.kill();
        floatStoreUnitImageChooser.kill();
        productionUnitImageChooser.kill();
        reUsable.kill();
        nominated.kill();
        if (showArticleTaxZone) {
            taxZone.kill();
        }
        if (originCountries != null) {
            originCountries.kill();
            editOriginCountries.kill();
        }
        alcoholLevel.kill();

        if (showArticleDepartments) {
            defaultProductionDepartment.kill();
            defaultRequisitionDeliverDepartment.kill();
        }

        if (p2 != null
                && Boolean.TRUE.equals(viewSettings.getShowArticleTaxZone())) {
            p2.kill();
        }

        purchaseWaste.kill();
        purchaseWasteText.kill();
        usePurchaseWaste.kill();

        cookingWaste.kill();
        cookingWasteText.kill();
        cookingWasteDetails.kill();
        useCookingWaste.kill();

        purchaseTenderWaste.kill();
        purchaseTenderWasteText.kill();
        usePurchaseTenderWaste.kill();

        cookingTenderWaste.kill();
        cookingTenderWasteText.kill();
        useCookingTenderWaste.kill();

        if (returnsRate != null) {
            returnsRate.kill();
            returnsRateDetails.kill();
            returnsRateText.kill();
        }

        if (showArticleLocation) {
            locations.kill();
        }

        if (showArticleCommodityNumber) {
            commodityNumber.kill();
            commodityNumber = null;
        }

        if (articleType != null) {
            articleType.kill();
        }

        usePerItemInvoiceCommission.kill();
        usePerItemInvoicePrice.kill();
        usePerItemInvoiceQuantity.kill();

        // nulling all unused items
        noExpiryDate = null;
        purchaseCharge = null;
        showOnCCPAnyway = null;
        syncWithNoPro = null;
        reportPurchaseToCustomer = null;
        konterProbe = null;
        usePerItemInvoiceCommission = null;
        usePerItemInvoicePrice = null;
        usePerItemInvoiceQuantity = null;
        excludeFromPurchaseLabelPrint = null;
        returnsRate = null;
        returnsRateDetails = null;
        returnsRateText = null;
        productCatalogName = null;

        invoiceCommissionType = null;
        includeForInvoiceCommission = null;

        defaultProductionDepartment = null;
        defaultRequisitionDeliverDepartment = null;
        alcoholLevel = null;
        number = null;
        autoCheckout = null;
        halal = null;
        chilled = null;
        canCreateTransactions = null;
        name = null;
        labelName = null;
        inUse = null;
        state = null;
        englishName = null;
        orderName = null;
        sapNumber = null;
        eanCode = null;
        useCustomsData = null;
        customsNumber = null;
        customsTariff = null;
        customsAdditionalEntry = null;
        retailInMotionArticle = null;
        markedAsContracted = null;
        catChooser = null;
        useFixInvoiceCommission = null;
        fixInvoiceCommissionCost = null;
        catCode = null;
        productionLevel = null;
        bonded = null;
        customer = null;
        customerArticleNumber = null;
        isOwner = null;
        excludeFromMaterialCostCalculation = null;
        excludeFromPriceCalculation = null;
        mainStoreUnitImageChooser = null;
        floatStoreUnitImageChooser = null;
        productionUnitImageChooser = null;
        reUsable = null;
        nominated = null;
        taxZone = null;
        originCountries = null;
        editOriginCountries = null;
        p1 = null;
        p2 = null;
        purchaseWaste = null;
        purchaseWasteText = null;
        usePurchaseWaste = null;
        purchaseTenderWaste = null;
        purchaseTenderWasteText = null;
        usePurchaseTenderWaste = null;
        cookingTenderWaste = null;
        cookingTenderWasteText = null;
        useCookingTenderWaste = null;
        cookingWaste = null;
        cookingWasteText = null;
        cookingWasteDetails = null;
        useCookingWaste = null;
        locations = null;
        articleType = null;
    }

    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();

        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, labelName);
        CheckedListAdder.addToList(focusList, productCatalogName);
        CheckedListAdder.addToList(focusList, englishName);
        CheckedListAdder.addToList(focusList, orderName);
        CheckedListAdder.addToList(focusList, sapNumber);
        CheckedListAdder.addToList(focusList, eanCode);
        CheckedListAdder.addToList(focusList, useCustomsData);
        CheckedListAdder.addToList(focusList, customsNumber);
        CheckedListAdder.addToList(focusList, customsTariff);
        CheckedListAdder.addToList(focusList, customsAdditionalEntry);
        CheckedListAdder.addToList(focusList, locations);

        CheckedListAdder.addToList(focusList, inUse);
        CheckedListAdder.addToList(focusList, autoCheckout);
        CheckedListAdder.addToList(focusList, state);
        CheckedListAdder.addToList(focusList, halal);
        CheckedListAdder.addToList(focusList, kosher);
        CheckedListAdder.addToList(focusList, chilled);
        CheckedListAdder.addToList(focusList, frozen);
        CheckedListAdder.addToList(focusList, canCreateTransactions);
        CheckedListAdder.addToList(focusList, retailInMotionArticle);
        CheckedListAdder.addToList(focusList, markedAsContracted);
        CheckedListAdder.addToList(focusList, excludeFromPurchaseLabelPrint);

        CheckedListAdder.addToList(focusList, noExpiryDate);
        CheckedListAdder.addToList(focusList, purchaseCharge);
        CheckedListAdder.addToList(focusList, showOnCCPAnyway);
        CheckedListAdder.addToList(focusList, syncWithNoPro);
        CheckedListAdder.addToList(focusList, customsDeadline);
        CheckedListAdder.addToList(focusList, reportPurchaseToCustomer);
        CheckedListAdder.addToList(focusList, konterProbe);
        CheckedListAdder.addToList(focusList, articleType);

        CheckedListAdder.addToList(focusList, defaultProductionDepartment);
        CheckedListAdder.addToList(focusList, defaultRequisitionDeliverDepartment);

        CheckedListAdder.addToList(focusList, catChooser);
        CheckedListAdder.addToList(focusList, catCode);
        CheckedListAdder.addToList(focusList, productionLevel);
        CheckedListAdder.addToList(focusList, reUsable);
        CheckedListAdder.addToList(focusList, nominated);
        CheckedListAdder.addToList(focusList, taxZone);
        CheckedListAdder.addToList(focusList, originCountries);
        CheckedListAdder.addToList(focusList, editOriginCountries);

        CheckedListAdder.addToList(focusList, bonded);

        CheckedListAdder.addToList(focusList, invoiceCommissionType);
        CheckedListAdder.addToList(focusList, includeForInvoiceCommission);
        CheckedListAdder.addToList(focusList, billed);
        CheckedListAdder.addToList(focusList, useFixInvoiceCommission);
        CheckedListAdder.addToList(focusList, fixInvoiceCommissionCost);
        CheckedListAdder.addToList(focusList, usePerItemInvoiceCommission);
        CheckedListAdder.addToList(focusList, usePerItemInvoiceQuantity);
        CheckedListAdder.addToList(focusList, usePerItemInvoicePrice);


        CheckedListAdder.addToList(focusList, excludeFromMaterialCostCalculation);
        CheckedListAdder.addToList(focusList, excludeFromPriceCalculation);
        CheckedListAdder.addToList(focusList, ignorePurchasePriceUpdateNotification);
        CheckedListAdder.addToList(focusList, productivityRelevant);
        CheckedListAdder.addToList(focusList, xRayNeeded);

        CheckedListAdder.addToList(focusList, customer);
        if (customer != null && customer.getElement() != null
                && customer.getElement().isItemSelected()) {
            CheckedListAdder.addToList(focusList, customerArticleNumber);
            CheckedListAdder.addToList(focusList, isOwner);
        }

        CheckedListAdder.addToList(focusList, usePurchaseWaste);
        CheckedListAdder.addToList(focusList, purchaseWaste);
        CheckedListAdder.addToList(focusList, useCookingWaste);
        CheckedListAdder.addToList(focusList, cookingWaste);
        CheckedListAdder.addToList(focusList, cookingWasteDetails);
        CheckedListAdder.addToList(focusList, usePurchaseTenderWaste);
        CheckedListAdder.addToList(focusList, purchaseTenderWaste);
        CheckedListAdder.addToList(focusList, useCookingTenderWaste);
        CheckedListAdder.addToList(focusList, cookingTenderWaste);
        CheckedListAdder.addToList(focusList, useReturnsRate);
        CheckedListAdder.addToList(focusList, returnsRate);
        CheckedListAdder.addToList(focusList, returnsRateDetails);
        CheckedListAdder.addToList(focusList, alcoholLevel);

        CheckedListAdder.addToList(focusList, mainStoreUnitImageChooser);
        CheckedListAdder.addToList(focusList, floatStoreUnitImageChooser);
        CheckedListAdder.addToList(focusList, productionUnitImageChooser);

        return focusList;
    }

    @Override
    public Node getUnitSelectionNode() {
        return storeUnitSelectionNode;
    }

}
