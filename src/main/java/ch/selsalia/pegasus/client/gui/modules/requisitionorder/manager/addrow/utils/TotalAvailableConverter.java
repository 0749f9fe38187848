/*
 * Formats the total stock of the current node's article across all stores, read from the
 * "ArticleStores" affix. Each store quantity is converted into the unit of the first one found and
 * added up. The sum is then converted into the article's float store unit when that unit is among
 * the article's possible units, and formatted with one decimal. It returns an empty string when
 * the node holds no BasicArticleComplete, and NULL_RETURN on any exception.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.addrow.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class TotalAvailableConverter implements Converter<Object, String> {

	@Override
	public String convert(final Object o, final Node<Object> currentNode, final Object... param) {
		final BasicArticleComplete art = currentNode.getValue(BasicArticleComplete.class);
		if (art == null) {
			return "";
		}
		try {
			// A single timestamp is used for all unit conversions, so every store is converted
			// with the same validity.
			final Timestamp validityDate = new Timestamp(System.currentTimeMillis());
			final Node affixes = NodeToolkit.getAffixNamed("ArticleStores");

			// sum the stock of all stores, converted into the unit of the first store
			StoreQuantityComplete qq = new StoreQuantityComplete();
			Iterator<Node> it = affixes.getChilds();
			while (it.hasNext()) {
				Node n = it.next();
				Node<StoreQuantityComplete> q = n.getChildNamed(RequisitionOrderPositionComplete_.quantity);
				// The first entry sets the base unit and amount. Later entries in another unit are
				// converted into it, and the sum is truncated to a long: 5 plus a converted 2.7
				// gives 7.
				if (qq.getUnit() == null) {
					qq.setUnit(q.getValue().getUnit());
					qq.setAmount(q.getValue().getAmount());
				} else {
					if (!qq.getUnit().equals(q.getValue().getUnit())) {
						double d = UnitConversionToolkit.convertUnit(q.getValue().getUnit(), qq.getUnit(), q
								.getValue().getAmount(), art, validityDate);
						qq.setAmount((long) (qq.getAmount() + d));
					} else {
						qq.setAmount(qq.getAmount() + q.getValue().getAmount());
					}
				}
			}
			// With no store entries, both amount and unit are still null, so the result is 0 in
			// the float store unit.
			if (qq.getAmount() == null) {
				qq.setAmount(0L);
			}
			if (qq.getUnit() == null) {
				qq.setUnit(art.getFloatStoreUnit());
			}

			QuantityConverter1Decimal c = ConverterRegistry.getConverter(QuantityConverter1Decimal.class);
			final List<UnitComplete> units = UnitConversionToolkit.getPossibleUnits(art, validityDate, true, null);
			// The conversion into the float store unit is only attempted when that unit is among
			// the possible units. Otherwise the sum is shown in the first store's unit.
			if (units.contains(art.getFloatStoreUnit())) {
				double v = UnitConversionToolkit.convertUnit(qq.getUnit(), art.getFloatStoreUnit(), qq
						.getAmount(), art, validityDate);
				qq.setAmount((long) v);
				qq.setUnit(art.getFloatStoreUnit());
			}
			return c.convert(qq, null);
		} catch (Exception e) {
			// Any failure while reading the affix, converting units or formatting yields
			// NULL_RETURN instead of propagating.
			return NULL_RETURN;
		}
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}
