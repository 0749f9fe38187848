/*
 * Maps a safety stock state to its localized word, for example CALCULATED to Calculated. Null and
 * any constant not listed give NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class SafetyStockStateEConverter implements Converter<SafetyStockStateE, String> {

    @Override
    public String convert(SafetyStockStateE o, Node<SafetyStockStateE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The three listed states map one to one onto words with the same names.
        switch (o) {
            case PLANNED:
                return Words.Planned;
            case CALCULATED:
                return Words.Calculated;
            case ACCEPTED:
                return Words.Accepted;
            default:
                return NULL_RETURN;
        }
    }

    @Override
    public Class<SafetyStockStateE> getParameterClass() {
        return SafetyStockStateE.class;
    }

}
