/*
 * Client-side data handler for the user administration screen. It creates, reloads, updates and
 * resets user records through UserServiceManager, and it replaces each node's value with the
 * object the server returns. Each remote operation is wrapped in an anonymous
 * ThreadSafeExecutable. Its loadData makes the service calls and updates the node, and the task is
 * passed to ThreadSafeLoader.run with a RemoteLoader as invoker. Saving a user first strips
 * duplicate entries from the location access rights in the node's currentLocation child, then
 * saves those rights, then updates the user. Private merge helpers copy one location's module
 * rights onto another, matching entries by module invoking name, right value, field name or filter
 * definition.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalutationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.FilterAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DefaultFilterDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Typed on UserReference for the nodes it updates and on UserComplete for the DTO it creates and
 * commits. The constructor only passes the id and table view on to DefaultDataHandler.
 */
public class UserAdminModuleDataHandler extends DefaultDataHandler<UserReference, UserComplete> {

    public UserAdminModuleDataHandler(final long id, final ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        // No remote validation text is offered, in line with the empty doRemoteValidation below.
        return null;
    }

    @Override
    public void updateData(final Node<UserReference> node, final RemoteLoader model, final ProgressListener l) {
        // This method only builds the task and hands it to ThreadSafeLoader.run. The anonymous
        // task reports ID 0 and uses the caller's model as its invoker.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node is typed on UserReference but is read here as a UserComplete, and that
                // object is what gets sent to update.
                UserComplete d = node.getValue(UserComplete.class);
                // The current-user check must happen before update, because d is replaced
                // afterwards by the server's copy. If there is no current user, the flag stays
                // false.
                boolean isCurrent = false;
                if (ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser() != null
                        && ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser().equals(d)) {
                    isCurrent = true;
                }
                // Makes sure the DTO passed to update carries a contact object even when none was
                // loaded.
                if (d.getContact() == null) {
                    d.setContact(new ContactComplete());

                }
                node.getChildNamed(DtoFieldConstants.pwd3);
                Node locationAccessRights = node.getChildNamed(DtoFieldConstants.currentLocation);
                if (locationAccessRights != null) {
                    // The commit comes before getValue, so the rights object read next reflects
                    // the commit.
                    locationAccessRights.commitThis(LocationAccessRightComplete.class);
                    LocationAccessRightComplete cl = (LocationAccessRightComplete) locationAccessRights
                            .getValue(LocationAccessRightComplete.class);
                    if (cl != null) {
                        // drop duplicate modules, access rights, field rights and sub modules before saving
                        Set<ModuleDefinitionComplete> defs = new HashSet<ModuleDefinitionComplete>();
                        Iterator<ModuleAccessRightComplete> it = cl.getModules().iterator();
                        while (it.hasNext()) {
                            ModuleAccessRightComplete r = it.next();
                            if (!defs.contains(r.getModule())) {
                                defs.add(r.getModule());
                            } else {
                                it.remove();
                            }
                            // The nested passes run for every module entry, including one just
                            // removed as a duplicate. This pass keeps the first access right for
                            // each data right definition.
                            Set<DataRightDefinitionComplete> accessFields = new HashSet<DataRightDefinitionComplete>();
                            Iterator<DataAccessRightComplete> it2 = r.getAccessRights().iterator();
                            while (it2.hasNext()) {
                                DataAccessRightComplete af = it2.next();
                                if (!accessFields.contains(af.getDataAccessRight())) {
                                    accessFields.add(af.getDataAccessRight());
                                } else {
                                    it2.remove();
                                }
                            }
                            // A field right counts as a duplicate only when both the field
                            // definition and the right value match, through Tuple equality. The
                            // same field with two different rights keeps both entries.
                            Set<Tuple<DataFieldDefinitionComplete, DataFieldRightsE>> dataFields = new HashSet<Tuple<DataFieldDefinitionComplete, DataFieldRightsE>>();
                            Iterator<DataFieldAccessRightComplete> it3 = r.getFieldAccessRights().iterator();
                            while (it3.hasNext()) {
                                DataFieldAccessRightComplete df = it3.next();
                                if (!dataFields.contains(new Tuple<DataFieldDefinitionComplete, DataFieldRightsE>(df
                                        .getField(), df.getAccessRight()))) {
                                    dataFields.add(new Tuple<DataFieldDefinitionComplete, DataFieldRightsE>(df
                                            .getField(), df.getAccessRight()));
                                } else {
                                    it3.remove();
                                }
                            }
                            // Sub module entries are deduplicated by their sub module definition,
                            // again keeping the first.
                            Iterator<SubModuleAccessRightComplete> it4 = r.getSubModules().iterator();
                            Set<SubModuleDefinitionComplete> subModules = new HashSet<SubModuleDefinitionComplete>();
                            while (it4.hasNext()) {
                                SubModuleAccessRightComplete sm = it4.next();
                                if (!subModules.contains(sm.getModule())) {
                                    subModules.add(sm.getModule());
                                } else {
                                    it4.remove();
                                }
                            }
                        }

                        // Rights are saved before the user update, and only when the
                        // currentLocation child exists and holds a rights value.
                        cl = ServiceManagerRegistry.getService(UserServiceManager.class).saveUserRights(cl).getValue();
                    }
                }
                d = ServiceManagerRegistry.getService(UserServiceManager.class).update(d).getValue();
                // When the edited user is the logged-in one, the session's current user is swapped
                // for the server's returned copy.
                if (isCurrent) {
                    ServiceManagerRegistry.getService(UserServiceManager.class).setCurrentUser(d);
                }
                // Only a non-null server result replaces the node's values, followed by
                // updateNode.
                if (d != null) {
                    node.removeExistingValues();
                    node.setValue(d, 0);
                    node.updateNode();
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
     * Copies source's module rights onto destination in place and returns destination. Modules
     * that exist only in destination are kept at this level. The nested lists of each matched or
     * created module, however, are pruned to mirror source.
     */
    protected LocationAccessRightComplete mergeRights(LocationAccessRightComplete source,
            LocationAccessRightComplete destination) {
        Set<String> usedModules = new HashSet<String>();
        for (ModuleAccessRightComplete m : source.getModules()) {
            // Modules are matched by invoking name, not object equality. An unmatched source
            // module gets a new destination entry with a fresh client id and the same module
            // definition.
            ModuleAccessRightComplete om = getAccessRight(m, destination.getModules());
            if (om == null) {
                om = new ModuleAccessRightComplete();
                om.setModule(m.getModule());
                om.setClientOId(ADTO.getNextId());
                destination.getModules().add(om);
            }

            // Order matters here: mergeSubModule must run before mergePreferredSubModule. The
            // latter looks up the preferred entry among the destination's sub modules, which have
            // just been aligned with source.
            mergeAccessRights(m.getAccessRights(), om);
            mergeAccessFields(m.getFieldAccessRights(), om);
            mergeFilter(m.getFilters(), om);
            mergeSubModule(m.getSubModules(), om);
            mergePreferredSubModule(m.getPreferredSubModule(), om);

            usedModules.add(m.getModule().getInvokingName());
        }
        return destination;
    }

    /**
     * Sets om's preferred sub module to the matching instance from om's own list, found with
     * equals. A null preference or no match leaves om's current preference as it was.
     */
    private void mergePreferredSubModule(SubModuleAccessRightComplete preferredSubModule, ModuleAccessRightComplete om) {
        if (preferredSubModule == null) {
            return;
        }
        for (SubModuleAccessRightComplete s : om.getSubModules()) {
            if (preferredSubModule.equals(s)) {
                om.setPreferredSubModule(s);
                return;
            }
        }
    }

    /**
     * Makes om's sub modules mirror the given list by invoking name. Missing ones are added with
     * new client ids, existing ones are left untouched, and any whose name is absent from the
     * source are removed. For example, source {a, b} and om {b, c} end as {b, a}.
     */
    private void mergeSubModule(List<SubModuleAccessRightComplete> subModules, ModuleAccessRightComplete om) {
        Set<String> usedSubModules = new HashSet<String>();
        for (SubModuleAccessRightComplete s : subModules) {
            SubModuleAccessRightComplete os = getSubModule(s, om.getSubModules());
            if (os == null) {
                os = new SubModuleAccessRightComplete();
                os.setClientOId(ADTO.getNextId());
                os.setModule(s.getModule());
                om.getSubModules().add(os);
            }
            usedSubModules.add(s.getModule().getInvokingName());
        }
        Iterator<SubModuleAccessRightComplete> it = om.getSubModules().iterator();
        while (it.hasNext()) {
            SubModuleAccessRightComplete s = it.next();
            if (!usedSubModules.contains(s.getModule().getInvokingName())) {
                it.remove();
            }
        }

    }

    /**
     * Linear search returning the first entry with the same invoking name, or null.
     */
    private SubModuleAccessRightComplete getSubModule(SubModuleAccessRightComplete s,
            List<SubModuleAccessRightComplete> subModules) {
        for (SubModuleAccessRightComplete r : subModules) {
            if (r.getModule().getInvokingName().equals(s.getModule().getInvokingName())) {
                return r;
            }
        }
        return null;
    }

    /**
     * Uses the same add-then-prune scheme as mergeSubModule, keyed on the filter definition.
     * Lookup uses equals while pruning uses HashSet membership, so both depend on the definition's
     * equals and hashCode agreeing.
     */
    private void mergeFilter(List<FilterAccessRightComplete> filters, ModuleAccessRightComplete om) {
        Set<DefaultFilterDefinitionComplete> usedSubModules = new HashSet<DefaultFilterDefinitionComplete>();
        for (FilterAccessRightComplete far : filters) {
            FilterAccessRightComplete of = getFilter(far, om.getFilters());
            if (of == null) {
                of = new FilterAccessRightComplete();
                of.setClientOId(ADTO.getNextId());
                of.setFilter(far.getFilter());
                om.getFilters().add(of);
            }
            usedSubModules.add(far.getFilter());
        }
        Iterator<FilterAccessRightComplete> it = om.getFilters().iterator();
        while (it.hasNext()) {
            FilterAccessRightComplete s = it.next();
            if (!usedSubModules.contains(s.getFilter())) {
                it.remove();
            }
        }

    }

    /**
     * Returns the first entry whose filter definition equals far's, or null when there is none.
     */
    private FilterAccessRightComplete getFilter(FilterAccessRightComplete far, List<FilterAccessRightComplete> filters) {
        for (FilterAccessRightComplete fa : filters) {
            if (fa.getFilter().equals(far.getFilter())) {
                return fa;
            }
        }
        return null;
    }

    /**
     * Entries are matched by field name and then overwritten with the source's right, so each
     * source field name ends up with one entry. Pruning keys on name and right together. With
     * source [(price, R1)] and om [(price, R2), (cost, R1)], the price entry is found and set to
     * R1, and it stays because (price, R1) is in the set. The cost entry is removed.
     */
    private void mergeAccessFields(List<DataFieldAccessRightComplete> fieldAccessRights, ModuleAccessRightComplete om) {
        Set<Tuple<String, DataFieldRightsE>> usedSubModules = new HashSet<Tuple<String, DataFieldRightsE>>();
        for (DataFieldAccessRightComplete far : fieldAccessRights) {
            DataFieldAccessRightComplete of = getAccessField(far, om.getFieldAccessRights());
            if (of == null) {
                of = new DataFieldAccessRightComplete();
                of.setClientOId(ADTO.getNextId());
                of.setField(far.getField());
                om.getFieldAccessRights().add(of);
            }
            of.setAccessRight(far.getAccessRight());
            usedSubModules.add(new Tuple<String, DataFieldRightsE>(far.getField().getName(), far.getAccessRight()));
        }
        Iterator<DataFieldAccessRightComplete> it = om.getFieldAccessRights().iterator();
        while (it.hasNext()) {
            DataFieldAccessRightComplete s = it.next();
            if (!usedSubModules.contains(new Tuple<String, DataFieldRightsE>(s.getField().getName(), s.getAccessRight()))) {
                it.remove();
            }
        }

    }

    /**
     * Returns the first field right whose field has the same name as far's field, or null.
     */
    private DataFieldAccessRightComplete getAccessField(DataFieldAccessRightComplete far,
            List<DataFieldAccessRightComplete> fieldAccessRights) {
        for (DataFieldAccessRightComplete f : fieldAccessRights) {
            if (f.getField().getName().equals(far.getField().getName())) {
                return f;
            }
        }
        return null;
    }

    /**
     * Matches data rights by their DataRightsE value and adds missing ones with the source's
     * definition object. It then drops destination rights whose value the source lacks. An
     * existing match keeps its own definition. For example, source {X} and om {X, Y} end as {X}.
     */
    private void mergeAccessRights(List<DataAccessRightComplete> accessRights, ModuleAccessRightComplete om) {
        Set<DataRightsE> usedSubModules = new HashSet<DataRightsE>();
        for (DataAccessRightComplete dataRight : accessRights) {
            DataAccessRightComplete or = getAccessRight(dataRight, om.getAccessRights());
            if (or == null) {
                or = new DataAccessRightComplete();
                or.setClientOId(ADTO.getNextId());
                or.setDataAccessRight(dataRight.getDataAccessRight());
                om.getAccessRights().add(or);
            }
            usedSubModules.add(dataRight.getDataAccessRight().getAccessRight());

        }
        Iterator<DataAccessRightComplete> it = om.getAccessRights().iterator();
        while (it.hasNext()) {
            DataAccessRightComplete s = it.next();
            if (!usedSubModules.contains(s.getDataAccessRight().getAccessRight())) {
                it.remove();
            }
        }
    }

    /**
     * Returns the first entry whose definition carries the same DataRightsE value, or null.
     */
    private DataAccessRightComplete getAccessRight(DataAccessRightComplete dataRight,
            List<DataAccessRightComplete> accessRights) {
        for (DataAccessRightComplete ar : accessRights) {
            boolean ba = ar.getDataAccessRight().getAccessRight().equals(dataRight.getDataAccessRight().getAccessRight());
            if (ba) {
                return ar;
            }
        }
        return null;
    }

    /**
     * Module lookup by invoking name, returning the first match or null.
     */
    private ModuleAccessRightComplete getAccessRight(ModuleAccessRightComplete source,
            List<ModuleAccessRightComplete> modules) {
        for (ModuleAccessRightComplete m : modules) {
            if (m.getModule().getInvokingName().equals(source.getModule().getInvokingName())) {
                return m;
            }
        }
        return null;
    }

    @Override
    public Node<UserComplete> createEmptyNode() {
        // Each new user gets a fresh client id and an empty contact, the same default updateData
        // supplies when a contact is missing.
        UserComplete d = new UserComplete();
        d.setClientOId(ADTO.getNextId());
        d.setContact(new ContactComplete());
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    @Override
    public void createNewData(final Node<UserComplete> node, final RemoteLoader model, boolean sameNode,
            final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                UserComplete d = node.getValue();
                // The password typed into the pwd1 child is sent to create together with the user
                // DTO.
                String pwd = node.getChildNamed(DtoFieldConstants.pwd1).getValue();
                // Role accounts are created with an empty password instead of the typed one. A
                // null IsUserRole counts as false because of Boolean.TRUE.equals.
                if (Boolean.TRUE.equals(d.getIsUserRole())) {
                    pwd = "";
                }
                UserComplete dto = ServiceManagerRegistry.getService(UserServiceManager.class).create(d, pwd)
                        .getValue();
                // The node's values are replaced by the created user as returned by the server,
                // which is then used by updateNode.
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
                return 0;
            }
        };
        ThreadSafeLoader.run(run);

    }

    @Override
    public void loadMasterData(final long id, RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 5 matches the five showNextMessage calls below, one before each
                // load. Adding or removing a load means changing this number with it.
                UserAdminModuleDataHandler.this.setCurrentLoadMaximum(5);
                UserAdminModuleDataHandler.this.showNextMessage(progressListener);
                // The return values of these five calls are discarded. Only the calls matter, and
                // an empty Node is returned as the task result.
                ServiceManagerRegistry.getService(UserServiceManager.class).getAllRegisteredModulesCached();
                UserAdminModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(InternalCostCenterComplete.class);
                UserAdminModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(SalutationComplete.class);
                UserAdminModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                UserAdminModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                // This task uses the handler's own model field as invoker, and it reports the id
                // passed in rather than 0 as the other tasks do.
                return UserAdminModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        // The message is shown before the task is built and handed to the loader.
        showMessage(progressListener, "Refresh User");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node's value is read as a UserLight, and only its id is used to fetch the
                // full UserComplete, which then replaces the node's value.
                UserLight l = (UserLight) node.getValue(UserLight.class);
                UserComplete c = ServiceManagerRegistry.getService(UserServiceManager.class).getUser(new UserReference(l.getId()))
                        .getValue();
                node.removeExistingValues();
                node.setValue(c, 0);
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
        // Returns true once the task has been passed to ThreadSafeLoader.run.
        return true;
    }

    /**
     * No remote validation is done for users, whatever validateAll says.
     */
    @Override
    public void doRemoteValidation(final Node<UserReference> node, RemoteLoader listener, ProgressListener l,
            boolean validateAll) {

    }

    @Override
    public Node<UserComplete> resetData(Node<UserComplete> node) {
        // Ignores the given node and returns a new empty node from createEmptyNode.
        return createEmptyNode();
    }

    @Override
    public Class<UserComplete> getCommittingClass() {
        // UserComplete is the class this handler commits, the same type it creates and saves.
        return UserComplete.class;
    }
}
