/*
 * Builds navigation labels. A rotation shows the Cycle word and its number. A substitution shows
 * the Exception word and its period's start and end dates, each formatted by the registered
 * DateConverter. Any other value, null included, shows the Parts word.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RotationNavigationConverter implements Converter<Object, String> {

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        if (o instanceof CateringServiceRotationLight) {
            CateringServiceRotationLight c = (CateringServiceRotationLight) o;
            return Words.Cycle + " " + c.getNumber();
        } else if (o instanceof CateringServiceSubstitutionComplete) {
            Converter conv = ConverterRegistry.getConverter(DateConverter.class);
            @SuppressWarnings("rawtypes")
            Node n = (Node) currentNode;
            return Words.Exception + " "
                    + conv.convert(n.getChildNamed(CateringServiceSubstitutionComplete_.period, PeriodComplete_.startDate).getValue(),
                            null) + " - "
                    + conv.convert(n.getChildNamed(CateringServiceSubstitutionComplete_.period, PeriodComplete_.endDate).getValue(), null);
        } else {
            return Words.Parts;
        }
    }

    /**
     * Returns null, so this converter declares no parameter type, which fits its Object input.
     */
    @Override
    public Class<?> getParameterClass() {
        return null;
    }

}
