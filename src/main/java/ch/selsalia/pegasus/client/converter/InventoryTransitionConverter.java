/*
 * Renders an inventory transition as its number and name joined by " - ", for example "3 -
 * Transfer". A null transition gives the shared null result.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;

public class InventoryTransitionConverter implements Converter<InventoryTransitionLight, String>
{

    public String convert(InventoryTransitionLight o, Node<InventoryTransitionLight> currentNode, Object... param)
    {
        if (o == null)
        {
            return NULL_RETURN;
        }
        return o.getNumber() + " - " + o.getName();
    }

    public Class<? extends InventoryTransitionLight> getParameterClass()
    {
        return InventoryTransitionLight.class;
    }

}
