/*
 * Shows a template variant as its name followed by its validity period in brackets, with no space
 * before the opening bracket.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantLight;

public class EquipmentTemplateVariantConverter implements Converter<EquipmentTemplateVariantLight, String> {

    @Override
    public String convert(EquipmentTemplateVariantLight o, Node<EquipmentTemplateVariantLight> currentNode,
            Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The period text comes from the PeriodConverter in ConverterRegistry, which is called
        // with a null node. A variant named "Winter" would appear as "Winter(" plus that
        // converter's output plus ")".
        PeriodConverter periodConverter = ConverterRegistry.getConverter(PeriodConverter.class);
        return o.getName() + "(" + periodConverter.convert(o.getValidityPeriod(), null) + ")";
    }

    @Override
    public Class<? extends EquipmentTemplateVariantLight> getParameterClass() {
        return EquipmentTemplateVariantLight.class;
    }

}
