/*
 * Backs a daily kitchen operations screen that lists flights and edits each flight's item
 * substitutions. loadMasterData warms the master-data caches in eight progress steps.
 * reloadDataBeforeOpening loads or builds the flight's substitution, attaches it as a child node,
 * and completes its article and approving-user values. updateData saves that substitution and,
 * when the approve flag changed from false to true, approves the flight's substitutions.
 * reloadDataAfterClosing searches the flight again so its row shows server state. Each of these
 * four methods hands its remote work to ThreadSafeLoader.run, and reloadDataBeforeOpening must run
 * before updateData because it sets latestApproveState, which updateData compares against.
 */
package ch.selsalia.pegasus.client.gui.modules.dailyopskitchen;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KitchenDailyOpsModuleDataHandler extends DefaultDataHandler<FlightReference, FlightComplete> {

    static Logger log = LoggerFactory.getLogger(KitchenDailyOpsModuleDataHandler.class);

    /**
     * Approve flag of the flight as read in reloadDataBeforeOpening, and false until that runs.
     * updateData compares the current flag with it so that approveFlightSubstitutions is called
     * only on a false-to-true change.
     */
    private boolean latestApproveState;

    public KitchenDailyOpsModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DataHandler#getRemoteValidationText()
     */
    @Override
    public String getRemoteValidationText() {
        // Returns null, so this handler supplies no remote validation text; doRemoteValidation
        // below is also empty.
        return null;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DataHandler#reloadDataAfterClosing(ch.selsalia.pegasus.client.node.impls.Node,
     *      ch.selsalia.pegasus.client.util.RemoteLoader,
     *      ch.selsalia.pegasus.client.util.ProgressListener)
     */
    @Override
    public boolean reloadDataAfterClosing(final Node<?> node, RemoteLoader listener,
            ProgressListener progressListener) {
        // Refreshes the closed flight's node by searching for its outbound code on the day of its
        // STD, then writing a matching result back into the node.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {

                FlightLight f = (FlightLight) node.getValue();
                FlightSearchConfiguration s = new FlightSearchConfiguration();
                s.setFlightNumber(f.getOutboundCode());
                // The period starts and ends on the flight's STD, so the search covers that one
                // day only.
                s.setDayPeriod(new PeriodComplete(new Date(f.getStd().getTime()), new Date(f.getStd().getTime())));
                Node<FlightLight> flightNode = (Node<FlightLight>) node;

                SearchResult<FlightLight> r = ServiceManagerRegistry.getService(SearchServiceManager.class).search(s);

                for (FlightLight fl : r.getResults()) {
                    // When either id is null, the result is skipped entirely, including the
                    // client-id check below. A search hit can then only reach the node through the
                    // single-result case after the loop.
                    if (fl.getId() == null || f.getId() == null) {
                        continue;
                    }

                    // A result with the same server id replaces the node's values, and the node is
                    // updated in place.
                    if (fl.getId().equals(f.getId())) {
                        // same flight...
                        flightNode.removeExistingValues();
                        flightNode.setValue(fl, 0);
                        flightNode.updateNode();
                        continue;
                    }
                    // Fallback match on the client object id, reached only when both server ids
                    // are present but differ.
                    if (f.getClientOId() != null && fl.getClientOId() != null
                            && f.getClientOId().equals(fl.getClientOId())) {
                        // same client id
                        flightNode.removeExistingValues();
                        flightNode.setValue(fl, 0);
                        flightNode.updateNode();
                    }
                }
                // With exactly one hit, that hit replaces the node's value whether or not it
                // matched by id. For example, a search returning one flight with another id still
                // overwrites the node.
                if (r.getResults().size() == 1) {
                    flightNode.removeExistingValues();
                    flightNode.setValue(r.getSingleResult(), 0);
                    flightNode.updateNode();
                }
                // The returned node goes back to the loader as the refreshed row.
                return flightNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }
        };
        ThreadSafeLoader.run(run);
        // Returns true straight after handing off the work; the refresh itself is carried out by
        // ThreadSafeLoader.
        return true;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#updateData(ch.selsalia.pegasus.client.node.impls.Node,
     *      ch.selsalia.pegasus.client.util.RemoteLoader,
     *      ch.selsalia.pegasus.client.util.ProgressListener)
     */
    @Override
    public void updateData(final Node<FlightReference> node, RemoteLoader model, ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                FlightLight flight = node.getValue(FlightLight.class);
                // The new approve flag is read from the flight before any saving, so the
                // comparison below uses the value the user left in the dialog.
                boolean newApproveState = flight.getSubstitutionsApproved();
                // The child is committed as ItemSubstitutionComplete before its value is read, so
                // the save below uses the edited values.
                Node<ItemSubstitutionComplete> sc = node.getChildNamed(DtoFieldConstants.SUBSTITUTIONS);
                sc.commitThis(ItemSubstitutionComplete.class);

                ItemSubstitutionComplete s = sc.getValue(ItemSubstitutionComplete.class);
                if (!s.getSubstitutions().isEmpty()) {
                    // Every entry gets the substitution's associated flight before the save, so
                    // the entries sent carry that flight.
                    for (ItemSubstitutionEntryComplete e : s.getSubstitutions()) {
                        e.setFlight(s.getAssociatedFlight());
                    }
                    // A substitution without a server id is created; one that already has an id is
                    // updated.
                    if (s.getId() == null) {
                        s = ServiceManagerRegistry.getService(SupplyServiceManager.class).createItemSubstitution(s)
                                .getValue();
                    } else {
                        s = ServiceManagerRegistry.getService(SupplyServiceManager.class).updateItemSubstitution(s)
                                .getValue();
                    }
                    // The node takes the server's returned value, so an id assigned by create
                    // reaches the node and the next save updates instead of creating a second
                    // substitution.
                    sc.removeExistingValues();
                    sc.setValue(s, 0);
                    sc.updateNode();
                } else if (s.getId() != null) {
                    s = ServiceManagerRegistry.getService(SupplyServiceManager.class).updateItemSubstitution(s)
                            .getValue();
                    sc.removeExistingValues();
                    sc.setValue(s, 0);
                    sc.updateNode();
                }

                // Approval is sent only for a change from false to true. If the dialog opened with
                // false and the user set true, the call is made; if it opened with true, or the
                // flag was cleared, nothing is sent.
                if (!latestApproveState && newApproveState) {
                    flight = ServiceManagerRegistry.getService(FlightServiceManager.class)
                            .approveFlightSubstitutions(new FlightReference(flight.getId())).getValue();
                    // The flight returned by the approval call replaces the row's value.
                    node.removeExistingValues();
                    node.setValue(flight, 0);
                    node.updateNode();
                }

                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

        };
        ThreadSafeLoader.run(run);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#createNewData(ch.selsalia.pegasus.client.node.impls.Node,
     *      ch.selsalia.pegasus.client.util.RemoteLoader, boolean,
     *      ch.selsalia.pegasus.client.util.ProgressListener)
     */
    @Override
    public void createNewData(Node<FlightComplete> node, RemoteLoader model, boolean sameNode,
            ProgressListener progressListener) {
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#loadMasterData(long,
     *      ch.selsalia.pegasus.client.util.RemoteLoader,
     *      ch.selsalia.pegasus.client.util.ProgressListener)
     */
    @Override
    public void loadMasterData(final long id, RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Eight steps matching the showNextMessage calls that follow; change both
                // together.
                setCurrentLoadMaximum(8);
                // Eight showNextMessage calls, one before each of the eight loads; the final load
                // at the end has no message after it.
                showNextMessage(progressListener);
                // load all required cached data
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(InternalCostCenterComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CabinClassComplete.class);
                showNextMessage(progressListener);
                UnitToolkit.loadUnits();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(HaulTypeComplete.class);
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllItemSubstitutionTypes();
                showNextMessage(progressListener);
                // Like the loads above, its return value is discarded; only the cached state it
                // leaves matters.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllSuperArticleCategoriesCached();
                // Returns an empty node, so nothing loaded here is carried back through it.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // Reports the handler id passed to this method, whereas the other loaders in this
                // class report 0.
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DataHandler#doRemoteValidation(ch.selsalia.pegasus.client.node.impls.Node,
     *      ch.selsalia.pegasus.client.util.RemoteLoader,
     *      ch.selsalia.pegasus.client.util.ProgressListener, boolean)
     */
    @Override
    public void doRemoteValidation(Node<FlightReference> node, RemoteLoader listener, ProgressListener l,
            boolean validateAll) {
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DataHandler#resetData(ch.selsalia.pegasus.client.node.impls.Node)
     */
    @Override
    public Node<FlightComplete> resetData(Node<FlightComplete> node) {
        return null;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DataHandler#createEmptyNode()
     */
    @Override
    public Node<FlightComplete> createEmptyNode() {
        return null;
    }

    /**
     * Some GUI Elements may need to reload kind of system data each time a dialog or maskdialog is opened before they
     * setupGUI.
     *
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#reloadDataBeforeOpening(ch.selsalia.pegasus.client.node.impls.Node,
     *      ch.selsalia.pegasus.client.util.RemoteLoader,
     *      ch.selsalia.pegasus.client.util.ProgressListener)
     */
    @Override
    @SuppressWarnings("rawtypes")
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener pListener) {
        // The refresh message is shown on the calling thread before the work is handed off.
        showMessage(pListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public long getID() {
                return 0;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Node<?> loadData() throws Exception {
                FlightLight flight = (FlightLight) node.getValue(FlightLight.class);
                // Records the approve flag at open time for the false-to-true check in updateData;
                // the outer instance is named because this runs inside the anonymous class.
                KitchenDailyOpsModuleDataHandler.this.latestApproveState = flight.getSubstitutionsApproved();
                // Fetches the substitution stored for this flight, if any.
                ItemSubstitutionComplete sc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getItemSubstitutionForFlight((FlightReference) node.getValue()).getValue();
                // With no stored substitution, or one without an id, a new one is built. It gets a
                // fresh client id, the flight, the STD date and a name made from the outbound
                // code; its id stays null, so updateData creates it on save.
                if (sc == null || sc.getId() == null) {
                    sc = new ItemSubstitutionComplete();
                    sc.setClientOId(ADTO.getNextId());
                    sc.setAssociatedFlight(flight);
                    sc.setDate(new Date(flight.getStd().getTime()));
                    sc.setName(Phrase.getPhrase(Phrase.substitutionForFlight, flight.getOutboundCode()));
                }
                Node<ItemSubstitutionComplete> n = (Node<ItemSubstitutionComplete>) node
                        .getChildNamed(DtoFieldConstants.SUBSTITUTIONS);
                // The SUBSTITUTIONS child is created and inserted at position 0 only on first
                // open; later opens reuse it and just replace its value.
                if (n == null) {
                    n = INodeCreator.getDefaultImpl().getNode4DTO(sc, false, false);
                    n.setName(DtoFieldConstants.SUBSTITUTIONS);
                    node.addChild(n, 0);
                }
                n.removeExistingValues();
                n.setValue(sc, 0);
                n.updateNode();

                // now dive into sub complete detail thingies
                Iterator<Node<?>> it = n.getChildNamed(ItemSubstitutionComplete_.substitutions).getFailSafeChildIterator();
                // Walks each substitution entry so that both of its article children hold complete
                // articles.
                while (it.hasNext()) {
                    Node<ItemSubstitutionEntryComplete> sub = (Node<ItemSubstitutionEntryComplete>) it.next();
                    ensureArticle(sub.getChildNamed(ItemSubstitutionEntryComplete_.originArticle));
                    ensureArticle(sub.getChildNamed(ItemSubstitutionEntryComplete_.newArticle));
                }

                // make sure the substitutionApprovedUser node is complete
                Node<UserReference> au = (Node<UserReference>) node.getChildNamed(FlightLight_.substitutionsApprovedUser);
                // When the approving-user node holds a reference but not a UserLight, the light
                // user is loaded and put in its place.
                if (au.getValue() != null && au.getValue(UserLight.class) == null) {
                    // value, but not user, resubstitue user
                    UserLight nu = ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getUserLight(au.getValue()).getValue();
                    au.removeExistingValues();
                    au.setValue(nu, 0);
                }

                return node;
            }

            // Does nothing for a missing node or a null value. When
            // getValue(BasicArticleComplete.class) gives null, it loads the complete article by
            // the light article's id and puts it in the node.
            private void ensureArticle(Node<BasicArticleLight> articleNode) throws ClientServerCallException {
                if (articleNode == null) {
                    return;
                }
                if (articleNode.getValue() == null) {
                    return;
                }
                BasicArticleComplete artC = articleNode.getValue(BasicArticleComplete.class);
                if (artC == null) {
                    BasicArticleLight artL = articleNode.getValue();
                    artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getBasicArticle(new BasicArticleReference(artL.getId())).getValue();
                    articleNode.removeExistingValues();
                    articleNode.setValue(artC, 0);
                }
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }
        };
        ThreadSafeLoader.run(run);
        // Returns true once the work is handed to ThreadSafeLoader, before the child nodes are
        // filled.
        return true;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler#getCommittingClass()
     */
    @Override
    public Class<FlightComplete> getCommittingClass() {
        // Edits are committed as FlightComplete.
        return FlightComplete.class;
    }

}
