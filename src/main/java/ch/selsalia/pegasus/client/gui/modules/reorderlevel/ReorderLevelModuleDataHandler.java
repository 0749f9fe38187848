/*
 * Carries out the remote work behind the reorder-level screen: loading master data, refreshing a
 * row before it opens, creating and updating. Each of these wraps its service calls in a
 * ThreadSafeExecutable and hands it to ThreadSafeLoader.run, so the calling method returns before
 * the work is done. Every load that changes data replaces the node's values with the DTO the
 * server returns and then calls updateNode. New rows start from createEmptyNode, which resetData
 * also uses. Remote validation does nothing, and its text is null.
 */
package ch.selsalia.pegasus.client.gui.modules.reorderlevel;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.reorderlevel.ReorderLevelServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.search.ReorderLevelSearchConfiguration.REORDER_LEVEL_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ReorderLevelModuleDataHandler
        extends DefaultDataHandler<ReorderLevelLight, ReorderLevelComplete> {

    public ReorderLevelModuleDataHandler(final long id,
            final ScreenTableView<ReorderLevelLight, REORDER_LEVEL_COLUMN> tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public void updateData(final Node<ReorderLevelLight> node, final RemoteLoader model,
            final ProgressListener progressListener) {
        // Sends the node's complete DTO to updateReorderLevel and replaces the node's values with
        // the server's result.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                ReorderLevelComplete d = node.getValue(ReorderLevelComplete.class);

                ReorderLevelComplete dto = ServiceManagerRegistry.getService(ReorderLevelServiceManager.class)
                        .updateReorderLevel(d).getValue();

                node.removeExistingValues();
                node.setValue(dto, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // The ID is time-based, unlike the constant 0 used by create and reload.
                return System.currentTimeMillis();
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<ReorderLevelComplete> createEmptyNode() {
        // Both the validity and the flight period of a new reorder level start and end on the
        // current day.
        ReorderLevelComplete d = new ReorderLevelComplete();
        d.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
        d.setFlightPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));

        // Gives the unsaved DTO a client-side object id from ADTO.getNextId.
        d.setClientOId(ADTO.getNextId());

        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    @Override
    public void createNewData(final Node<ReorderLevelComplete> node, final RemoteLoader model, final boolean sameNode,
            final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // Commit runs before getValue, so the DTO read next reflects the committed node
                // state.
                node.commit(ReorderLevelComplete.class);
                ReorderLevelComplete dto = node.getValue(ReorderLevelComplete.class);

                // If no eligible location was chosen, the user's current location is added, so a
                // reorder level is never sent to createReorderLevel with an empty location list.
                if (dto.getEligibleLocations().isEmpty()) {
                    dto.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getCurrentLocation().getValue());
                }

                ReorderLevelComplete nDto = ServiceManagerRegistry.getService(ReorderLevelServiceManager.class)
                        .createReorderLevel(dto).getValue();

                node.removeExistingValues();
                // Unlike update and reload, the returned DTO is stored with the current time as
                // the second argument instead of 0.
                node.setValue(nDto, System.currentTimeMillis());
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

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // A maximum of 2 matches the two showNextMessage steps, one before each cached
                // settings call. Their results are not used here, and an empty node is returned.
                setCurrentLoadMaximum(2);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();

                return new Node<>();
            }

            @Override
            public RemoteLoader getInvoker() {
                return ReorderLevelModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<ReorderLevelComplete> resetData(final Node<ReorderLevelComplete> node) {
        // Ignores the given node and returns a brand-new empty node with the current-day periods.
        return createEmptyNode();
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener pListener) {
        // The refresh message is shown right away, and the method returns true before the
        // background load has finished.
        showMessage(pListener, Words.RefreshData);

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {

                // The light row value is used only to fetch the full ReorderLevelComplete from the
                // service.
                ReorderLevelLight acc = (ReorderLevelLight) node.getValue(ReorderLevelLight.class);
                ReorderLevelComplete nacc = ServiceManagerRegistry.getService(ReorderLevelServiceManager.class)
                        .getReorderLevel(acc).getValue();
                // Makes one getBasicArticle round trip per article entry and passes each result
                // through getNode4DTO. This happens before the reorder level itself is set into
                // the node.
                for (ReorderLevelEntryComplete article : nacc.getArticles()) {

                    BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getBasicArticle(new BasicArticleReference(article.getArticle().getId()))
                            .getValue();
                    INodeCreator.getDefaultImpl().getNode4DTO(artC, false, false);
                }

                node.removeExistingValues();
                node.setValue(nacc, 0);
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

    @Override
    public Class<ReorderLevelComplete> getCommittingClass() {
        // Names the DTO class that committed row data is read as.
        return ReorderLevelComplete.class;
    }

    @Override
    public void doRemoteValidation(final Node<ReorderLevelLight> node, final RemoteLoader listener,
            final ProgressListener l, final boolean validateAll) {
    }

}
