/*
 * Saves the edited purchase-approval settings and keeps the approval-reminder timer in step with
 * them. When approval is switched on, fresh timer settings from the insert are saved, registered,
 * and saved again, and then the reminder timer is scheduled. Otherwise the timer is stopped and
 * the settings are saved once. Both paths then reload the settings uncached and refresh the
 * insert's cache.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

class PurchaseApprovalDataExchangeInsertClosure2 extends ThreadSafeExecutable {
  final PurchaseApprovalDataExchangeInsert insert;

  PurchaseApprovalDataExchangeInsertClosure2(final PurchaseApprovalDataExchangeInsert insert) {
    super();
    this.insert = insert;
  }

  @SuppressWarnings({
    "null",
    "unused"
  })
  @Override
  public Node<?> loadData() throws Exception {
    // Commit precedes getValue, so the saved DTO reflects the node's committed state.
    this.insert.settingsNode.commit (PurchaseApprovalSettingsComplete.class);
    PurchaseApprovalSettingsComplete prc = this.insert.settingsNode.getValue();
    // Only an explicit Boolean.TRUE enables approval; null or FALSE stops the reminder timer
    // instead.
    if ((prc != null) && Boolean.TRUE.equals (prc.getUsePurchaseApproval ())) {
      prc.setTimerServiceSettings (this.insert.createTimerService ());
      // Save, register, save again: the second save stores the timer settings ts that registration
      // returns.
      prc = ServiceManagerRegistry
          .getService (SystemSettingsServiceManager.class).updateSettings (prc).getValue ();
      TimerServiceSettingsComplete ts = ServiceManagerRegistry
          .getService (SystemSettingsServiceManager.class).setTimerServiceData (prc.getTimerServiceSettings ()).getValue ();
      prc.setTimerServiceSettings (ts);
      prc = ServiceManagerRegistry
          .getService (SystemSettingsServiceManager.class).updateSettings (prc).getValue ();
      // usePurchaseApproval is passed as the flag, and it is always TRUE on this branch.
      ServiceManagerRegistry.getService (TimerServiceServiceManager.class).manageAllTimerServiceWithInterval (
          ServiceTypesForTimerService.PURCHASE_APPROVAL_REMINDER, prc.getUsePurchaseApproval (), ts, -1L);
      // The uncached settings are fetched but the result is discarded; the insert's own cache is
      // refreshed next, on both branches.
      ServiceManagerRegistry
          .getService (SystemSettingsServiceManager.class).getSettingsUnCached ();
      this.insert.refreshPurchaseApprovalSettingsCache ();
    } else {
      // The timer is stopped before the save, so it stays stopped even if the save throws.
      ServiceManagerRegistry.getService (TimerServiceServiceManager.class).stopTimerService (
          ServiceTypesForTimerService.PURCHASE_APPROVAL_REMINDER);
      prc = ServiceManagerRegistry
          .getService (SystemSettingsServiceManager.class).updateSettings (prc).getValue ();
      ServiceManagerRegistry
          .getService (SystemSettingsServiceManager.class).getSettingsUnCached ();
      this.insert.refreshPurchaseApprovalSettingsCache ();
    }
    return null;
  }
  
  @Override
  public RemoteLoader getInvoker() {
    // The callbacks live in a separate class, which receives this task.
    return new PurchaseApprovalDataExchangeInsertClosure2x1(this);
  }
  
  @Override
  public long getID() {
    return 0L;
  }
  
}
