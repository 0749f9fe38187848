/*
 * Lets the user pick a due date and then asks the server to make the position names of one stowing
 * list template unique as of that date. The insert shows only a date chooser that defaults to
 * today. startPrinting sends the template id and the chosen date to the service in a background
 * task. A non-null returned template replaces the value in the row's node, and the node is handed
 * back to this insert as the loader's invoker. kill releases the chooser and revalidates the row
 * model's view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.stowinglist.positionnames;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;

public class ActionFixStwPositionNamesComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    /**
     * The row node. It is read for the title and the template id, and updated in place with the
     * server's result.
     */
    private final Node<StowingListTemplateLight> node;
    /**
     * Becomes null after kill, which is why removeInheritedComponents and isInnerComponent check
     * it before use.
     */
    private TitledItem<DateChooser> dueDate;
    /**
     * Used only in kill, to revalidate its view once, and then dropped.
     */
    private RowModel currentModel;

    /**
     * @param node
     *            the node
     * @param model
     *            the model
     */
    public ActionFixStwPositionNamesComponent(final Node<StowingListTemplateLight> node, final RowModel model) {
        super(false, false);
        this.node = node;
        this.currentModel = model;
        installComponents();
    }

    private void installComponents() {
        getViewContainer().setLayout(new Layout());
        // The chooser starts on the current date, built from System.currentTimeMillis and wrapped
        // in a node.
        dueDate = new TitledItem<>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                new Date(System.currentTimeMillis()), false, false)), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        getViewContainer().add(dueDate);
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    @Override
    public String getTitleString() {
        return Words.Fix + " " + Words.PositionName;
    }

    @Override
    public String getTitleValue() {
        // Returns the template number as text, for example 42 gives "42". It returns null when the
        // node has no template or the number is missing.
        StowingListTemplateLight template = node.getValue();
        if (template != null && template.getNumber() != null) {
            return template.getNumber().toString();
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

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (dueDate != null) {
            dueDate.setVisible(false);
        }
    }

    @Override
    public void kill() {
        // This guard makes kill idempotent: a second call returns before touching fields that are
        // already null.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (dueDate != null) {
            dueDate.kill();
            dueDate = null;
        }
        if (currentModel != null) {
            // Revalidates the row model's view once on close, then releases the reference so a
            // later kill does nothing more.
            currentModel.getView().revalidate();
            currentModel = null;
        }
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Components of the date chooser also count as inner, but only while the chooser has not
        // been killed.
        return super.isInnerComponent(c) || (dueDate != null && dueDate.isInnerComponent(c));
    }

    @Override
    protected void startPrinting() {
        // The base class work runs before the background task is queued.
        super.startPrinting();

        ThreadSafeExecutable print = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                StowingListTemplateLight stowingListTemplate = node.getValue(StowingListTemplateLight.class);
                // The chooser's date is converted through its milliseconds into a java.sql.Date so
                // it can be wrapped in a DateWrapper.
                Date due = new Date(dueDate.getElement().getSelectedDate().getTime());
                StowingListTemplateLight retVal = ServiceManagerRegistry
                        .getService(StowingListServiceManager.class).processTemplatePositionNamesUniqueness(
                        new StowingListTemplateReference(stowingListTemplate.getId()), new DateWrapper(due)).getValue();

                // A null result leaves the node unchanged, but the node is still returned to the
                // invoker.
                if (retVal != null) {
                    // The old values are removed before the new template is set at index 0, and
                    // updateNode is called after the replacement.
                    node.removeExistingValues();
                    node.setValue(retVal, 0);
                    node.updateNode();
                }

                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionFixStwPositionNamesComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };

        ThreadSafeLoader.run(print);
    }

    @Override
    protected String getProgressText() {
        return Words.Process;
    }

    @Override
    protected String getFinishedText() {
        return Words.Done;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the inherited components, one border above and below, plus the chooser.
            // For example, inherited 40, border 10 and chooser 50 give 40 + 20 + 50 = 110.
            return new Dimension(0, getInheritedComponentsHeight() + 2 * border
                    + dueDate.getPreferredSize().height);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The chooser sits one border below the inherited components and is inset by one
            // border on each side. For example, a parent width of 500 with a border of 10 gives a
            // chooser width of 480.
            int y = layoutInheritedComponents(parent) + border;
            dueDate.setLocation(border, y);
            dueDate.setSize(parent.getWidth() - 2 * border, (int) dueDate.getPreferredSize().getHeight());
        }

    }
}
