/*
 * Builds the option panel for the actual-stock analysis and maps it to an
 * ActualStockAnalysisReportConfiguration. addOptionItems reads the system settings once to set
 * isNoPro, and that flag decides the rest of the panel. With the flag set, only the due-date
 * chooser is shown and the report uses fixed values. Otherwise, eleven checkboxes and a store
 * search are added as well, and their state is copied into the configuration. setEnabled and
 * getReportConfiguration both branch on the same flag, so they only touch the widgets that
 * addOptionItems actually created.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.actualstock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimeChooserAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.SearchTextField2AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ActualStockAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class ActualStockAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Set in addOptionItems from CompanyUtil.isNoPro on the system settings; when true, every
	 * checkbox field and storeSearch stays null.
	 */
	private boolean isNoPro;

	private TitledItem<CheckBox> includeCosts;

	private TitledItem<CheckBox> hideZeroStock;

	private TitledItem<CheckBox> includeCustomerData;

	private TitledItem<CheckBox> splitByCharge;

	private TitledItem<CheckBox> includeLastInventoryAndTransaction;

	private TitledItem<DateTimeChooser> dueDateStore;

	private TitledItem<CheckBox> includeTransactionSheet;

	private TitledItem<CheckBox> includeIrregularities;

	private TitledItem<CheckBox> deactivateRequisitionPreparation;

	private TitledItem<CheckBox> deactivateRequisitionAcceptance;

	private TitledItem<CheckBox> onlyMainStores;

	private TitledItem<SearchTextField2<StoreLight>> storeSearch;

	private TitledItem<CheckBox> insertZeroStockValueForCustomerOwnedArticles;

	public ActualStockAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
		super(subProv);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addOptionItems() {
		isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue());

		// The only option created in both modes; its node starts with a Timestamp of the current
		// moment.
		dueDateStore = new TitledItem<DateTimeChooser>(new DateTimeChooser(INodeCreator.getDefaultImpl().getNode4DTO(
				new Timestamp(System.currentTimeMillis()), false, false)), Words.DueDateStore,
				TitledItem.TitledItemOrientation.NORTH);

		// Every widget below is created and registered only in this branch, which is why the other
		// methods guard their access with the same flag.
		if (!isNoPro) {
			hideZeroStock = new TitledItem<CheckBox>(new CheckBox(), Words.HideZeroStocksForConsumptionStoresOnly,
					TitledItem.TitledItemOrientation.EAST);
			includeCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludePrice, TitledItem.TitledItemOrientation.EAST);
			includeCustomerData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData,
					TitledItem.TitledItemOrientation.EAST);
			splitByCharge = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByCharge, TitledItem.TitledItemOrientation.EAST);
			includeLastInventoryAndTransaction = new TitledItem<CheckBox>(new CheckBox(),
					Words.IncludeLastInventoryAndTransaction, TitledItem.TitledItemOrientation.EAST);
			includeTransactionSheet = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTransactionSheet,
					TitledItem.TitledItemOrientation.EAST);
			includeIrregularities = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeIrregularitiesFlightRelevant,
					TitledItem.TitledItemOrientation.EAST);
			deactivateRequisitionPreparation = new TitledItem<CheckBox>(new CheckBox(),
					Words.DeactivateRequisitionPreparation, TitledItem.TitledItemOrientation.EAST);
			deactivateRequisitionAcceptance = new TitledItem<CheckBox>(new CheckBox(),
					Words.DeactivateRequisitionAcceptation, TitledItem.TitledItemOrientation.EAST);
			onlyMainStores = new TitledItem<CheckBox>(new CheckBox(), Words.OnlyMainStores, TitledItem.TitledItemOrientation.EAST);
			storeSearch = new TitledItem<SearchTextField2<StoreLight>>(SearchTextField2Factory.getStoreSearchField(true,
					new DTOProxyNode()), Words.Store, TitledItem.TitledItemOrientation.NORTH);
			insertZeroStockValueForCustomerOwnedArticles = new TitledItem<CheckBox>(new CheckBox(),
					Words.Insert0StockValueForCustomerOwnedArticles, TitledItem.TitledItemOrientation.EAST);

			// Several keys differ from their field names, for example hideZeroStock under
			// "zeroStock" and insertZeroStockValueForCustomerOwnedArticles under
			// "includeZeroStock". Renaming a field leaves its key unchanged.
			addOptionsItem(new CheckBoxAnalysisItem(includeCosts, "includeCosts"));
			addOptionsItem(new CheckBoxAnalysisItem(hideZeroStock, "zeroStock"));
			addOptionsItem(new CheckBoxAnalysisItem(includeCustomerData, "customData"));
			addOptionsItem(new CheckBoxAnalysisItem(splitByCharge, "spitByCharge"));
			addOptionsItem(new CheckBoxAnalysisItem(includeLastInventoryAndTransaction,
					"includeLastInventoryAndTransaction"));
			addOptionsItem(new CheckBoxAnalysisItem(includeTransactionSheet, "includeTransactionSheet"));
			addOptionsItem(new CheckBoxAnalysisItem(includeIrregularities, "includeIrregularities"));
			addOptionsItem(new CheckBoxAnalysisItem(deactivateRequisitionPreparation,
					"deactivateRequisitionPreparation"));
			addOptionsItem(new CheckBoxAnalysisItem(deactivateRequisitionAcceptance, "deactivateRequisitionAcceptance"));
			addOptionsItem(new CheckBoxAnalysisItem(onlyMainStores, "onlyMainStores"));
			addOptionsItem(new CheckBoxAnalysisItem(insertZeroStockValueForCustomerOwnedArticles, "includeZeroStock"));
			addOptionsItem(new SearchTextField2AnalysisItem<StoreLight>(storeSearch, "store"));
		}
		// Added last in both modes, so in NoPro mode it is the panel's only option.
		addOptionsItem(new DateTimeChooserAnalysisItem(dueDateStore, "dueDateStore"));
	}

	/**
	 * After the base class applies the flag, the transaction-sheet and irregularities checkboxes
	 * are always disabled, even when enabled is true. Their value in the configuration therefore
	 * stays at whatever the checkbox held when it was created.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (!isNoPro) {
			includeTransactionSheet.setEnabled(false);
			includeIrregularities.setEnabled(false);
		}
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		ActualStockAnalysisReportConfiguration conf = new ActualStockAnalysisReportConfiguration();
		// NoPro mode ignores the panel apart from the date. It includes customer data, hides zero
		// stock and restricts the report to main stores, while costs, charge split and every other
		// flag are off, and no store is set.
		if (isNoPro) {
			conf.setIncludeCustomerData(true);
			conf.setHideZeroStock(true);
			conf.setIncludeCosts(false);
			// The node may hold a Timestamp (its initial value) or a java.sql.Date after editing;
			// both become a java.sql.Date with the same milliseconds. If it holds neither, the due
			// date is left unset.
			if (dueDateStore.getElement().getNode().getValue() instanceof Timestamp) {
				Timestamp ts = (Timestamp) dueDateStore.getElement().getNode().getValue();
				conf.setDueDateStore(new Date(ts.getTime()));
			} else if (dueDateStore.getElement().getNode().getValue() instanceof Date) {
				conf.setDueDateStore((Date) dueDateStore.getElement().getNode().getValue());
			}
			conf.setSplitByCharge(false);
			conf.setIncludeLastInventoryAndTransaction(false);
			conf.setIncludeTransactionSheet(false);
			conf.setIncludeIrrgularities(false);
			conf.setDeactivateRequisitionPreparation(false);
			conf.setDeactivateRequisitionAcceptation(false);
			conf.setOnlyMainStores(true);
			conf.setInsertZeroStockForCustomerOwned(false);
		} else {
			// Each checkbox's checked state is copied one to one into the matching setter; the
			// date is handled the same way as in NoPro mode.
			conf.setIncludeCustomerData(includeCustomerData.getElement().isChecked());
			conf.setHideZeroStock(hideZeroStock.getElement().isChecked());
			conf.setIncludeCosts(includeCosts.getElement().isChecked());
			if (dueDateStore.getElement().getNode().getValue() instanceof Timestamp) {
				Timestamp ts = (Timestamp) dueDateStore.getElement().getNode().getValue();
				conf.setDueDateStore(new Date(ts.getTime()));
			} else if (dueDateStore.getElement().getNode().getValue() instanceof Date) {
				conf.setDueDateStore((Date) dueDateStore.getElement().getNode().getValue());
			}
			conf.setSplitByCharge(splitByCharge.getElement().isChecked());
			conf.setIncludeLastInventoryAndTransaction(includeLastInventoryAndTransaction.getElement().isChecked());
			conf.setIncludeTransactionSheet(includeTransactionSheet.getElement().isChecked());
			conf.setIncludeIrrgularities(includeIrregularities.getElement().isChecked());
			conf.setDeactivateRequisitionPreparation(deactivateRequisitionPreparation.getElement().isChecked());
			conf.setDeactivateRequisitionAcceptation(deactivateRequisitionAcceptance.getElement().isChecked());
			conf.setOnlyMainStores(onlyMainStores.getElement().isChecked());
			// The store search node's value is cast to StoreLight, so it must hold a StoreLight or
			// nothing.
			conf.setStore(storeSearch.getElement().getNode().getValue());
			conf.setInsertZeroStockForCustomerOwned(insertZeroStockValueForCustomerOwnedArticles.getElement()
					.isChecked());
		}

		return conf;
	}

}
