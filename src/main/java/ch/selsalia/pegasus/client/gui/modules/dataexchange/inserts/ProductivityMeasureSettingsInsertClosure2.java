/*
 * Saves the edited productivity-measure settings and keeps the productivity timer in step with
 * them. When the measure is switched on, fresh timer settings from the insert replace the stored
 * ones. The settings are then saved, their timer data is registered, they are saved again with the
 * returned timer settings, and the timer is scheduled. Otherwise the timer is stopped and the
 * settings are saved once. No views are rebound here; the invoker only restores the insert and
 * shows any error.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityMeasureSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

class ProductivityMeasureSettingsInsertClosure2 extends ThreadSafeExecutable {
  final ProductivityMeasureSettingsInsert insert;

  ProductivityMeasureSettingsInsertClosure2(final ProductivityMeasureSettingsInsert insert) {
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
    this.insert.settings.commit (ProductivityMeasureSettingsComplete.class);
    ProductivityMeasureSettingsComplete pdt = this.insert.settings.getValue();
    // Only an explicit Boolean.TRUE enables the measure; null or FALSE takes the stop path.
    if ((pdt != null) && Boolean.TRUE.equals (pdt.getUseProductivityMeasure ())) {
      // createTimerService builds the timer settings from the insert, discarding whatever timer
      // settings pdt already held.
      pdt.setTimerServiceSettings (this.insert.createTimerService ());
      // The server's returned copy replaces pdt, and its embedded timer settings are what get
      // registered next.
      pdt = ServiceManagerRegistry
          .getService (SystemSettingsServiceManager.class).updateSettings (pdt).getValue ();
      // The timer settings ts returned by registration are written back and saved a second time,
      // so the stored settings carry them.
      TimerServiceSettingsComplete ts = ServiceManagerRegistry
          .getService (SystemSettingsServiceManager.class).setTimerServiceData (pdt.getTimerServiceSettings ()).getValue ();
      pdt.setTimerServiceSettings (ts);
      pdt = ServiceManagerRegistry
          .getService (SystemSettingsServiceManager.class).updateSettings (pdt).getValue ();
      // The auto-generate flag decides how the scheduler treats the productivity timer, with the
      // same ts and -1L arguments as the other inserts.
      ServiceManagerRegistry.getService (TimerServiceServiceManager.class).manageAllTimerServiceWithInterval (
          ServiceTypesForTimerService.PRODUCTIVITY_MEASURE, pdt.getAutoGenerateMeasure (), ts, -1L);
    } else {
      // The timer is stopped first, so it is halted even if the following save throws.
      ServiceManagerRegistry.getService (TimerServiceServiceManager.class).stopTimerService (
          ServiceTypesForTimerService.PRODUCTIVITY_MEASURE);
      pdt = ServiceManagerRegistry
          .getService (SystemSettingsServiceManager.class).updateSettings (pdt).getValue ();
    }
    // The callbacks ignore the result, so nothing is returned.
    return null;
  }
  
  @Override
  public RemoteLoader getInvoker() {
    return new RemoteLoader() {
      @Override
      public void remoteObjectLoaded(final Node<?> node) {
        ProductivityMeasureSettingsInsertClosure2.this.insert.hideAnimation();
        ProductivityMeasureSettingsInsertClosure2.this.insert.module.ended ();
        ProductivityMeasureSettingsInsertClosure2.this.insert.setEnabled (true);
      }
      
      @Override
      public void errorOccurred(final ClientException exception) {
        ProductivityMeasureSettingsInsertClosure2.this.insert.hideAnimation();
        ProductivityMeasureSettingsInsertClosure2.this.insert.module.ended ();
        ProductivityMeasureSettingsInsertClosure2.this.insert.setEnabled (true);
        InnerPopupFactory.showErrorDialog(exception, ProductivityMeasureSettingsInsertClosure2.this.insert);
      }
    };
  }
  
  @Override
  public long getID() {
    return 0L;
  }
  
}
