/*
 * Connects the CCP0102 spot-check review screen to the spot-check service. Reload, update and
 * create each wrap one service call in a ThreadSafeExecutable run by ThreadSafeLoader, and the
 * result reaches the screen through the RemoteLoader that getInvoker returns. Each of these ends
 * the same way: it clears the node's values, stores the complete DTO the server returned at index
 * 0 and calls updateNode, so the editor shows what the server stored. The overview table works
 * with the light review type, and opening a row swaps in the complete type. createEmptyNode and
 * resetData build a fresh complete review stamped with a client id, the current user and a period
 * at the current time.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.ccp0102;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102EntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.Iterator;

public class CCP0102SpotCheckModuleDataHandler
        extends
        DefaultDataHandler<CCP0102SpotCheckReviewLight, CCP0102SpotCheckReviewComplete> {

    public CCP0102SpotCheckModuleDataHandler(long moduleFunctionId, ScreenTableView tableView) {
        super(moduleFunctionId, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, RemoteLoader listener,
            ProgressListener progressListener) {
        // The progress message is shown before the load is queued, so the user sees it while the
        // background work runs.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node still holds the light value from the overview table, and it serves as
                // the key for fetching the full review.
                CCP0102SpotCheckReviewLight group = (CCP0102SpotCheckReviewLight) node.getValue(CCP0102SpotCheckReviewLight.class);

                SpotCheckServiceManager tagService = ServiceManagerRegistry
                        .getService(SpotCheckServiceManager.class);
                CCP0102SpotCheckReviewComplete ngroup = tagService.getCCP0102SpotCheck(group).getValue();
                // Old values are cleared before the complete DTO is set, so the node holds only
                // the server's version.
                node.removeExistingValues();
                node.setValue(ngroup, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            };

            @Override
            public long getID() {
                // A fixed id of 0 here, whereas update and create use the current time as their
                // id.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    @Override
    public void updateData(final Node<CCP0102SpotCheckReviewLight> node, RemoteLoader model,
            ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                // Before the review is committed, every entry's proxied batch and position must
                // carry the edits made on the nodes they reference.
                Iterator<Node<?>> it = node
                        .getChildNamed(CCP0102SpotCheckReviewComplete_.entries)
                        .getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<CCP0102SpotCheckReviewEntryComplete> next = (Node<CCP0102SpotCheckReviewEntryComplete>)it.next();

                    Node<CCP0102BatchComplete> batch = next.getChildNamed(CCP0102SpotCheckReviewEntryComplete_.batch);
                    // Only proxy nodes are handled: the referenced batch node is committed and its
                    // value copied into the proxy, so the entry sends the edited batch rather than
                    // the value it held when loaded.
                    if (batch instanceof DTOProxyNode) {
                        Node<CCP0102BatchComplete> refNode = ((DTOProxyNode<CCP0102BatchComplete>)batch).getRefNode();
                        if (refNode != null) {
                            refNode.commitThis(CCP0102BatchComplete.class);
                            batch.setValue(refNode.getValue(), 0);
                        }
                    }

                    // The position child gets the same treatment as the batch.
                    Node<CCP0102EntryComplete> entry = next
                            .getChildNamed(CCP0102SpotCheckReviewEntryComplete_.position);
                    if (entry instanceof DTOProxyNode) {
                        Node<CCP0102EntryComplete> refNode = ((DTOProxyNode<CCP0102EntryComplete>)entry).getRefNode();
                        if (refNode != null) {
                            refNode.commitThis(CCP0102EntryComplete.class);
                            entry.setValue(refNode.getValue(), 0);
                        }
                    }
                }
                // This must run after the loop, because committing the review reads the entry
                // children that the loop has just refreshed.
                node.commit(CCP0102SpotCheckReviewComplete.class);
                CCP0102SpotCheckReviewComplete g = node.getValue(CCP0102SpotCheckReviewComplete.class);
                SpotCheckServiceManager tagService = ServiceManagerRegistry
                        .getService(SpotCheckServiceManager.class);
                // The server's returned review replaces the local one, so ids and values it
                // assigned show up in the editor.
                CCP0102SpotCheckReviewComplete gn = tagService.updateCCP0102SpotCheck(g).getValue();
                node.removeExistingValues();
                node.setValue(gn, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<CCP0102SpotCheckReviewComplete> createEmptyNode() {
        // Client id, creation date and creation user are set on the client, because a new review
        // has no server copy yet.
        CCP0102SpotCheckReviewComplete r = new CCP0102SpotCheckReviewComplete();
        r.setClientOId(ADTO.getNextId());
        r.setCreationDate(new Timestamp(System.currentTimeMillis()));
        r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        // Start and end come from separate clock reads, so the period has (nearly) zero length at
        // the moment of creation.
        r.setTimestampPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(System.currentTimeMillis())));
        // The first flag is false here and true in resetData; apart from that the two methods
        // build the same DTO.
        return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
    }

    @Override
    public void createNewData(final Node<CCP0102SpotCheckReviewComplete> node, RemoteLoader model, boolean sameNode,
            ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                CCP0102SpotCheckReviewComplete g = node.getValue(CCP0102SpotCheckReviewComplete.class);
                SpotCheckServiceManager tagService = ServiceManagerRegistry
                        .getService(SpotCheckServiceManager.class);
                // The node holds the locally built review, and the server's created copy replaces
                // it.
                CCP0102SpotCheckReviewComplete gn = tagService.createCCP0102SpotCheck(g).getValue();
                node.removeExistingValues();
                node.setValue(gn, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadMasterData(final long moduleFunctionId, final RemoteLoader loader,
            ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The master-data load counts as a single step for the progress maximum.
                CCP0102SpotCheckModuleDataHandler.this.setCurrentLoadMaximum(1);
                SystemSettingsServiceManager qapService = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class);
                // warms up the quality settings cache
                qapService.getQualitySettingsCached();
                // Nothing needs to be displayed, so an empty node is returned; the service call is
                // made only for its caching side effect.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                return CCP0102SpotCheckModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                // Here the module function id serves as the load id.
                return moduleFunctionId;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<CCP0102SpotCheckReviewComplete> resetData(Node<CCP0102SpotCheckReviewComplete> node) {
        // Rather than clearing the old node, resetData builds a new blank review, the same way
        // createEmptyNode does.
        CCP0102SpotCheckReviewComplete n = new CCP0102SpotCheckReviewComplete();
        n.setClientOId(ADTO.getNextId());
        n.setCreationDate(new Timestamp(System.currentTimeMillis()));
        n.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        n.setTimestampPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(System.currentTimeMillis())));
        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    @Override
    public Class<CCP0102SpotCheckReviewComplete> getCommittingClass() {
        // The complete DTO type is the one that node commits in this handler produce.
        return CCP0102SpotCheckReviewComplete.class;
    }

    @Override
    public void doRemoteValidation(Node<CCP0102SpotCheckReviewLight> node, RemoteLoader listener,
            ProgressListener progressListener,
            boolean validateAll) {
    }

}
