/*
 * Runs the manual stock level send as a background task. loadData asks the server to send the
 * stock level, rebinds the last-updates view to the current settings node and returns the owner's
 * stockLevelData. Its outcome goes to EdelweissStockLevelExchangeInsertClosure3x1.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissStockLevelExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

class EdelweissStockLevelExchangeInsertClosure3 extends ThreadSafeExecutable {
  final EdelweissStockLevelExchangeInsert owner;

  EdelweissStockLevelExchangeInsertClosure3(EdelweissStockLevelExchangeInsert owner, Object caller) {
    super(caller);
    this.owner = owner;
  }

  @Override
  public Node<?> loadData() throws Exception {
    ServiceManagerRegistry.getService(EdelweissStockLevelExchangeServiceManager.class).sendStockLevel();
    // lastUpdates is rebound only after sendStockLevel returns without throwing. Unlike the save
    // task, the settings node itself is not rebuilt here.
    this.owner.lastUpdates.setNode(this.owner.settings);
    return this.owner.stockLevelData;
  }

  @Override
  public RemoteLoader getInvoker() {
    return new EdelweissStockLevelExchangeInsertClosure3x1(this);
  }

  @Override
  public long getID() {
    return 0L;
  }
}
