/*
 * Saves the Edelweiss stock level exchange settings as a background task. It commits pending edits
 * and sets up the weekly and the monthly 26th send. For each schedule it stores the timer and then
 * the settings on the server, and re-registers the timer job. Finally it rebuilds the owner's
 * settings node from the stored result and rebinds the panels to that node.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissStockLevelExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

class EdelweissStockLevelExchangeInsertClosure2 extends ThreadSafeExecutable {
  final EdelweissStockLevelExchangeInsert owner;

  EdelweissStockLevelExchangeInsertClosure2(EdelweissStockLevelExchangeInsert owner) {
    super();
    this.owner = owner;
  }

  /**
   * Committing first makes the value read below hold the user's edits. The method returns null, so
   * its outcome shows only through the owner's fields set at the end.
   */
  @Override
  public Node<?> loadData() throws Exception { this.owner.settings.commit(EdelweissStockLevelExchangeSettingsComplete.class);

    EdelweissStockLevelExchangeSettingsComplete value = this.owner.settings.getValue();

    // weekly stock level export
    value.getSendDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.SFTP);
    // The timer is stored before the settings, and the copy returned by setTimerServiceData
    // replaces the local one. This way updateSettings saves the server's version of the timer.
    value.setSendTimerServiceSettings(this.owner.createWeeklyTimerService());
    TimerServiceSettingsComplete sendTS = ServiceManagerRegistry.<SystemSettingsServiceManager>getService(SystemSettingsServiceManager.class).setTimerServiceData(value.getSendTimerServiceSettings()).getValue();
    value.setSendTimerServiceSettings(sendTS);

    // value is replaced by the server's result so the monthly step builds on the saved state. The
    // job is registered with the saved active flag and the stored timer sendTS.
    value = ServiceManagerRegistry.<SystemSettingsServiceManager>getService(SystemSettingsServiceManager.class).updateSettings(value).getValue();
    ServiceManagerRegistry.<TimerServiceServiceManager>getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDW_STOCK_LEVEL_EXCHANGE_WEEKLY, value.getActive()
        .booleanValue(), sendTS, -1L);

    // monthly stock level export on the 26th
    value.getSendDataExchangeSettings26th().setDataExchangeProtocol(DataTransferProtocolE.SFTP);
    // Same sequence for the 26th schedule. The second updateSettings saves a DTO that already
    // carries the stored weekly timer, so both schedules end up saved together.
    value.setSendTimerServiceSettings26th(this.owner.createMonthlyTimerService());
    sendTS = ServiceManagerRegistry.<SystemSettingsServiceManager>getService(SystemSettingsServiceManager.class).setTimerServiceData(value.getSendTimerServiceSettings26th()).getValue();
    value.setSendTimerServiceSettings26th(sendTS);

    value = ServiceManagerRegistry.<SystemSettingsServiceManager>getService(SystemSettingsServiceManager.class).updateSettings(value).getValue();
    ServiceManagerRegistry.<TimerServiceServiceManager>getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.EDW_STOCK_LEVEL_EXCHANGE_26TH, value
        .getActive().booleanValue(), sendTS, -1L);

    // The node is rebuilt from the final stored DTO, which leaves the old node stale. lastUpdates
    // must therefore be rebound to the new node, while history is rebound to stockLevelData, which
    // this task does not change.
    this.owner.settings = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
    this.owner.lastUpdates.setNode(this.owner.settings);
    this.owner.history.setNode(this.owner.stockLevelData);

    return null; }

  @Override
  public RemoteLoader getInvoker() {
    // Success or failure of loadData is reported to this loader.
    return new EdelweissStockLevelExchangeInsertClosure2x1(this);
  }

  @Override
  public long getID() {
    return 0L;
  } }
