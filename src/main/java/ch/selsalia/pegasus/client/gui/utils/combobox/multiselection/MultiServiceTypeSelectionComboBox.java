/*
 * A multi-selection combo box for catering service types; it is built from the service manager's
 * affix name for that type, one converter used for both converter arguments, and
 * MultiServiceTypeSorter as the sorter. A static helper turns a list of these types into a sorted,
 * comma-separated string of codes.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.comparators.MultiServiceTypeSorter;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.CateringServiceTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MultiServiceTypeSelectionComboBox extends MultiSelectionComboBox {

    private static final long serialVersionUID = 1L;

    public MultiServiceTypeSelectionComboBox(@SuppressWarnings("rawtypes") Node n) {
        super(n, ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(CateringServiceTypeComplete.class),
                ConverterRegistry.getConverter(CateringServiceTypeConverter.class),
                ConverterRegistry.getConverter(CateringServiceTypeConverter.class),
				MultiServiceTypeSorter.class);
    }

    /**
     * The raw list must hold only CateringServiceTypeComplete items, or the cast in the loop
     * fails. The codes are sorted with the registered comparator and joined with ", ", so codes
     * "B" and "A" could give "A, B".
     */
    public static String getServiceTypeSelectionText(@SuppressWarnings("rawtypes") List ccL) {
        String t = "";
        Iterator<CateringServiceTypeComplete> iterator = ccL.iterator();
        ArrayList<String> list = new ArrayList<String>();
        while (iterator.hasNext()) {
            CateringServiceTypeComplete d = iterator.next();
            list.add(d.getCode());
        }
        Collections.sort(list, ComparatorRegistry.getComparator(MultiServiceTypeSorter.class));
        for (String str : list) {
            t += str + ", ";
        }
        // Removes the trailing ", "; an empty list skips this step and returns "".
        if (t.length() >= 2) {
            t = t.substring(0, t.length() - 2);
        }
        return t;
    }
}
