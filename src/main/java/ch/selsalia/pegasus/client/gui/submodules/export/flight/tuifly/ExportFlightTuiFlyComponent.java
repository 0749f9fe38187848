/*
 * Exports a single flight through a popup. The constructor keeps the flight DTO. The job from
 * getJob sends the flight's id to the TuiFly service manager, passes the returned report file to
 * processFile and returns a node holding true. The title pairs the flight word with the outbound
 * code. Attaching the inner popup enables its preview button, and the layout reserves a width of
 * 250 for the inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.flight.tuifly;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.TuiFlyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportFlightTuiFlyComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Set once in the constructor; the title reads its outbound code and the job reads its id.
     */
    private FlightLight flight;

    public ExportFlightTuiFlyComponent(FlightLight dto) {
	super(false, false, false, false, null);
	this.flight = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
	for (String[] property : conf.getProperties()) {
	    String name = property[0];
	    String value = property[1];
	}
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
	FilterChainConfiguration conf = new FilterChainConfiguration();
	return conf;
    }

    public void insertElements() {
	getViewContainer().setLayout(new Layout());
	createComponents();
    }

    @Override
    protected String getProgressText() {
	return Words.EXPORT;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
    }

    public String getTitleString() {
	return Words.FLIGHT;
    }

    public String getTitleValue() {
	// A null DTO given to the constructor surfaces here as a NullPointerException.
	return flight.getOutboundCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	// The base class registers the popup first, then preview is enabled on it.
	ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction action) {
	// No popup values are needed for any action, since the job reads the flight from the field.
	Object[] values = new Object[0];
	return values;
    }

    @Override
    public boolean isClosableWithEnter() {
	return false;
    }

    public void kill() {
	// Repeated calls after the component is killed return here without reaching the base kill.
	if (isKilled()) {
	    return;
	}
	super.kill();
    }

    private class Layout extends DefaultLayout {

	public void layoutContainer(Container parent) {
	    int y = layoutInheritedComponents(parent) + border;
	}

	public Dimension preferredLayoutSize(Container parent) {
	    // Height comes from the inherited components alone, so with a height of 300 the preferred
	    // size is 250 by 300.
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
		// The service takes a wrapped list, so the single flight becomes a one-element list;
		// flight id 42 gives one FlightReference for 42.
		List<FlightReference> flights = new ArrayList<>();
		flights.add(new FlightReference(flight.getId()));
		PegasusFileComplete file = ServiceManagerRegistry
			.getService(TuiFlyServiceManager.class).getTuiFlyReport(new ListWrapper(flights));

		// If the service call throws, processFile is skipped and the exception leaves loadData.
		processFile(file);
		Node<Boolean> result = new Node();
		result.setValue(true, 0l);
		return result;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return ExportFlightTuiFlyComponent.this;
	    }

	    @Override
	    public long getID() {
		// Every job from this component reports id 0.
		return 0;
	    }

	};
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
	return INodeCreator.getDefaultImpl().getNode4DTO(this.flight, false, true);
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
	return null;
    }

}
