/*
 * Shows an EdelweissImportTypeE by whatever its toString returns, and gives NULL_RETURN for a null
 * value.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissImportTypeE;

public class EdelweissImportTypeEConverter implements Converter<EdelweissImportTypeE, String> {

    @Override
    public String convert(EdelweissImportTypeE o, Node<EdelweissImportTypeE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Changing the enum's toString changes this label directly, since no word lookup is
        // involved.
        return o.toString();
    }

    @Override
    public Class<? extends EdelweissImportTypeE> getParameterClass() {
        return EdelweissImportTypeE.class;
    }

}
