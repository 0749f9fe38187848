/*
 * Builds the print dialog for a CCP0102 measurement sheet, which offers no options beyond those of
 * the base print popup. The layout only places the inherited components. The print job sends the
 * selected report and a reference built from the measurement's id to the quality service, then
 * processes the returned file and marks the dialog as printed. No filter chain configuration is
 * saved or restored, and no batch job is offered.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.quality.ccp;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintCCP0102SheetComponent extends DefaultScrollablePrintPopup2<CCP0102MeasurementLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Measurement being printed; its name is the title value and its id identifies it to the
	 * service.
	 */
	private Node<CCP0102MeasurementLight> node;

	public PrintCCP0102SheetComponent(Node<CCP0102MeasurementLight> node) {
		super(false, false, ReportTypeE.KITCHEN_FORECAST_CCP0102);
		this.node = node;
		// The layout is set here and again in insertElements.
		getViewContainer().setLayout(new Layout());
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
		// Null here, paired with updateConfiguration ignoring its input, means no option state is
		// stored for this dialog.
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
		// Assumes the node already holds a measurement; a null value would throw here.
		return node.getValue().getName();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values are returned for any popup action.
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// Only the inherited components are positioned; nothing of this dialog's own follows
			// them.
			int y = layoutInheritedComponents(parent);

			y += border;

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			// Preferred width is 0 and height is the inherited height plus one border.
			int w = 0;
			h += border;
			return new Dimension(w, h);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				CCP0102MeasurementLight ccp = node.getValue();
				// Only the measurement's id is sent, wrapped in a CCP0102MeasurementReference,
				// together with the report chosen in the dialog.
				PegasusFileComplete f = ServiceManagerRegistry.getService(QualityServiceManager.class)
						.createCCP0102Sheet(getSelectedReport(), new CCP0102MeasurementReference(ccp.getId())).getValue();

				processFile(f);
				// Set only after processFile returns, so a failing service call leaves printed
				// unchanged.
				printed = true;
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintCCP0102SheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		return run;
	}

	@Override
	public Node<CCP0102MeasurementLight> getCurrentNode() {
		return node;
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
	}

	@Override
	public BatchJob<CCP0102MeasurementLight> createBatchJob(Node<CCP0102MeasurementLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public boolean validateContent() {
		// There is nothing to check, so content is always accepted.
		return true;
	}

}
