/*
 * Loads and saves product catalogs for the product catalog table screen. Each remote operation
 * (update, create, master data preload, and reload before opening) is wrapped in a
 * ThreadSafeExecutable and passed to ThreadSafeLoader.run, and its loadData calls the service
 * managers. The save and reload paths end the same way: the node's existing values are replaced by
 * the catalog the server returned, set at index 0, and then updateNode is called. The table works
 * on ProductCatalogLight rows, but edits are committed into and saved as ProductCatalogComplete
 * objects, the class getCommittingClass reports.
 */
package ch.selsalia.pegasus.client.gui.modules.productcatalog;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;

public class ProductCatalogModuleDataHandler extends DefaultDataHandler<ProductCatalogLight, ProductCatalogComplete> {
    
    public ProductCatalogModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }
    
    @Override
    public String getRemoteValidationText() {
        return null;
    }
    
    @Override
    @SuppressWarnings({ "unchecked", "synthetic-access" })
    public void updateData(final Node<ProductCatalogLight> node, final RemoteLoader model, ProgressListener progressListener) {
        // The server round trip lives in loadData; getInvoker gives ThreadSafeLoader the
        // RemoteLoader that was passed in.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            
            @Override
            public Node<?> loadData() throws Exception {
                // Pending edits are committed into the node's ProductCatalogComplete value first,
                // so the object read on the next line and sent to the server includes them.
                node.commit(ProductCatalogComplete.class);
                ProductCatalogComplete cat = node.getValue(ProductCatalogComplete.class);
                // A catalog without a state is saved as DRAFT.
                if (cat.getState() == null) {
                    cat.setState(ModificationStateE.DRAFT);
                }
                ProductCatalogComplete nCat = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .updateProductCatalog(cat)
                        .getValue();
                // The node is then rebuilt from the server's answer rather than the local object.
                // Old values are removed, the returned catalog is set at index 0, and updateNode
                // refreshes the node.
                node.removeExistingValues();
                node.setValue(nCat, 0);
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
    @SuppressWarnings({ "unchecked", "synthetic-access" })
    public void createNewData(final Node<ProductCatalogComplete> node, final RemoteLoader model, boolean sameNode,
            ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            
            @Override
            public Node<?> loadData() throws Exception {
                node.commit(ProductCatalogComplete.class);
                ProductCatalogComplete cat = node.getValue(ProductCatalogComplete.class);
                if (cat.getState() == null) {
                    cat.setState(ModificationStateE.DRAFT);
                }
                // A new catalog with no eligible location gets the current user's location, so it
                // is never sent with an empty list; a list that is not empty is sent as entered.
                if (cat.getEligibleLocations().isEmpty()) {
                    cat.getEligibleLocations().add(
                            ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                                    .getValue());
                }
                // Calls createProductCatalog instead of updateProductCatalog; the returned catalog
                // then replaces the node's values just as in updateData.
                ProductCatalogComplete nCat = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).createProductCatalog(cat)
                        .getValue();
                node.removeExistingValues();
                node.setValue(nCat, 0);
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
    public void loadMasterData(long id, RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            
            @SuppressWarnings({ "synthetic-access" })
            @Override
            public Node<?> loadData() throws Exception {
                // Ten steps follow, each announced by showNextMessage to match the load maximum of
                // 10: settings, aircraft types, cabin classes, catering service types, special
                // menu types, haul types, bound directions, catalog types, locations and
                // modification states.
                setCurrentLoadMaximum(10);
                showNextMessage(progressListener);
                // The return values are not kept; these calls are made only for the effect of
                // loading the data.
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class)
                        .getSettingsCached();
                
                showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class).getAllCached(AircraftTypeComplete.class);
                
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CabinClassComplete.class);
                
                showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class).getAllCached(CateringServiceTypeComplete.class);
                
                showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class).getAllCached(SpecialMenuTypeComplete.class);
                
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(HaulTypeComplete.class);
                
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllBoundDirections();
                
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllProductCatalogTypes();
                
                showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllModificationStates();
                
                // Returns an empty Node, because no loaded value is handed back from this step.
                return new Node();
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
    @SuppressWarnings({ "unchecked", "synthetic-access", "rawtypes" })
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            ProgressListener progressListener) {
        // The progress text is shown before the loader is started.
        showMessage(progressListener, "Refresh Product Catalog");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            
            @Override
            public Node<?> loadData() throws Exception {
                // Only the id of the light row value is used, to fetch the complete catalog from
                // the server.
                ProductCatalogLight cat = (ProductCatalogLight) node.getValue(ProductCatalogLight.class);
                ProductCatalogComplete nCat = ServiceManagerRegistry
                        .getService(
                                SupplyServiceManager.class)
                        .getProductCatalog(new ProductCatalogReference(cat.getId()))
                        .getValue();
                // As in updateData, the fetched catalog replaces all existing node values at index
                // 0.
                node.removeExistingValues();
                node.setValue(nCat, 0);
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
        // Returns true straight after ThreadSafeLoader.run, without looking at what loadData
        // produced.
        return true;
    }
    
    @Override
    public Node<ProductCatalogComplete> resetData(Node<ProductCatalogComplete> node) {
        // The node passed in is ignored; a reset always gives a fresh empty catalog.
        return this.createEmptyNode();
    }
    
    @Override
    public Node<ProductCatalogComplete> createEmptyNode() {
        ProductCatalogComplete ads = new ProductCatalogComplete();
        // Each empty catalog gets its own client-side id from ADTO.getNextId.
        ads.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(ads, true, false);
    }
    
    @Override
    public Class<ProductCatalogComplete> getCommittingClass() {
        // This is the class that updateData and createNewData commit node edits into.
        return ProductCatalogComplete.class;
    }
    
    @Override
    public void doRemoteValidation(Node<ProductCatalogLight> node, RemoteLoader listener,
            ProgressListener l, final boolean validateAll) {
        
    }
    
}
