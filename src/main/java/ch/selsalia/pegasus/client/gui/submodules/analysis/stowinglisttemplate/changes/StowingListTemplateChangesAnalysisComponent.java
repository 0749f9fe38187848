/*
 * Takes the stowing-list templates handed to the analysis, plus a chosen period, and has the
 * report service build the changes report from them. addOptionItems creates the period editor and
 * registers it as an option under the key period. createReport then drains the item iterator into
 * a reference list, reads the period back from that same editor, passes both to
 * printStowingListTemplateChanges and returns the resulting file. The period field is assigned
 * only in addOptionItems, so that method has to run before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.changes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StowingListTemplateChangesAnalysisComponent extends
        DefaultServerSideAnalysisComponent<StowingListTemplateLight, StowingListTemplateReference> {
    
    private static final long serialVersionUID = 1L;
    
    private TitledPeriodEditor period;
    
    public StowingListTemplateChangesAnalysisComponent(AnalysisSmartExternalOpenTool<StowingListTemplateLight> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }
    
    @Override
    public void addOptionItems() {
        // Start and end both get the current time, so the period starts out covering just today,
        // for example today to today.
        PeriodComplete p = new PeriodComplete();
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        
        this.period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
        addOptionsItem(new PeriodEditorAnalysisItem(this.period, "period"));
        
    }
    
    @Override
    public String getTitleString() {
        return Words.StowinglisttemplateCharges;
    }
    
    @Override
    public String getTitleValue() {
        return Words.StowingList;
    }
    
    @Override
    public StowingListTemplateReference createReference(StowingListTemplateLight item) {
        return new StowingListTemplateReference(item.getId());
    }
    
    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<StowingListTemplateReference> references = new ArrayList<StowingListTemplateReference>();
        // An empty selection gives an empty list, which is still sent to the service.
        Iterator<StowingListTemplateLight> iterator = getIterator();
        while (iterator.hasNext()) {
            references.add(iterator.next());
        }
        
        // The period is read at report time, so the request carries whatever the user edited
        // rather than the today default.
        PeriodComplete p = period.getPeriod();
        
        // getValue takes the report file out of the service call's result.
        return ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                .printStowingListTemplateChanges(new ListWrapper<StowingListTemplateReference>(references), p)
                .getValue();
        
    }
}
