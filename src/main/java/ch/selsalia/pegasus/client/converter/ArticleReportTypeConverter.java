/*
 * Gives labels for ArticleReportTypeE values: INCOMING_VOLUME, OUTGOING_VOLUME and STOREVALUE map
 * to Words.Incoming, Words.Outgoing and Words.Store.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleReportTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ArticleReportTypeConverter implements Converter<ArticleReportTypeE, String> {

	@Override
	public String convert( ArticleReportTypeE o, Node<ArticleReportTypeE> currentNode, Object... param ) {
		// A null type renders as NULL_RETURN. ASSET and ROTATION deliberately
		// render as NULL_RETURN.
		if ( o == null ) {
			return NULL_RETURN;
		}
		switch ( o ) {
		case ASSET:
			return NULL_RETURN;
		case INCOMING_VOLUME:
			return Words.Incoming;
		case OUTGOING_VOLUME:
			return Words.Outgoing;
		case ROTATION:
			return NULL_RETURN;
		case STOREVALUE:
			return Words.Store;

		// Constants not listed above also fall back to NULL_RETURN, so adding a report type needs
		// a case here before it gets a visible label.
		default:
			return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends ArticleReportTypeE> getParameterClass() {
		return ArticleReportTypeE.class;
	}

}
