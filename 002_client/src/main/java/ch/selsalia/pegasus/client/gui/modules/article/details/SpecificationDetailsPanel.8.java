package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemListener;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> implements SearchTextField2Listener, ItemListener, NodeListener, ArticlePackagingTable.ArticlePackagingTableListener, ISpecificationDetailsPanel {

    private TitledItem<TextLabel> number;

    private TitledItem<RDTextField> productCatalogName;

    private TitledItem<RDTextField> commodityNumber;

    private TitledItem<RDTextField> englishName;

    private TitledItem<RDTextField> orderName;

    private TitledItem<RDTextField> sapNumber;

    private TitledItem<RDTextField> eanCode;

    private TitledItem<RDTextField> customsNumber;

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

    private TitledItem<RDInputComboBox> fixInvoiceCommissionCost;

    private TitledItem<TextLabel> originCountries;

    private TitledItem<RDComboBox> taxZone;

    private TitledItem<RDComboBox> reUsable;

    private TitledItem<RDComboBox> defaultProductionDepartment;

    private TitledItem<RDComboBox> defaultRequisitionDeliverDepartment;

    private TitledItem<RDCheckBox> chilled;

    private TitledItem<RDCheckBox> frozen;

    private TitledItem<RDCheckBox> retailInMotionArticle;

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

    private TitledItem<RDTextField> purchaseTenderWaste;

    private TitledItem<RDTextField> cookingTenderWaste;

    private TitledItem<RDTextField> returnsRate;

    private TitledItem<RDCheckBox> excludeFromPurchaseLabelPrint;

    private TitledItem<RDComboBox> articleType;

    private boolean showArticleLocation;

    private boolean showArticleDepartments;

    private boolean showArticleExcludeFromMatDispo;

    private boolean showArticleTaxZone;

    private boolean showArticleContractRequired;

    private boolean showArticleCommodityNumber;

    private boolean showArticleReportPurchaseToCustomer;

    private boolean showKonterProbe;

    private boolean showProductivityRelevant;

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = verticalBorder;
            h += number.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += 100;

            h += inner_verticalBorder;

            h += productCatalogName.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += englishName.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += orderName.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            if (sapNumber != null) {
                h += sapNumber.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (eanCode != null) {
                h += eanCode.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (customsNumber != null) {
                h += customsNumber.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (showArticleCommodityNumber) {
                h += commodityNumber.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (retailInMotionArticle != null) {
                h += retailInMotionArticle.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            if (showArticleLocation) {
                h += locations.getPreferredSize().getHeight();
            }
            h += verticalBorder;

            h += state.getPreferredSize().getHeight();
            h += verticalBorder;

            h += inUse.getPreferredSize().getHeight();
            if (showArticleContractRequired) {
                h += inner_verticalBorder;

                h += markedAsContracted.getPreferredSize().getHeight();
            }
            h += inner_verticalBorder;

            h += excludeFromPurchaseLabelPrint.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += noExpiryDate.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += purchaseCharge.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += showOnCCPAnyway.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            if (syncWithNoPro != null) {
                h += syncWithNoPro.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (customsDeadline != null) {
                h += customsDeadline.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (chilled != null) {
                h += chilled.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (frozen != null) {
                h += frozen.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (xRayNeeded != null) {
                h += xRayNeeded.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            if (showArticleReportPurchaseToCustomer) {
                h += reportPurchaseToCustomer.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            if (showKonterProbe) {
                h += konterProbe.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            if (articleType != null) {
                h += articleType.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (showArticleExcludeFromMatDispo) {
                h += inner_verticalBorder;

                h += excludeFromMaterialCostCalculation.getPreferredSize().getHeight();
            }
            h += inner_verticalBorder;

            h += excludeFromPriceCalculation.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += ignorePurchasePriceUpdateNotification.getPreferredSize().getHeight();

            if (showProductivityRelevant) {
                h += inner_verticalBorder;

                h += productivityRelevant.getPreferredSize().getHeight();
            }

            h += getVerticalBorder();

            if (showArticleDepartments) {
                h += defaultProductionDepartment.getPreferredSize().getHeight();
                h += inner_verticalBorder;
                h += defaultRequisitionDeliverDepartment.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            h += catChooser.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += catCode.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            if (productionLevel != null) {
                h += productionLevel.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            h += reUsable.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += bonded.getPreferredSize().getHeight();

            if (showArticleTaxZone || originCountries != null) {
                h += inner_verticalBorder;
                if (showArticleTaxZone) {
                    h += taxZone.getPreferredSize().getHeight();
                } else {
                    h += originCountries.getPreferredSize().getHeight();
                }
            }

            h += inner_verticalBorder;

            h += fixInvoiceCommissionCost.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += fixInvoiceCommissionCost.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += fixInvoiceCommissionCost.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += customer.getPreferredSize().getHeight();
            h += verticalBorder;

            h += inner_verticalBorder;

            h += purchaseWaste.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += purchaseTenderWaste.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += cookingTenderWaste.getPreferredSize().getHeight();
            if (returnsRate != null) {
                h += returnsRate.getPreferredSize().getHeight();
                h += verticalBorder;
            } else {
                h += verticalBorder;
                h += verticalBorder;
            }
            h += mainStoreUnitImageChooser.getPreferredSize().getHeight();
            h += verticalBorder;
            h += floatStoreUnitImageChooser.getPreferredSize().getHeight();
            h += verticalBorder;
            h += productionUnitImageChooser.getPreferredSize().getHeight();

            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;

            return new Dimension(0, h);
        }

    };

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        super.addFocusCycleChangeListener(listener);
        mainStoreUnitImageChooser.getElement().addFocusCycleChangeListener(listener);
        floatStoreUnitImageChooser.getElement().addFocusCycleChangeListener(listener);
        productionUnitImageChooser.getElement().addFocusCycleChangeListener(listener);
    }

    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> node) {
        if (customer.getElement().getEditor() == null) {
            if (customer.getElement().getNode().getValue() == null) {
                isOwner.getElement().getNode().setValue(false, System.currentTimeMillis());
            }
            setEnabled(isEnabled());
            fireFocusCycleChanged(this);
        } else if (source == customer.getElement().getEditor()) {
            if (source.getNode().getValue() == null) {
                customerArticleNumber.setEnabled(false);
                isOwner.getElement().getNode().setValue(false, System.currentTimeMillis());
            }
            setEnabled(isEnabled());
            fireFocusCycleChanged(this);
        }
    }

}
