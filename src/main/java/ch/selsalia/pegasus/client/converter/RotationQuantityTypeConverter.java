/*
 * Maps a part-choice calculation type to its localized word: FIX, RATIO and STEP give Fix, Ratio
 * and Step, and null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceCalculationTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RotationQuantityTypeConverter
        implements Converter<CateringServicePartChoiceCalculationTypeE, String> {

    @Override
    public String convert(CateringServicePartChoiceCalculationTypeE o, Node<CateringServicePartChoiceCalculationTypeE> currentNode,
            Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        switch (o) {
            case FIX:
                return Words.Fix;
            case RATIO:
                return Words.Ratio;
            case STEP:
                return Words.Step;
        }
        // The switch has no default branch, so this return is needed to compile; it is also the
        // result for any constant the switch does not list.
        return NULL_RETURN;
    }

    @Override
    public Class<? extends CateringServicePartChoiceCalculationTypeE> getParameterClass() {
        return CateringServicePartChoiceCalculationTypeE.class;
    }

}
