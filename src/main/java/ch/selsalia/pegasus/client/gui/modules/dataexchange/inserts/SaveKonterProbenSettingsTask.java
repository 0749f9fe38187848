/*
 * Saves the KonterProben settings edited in the owning insert from a worker task. loadData commits
 * the edit node and attaches a timer configuration built by the owner. When the settings are
 * active it stores them, saves the timer data and restarts the KONTER_PROBEN_EXCHANGE timer.
 * Otherwise it stops that timer and stores the settings through system settings. Both paths
 * re-read settings uncached and replace the owner's lastUpdates node, and the loader from
 * getInvoker then restores the insert's UI.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.KonterProbenSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.Objects;

class SaveKonterProbenSettingsTask extends ThreadSafeExecutable {

    final InternalConsumptionExchangeInsert owner;

    SaveKonterProbenSettingsTask(final InternalConsumptionExchangeInsert owner) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // Commit must run before getValue so the DTO carries the user's pending edits from the
        // node.
        this.owner.settings.commit(KonterProbenSettingsComplete.class);
        KonterProbenSettingsComplete rimsc = this.owner.settings.getValue();
        // The timer settings are attached before the active check, so createTimerService runs on
        // every save and both branches send the result.
        rimsc.setTimerServiceSettings(this.owner.createTimerService());
        // Boolean.TRUE.equals treats a null active flag as inactive, so unboxing cannot fail here.
        if (Boolean.TRUE.equals(rimsc.getActive())) {
            // The settings are stored once, then the timer data is saved separately, then the
            // settings are stored again carrying the timer settings that setTimerServiceData
            // returned.
            rimsc = ServiceManagerRegistry.getService(StoreServiceManager.class).updateKonterProbenSettings(rimsc)
                    .getValue();
            // konterProben is the same object as rimsc until the second update reassigns it.
            // Setting ts below therefore also changes rimsc, and the node at the end is built from
            // the second update's result.
            KonterProbenSettingsComplete konterProben = rimsc;
            TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                    .setTimerServiceData(konterProben.getTimerServiceSettings()).getValue();
            konterProben.setTimerServiceSettings(ts);
            konterProben = ServiceManagerRegistry.getService(StoreServiceManager.class)
                    .updateKonterProbenSettings(konterProben).getValue();
            // The timer is scheduled with the active flag from the second update's result and with
            // the saved timer settings ts.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
                    ServiceTypesForTimerService.KONTER_PROBEN_EXCHANGE, konterProben.getActive(), ts, -1);
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            Node<KonterProbenSettingsComplete> settings = INodeCreator.getDefaultImpl()
                    .getNode4DTO(konterProben, false, false);
            this.owner.lastUpdates.setNode(settings);
        } else {
            // The inactive path stops the timer first, then stores the settings through
            // SystemSettingsServiceManager.updateSettings instead of the store service.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.KONTER_PROBEN_EXCHANGE);
            rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc)
                    .getValue();
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            Node<KonterProbenSettingsComplete> settings = INodeCreator.getDefaultImpl()
                    .getNode4DTO(rimsc, false, false);
            this.owner.lastUpdates.setNode(settings);
        }
        // No node is returned; SaveKonterProbenSettingsLoader does not read its argument.
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new SaveKonterProbenSettingsLoader(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
