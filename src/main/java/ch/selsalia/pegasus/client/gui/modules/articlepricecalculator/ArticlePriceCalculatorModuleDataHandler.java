/*
 * Connects the article price calculation screen to the supply service. It reloads a selected
 * calculation, saves edits to a calculation or creates a new one, preloads master data, and builds
 * blank drafts. Each remote operation is wrapped in a ThreadSafeExecutable: its loadData makes the
 * service calls, and its getInvoker names the RemoteLoader to report to. The executable is then
 * passed to ThreadSafeLoader.run. Reload, update and create all finish the same way: they drop the
 * node's existing values, set the DTO returned by the server at index 0 and refresh the node, so
 * the node ends up holding the server's version.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

/**
 * Existing rows are keyed by ArticlePriceCalculationReference, while edited and new rows carry the
 * full ArticlePriceCalculationComplete, which is also the class that gets committed.
 */
public class ArticlePriceCalculatorModuleDataHandler extends DefaultDataHandler<ArticlePriceCalculationReference, ArticlePriceCalculationComplete> {

    public ArticlePriceCalculatorModuleDataHandler(long id, ScreenTableView dependency) {
        super(id, dependency);
    }

    @Override
    public String getRemoteValidationText() {
        // Returns null, so this handler provides no remote validation text.
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, RemoteLoader listener, ProgressListener pListener) {
        // The refresh message is shown before the executable is built and run.
        showMessage(pListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Only the id is taken from the node's reference, and a fresh reference is built
                // from it for the lookup.
                ArticlePriceCalculationReference r = (ArticlePriceCalculationReference) node.getValue();
                ArticlePriceCalculationComplete art = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).getArticleCalculation(
                                new ArticlePriceCalculationReference(r.getId())).getValue();
                // Old values are removed first so the server DTO replaces them rather than sitting
                // beside them, then the node is refreshed to show it.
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
                // Single-row reloads use ID 0, whereas loadMasterData passes through the id it was
                // given.
                return 0L;
            }

        };
        ThreadSafeLoader.run(run);
        // Returns true unconditionally once run returns, whatever loadData produced.
        return true;
    }

    @Override
    public void updateData(final Node<ArticlePriceCalculationReference> node, RemoteLoader model, ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node's edits must be committed into the DTO before it is read, or the server
                // would receive stale values.
                node.commit(ArticlePriceCalculationComplete.class);
                ArticlePriceCalculationComplete dto = node.getValue(ArticlePriceCalculationComplete.class);
                // Boolean.TRUE.equals treats null as false, so the price file is kept only when
                // the import flag is exactly TRUE; a flag of null or false clears the file before
                // sending.
                if (!Boolean.TRUE.equals(dto.getTransgourmetPriceImport())) {
                    dto.setTransgourmetPriceFile(null);
                }
                ArticlePriceCalculationComplete nDto = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).updateArticleCalculation(dto).getValue();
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
                return 0L;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void createNewData(final Node<ArticlePriceCalculationComplete> node, RemoteLoader model, boolean sameNode, ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Uses the same commit-then-clear sequence as updateData, but the DTO goes to
                // createArticleCalculation and the node takes on the created server copy.
                node.commit(ArticlePriceCalculationComplete.class);
                ArticlePriceCalculationComplete dto = node.getValue(ArticlePriceCalculationComplete.class);
                if (!Boolean.TRUE.equals(dto.getTransgourmetPriceImport())) {
                    dto.setTransgourmetPriceFile(null);
                }
                ArticlePriceCalculationComplete nDto = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).createArticleCalculation(dto).getValue();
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
                return 0L;
            }

        };
        ThreadSafeLoader.run(run);

    }

    @Override
    public void loadMasterData(long id, RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 7 matches the seven showNextMessage calls below, so adding or
                // removing a step means changing this number too.
                setCurrentLoadMaximum(7);

                showNextMessage(progressListener);
                // The returned values are discarded, so each step matters only for what the call
                // does on the service side; their order affects only the sequence of progress
                // messages.
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getSettingsCached();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getTransgourmetSettingsCached();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CostCenterComplete.class);

                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllArticlePriceCalculationStates();

                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllArticlePriceCalculationStrategies();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllSuperArticleCategoriesCached();

                // Nothing is loaded into a tree here, so an empty Node is returned.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                // The invoker is the handler's own model field, not the loader parameter passed to
                // this method.
                return ArticlePriceCalculatorModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<ArticlePriceCalculationComplete> resetData(Node<ArticlePriceCalculationComplete> node) {
        // The given node is ignored; resetting always produces a fresh draft built by
        // createEmptyNode.
        return createEmptyNode();
    }

    @Override
    public Node<ArticlePriceCalculationComplete> createEmptyNode() {
        ArticlePriceCalculationComplete a = new ArticlePriceCalculationComplete();
        // The client id comes from ADTO.getNextId, so each unsaved draft gets its own identifier
        // before the server assigns one.
        a.setClientOId(ADTO.getNextId());
        // The period starts and ends on today's date. This, the calculation date and the currency
        // validity date each read the clock separately, so they can differ if midnight passes
        // between the reads.
        PeriodComplete range = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
                .currentTimeMillis()));
        a.setDataRange(range);
        // Defaults for a new calculation: a factor of 1.0, the DRAFT state, the weighted average
        // strategy, and order dates turned on.
        a.setFactor(1.0);
        a.setDate(new Date(System.currentTimeMillis()));
        a.setState(ArticlePriceModificationStateE.DRAFT);
        a.setStrategy(ArticlePriceCalculationStrategyE.WEIGHTED_AVERAGE);
        a.setUseOrderDate(true);
        a.setCurrencyValidityDate(new Date(System.currentTimeMillis()));
        // The draft DTO is wrapped in a node by the default INodeCreator implementation, with both
        // flags passed as false.
        return INodeCreator.getDefaultImpl().getNode4DTO(a, false, false);
    }

    @Override
    public Class<ArticlePriceCalculationComplete> getCommittingClass() {
        // Tells the base handler to commit edits into ArticlePriceCalculationComplete, the same
        // class that updateData and createNewData commit explicitly.
        return ArticlePriceCalculationComplete.class;
    }

    /**
     * The body is empty, so no server-side validation runs for this screen, whatever the value of
     * validateAll.
     */
    @Override
    public void doRemoteValidation(Node<ArticlePriceCalculationReference> node, RemoteLoader listener,
            ProgressListener l, boolean validateAll) {
    }

}
