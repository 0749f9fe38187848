package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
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
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import java.awt.event.ItemListener;

/**
 * Details panel holding the specification fields of an article.
 */
public class SpecificationDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> implements SearchTextField2Listener, ItemListener, NodeListener, ArticlePackagingTable.ArticlePackagingTableListener, ISpecificationDetailsPanel {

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

	// quantity used for per item commission
	private TitledItem<RDInputComboBox> usePerItemInvoiceQuantity;

	private TitledItem<RDInputComboBox> usePerItemInvoicePrice;

	private TitledItem<RDComboBox> billed;

	private TitledItem<RDInputComboBox> contractQuantity;

	private TitledItem<TextLabel> originCountries;
	private EditButton editOriginCountries;

	private TitledItem<RDComboBox> taxZone;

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
	private RDCheckBox useReturnsRate;
	private TextButton returnsRateDetails;

	private TitledItem<RDTextField> alcoholLevel;

	private TitledItem<RDCheckBox> excludeFromPurchaseLabelPrint;

	private TitledItem<RDComboBox> articleType;

	private boolean showArticleLocation;
	private boolean showArticleDepartments;
	private boolean showArticleExcludeFromMatDispo;
	private boolean showArticleAutoCheckout;
	private final boolean showKosher;

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		number.setEnabled(isEnabled);
		name.setEnabled(isEnabled);
		labelName.setEnabled(isEnabled);
		englishName.setEnabled(isEnabled);
		orderName.setEnabled(isEnabled);
		noExpiryDate.setEnabled(isEnabled);
		purchaseCharge.setEnabled(isEnabled);
		showOnCCPAnyway.setEnabled(isEnabled);

		if (syncWithNoPro != null) {
			syncWithNoPro.setEnabled(isEnabled);
		}

		if (customsDeadline != null) {
			customsDeadline.setEnabled(isEnabled);
		}

		if (showArticleReportPurchaseToCustomer) {
			reportPurchaseToCustomer.setEnabled(isEnabled);
		}

		if (showKonterProbe) {
			konterProbe.setEnabled(isEnabled);
		}

		if (sapNumber != null) {
			sapNumber.setEnabled(isEnabled);
		}

		if (eanCode != null) {
			eanCode.setEnabled(isEnabled);
		}

		excludeFromPurchaseLabelPrint.setEnabled(isEnabled);

		productCatalogName.setEnabled(isEnabled);

		if(useCustomsData != null) {
			useCustomsData.setEnabled(isEnabled);
			customsNumber.setEnabled(isEnabled && useCustomsData.isChecked());
			customsTariff.setEnabled(isEnabled && useCustomsData.isChecked());
			customsAdditionalEntry.setEnabled(isEnabled && useCustomsData.isChecked());
		}

		if (retailInMotionArticle != null) {
			retailInMotionArticle.setEnabled(isEnabled);
		}

		inUse.setEnabled(isEnabled);
		state.setEnabled(isEnabled);

		if (showArticleContractRequired) {
			markedAsContracted.setEnabled(isEnabled);
		}

		catChooser.setEnabled(isEnabled);

		if (showArticleDepartments) {
			defaultProductionDepartment.setEnabled(isEnabled);
			defaultRequisitionDeliverDepartment.setEnabled(isEnabled);
		}

		if (showArticleAutoCheckout) {
			autoCheckout.setEnabled(isEnabled);
		}

		if (showContractQuantity) {
			contractQuantity.setEnabled(isEnabled);
		}

		halal.setEnabled(isEnabled);

		if (showKosher) {
			kosher.setEnabled(isEnabled);
		}

		if (chilled != null) {
			chilled.setEnabled(isEnabled);
			frozen.setEnabled(isEnabled);
		}

		canCreateTransactions.setEnabled(isEnabled);

		if (invoiceCommissionType != null) {
			invoiceCommissionType.setEnabled(isEnabled);
		}
		billed.setEnabled(isEnabled);
		includeForInvoiceCommission.setEnabled(isEnabled);

