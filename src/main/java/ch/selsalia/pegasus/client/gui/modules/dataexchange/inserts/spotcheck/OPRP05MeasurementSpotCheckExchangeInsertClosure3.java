/*
 * Saves the OPRP05 spot-check settings in a background task. The edited settings node is committed
 * and the email protocol is forced. The mail receipt list is rebuilt from the table rows, with no
 * duplicates. Then either a daily timer is created, registered and saved along with the settings,
 * or the timer is stopped, the settings are saved and the insert's settings node is rebuilt.
 * loadData returns null, and getInvoker supplies the callback that receives that result.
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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.ArrayList;
import java.util.List;

class OPRP05MeasurementSpotCheckExchangeInsertClosure3 extends ThreadSafeExecutable {
   final OPRP05MeasurementSpotCheckExchangeInsert insert;

   OPRP05MeasurementSpotCheckExchangeInsertClosure3(OPRP05MeasurementSpotCheckExchangeInsert insert) {
      this.insert = insert;
   }

   public Node<?> loadData() throws Exception {
      // The commit runs before getValue, so the DTO read on the next line reflects the committed
      // node.
      this.insert.settings.commit(OPRP05SpotCheckSettingsComplete.class);
      OPRP05SpotCheckSettingsComplete comp = this.insert.settings.getValue();
      comp.getMailDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.EMAIL);
      List<Table2RowPanel> rows = this.insert.usersToInform.getRows();
      // The list is replaced, not cleared, so previously stored receipts are dropped and the table
      // rows become the only source.
      comp.getMailDataExchangeSettings().setMailReceipts(new ArrayList<>());

      // collect the distinct mail receipts from the table rows
      for (Table2RowPanel row : rows) {
         EMailReceiptComplete mailReceipt = (EMailReceiptComplete)row.getModel().getNode().getValue();
         // contains relies on equals, so two rows holding equal receipts add one entry; three rows
         // with two equal receipts give a list of two.
         if (!comp.getMailDataExchangeSettings().getMailReceipts().contains(mailReceipt)) {
            comp.getMailDataExchangeSettings().getMailReceipts().add(mailReceipt);
         }
      }

      // Boolean.TRUE.equals treats a null flag as false, so null takes the stop branch.
      if (Boolean.TRUE.equals(comp.getUseSpotCheck())) {
         comp.setTimerServiceSettings(this.insert.createDailyTimerService());
         // The settings returned by the server replace the locally built timer settings, so the
         // saved DTO and the timer call below both use the server's version.
         TimerServiceSettingsComplete serviceSettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).setTimerServiceData(comp.getTimerServiceSettings()).getValue();
         comp.setTimerServiceSettings(serviceSettings);
         comp = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(comp).getValue();
         // The settings are saved first, so the autoGenerate flag passed here is the one from the
         // saved DTO.
         ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.OPRP05_SPOT_CHECK, comp.getAutoGenerate(), serviceSettings, -1L);
      } else {
         ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(ServiceTypesForTimerService.OPRP05_SPOT_CHECK);
         comp = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(comp).getValue();
         // Only this branch rebuilds the insert's settings node from the saved DTO, while the
         // timer branch keeps the committed node.
         this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(comp, false, false);
         // The returned value is discarded here.
         ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
      }

      return null;
   }

   public RemoteLoader getInvoker() {
      return new OPRP05MeasurementSpotCheckExchangeInsertClosure3x1(this);
   }

   public long getID() {
      return 0L;
   }
}
