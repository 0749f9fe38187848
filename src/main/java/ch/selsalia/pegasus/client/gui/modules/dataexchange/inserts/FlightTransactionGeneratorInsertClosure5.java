/*
 * Background task that asks the generator service to create statistics for flight transactions,
 * then reloads the settings into the insert. When the reloaded settings have no mail timer,
 * loadData fills in a daily timer and processing time before building the node. getInvoker
 * supplies a CreateStatisticsLoader that receives the returned Boolean node.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.FlightTransactionGeneratorServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;

import java.util.Objects;

class FlightTransactionGeneratorInsertClosure5 extends ThreadSafeExecutable {

    final FlightTransactionGeneratorInsert insert;

    FlightTransactionGeneratorInsertClosure5(final FlightTransactionGeneratorInsert insert, Object caller) {
        super(caller);
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        Node<Boolean> n = new Node<Boolean>();
        // A failure here skips both the settings refresh and the default timer below.
        ServiceManagerRegistry.getService(FlightTransactionGeneratorServiceManager.class)
                .createStatisticForFlightTransactions();
        n.setValue(true, 0L);
        insert.processingSettings = ServiceManagerRegistry.getService(FlightTransactionGeneratorServiceManager.class)
                .getSettings().getValue();
        // Only a missing mail timer is filled in, so settings that already have one keep their
        // timer and processing time. Both defaults carry the same 1:45 time, once as the numbers 1
        // and 45 and once as the text "01:45", so a change to one must be made to the other.
        if (insert.processingSettings.getTimerServiceSettingsMail() == null) {
        	TimerServiceSettingsComplete ts = insert.createDailyTimerService(1, 45);
        	insert.processingSettings.setTimerServiceSettingsMail(ts);
        	insert.processingSettings.setProcessingTime(DayTimeConverter.mapTime("01:45"));
        }
        // The node is built after the defaults are applied, so the insert's form shows the
        // filled-in timer.
        insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(insert.processingSettings, false, false);
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new CreateStatisticsLoader(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
