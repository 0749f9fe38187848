/*
 * Shows a small form with a due date and a "Simulate" checkbox for one stowing-list template. When
 * printing starts, it sends both values to the stowing-list service, which processes the
 * template's delivery distribution rules. Any report file the service returns is opened in a
 * preview. After a real run, as opposed to a simulation, the template is fetched again and written
 * back into the shared node. That node is then updated, so the row shows the new state. The layout
 * places the due-date chooser and the checkbox below the inherited popup components, stacked with
 * border gaps.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.stowinglist.deliveries;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;

public class ActionFixStwDeliveriesComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Shared with the table row; startPrinting reads the template from it and, after a
     * non-simulated run, replaces its value.
     */
    private final Node<StowingListTemplateLight> node;

    /**
     * Set to null by kill, which is why later uses check it first.
     */
    private TitledItem<DateChooser> dueDate;

    private TitledItem<CheckBox> simulate;

    /**
     * Held only so kill can revalidate the table view once the popup goes away.
     */
    private RowModel currentModel;

    public ActionFixStwDeliveriesComponent(final Node<StowingListTemplateLight> node, final RowModel model) {
        super(false, false);
        this.node = node;
        this.currentModel = model;
        // Must run after the fields are assigned, because the Layout it installs reads dueDate and
        // simulate.
        installComponents();
    }

    private void installComponents() {
        this.getViewContainer().setLayout(new Layout());
        // The date chooser starts on the current date, wrapped in a node created by the default
        // node creator.
        dueDate = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                new Date(System.currentTimeMillis()), false, false)), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        this.getViewContainer().add(dueDate);
        CheckBox simulateCheckBox = new CheckBox();
        // Starts checked, so running the action without changing anything only simulates.
        simulateCheckBox.setChecked(true);
        this.simulate = new TitledItem<CheckBox>(simulateCheckBox, "Simulate", TitledItem.TitledItemOrientation.EAST);
        this.getViewContainer().add(this.simulate);
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // No print configuration is offered, so printing here just means running the service call
        // in startPrinting.
        return null;
    }

    @Override
    public String getTitleString() {
        return Words.Fix + " " + Words.Deliveries;
    }

    @Override
    public String getTitleValue() {
        // Shows the template number as the title value, or null when the node has no template or
        // the template has no number.
        StowingListTemplateLight template = this.node.getValue();
        if (template != null) {
            if (template.getNumber() != null) {
                return template.getNumber().toString();
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @SuppressWarnings("boxing")
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Both items are only hidden, not removed, so they can still be killed later.
        if (dueDate != null) {
            dueDate.setVisible(false);
        }
        if (simulate != null) {
            simulate.setVisible(false);
        }
    }

    @Override
    public void kill() {
        // Guards against a second kill, which would repeat the super cleanup and revalidate a
        // model that is already null.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (dueDate != null) {
            dueDate.kill();
            dueDate = null;
        }
        if (this.simulate != null) {
            this.simulate.kill();
            this.simulate = null;
        }
        if (currentModel != null) {
            // Revalidates the row's view so the table lays itself out again once this insert is
            // gone.
            currentModel.getView().revalidate();
            currentModel = null;
        }
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // A component counts as inner if the base insert or either titled item claims it; items
        // that were already killed are skipped.
        return super.isInnerComponent(c) || (dueDate != null && dueDate.isInnerComponent(c))
                || (this.simulate != null && this.simulate.isInnerComponent(c));
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the inherited height plus three borders plus the two item heights. For
            // example, with inherited 40, border 5, date 50 and checkbox 20, the height is 40 + 15
            // + 50 + 20 = 125. Width 0 leaves the width to the popup.
            return new Dimension(0, getInheritedComponentsHeight() + (3 * border) + dueDate.getPreferredSize().height
                    + simulate.getPreferredSize().height);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The items start one border below the inherited components. Each item spans the
            // parent width minus a border on each side.
            int y = layoutInheritedComponents(parent) + border;
            dueDate.setLocation(border, y);
            dueDate.setSize(parent.getWidth() - (2 * border), (int) dueDate.getPreferredSize().getHeight());
            // The checkbox sits one border below the actual height of the date chooser.
            y+= dueDate.getHeight() + border;
            simulate.setLocation(border, y);
            simulate.setSize(parent.getWidth() - (2 * border), (int) simulate.getPreferredSize().getHeight());
        }

    }

    @Override
    protected void startPrinting() {
        super.startPrinting();
        // The service calls and node update run inside loadData, which ThreadSafeLoader runs on
        // its own terms with this component as the invoker.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                StowingListTemplateLight stowingListTemplate = ActionFixStwDeliveriesComponent.this.node
                        .getValue(StowingListTemplateLight.class);
                // The chosen date is converted to java.sql.Date through its millisecond value
                // before it is wrapped for the service.
                Date selectedDueDate = new java.sql.Date(ActionFixStwDeliveriesComponent.this.dueDate.getElement().getSelectedDate()
                        .getTime());
                boolean simulateOnly = ActionFixStwDeliveriesComponent.this.simulate.getElement().isChecked();
                // The service is given only a reference built from the template id, not the light
                // object.
                StowingListTemplateReference reference = new StowingListTemplateReference(stowingListTemplate.getId());
                StowingListServiceManager service = ServiceManagerRegistry
                        .getService(StowingListServiceManager.class);
                // The simulate flag is passed straight to the service. The report may be null, and
                // then nothing is previewed.
                PegasusFileComplete report = service.processTemplateDeliveryDistributionRules(reference, new DateWrapper(selectedDueDate),
                        simulateOnly).getValue();
                if (report != null) {
                    PrintPopupToolkit.previewFile(report);
                }
                // only a real run changes the template, so reload it then
                if(!simulateOnly){
                    // Fetches the complete template and casts it to the light type held by the
                    // node.
                    StowingListTemplateLight updatedTemplate = (StowingListTemplateLight) service.getStowingListTemplateComplete(reference).getValue();
                    // Old values are removed before the new one is set, so the node holds only the
                    // refreshed template; updateNode then notifies the row.
                    ActionFixStwDeliveriesComponent.this.node.removeExistingValues();
                    ActionFixStwDeliveriesComponent.this.node.setValue(updatedTemplate, getID());
                    ActionFixStwDeliveriesComponent.this.node.updateNode();
                }
                return ActionFixStwDeliveriesComponent.this.node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionFixStwDeliveriesComponent.this;
            }

            @Override
            public long getID() {
                // Zero is the id this executable gives and also the id passed to setValue above.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    protected String getProgressText() {
        return Words.Process;
    }

    @Override
    protected String getFinishedText() {
        return Words.Done;
    }
}
