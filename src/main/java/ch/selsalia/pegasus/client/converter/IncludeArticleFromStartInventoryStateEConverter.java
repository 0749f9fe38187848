/*
 * Labels the inventory inclusion filter with localized words for all, start inventory only and end
 * inventory only. Null and unknown constants give NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.IncludeArticleFromStartInventoryStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class IncludeArticleFromStartInventoryStateEConverter
		implements Converter<IncludeArticleFromStartInventoryStateE, String> {

	public IncludeArticleFromStartInventoryStateEConverter() {
	}

	@Override
	public Class<? extends IncludeArticleFromStartInventoryStateE> getParameterClass() {
		return IncludeArticleFromStartInventoryStateE.class;
	}

	@Override
	public String convert(IncludeArticleFromStartInventoryStateE o,
			Node<IncludeArticleFromStartInventoryStateE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		switch (o) {
			case ALL: {
				return Words.All;
			}
			case START_INVENTORY_ONLY: {
				return Words.StartInventoryOnly;
			}
			case END_INVENTORY_ONLY: {
				return Words.EndInventoyrOnly;
			}
			// Unlike the incident converters, a constant without a case shows NULL_RETURN rather
			// than its enum name. A new enum value stays blank here until it gets its own case.
			default:
				return NULL_RETURN;
		}
	}

}
