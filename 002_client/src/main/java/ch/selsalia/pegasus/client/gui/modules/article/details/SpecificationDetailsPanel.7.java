package ch.selsalia.pegasus.client.gui.modules.article.details;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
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
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import java.awt.Container;
import java.awt.event.ItemListener;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> implements
        SearchTextField2Listener, ItemListener, NodeListener, ArticlePackagingTable.ArticlePackagingTableListener, ISpecificationDetailsPanel {

    private boolean showArticleDepartments;

    private boolean showArticleLocation;

    private final boolean showKosher;

    /****************************************************************************************
     ************************** GUI COMPONENTS *********************************************
     ****************************************************************************************/

    private TitledItem<TextLabel> number;

    private TitledItem<RDTextArea> labelName;

    private TitledItem<RDTextField> name;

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

    // WASTE / RETURN RATE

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

    private RDCheckBox useReturnsRate;

    private TextButton returnsRateDetails;

    private TitledItem<RDTextField> alcoholLevel;

    private TitledItem<RDCheckBox> excludeFromPurchaseLabelPrint;

    private TitledItem<RDComboBox> articleType;

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer( Container parent ) {
            int cy = 0;
            int cx = 0;
            int w = 0;

            // general items
            SpecificationDetailsPanel.this.number.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder );
            w = parent.getWidth() - ( SpecificationDetailsPanel.this.inner_horizontalBorder + 2
                    * SpecificationDetailsPanel.this.horizontalBorder );
            SpecificationDetailsPanel.this.number.setSize( w / 3, ( int ) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.name.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder + w / 3
                            + SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.name.setSize( w / 3 * 2, ( int ) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.labelName.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.name.getY()
                    + SpecificationDetailsPanel.this.name.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.labelName.setSize( 250, 100 );

            SpecificationDetailsPanel.this.productCatalogName.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.labelName.getY()
                    + SpecificationDetailsPanel.this.labelName.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.productCatalogName.setSize( SpecificationDetailsPanel.this.name.getWidth(),
                    ( int ) SpecificationDetailsPanel.this.productCatalogName.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.englishName.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.productCatalogName.getY()
                    + SpecificationDetailsPanel.this.productCatalogName.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.englishName.setSize( SpecificationDetailsPanel.this.name.getWidth(), ( int ) SpecificationDetailsPanel.this.englishName.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.orderName.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.englishName.getY() + SpecificationDetailsPanel.this.englishName.getHeight()
                            + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.orderName.setSize( SpecificationDetailsPanel.this.name.getWidth(), ( int ) SpecificationDetailsPanel.this.orderName.getPreferredSize().getHeight() );

            if ( SpecificationDetailsPanel.this.sapNumber != null ) {
                SpecificationDetailsPanel.this.sapNumber.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.orderName.getY()
                        + SpecificationDetailsPanel.this.orderName.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.sapNumber.setSize( SpecificationDetailsPanel.this.name.getWidth(),
                        ( int ) SpecificationDetailsPanel.this.sapNumber.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.sapNumber.getY() + SpecificationDetailsPanel.this.sapNumber.getHeight();
            } else {
                cy = SpecificationDetailsPanel.this.orderName.getY() + SpecificationDetailsPanel.this.orderName.getHeight();
            }
            if ( SpecificationDetailsPanel.this.eanCode != null ) {
                SpecificationDetailsPanel.this.eanCode.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.eanCode.setSize( SpecificationDetailsPanel.this.name.getWidth(),
                        ( int ) SpecificationDetailsPanel.this.eanCode.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.eanCode.getY()
                        + SpecificationDetailsPanel.this.eanCode.getHeight();
            }

            if ( SpecificationDetailsPanel.this.showArticleCommodityNumber ) {
                SpecificationDetailsPanel.this.commodityNumber.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.commodityNumber.setSize( 250,
                        ( int ) SpecificationDetailsPanel.this.commodityNumber.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.commodityNumber.getY()
                        + SpecificationDetailsPanel.this.commodityNumber.getHeight();
            }

            if ( SpecificationDetailsPanel.this.useCustomsData != null ) {
                int w3tl = ( int ) ( ( w - ( 2 * SpecificationDetailsPanel.this.horizontalBorder + 3
                        * SpecificationDetailsPanel.this.inner_horizontalBorder + SpecificationDetailsPanel.this.useCustomsData
                        .getPreferredSize()
                        .getWidth() ) ) / 3.0 );
                SpecificationDetailsPanel.this.useCustomsData.setLocation(
                        SpecificationDetailsPanel.this.horizontalBorder,
                        ( int ) ( cy + SpecificationDetailsPanel.this.inner_verticalBorder + SpecificationDetailsPanel.this.customsNumber
                                .getPreferredSize()
                                .getHeight() - SpecificationDetailsPanel.this.useCustomsData.getPreferredSize().getHeight() ) - 3 );

                SpecificationDetailsPanel.this.useCustomsData.setSize( SpecificationDetailsPanel.this.useCustomsData
                        .getPreferredSize() );
                SpecificationDetailsPanel.this.customsNumber.setLocation(
                        SpecificationDetailsPanel.this.useCustomsData.getX()
                                + SpecificationDetailsPanel.this.useCustomsData.getWidth() + 3,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.customsNumber.setSize( w3tl,
                        ( int ) SpecificationDetailsPanel.this.customsNumber.getPreferredSize().getHeight() );
                SpecificationDetailsPanel.this.customsTariff.setLocation(
                        SpecificationDetailsPanel.this.customsNumber.getX()
                                + SpecificationDetailsPanel.this.customsNumber.getWidth()
                                + SpecificationDetailsPanel.this.inner_horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.customsTariff.setSize( w3tl,
                        ( int ) SpecificationDetailsPanel.this.customsNumber.getPreferredSize().getHeight() );
                SpecificationDetailsPanel.this.customsAdditionalEntry.setLocation(
                        SpecificationDetailsPanel.this.customsTariff.getX()
                                + SpecificationDetailsPanel.this.customsTariff.getWidth()
                                + SpecificationDetailsPanel.this.inner_horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.customsAdditionalEntry.setSize( w3tl,
                        ( int ) SpecificationDetailsPanel.this.customsAdditionalEntry.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.customsAdditionalEntry.getY() + SpecificationDetailsPanel.this.customsAdditionalEntry.getHeight();
            }
            if ( SpecificationDetailsPanel.this.showArticleLocation ) {
                SpecificationDetailsPanel.this.locations.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.locations.setSize( 250, ( int ) SpecificationDetailsPanel.this.locations.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.locations.getY() + SpecificationDetailsPanel.this.locations.getHeight();
            }

            SpecificationDetailsPanel.this.state.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy
                    + SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.state.setSize( 200,
                    ( int ) SpecificationDetailsPanel.this.state.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.inUse.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.state.getY() + SpecificationDetailsPanel.this.state.getHeight() + SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.inUse.setSize( SpecificationDetailsPanel.this.inUse.getPreferredSize() );

            cy = SpecificationDetailsPanel.this.inUse.getY() + SpecificationDetailsPanel.this.inUse.getHeight();

            if ( SpecificationDetailsPanel.this.showArticleAutoCheckout ) {
                SpecificationDetailsPanel.this.autoCheckout.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
                SpecificationDetailsPanel.this.autoCheckout.setSize( SpecificationDetailsPanel.this.autoCheckout.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.autoCheckout.getY() + SpecificationDetailsPanel.this.autoCheckout.getHeight();
            }

            SpecificationDetailsPanel.this.halal.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
            SpecificationDetailsPanel.this.halal.setSize( SpecificationDetailsPanel.this.halal.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.halal.getY() + SpecificationDetailsPanel.this.halal.getHeight();

            if ( SpecificationDetailsPanel.this.showKosher ) {
                SpecificationDetailsPanel.this.kosher.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
                SpecificationDetailsPanel.this.kosher.setSize( SpecificationDetailsPanel.this.kosher.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.kosher.getY() + SpecificationDetailsPanel.this.kosher.getHeight();
            }
            if ( SpecificationDetailsPanel.this.chilled != null ) {
                SpecificationDetailsPanel.this.chilled.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
                SpecificationDetailsPanel.this.chilled.setSize( SpecificationDetailsPanel.this.chilled.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.chilled.getY() + SpecificationDetailsPanel.this.chilled.getHeight();
            }
            if ( SpecificationDetailsPanel.this.frozen != null ) {
                SpecificationDetailsPanel.this.frozen.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
                SpecificationDetailsPanel.this.frozen.setSize( SpecificationDetailsPanel.this.frozen.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.frozen.getY() + SpecificationDetailsPanel.this.frozen.getHeight();
            }
            SpecificationDetailsPanel.this.canCreateTransactions.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, cy );
            SpecificationDetailsPanel.this.canCreateTransactions.setSize( SpecificationDetailsPanel.this.canCreateTransactions
                    .getPreferredSize() );

            cy = 0;
            if ( SpecificationDetailsPanel.this.retailInMotionArticle != null ) {
                SpecificationDetailsPanel.this.retailInMotionArticle.setLocation(
                        SpecificationDetailsPanel.this.horizontalBorder,
                        SpecificationDetailsPanel.this.canCreateTransactions.getY() + SpecificationDetailsPanel.this.canCreateTransactions.getHeight()
                                + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.retailInMotionArticle.setSize( SpecificationDetailsPanel.this.name.getWidth(),
                        ( int ) SpecificationDetailsPanel.this.retailInMotionArticle.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.retailInMotionArticle.getY()
                        + SpecificationDetailsPanel.this.retailInMotionArticle.getHeight();
            } else {
                cy = SpecificationDetailsPanel.this.canCreateTransactions.getY() + SpecificationDetailsPanel.this.canCreateTransactions.getHeight();
            }

            if ( SpecificationDetailsPanel.this.showArticleContractRequired ) {
                SpecificationDetailsPanel.this.markedAsContracted.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.markedAsContracted.setSize( SpecificationDetailsPanel.this.markedAsContracted.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.markedAsContracted.getY()
                        + SpecificationDetailsPanel.this.markedAsContracted.getHeight();
            }
            SpecificationDetailsPanel.this.excludeFromPurchaseLabelPrint.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.excludeFromPurchaseLabelPrint.setSize( SpecificationDetailsPanel.this.excludeFromPurchaseLabelPrint
                    .getPreferredSize() );
            cy = SpecificationDetailsPanel.this.excludeFromPurchaseLabelPrint.getY()
                    + SpecificationDetailsPanel.this.excludeFromPurchaseLabelPrint.getHeight();
            SpecificationDetailsPanel.this.noExpiryDate.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.noExpiryDate.setSize( SpecificationDetailsPanel.this.noExpiryDate.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.noExpiryDate.getY() + SpecificationDetailsPanel.this.noExpiryDate.getHeight();

            SpecificationDetailsPanel.this.purchaseCharge.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.purchaseCharge.setSize( SpecificationDetailsPanel.this.purchaseCharge.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.purchaseCharge.getY() + SpecificationDetailsPanel.this.purchaseCharge.getHeight();

            SpecificationDetailsPanel.this.showOnCCPAnyway.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.showOnCCPAnyway.setSize( SpecificationDetailsPanel.this.showOnCCPAnyway.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.showOnCCPAnyway.getY() + SpecificationDetailsPanel.this.showOnCCPAnyway.getHeight();

            if ( SpecificationDetailsPanel.this.syncWithNoPro != null ) {
                SpecificationDetailsPanel.this.syncWithNoPro.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.syncWithNoPro.setSize( SpecificationDetailsPanel.this.syncWithNoPro.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.syncWithNoPro.getY() + SpecificationDetailsPanel.this.syncWithNoPro.getHeight();
            }
            if ( SpecificationDetailsPanel.this.customsDeadline != null ) {
                SpecificationDetailsPanel.this.customsDeadline.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.customsDeadline.setSize( SpecificationDetailsPanel.this.customsDeadline.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.customsDeadline.getY() + SpecificationDetailsPanel.this.customsDeadline.getHeight();
            }

            if ( SpecificationDetailsPanel.this.showArticleReportPurchaseToCustomer ) {
                SpecificationDetailsPanel.this.reportPurchaseToCustomer.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.reportPurchaseToCustomer.setSize( SpecificationDetailsPanel.this.reportPurchaseToCustomer.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.reportPurchaseToCustomer.getY() + SpecificationDetailsPanel.this.reportPurchaseToCustomer.getHeight();
            }
            if ( SpecificationDetailsPanel.this.showKonterProbe ) {
                SpecificationDetailsPanel.this.konterProbe.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.konterProbe.setSize( SpecificationDetailsPanel.this.konterProbe.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.konterProbe.getY() + SpecificationDetailsPanel.this.konterProbe.getHeight();
            }

            if ( SpecificationDetailsPanel.this.showArticleExcludeFromMatDispo ) {
                SpecificationDetailsPanel.this.excludeFromMaterialCostCalculation.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.excludeFromMaterialCostCalculation.setSize( SpecificationDetailsPanel.this.excludeFromMaterialCostCalculation
                        .getPreferredSize() );
                cy = SpecificationDetailsPanel.this.excludeFromMaterialCostCalculation.getY()
                        + SpecificationDetailsPanel.this.excludeFromMaterialCostCalculation.getHeight();

            }

            SpecificationDetailsPanel.this.excludeFromPriceCalculation.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.excludeFromPriceCalculation.setSize( SpecificationDetailsPanel.this.excludeFromPriceCalculation.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.excludeFromPriceCalculation.getY() + SpecificationDetailsPanel.this.excludeFromPriceCalculation.getHeight();

            SpecificationDetailsPanel.this.ignorePurchasePriceUpdateNotification.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.ignorePurchasePriceUpdateNotification.setSize( SpecificationDetailsPanel.this.ignorePurchasePriceUpdateNotification
                    .getPreferredSize() );
            cy = SpecificationDetailsPanel.this.ignorePurchasePriceUpdateNotification.getY()
                    + SpecificationDetailsPanel.this.ignorePurchasePriceUpdateNotification.getHeight();

            if ( SpecificationDetailsPanel.this.showProductivityRelevant ) {
                SpecificationDetailsPanel.this.productivityRelevant.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.productivityRelevant.setSize( SpecificationDetailsPanel.this.productivityRelevant.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.productivityRelevant.getY() + SpecificationDetailsPanel.this.productivityRelevant.getHeight();
            }
            if ( SpecificationDetailsPanel.this.xRayNeeded != null ) {
                SpecificationDetailsPanel.this.xRayNeeded.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.xRayNeeded.setSize( SpecificationDetailsPanel.this.xRayNeeded.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.xRayNeeded.getY() + SpecificationDetailsPanel.this.xRayNeeded.getHeight();
            }

            if ( SpecificationDetailsPanel.this.articleType != null ) {
                SpecificationDetailsPanel.this.articleType.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.articleType.setSize( w / 2, ( int ) SpecificationDetailsPanel.this.articleType.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.articleType.getY() + SpecificationDetailsPanel.this.articleType.getHeight();
            }

            if ( SpecificationDetailsPanel.this.showArticleDepartments ) {
                SpecificationDetailsPanel.this.defaultProductionDepartment.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.defaultProductionDepartment.setSize( w / 2,
                        ( int ) SpecificationDetailsPanel.this.catChooser.getPreferredSize().getHeight() );
                SpecificationDetailsPanel.this.defaultRequisitionDeliverDepartment.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        SpecificationDetailsPanel.this.defaultProductionDepartment.getY() + SpecificationDetailsPanel.this.defaultProductionDepartment.getHeight()
                                + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.defaultRequisitionDeliverDepartment.setSize( w / 2,
                        ( int ) SpecificationDetailsPanel.this.defaultRequisitionDeliverDepartment.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.defaultRequisitionDeliverDepartment.getY()
                        + SpecificationDetailsPanel.this.defaultRequisitionDeliverDepartment.getHeight();
            }
            SpecificationDetailsPanel.this.catChooser.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.catChooser.setSize( w, ( int ) SpecificationDetailsPanel.this.catChooser.getPreferredSize().getHeight() );
            SpecificationDetailsPanel.this.catCode.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.catChooser.getY()
                    + SpecificationDetailsPanel.this.catChooser.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.catCode.setSize( w, ( int ) SpecificationDetailsPanel.this.catCode.getPreferredSize().getHeight() );
            cy = SpecificationDetailsPanel.this.catCode.getY() + SpecificationDetailsPanel.this.catCode.getHeight();

            if ( SpecificationDetailsPanel.this.productionLevel != null ) {
                SpecificationDetailsPanel.this.productionLevel.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.productionLevel.setSize( w / 2,
                        ( int ) SpecificationDetailsPanel.this.productionLevel.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.productionLevel.getY() + SpecificationDetailsPanel.this.productionLevel.getHeight();
            }

            SpecificationDetailsPanel.this.reUsable.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.reUsable.setSize( w / 2, ( int ) SpecificationDetailsPanel.this.reUsable.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.nominated.setLocation( SpecificationDetailsPanel.this.reUsable.getX() + SpecificationDetailsPanel.this.reUsable.getWidth()
                    + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.reUsable.getY() );
            SpecificationDetailsPanel.this.nominated.setSize( w / 2, ( int ) SpecificationDetailsPanel.this.nominated.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.bonded.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.reUsable.getY()
                    + SpecificationDetailsPanel.this.reUsable.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.bonded.setSize( w / 2, ( int ) SpecificationDetailsPanel.this.bonded.getPreferredSize().getHeight() );

            int c = SpecificationDetailsPanel.this.bonded.getX() + SpecificationDetailsPanel.this.bonded.getWidth() + SpecificationDetailsPanel.this.horizontalBorder;
            if ( SpecificationDetailsPanel.this.editor.getModel().isAddRow() ) {
                SpecificationDetailsPanel.this.p1.setLocation( c, ( int ) ( SpecificationDetailsPanel.this.bonded.getY() + SpecificationDetailsPanel.this.bonded.getHeight()
                        - SpecificationDetailsPanel.this.p1.getPreferredSize().getHeight() ) );
                SpecificationDetailsPanel.this.p1.setSize( SpecificationDetailsPanel.this.p1.getPreferredSize() );
                c += SpecificationDetailsPanel.this.p1.getWidth() + SpecificationDetailsPanel.this.inner_horizontalBorder;
            }
            cy = SpecificationDetailsPanel.this.bonded.getY() + SpecificationDetailsPanel.this.bonded.getHeight();

            int ncy = SpecificationDetailsPanel.this.bonded.getY() + SpecificationDetailsPanel.this.bonded.getHeight()
                    + SpecificationDetailsPanel.this.inner_verticalBorder;
            if ( SpecificationDetailsPanel.this.showArticleTaxZone ) {
                SpecificationDetailsPanel.this.taxZone.setLocation( SpecificationDetailsPanel.this.horizontalBorder, ncy );
                SpecificationDetailsPanel.this.taxZone.setSize( w / 2, ( int ) SpecificationDetailsPanel.this.taxZone.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.taxZone.getY() + SpecificationDetailsPanel.this.taxZone.getHeight();
                c = SpecificationDetailsPanel.this.taxZone.getX() + SpecificationDetailsPanel.this.taxZone.getWidth() + SpecificationDetailsPanel.this.horizontalBorder;
                if ( SpecificationDetailsPanel.this.editor.getModel().isAddRow() ) {
                    SpecificationDetailsPanel.this.p2.setLocation( c, ( int ) ( cy - SpecificationDetailsPanel.this.p2.getPreferredSize()
                            .getHeight() ) );
                    SpecificationDetailsPanel.this.p2.setSize( SpecificationDetailsPanel.this.p2.getPreferredSize() );
                    c += SpecificationDetailsPanel.this.p2.getWidth() + SpecificationDetailsPanel.this.inner_horizontalBorder;
                }
            } else {
                c = SpecificationDetailsPanel.this.horizontalBorder;
            }

            if ( SpecificationDetailsPanel.this.originCountries != null ) {
                SpecificationDetailsPanel.this.originCountries.setLocation( c, ncy );
                SpecificationDetailsPanel.this.originCountries.setSize( ( int ) ( w / 2 - ( SpecificationDetailsPanel.this.inner_horizontalBorder
                        + SpecificationDetailsPanel.this.horizontalBorder + SpecificationDetailsPanel.this.editOriginCountries
                            .getPreferredSize()
                            .getWidth() ) ), ( int ) SpecificationDetailsPanel.this.originCountries.getPreferredSize().getHeight() );
                SpecificationDetailsPanel.this.editOriginCountries.setLocation( SpecificationDetailsPanel.this.originCountries.getX() + SpecificationDetailsPanel.this.originCountries.getWidth()
                        + SpecificationDetailsPanel.this.inner_horizontalBorder, ( int ) ( SpecificationDetailsPanel.this.originCountries.getY()
                        + SpecificationDetailsPanel.this.originCountries.getHeight() - SpecificationDetailsPanel.this.editOriginCountries.getPreferredSize().getHeight() ) );
                SpecificationDetailsPanel.this.editOriginCountries.setSize( SpecificationDetailsPanel.this.editOriginCountries.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.originCountries.getY() + SpecificationDetailsPanel.this.originCountries.getHeight();
            }
            cx = SpecificationDetailsPanel.this.horizontalBorder;

            if ( SpecificationDetailsPanel.this.invoiceCommissionType != null ) {
                SpecificationDetailsPanel.this.invoiceCommissionType.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.invoiceCommissionType.setSize( 200,
                        ( int ) SpecificationDetailsPanel.this.invoiceCommissionType.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.invoiceCommissionType.getY() + SpecificationDetailsPanel.this.invoiceCommissionType.getHeight();
                cx = SpecificationDetailsPanel.this.invoiceCommissionType.getX() + SpecificationDetailsPanel.this.invoiceCommissionType.getWidth();
                SpecificationDetailsPanel.this.billed.setLocation( cx + SpecificationDetailsPanel.this.inner_horizontalBorder,
                        SpecificationDetailsPanel.this.invoiceCommissionType.getY() );
                SpecificationDetailsPanel.this.billed.setSize( 200, ( int ) SpecificationDetailsPanel.this.billed.getPreferredSize().getHeight() );

                SpecificationDetailsPanel.this.includeForInvoiceCommission.setLocation(
                        cx + SpecificationDetailsPanel.this.inner_horizontalBorder,
                        ( int ) ( cy + SpecificationDetailsPanel.this.inner_verticalBorder + SpecificationDetailsPanel.this.useFixInvoiceCommission
                                .getPreferredSize()
                                .getHeight() + 10 ) );
                SpecificationDetailsPanel.this.includeForInvoiceCommission.setSize( SpecificationDetailsPanel.this.includeForInvoiceCommission.getPreferredSize() );
            } else {
                SpecificationDetailsPanel.this.includeForInvoiceCommission.setLocation( cx, cy + SpecificationDetailsPanel.this.verticalBorder
                        * 2 );
                SpecificationDetailsPanel.this.includeForInvoiceCommission.setSize( SpecificationDetailsPanel.this.includeForInvoiceCommission.getPreferredSize() );
                SpecificationDetailsPanel.this.billed.setLocation( SpecificationDetailsPanel.this.includeForInvoiceCommission.getX()
                        + SpecificationDetailsPanel.this.includeForInvoiceCommission.getWidth() + SpecificationDetailsPanel.this.inner_horizontalBorder,
                        SpecificationDetailsPanel.this.includeForInvoiceCommission.getY() );
                SpecificationDetailsPanel.this.billed.setSize( SpecificationDetailsPanel.this.billed.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.billed.getY() + SpecificationDetailsPanel.this.billed.getHeight();
            }

            SpecificationDetailsPanel.this.useFixInvoiceCommission.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    ( int ) ( cy + SpecificationDetailsPanel.this.inner_verticalBorder
                            + SpecificationDetailsPanel.this.useFixInvoiceCommission.getPreferredSize().getHeight() + 10 ) );
            SpecificationDetailsPanel.this.useFixInvoiceCommission.setSize( SpecificationDetailsPanel.this.useFixInvoiceCommission.getPreferredSize() );
            SpecificationDetailsPanel.this.fixInvoiceCommissionCost.setLocation( SpecificationDetailsPanel.this.useFixInvoiceCommission.getX()
                    + SpecificationDetailsPanel.this.useFixInvoiceCommission.getWidth() + 5, cy
                    + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.fixInvoiceCommissionCost.setSize( SpecificationDetailsPanel.this.fixInvoiceCommissionCost.getPreferredSize() );

            SpecificationDetailsPanel.this.usePerItemInvoiceCommission.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    ( int ) ( SpecificationDetailsPanel.this.fixInvoiceCommissionCost.getY() + SpecificationDetailsPanel.this.fixInvoiceCommissionCost.getHeight()
                            + SpecificationDetailsPanel.this.usePerItemInvoiceCommission.getPreferredSize().getHeight() + 10 + SpecificationDetailsPanel.this.inner_verticalBorder ) );
            SpecificationDetailsPanel.this.usePerItemInvoiceCommission.setSize( SpecificationDetailsPanel.this.usePerItemInvoiceCommission.getPreferredSize() );
            SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.setLocation( SpecificationDetailsPanel.this.usePerItemInvoiceCommission.getX()
                    + SpecificationDetailsPanel.this.usePerItemInvoiceCommission.getWidth() + 5,
                    SpecificationDetailsPanel.this.fixInvoiceCommissionCost.getY() + SpecificationDetailsPanel.this.fixInvoiceCommissionCost.getHeight()
                            + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.setSize( SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.getPreferredSize() );

            SpecificationDetailsPanel.this.usePerItemInvoicePrice.setLocation( SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.getX()
                    + SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.getWidth() + 5, SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.getY() );
            SpecificationDetailsPanel.this.usePerItemInvoicePrice.setSize( SpecificationDetailsPanel.this.usePerItemInvoicePrice.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.usePerItemInvoicePrice.getY() + SpecificationDetailsPanel.this.usePerItemInvoicePrice.getHeight()
                    + SpecificationDetailsPanel.this.inner_verticalBorder;
            if ( SpecificationDetailsPanel.this.showContractQuantity ) {
                SpecificationDetailsPanel.this.contractQuantity.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
                SpecificationDetailsPanel.this.contractQuantity.setSize( SpecificationDetailsPanel.this.contractQuantity.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.contractQuantity.getY() + SpecificationDetailsPanel.this.contractQuantity.getHeight();
            }
            w = parent.getWidth() - ( 2 * SpecificationDetailsPanel.this.inner_horizontalBorder + 2
                    * SpecificationDetailsPanel.this.horizontalBorder );
            SpecificationDetailsPanel.this.customer.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy
                            + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.customer.setSize( w / 3,
                    ( int ) SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight() );
            SpecificationDetailsPanel.this.customerArticleNumber.setLocation(
                    SpecificationDetailsPanel.this.customer.getX() + SpecificationDetailsPanel.this.customer.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.customer
                            .getY() );
            SpecificationDetailsPanel.this.customerArticleNumber.setSize( w / 3,
                    ( int ) SpecificationDetailsPanel.this.customerArticleNumber.getPreferredSize().getHeight() );
            SpecificationDetailsPanel.this.isOwner.setLocation(
                    SpecificationDetailsPanel.this.customerArticleNumber.getX()
                            + SpecificationDetailsPanel.this.customerArticleNumber.getWidth()
                            + SpecificationDetailsPanel.this.inner_horizontalBorder,
                    ( int ) ( SpecificationDetailsPanel.this.customer.getY()
                            + SpecificationDetailsPanel.this.customer.getHeight()
                            - SpecificationDetailsPanel.this.customer.getElement().getHeight() - ( SpecificationDetailsPanel.this.customer
                            .getElement().getHeight() - SpecificationDetailsPanel.this.isOwner.getPreferredSize()
                            .getHeight() ) ) );
            SpecificationDetailsPanel.this.isOwner.setSize( w / 3,
                    ( int ) SpecificationDetailsPanel.this.isOwner.getPreferredSize().getHeight() );

            // waste layout
            w = parent.getWidth() - ( 2 * SpecificationDetailsPanel.this.horizontalBorder );
            SpecificationDetailsPanel.this.usePurchaseWaste.setLocation(
                    SpecificationDetailsPanel.this.getHorizontalBorder(),
                    SpecificationDetailsPanel.this.customerArticleNumber.getY()
                            + SpecificationDetailsPanel.this.customerArticleNumber.getHeight() + 27 );
            SpecificationDetailsPanel.this.usePurchaseWaste.setSize( SpecificationDetailsPanel.this.usePurchaseWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.purchaseWaste.setLocation(
                    SpecificationDetailsPanel.this.usePurchaseWaste.getX()
                            + SpecificationDetailsPanel.this.usePurchaseWaste.getWidth() + 5,
                    SpecificationDetailsPanel.this.customerArticleNumber.getY()
                            + SpecificationDetailsPanel.this.customerArticleNumber.getHeight()
                            + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.purchaseWaste.setSize( SpecificationDetailsPanel.this.purchaseWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.purchaseWasteText.setLocation( SpecificationDetailsPanel.this.purchaseWaste
                    .getX()
                    + SpecificationDetailsPanel.this.purchaseWaste.getWidth() + 5,
                    ( int ) ( SpecificationDetailsPanel.this.purchaseWaste.getY()
                            + SpecificationDetailsPanel.this.purchaseWaste
                                    .getHeight() - SpecificationDetailsPanel.this.purchaseWasteText.getPreferredSize()
                            .getHeight() ) );
            SpecificationDetailsPanel.this.purchaseWasteText.setSize( SpecificationDetailsPanel.this.purchaseWasteText
                    .getPreferredSize() );

            SpecificationDetailsPanel.this.useCookingWaste.setLocation(
                    SpecificationDetailsPanel.this.purchaseWasteText.getX()
                            + SpecificationDetailsPanel.this.purchaseWasteText.getWidth()
                            + SpecificationDetailsPanel.this.inner_horizontalBorder,
                    SpecificationDetailsPanel.this.usePurchaseWaste.getY() );
            SpecificationDetailsPanel.this.useCookingWaste.setSize( SpecificationDetailsPanel.this.useCookingWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.cookingWaste.setLocation(
                    SpecificationDetailsPanel.this.useCookingWaste.getX()
                            + SpecificationDetailsPanel.this.useCookingWaste.getWidth() + 3,
                    SpecificationDetailsPanel.this.purchaseWaste.getY() );
            SpecificationDetailsPanel.this.cookingWaste.setSize( SpecificationDetailsPanel.this.cookingWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.cookingWasteText.setLocation( SpecificationDetailsPanel.this.cookingWaste
                    .getX()
                    + SpecificationDetailsPanel.this.cookingWaste.getWidth() + 5,
                    SpecificationDetailsPanel.this.purchaseWasteText.getY() );
            SpecificationDetailsPanel.this.cookingWasteText.setSize( SpecificationDetailsPanel.this.cookingWasteText
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.cookingWasteDetails.setLocation(
                    SpecificationDetailsPanel.this.cookingWasteText.getX()
                            + SpecificationDetailsPanel.this.cookingWasteText.getWidth() + 5,
                    SpecificationDetailsPanel.this.useCookingWaste.getY() );
            SpecificationDetailsPanel.this.cookingWasteDetails.setSize( SpecificationDetailsPanel.this.cookingWasteDetails
                    .getPreferredSize() );

            cy = SpecificationDetailsPanel.this.cookingWaste.getY() + SpecificationDetailsPanel.this.cookingWaste.getHeight()
                    + SpecificationDetailsPanel.this.inner_verticalBorder;
            cx = SpecificationDetailsPanel.this.horizontalBorder;

            SpecificationDetailsPanel.this.usePurchaseTenderWaste.setLocation(
                    SpecificationDetailsPanel.this.getHorizontalBorder(), cy + 27 );
            SpecificationDetailsPanel.this.usePurchaseTenderWaste.setSize( SpecificationDetailsPanel.this.usePurchaseTenderWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.purchaseTenderWaste.setLocation(
                    SpecificationDetailsPanel.this.usePurchaseWaste.getX()
                            + SpecificationDetailsPanel.this.usePurchaseTenderWaste.getWidth() + 5, cy );
            SpecificationDetailsPanel.this.purchaseTenderWaste.setSize( SpecificationDetailsPanel.this.purchaseTenderWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.purchaseTenderWasteText.setLocation(
                    SpecificationDetailsPanel.this.purchaseTenderWaste.getX()
                            + SpecificationDetailsPanel.this.purchaseTenderWaste.getWidth() + 5,
                    ( int ) ( SpecificationDetailsPanel.this.purchaseTenderWaste.getY()
                            + SpecificationDetailsPanel.this.purchaseTenderWaste
                                    .getHeight() - SpecificationDetailsPanel.this.purchaseTenderWasteText.getPreferredSize()
                            .getHeight() ) );
            SpecificationDetailsPanel.this.purchaseTenderWasteText
                    .setSize( SpecificationDetailsPanel.this.purchaseTenderWasteText.getPreferredSize() );
            SpecificationDetailsPanel.this.useCookingTenderWaste.setLocation(
                    SpecificationDetailsPanel.this.purchaseTenderWasteText.getX()
                            + SpecificationDetailsPanel.this.purchaseTenderWasteText.getWidth()
                            + SpecificationDetailsPanel.this.inner_horizontalBorder, cy + 27 );
            SpecificationDetailsPanel.this.useCookingTenderWaste.setSize( SpecificationDetailsPanel.this.useCookingTenderWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.cookingTenderWaste.setLocation(
                    SpecificationDetailsPanel.this.useCookingTenderWaste.getX()
                            + SpecificationDetailsPanel.this.useCookingTenderWaste.getWidth() + 5, cy );
            SpecificationDetailsPanel.this.cookingTenderWaste.setSize( SpecificationDetailsPanel.this.cookingTenderWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.cookingTenderWasteText.setLocation(
                    SpecificationDetailsPanel.this.cookingTenderWaste.getX()
                            + SpecificationDetailsPanel.this.cookingTenderWaste.getWidth() + 5,
                    ( int ) ( SpecificationDetailsPanel.this.cookingTenderWaste.getY()
                            + SpecificationDetailsPanel.this.cookingTenderWaste
                                    .getHeight() - SpecificationDetailsPanel.this.cookingTenderWasteText.getPreferredSize()
                            .getHeight() ) );
            SpecificationDetailsPanel.this.cookingTenderWasteText
                    .setSize( SpecificationDetailsPanel.this.cookingTenderWasteText.getPreferredSize() );

            cy = SpecificationDetailsPanel.this.cookingTenderWaste.getY()
                    + SpecificationDetailsPanel.this.cookingTenderWaste.getHeight()
                    + SpecificationDetailsPanel.this.inner_verticalBorder;

            if ( SpecificationDetailsPanel.this.useReturnsRate != null ) {
                SpecificationDetailsPanel.this.useReturnsRate.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        ( int ) ( cy + ( SpecificationDetailsPanel.this.returnsRate.getPreferredSize().getHeight() - SpecificationDetailsPanel.this.useReturnsRate
                                .getPreferredSize()
                                .getHeight() ) / 2.0 ) + 10 );

                SpecificationDetailsPanel.this.useReturnsRate.setSize( SpecificationDetailsPanel.this.useReturnsRate.getPreferredSize() );
                SpecificationDetailsPanel.this.returnsRate.setLocation( SpecificationDetailsPanel.this.useReturnsRate.getX() + SpecificationDetailsPanel.this.useReturnsRate.getWidth() + 3,
                        SpecificationDetailsPanel.this.cookingTenderWaste.getY()
                                + SpecificationDetailsPanel.this.cookingTenderWaste.getHeight()
                                + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.returnsRate.setSize( SpecificationDetailsPanel.this.returnsRate.getPreferredSize() );
                SpecificationDetailsPanel.this.returnsRateText.setLocation( SpecificationDetailsPanel.this.returnsRate.getX() + SpecificationDetailsPanel.this.returnsRate.getWidth() + 5,
                        ( int ) ( SpecificationDetailsPanel.this.returnsRate.getY() + SpecificationDetailsPanel.this.returnsRate.getHeight() - SpecificationDetailsPanel.this.returnsRateText
                                .getPreferredSize()
                                .getHeight() ) );
                SpecificationDetailsPanel.this.returnsRateText.setSize( SpecificationDetailsPanel.this.returnsRateText.getPreferredSize() );

                SpecificationDetailsPanel.this.returnsRateDetails.setLocation( SpecificationDetailsPanel.this.returnsRateText.getX() + SpecificationDetailsPanel.this.returnsRateText.getWidth() + 5,
                        SpecificationDetailsPanel.this.useReturnsRate.getY() );
                SpecificationDetailsPanel.this.returnsRateDetails.setSize( SpecificationDetailsPanel.this.returnsRateDetails.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.returnsRate.getY() + 1;
                cx = SpecificationDetailsPanel.this.returnsRateDetails.getX() + SpecificationDetailsPanel.this.returnsRateDetails.getWidth();
            }

            SpecificationDetailsPanel.this.alcoholLevel.setLocation( cx + SpecificationDetailsPanel.this.inner_horizontalBorder, cy );
            SpecificationDetailsPanel.this.alcoholLevel.setSize( SpecificationDetailsPanel.this.alcoholLevel.getPreferredSize() );

            SpecificationDetailsPanel.this.mainStoreUnitImageChooser.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.alcoholLevel.getY() + SpecificationDetailsPanel.this.alcoholLevel.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.mainStoreUnitImageChooser.setSize( w,
                    ( int ) SpecificationDetailsPanel.this.mainStoreUnitImageChooser.getPreferredSize().getHeight() );
            SpecificationDetailsPanel.this.floatStoreUnitImageChooser.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.mainStoreUnitImageChooser.getY() + SpecificationDetailsPanel.this.mainStoreUnitImageChooser.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.floatStoreUnitImageChooser.setSize( w,
                    ( int ) SpecificationDetailsPanel.this.mainStoreUnitImageChooser.getPreferredSize().getHeight() );
            SpecificationDetailsPanel.this.productionUnitImageChooser.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.floatStoreUnitImageChooser.getY() + SpecificationDetailsPanel.this.floatStoreUnitImageChooser.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.productionUnitImageChooser.setSize( w,
                    ( int ) SpecificationDetailsPanel.this.productionUnitImageChooser.getPreferredSize().getHeight() );
        }
    }

}
