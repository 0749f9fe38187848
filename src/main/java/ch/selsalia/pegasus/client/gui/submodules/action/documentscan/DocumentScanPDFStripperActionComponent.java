/*
 * Supplies popup content that, when its job runs, asks DocumentScanServiceManager to strip text
 * from the one document scan given to the constructor. That DTO, kept in dto, is used by getJob,
 * which sends its id to stripText as a one-element reference list, and by getCurrentNode. The job
 * ignores what stripText returns and always yields a Node holding true at index 0. Any exception
 * from the service propagates out of loadData. No values are handed back and no batch job is
 * created.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.documentscan;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.DocumentScanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class DocumentScanPDFStripperActionComponent extends DefaultScrollablePrintPopup2<DocumentScanLight> {

	private static final long serialVersionUID = 1L;

	private final DocumentScanLight dto;

	public DocumentScanPDFStripperActionComponent(DocumentScanLight dto) {
		super(false, false, false, false, null);
		this.dto = dto;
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
		// The inner Layout is installed on the view container before createComponents fills it.
		this.getViewContainer().setLayout(new Layout());

		this.createComponents();
	}

	@Override
	protected String getProgressText() {
		return Words.Resolve;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public String getTitleString() {
		return Words.Resolve;
	}

	@Override
	public String getTitleValue() {
		return "Strip text form PDF";
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled only after the base class has been given the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No input is returned for any popup action, so the array is always empty.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter does not close this popup.
		return false;
	}

	@Override
	public void kill() {
		// Once isKilled reports true, further calls return here and super.kill is not run again.
		if (this.isKilled()) {
			return;
		}

		super.kill();
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int y = DocumentScanPDFStripperActionComponent.this.layoutInheritedComponents(parent) + DocumentScanPDFStripperActionComponent.this.border;
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = DocumentScanPDFStripperActionComponent.this.getInheritedComponentsHeight();

			// Width is fixed at 250; only the height follows the inherited components.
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
				List<DocumentScanReference> retails = new ArrayList<>();
				// Only this component's scan is sent: the list holds exactly one reference, built
				// from dto's id.
				retails.add(new DocumentScanReference(dto.getId()));
				DocumentScanServiceManager sm = ServiceManagerRegistry.getService(DocumentScanServiceManager.class);
				sm.stripText(new ListWrapper(retails));

				// The value is fixed and does not depend on stripText; reaching this line means
				// the call did not throw.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The job reports back to this component as its RemoteLoader.
				return DocumentScanPDFStripperActionComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<DocumentScanLight> getCurrentNode() {
		return INodeCreator.getDefaultImpl().getNode4DTO(this.dto, false, true);
	}

	@Override
	public BatchJob<DocumentScanLight> createBatchJob(Node<DocumentScanLight> value, ThreadSafeExecutable job) {
		// No batch job is made for this action; callers get null.
		return null;
	}

}
