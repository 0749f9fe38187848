/*
 * Maps data-transfer types to fixed English labels for display. Upload types read as "Send" and
 * download types as "Download".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferTypeE;

public class PickNPayTransferTypeEConverter implements Converter<PickNPayTransferTypeE, String> {
	
	@Override
	public String convert(PickNPayTransferTypeE o, Node<PickNPayTransferTypeE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// These labels are literal strings and are not taken from Words like the labels in the
		// other converters. Any constant without its own case falls back to its enum toString.
		switch (o) {
			case ArticleCostUpload:
				return "Send Article Cost Data";
			case ArticleCostDownload:
				return "Download Article Cost Data";
			case ArticleDataUpload:
				return "Send Article Master Data";
			case ArticleDataDownload:
				return "Download Article Master Data";
			case InvoiceExceptionDownload:
				return "Download Invoice Exception Data";
			case InvoiceUpload:
				return "Send Invoice Data";
			case OrdersDownload:
				return "Download Order Data";
			default:
				return o.toString();
		}
	}
	
	@Override
	public Class<? extends PickNPayTransferTypeE> getParameterClass() {
		return PickNPayTransferTypeE.class;
	}
	
}
