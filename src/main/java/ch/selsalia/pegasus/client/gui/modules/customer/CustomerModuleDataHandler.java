/*
 * Handles the customer module's data work: saving edits, creating customers, warming master-data
 * caches, reloading a customer before its screen opens, building a blank customer and checking
 * that a customer code is unused. Each remote operation wraps its work in an anonymous
 * ThreadSafeExecutable passed to ThreadSafeLoader.run. Its loadData makes the server calls and
 * rewrites the node, and its getInvoker names the RemoteLoader that is told of the result. Saving,
 * creating and reloading follow one path: the node is committed into its DTO, sent through
 * SupplyServiceManager, and the returned DTO replaces the node's values before updateNode
 * refreshes it. resetData reuses createEmptyNode.
 */
package ch.selsalia.pegasus.client.gui.modules.customer;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientValidationException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.BankConnectionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalutationComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.CustomerSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Nodes being updated or validated are typed on CustomerReference, while nodes being created or
 * reset are typed on CustomerComplete, which getCommittingClass also reports as the class nodes
 * commit to.
 */
public class CustomerModuleDataHandler extends DefaultDataHandler<CustomerReference, CustomerComplete> {

    public CustomerModuleDataHandler(long id, final ScreenTableView screen) {
        super(id, screen);
    }

    @Override
    public String getRemoteValidationText() {
        // The returned i18n word names the customer-code check that doRemoteValidation carries
        // out.
        return Words.CheckCustomerCode;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateData(final Node<CustomerReference> node, final RemoteLoader model, ProgressListener l) {
        // getID returns 0 here, as in the create, reload and validation tasks; only loadMasterData
        // passes a real id.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Committing before the value is read makes the CustomerComplete below hold the
                // node's current edits.
                node.commit(CustomerComplete.class);
                CustomerComplete dto = node.getValue(CustomerComplete.class);
                // The location number is trimmed only when set, so null stays null and " ABC " is
                // sent as "ABC".
                if (dto.getGlobalLocationNumber() != null) {
                    dto.setGlobalLocationNumber(dto.getGlobalLocationNumber().trim());
                }
                // The update answers with a CustomerReference, not a full customer; getValue
                // unwraps it.
                CustomerReference nDto = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).updateCustomer(dto).getValue();
                // Old values are dropped first so the node holds only the server's copy; this path
                // stamps it with the current time, while create and reload pass 0.
                node.removeExistingValues();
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
    public void createNewData(final Node<CustomerComplete> node, final RemoteLoader model, boolean sameNode,
            ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                node.commit(CustomerComplete.class);
                // The node is typed on CustomerComplete, so no class argument is needed to read
                // its value.
                CustomerComplete dto = node.getValue();
                if (dto.getGlobalLocationNumber() != null) {
                    dto.setGlobalLocationNumber(dto.getGlobalLocationNumber().trim());
                }
                // A new customer with no eligible location gets the current user's location, so
                // this path never sends an empty list.
                if (dto.getEligibleLocations().isEmpty()) {
                    dto.getEligibleLocations().add(
                            ServiceManagerRegistry.getService(UserServiceManager.class)
                                    .getCurrentLocation().getValue());
                }
                // Unlike updateCustomer, createCustomer answers with the full CustomerComplete,
                // which then replaces the node's values.
                CustomerComplete nDto = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).createCustomer(dto).getValue();
                node.removeExistingValues();
                node.setValue(nDto, 0);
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
                // The maximum of 10 matches the ten showNextMessage calls below, each made just
                // before one cache load.
                setCurrentLoadMaximum(10);
                showNextMessage(progressListener);
                // The returned lists are discarded; each call is made only to fill the cache
                // behind getAllCached.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(SalutationComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(BankConnectionComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(InternalCostCenterComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CabinClassComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(HaulTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCustomersCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(TaxRateComplete.class);
                // The task has no data of its own to deliver, so it returns an empty node.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                // The invoker here is the handler's own model field, not the loader parameter,
                // which this task leaves unused.
                return CustomerModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                // Unlike the other tasks, this one carries the caller's id.
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<CustomerComplete> resetData(Node<CustomerComplete> node) {
        // The given node is ignored; a reset always yields a fresh blank customer from
        // createEmptyNode.
        return createEmptyNode();
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, RemoteLoader listener, ProgressListener pListener) {
        // The refresh message is shown before the task is handed to the loader.
        showMessage(pListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Only the id of the light value is used; the full customer is fetched anew
                // through a CustomerReference built from it.
                CustomerLight cust = (CustomerLight) node.getValue(CustomerLight.class);
                CustomerComplete ncust = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).getCustomer(new CustomerReference(cust.getId()))
                        .getValue();
                node.removeExistingValues();
                // The fetched customer replaces whatever values the node held, so the screen opens
                // on the server's current state.
                node.setValue(ncust, 0);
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
        // Returns true no matter how the load turns out.
        return true;
    }

    @Override
    public Node<CustomerComplete> createEmptyNode() {
        // The customer starts with label defaults: product number for the bar code on and
        // additional order amount for label count off.
        CustomerComplete nC = new CustomerComplete();
        nC.setCustomerProductNumberForLabelBarCode(true);
        nC.setUseAdditionalOrderAmountForLabelCount(false);
        // The customer and its headquarters contact each take their own id from ADTO.getNextId.
        nC.setClientOId(ADTO.getNextId());
        // The system settings are read from the NodeToolkit affix and decide the headquarters
        // contact's wording below.
        SystemSettingsComplete settings = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class).getValue();
        ContactComplete hq = new ContactComplete();
        hq.setClientOId(ADTO.getNextId());
        // Every text field of the contact starts as an empty string rather than null.
        hq.setCity("");
        hq.setCountry("");
        hq.setEmail("");
        hq.setFax("");
        // Boolean.TRUE.equals treats a null company type as false, so null takes the English
        // branch: first name "Headquarters", function "Main". TRUE sets "Hauptsitz" with an empty
        // function.
        if (Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
            hq.setFirstName("Hauptsitz");
            hq.setFunction("");
        } else {
            hq.setFirstName("Headquarters");
            hq.setFunction("Main");
        }
        hq.setLastName("");
        hq.setMobile("");
        hq.setProvince("");
        hq.setSitaCode("");
        hq.setStation("");
        hq.setStreet("");
        hq.setStreetNumber("");
        hq.setTel("");
        hq.setTitle("");
        hq.setZipCode("");
        nC.setHeadQuarters(hq);
        // The DTO is wrapped in a node by the default INodeCreator, and initUpdate is applied to
        // it before the node is returned.
        Node<CustomerComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(nC, false, false);
        INodeCreator.getDefaultImpl().initUpdate(n);
        return n;
    }

