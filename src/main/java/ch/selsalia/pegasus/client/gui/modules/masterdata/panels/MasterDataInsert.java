/*
 * Base for master-data screens that load every object of one DTO class into a table and then save
 * all rows back in a single pass. loadData starts a ThreadSafeExecutable that first calls the
 * loadAdditionalData hook and then fetches all objects of getMasterDataClass uncached. saveIt
 * starts a second task that walks the table rows and sends each one to create, delete, restore or
 * update. Both tasks name this instance as their RemoteLoader. Subclasses supply the DTO class,
 * new objects and validation.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MasterDataInsert<T extends AMasterDataComplete> extends DTODataInsert<T> {

    private static final long serialVersionUID = 1L;

    public MasterDataInsert(MasterDataModule module) {
        super(module);
    }

    @Override
    public void insertElements() {
    }

    @Override
    public void loadData() {
        super.loadData();

        ThreadSafeExecutable run = createLoadRunnable();
        ThreadSafeLoader.run(run);
    }

    /**
     * Hook for subclasses that need extra server data, empty by default. It runs inside the load
     * task before the main list is requested. If it throws, the list is not fetched.
     */
    public void loadAdditionalData() throws ClientServerCallException {
    }

    protected ThreadSafeExecutable createLoadRunnable() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                loadAdditionalData();
                return ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class)
                                .getAllUnCached(getMasterDataClass(), true);
            }

            @Override
            public RemoteLoader getInvoker() {
                return MasterDataInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return run;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void saveIt() {
        super.saveIt();

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // commitRows runs before any row is read. Each node is then committed with
                // commitThis before its DTO is taken out with getValue.
                commitRows();
                List<Exception> errors = new ArrayList<Exception>();
                Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
                while (it.hasNext()) {
                    Node node = it.next();
                    node.commitThis(getMasterDataClass());
                    AMasterDataComplete dto = (AMasterDataComplete) node.getValue(getMasterDataClass());

                    // One server call per row. A null id means create. Marked deleted with no
                    // delete user means delete. Not marked deleted but with a delete user means
                    // restore. Anything else is updated, including a row that is marked deleted
                    // and already has a delete user. Example: a row with id 7, isDeleted true and
                    // deleteUser null goes to delete.
                    try {
                        if (dto.getId() == null) {
                            dto = ServiceManagerRegistry
                                    .getService(MasterDataServiceManager.class).create(dto).getValue();
                        } else if (dto.getIsDeleted() && dto.getDeleteUser() == null) {
                            dto = ServiceManagerRegistry
                                    .getService(MasterDataServiceManager.class).delete(dto).getValue();
                        } else if (!dto.getIsDeleted() && dto.getDeleteUser() != null) {
                            dto = ServiceManagerRegistry
                                    .getService(MasterDataServiceManager.class).restore(dto).getValue();
                        } else {
                            dto = ServiceManagerRegistry
                                    .getService(MasterDataServiceManager.class).update(dto).getValue();
                        }
                        // The DTO the server returned is written back into the row's node.
                        updateNode(node, dto);
                        
                    } catch (Exception e) {
                        errors.add(e);
                    }
                }
                if (!errors.isEmpty()) {
                    throw new ClientExceptionCollection("<b>Error while updating Master Data<b>", errors);
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return MasterDataInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }
}