		// the article code is only editable when it is not managed automatically
		catCode.setEnabled(isEnabled && !((SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()).getAutoManageArticleCode());
		if (productionLevel != null) {
			productionLevel.setEnabled(isEnabled);
		}

		customer.setEnabled(isEnabled);

		// owner dependent fields are only editable when a customer is set
		boolean hasOwner = this.editor.getModel().getNode().getChildNamed(BasicArticleComplete_.customer) != null && this.editor.getModel().getNode().getChildNamed(BasicArticleComplete_.customer).getValue() != null && isEnabled;
		customerArticleNumber.setEnabled(hasOwner);
		isOwner.setEnabled(hasOwner);
		
		if (showArticleExcludeFromMatDispo) {
			excludeFromMaterialCostCalculation.setEnabled(isEnabled);
		}
		excludeFromPriceCalculation.setEnabled(isEnabled);
		ignorePurchasePriceUpdateNotification.setEnabled(isEnabled);
		if(showProductivityRelevant) {
			productivityRelevant.setEnabled(isEnabled);
		}
		if (xRayNeeded != null) {
			xRayNeeded.setEnabled(isEnabled);
		}

		mainStoreUnitImageChooser.setEnabled(isEnabled);
		floatStoreUnitImageChooser.setEnabled(isEnabled);
		productionUnitImageChooser.setEnabled(isEnabled);

		reUsable.setEnabled(isEnabled);
		nominated.setEnabled(isEnabled);

		if (showArticleLocation) {
			locations.setEnabled(isEnabled);
		}
		if (showArticleCommodityNumber) {
			commodityNumber.setEnabled(isEnabled);
		}

		if (showArticleTaxZone) {
			taxZone.setEnabled(isEnabled);
		}
		if (originCountries != null) {
			originCountries.setEnabled(isEnabled);
			editOriginCountries.setEnabled(isEnabled);
		}

		bonded.setEnabled(isEnabled);

		useCookingWaste.setEnabled(isEnabled);
		boolean b = useCookingWaste.isChecked();
		cookingWaste.setEnabled(b && isEnabled);
		cookingWasteText.setEnabled(b && isEnabled);
		cookingWasteDetails.setEnabled(b && isEnabled);

		usePurchaseWaste.setEnabled(isEnabled);
		b = usePurchaseWaste.isChecked();
		purchaseWaste.setEnabled(b && isEnabled);
		purchaseWasteText.setEnabled(b && isEnabled);

		usePurchaseTenderWaste.setEnabled(isEnabled);
		b = usePurchaseTenderWaste.isChecked();
		purchaseTenderWaste.setEnabled(b && isEnabled);
		purchaseTenderWasteText.setEnabled(b && isEnabled);

		useCookingTenderWaste.setEnabled(isEnabled);
		b = useCookingTenderWaste.isChecked();
		cookingTenderWaste.setEnabled(b && isEnabled);
		cookingTenderWasteText.setEnabled(b && isEnabled);

		if (useReturnsRate != null) {
			useReturnsRate.setEnabled(isEnabled);
			b = useReturnsRate.isChecked();
			returnsRate.setEnabled(b && isEnabled);
			returnsRateText.setEnabled(b && isEnabled);
			returnsRateDetails.setEnabled(b && isEnabled);
		}

		alcoholLevel.setEnabled(isEnabled);

		// commission fields are only editable once a commission type is chosen
		boolean commissionSelected=false;

		if (invoiceCommissionType != null) {
			try {
				commissionSelected =
						this.editor
								.getModel()
								.getNode()
								.getChildNamed(BasicArticleComplete_.commissionType)
								.getValue()
								!=
								null;
			}
			catch (Exception e) {
				// ignored: commission stays unselected
			}
		}
		else {
			commissionSelected = true;
		}

		boolean fixCost = useFixInvoiceCommission.isChecked()&&commissionSelected;
		useFixInvoiceCommission.setEnabled(isEnabled && commissionSelected);
		fixInvoiceCommissionCost.setEnabled(fixCost && isEnabled);
		usePerItemInvoiceCommission.setEnabled(isEnabled && commissionSelected);
		usePerItemInvoiceQuantity.setEnabled(isEnabled && usePerItemInvoiceCommission.isChecked() && commissionSelected);
		usePerItemInvoicePrice.setEnabled(isEnabled && usePerItemInvoiceCommission.isChecked() && commissionSelected);

		if (articleType != null) {
			articleType.setEnabled(isEnabled);
		}

	}

}
