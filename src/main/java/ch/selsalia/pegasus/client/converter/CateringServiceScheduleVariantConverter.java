/*
 * Shows a schedule variant reference as its validity period, formatted by the registered
 * PeriodConverter. The light and complete implementations are handled; any other implementation
 * yields NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ICateringServiceScheduleVariantReference;

public class CateringServiceScheduleVariantConverter
        implements Converter<ICateringServiceScheduleVariantReference, String> {

    @Override
    public String convert(ICateringServiceScheduleVariantReference o,
            Node<ICateringServiceScheduleVariantReference> currentNode,
            Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        // The period converter is fetched before the type check, so it is looked up even for types
        // that are not handled.
        PeriodConverter p = ConverterRegistry
                .getConverter(PeriodConverter.class);

        if (o instanceof CateringServiceScheduleVariantLight) {
            // No node is passed, so only the period value reaches the period converter.
            return p.convert(
                    ((CateringServiceScheduleVariantLight) o).getValidityPeriod(),
                    null);
        } else if (o instanceof CateringServiceScheduleVariantComplete) {
            return p.convert(
                    ((CateringServiceScheduleVariantComplete) o).getValidityPeriod(),
                    null);
        }
        // Reached for implementations of the reference interface other than the two handled above.
        return NULL_RETURN;
    }

    @Override
    public Class<? extends ICateringServiceScheduleVariantReference>
            getParameterClass() {
        return ICateringServiceScheduleVariantReference.class;
    }

}
