/*
 * Turns an article charge batch into display text naming its charge number and position, so charge
 * 17 at position "A1" gives "Charge 17 on A1"; a null batch yields Converter.NULL_RETURN.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;

public class BatchPositionConverter implements Converter<ArticleChargeBatchComplete, String> {

	@Override
	public String convert(ArticleChargeBatchComplete o, Node<ArticleChargeBatchComplete> currentNode,
			Object... param) {

		if (o == null) {
			return Converter.NULL_RETURN;
		}

		return "Charge " + o.getCharge().getNumber() + " on " + o.getPosition().getName();
	}

	@Override
	public Class<? extends ArticleChargeBatchComplete> getParameterClass() {
		return ArticleChargeBatchComplete.class;
	}

}
