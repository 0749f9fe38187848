/*
 * Background task that saves the eSpecs settings edited in the insert. It commits the settings
 * node, forces mail sending and SFTP on both the send and receive sides, and copies the send
 * connection details to the receive side. For each direction it builds timer settings from the
 * chosen rate and unit and stores them through the system settings service. It then saves the
 * whole settings object and reschedules both timer services. Finally it rebuilds the insert's
 * settings node from the saved object, and getInvoker supplies the callback that restores the UI.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.MailTypeE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.Objects;

class ESpecsInsertClosure2 extends ThreadSafeExecutable {
    final ESpecsInsert insert;

    ESpecsInsertClosure2(final ESpecsInsert insert) {
        super();
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // Commit runs before getValue, so the DTO read on the next line reflects the node's
        // committed state.
        this.insert.settings.commit(ESpecsSettingsComplete.class);
        ESpecsSettingsComplete espec = this.insert.settings.getValue();
        espec.setMailType(MailTypeE.SendMail);
        espec.getSendDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.SFTP);
        final TimeUnitE unitSend = (TimeUnitE) this.insert.sendRateUnit.getSelectedItem();
        // The rate field's node must hold a Double; any other type throws ClassCastException here
        // and the task fails.
        final Double rateSend = (Double) this.insert.sendRate.getElement().getNode().getValue();
        // A missing send timer settings object is created so that the setters below never hit
        // null; an existing one is updated in place.
        if (espec.getSendTimerServiceSettings() == null) {
            espec.setSendTimerServiceSettings(new TimerServiceSettingsComplete());
        }
        // The chosen unit and a rate of, say, 2.0 form one duration object, and the same pair is
        // also stored separately as the interval unit and value.
        final TimeDurationComplete tdcSend = new TimeDurationComplete(unitSend, rateSend);
        espec.getSendTimerServiceSettings().setTimerServiceConfig(tdcSend);
        espec.getSendTimerServiceSettings().setIntervallRateUnit(unitSend);
        espec.getSendTimerServiceSettings().setIntervallRateValue(rateSend);
        // The copy returned by the server replaces the local one, so the scheduling call further
        // down receives the stored version.
        final TimerServiceSettingsComplete sendTS = ServiceManagerRegistry
                .getService(SystemSettingsServiceManager.class).setTimerServiceData(espec.getSendTimerServiceSettings())
                .getValue();
        espec.setSendTimerServiceSettings(sendTS);
        espec.getReceiveDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.SFTP);
        // The receive side always reuses the send side's host, port, user and password, so the
        // user only has to maintain one set of connection details.
        espec.getReceiveDataExchangeSettings().setDataExchangePort(espec.getSendDataExchangeSettings().getDataExchangePort());
        espec.getReceiveDataExchangeSettings().setDataExchangeURL(espec.getSendDataExchangeSettings().getDataExchangeURL());
        espec.getReceiveDataExchangeSettings().setLoginUser(espec.getSendDataExchangeSettings().getLoginUser());
        espec.getReceiveDataExchangeSettings().setLoginPwd(espec.getSendDataExchangeSettings().getLoginPwd());
        final TimeUnitE unitReceive = (TimeUnitE) this.insert.receiveRateUnit.getSelectedItem();
        final Double rateReceive = (Double) this.insert.receiveRate.getElement().getNode().getValue();
        // Same null guard as on the send side, so the receive setters below never hit null.
        if (espec.getReceiveTimerServiceSettings() == null) {
            espec.setReceiveTimerServiceSettings(new TimerServiceSettingsComplete());
        }
        final TimeDurationComplete tdcReceive = new TimeDurationComplete(unitReceive, rateReceive);
        espec.getReceiveTimerServiceSettings().setTimerServiceConfig(tdcReceive);
        espec.getReceiveTimerServiceSettings().setIntervallRateUnit(unitReceive);
        espec.getReceiveTimerServiceSettings().setIntervallRateValue(rateReceive);
        final TimerServiceSettingsComplete receiveTS = ServiceManagerRegistry
                .getService(SystemSettingsServiceManager.class).setTimerServiceData(espec.getReceiveTimerServiceSettings())
                .getValue();
        espec.setReceiveTimerServiceSettings(receiveTS);
        // The saved settings returned by the server replace espec, and their auto-receive and
        // auto-send flags drive the scheduling calls below.
        espec = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                .updateSettings(espec).getValue();
        ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ESPECS_AUTO_RECEIVE_DATA,
                        espec.getAutoReceiveData(), receiveTS, -1L);
        ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ESPECS_AUTO_SEND_DATA,
                        espec.getAutoSendData(), sendTS,
                        -1L);
        // The settings node is replaced, so the last-updates view has to be rebound to the new
        // node on the next line.
        this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(espec, false, false);
        this.insert.lastUpdates.setNode(this.insert.settings);
        this.insert.history.setNode(this.insert.eSpecsData);
        // No result node is produced; the callback ignores it.
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ESpecsInsertClosure2x1(this);
    }

    @Override
    public long getID() {
        return 0;
    }
}
