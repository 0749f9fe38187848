/*
 * Supplies popup content that, when its job runs, asks EdelweissServiceManager to resolve the one
 * import given to the constructor. The DTO is kept in flight and used three ways: getJob sends its
 * id to resolveImport as a one-element reference list, getTitleValue shows its creation time, and
 * getCurrentNode wraps it as a node. The job ignores the service's return value and always yields
 * a Node holding true at index 0. Any exception from resolveImport propagates from loadData. No
 * values are handed back and no batch job is created.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.edelweiss;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class EdelweissResolveAnalysisAction extends DefaultScrollablePrintPopup2<EdelweissDataImportLight> {

	private static final long serialVersionUID = 1L;

	private EdelweissDataImportLight flight;

	public EdelweissResolveAnalysisAction(EdelweissDataImportLight dto) {
		super(false, false, false, false, null);
		this.flight = dto;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] property : conf.getProperties()) {
			String key = property[0];
			String value = property[1];
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public void insertElements() {
		this.getViewContainer().setLayout(new Layout());

		// createComponents runs after the inner Layout has been set on the view container.
		this.createComponents();
	}

	@Override
	protected String getProgressText() {
		// The progress text is Words.Export, while the title string below is Words.Import.
		return Words.Export;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public String getTitleString() {
		return Words.Import;
	}

	@Override
	public String getTitleValue() {
		// The title value is the import's creation time, formatted by the registered
		// DateTimeConverter.
		return ConverterRegistry.getConverter(DateTimeConverter.class).convert(this.flight.getCreationTime(), null);
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Runs after the base class has received the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter does not close this popup.
		return false;
	}

	@Override
	public void kill() {
		// Repeated kill calls return here once isKilled is true, which keeps super.kill from
		// running twice.
		if (this.isKilled()) {
			return;
		}

		super.kill();
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int y = EdelweissResolveAnalysisAction.this.layoutInheritedComponents(parent) + EdelweissResolveAnalysisAction.this.border;
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = EdelweissResolveAnalysisAction.this.getInheritedComponentsHeight();

			// Preferred width is fixed at 250; height comes from the inherited components alone.
			int w = 250;
			return new Dimension(w, h);
		}

	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				List<EdelweissDataImportReference> retails = new ArrayList<>();
				// Exactly one reference, built from flight's id, goes into the list passed to
				// resolveImport.
				retails.add(new EdelweissDataImportReference(EdelweissResolveAnalysisAction.this.flight.getId()));
				EdelweissServiceManager sm = ServiceManagerRegistry.getService(EdelweissServiceManager.class);
				sm.resolveImport(new ListWrapper(retails));

				// Reaching this line means resolveImport did not throw; the true value is set
				// regardless of its result.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return EdelweissResolveAnalysisAction.this;
			}

			@Override
			public long getID() {
				// Every job from this component reports the same ID, 0.
				return 0;
			}
		};
	}

	@Override
	public Node<EdelweissDataImportLight> getCurrentNode() {
		return INodeCreator.getDefaultImpl().getNode4DTO(this.flight, false, true);
	}

	@Override
	public BatchJob<EdelweissDataImportLight> createBatchJob(Node<EdelweissDataImportLight> value, ThreadSafeExecutable job) {
		// No batch job exists for this action, so callers receive null.
		return null;
	}

}
