/*
 * Produces the supplier purchase report for a chosen period. addOptionItems creates a period
 * editor preset to today and registers it as the "period" option. createReport reads the edited
 * period from that editor and sends it, with the references from loadItemReferences, to
 * SupplyReportServiceManager.createSupplierPurchaseReport. createReference maps a SupplierLight to
 * a SupplierReference that carries only its id. addOptionItems must run before createReport,
 * because the editor it assigns is the only source of the period.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.purchaseanalysis;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.sql.Date;

public class PurchaseAnalysisComponent extends DefaultServerSideAnalysisComponent<SupplierLight, SupplierReference> {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until addOptionItems assigns it, and createReport dereferences it.
	 */
	private TitledPeriodEditor periodEditor;

	public PurchaseAnalysisComponent(AnalysisSmartExternalOpenTool<SupplierLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// one period selector, starting and ending today
		PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()),
				new Date(System.currentTimeMillis()));
		// Wraps the period DTO in a Node, which is the input TitledPeriodEditor takes.
		Node<PeriodComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
		periodEditor = new TitledPeriodEditor(n, null);
		addOptionsItem(new PeriodEditorAnalysisItem(periodEditor, "period"));
	}

	@Override
	public SupplierReference createReference(SupplierLight item) {
		return new SupplierReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// The period is read at report time, so the range the user set in the editor is used, not
		// the initial today-to-today value.
		PeriodComplete period = periodEditor.getPeriod();
		return (PegasusFileComplete) (ServiceManagerRegistry.getService(SupplyReportServiceManager.class)).createSupplierPurchaseReport(
				new ListWrapper(loadItemReferences()), period).getValue();
	}

}
