/*
 * Runs server-side generation of the OPRP05 spot check in a background task, then reloads the
 * OPRP05 settings into the insert's rimtesc field and settings node. It returns a Boolean node
 * that the Closure4x1 callback reads to decide whether to show a success message.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

class OPRP05MeasurementSpotCheckExchangeInsertClosure4 extends ThreadSafeExecutable {
   final OPRP05MeasurementSpotCheckExchangeInsert insert;

   OPRP05MeasurementSpotCheckExchangeInsertClosure4(OPRP05MeasurementSpotCheckExchangeInsert insert, Object caller) {
      super(caller);
      this.insert = insert;
   }

   public Node<?> loadData() throws Exception {
      Node<Boolean> node = new Node<>();
      ServiceManagerRegistry.getService(SpotCheckServiceManager.class).generateOPRP05SpotCheck();
      // The value is set to true only after generation returns, so if the call throws, the
      // settings are not reloaded and no node is returned.
      node.setValue(true, 0L);
      this.insert.rimtesc = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getOPRP05Settings().getValue();
      // rimtesc is assigned first because the new settings node is built from it.
      this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(this.insert.rimtesc, false, false);
      return node;
   }

   public RemoteLoader getInvoker() {
      return new OPRP05MeasurementSpotCheckExchangeInsertClosure4x1(this);
   }

   public long getID() {
      return 0L;
   }
}
