/*
 * Builds the option panel and the server request for checking flight data against a sales file the
 * user picks. addOptionItems registers a file chooser whose node wraps a new REPORT-category file
 * DTO. createReport later reads the chosen file back from that node and uploads it. It then sends
 * the file, the flight references that carry an id, and the current search configuration to the
 * flight report service, and returns the file the service produces. addOptionItems must therefore
 * have run before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.vector;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.FileChooserAnalysisItem;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.Iterator;
import java.util.List;

public class ActionValidateVectorSalesComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

	private static final long serialVersionUID = 1L;
	private TitledItem<FileChooserPanel> vectorFile;

	public ActionValidateVectorSalesComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
		super(defaultAnalysis);
	}
	
	@Override
	public void addOptionItems() {
		// The DTO gets a client-side object id from ADTO.getNextId, since it exists only on the
		// client until it is uploaded.
		PegasusFileComplete pegasusFileComplete = new PegasusFileComplete();
		pegasusFileComplete.setClientOId(ADTO.getNextId());
		pegasusFileComplete.setCategory(FileCategoryE.REPORT);
		FileChooserPanel fileChooserPanel = new FileChooserPanel(false, Words.SelectSalesFileFromVector, "",
				false);
		vectorFile = new TitledItem<>(fileChooserPanel, Words.File, TitledItem.TitledItemOrientation.NORTH);
		// createReport reads the selected file back from this node, so vectorFile must be set here
		// before a report is created.
		vectorFile.getElement().setNode(INodeCreator.getDefaultImpl().getNode4DTO(pegasusFileComplete, false, false));
		addOptionsItem(new FileChooserAnalysisItem(vectorFile, "file"));
	}
	

	@Override
	public String getTitleString() {
		return Words.VectorDataValidation;
	}

	@Override
	public String getTitleValue() {
		return Words.Flights;
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	public FlightReference createReference(FlightLight item) {
		// An item with an id becomes a plain FlightReference holding only that id. An id-less
		// FlightLight is returned as its own reference, and createReport drops it again.
		if (item.getId() != null) {
			return new FlightReference(item.getId());
		}
		return item;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<FlightReference> references = loadItemReferences();
		Iterator<FlightReference> it = references.iterator();
		// Removing through the iterator avoids a ConcurrentModificationException, but it needs a
		// modifiable list. Only references with a non-null id reach the service.
		while(it.hasNext()) {
			FlightReference ref = it.next();
			if (ref.getId() == null) {
				it.remove();
			}
		}
		PegasusFileComplete value = vectorFile.getElement().getNode().getValue();
		try {
			// The upload runs with no progress listeners, and the DTO it returns replaces the
			// local one, so the service receives the uploaded value.
			value = FileTransferUtil.upload(value, new FileTransferListener[0]);
		} catch (Exception e) {
			// Any upload failure shows an error dialog, prints the trace and returns null without
			// calling the service.
			InnerPopupFactory.showErrorDialog(e, "Unable to validate", this);
			e.printStackTrace();
			return null;
		}
		ASearchConfiguration<FlightLight, ?> fc = getSearchConfiguration();
		// The search configuration is cast to FlightSearchConfiguration, so any other subtype
		// fails here with a ClassCastException.
		return ServiceManagerRegistry
				.getService(FlightReportServiceManager.class).validateRimDataByVectorSales(
						new ListWrapper<FlightReference>(references), 
						(FlightSearchConfiguration) fc, value).getValue();
	}

}