    @Override
    public Class<CustomerComplete> getCommittingClass() {
        return CustomerComplete.class;
    }

    @Override
    public void doRemoteValidation(final Node<CustomerReference> node, RemoteLoader listener, ProgressListener l,
            final boolean validateAll) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The code to check is read as a String from the node's code child.
                String t = node.getChildNamed(CustomerComplete_.code).getValue(String.class);
                CustomerSearchConfiguration csc = new CustomerSearchConfiguration();
                csc.setCode(t);
                // Customers are searched by that code; the hits can include the customer being
                // edited.
                SearchResult<CustomerLight> ret = ServiceManagerRegistry
                        .getService(SearchServiceManager.class).search((ADtoSearchConfiguration) csc);
                if (!ret.getResults().isEmpty()) {
                    for (CustomerLight c : ret.getResults()) {
                        // The customer's own entry is skipped, so saving an unchanged code raises
                        // no error.
                        if (c.equals(node.getValue())) {
                            continue;
                        }
                        // Only a hit whose code equals the checked code exactly raises the FATAL
                        // error; other hits are passed over.
                        if (t.equals(c.getCode())) {
                            throw new ClientValidationException(new ScreenValidationObject(
                                    ScreenValidationObject.ValidationStateE.FATAL, Words.CustomerCodeIsAlreadyInUse));
                        }
                    }
                }
                // Returning null means no conflict was found; a conflict leaves loadData through
                // the exception instead.
                return null;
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
    }

}
