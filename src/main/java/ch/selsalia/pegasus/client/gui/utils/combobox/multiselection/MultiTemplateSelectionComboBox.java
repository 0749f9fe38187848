/*
 * A multi-selection combo box for supplier-and-store templates that can save and restore its own
 * selection. getPersistString joins the codes of the node's children with commas. loadState
 * matches those codes against the full affix list, adds each match to the node, and then refreshes
 * returnValues, the state and the label. It uses the id, node and returnValues fields from its
 * superclass.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.converter.MatDispoSupplierAndStoreTemplateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.MatDispoSupplierAndStoreTemplateComplete;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiTemplateSelectionComboBox extends MultiSelectionComboBox implements UIStateLoadable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts true, whereas the panel's own flag starts false.
     */
    boolean shouldPersist = true;

    public MultiTemplateSelectionComboBox(Node n) {
        super(n, ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(MatDispoSupplierAndStoreTemplateComplete.class),
                ConverterRegistry.getConverter(MatDispoSupplierAndStoreTemplateConverter.class),
                ConverterRegistry.getConverter(MatDispoSupplierAndStoreTemplateConverter.class), null);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#getID()
     */
    @Override
    public String getID() {
        return this.id;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#getPersistString()
     */
    @Override
    public String getPersistString() {
        String s = "";
        // Each child adds its value's code, with a comma before every code except the first, e.g.
        // "T1,T2"; with no children the result is "".
        Iterator it = this.node.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<MatDispoSupplierAndStoreTemplateComplete> n = (Node) it.next();
            if (!s.equals("")) {
                s += ",";
            }
            s += n.getValue().getCode();
        }
        return s;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#loadState(java.lang.String, java.lang.String)
     */
    @Override
    public void loadState(String state, String id) {
        List<MatDispoSupplierAndStoreTemplateComplete> htl = new ArrayList<>();
        Node<List<MatDispoSupplierAndStoreTemplateComplete>> affixList = NodeToolkit.getAffixList(MatDispoSupplierAndStoreTemplateComplete.class);
        // Only the part before the first ';' is used; the wrapping panel already passes just that
        // part.
        String[] split = state.split(";");
        if (split[0] != null) {
            String[] states = split[0].split(",");
            // The loop runs over the affix list, so codes with no matching template are dropped.
            // Each match is inserted at index 0, which puts the node's new children in the reverse
            // of the affix-list order. Existing children are not removed here.
            for (MatDispoSupplierAndStoreTemplateComplete ht : affixList.getValue()) {
                for (String string : states) {
                    if (string.equals(ht.getCode())) {
                        htl.add(ht);
                        this.node.addChild(INodeCreator.getDefaultImpl().getNode4DTO(ht, true, true), 0);
                    }
                }
            }
        }
        // The matched templates become the selection, and stateChanged and createLabelText then
        // refresh the state and the text from it.
        this.returnValues = htl.toArray();
        stateChanged(this.returnValues);
        createLabelText();
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#shouldPersist()
     */
    @Override
    public boolean shouldPersist() {
        return this.shouldPersist;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#setShouldPersist(boolean)
     */
    @Override
    public void setShouldPersist(boolean isPersisting) {
        this.shouldPersist = isPersisting;
    }

}
