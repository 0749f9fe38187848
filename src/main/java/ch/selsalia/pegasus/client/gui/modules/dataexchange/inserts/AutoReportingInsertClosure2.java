/*
 * Saves the auto-reporting settings edited in an AutoReportingInsert and starts or stops the
 * matching timer. loadData commits the owner's settings node, forces the send protocol to SFTP and
 * copies the weekday and time controls into the DTO. It then either attaches weekly timer
 * settings, persists them and hands them to the timer service, or stops the timer and persists.
 * Both branches then give the owner a fresh empty data node and point lastUpdates and history at
 * the new state.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.Objects;

class AutoReportingInsertClosure2 extends ThreadSafeExecutable {

    final AutoReportingInsert owner;

    AutoReportingInsertClosure2(final AutoReportingInsert owner) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    public Node<?> loadData() throws Exception {
        owner.settings.commit(AutoReportingSettingsComplete.class);
        // commit settings
        AutoReportingSettingsComplete arisc = owner.settings.getValue();
        /**
         * Setting the Protocol.
         */
        arisc.getSendDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.SFTP);
        
        // The combo selections are cast to DayOfWeekE. A null selection is stored as null, and any
        // other item type throws ClassCastException.
        DayOfWeekE rWd = (DayOfWeekE) owner.reportWeekday.getSelectedItem();
        arisc.setReportWeekday(rWd);
        // Each link is checked, so a missing field, element or text leaves the report time already
        // in the DTO unchanged.
        if (owner.reportTime != null && owner.reportTime.getElement() != null
                && owner.reportTime.getElement().getText() != null) {
            arisc.setReportTime(DayTimeConverter.mapTime(owner.reportTime.getElement().getText()));
        }
        DayOfWeekE ws = (DayOfWeekE) owner.weekdayStart.getSelectedItem();
        arisc.setWeekdayStart(ws);
        DayOfWeekE we = (DayOfWeekE) owner.weekdayEnd.getSelectedItem();
        arisc.setWeekdayEnd(we);

        if (Boolean.TRUE.equals(arisc.getUseAutoReportingInterface())) {
            // The weekly timer built by the owner goes into the DTO before persisting, so the
            // server copy returned into arisc carries it to the timer call below.
            arisc.setTimerServiceSettings(owner.createWeeklyTimerService());
            arisc = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).updateSettings(arisc).getValue();
            // Unlike the article consumption timers, the enable flag is the DTO's autoSendData
            // value rather than a fixed true.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.AUTO_REPORTING_INTERFACE,
                            arisc.getAutoSendData(), arisc.getTimerServiceSettings(), -1);
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                    .getSettingsUnCached();
            // A new empty ViewNode replaces autoReportingData before history is pointed at it,
            // dropping whatever node history showed before.
            owner.autoReportingData = new ViewNode("data");
            Node<AutoReportingSettingsComplete> settings = INodeCreator.getDefaultImpl().getNode4DTO(arisc, false,
                    false);
            owner.lastUpdates.setNode(settings);
            owner.history.setNode(owner.autoReportingData);
        } else {
            // With the interface off, the timer is stopped before the settings are persisted,
            // including the copied weekdays and time.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.AUTO_REPORTING_INTERFACE);
            arisc = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).updateSettings(arisc).getValue();
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                    .getSettingsUnCached();
            owner.autoReportingData = new ViewNode("data");
            Node<AutoReportingSettingsComplete> settings = INodeCreator.getDefaultImpl().getNode4DTO(arisc, false,
                    false);
            owner.lastUpdates.setNode(settings);
            owner.history.setNode(owner.autoReportingData);
        }
        return null;
    }

    public RemoteLoader getInvoker() {
        return new AutoReportingInsertClosure2x1(this);
    }

    public long getID() {
        return 0;
    }

}
