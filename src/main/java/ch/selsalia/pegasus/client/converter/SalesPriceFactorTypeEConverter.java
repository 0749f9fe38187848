/*
 * Maps a sales price factor type to a fixed English label. Unlike the sibling converters it does
 * not use the localized Words constants. Null and any constant not listed give NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorTypeE;

public class SalesPriceFactorTypeEConverter implements Converter<SalesPriceFactorTypeE, String> {
    
    @Override
    public String convert(SalesPriceFactorTypeE o, Node<SalesPriceFactorTypeE> currentNode, Object... param) {
        SalesPriceFactorTypeE e = o;
        if (e == null) {
            return NULL_RETURN;
        }
        // The labels are literals that match the constant names.
        switch (e) {
            case Normal:
                return "Normal";
            case Overhead:
                return "Overhead";
            case Margin:
                return "Margin";
            default:
                return NULL_RETURN;
        }
    }
    
    @Override
    public Class<SalesPriceFactorTypeE> getParameterClass() {
        return SalesPriceFactorTypeE.class;
    }
    
}
