/*
 * Labels a catering service rotation as the localized Cycle word, a space and the rotation number,
 * and returns NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class CateringRotationConverter implements Converter<CateringServiceRotationLight, String> {

    @Override
    public String convert(CateringServiceRotationLight o, Node<CateringServiceRotationLight> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        return Words.Cycle + " " + o.getNumber();
    }

    @Override
    public Class<? extends CateringServiceRotationLight> getParameterClass() {
        return CateringServiceRotationLight.class;
    }

}
