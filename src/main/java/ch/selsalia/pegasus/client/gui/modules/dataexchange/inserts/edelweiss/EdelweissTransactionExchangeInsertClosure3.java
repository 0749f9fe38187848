/*
 * Sends transactions through the exchange service, then points the insert's last-updates node at
 * its settings and returns the insert's stock-level data; the loader from getInvoker wraps this
 * object.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissTransactionExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

class EdelweissTransactionExchangeInsertClosure3 extends ThreadSafeExecutable {
   /**
    * The insert whose fields loadData reads and updates.
    */
   final EdelweissTransactionExchangeInsert insert;

   EdelweissTransactionExchangeInsertClosure3(final EdelweissTransactionExchangeInsert insert, Object caller) {
      super(caller);
      this.insert = insert;
   }

   @Override
   public Node<?> loadData() throws Exception {
      // An exception from the send leaves loadData before lastUpdates is changed.
      ServiceManagerRegistry.getService(EdelweissTransactionExchangeServiceManager.class)
         .sendTransactions();
      this.insert.lastUpdates.setNode(this.insert.settings);
      return this.insert.stockLevelData;
   }

   @Override
   public RemoteLoader getInvoker() {
      return new EdelweissTransactionExchangeInsertClosure3x1(this);
   }

   @Override
   public long getID() {
      // Every instance reports the same ID, zero.
      return 0L;
   }
}
