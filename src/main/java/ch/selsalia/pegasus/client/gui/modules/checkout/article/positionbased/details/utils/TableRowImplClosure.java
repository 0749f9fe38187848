/*
 * Mirrors the charge-based closure for position-based rows: it sums the article's quantities
 * across the positions of one store from TableRowImpl.storeCache, converts each to the store's
 * unit at the current time, and wraps the result in a ViewNode. TtlLoader, returned by getInvoker,
 * then sets that node on the row's ttl view.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.positionbased.details.utils;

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

		// Stays the base unit only if no cache entry matches the store, in which case the result
		// is 0 in that unit.
		UnitComplete targetUnit = this.article.getBaseUnit();
		double total = 0.0d;
		// sum up all quantities of the article in the selected store, converted to the store's unit
		for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
			if (e.getKey().getStore().equals(this.store)) {
				if (e.getKey().getStore().getMainStore()) {
					targetUnit = this.article.getMainStoreUnit();
				} else {
					targetUnit = this.article.getFloatStoreUnit();
				}
				// Each conversion is given the current time; main store positions converting to
				// 10.0 and 2.0 leave 12.0 in the main store unit.
				double d = UnitConversionToolkit.convertUnit(e.getValue().getUnit(), targetUnit, e.getValue().getAmount().longValue(), this.article, new Timestamp(System.currentTimeMillis()));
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
		return new TtlLoader(this);
	}

	@Override
	public long getID() {
		// Returns the same 0 for every instance, so this value does not tell closures apart.
		return 0L;
	}

}
