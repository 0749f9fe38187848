/*
 * Popup content for the Halal check analysis. addOptionItems builds a period editor that defaults
 * to today and an include-history checkbox, and getReportConfiguration reads them into a
 * PurchaseAllergenAnalysisReportConfiguration. doProcessData passes a ThreadSafeExecutable to
 * ThreadSafeLoader. Its loadData writes the configuration values, asks the order report service's
 * createHalalCheckReport for the file and routes the result to processPegasusFile, or to
 * nullReturned if none comes back.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.halal;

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
 * <p>
 * The Halal analysis for Purchase Orders
 * </p>
 */
public class HalalCheckAnalysisComponent extends AsynchronusAnalysisPopupInsert<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	private TitledPeriodEditor periodEditor;

	private TitledItem<CheckBox> includeHistory;

	public HalalCheckAnalysisComponent(AnalysisSmartExternalOpenTool<PurchaseOrderLight> subProv) {
		super(subProv, false, false, null, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addOptionItems() {
		// Both ends of the default period take the current time, so the editor opens on the
		// current day.
		PeriodComplete p = new PeriodComplete();
		p.setStartDate(new Date(System.currentTimeMillis()));
		p.setEndDate(new Date(System.currentTimeMillis()));
		// Wrapping the period in a node lets the editor bind to its startDate and endDate
		// children; getPeriod later returns the edited range.
		Node<PeriodComplete> pNode = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
		this.periodEditor = new TitledPeriodEditor(pNode.getChildNamed(PeriodComplete_.startDate),
			pNode.getChildNamed(PeriodComplete_.endDate), true, null);

		this.includeHistory = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHistory,
			TitledItem.TitledItemOrientation.EAST);

		// The option editors are registered with the base class, each under its string key.
		addOptionsItem(new PeriodEditorAnalysisItem(this.periodEditor, "period"));
		addOptionsItem(new CheckBoxAnalysisItem(this.includeHistory, "include_history"));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doProcessData() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// writeConfigurationValues is called before getReportConfiguration reads the
				// editors.
				HalalCheckAnalysisComponent.this.writeConfigurationValues();
				// The cast holds because getReportConfiguration below always creates a
				// PurchaseAllergenAnalysisReportConfiguration. No extra flag is set on it before
				// the service call.
				PurchaseAllergenAnalysisReportConfiguration reportConfiguration = (PurchaseAllergenAnalysisReportConfiguration) HalalCheckAnalysisComponent.this.getReportConfiguration();
				OrderReportServiceManager service = ServiceManagerRegistry.getService(OrderReportServiceManager.class);
				PegasusFileComplete report = service.createHalalCheckReport(reportConfiguration).getValue();
				// The downloading animation is shown after the service has answered and before the
				// result is checked.
				HalalCheckAnalysisComponent.this.ensureAnimation(Words.Downloading);
				PegasusFileComplete res = report;
				// A null report is passed to nullReturned and skips processPegasusFile. Either way
				// loadData returns null, since the outcome is delivered through these calls.
				if (res == null) {
					HalalCheckAnalysisComponent.this.nullReturned();
					return null;
				}

				HalalCheckAnalysisComponent.this.processPegasusFile(res);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return HalalCheckAnalysisComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};

		// ThreadSafeLoader.run executes loadData, reporting to this component as the invoker from
		// getInvoker.
		ThreadSafeLoader.run(run);

	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		// A new configuration is built on every call from the checkbox state and the editor's
		// current period.
		PurchaseAllergenAnalysisReportConfiguration a = new PurchaseAllergenAnalysisReportConfiguration();
		a.setIncludeHistory(this.includeHistory.getElement().isChecked());
		a.setPeriod(this.periodEditor.getPeriod());
		return a;
	}
}
