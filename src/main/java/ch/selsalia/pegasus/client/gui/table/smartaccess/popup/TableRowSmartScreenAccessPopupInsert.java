/*
 * Popup variant that lists every sub-module type except five analysis types (export, simple
 * export, info, action and print), with groups in the sub-module type order that OrderingsUtil
 * supplies.
 */
package ch.selsalia.pegasus.client.gui.table.smartaccess.popup;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchList;
import ch.selsalia.pegasus.client.gui.screentemplates.ScreenLoader;
import ch.selsalia.pegasus.client.util.OrderingsUtil;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class TableRowSmartScreenAccessPopupInsert<T extends IUniversal> extends SmartScreenAccessPopupInsert<T> {

    private static final long serialVersionUID = 2802910224669316053L;

    public TableRowSmartScreenAccessPopupInsert(List<SubModuleAccessRightComplete> sentries, MainFrame mainFrame,
            ScreenLoader<T> screenLoader, BatchList<?, ?> batchList) {
        super(sentries, mainFrame, screenLoader, batchList);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<SubModuleTypeE> getAcceptedSubModuleTypes() {
        // Builds a fresh list from all enum values on each call, and the superclass constructor
        // calls this once per access right. Each remove drops the excluded type if it is present.
        List<SubModuleTypeE> list = new ArrayList<SubModuleTypeE>();
        list.addAll(Arrays.asList(SubModuleTypeE.values()));
        list.remove(SubModuleTypeE.ANALYSIS_EXPORT);
        list.remove(SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE);
        list.remove(SubModuleTypeE.ANALYSIS_INFO);
        list.remove(SubModuleTypeE.ANALYSIS_ACTION);
        list.remove(SubModuleTypeE.ANALYSIS_PRINT);
        return list;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Comparator<SubModuleTypeE> getSubModuleTypesComparator() {
        // Supplies the group order for the superclass TreeMap.
        return OrderingsUtil.getSubModuleTypeOrdering();
    }

}
