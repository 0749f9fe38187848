/*
 * Lets the user pick a period and whether to include history, then requests an allergen check
 * report file and hands it to the base popup. addOptionItems creates the two option widgets that
 * getReportConfiguration later reads, so it must run before a report is requested. doProcessData
 * wraps the service call in a ThreadSafeExecutable run by ThreadSafeLoader, with this component as
 * the invoker that receives the result. A null file from the service goes to nullReturned instead
 * of being processed.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.allergen;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.PurchaseAllergenAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

/**
 * the allergen check analysis
 *
 */
public class AllergenCheckAnalysisComponent extends AsynchronusAnalysisPopupInsert<PurchaseOrderLight> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set only in addOptionItems; until then getReportConfiguration would throw a
	 * NullPointerException on these fields.
	 */
	private TitledPeriodEditor periodEditor;
	private TitledItem<CheckBox> includeHistory;
	
	/**
	 * The constructor
	 * 
	 * @param subProv the sub smart provider
	 */
	public AllergenCheckAnalysisComponent(AnalysisSmartExternalOpenTool<PurchaseOrderLight> subProv) {
		super(subProv, false, false, null, false);
	}
	
	@Override
	public void addOptionItems() {
		
		// The default period starts and ends on the current day, from two separate
		// currentTimeMillis readings.
		PeriodComplete p = new PeriodComplete();
		p.setStartDate(new Date(System.currentTimeMillis()));
		p.setEndDate(new Date(System.currentTimeMillis()));
		// The editor is bound to the startDate and endDate child nodes of a node wrapping this
		// DTO, not to the DTO itself.
		Node<PeriodComplete> pNode = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
		this.periodEditor = new TitledPeriodEditor(pNode.getChildNamed(PeriodComplete_.startDate), pNode.getChildNamed(PeriodComplete_.endDate), true, null);
		
		includeHistory = new TitledItem<>(new CheckBox(), Words.IncludeHistory, TitledItem.TitledItemOrientation.EAST);
		
        addOptionsItem(new PeriodEditorAnalysisItem(periodEditor, "period"));
		
        addOptionsItem(new CheckBoxAnalysisItem(includeHistory, "include_history"));
	}
	
	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		PurchaseAllergenAnalysisReportConfiguration a = new PurchaseAllergenAnalysisReportConfiguration();
		a.setIncludeHistory(includeHistory.getElement().isChecked());
		// The period is read from the editor, so it reflects whatever the user chose rather than
		// the default set above.
		a.setPeriod(this.periodEditor.getPeriod());
		return a;
	}
	
	@Override
	public void doProcessData() {
		
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Configuration values are written before the report configuration is built.
				writeConfigurationValues();
				// The cast holds because getReportConfiguration always builds a
				// PurchaseAllergenAnalysisReportConfiguration.
				PurchaseAllergenAnalysisReportConfiguration reportConfiguration = (PurchaseAllergenAnalysisReportConfiguration) getReportConfiguration();
                // getValue unwraps the service response to the generated file, which may be null.
                PegasusFileComplete res = ServiceManagerRegistry.getService(OrderReportServiceManager.class).createAllergenCheckReport(reportConfiguration).getValue();
                ensureAnimation(Words.Downloading);
				if (res == null) {
					nullReturned();
					// Returns null in both branches; the result is delivered through nullReturned
					// or processPegasusFile rather than through the returned node.
					return null;
				}
				processPegasusFile(res);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Callbacks for this load go back to the component itself.
				return AllergenCheckAnalysisComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
}
