/*
 * Shows a print popup for one OPRP05 measurement and produces its sheet. The report type is chosen
 * once, before the base class is built, from two flags. One is whether the measurement's base
 * config uses the pre-process department (recipe or article sheet); the other is whether the
 * quality settings show quantities. getJob returns a background job that sends the measurement id
 * and the selected report to the quality service, passes the returned file to processFile and sets
 * printed. This component is the job's invoker, so the result comes back to it. The view holds
 * only the inherited print controls.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.quality.oprp;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintOPRP05SheetComponent extends DefaultScrollablePrintPopup2<OPRP05MeasurementLight> {

	private static final long serialVersionUID = 1L;
	/**
	 * The measurement to print; it is set in the constructor and read by the title and by the
	 * print job.
	 */
	private Node<OPRP05MeasurementLight> node;

	public PrintOPRP05SheetComponent(Node<OPRP05MeasurementLight> node) {
		// findReportType must be static, because an argument to the super call cannot use the
		// instance being built.
		super(false, false, findReportType(node));
		this.node = node;
		getViewContainer().setLayout(new Layout());
	}

	private static ReportTypeE findReportType(Node<OPRP05MeasurementLight> node) {
		// Only an explicit TRUE picks the recipe sheets; null or false picks the article sheets,
		// and null counts as false for the quantity flag as well. The quantity flag comes from the
		// QualitySettingsComplete held by NodeToolkit, so those settings must be available.
		// Example: pre-process TRUE and show-quantity null gives
		// KITCHEN_FORECAST_OPRP05_BY_RECIPE.
		if (Boolean.TRUE.equals(node.getValue().getBaseConfig().getUsePreProcessDepartment())) {
			// recipe measurement
			return Boolean.TRUE.equals(
					NodeToolkit.getAffixClass(QualitySettingsComplete.class).getValue().getShowQuantityOnOPRP05())
							? ReportTypeE.KITCHEN_FORECAST_OPRP05_BY_RECIPE_QTY
							: ReportTypeE.KITCHEN_FORECAST_OPRP05_BY_RECIPE;
		} else {
			// article measurement
			return Boolean.TRUE.equals(
					NodeToolkit.getAffixClass(QualitySettingsComplete.class).getValue().getShowQuantityOnOPRP05())
							? ReportTypeE.KITCHEN_FORECAST_OPRP05_QTY
							: ReportTypeE.KITCHEN_FORECAST_OPRP05;
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {

	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		return super.getFocusComponents();
	}

	@Override
	public String getTitleString() {
		return Words.Ccp0102;
	}

	@Override
	public String getTitleValue() {
		// The title value is the measurement's name, and it requires the node's value to be
		// non-null.
		return node.getValue().getName();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// PrintOPRP05SheetReport disables the preview button before showing the popup; this turns
		// it back on once the component is attached.
		ip.enablePreviewButton();
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				OPRP05MeasurementLight ccp = node.getValue();
				QualityServiceManager service = ServiceManagerRegistry.getService(QualityServiceManager.class);
				// Only the measurement's id is sent, wrapped in an OPRP05MeasurementReference,
				// together with the report selected in the popup.
				PegasusFileComplete f = service.createOPRP05Sheet(getSelectedReport(),
						new OPRP05MeasurementReference(ccp.getId())).getValue();
				processFile(f);
				printed = true;
				// This Node holding true only signals completion, because the sheet has already
				// gone through processFile.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintOPRP05SheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		return run;
	}

	@Override
	public Node<OPRP05MeasurementLight> getCurrentNode() {
		return node;
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {

			int y = layoutInheritedComponents(parent);
			y += border;
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = 0;
			int w = 0;

			// The preferred height is the inherited controls plus one border, and the width stays
			// 0.
			h = getInheritedComponentsHeight();
			h += border;

			return new Dimension(w, h);
		}
	}

	@Override
	public BatchJob<OPRP05MeasurementLight> createBatchJob(Node<OPRP05MeasurementLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public boolean validateContent() {

		return true;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// Returns early on a repeated call, so the base teardown runs at most once.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter never closes this popup.
		return false;
	}

}
