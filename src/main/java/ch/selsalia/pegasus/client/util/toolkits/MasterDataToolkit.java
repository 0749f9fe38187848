/*
 * Joins the codes of cabin classes into one display string. It accepts either a node whose
 * children hold CabinClassComplete values or a plain list of them.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Iterator;
import java.util.List;

public class MasterDataToolkit {

    /**
     * creates a linear string of cabin class codes from a list of cabinclasses or a node whose children contain cabin
     * class complete
     */
    public static String createCabinClassString(Object ccs) {
        if (ccs instanceof Node) {
            String retValue = "";
            Node<?> nccs = (Node<?>) ccs;

            Iterator<Node<?>> it = nccs.getChilds();
            while (it.hasNext()) {
                Node<CabinClassComplete> cc = (Node<CabinClassComplete>) it.next();
                retValue += cc.getValue().getCode() + " | "; //$NON-NLS-1$
            }
            // Drops the trailing " | " of three characters: codes F and C give "F | C | " and then
            // "F | C". An empty node leaves the empty string unchanged.
            if (retValue.length() > 0) {
                retValue = retValue.substring(0, retValue.length() - 3);
            }
            return retValue;
        }
        if (ccs instanceof List) {
            String retValue = "";
            List<CabinClassComplete> list = (List<CabinClassComplete>) ccs;
            for (CabinClassComplete cc : list) {
                retValue += cc.getCode() + ' ' + Words.Separator + ' ';
            }

            // Each code is followed by a space, Words.Separator and a space, so removing three
            // characters strips the last separator only when Words.Separator is one character
            // long.
            if (retValue.length() > 0) {
                retValue = retValue.substring(0, retValue.length() - 3);
            }
            return retValue;
        }
        // Any other input, including null, yields the empty string.
        return ""; //$NON-NLS-1$
    }

}
