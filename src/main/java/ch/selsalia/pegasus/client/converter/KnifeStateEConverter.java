/*
 * Maps a knife state to a fixed English label rather than a localized word.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeStateE;

public class KnifeStateEConverter implements Converter<KnifeStateE, String>
{

    @Override
    public String convert(KnifeStateE o, Node<KnifeStateE> currentNode, Object... param)
    {
        KnifeStateE e = o;
        String t = "";
        if (e != null)
        {
            // IN_USE, BOXED and WASTE get readable labels. Any other constant is shown by its enum
            // toString, so a new state still appears as its constant name and not as the null
            // result.
            switch (e) {
                case IN_USE:
                    t = "In Use";
                    break;
                case BOXED:
                    t = "Boxed";
                    break;
                case WASTE:
                    t = "Waste";
                    break;
                default:
                    t = e.toString();
                    break;
            }
        }
        else
        {
            return NULL_RETURN;
        }
        return t;
    }

    @Override
    public Class<KnifeStateE> getParameterClass()
    {
        return KnifeStateE.class;
    }

}
