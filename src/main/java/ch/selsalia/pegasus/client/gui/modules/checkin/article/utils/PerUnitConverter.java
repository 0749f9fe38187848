/*
 * Formats a unit as a per-unit suffix by putting a slash in front of the text from the registered
 * UnitConverter; a null unit gives NULL_RETURN instead.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.article.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;

public class PerUnitConverter implements Converter<UnitComplete, String> {

    @Override
    public String convert(UnitComplete unit, Node<UnitComplete> unitNode, Object... attributes) {
        if (unit == null) {
            return NULL_RETURN;
        }
        UnitConverter conv = ConverterRegistry.getConverter(UnitConverter.class);
        // The node argument is not passed on, so the unit converter gets null for it and works
        // from the unit alone; if that converter renders a unit as "kg", the result here is "/kg".
        return "/" + conv.convert(unit, null);
    }

    @Override
    public Class<? extends UnitComplete> getParameterClass() {
        return UnitComplete.class;
    }
}
