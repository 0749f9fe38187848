/*
 * Builds the option panel for the customs stock analysis and turns the user's choices into a
 * CustomsStockAnalysisReportConfiguration. addOptionItems creates a due-date chooser set to the
 * current time, ten check boxes and a store search field. It ties the charge-creation box to the
 * split-by-charge box and registers each item under a string key. setEnabled disables the
 * transaction-sheet and irregularities boxes again after every call. getReportConfiguration reads
 * every field back, so it needs addOptionItems to have run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.stock;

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
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.CustomsStockAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class CustomsStockAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;
    private TitledItem<CheckBox> includeCosts;
    private TitledItem<CheckBox> hideZeroStock;
    private TitledItem<CheckBox> splitByCharge;
    /**
     * Only has an effect together with splitByCharge: the listener below clears and disables it
     * when splitting is off, and getReportConfiguration combines the two with a logical AND.
     */
    private TitledItem<CheckBox> includeChargeCreationTransaction;
    /**
     * Holds a node whose value may be a Timestamp or a Date; getReportConfiguration handles both.
     */
    private TitledItem<DateTimeChooser> dueDateStore;
    private TitledItem<CheckBox> includeTransactionSheet;
    private TitledItem<CheckBox> includeIrregularities;
    private TitledItem<CheckBox> deactivateRequisitionPreparation;
    private TitledItem<CheckBox> deactivateRequisitionAcceptance;
    private TitledItem<CheckBox> onlyMainStores;
    private TitledItem<CheckBox> showOnlyInDocs;
    /**
     * The search node's value is passed to the configuration unchanged as the store.
     */
    private TitledItem<SearchTextField2<StoreLight>> storeSearch;

    public CustomsStockAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

        hideZeroStock = new TitledItem<CheckBox>(new CheckBox(), Words.HideZeroStocks,
                TitledItem.TitledItemOrientation.EAST);
        includeCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludePrice,
                TitledItem.TitledItemOrientation.EAST);
        splitByCharge = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByCharge,
                TitledItem.TitledItemOrientation.EAST);
        includeChargeCreationTransaction = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeChargeCreationTransaction,
                TitledItem.TitledItemOrientation.EAST);

        // Defaults to the current timestamp; getReportConfiguration reduces it to a java.sql.Date
        // built from the same milliseconds.
        dueDateStore = new TitledItem<DateTimeChooser>(
                new DateTimeChooser(INodeCreator.getDefaultImpl()
                        .getNode4DTO(new Timestamp(System.currentTimeMillis()), false, false)), Words.DueDateStore,
                TitledItem.TitledItemOrientation.NORTH);
        
        // The label adds English text stating that the sheet covers transactions from the due date
        // up to now.
        includeTransactionSheet = new TitledItem<CheckBox>(new CheckBox(),
                Words.IncludeTransactionSheet + " (includes transactions from due date - now)",
                TitledItem.TitledItemOrientation.EAST);
        includeIrregularities = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeIrregularitiesFlightRelevant,
                TitledItem.TitledItemOrientation.EAST);
        deactivateRequisitionPreparation = new TitledItem<CheckBox>(new CheckBox(),
                Words.DeactivateRequisitionPreparation, TitledItem.TitledItemOrientation.EAST);
        deactivateRequisitionAcceptance = new TitledItem<CheckBox>(new CheckBox(), Words.DeactivateRequisitionAcceptation,
                TitledItem.TitledItemOrientation.EAST);
        onlyMainStores = new TitledItem<CheckBox>(new CheckBox(), Words.OnlyMainStores, TitledItem.TitledItemOrientation.EAST);

        storeSearch = new TitledItem<SearchTextField2<StoreLight>>(SearchTextField2Factory.getStoreSearchField(true, new DTOProxyNode()),
                Words.Store, TitledItem.TitledItemOrientation.NORTH);
        
        showOnlyInDocs = new TitledItem<CheckBox>(new CheckBox(), Words.ShowCheckinDocsOnly, TitledItem.TitledItemOrientation.EAST);

        // Unchecking split-by-charge also unchecks and disables the charge-creation box. Checking
        // it again re-enables that box but leaves it unticked, so the user has to opt in again.
        splitByCharge.getElement().addButtonListener((source, x, y) -> {
            boolean checked = splitByCharge.getElement().isChecked();
            if (!checked) {
                includeChargeCreationTransaction.getElement().setChecked(false);
            } 
            includeChargeCreationTransaction.setEnabled(checked);
        });

        // Each option is registered with its own string key; the store search is added last.
        addOptionsItem(new DateTimeChooserAnalysisItem(dueDateStore, "dueDateStore")); //$NON-NLS-1$
        addOptionsItem(new CheckBoxAnalysisItem(includeCosts, "includeCosts")); //$NON-NLS-1$
        addOptionsItem(new CheckBoxAnalysisItem(hideZeroStock, "zeroStock")); //$NON-NLS-1$
        addOptionsItem(new CheckBoxAnalysisItem(splitByCharge, "spitByCharge")); //$NON-NLS-1$
        addOptionsItem(new CheckBoxAnalysisItem(includeChargeCreationTransaction, "includeChargeCreationTransaction")); //$NON-NLS-1$
        addOptionsItem(new CheckBoxAnalysisItem(includeTransactionSheet, "includeTransactionSheet")); //$NON-NLS-1$
        addOptionsItem(new CheckBoxAnalysisItem(includeIrregularities, "includeIrregularities")); //$NON-NLS-1$
        addOptionsItem(
                new CheckBoxAnalysisItem(deactivateRequisitionPreparation, "deactivateRequisitionPreparation")); //$NON-NLS-1$
        addOptionsItem(
                new CheckBoxAnalysisItem(deactivateRequisitionAcceptance, "deactivateRequisitionAcceptance")); //$NON-NLS-1$
        addOptionsItem(new CheckBoxAnalysisItem(onlyMainStores, "onlyMainStores")); //$NON-NLS-1$
        addOptionsItem(new CheckBoxAnalysisItem(showOnlyInDocs, "showInDocsOnly")); //$NON-NLS-1$
        addOptionsItem(new SearchTextField2AnalysisItem<StoreLight>(storeSearch, "store")); //$NON-NLS-1$
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        includeTransactionSheet.setEnabled(false);
        includeIrregularities.setEnabled(false);
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        CustomsStockAnalysisReportConfiguration conf = new CustomsStockAnalysisReportConfiguration();
        conf.setHideZeroStock(hideZeroStock.getElement().isChecked());
        conf.setIncludeCosts(includeCosts.getElement().isChecked());
        // Timestamp is not a subclass of java.sql.Date, so the two branches never overlap. A
        // Timestamp is converted through getTime, keeping its millisecond value. If the node holds
        // neither type, for example no value at all, the due date is left unset on the
        // configuration.
        if (dueDateStore.getElement().getNode().getValue() instanceof Timestamp) {
            Timestamp ts = (Timestamp) dueDateStore.getElement().getNode().getValue();
            conf.setDueDateStore(new Date(ts.getTime()));
        } else if (dueDateStore.getElement().getNode().getValue() instanceof Date) {
            conf.setDueDateStore((Date) dueDateStore.getElement().getNode().getValue());
        }
        conf.setSplitByCharge(splitByCharge.getElement().isChecked());
        // Uses a logical AND as a second guard besides the listener. For example, if
        // split-by-charge is off and charge creation is ticked, this still sends false.
        conf.setIncludeChargeCreationTransaction(splitByCharge.getElement().isChecked()
                && includeChargeCreationTransaction.getElement().isChecked());
        // These two boxes are disabled by setEnabled, so their values are whatever state they
        // already hold.
        conf.setIncludeTransactionSheet(includeTransactionSheet.getElement().isChecked());
        conf.setIncludeIrrgularities(includeIrregularities.getElement().isChecked());
        conf.setDeactivateRequisitionPreparation(deactivateRequisitionPreparation.getElement().isChecked());
        conf.setDeactivateRequisitionAcceptation(deactivateRequisitionAcceptance.getElement().isChecked());
        conf.setOnlyMainStores(onlyMainStores.getElement().isChecked());
        conf.setStore(storeSearch.getElement().getNode().getValue());
        conf.setOnlyCheckinDocs(showOnlyInDocs.getElement().isChecked());
        return conf;
    }

}
