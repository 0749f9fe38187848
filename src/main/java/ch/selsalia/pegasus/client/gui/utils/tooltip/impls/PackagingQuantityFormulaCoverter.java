/*
 * Turns an article's packaging quantities into one chain text, such as "1.000 pc = 6.000 box =
 * 24.000 box". It takes the quantities of the variant whose period contains the current time. It
 * multiplies each amount into a running product and formats the product with the three-decimal
 * converter from the registry.
 */
package ch.selsalia.pegasus.client.gui.utils.tooltip.impls;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter3Decimals;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;

import java.sql.Timestamp;
import java.util.List;

public class PackagingQuantityFormulaCoverter implements Converter< BasicArticleComplete, String > {
    
    @Override
    public String convert( BasicArticleComplete art, Node< BasicArticleComplete > currentNode, Object... param ) {
        if ( art == null ) {
            return NULL_RETURN;
        }
        String retString = "";
        Timestamp validity = new Timestamp( System.currentTimeMillis() );
        List< PackagingQuantityComplete > qList = null;
        // find matching variant
        for ( PackagingQuantityBaseComplete baseComplete : art.getPackingQuantitiesVariants() ) {
            if ( baseComplete.getPeriod().getStartDate().getTime() <= validity.getTime()
                    && baseComplete.getPeriod().getEndDate().getTime() >= validity.getTime() ) {
                qList = baseComplete.getPackingQuantities();
            }
        }
        // When no variant is valid now, the result is an empty string, not NULL_RETURN.
        if ( qList == null ) {
            return retString;
        }
        FormattedDoubleConverter3Decimals conv = ConverterRegistry
                .getConverter( FormattedDoubleConverter3Decimals.class );
        double amount = 1.0;
        for ( PackagingQuantityComplete q : qList ) {
            // The amount is truncated by intValue before multiplying, so amounts 1, 6 and 4 give
            // the products 1, 6 and 24.
            amount *= ( double ) q.getAmount().intValue();
            String fr = conv.convert( amount, null, new Object[] {} );
            retString = retString + fr + " " + q.getUnit().getShortName() + " = ";
        }
        // Drops the trailing " = " (three characters); an empty quantity list leaves the empty
        // string.
        if ( retString.length() > 3 ) {
            retString = retString.substring( 0, retString.length() - 3 );
        }
        return retString;
    }
    
    @Override
    public Class< ? extends BasicArticleComplete > getParameterClass() {
        return BasicArticleComplete.class;
    }
}
