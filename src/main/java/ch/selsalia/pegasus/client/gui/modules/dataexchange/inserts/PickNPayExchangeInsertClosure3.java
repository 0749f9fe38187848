/*
 * Saves the edited Pick'n'Pay settings in the background and keeps the server timer in step with
 * them. Every receive SFTP entry is first forced to fixed transfer values. When the interface is
 * switched on, the settings are saved, their timer data is registered, they are saved again with
 * the returned timer settings, and the timer is scheduled. Otherwise the timer is stopped and the
 * settings are saved once. Both paths rebind the insert's settings and history views, and the
 * invoker then re-enables the insert.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.MailTypeE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

/**
 * Each instance works on the insert's shared fields: settings, the receive-rate widgets,
 * lastUpdates, history and pickNPayData.
 */
class PickNPayExchangeInsertClosure3 extends ThreadSafeExecutable {
  final PickNPayExchangeInsert insert;

  PickNPayExchangeInsertClosure3(final PickNPayExchangeInsert insert) {
    super();
    this.insert = insert;
  }

  @SuppressWarnings({
    "unused",
    "null",
    "unchecked"
  })
  @Override
  public Node<?> loadData() throws Exception {
    // Commit runs before getValue, so the DTO that is read and sent reflects the node's committed
    // state.
    this.insert.settings.commit (PickNPaySettingsComplete.class);
    PickNPaySettingsComplete pnpsc = this.insert.settings.getValue();
    // The protocol, retry count and wait are overwritten for every receive entry, whatever the
    // form held. pnpsc is dereferenced here, before the null check further down.
    for (final SFTPDataExchangeSettingsComplete sftpDataExchangeSettingsComplete : pnpsc.getReceiveDataExchangeSettingsList()) {
      sftpDataExchangeSettingsComplete.setDataExchangeProtocol (DataTransferProtocolE.SFTP);
      sftpDataExchangeSettingsComplete.setMaxRetry (0);
      sftpDataExchangeSettingsComplete.setTimeWait (60000L);
    }
    // setDefaultValues may return a different object, so its result replaces pnpsc, and that
    // result is what the null check tests.
    pnpsc = this.insert.setDefaultValues (pnpsc);
    // Only an explicit Boolean.TRUE takes this branch; null or FALSE stops the timer instead.
    if ((pnpsc != null) && Boolean.TRUE.equals (pnpsc.getUsePickNPayInterface ())) {
      // Unit and rate come straight from the form widgets, and the casts assume a TimeUnitE and a
      // Double are held there.
      TimeUnitE unit = (TimeUnitE) this.insert.receiveRateUnit.getSelectedItem();
      Double rate = (Double) this.insert.receiveRate.getElement().getNode ().getValue ();
      TimeDurationComplete tdc = null;
      // Missing timer settings are created first, so the setters below always have an object to
      // write to.
      if (pnpsc.getTimerServiceSettings() == null) {
        TimerServiceSettingsComplete tss = new TimerServiceSettingsComplete();
        pnpsc.setTimerServiceSettings (tss);
      }
      Node<PickNPaySettingsComplete> settings;
      // The same unit and rate are stored twice: once as a combined duration and once as separate
      // unit and value fields.
      tdc = new TimeDurationComplete(unit, rate);
      pnpsc.getTimerServiceSettings().setTimerServiceConfig (tdc);
      pnpsc.getTimerServiceSettings().setIntervallRateUnit (unit);
      pnpsc.getTimerServiceSettings().setIntervallRateValue (rate);
      // The saved copy returned by the server replaces pnpsc, so every later change applies to
      // that copy.
      pnpsc = ServiceManagerRegistry.getService (SystemSettingsServiceManager.class).updateSettings (pnpsc)
          .getValue ();
      PickNPaySettingsComplete pickNPaySettingsComplete = pnpsc;
      // The mail type and the duration are set on the returned copy, so only the second save
      // carries them.
      pickNPaySettingsComplete.setMailType (MailTypeE.SendMail);
      pickNPaySettingsComplete.getTimerServiceSettings ().setTimerServiceConfig (tdc);
      // Registering the timer data returns timer settings ts, which replace the embedded ones
      // before the second save and are passed to the scheduler.
      TimerServiceSettingsComplete ts = ServiceManagerRegistry
          .getService (SystemSettingsServiceManager.class).setTimerServiceData (pickNPaySettingsComplete.getTimerServiceSettings ()).getValue ();
      pickNPaySettingsComplete.setTimerServiceSettings (ts);
      pickNPaySettingsComplete = ServiceManagerRegistry.getService (SystemSettingsServiceManager.class).updateSettings (pickNPaySettingsComplete)
          .getValue ();
      // The auto-receive flag and ts go to the scheduler only after both saves have completed.
      ServiceManagerRegistry.getService (TimerServiceServiceManager.class).manageAllTimerServiceWithInterval (
          ServiceTypesForTimerService.PICK_N_PAY_INTERFACE, pickNPaySettingsComplete.getAutoReceiveData (), ts, -1L);
      // The history view is reset to an empty node and lastUpdates is rebound to the saved
      // settings on both branches, here to the result of the second save.
      this.insert.pickNPayData = new ViewNode ("data");
      settings = INodeCreator.getDefaultImpl ().getNode4DTO (pickNPaySettingsComplete, false, false);
      this.insert.lastUpdates.setNode (settings);
      this.insert.history.setNode (this.insert.pickNPayData);
    } else {
      // The timer is stopped before the save, so it is halted even if the save then throws.
      ServiceManagerRegistry.getService (TimerServiceServiceManager.class).stopTimerService (ServiceTypesForTimerService.PICK_N_PAY_INTERFACE);
      pnpsc = ServiceManagerRegistry.getService (SystemSettingsServiceManager.class).updateSettings (pnpsc)
          .getValue ();
      this.insert.pickNPayData = new ViewNode ("data");
      Node<PickNPaySettingsComplete> settings = INodeCreator.getDefaultImpl ().getNode4DTO (pnpsc, false, false);
      this.insert.lastUpdates.setNode (settings);
      this.insert.history.setNode (this.insert.pickNPayData);
    }
    // Neither invoker callback reads the returned node.
    return null;
  }
  
  @Override
  public RemoteLoader getInvoker() {
    // On success and on error the animation is hidden, the module ended and the insert enabled
    // again; on error a dialog is shown as well.
    return new RemoteLoader() {
      @Override
      public void remoteObjectLoaded(final Node<?> node) {
        PickNPayExchangeInsertClosure3.this.insert.hideAnimation();
        PickNPayExchangeInsertClosure3.this.insert.module.ended ();
        PickNPayExchangeInsertClosure3.this.insert.setEnabled (true);
      }
      
      @Override
      public void errorOccurred(final ClientException exception) {
        PickNPayExchangeInsertClosure3.this.insert.hideAnimation();
        PickNPayExchangeInsertClosure3.this.insert.module.ended ();
        PickNPayExchangeInsertClosure3.this.insert.setEnabled (true);
        InnerPopupFactory.showErrorDialog(exception, PickNPayExchangeInsertClosure3.this.insert);
      }
    };
  }
  
  @Override
  public long getID() {
    return 0L;
  }
  
}
