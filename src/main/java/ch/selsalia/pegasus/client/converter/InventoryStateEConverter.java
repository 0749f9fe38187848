/*
 * Maps an inventory state to its localized word, for display in the client.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InventoryStateEConverter implements Converter<InventoryStateE, String>
{

    @Override
    public String convert(InventoryStateE o, Node<InventoryStateE> currentNode, Object... param)
    {
        if (o == null)
        {
            return NULL_RETURN;
        }
        // APPROVED, COUNTED, PLANNED and STARTED each get their own word. Any other constant falls
        // back to the null result, just as a null input does.
        switch (o) {
            case APPROVED:
                return Words.Approved;
            case COUNTED:
                return Words.Counted;
            case PLANNED:
                return Words.Planned;
            case STARTED:
                return Words.Started;
            default:
                return NULL_RETURN;
        }
    }

    @Override
    public Class<? extends InventoryStateE> getParameterClass()
    {
        return InventoryStateE.class;
    }

}
