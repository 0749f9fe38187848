/*
 * Saves the Jimdo order interface settings edited in JimdoOrderImportInsert from a worker task.
 * loadData commits the edit node and reads the DTO. When the interface is enabled, it saves new
 * timer data, stores the settings via JimdoServiceManager and schedules the JIMDO_ORDER_INTERFACE
 * timer. Otherwise it stops that timer and stores the settings without new timer data. The loader
 * from getInvoker restores the insert afterwards.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.JimdoSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.Objects;

class SaveJimdoSettingsTask extends ThreadSafeExecutable {

    final JimdoOrderImportInsert owner;

    SaveJimdoSettingsTask(final JimdoOrderImportInsert owner) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public Node<?> loadData() throws Exception {
        this.owner.settings.commit(JimdoSettingsComplete.class);
        JimdoSettingsComplete arisc = this.owner.settings.getValue();
        if (arisc.getUseJimdoInterface()) {
            // createTimerService is called only in this branch. Disabling the interface therefore
            // keeps whatever timer settings the DTO already held.
            arisc.setTimerServiceSettings(this.owner.createTimerService());
            // Timer data is saved first, so that the settings update below carries the timer
            // settings returned by setTimerServiceData.
            TimerServiceSettingsComplete ts = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class)
                    .setTimerServiceData(arisc.getTimerServiceSettings()).getValue();
            arisc.setTimerServiceSettings(ts);
            arisc = ServiceManagerRegistry.getService(JimdoServiceManager.class).updateSettings(arisc).getValue();
            // The timer is enabled with a literal true, since this branch runs only when the
            // interface is on. It uses the saved ts.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
                    ServiceTypesForTimerService.JIMDO_ORDER_INTERFACE, true, ts, -1);
        } else {
            // The timer is stopped before the settings are stored, and system settings are then
            // reloaded uncached.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.JIMDO_ORDER_INTERFACE);
            arisc = ServiceManagerRegistry.getService(JimdoServiceManager.class).updateSettings(arisc).getValue();
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            INodeCreator.getDefaultImpl().getNode4DTO(arisc, false, false);
        }

        // Returns null; SaveJimdoSettingsLoader does not read the node.
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new SaveJimdoSettingsLoader(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
