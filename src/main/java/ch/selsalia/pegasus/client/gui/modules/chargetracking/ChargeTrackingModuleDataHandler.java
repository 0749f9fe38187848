/*
 * Preloads the master data the charge tracking screens rely on, as one job handed to
 * ThreadSafeLoader. loadMasterData builds an anonymous ThreadSafeExecutable whose loadData steps
 * through fifteen progress messages and fourteen service or toolkit calls. Every result is
 * discarded, so the calls matter only for what they leave behind in the service managers and
 * toolkits. The executable names the inherited model as its invoker and carries the id passed in.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductionDepthComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;

/**
 * Binds the generic handler to light and complete article DTOs; the constructor only forwards the
 * id and table view to DefaultDataHandler.
 */
public class ChargeTrackingModuleDataHandler extends DefaultDataHandler<BasicArticleLight, BasicArticleComplete> {

    public ChargeTrackingModuleDataHandler(final long id, final ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        // The executable's three overrides split the job: loadData does the loading, getInvoker
        // names who receives the outcome, and getID tags the job with this call's id.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Fifteen matches the fifteen showNextMessage calls that follow, fourteen before
                // the loads plus a final one. Adding or removing a load step means changing this
                // count, or the progress bar will not reach its end or will overshoot.
                setCurrentLoadMaximum(15);

                // Each step advances the progress before its call, so a slow or failing load
                // leaves the bar at that step.
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllDateDurations();

                showNextMessage(progressListener);
                // The returned list is thrown away here; this call, like the ones after it, is
                // made only for what the service manager keeps from it.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllSuperArticleCategoriesCached();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(AllergenCharacteristicComplete.class);

                showNextMessage(progressListener);
                // Units come through UnitToolkit rather than a service manager, but still count as
                // one progress step like the rest.
                UnitToolkit.loadUnits();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(QuantityFactorComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(PurchasePriceFactorComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(ProductionDepthComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);

                showNextMessage(progressListener);
                // Settings here, and locations further down, come from
                // SystemSettingsServiceManager instead of MasterDataServiceManager; each step
                // looks its service up from the registry anew.
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getSettingsCached();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(TaxZoneComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(AdditiveCharacteristicComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(OtherCharacteristicComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getAllLocationsCached();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CustomsDocumentTypeComplete.class);

                // This fifteenth message runs only once every load has returned, so the bar
                // reaches its end only on full success; an exception from any load leaves loadData
                // before this point.
                showNextMessage(progressListener);
                // An empty Node is returned because the loaded data is not handed back through it;
                // it only marks the job as finished.
                return new Node<Object>();
            }

            @Override
            public RemoteLoader getInvoker() {
                // model is the field inherited from DefaultDataHandler, not the loader parameter
                // of loadMasterData, so the outcome goes to the handler's own model.
                return model;
            }

            @Override
            public long getID() {
                // This id is the method parameter captured by the anonymous class, so each call's
                // job carries the id it was given.
                return id;
            }
        };
        // Handing the executable to ThreadSafeLoader.run is the last step; loadMasterData does no
        // loading itself.
        ThreadSafeLoader.run(run);
    }

    @Override
    public Class<TruckComplete> getCommittingClass() {
        return TruckComplete.class;
    }

    @Override
    public void doRemoteValidation(final Node<BasicArticleLight> node, final RemoteLoader listener,
            final ProgressListener l, final boolean validateAll) {

    }

    @Override
    public void updateData(final Node<BasicArticleLight> node, final RemoteLoader model, final ProgressListener l) {

    }

    @Override
    public void createNewData(final Node<BasicArticleComplete> node, final RemoteLoader model,
            final boolean sameNode, final ProgressListener l) {
    }

    @Override
    public Node<BasicArticleComplete> resetData(final Node<BasicArticleComplete> node) {
        return null;
    }

}
