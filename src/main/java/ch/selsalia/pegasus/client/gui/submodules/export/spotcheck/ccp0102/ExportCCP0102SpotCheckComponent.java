/*
 * Export popup for one CCP0102 spot check review: it adds no input fields and lays out only the
 * inherited print components. The job from getJob sends a one-element reference list with the
 * review's id to the spot check service and passes the returned file to the inherited processFile.
 * The review given to the constructor is the only state; it supplies the request id, the title
 * value and the node from getCurrentNode.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.spotcheck.ccp0102;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportCCP0102SpotCheckComponent extends
	DefaultScrollablePrintPopup2<CCP0102SpotCheckReviewLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Review being exported, set once in the constructor and read by the title, the job and
     * getCurrentNode, so it must be non-null before any of them runs.
     */
    private CCP0102SpotCheckReviewLight data;

    /**
     * A Constructor.
     * 
     * @param dto the spot check review to export.
     */
    public ExportCCP0102SpotCheckComponent(CCP0102SpotCheckReviewLight dto) {
	super(false, false, false, false, null);
	this.data = dto;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
	for (String[] s : conf.getProperties()) {
	    String n = s[0];
	    String s1 = s[1];
	}
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
	// A fresh configuration with nothing added, as this popup offers no filter options of its own.
	FilterChainConfiguration conf = new FilterChainConfiguration();
	return conf;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertElements() {
	// The Layout is installed before createComponents runs, so whatever that call adds is placed
	// by this class's Layout.
	getViewContainer().setLayout(new Layout());
	createComponents();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getProgressText() {
	return Words.Export;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
	return Words.Export;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleValue() {
	return this.data.getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	// Called after the superclass has taken the popup, so the preview button is enabled on the
	// popup this view is attached to.
	ip.enablePreviewButton();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
	// An empty array rather than null, since the export asks the user for no values.
	Object[] o = new Object[0];
	return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isClosableWithEnter() {
	// False keeps the Enter key from closing the popup.
	return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
	// Once killed, further calls return here and super.kill is not repeated.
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
	    int h = getInheritedComponentsHeight();
	    // Width is fixed at 250 while height follows the inherited components; if they need 180,
	    // the preferred size is 250 by 180.
	    int w = 250;
	    return new Dimension(w, h);
	}

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addInheritedComponents() {
	super.addInheritedComponents();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeInheritedComponents() {
	super.removeInheritedComponents();
    }

    /** {@inheritDoc} */
    @Override
    public ThreadSafeExecutable getJob() {
	return new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {

		// The service takes a list, so the single review goes in as a one-element list holding
		// only its id reference.
		List<CCP0102SpotCheckReviewReference> retails = new ArrayList<>();
		retails.add(new CCP0102SpotCheckReviewReference(ExportCCP0102SpotCheckComponent.this.data.getId()));

		SpotCheckServiceManager service = ServiceManagerRegistry.getService(SpotCheckServiceManager.class);
		// An exception from this call leaves loadData before processFile runs, since loadData
		// declares throws Exception.
		OptionalWrapper<PegasusFileComplete> exc = service.createCCP0102SpotCheckDetailReport(new ListWrapper(retails));

		PegasusFileComplete t = exc.getValue();
		processFile(t);

		// A node holding true at index 0 is the job's result, returned only after processFile has
		// finished.
		Node<Boolean> b = new Node<>();
		b.setValue(true, 0);
		return b;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return ExportCCP0102SpotCheckComponent.this;
	    }

	    @Override
	    public long getID() {
		return 0;
	    }

	};
    }

    @Override
    public Node<CCP0102SpotCheckReviewLight> getCurrentNode() {
	// Builds the node from the stored review through the default node creator on each call.
	return INodeCreator.getDefaultImpl().getNode4DTO(this.data, false, true);
    }

    @Override
    public BatchJob<CCP0102SpotCheckReviewLight> createBatchJob(Node<CCP0102SpotCheckReviewLight> value, ThreadSafeExecutable job) {
	return null;
    }
}
