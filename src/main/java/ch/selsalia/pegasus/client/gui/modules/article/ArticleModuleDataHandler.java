/*
 * Loads, saves and creates basic articles for the article screen. The load, save and create
 * methods do their server work inside ThreadSafeExecutable tasks passed to ThreadSafeLoader, so
 * they return before the call finishes, and the result goes to the RemoteLoader given as invoker.
 * Opening swaps a node's article reference for the complete article and fills missing defaults;
 * closing swaps it back for the light search row found by article number. Saving and creating
 * first fix up the article graph: back-references, supplier links, and order and step units
 * through ensureSupplierConditions. They then send the article to the supply service and put the
 * server's answer into the node. createEmptyNode builds a new article from system settings, and
 * loadMasterData preloads the lookup data the editor needs.
 */
package ch.selsalia.pegasus.client.gui.modules.article;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleMemberShipTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleProcessingTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HalalCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticlePriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleTenderPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductionDepthComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handler whose table rows hold BasicArticleReference and whose edited DTO is
 * BasicArticleComplete; the table view given to the constructor is cast to ArticleModule wherever
 * a search is rebuilt, so it must be one.
 */
public class ArticleModuleDataHandler extends DefaultDataHandler<BasicArticleReference, BasicArticleComplete> {

	private static final Logger		log	= LoggerFactory.getLogger(ArticleModuleDataHandler.class);

	public ArticleModuleDataHandler(final long id, final ScreenTableView tableView) {
		super(id, tableView);
	}

	/**
	 * No remote validation text is produced, and doRemoteValidation below is empty.
	 */
	@Override
	public String getRemoteValidationText() {
		return null;
	}

