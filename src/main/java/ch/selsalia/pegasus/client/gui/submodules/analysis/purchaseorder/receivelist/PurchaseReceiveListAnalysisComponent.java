/*
 * Builds the receive-list report on the server for a period the user picks. addOptionItems adds a
 * period editor to the option area, and createReport sends that period to the
 * OrderReportServiceManager and returns the file it produces, which is saved with a .pdf ending.
 * Each selected PurchaseOrderLight becomes a PurchaseOrderReference by its id. createReport relies
 * on addOptionItems having run first, because period is only assigned there.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.receivelist;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;

import java.sql.Date;

public class PurchaseReceiveListAnalysisComponent
		extends DefaultServerSideAnalysisComponent<PurchaseOrderLight, PurchaseOrderReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Set in addOptionItems and read in createReport; it stays null until the option items are
	 * built.
	 */
	private TitledPeriodEditor period;

	public PurchaseReceiveListAnalysisComponent(PurchaseReceiveListAnalysis purchaseReceiveListAnalysis) {
		super(purchaseReceiveListAnalysis);
	}

	@Override
	public void addOptionItems() {
		// Start and end are both the current time as a java.sql.Date, so by default the period
		// covers only today.
		PeriodComplete periodComplete = new PeriodComplete();
		periodComplete.setStartDate(new Date(System.currentTimeMillis()));
		periodComplete.setEndDate(new Date(System.currentTimeMillis()));
		period = new TitledPeriodEditor(
				INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false, false), null);
		addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
	}

	@Override
	public String getFileEnding() {
		return ".pdf";
	}

	@Override
	public PurchaseOrderReference createReference(PurchaseOrderLight item) {
		// The reference carries only the id of the light DTO.
		return new PurchaseOrderReference(item.getId());
	}

	@SuppressWarnings("unchecked")
	@Override
	public PegasusFileComplete createReport() throws Exception {
		// Only the chosen period goes to the server; the references from createReference are not
		// part of this call.
		return ServiceManagerRegistry
				.getService(OrderReportServiceManager.class).createPurchaseReceiveList(period.getPeriod()).getValue();
	}

}
