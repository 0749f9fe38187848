package ch.selsalia.pegasus.client.gui.modules.article.details;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<BasicArticleLight>
		implements SearchTextField2Listener, ItemListener, NodeListener,
		ArticlePackagingTable.ArticlePackagingTableListener, ISpecificationDetailsPanel {

	private static final Logger log = LoggerFactory.getLogger(SpecificationDetailsPanel.class);

	private TitledItem<RDTextField> name;

	private TitledItem<RDTextField> englishName;

	private TitledItem<RDMultiLocationComboBox> locations;

	private TitledItem<RDTextField> catCode;

	private TitledItem<RDComboBox> bonded;

	private TitledItem<RDComboBox> taxZone;

	private TitledItem<RDComboBox> reUsable;

	private TitledItem<RDComboBox> nominated;

	private TitledItem<RDComboBox> defaultProductionDepartment;

	private TitledItem<RDComboBox> defaultRequisitionDeliverDepartment;

	private SupplierConditionDetailsPanel supplierConditionPanel;

	private StoresDetailsPanel storeDetailsPanel;

	private CostCalculationDetailsPanel costPanel;

	private TitledItem<RDImageChooser> mainStoreUnitImageChooser;

	private TitledItem<RDImageChooser> floatStoreUnitImageChooser;

	private TitledItem<RDImageChooser> productionUnitImageChooser;

	private TitledItem<RDTextField> alcoholLevel;

	private boolean showArticleLocation;

	private boolean showArticleDepartments;

	private boolean showArticleTaxZone;

	private ScreenValidationObject isStoreUnitSetAndInPackingTable() {
		UnitComplete storeUnit = (UnitComplete) editor.getModel().getNode().getChildNamed(BasicArticleLight_.priceUnit)
				.getValue();
		if (storeUnit == null) {
			return new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureStoreUnitIsSet);
		}
		UnitSystemComplete storeUnitSystem = UnitToolkit.getUnitSystem4Unit(storeUnit);
		Iterator<Node> it = editor.getModel().getNode().getChildNamed(BasicArticleComplete_.packingQuantitiesVariants)
				.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<PackagingQuantityBaseComplete> pack = it.next();
			Iterator<Node<?>> it2 = pack.getChildNamed(PackagingQuantityBaseComplete_.packingQuantities)
					.getFailSafeChildIterator();
			while (it2.hasNext()) {
				Node<PackagingQuantityComplete> conversion = (Node<PackagingQuantityComplete>) it2.next();
				UnitComplete currentUnit = (UnitComplete) conversion.getChildNamed(PackagingQuantityComplete_.unit)
						.getValue();
				UnitSystemComplete currentSystem = UnitToolkit.getUnitSystem4Unit(currentUnit);
				if (currentSystem.equals(storeUnitSystem)) {
					return null;
				}
			}
		}
		return new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Words.EnsureStoreUnitIsInPackagingTable);
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		ScreenValidationObject storeUnitValidation = isStoreUnitSetAndInPackingTable();
		if (storeUnitValidation != null) {
			validationObjects.add(storeUnitValidation);
		}
		if (showArticleTaxZone) {
			if (this.taxZone.getElement().isWritable() && this.taxZone.getElement().getNode().getValue() == null) {
				this.taxZone.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureTaxZoneIsSet));
			} else {
				this.taxZone.getElement().setValid();
			}
		}
		if (this.bonded.getElement().isWritable()
				&& (this.bonded.getElement().getSelectedItem() == null
						|| this.bonded.getElement().getSelectedItem().equals(""))) {
			this.bonded.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureDutyfreeIsSet));
		} else {
			this.bonded.getElement().setValid();
		}
		if (this.name.getElement().isWritable() && this.name.getElement().getText().equals("")
				|| editor.getModel().getNode().getChildNamed(BasicArticleLight_.name).getValue().equals("")) {
			this.name.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureNameIsSet));
		} else {
			this.name.getElement().setValid();
		}
		SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();
		if (Boolean.TRUE.equals(settings.getArticleEnglishNameMandatory()) && englishName != null
				&& englishName.getElement() != null && englishName.getElement().getText() != null
				&& alcoholLevel.getElement().getText() != null
				&& editor.getModel().getNode().getChildNamed(BasicArticleLight_.englishName).getValue() != null) {
			if (this.englishName.getElement().isWritable() && this.englishName.getElement().getText().equals("")
					|| editor.getModel().getNode().getChildNamed(BasicArticleLight_.englishName).getValue()
							.equals("")) {
				this.englishName.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureEnglishNameIsSet));
			} else {
				this.englishName.getElement().setValid();
			}
		}
		if (showArticleLocation && this.locations.getElement().isWritable()
				&& this.locations.getElement().getNode().getChildCount() < 1) {
			this.locations.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureLocationIsSet));
		}
		SystemSettingsComplete s = (SystemSettingsComplete) NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();
		if (showArticleDepartments) {
			if (Boolean.TRUE.equals(s.getArticleDefaultProductionDepartmentMandatory())
					&& this.defaultProductionDepartment.getElement().isWritable()
					&& this.defaultProductionDepartment.getElement().getNode().getValue() == null) {
				this.defaultProductionDepartment.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureProductionDepartmentIsSet));
			}
			if (Boolean.TRUE.equals(s.getArticleDefaultRequisitionDepartmentMandatory())
					&& Boolean.TRUE.equals(s.getDeliverRequisitionProcessActive())
					&& this.defaultRequisitionDeliverDepartment.getElement().isWritable()
					&& this.defaultRequisitionDeliverDepartment.getElement().getNode().getValue() == null) {
				this.defaultRequisitionDeliverDepartment.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureRequisitionDepartmentIsSet));
			}
		}
		if (this.reUsable.getElement().isWritable() && this.reUsable.getElement().getNode().getValue() == null) {
			this.reUsable.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureReusableIsSet));
		} else {
			this.reUsable.getElement().setValid();
		}
		if (this.nominated.getElement().isWritable() && this.nominated.getElement().getNode().getValue() == null) {
			this.nominated.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureNominatedIsSet));
		} else {
			this.nominated.getElement().setValid();
		}
		if (Boolean.TRUE.equals(s.getForceGMC()) && this.catCode.getElement().isWritable()) {
			String categoryText = this.catCode.getElement().getText();
			boolean valid = true;
			if (categoryText == null) {
				valid = false;
				categoryText = "";
			}
			if (categoryText.length() > 8) {
				valid = false;
			}
			try {
				Integer.valueOf(categoryText);
			} catch (Exception e) {
				valid = false;
				log.error("", e);
			}
			if (!valid) {
				this.catCode.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureCategoryCodeIsSet));
			}
		}
		Boolean usesFixCost = (Boolean) editor.getModel().getNode()
				.getChildNamed(BasicArticleComplete_.invoiceCommissionUseFixCosts).getValue();
		Boolean useLinearCost = (Boolean) editor.getModel().getNode()
				.getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemCosts).getValue();
		if (Boolean.TRUE.equals(usesFixCost) && Boolean.TRUE.equals(useLinearCost)) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.InvalidCommissionSelectOnlyOne));
		}
		return validationObjects;
	}

	public void setSupplierPanel(SupplierDetailsPanel panel) {
		this.supplierConditionPanel = panel.getConditionPanel();
	}

	public void setStorePanel(StoresDetailsPanel panel) {
		this.storeDetailsPanel = panel;
	}

	public void setCostPanel(CostCalculationDetailsPanel panel) {
		this.costPanel = panel;
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		List<RemoteCommitter> committers = new ArrayList<>();
		List<RemoteCommitter> c = this.mainStoreUnitImageChooser.getElement().commitImage();
		if (c != null) {
			committers.addAll(c);
		}
		List<RemoteCommitter> c1 = this.floatStoreUnitImageChooser.getElement().commitImage();
		if (c1 != null) {
			committers.addAll(c1);
		}
		List<RemoteCommitter> c2 = this.productionUnitImageChooser.getElement().commitImage();
		if (c2 != null) {
			committers.addAll(c2);
		}
		if (committers.isEmpty()) {
			return null;
		}
		return committers;
	}

	private void propagateRelayout() {
		if (this.supplierConditionPanel != null) {
			this.supplierConditionPanel.invalidate();
			this.supplierConditionPanel.validate();
		}
		if (this.storeDetailsPanel != null) {
			this.storeDetailsPanel.invalidate();
			this.storeDetailsPanel.validate();
		}
		if (this.costPanel != null) {
			this.costPanel.invalidate();
			this.costPanel.validate();
		}
	}

	@Override
	public boolean grabsFocus() {
		if (this.editor.getModel().isAddRow()) {
			return false;
		}
		return true;
	}
}
