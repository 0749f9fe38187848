/*
 * Shows an export popup for one safety-stock entry and, when its job runs, asks
 * SafetyStockServiceManager for a details export file and passes it to processFile. The popup has
 * no input fields of its own. The layout places only the inherited components at a fixed width,
 * getValues returns an empty array, and Enter does not close it. The title pairs the details word
 * with the entry's name. The job wraps the entry id in a one-element reference list, fetches the
 * file and returns a Node holding true.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.safetystock;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.safetystock.SafetyStockServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportSafetyStockComponent extends DefaultScrollablePrintPopup2<SafetyStockLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The safety-stock entry being exported, set once in the constructor and read by the title,
	 * the job and getCurrentNode.
	 */
	private SafetyStockLight dto;

	public ExportSafetyStockComponent(SafetyStockLight dto) {
		super(false, false, false, false, null);
		// A null dto is not rejected here, but getTitleValue and loadData would fail on it.
		this.dto = dto;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()) {
			String name = s[0];
			String value = s[1];
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public void insertElements() {
		// Only the base class components are placed by this layout, so nothing beyond them
		// appears.
		getViewContainer().setLayout(new Layout());
		createComponents();
	}

	@Override
	protected String getProgressText() {
		return Words.Export;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public String getTitleString() {
		return Words.Details;
	}

	@Override
	public String getTitleValue() {
		// The entry's name is shown as the title value, with no formatting applied.
		return dto.getName();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled only after the base class has taken the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// Repeated kill calls return early, so super.kill runs once.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent) + border;
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The height comes from the inherited components, while the width is fixed at 250.
			int h = getInheritedComponentsHeight();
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
				List<SafetyStockReference> groups = new ArrayList<SafetyStockReference>();
				// createDetailsExport takes a list of references, so the single id is wrapped in a
				// one-element list.
				groups.add(new SafetyStockReference(dto.getId()));
				SafetyStockServiceManager rimService =
					ServiceManagerRegistry.getService(SafetyStockServiceManager.class);
				// A raw ListWrapper is passed here, and the result is cast to PegasusFileComplete
				// before processFile handles it.
				PegasusFileComplete file = (PegasusFileComplete) rimService.createDetailsExport(new ListWrapper(groups)).getValue();
				processFile(file);
				// The Node holds only true as a completion marker, not the file.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ExportSafetyStockComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<SafetyStockLight> getCurrentNode() {
		// A new Node around the stored dto is built on each call, using flags false and true.
		return INodeCreator.getDefaultImpl().getNode4DTO(dto, false, true);
	}

	@Override
	public BatchJob<SafetyStockLight> createBatchJob(Node<SafetyStockLight> value, ThreadSafeExecutable job) {
		// No batch job is built for this popup, and null is returned.
		return null;
	}

}
