/*
 * Turns a rounding strategy into its localized label; null and any constant not listed give
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RoundingStrategyEConverter implements Converter<RoundingStrategyE, String> {

    @Override
    public String convert(RoundingStrategyE o, Node<RoundingStrategyE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The word names differ from some constant names: UP shows UpRound and FILL shows FillUp.
        switch (o) {
            case UP:
                return Words.UpRound;
            case DOWN:
                return Words.Down;
            case STANDARD:
                return Words.Standard;
            case FILL:
                return Words.FillUp;
            default:
                return NULL_RETURN;
        }
    }

    @Override
    public Class<? extends RoundingStrategyE> getParameterClass() {
        return RoundingStrategyE.class;
    }

}
