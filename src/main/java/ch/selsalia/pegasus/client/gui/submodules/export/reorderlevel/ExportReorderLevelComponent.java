/*
 * Builds the popup body that exports a details report for one reorder level. It adds only the
 * inherited print controls and has no inputs of its own. Its job sends the reorder level service a
 * one-element list holding a reference built from the reorder level's id, then passes the returned
 * file to processFile. The stored reorder level supplies the popup title and that id, and the
 * popup gets a preview button when it is attached.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.reorderlevel;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.reorderlevel.ReorderLevelServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportReorderLevelComponent extends DefaultScrollablePrintPopup2<ReorderLevelLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Source of the title name and of the id that the export references.
	 */
	private ReorderLevelLight dto;

	public ExportReorderLevelComponent(ReorderLevelLight dto) {
		// All four flags are false and no extra argument is passed to the base print popup.
		super(false, false, false, false, null);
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
		// Returns an empty configuration, since the component defines no filter properties.
		return new FilterChainConfiguration();
	}

	@Override
	public void insertElements() {
		super.getViewContainer().setLayout(new Layout());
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
		// The title shows the reorder level's name.
		return this.dto.getName();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Attaching the popup also enables its preview button.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Returns an empty array; the export result is delivered through processFile in the job.
		Object o[] = new Object[0];
		return o;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// A second kill returns at once instead of repeating the base disposal.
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
			// The preferred size is the inherited components' height at a fixed width of 250, with
			// no border added below.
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
				List<ReorderLevelReference> groups = new ArrayList<ReorderLevelReference>();
				// Only the id is sent: a new ReorderLevelReference is built from the light
				// object's id and put in a one-element list, because the service takes a list.
				groups.add(new ReorderLevelReference(dto.getId()));

				// The service returns a wrapper whose value is the created file; that file goes to
				// processFile, and a node holding true is the job's result.
				PegasusFileComplete file = (PegasusFileComplete) ServiceManagerRegistry
						.getService(ReorderLevelServiceManager.class)
						.createDetailsExport(new ListWrapper(groups)).getValue();
				processFile(file);
				Node<Boolean> node = new Node<Boolean>();
				node.setValue(true, 0l);
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ExportReorderLevelComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
	}

	@Override
	public Node<ReorderLevelLight> getCurrentNode() {
		// Wraps the reorder level in a new node on each call through the default node creator.
		return INodeCreator.getDefaultImpl().getNode4DTO(dto, false, true);
	}

	@Override
	public BatchJob<ReorderLevelLight> createBatchJob(Node<ReorderLevelLight> value, ThreadSafeExecutable job) {
		// Returns null, so no batch job is built for this export.
		return null;
	}

}
