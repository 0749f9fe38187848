/*
 * Popup content for the HACCP check analysis. addOptionItems builds a period editor that defaults
 * to today and an include-history checkbox, and getReportConfiguration reads both into a
 * PurchaseHACCPAnalysisReportConfiguration. doProcessData hands a ThreadSafeExecutable to
 * ThreadSafeLoader. Its loadData writes the configuration values, sets the HACCP flag and asks the
 * order report service for the report. The returned file goes to processPegasusFile, or to
 * nullReturned when it is null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.haccp;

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
import ch.selsalia.pegasus.server.core.dtos.report.analysis.PurchaseHACCPAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class HACCPCheckAnalysisComponent extends AsynchronusAnalysisPopupInsert<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	private TitledPeriodEditor periodEditor;

	private TitledItem<CheckBox> includeHistory;

	public HACCPCheckAnalysisComponent(AnalysisSmartExternalOpenTool<PurchaseOrderLight> subProv) {
		super(subProv, false, false, null, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addOptionItems() {
		// Start and end both take the current time, so the default period covers only the current
		// day.
		PeriodComplete p = new PeriodComplete();
		p.setStartDate(new Date(System.currentTimeMillis()));
		p.setEndDate(new Date(System.currentTimeMillis()));
		// The period is wrapped in a node so the editor works on its startDate and endDate
		// children; getPeriod later reads the chosen range back.
		Node<PeriodComplete> pNode = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
		this.periodEditor = new TitledPeriodEditor(pNode.getChildNamed(PeriodComplete_.startDate),
			pNode.getChildNamed(PeriodComplete_.endDate), true, null);

		this.includeHistory = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHistory,
			TitledItem.TitledItemOrientation.EAST);

		// Each option editor is registered with the base class under a string key.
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
				// writeConfigurationValues runs before getReportConfiguration reads the editors.
				HACCPCheckAnalysisComponent.this.writeConfigurationValues();
				// The cast holds because getReportConfiguration below always returns a
				// PurchaseHACCPAnalysisReportConfiguration.
				PurchaseHACCPAnalysisReportConfiguration reportConfiguration = (PurchaseHACCPAnalysisReportConfiguration) HACCPCheckAnalysisComponent.this.getReportConfiguration();
				// The HACCP flag is set only here, after the configuration is built, because
				// getReportConfiguration does not set it.
				reportConfiguration.setHaccpSystem(true);
				OrderReportServiceManager service = ServiceManagerRegistry.getService(OrderReportServiceManager.class);
				PegasusFileComplete report = service.createHACCPCheckReport(reportConfiguration).getValue();
				// The downloading animation starts once the service call has returned, before the
				// file is checked.
				HACCPCheckAnalysisComponent.this.ensureAnimation(Words.Downloading);
				PegasusFileComplete res = report;
				// A null report ends the task through nullReturned instead of processPegasusFile.
				// Both paths return null, because loadData delivers its result through these calls
				// rather than as a node.
				if (res == null) {
					HACCPCheckAnalysisComponent.this.nullReturned();
					return null;
				}

				HACCPCheckAnalysisComponent.this.processPegasusFile(res);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return HACCPCheckAnalysisComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};

		// ThreadSafeLoader.run executes loadData, with this component as the invoker returned by
		// getInvoker.
		ThreadSafeLoader.run(run);
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		// A new configuration is built on every call from the current checkbox state and editor
		// period, so it reflects edits made up to that moment.
		PurchaseHACCPAnalysisReportConfiguration a = new PurchaseHACCPAnalysisReportConfiguration();
		a.setIncludeHistory(this.includeHistory.getElement().isChecked());
		a.setPeriod(this.periodEditor.getPeriod());
		return a;
	}

}
