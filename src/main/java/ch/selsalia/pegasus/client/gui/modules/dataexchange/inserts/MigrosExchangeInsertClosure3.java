/*
 * Saves the Migros exchange settings held in the insert's settings node, as a background task. If
 * the Migros interface is switched on, fresh exchange and invoice timer settings are built,
 * registered and saved, and both timer services are rescheduled; otherwise both timers are stopped
 * and the settings are saved as they are. Either branch wraps the saved settings in a node and
 * hands it to lastUpdates. The invoker callbacks then hide the animation, end the module and
 * re-enable the insert.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

class MigrosExchangeInsertClosure3 extends ThreadSafeExecutable {

    MigrosExchangeInsertClosure3(final MigrosExchangeInsert migrosExchangeInsert) {
        this.outer = migrosExchangeInsert;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            public void errorOccurred(ClientException e) {
                // On failure the animation is hidden, the module ended and the insert enabled
                // again, as on the success path below, before the dialog is shown.
                outer.hideAnimation();
                outer.module.ended();
                outer.setEnabled(true);
                InnerPopupFactory.showErrorDialog(e, outer);
            }

            public void remoteObjectLoaded(Node<?> n) {
                outer.hideAnimation();
                outer.module.ended();
                outer.setEnabled(true);
            }
        };
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The node is committed before its value is read, so the DTO taken on the next line is the
        // one this task works on and sends.
        this.outer.settings.commit(MigrosSettingsComplete.class);
        MigrosSettingsComplete rimsc = this.outer.settings.getValue();
        // Each SFTP exchange entry gets its protocol set to SFTP before any save.
        for (SFTPDataExchangeSettingsComplete sftpDataExchangeSettingsComplete : rimsc.getDataExchangeSettings()) {
            sftpDataExchangeSettingsComplete.setDataExchangeProtocol(DataTransferProtocolE.SFTP);
        }
        // Boolean.TRUE.equals counts a null useMigrosInterface as false, so null settings for that
        // flag take the else branch and stop both timers.
        if (rimsc != null && Boolean.TRUE.equals(rimsc.getUseMigrosInterface())) {
            rimsc.setTimerServiceSettings(this.outer.createTimerService());
            rimsc.setInvoiceTimerServiceSettings(this.outer.createInvoiceTimerService());

            // The server's returned copy replaces rimsc, so every later step works on the saved
            // settings rather than the local edit.
            rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();
            MigrosSettingsComplete migroSettings = rimsc;

            // The timer settings returned by setTimerServiceData replace those in the settings,
            // and the settings are saved again so they carry the registered timer.
            TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                    .setTimerServiceData(migroSettings.getTimerServiceSettings()).getValue();
            migroSettings.setTimerServiceSettings(ts);
            migroSettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(migroSettings).getValue();
            // The exchange timer is scheduled from the registered timer settings, and the
            // auto-transfer flag is passed through unchanged.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.MIGROS_EXCHANGE,
                    migroSettings.getAutoTransferActive(), ts, -1);

            // The invoice timer goes through the same register, store and save steps, reusing ts
            // for its settings.
            ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).setTimerServiceData(migroSettings.getInvoiceTimerServiceSettings())
                    .getValue();
            migroSettings.setInvoiceTimerServiceSettings(ts);
            migroSettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(migroSettings).getValue();
            ServiceManagerRegistry
                    .getService(TimerServiceServiceManager.class)
                    .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.MIGROS_EXCHANGE_INVOICE, Boolean.TRUE.equals(migroSettings.getSendInvoiceAtEvening()),
                            ts, -1);

            // Settings are fetched uncached here and the result is discarded.
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            // The node is built from the settings as they were after the last save.
            Node<MigrosSettingsComplete> settings = INodeCreator.getDefaultImpl().getNode4DTO(migroSettings, false, false);
            this.outer.lastUpdates.setNode(settings);
        } else {
            // With the interface off, both timers are stopped before the settings are saved.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(ServiceTypesForTimerService.MIGROS_EXCHANGE);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(ServiceTypesForTimerService.MIGROS_EXCHANGE_INVOICE);

            rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            Node<MigrosSettingsComplete> settings = INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
            this.outer.lastUpdates.setNode(settings);
        }
        // Nothing is returned, so remoteObjectLoaded receives null and does not read it.
        return null;
    }

    @Override
    public long getID() {
        return 0;
    }

    /**
     * The insert whose settings, nodes and controls this task reads and updates.
     */
    final MigrosExchangeInsert outer;
}
