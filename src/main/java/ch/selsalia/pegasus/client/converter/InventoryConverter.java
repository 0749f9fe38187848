/*
 * Renders an inventory as its number and name joined by " - ", for example "7 - Bar", and null as
 * the shared null result.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;

public class InventoryConverter implements Converter<InventoryLight, String>
{

    @Override
    public String convert(InventoryLight o, Node<InventoryLight> currentNode, Object... param)
    {
        if (o == null)
        {
            return NULL_RETURN;
        }
        return o.getNumber() + " - " + o.getName();
    }

    @Override
    public Class<? extends InventoryLight> getParameterClass()
    {
        return InventoryLight.class;
    }

}
