/*
 * Computes, through ThreadSafeExecutable, the article's total stock in one store and returns it as
 * a ViewNode; getInvoker supplies a StockPerStoreLoader that delivers that node to the owning row.
 * The per-position quantities come from TableRowImpl.storeCache, a static map shared with the row
 * class.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;

import java.sql.Timestamp;
import java.util.Map;

class TableRowImplClosure extends ThreadSafeExecutable {

	final BasicArticleComplete	article;

	final StoreReference		store;

	/**
	 * Read back by StockPerStoreLoader to reach the row's stockPerStore view and to anchor error
	 * dialogs.
	 */
	final TableRowImpl					owner;

	TableRowImplClosure(final TableRowImpl owner, Object caller, final BasicArticleComplete complete, final StoreReference reference) {
		super(caller);
		this.article = complete;
		this.store = reference;
		this.owner = owner;
	}

	@Override
	public Node<?> loadData() throws Exception {
		Map<StorePositionLight, StoreQuantityComplete> map = TableRowImpl.storeCache.get(this.article);

		// Kept as the unit when no position belongs to the store, giving a quantity of 0 in the
		// base unit.
		UnitComplete targetUnit = article.getBaseUnit();
		double total = 0.0d;
		// sum up all quantities of the article in the selected store, converted to the store's unit
		for (Map.Entry<StorePositionLight, StoreQuantityComplete> t : map.entrySet()) {
			if (t.getKey().getStore().equals(this.store)) {
				// Every matching entry has the same store, so each pass picks the same unit; e.g.
				// two float store positions converting to 3.0 and 2.5 give 5.5 in the float store
				// unit.
				if (t.getKey().getStore().getMainStore()) {
					targetUnit = article.getMainStoreUnit();
				} else {
					targetUnit = article.getFloatStoreUnit();
				}
				double d = UnitConversionToolkit.convertUnit(t.getValue().getUnit(), targetUnit, t.getValue().getAmount().longValue(), article, new Timestamp(System.currentTimeMillis()));
				total = total + d;
			}
		}
		QuantityComplete q = new QuantityComplete(Double.valueOf(total), targetUnit);
		ViewNode n = new ViewNode("");
		n.setValue(q, 0L);
		return n;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new StockPerStoreLoader(this);
	}

	@Override
	public long getID() {
		return 0L;
	}

}
