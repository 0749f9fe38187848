/*
 * Builds "Charge … on position" text for a charge batch, taking the charge part from the EAN-13
 * content read from the charge's remote barcode; a null batch yields Converter.NULL_RETURN.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.utils.builder.BarcodeBuilder;

public class BatchPositionRemoteConverter implements Converter<ArticleChargeBatchComplete, String> {

	@Override
	public String convert(ArticleChargeBatchComplete o, Node<ArticleChargeBatchComplete> currentNode,
			Object... param) {

		if (o == null) {
			return Converter.NULL_RETURN;
		}

		String remoteBarcode = o.getCharge().getRemoteBarcode();
		String cut = "";
		// Any exception while reading the barcode falls back to the charge number, so the text is
		// still built.
		try {
			cut = BarcodeBuilder.getBuilder().getBarcodeBuilderEAN13().readBarcodeContentOfEAN13(remoteBarcode);
		} catch (Exception e) {
			cut = o.getCharge().getNumber().toString();
		}
		return "Charge " + cut + " on " + o.getPosition().getName();
	}

	@Override
	public Class<? extends ArticleChargeBatchComplete> getParameterClass() {
		return ArticleChargeBatchComplete.class;
	}

}
