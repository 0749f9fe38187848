/*
 * Produces the seal label PDF for selected flights. addOptionItems creates a ManualSealLabelPanel,
 * and createReference turns selected flights into FlightReferences. createReport reads the panel's
 * seal mode, its equipment label flag and, when needed, its per-colour counts. It sends these with
 * the references to FlightReportServiceManager.generateManualSealLabels and returns the file.
 * sealsPanel is set only in addOptionItems, so that call must come before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.manualseallabel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.panels.ManualSealLabelPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ManualFlightSealPanelAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;
import java.util.Map;

public class AnalysisFlightSealLabelComponent
    extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Panel that createReport reads for the seal mode, the equipment label flag and the counts per
     * colour.
     */
    private ManualSealLabelPanel sealsPanel;

    public AnalysisFlightSealLabelComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
	super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
	sealsPanel = new ManualSealLabelPanel();
	addOptionsItem(new ManualFlightSealPanelAnalysisItem(sealsPanel, "seals"));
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
	return Words.Seals;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
	// Flights with an id go as a new FlightReference built from that id; flights without one are
	// passed as they are.
	if (item.getId() != null) {
	    return new FlightReference(item.getId());
	} else {
	    return item;
	}
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
	List<FlightReference> references = loadItemReferences();
	boolean autoGenerate = false;
	boolean useEquipmentLabels = false;
	// Stays null unless manual counts are chosen, and it is still wrapped and sent when null.
	Map<ColorComplete, Integer> seals = null;
	// If the panel asks for flight seals, autoGenerate becomes true and no counts are read.
	// Otherwise the panel's counts per ColorComplete are sent, for example two colours mapped to 3
	// and 5.
	if (sealsPanel.getUseFlightSeals()) {
	    autoGenerate = true;
	} else {
	    autoGenerate = false;
	    seals = sealsPanel.getSealsCount();
	}
	// The equipment label flag is copied from the panel independently of the seal mode, so all
	// four combinations can reach the service.
	if (sealsPanel.getUseEquipmentLabels()) {
	    useEquipmentLabels = true;
	} else {
	    useEquipmentLabels = false;
	}
	PegasusFileComplete file = ServiceManagerRegistry
	    .getService(FlightReportServiceManager.class).generateManualSealLabels(
		new ListWrapper<FlightReference>(references), autoGenerate, useEquipmentLabels,
		new MapWrapper<ColorComplete, Integer>(seals)).getValue();
	return file;
    }

}
