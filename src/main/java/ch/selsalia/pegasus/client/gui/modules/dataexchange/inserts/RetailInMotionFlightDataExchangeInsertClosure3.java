/*
 * Saves the RetailInMotion settings edited in the insert and brings the receive timer service in
 * line with them. After commit, every receive exchange entry is set to SFTP. When the interface is
 * in use, the code saves, sets the mail type, stores the timer data, saves again and then manages
 * the receive timer with the auto-receive flag. Otherwise it stops the timer and saves once. Both
 * branches reload the settings uncached, put a node of the saved settings into lastUpdates and put
 * a new ViewNode into history.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.MailTypeE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.Objects;

class RetailInMotionFlightDataExchangeInsertClosure3 extends ThreadSafeExecutable {

    final RetailInMotionFlightDataExchangeInsert insert;

    RetailInMotionFlightDataExchangeInsertClosure3(final RetailInMotionFlightDataExchangeInsert insert) {
        super();
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {

        // all receive settings use SFTP
        this.insert.settings.commit(RetailInMotionSettingsComplete.class);
        RetailInMotionSettingsComplete rimsc = this.insert.settings.getValue();
        // Every receive entry gets SFTP before any save, so both branches below store the forced
        // protocol.
        for (SFTPDataExchangeSettingsComplete sftpDataExchangeSettingsComplete : rimsc
                .getReceiveDataExchangeSettingsList()) {
            sftpDataExchangeSettingsComplete.setDataExchangeProtocol(DataTransferProtocolE.SFTP);
        }

        // A null use flag counts as false and takes the stop branch.
        if (rimsc != null && Boolean.TRUE.equals(rimsc.getUseRetailInMotionInterface())) {
            // A fresh timer configuration from the insert replaces the stored one before the first
            // save.
            rimsc.setTimerServiceSettings(this.insert.createTimerService());

            // first save the changes
            rimsc = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

            // This is only an alias of rimsc, so setMailType also changes rimsc; the node further
            // down is built from the second save's result.
            RetailInMotionSettingsComplete retailInMotion = rimsc;
            // The mail type is set to SendMail on every save while the interface is in use.
            retailInMotion.setMailType(MailTypeE.SendMail);
            // ts holds the timer data as stored, and it is this object that is passed to the timer
            // service below.
            TimerServiceSettingsComplete ts = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).setTimerServiceData(
                            retailInMotion.getTimerServiceSettings()).getValue();
            retailInMotion.setTimerServiceSettings(ts);

            // The second save returns a new object. The node built below uses this newer
            // result.
            retailInMotion = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).updateSettings(retailInMotion).getValue();

            // Runs after both saves, so the auto-receive flag comes from the settings returned by
            // the second save.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.RETAIL_INMOTION_RECEIVE_DATA,
                            retailInMotion.getAutoReceiveData(), ts, -1);

            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                    .getSettingsUnCached();

            // Here history gets a ViewNode with an empty label; the other branch uses the label
            // "data".
            this.insert.retailInMotionData = new ViewNode("");
            Node<RetailInMotionSettingsComplete> settings = INodeCreator.getDefaultImpl().getNode4DTO(retailInMotion,
                    false, false);
            this.insert.lastUpdates.setNode(settings);
            this.insert.history.setNode(this.insert.retailInMotionData);

        } else {
            // In this branch the timer is stopped before the save, whereas the other branch
            // manages it after saving. The mail type and timer data are left as committed.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.RETAIL_INMOTION_RECEIVE_DATA);

            rimsc = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                    .getSettingsUnCached();

            this.insert.retailInMotionData = new ViewNode("data");
            Node<RetailInMotionSettingsComplete> settings = INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false,
                    false);
            this.insert.lastUpdates.setNode(settings);
            this.insert.history.setNode(this.insert.retailInMotionData);
        }
        // Both branches return null; SaveRetailInMotionSettingsTaskLoader does not read the node.
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new SaveRetailInMotionSettingsTaskLoader(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
