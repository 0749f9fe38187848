/*
 * Produces the manual label PDF for selected flights. addOptionItems creates a
 * ManualFlightLabelPanel and keeps it in sealsPanel. Selected flights become FlightReferences
 * through createReference. createReport sends those references, the panel's entry map and its
 * equipment type name to FlightReportServiceManager.generateManualLabels and returns the file.
 * sealsPanel is assigned only in addOptionItems, so that method must run before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.manuallabel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.panels.ManualFlightLabelPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ManualFlightLabelPanelAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;
import java.util.Map;

public class AnalysisManualLabelComponent
    extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Panel whose entries and equipment type name feed the report; it stays null until
     * addOptionItems runs.
     */
    private ManualFlightLabelPanel sealsPanel;

    public AnalysisManualLabelComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
	super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
	sealsPanel = new ManualFlightLabelPanel();
	// Registers the panel as an option item under the key sealTable and keeps the same instance in
	// sealsPanel, so createReport can read its values directly.
	addOptionsItem(new ManualFlightLabelPanelAnalysisItem(sealsPanel, "sealTable"));
    }

    @Override
    public boolean canExportAll() {
	return false;
    }

    @Override
    public String getFileEnding() {
	return ".pdf";
    }

    @Override
    public String getTitleString() {
	return Words.ManualLabel;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
	// A flight with an id is sent as a bare FlightReference built from that id. A flight without
	// an id is passed whole, which works because FlightLight is itself a FlightReference.
	if (item.getId() != null) {
	    return new FlightReference(item.getId());
	} else {
	    return item;
	}
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
	List<FlightReference> references = loadItemReferences();
	Map<String, Integer> seals = sealsPanel.getEntries();
	String eqCode = sealsPanel.getEquipmentTypeName();
	// getValue unwraps the service result, so the method returns the file rather than its wrapper.
	PegasusFileComplete file = ServiceManagerRegistry
	    .getService(FlightReportServiceManager.class).generateManualLabels(
		new ListWrapper<FlightReference>(references), new MapWrapper<String, Integer>(seals), eqCode).getValue();
	return file;
    }

}
