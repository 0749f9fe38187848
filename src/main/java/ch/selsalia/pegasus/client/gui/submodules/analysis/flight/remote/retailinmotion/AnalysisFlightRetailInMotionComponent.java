/*
 * Produces a Retail in Motion transaction report for flights on the server. addOptionItems adds a
 * titled check box, with its label on the east side, registered under the key "extend".
 * createReport loads the flight references and passes them, together with the box's checked state,
 * to the Retail in Motion service, returning the file it yields. extendData is only set in
 * addOptionItems, so that call must come before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisFlightRetailInMotionComponent extends
		DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

	private static final long serialVersionUID = 1L;

	private TitledItem<CheckBox> extendData;
	public AnalysisFlightRetailInMotionComponent(
			AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
		super(defaultAnalysis);		
	}
	
	@Override
	public void addOptionItems() {
		this.extendData = new TitledItem<CheckBox>(new CheckBox(), Words.ExtendRimData, TitledItem.TitledItemOrientation.EAST);
		this.addOptionsItem(new CheckBoxAnalysisItem(extendData, "extend"));
	}
	
	@Override
	public String getTitleString() {
		return Words.RetailInMotionTransactions;
	}

	@Override
	public FlightReference createReference(FlightLight item) {
		// Only items with an id yield a reference, built from that id alone; for an item without
		// an id, null is returned.
		if (item.getId() != null) {
			return new FlightReference(item.getId());
		} else {
			return null;
		}
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<FlightReference> references = this.loadItemReferences();
		// The check box state is read when the report is made, not when the option was built.
		PegasusFileComplete report =
				ServiceManagerRegistry
				.getService(RetailInMotionServiceManager.class)
				.getRetailInMotionReport(new ListWrapper<>(references),extendData.getElement().isChecked())
				.getValue();
		
		return report;
	}
}
