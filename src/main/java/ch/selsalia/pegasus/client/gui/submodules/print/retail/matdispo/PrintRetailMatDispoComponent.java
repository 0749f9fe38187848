/*
 * Popup insert that asks the server for a material disposition report of one flight. The
 * constructor adds a load percentage field only for planned flights and always adds a tender-data
 * checkbox; insertElements installs Layout and builds the components. getJob returns an
 * asynchronous job that turns the percentage into a fraction, calls the flight report service with
 * the flight, that factor and the checkbox state, and passes the returned file to processFile. The
 * checkbox state is written by createFilterChainConfig and read back by updateConfiguration. The
 * visibility of the field and checkbox follows the inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.retail.matdispo;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintRetailMatDispoComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Supplies the flight state check, the title value and the flight sent to the report service.
     */
    private Node<FlightLight> flightNode;

    /**
     * Null unless the flight was PLANNED when the component was built; every use checks for null.
     */
    private TitledItem<TextField> load;
    
    private TitledItem<CheckBox> useTender;

    public PrintRetailMatDispoComponent(Node<FlightLight> node) {
	super(false, false, false, false, false, null);
	this.flightNode = node;
	// the load percentage is only asked for planned flights
	if (flightNode.getValue().getFlightState() == FlightStateE.PLANNED) {
	    load = new TitledItem<TextField>(new TextField(null, TextFieldType.DOUBLE),Words.LoadForPlannedFlightsInPercent, TitledItem.TitledItemOrientation.NORTH);
	    // The default 80 becomes a factor of 0.8 in the job.
	    load.getElement().setText("80");
	    getViewContainer().add(load);
	}
	useTender = new TitledItem<CheckBox>(new CheckBox(), Words.UseTenderData, TitledItem.TitledItemOrientation.EAST);
	getViewContainer().add(useTender);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
	for (String[] s : conf.getProperties()) {
	    String n = s[0];
	    String v = s[1];
	    // Boolean.valueOf returns true only for "true" in any letter case; any other text, and
	    // null, gives false.
	    Boolean b = Boolean.valueOf(v);
 
	    // Only the "tender" property is applied; any other name is skipped.
	    if (n.equals("tender")) {
		useTender.getElement().setChecked(b);
	    }
	}
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
	FilterChainConfiguration conf = new FilterChainConfiguration();
	// Both keys store the checkbox state as the text "true" or "false".
	conf.addProperty("tender", "" + useTender.getElement().isChecked());
	conf.addProperty("linkedTender", "" + useTender.getElement().isChecked());
	return conf;
    }

    @Override
    public void insertElements() {
	getViewContainer().setLayout(new Layout());
	createComponents();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
	useTender.setEnabled(isEnabled);
    }
    
    @Override
    public String getTitleString() {
	return Words.FlightMatDispo;
    }

    @Override
    public String getTitleValue() {
        return "" + flightNode.getValue().getTrackingNumber();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled only after super has attached the popup.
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
	// Makes repeated calls a no-op, so super.kill runs at most once through this method.
	if (this.isKilled()) {
	    return;
	}
	super.kill();
    }

    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {
	    // Widgets stack at x = border with one border between them; without the load field the
	    // checkbox takes its place.
	    int y = layoutInheritedComponents(parent) + border;
	    if (load != null) {
		load.setLocation(border, y);
		load.setSize(load.getPreferredSize());
		y = load.getY() + load.getHeight() + border;
	    }
	    useTender.setLocation(border, y);
	    useTender.setSize(useTender.getPreferredSize());
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // Example with 60 px inherited, a 5 px border, a 40 px field and a 20 px checkbox: 60 + 5
	    // + 40 + 5 + 20 + 5 = 135.
	    int h = getInheritedComponentsHeight() + border;
	    if (load != null) {
		h += load.getPreferredSize().height + border;
	    }
	    h += useTender.getPreferredSize().height + border;
	    // Fixed width of 250; the height counts the inherited components, the load field and the tender box.
	    int w = 250;
	    return new Dimension(w, h);
	}
    }

    @Override
    public void addInheritedComponents() {
	// The own widgets are shown and hidden together with the inherited ones.
	super.addInheritedComponents();
	if (load != null) {
	    load.setVisible(true);
	}
	useTender.setVisible(true);
    }

    @Override
    public void removeInheritedComponents() {
	super.removeInheritedComponents();
	if (load != null) {
	    load.setVisible(false);
	}
	useTender.setVisible(false);
    }

    @Override
    public ThreadSafeExecutable getJob() {
	return new ThreadSafeExecutable(this) {

	    @SuppressWarnings({ "unchecked", "rawtypes" })
	    @Override
	    public Node<?> loadData() throws Exception {
		// -1 is passed when no load percentage is given
		double loadFactor = -1;
		if (load != null) {
		    try {
			// "80" parses to 80.0 and becomes 0.8; text that does not parse throws before the
			// assignment, so the factor stays -1.
			loadFactor = Double.valueOf(load.getElement().getText());
			loadFactor = loadFactor / 100;
		    } catch (NumberFormatException e) {
			e.printStackTrace();
		    }
		}
		// Blocks the loader thread until the server returns the report, whose file is passed on to
		// processFile.
		PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class)
			.createFlightMatDispo(flightNode.getValue(), loadFactor ,useTender.getElement().isChecked()).getValue();
		processFile(t);
		// The returned node carries no report data, only true as a sign that the job finished.
		Node<Boolean> b = new Node<Boolean>();
		b.setValue(true, 0l);
		return b;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return PrintRetailMatDispoComponent.this;
	    }

	    @Override
	    public long getID() {
		return 0;
	    }
	};
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
	return flightNode;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
	return null;
    }

}
