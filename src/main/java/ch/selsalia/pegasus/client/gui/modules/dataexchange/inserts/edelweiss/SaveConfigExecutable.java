/*
 * Saves the tracked article commission exchange settings that the insert's form holds, then
 * reports back to the insert. loadData commits the insert's settings node and reads its DTO. If
 * the exchange is switched on, it builds a new daily timer config, saves that first, registers the
 * timer and then saves the settings. If it is off, it stops the timer and then saves the settings.
 * Both branches then fetch the settings again and rebind the insert's lastUpdates label to a node
 * built from the DTO the server returned.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TrackedArticleCommissionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

class SaveConfigExecutable extends ThreadSafeExecutable {

    /**
     * The insert whose settings node, lastUpdates label, module and animation this executable
     * reads and updates.
     */
    final TrackedArticleCommissionExchangeInsert insert;

    SaveConfigExecutable(final TrackedArticleCommissionExchangeInsert insert) {
        super();
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The commit comes before getValue, so the DTO read next reflects the node after the
        // commit.
        this.insert.settings.commit(TrackedArticleCommissionExchangeSettingsComplete.class);
        TrackedArticleCommissionExchangeSettingsComplete rimsisc = this.insert.settings.getValue();

        // Boolean.TRUE.equals treats a null flag as false, so a DTO whose flag was never set goes
        // to the else branch and stops the timer.
        if (Boolean.TRUE.equals(rimsisc.getUseTrackedArticleCommission())) {
            // Every save replaces the timer config with a new one: new client ids, day of month
            // LAST.
            rimsisc.setTimerServiceSettings(this.insert.createDailyTimerService());

            // The timer config is stored before the settings. Its returned copy replaces the local
            // one, so updateSettings sends the version the server gave back.
            TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(
                    SystemSettingsServiceManager.class).setTimerServiceData(rimsisc.getTimerServiceSettings())
                    .getValue();

            rimsisc.setTimerServiceSettings(ts);

            // The DTO returned by updateSettings replaces the local one, and only that returned
            // DTO is wrapped for the label.
            rimsisc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsisc)
                    .getValue();
            // The timer is registered with the config that setTimerServiceData returned, not with
            // the locally built one.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.TRACKED_COMMISSION_EXCHANGE, true,
                            ts, -1);
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();

            final Node<TrackedArticleCommissionExchangeSettingsComplete> settings = INodeCreator.getDefaultImpl()
                    .getNode4DTO(
                            rimsisc, false, false);
            this.insert.lastUpdates.setNode(settings);

        } else {
            // When the exchange is off, the timer is stopped before the settings are saved.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.TRACKED_COMMISSION_EXCHANGE);

            rimsisc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsisc)
                    .getValue();
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();

            final Node<TrackedArticleCommissionExchangeSettingsComplete> settings = INodeCreator.getDefaultImpl()
                    .getNode4DTO(
                            rimsisc, false, false);
            this.insert.lastUpdates.setNode(settings);

        }
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        // Both callbacks hide the animation, end the module and re-enable the insert, so the form
        // becomes usable again even after a failed save. On failure, the error dialog is shown
        // first, anchored to the insert.
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(final Node<?> node) {
                SaveConfigExecutable.this.insert.hideAnimation();
                SaveConfigExecutable.this.insert.module.ended();
                SaveConfigExecutable.this.insert.setEnabled(true);
            }

            @Override
            public void errorOccurred(final ClientException exception) {
                InnerPopupFactory.showErrorDialog(exception,
                        SaveConfigExecutable.this.insert);
                SaveConfigExecutable.this.insert.hideAnimation();
                SaveConfigExecutable.this.insert.module.ended();
                SaveConfigExecutable.this.insert.setEnabled(true);
            }
        };
    }

    @Override
    public long getID() {
        return 0;
    }

}
