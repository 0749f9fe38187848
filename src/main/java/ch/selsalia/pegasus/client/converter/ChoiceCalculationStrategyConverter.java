/*
 * Turns a choice calculation strategy constant into its localized label, or gives NULL_RETURN for
 * null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ChoiceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Converter for choice calculation strategies.
 */
public class ChoiceCalculationStrategyConverter implements Converter<ChoiceCalculationStrategyE, String> {

    @Override
    public String convert(final ChoiceCalculationStrategyE o, final Node<ChoiceCalculationStrategyE> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // GLOBALLY, PER_EQUIPMENT and PER_GALLEY each map to the Words entry with the matching
        // name.
        switch (o) {
            case GLOBALLY:
                return Words.Globally;
            case PER_EQUIPMENT:
                return Words.PerEquipment;
            case PER_GALLEY:
                return Words.PerGalley;
            // Any other constant of the enum gets NULL_RETURN, so a constant added without a case
            // here shows that text instead of raising an error.
            default:
                return NULL_RETURN;
        }
    }

    /**
     * @see Converter#getParameterClass().
     *
     * @return {@link ChoiceCalculationStrategyE}.
     */
    @Override
    public Class<? extends ChoiceCalculationStrategyE> getParameterClass() {
        return ChoiceCalculationStrategyE.class;
    }

}
