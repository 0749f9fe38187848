/*
 * Shows a print popup for the recipe cards of one CCP0102 measurement, held in the node given to
 * the constructor. The view shows only the controls inherited from the print popup base class.
 * When the job runs, it asks the quality service for recipe sheets for the selected report and the
 * measurement's id, and passes the returned file to processFile. It then hands back a Boolean node
 * to this component as invoker. The popup has no filter configuration, no returned values and no
 * batch job.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.quality.recipe;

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

public class PrintCCP0102RecipesComponent extends DefaultScrollablePrintPopup2<CCP0102MeasurementLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the measurement: the title reads its name, and the job reads its id.
     */
    private Node<CCP0102MeasurementLight> node;

    public PrintCCP0102RecipesComponent(Node<CCP0102MeasurementLight> node) {
	super(false, false, ReportTypeE.RECIPE);
	this.node = node;
	// insertElements sets this layout again before it creates the components.
	getViewContainer().setLayout(new Layout());
    }

    @Override
    public void removeInheritedComponents() {
	super.removeInheritedComponents();
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
	return;
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
	// A null configuration means this popup offers no filter settings, which fits
	// updateConfiguration ignoring its argument.
	return null;
    }

    @Override
    public List<Component> getFocusComponents() {
	return super.getFocusComponents();
    }

    @Override
    public String getTitleString() {
	return Words.RecipeCards;
    }

    @Override
    public String getTitleValue() {
	// The node must already hold a measurement here, or this dereference fails.
	return node.getValue().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	// The preview button is turned on once the component is attached to a popup.
	ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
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
	// After the first call, later calls return here, so the base kill runs at most once.
	if (isKilled()) {
	    return;
	}
	super.kill();
    }

    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {
	    // The inherited components are stacked from the top, and the returned y lies just below
	    // them.
	    int y = layoutInheritedComponents(parent);
	    y += border;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    int h = getInheritedComponentsHeight();
	    h += border;
	    // Width 0 leaves the width to the container; the height is the inherited height plus one
	    // border.
	    return new Dimension(0, h);
	}
    }

    @Override
    public ThreadSafeExecutable getJob() {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    @Override
	    public Node<?> loadData() throws Exception {
		CCP0102MeasurementLight ccp = node.getValue();
		// The measurement is sent as a reference that carries only its id, together with the
		// report chosen in the popup.
		PegasusFileComplete f = ServiceManagerRegistry.getService(QualityServiceManager.class)
			.createRecipeSheets(getSelectedReport(), new CCP0102MeasurementReference(ccp.getId())).getValue();
		processFile(f);
		// This is set only after processFile returns, so it stays false if the service call or
		// file handling throws.
		printed = true;
		Node<Boolean> b = new Node<>();
		// The true Boolean node is the result delivered to the invoker.
		b.setValue(true, 0);
		return b;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		// This component is the invoker, so the loaded result comes back to it.
		return PrintCCP0102RecipesComponent.this;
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
	// No batch job is made, so this popup prints one measurement at a time.
	return null;
    }

    @Override
    public boolean validateContent() {
	return true;
    }

}