	/**
	 * Returns true at once; the complete article is fetched inside loadData and the filled node
	 * reaches listener through getInvoker. The node must hold a BasicArticleReference.
	 */
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			final ProgressListener pListener) {
		this.showMessage(pListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Loads the full article for the editor on a background loader; the nutrition base
				// amount and unit fall back to the system defaults only when the stored article has
				// no nutrition base unit.
				BasicArticleReference ref = (BasicArticleReference) node.getValue(BasicArticleReference.class);
				BasicArticleComplete art = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.getBasicArticle(ref).getValue();
				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				if (art.getNutritionBaseAmountUnit() == null) {
					art.setNutritionBaseAmount(settings.getDefaultNutritionBaseAmount());
					art.setNutritionBaseAmountUnit(settings.getDefaultNutritionBaseUnit());
				}
				// An article without material cost factor variants gets one with a fresh client
				// id, valid from the current moment to the infinity date, so the editor has at
				// least one variant.
				if (art.getMaterialCostFactorVariants().isEmpty()) {
					MaterialCostFactorVariantComplete materialCostFactorVariant = new MaterialCostFactorVariantComplete();
					materialCostFactorVariant.setClientOId(ADTO.getNextId());
					materialCostFactorVariant.setValidityPeriod(new PeriodComplete(new Date(System
							.currentTimeMillis()), CalendarUtil.getInfinityDate()));
					art.getMaterialCostFactorVariants().add(materialCostFactorVariant);
				}

				// Every supplier condition lacking a minimum order amount unit gets the article's
				// main store unit; conditions that already have one keep it.
				for (SupplierConditionBaseComplete supplier : art.getSuppliers()) {

					for (SupplierConditionCategoryComplete conditionCategoryComplete : supplier
							.getSupplierConditionCategory()) {

						for (SupplierConditionComplete conditionComplete : conditionCategoryComplete.getConditions()) {
							if (conditionComplete.getMinOrderAmountUnit() == null) {
								conditionComplete.setMinOrderAmountUnit(art.getMainStoreUnit());
							}
						}
					}
				}

				// Existing values are removed before the complete article is set, then updateNode
				// refreshes the node; the same node instance is returned to the invoker.
				node.removeExistingValues();
				node.setValue(art, 0L);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		return true;
	}

	/**
	 * Counterpart of reloadDataBeforeOpening: replaces the article in the node with the light row
	 * the table shows, again returning true before the search has run.
	 */
	@Override
	public boolean reloadDataAfterClosing(final Node node, final RemoteLoader listener,
			final ProgressListener progressListener) {
		this.showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// re-set the article in the table
				BasicArticleLight artL = (BasicArticleLight) node.getValue(BasicArticleLight.class);
				ArticleModule articleModule = (ArticleModule) ArticleModuleDataHandler.this.tableView;
				// Starts from the module's own search configuration and then sets number and
				// search type, so the lookup runs by the closed article's number.
				BasicArticleSearchConfiguration searchConfig = (BasicArticleSearchConfiguration) articleModule
						.getSearchParameters(null, null, false, false, null);

				searchConfig.setNumber(artL.getNumber());
				searchConfig.setSearchType(BasicArticleSearchTypeE.ARTICLE_NUMBER);
				SearchResult<BasicArticleLight> result = ServiceManagerRegistry.getService(
						SearchServiceManager.class).search((ADtoSearchConfiguration) searchConfig);

				// Unlike updateData, no try/catch surrounds getSingleResult here, so any exception
				// it throws leaves loadData before the node is changed.
				BasicArticleLight art = result.getSingleResult();
				node.removeExistingValues();
				node.setValue(art, 0L);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		return true;
	}

	/**
	 * Saves the edited article: fixes up the DTO graph in the order below, sends it through
	 * updateBasicArticle, then refreshes the row by the saved article's number.
	 */
	@Override
	public void updateData(final Node<BasicArticleReference> node, final RemoteLoader model,
			final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				BasicArticleComplete dto = node.getValue(BasicArticleComplete.class);
				// The store position is read from each kanban child node and written onto that
				// node's own DTO, so the saved configuration carries the position held in the node
				// tree.
				Iterator<Node<?>> it = node.getChildNamed(BasicArticleComplete_.kanbanConfigurations)
						.getFailSafeChildIterator();
				while (it.hasNext()) {
					@SuppressWarnings("unchecked")
					Node<ArticleKanbanConfigurationComplete> kanban = (Node<ArticleKanbanConfigurationComplete>) it
							.next();
					StorePositionLight position = kanban.getChildNamed(
							ArticleKanbanConfigurationComplete_.storePosition).getValue();
					kanban.getValue().setStorePosition(position);
				}

				// Every cost of every catering point variant is sent with linear costs switched
				// on, whatever the editor holds.
				for (CateringPointCostVariantComplete cateringPoint : dto.getCateringPoints()) {
					for (CateringPointCostComplete point : cateringPoint.getCateringPoints()) {
						point.setLinearCosts(true);
					}
				}

				// Each supplier base gets its conditions' supplier and order and step units set by
				// ensureSupplierConditions before its spec files are checked.
				for (SupplierConditionBaseComplete base : dto.getSuppliers()) {
					ArticleModuleDataHandler.this.ensureSupplierConditions(dto, base);

					// A spec file is kept if it has an id or a local file; one with neither is
					// cleared, and the specification is saved without a file.
					for (SupplierConditionSpecificationComplete sc : base.getSpecifications()) {
						if ((sc.getSpecFile() != null) && (sc.getSpecFile().getId() == null)) {
							if (sc.getSpecFile().getLocalFile() == null) {
								sc.setSpecFile(null);
							}
						}
					}
				}
				// A missing customer article number is sent as an empty string rather than null.
				if (dto.getCustomerArticleNumber() == null) {
					dto.setCustomerArticleNumber("");
				}

				// Prices and tender prices are pointed back at this DTO instance before sending,
				// so each child refers to the article being saved.
				for (BasicArticlePriceComplete p : dto.getPrices()) {
					p.setArticle(dto);
				}
				for (BasicArticleTenderPriceComplete tp : dto.getTenderPrices()) {
					tp.setArticle(dto);
				}
				for (SupplierConditionBaseComplete base : dto.getSuppliers()) {
					for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
						for (SupplierConditionComplete condition : category.getConditions()) {
							condition.setSupplier(base.getSupplier());
						}
					}
				}

				BasicArticleComplete nDto = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.updateBasicArticle(dto).getValue();
				// The saved article is stored under its server id before the search, so the node
				// holds the server's answer even if the lookup below fails.
				node.setValue(nDto, nDto.getId());
				ArticleModule articleModule = (ArticleModule) ArticleModuleDataHandler.this.tableView;
				BasicArticleSearchConfiguration searchConfig = (BasicArticleSearchConfiguration) articleModule
						.getSearchParameters(null, null, false, false, null);

				searchConfig.setNumber(nDto.getNumber());
				searchConfig.setSearchType(BasicArticleSearchTypeE.ARTICLE_NUMBER);
				SearchResult<BasicArticleLight> result = ServiceManagerRegistry.getService(
						SearchServiceManager.class).search((ADtoSearchConfiguration) searchConfig);
				// A failed single-result lookup is only logged: the node is still returned, but
				// updateNode is skipped, so no light row is shown from this run.
				try {
					BasicArticleLight art = result.getSingleResult();
					node.setValue(art, 0L);
					node.updateNode();
				} catch (Exception e) {
					log.error("", e);
				}
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Checks every condition of one supplier base against the article's price unit. It sets the
	 * condition's supplier and fills a missing order unit with the price unit. When
	 * isUnitContaining returns 11, it replaces the order unit, and each step's upper-limit unit,
	 * with the price unit. Example: a condition with no order unit on an article priced per piece
	 * gets piece as its order unit before the check runs.
	 */
	private void ensureSupplierConditions(final BasicArticleComplete dto, final SupplierConditionBaseComplete base) {
		Iterator<SupplierConditionCategoryComplete> it = base.getSupplierConditionCategory().iterator();
		while (it.hasNext()) {
			SupplierConditionCategoryComplete cat = it.next();

			for (SupplierConditionComplete sc : cat.getConditions()) {
				sc.setSupplier(base.getSupplier());
				// The empty order unit is filled first, so the check below compares the price unit
				// with a set unit.
				if (sc.getOrderUnit() == null) {
					sc.setOrderUnit(dto.getPriceUnit());
				}
				// The validity start date is the reference date for every unit check of this
				// condition, including its step limits; a condition without validity or start date
				// throws a NullPointerException here.
				Timestamp startDate = new Timestamp(sc.getValidity().getStartDate().getTime());
				// 11: the order unit cannot be converted to the price unit
				if (UnitConversionToolkit.isUnitContaining(dto.getPriceUnit(), sc.getOrderUnit(), dto, startDate) == 11) {
					sc.setOrderUnit(dto.getPriceUnit());
				}
				for (StepPriceFunctionComplete step : sc.getStepPrice().getSteps()) {
					// Steps without an upper-limit unit take the price unit, then get the same
					// convertibility check as the order unit.
					if (step.getUpperLimit().getUnit() == null) {
						step.getUpperLimit().setUnit(dto.getPriceUnit());
					}
					if (UnitConversionToolkit.isUnitContaining(dto.getPriceUnit(), step.getUpperLimit().getUnit(), dto,
							startDate) == 11) {
						step.getUpperLimit().setUnit(dto.getPriceUnit());
					}
				}
			}

		}

		for (SupplierConditionCategoryComplete cats : base.getSupplierConditionCategory()) {
			for (SupplierConditionComplete sc : cats.getConditions()) {
				sc.setSupplier(base.getSupplier());
				if (sc.getOrderUnit() == null) {
					sc.setOrderUnit(dto.getPriceUnit());
				}
				Timestamp startDate = new Timestamp(sc.getValidity().getStartDate().getTime());
				if (UnitConversionToolkit.isUnitContaining(dto.getPriceUnit(), sc.getOrderUnit(), dto, startDate) == 11) {
					sc.setOrderUnit(dto.getPriceUnit());
				}
				for (StepPriceFunctionComplete step : sc.getStepPrice().getSteps()) {
					if (step.getUpperLimit().getUnit() == null) {
						step.getUpperLimit().setUnit(dto.getPriceUnit());
					}
					if (UnitConversionToolkit.isUnitContaining(dto.getPriceUnit(), step.getUpperLimit().getUnit(), dto,
							startDate) == 11) {
						step.getUpperLimit().setUnit(dto.getPriceUnit());
					}
				}
			}
		}
	}

	/**
	 * Creates the article on the server from the node's DTO and puts the created article into the
	 * node once the call returns.
	 */
	@Override
	public void createNewData(final Node<BasicArticleComplete> node, final RemoteLoader model,
			final boolean sameNode, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// check for changes and update them
				node.commit(BasicArticleComplete.class);
				BasicArticleComplete dto = node.getValue(BasicArticleComplete.class);

				// Back-references from prices and tender prices to the new article are set before
				// the suppliers are processed.
				for (BasicArticlePriceComplete p : dto.getPrices()) {
					p.setArticle(dto);
				}
				for (BasicArticleTenderPriceComplete tp : dto.getTenderPrices()) {
					tp.setArticle(dto);
				}
				for (SupplierConditionBaseComplete sup : dto.getSuppliers()) {
					ArticleModuleDataHandler.this.ensureSupplierConditions(dto, sup);

					// As on the update path, a spec file without an id is kept only while it still
					// has a local file.
					for (SupplierConditionSpecificationComplete spec : sup.getSpecifications()) {
						if ((spec.getSpecFile() != null) && (spec.getSpecFile().getId() == null)) {
							if (spec.getSpecFile().getLocalFile() == null) {
								spec.setSpecFile(null);
							}
						}
					}
				}
				for (SupplierConditionBaseComplete base : dto.getSuppliers()) {
					for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
						for (SupplierConditionComplete condition : category.getConditions()) {
							condition.setSupplier(base.getSupplier());
						}
					}
				}
				// An article with no eligible location is created for the current user's location,
				// so the list sent is not empty.
				if (dto.getEligibleLocations().isEmpty()) {
					dto.getEligibleLocations().add(
							ServiceManagerRegistry.getService(UserServiceManager.class)
									.getCurrentLocation().getValue());
				}

				BasicArticleComplete nDto = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.createBasicArticle(dto).getValue();
				// Earlier values are removed and the created article set in their place, then
				// updateNode refreshes the node.
				node.removeExistingValues();
				node.setValue(nDto, 0L);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Preloads lookup data for the article editor in progress-reported steps and returns an empty
	 * node; getID returns the id passed in, and the invoker is the handler's model field.
	 */
	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// 28 equals the number of showNextMessage calls below, one per loaded item; adding
				// or removing a step needs this value changed too, so the maximum matches the
				// steps that are reported.
				int maximum = 28;
				ArticleModuleDataHandler.this.setCurrentLoadMaximum(maximum);
				// time units / duration units
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				// Return values are discarded throughout: each call here is made only for what it
				// loads as a side effect.
				StaticEnumServiceManager.getAllDateDurations();

				// super article categories
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllSuperArticleCategoriesCached();

				// Allergenes
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						AllergenCharacteristicComplete.class);

				// units
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				UnitToolkit.loadUnits();

				// quantity factor
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						QuantityFactorComplete.class);

				// price factors
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						PurchasePriceFactorComplete.class);

				// production depths
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						ProductionDepthComplete.class);

				// currencies

				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CurrencyComplete.class);

				// system settings
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();

				// tax zones
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(TaxZoneComplete.class);

				// additive characteristics
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						AdditiveCharacteristicComplete.class);

				// other characteristics
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						OtherCharacteristicComplete.class);

				// Locations
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();

				// Store Conditions
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getStoreConditionTypesNode();

				// BondedStates
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllBondedStates();

				// Cost Centers
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						InternalCostCenterComplete.class);

				// Article Commission Types
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllArticleCommissionTypes();

				// Article Commission Billed By
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllArticleCommissionBilledBy();

				// ArticleMemberShipType
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						ArticleMemberShipTypeComplete.class);

				// RetailInMotion
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(RetailInMotionServiceManager.class).getRetailInMotionSettingsCached();

				// customs document types
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						CustomsDocumentTypeComplete.class);

				// article states
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllArticleStates();

				// nutrition categories
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						NutritionCategoryComplete.class);

				// nutrition types
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						NutritionTypeComplete.class);

				// nutrition states
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				StaticEnumServiceManager.getAllNutritionStates();

				// Processing Types	
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ArticleProcessingTypeComplete.class);

				// Origins
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ArticleOriginComplete.class);

				// HalalCertification-Types
				ArticleModuleDataHandler.this.showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
					HalalCertificationTypeComplete.class);
				
				// The empty node only marks the end of the run; the loaded data stays wherever the
				// calls above put it.
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return ArticleModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void doRemoteValidation(final Node<BasicArticleReference> node, final RemoteLoader listener,
			final ProgressListener l, final boolean validateAll) {

	}

	/**
	 * Ignores the given node and returns a fresh default article from createEmptyNode.
	 */
	@Override
	public Node<BasicArticleComplete> resetData(final Node<BasicArticleComplete> node) {
		return this.createEmptyNode();
	}

	/**
	 * Builds a new article from the system settings. FCP companies get piece as base unit and
	 * cannot create transactions; other companies get the default customs penalty unit as base
	 * unit and can. Example for a non-FCP company: the price unit, store units and first packaging
	 * level are pieces, the base unit is the weight unit, and the nutrition base is 1.0 of that
	 * weight unit.
	 */
	@Override
	public Node<BasicArticleComplete> createEmptyNode() {
		Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
		BasicArticleComplete article = new BasicArticleComplete();

		article.setBonded(Boolean.valueOf(false));
		article.setRetailInMotionArticle(false);

		boolean isFcp = CompanyUtil.isFCP(settings.getValue());
		if (isFcp) {
			article.setCanCreateTransactions(false);
		} else {
			article.setCanCreateTransactions(true);
		}
		PriceComplete price = new PriceComplete();
		price.setCurrency(settings.getValue().getCurrency());

		UnitComplete pieceUnit = settings.getValue().getPieceUnit();
		// Read for every company, and getSubUnit is called on it below even for FCP, so the
		// settings must supply this unit.
		UnitComplete weightUnit = settings.getValue().getDefaultCustomsPenaltyUnit();

		article.setPriceUnit(pieceUnit);
		if (isFcp) {
			article.setBaseUnit(pieceUnit);
		} else {
			article.setBaseUnit(weightUnit);
		}
		article.setFloatStoreUnit(pieceUnit);
		article.setMainStoreUnit(pieceUnit);

		PackagingQuantityBaseComplete base = new PackagingQuantityBaseComplete();
		// The packaging variant starts at getDefaultStartDate(false), while the price and material
		// cost variants below use getDefaultStartDate(true); all three run to the infinity date.
		base.setPeriod(new PeriodComplete(new Date(CalendarUtil.getDefaultStartDate(false).getTime()), new Date(
				CalendarUtil.getInfinityDate().getTime())));
		base.setClientOId(ADTO.getNextId());

		// Two packaging levels: 1 piece at sequence 0, then 1 of the weight unit's sub unit at
		// sequence 1.
		PackagingQuantityComplete packageQuantity = new PackagingQuantityComplete();
		packageQuantity.setAmount(1);
		packageQuantity.setUnit(pieceUnit);
		packageQuantity.setSequenceNumber(0);
		base.getPackingQuantities().add(packageQuantity);
		packageQuantity = new PackagingQuantityComplete();
		packageQuantity.setAmount(1);
		packageQuantity.setUnit(weightUnit.getSubUnit());
		packageQuantity.setSequenceNumber(1);
		base.getPackingQuantities().add(packageQuantity);

		article.getPackingQuantitiesVariants().add(base);
		ArticleCategoryComplete cat = settings.getValue().getDefaultArticleCategory();
		article.setCategory(cat);
		// The opening price is 0.0 in the settings currency, with a fresh client id and a
		// back-reference to the new article.
		price.setPrice(Double.valueOf(0.0D));
		BasicArticlePriceComplete newPrice = new BasicArticlePriceComplete();
		newPrice.setClientOId(ADTO.getNextId());
		newPrice.setArticle(article);
		newPrice.setPrice(price);
		newPrice.setValidity(new PeriodComplete(CalendarUtil.getDefaultStartDate(true), CalendarUtil
				.getInfinityDate()));
		article.getPrices().add(newPrice);
		article.setIsInUse(true);
		// Nutrition values are based on 1.0 of the base unit chosen above, so the FCP branch
		// yields 1 piece and the other branch 1 of the weight unit.
		article.setNutritionBaseAmount(1.0);
		article.setNutritionBaseAmountUnit(article.getBaseUnit());

		MaterialCostFactorVariantComplete materialCostFactorVariant = new MaterialCostFactorVariantComplete();
		materialCostFactorVariant.setClientOId(ADTO.getNextId());
		materialCostFactorVariant.setValidityPeriod(new PeriodComplete(CalendarUtil.getDefaultStartDate(true),
				CalendarUtil.getInfinityDate()));
		article.getMaterialCostFactorVariants().add(materialCostFactorVariant);

		// Minimum and maximum stock both start at 1, purchase and cooking waste at zero, and the
		// name is empty rather than null.
		article.setMaxStock(Integer.valueOf(1));
		article.setMinStock(Integer.valueOf(1));

		article.setPurchaseWaste(0d);
		article.setCookingWaste(0d);
		article.setName("");

		article.setAllergensApproved(false);

		// Wraps the new article in a node through the default INodeCreator.
		return INodeCreator.getDefaultImpl().getNode4DTO(article, false, false);
	}

	/**
	 * Names the DTO class this handler edits, the same class createNewData commits from the node
	 * before reading it.
	 */
	@Override
	public Class<BasicArticleComplete> getCommittingClass() {
		return BasicArticleComplete.class;
	}

}
