/*
 * Runs the manual stock level send as a background task. loadData asks the server to send the
 * stock level, rebinds the last-updates view to the current settings node and returns the owner's
 * stockLevelData. Its outcome goes to EdelweissStockLevelExchangeInsert$3$1.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissStockLevelExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

class EdelweissStockLevelExchangeInsert$3 extends ThreadSafeExecutable {
  final EdelweissStockLevelExchangeInsert owner;

  EdelweissStockLevelExchangeInsert$3(EdelweissStockLevelExchangeInsert this$0, Object caller) {
    super(caller);this.owner = this$0; }

  @Override
  public Node<?> loadData() throws Exception {
    ((EdelweissStockLevelExchangeServiceManager)ServiceManagerRegistry.getService(EdelweissStockLevelExchangeServiceManager.class)).sendStockLevel();
    // lastUpdates is rebound only after sendStockLevel returns without throwing. Unlike the save
    // task, the settings node itself is not rebuilt here.
    this.owner.lastUpdates.setNode(this.owner.settings);
    return this.owner.stockLevelData;
  }

  @Override
  public RemoteLoader getInvoker() {
    return new EdelweissStockLevelExchangeInsert$3$1(this);
  }

  @Override
  public long getID() {
    return 0L;
  }
}
