/*
 * Exports one gate retail onboard import through a popup. The constructor keeps the import DTO.
 * The job from getJob sends its id to the service manager's data export, passes the returned file
 * to processFile and returns a node holding true. The title pairs the import word with the import
 * date formatted by the date-time converter. Attaching the inner popup enables its preview button,
 * and the layout reserves a width of 250 for the inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.gateretailonboard;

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
import ch.selsalia.pegasus.client.services.interfaces.supply.GateRetailOnboardServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportGateRetailOnboardComponent extends DefaultScrollablePrintPopup2<GateRetailOnboardImportLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Set once in the constructor; the title reads its import date and the job reads its id.
     */
    private GateRetailOnboardImportLight gro;

    public ExportGateRetailOnboardComponent(GateRetailOnboardImportLight dto) {
	super(false, false, false, false, null);
	this.gro = dto;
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
	// The import word serves both as progress text and as title string.
	return Words.IMPORT;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
    }

    public String getTitleString() {
	return Words.IMPORT;
    }

    public String getTitleValue() {
	// A null DTO given to the constructor fails here with a NullPointerException before the
	// converter is reached.
	return ConverterRegistry.getConverter(DateTimeConverter.class).convert(gro
		.getImportDate(), null, new Object[0]);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	// The base class registers the popup first, then preview is enabled on it.
	ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction action) {
	// No popup values are needed for any action, since the job reads the import from the field.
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
	    // Height comes from the inherited components alone; with a height of 180 the preferred
	    // size is 250 by 180.
	    int h = getInheritedComponentsHeight();
	    int w = 250;
	    return new Dimension(w, h);
	}
    }

    @Override
    public ThreadSafeExecutable getJob() {
	return new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// The service takes a wrapped list, so the single import becomes a one-element list of
		// references; import id 7 gives one reference for 7.
		List<GateRetailOnboardImportReference> retails = new ArrayList<>();
		retails.add(new GateRetailOnboardImportReference(gro.getId()));
		PegasusFileComplete file = ServiceManagerRegistry
			.getService(GateRetailOnboardServiceManager.class).createDataExport(new ListWrapper(retails));

		// If createDataExport throws, processFile is skipped and the exception leaves loadData.
		processFile(file);
		Node<Boolean> result = new Node();
		result.setValue(true, 0l);
		return result;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return ExportGateRetailOnboardComponent.this;
	    }

	    @Override
	    public long getID() {
		// Every job from this component reports id 0.
		return 0;
	    }

	};
    }

    @Override
    public Node<GateRetailOnboardImportLight> getCurrentNode() {
	// Wraps the stored import in a node through the default node creator.
	return INodeCreator.getDefaultImpl().getNode4DTO(this.gro, false, true);
    }

    @Override
    public BatchJob<GateRetailOnboardImportLight> createBatchJob(Node<GateRetailOnboardImportLight> value,
	    ThreadSafeExecutable job) {
	return null;
    }

}
