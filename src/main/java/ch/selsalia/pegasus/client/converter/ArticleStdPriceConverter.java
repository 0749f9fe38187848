/*
 * Shows an article's current price per price unit as "price / unit".
 * ArticlePriceCalculationToolkit.getBruttoPrice computes the price at the present moment,
 * PriceConverter2 formats that price, and UnitConverter formats the article's price unit. Both
 * converters are looked up in ConverterRegistry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;

import java.sql.Timestamp;

public class ArticleStdPriceConverter implements Converter<BasicArticleLight, String> {

	@Override
	public String convert( BasicArticleLight o, Node<BasicArticleLight> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		String t = "";
		PriceConverter2 con = ConverterRegistry.getConverter( PriceConverter2.class );
		// The price is evaluated at the current system time, so the same article can render
		// differently once its prices change; null and false are passed as the remaining
		// arguments.
		PriceComplete brutto = ArticlePriceCalculationToolkit.getBruttoPrice( o, new Timestamp( System.currentTimeMillis() ), null, false );
		t = con.convert( brutto, null );
		t += " / ";
		UnitConverter ucon = ConverterRegistry.getConverter( UnitConverter.class );
		t += ucon.convert( o.getPriceUnit(), null );
		return t;
	}

	@Override
	public Class<? extends BasicArticleLight> getParameterClass() {
		return BasicArticleLight.class;
	}

}
