/*
 * Dialog content for exporting a change log of stowing lists for a set of flights, with the log
 * generated on the server. It plugs into the shared server-side analysis component: each
 * FlightLight becomes a FlightReference built from its id. createReport then gathers those
 * references, drops nulls and asks the flight report service for the file, returning the wrapped
 * value. It adds no option items and returns no popup values, and it turns on the popup's preview
 * button when it is attached.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.stowinglog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.List;

public class ExportStowingChangeLogComponent extends
        DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    public ExportStowingChangeLogComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis, false, true);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public String getTitleString() {
        return Words.StowingListChangeLog;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

   

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The base class attaches the popup first, and only then is the preview button switched on
        // for this export.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // A flight without an id yields null rather than a reference, and createReport filters
        // such entries out.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return null;
    }
    
    
    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<FlightReference> flights = loadItemReferences();
        // Null entries are removed in place, so the list wrapped for the service holds only real
        // flight references.
        flights.removeIf(flightReference -> flightReference == null);
        return ServiceManagerRegistry
            .getService(FlightReportServiceManager.class)
            .createStowingListSwitchHistory(new ListWrapper<FlightReference>(flights)).getValue();
    }

}
