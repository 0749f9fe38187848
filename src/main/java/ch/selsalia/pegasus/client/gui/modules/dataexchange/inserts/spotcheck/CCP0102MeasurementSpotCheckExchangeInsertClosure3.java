/*
 * Saves the CCP0102 spot check settings as a ThreadSafeExecutable task. It commits the edited
 * settings node, sets e-mail as the mail exchange protocol, and rebuilds the list of mail receipts
 * from the rows of the insert's users-to-inform table. If spot checks are enabled, it stores a
 * fresh daily timer on the server, saves the settings and schedules the timer service. Otherwise
 * it stops the timer service and saves. The saved settings then replace the insert's settings
 * node.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CCP0102MeasurementSpotCheckExchangeInsertClosure3 extends ThreadSafeExecutable {
    final CCP0102MeasurementSpotCheckExchangeInsert insert;

    CCP0102MeasurementSpotCheckExchangeInsertClosure3(final CCP0102MeasurementSpotCheckExchangeInsert insert) {
        super();
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // Committing first moves pending edits from the node into its value, so getValue below
        // returns the edited DTO.
        insert.settings.commit(CCP0102SpotCheckSettingsComplete.class);
        CCP0102SpotCheckSettingsComplete value = insert.settings.getValue();
        value.getMailDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.EMAIL);
        List<Table2RowPanel> rows = insert.usersToInform.getRows();
        // The receipt list is replaced with a new empty list, so receipts that were removed from
        // the table are dropped rather than kept from the previous save.
        value.getMailDataExchangeSettings().setMailReceipts(new ArrayList<EMailReceiptComplete>());
        Iterator<Table2RowPanel> it = rows.iterator();
        while (it.hasNext()) {
            EMailReceiptComplete l = (EMailReceiptComplete) it.next().getModel().getNode().getValue();
            // Duplicate rows are skipped using contains, which compares by equals, so two rows
            // with equal receipts store only one entry.
            if (!value.getMailDataExchangeSettings().getMailReceipts().contains(l)) {
                value.getMailDataExchangeSettings().getMailReceipts().add(l);
            }
        }
        // A null flag counts as disabled, the same as false.
        if (Boolean.TRUE.equals(value.getUseSpotCheck())) {
            // The stored timer always starts from a new daily timer; the server's returned copy
            // then replaces it, so the settings save and the scheduling both use the server's
            // version.
            value.setTimerServiceSettings(insert.createDailyTimerService());
            TimerServiceSettingsComplete result;
            result = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).setTimerServiceData(value.getTimerServiceSettings()).getValue();
            value.setTimerServiceSettings(result);
            // Both branches reassign value to the settings the server returns, so the rebuilt node
            // reflects what was persisted.
            value = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(value).getValue();
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CCP0102_SPOT_CHECK, value.getAutoGenerate(), result, -1L);
        } else {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(ServiceTypesForTimerService.CCP0102_SPOT_CHECK);
            value = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(value).getValue();
        }
        // The node is rebuilt after the save because the insert's widgets read from
        // insert.settings.
        insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
        // Fetches the settings without the cache so later cached reads reflect this save.
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new CCP0102MeasurementSpotCheckExchangeInsertClosure3x1(this);
    }

    @Override
    public long getID() {
        return 0L;
    }
}
