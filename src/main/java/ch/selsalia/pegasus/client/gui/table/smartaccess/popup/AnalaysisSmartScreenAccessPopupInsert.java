/*
 * Supplies the two hooks the smart-screen access popup uses: which sub-module types it accepts,
 * here only the analysis types, and how those types are ordered, by each type's order value.
 */
package ch.selsalia.pegasus.client.gui.table.smartaccess.popup;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchList;
import ch.selsalia.pegasus.client.gui.screentemplates.ScreenLoader;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AnalaysisSmartScreenAccessPopupInsert extends SmartScreenAccessPopupInsert {

    public AnalaysisSmartScreenAccessPopupInsert(final List<SubModuleAccessRightComplete> sentries, final MainFrame mainFrame,
            final ScreenLoader screenLoader, final BatchList<?, ?> batchList) {

        super(sentries, mainFrame, screenLoader, batchList);
    }

    @Override
    protected List<SubModuleTypeE> getAcceptedSubModuleTypes() {

        // A new mutable list holding the five analysis types is built on every call.
        List<SubModuleTypeE> l = new ArrayList<SubModuleTypeE>();
        l.add(SubModuleTypeE.ANALYSIS_EXPORT);
        l.add(SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE);
        l.add(SubModuleTypeE.ANALYSIS_INFO);
        l.add(SubModuleTypeE.ANALYSIS_ACTION);
        l.add(SubModuleTypeE.ANALYSIS_PRINT);
        return l;
    }

    @Override
    protected Comparator<SubModuleTypeE> getSubModuleTypesComparator() {

        return new Comparator<SubModuleTypeE>() {

            @Override
            public int compare(final SubModuleTypeE o1, final SubModuleTypeE o2) {

                // Nulls sort first: two nulls compare equal, and a null comes before any type.
                if (o1 == null) {
                    return (o2 == null ? 0 : -1);
                }
                if (o2 == null) {
                    return 1;
                }
                // Ascending by order. Orders 3 and 1 give 3 - 1 = 2, so the first type sorts after
                // the second. The subtraction needs differences that fit in an int.
                return o1.getOrder() - o2.getOrder();
            }
        };
    }

}
