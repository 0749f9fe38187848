/*
 * Shows exported material-disposition sheets for a chosen time period inside a scrollable popup,
 * defaulting to the last seven days. Changing either the start or the end of the period triggers
 * reloadData, which hides the controls behind a loading animation and fetches the exports off the
 * calling thread through ThreadSafeLoader. The result comes back through remoteObjectLoaded, which
 * fills the table and shows the controls again. The inner Layout places the period chooser at the
 * top, the table beneath it, and the animation centred while it exists.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.matdispo;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.tables.MatDispoExportSheetListTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoDataExportComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class MatDispoHistoryComponent extends ScrollablePopupInsert implements RemoteLoader {

    private static final long serialVersionUID = 1L;
    private TitledDateTimePeriodChooser periodChooser;
    private MatDispoExportSheetListTable table;
    private LoadingAnimation animation;
    private NodeListenerAdaptor adaptor;

    public MatDispoHistoryComponent() {
        // The product is 604,800,000 ms; the long suffix makes the final multiplication long
        // arithmetic.
        long oneWeek = 7 * 24 * 60 * 60 * 1000l;
        Date startTime = new Date(System.currentTimeMillis() - oneWeek);
        Date endTime = new Date(System.currentTimeMillis());
        // The default period runs from one week ago to now and is converted from Date to Timestamp
        // values so the chooser gets a node built from a TimestampPeriodComplete.
        PeriodComplete p = new PeriodComplete(startTime, endTime);
        TimestampPeriodComplete tsp =
                new TimestampPeriodComplete(new Timestamp(p.getStartDate().getTime()), new Timestamp(p.getEndDate()
                        .getTime()));
        this.periodChooser = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(tsp, false,
                false));
        this.table = new MatDispoExportSheetListTable();
        this.getViewContainer().setLayout(new Layout());
        // One shared listener instance is registered on both the start and end children, so kill
        // can remove the same object from each; any value change starts a new reload.
        this.adaptor = new NodeListenerAdaptor() {

            @Override
            public void valueChanged(Node<?> node) {
                reloadData();
            }
        };
        this.periodChooser.getNode().getChildNamed(TimestampPeriodComplete_.startTime).addNodeListener(adaptor);
        this.periodChooser.getNode().getChildNamed(TimestampPeriodComplete_.endTime).addNodeListener(adaptor);
        this.getViewContainer().add(periodChooser);
        this.getViewContainer().add(table);
        // Loads the default period at once, so the table has content when the popup first appears.
        this.reloadData();
    }

    /**
     * The animation is created and added only when none exists, and is reused otherwise; the
     * chooser and table are hidden and revalidate lets Layout centre the animation.
     */
    private void showLoadingAnimation() {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.getViewContainer().add(animation);
            this.animation.stateChanged(Words.LoadData);
            this.animation.setVisible(true);
            this.animation.setProgress(1.0F);
        }
        this.animation.start();
        this.periodChooser.setVisible(false);
        this.table.setVisible(false);
        this.revalidate();
    }

    /**
     * Stopping, killing and nulling the animation means the next showLoadingAnimation builds a
     * fresh one, and Layout skips the null animation.
     */
    private void hideLoadingAnimation() {
        if (this.animation != null) {
            this.animation.stop();
            this.animation.kill();
            this.animation = null;
        }
        this.periodChooser.setVisible(true);
        this.table.setVisible(true);
    }

    /**
     * The loader calls loadData away from the caller and hands the returned node to the invoker,
     * this component, through remoteObjectLoaded.
     */
    public void reloadData() {
        this.showLoadingAnimation();
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // The period node is committed before the period is read from the chooser, and
                // that period is sent to the supply service.
                periodChooser.getNode().commitThis();
                TimestampPeriodComplete tsp = periodChooser.getTimePeriod();
                List<MatDispoDataExportComplete> res =
                        ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getMatDispoExports(tsp).getList();
                Node<List<MatDispoDataExportComplete>> matNode =
                        INodeCreator.getDefaultImpl().createNodes(res, false);
                return matNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return MatDispoHistoryComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Passes the enabled state on to the chooser and table as well as this component.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.periodChooser.setEnabled(isEnabled);
        this.table.setEnabled(isEnabled);
    }

    /**
     * Detaches the shared listener from both period children before the parent kill, so later
     * edits to the period node no longer start reloads; the null checks cover a chooser or node
     * that is absent.
     */
    @Override
    public void kill() {
        if (this.periodChooser != null) {
            if (this.periodChooser.getNode() != null) {
                this.periodChooser.getNode().getChildNamed(TimestampPeriodComplete_.startTime)
                .removeNodeListener(adaptor);
                this.periodChooser.getNode().getChildNamed(TimestampPeriodComplete_.endTime).removeNodeListener(adaptor);
            }
        }
        super.kill();
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    /**
     * Preferred height is the chooser's preferred height plus 230, with width left to the parent;
     * a chooser of 50 px gives a preferred size of 0 by 280.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, (int) (MatDispoHistoryComponent.this.periodChooser.getPreferredSize().getHeight()
                    + 200 + 30));
        }

        @Override
        public void layoutContainer(Container parent) {
            // Centres the animation at its preferred size; in a 400 by 300 parent a 100 by 40
            // animation lands at (150, 130).
            if (MatDispoHistoryComponent.this.animation != null) {
                MatDispoHistoryComponent.this.animation.setLocation(
                        (int) ((parent.getWidth() - MatDispoHistoryComponent.this.animation.getPreferredSize()
                                .getWidth()) / 2.),
                                (int) (parent.getHeight() - MatDispoHistoryComponent.this.animation.getPreferredSize()
                                        .getHeight())
                                        / 2);
                MatDispoHistoryComponent.this.animation.setSize(MatDispoHistoryComponent.this.animation
                        .getPreferredSize());
            }
            // The chooser sits 10 px from the top and left and is 20 px narrower than the parent,
            // leaving a 10 px margin on each side.
            MatDispoHistoryComponent.this.periodChooser.setLocation(10, 10);
            MatDispoHistoryComponent.this.periodChooser.setSize(parent.getWidth() - 20, (int) (MatDispoHistoryComponent.this.periodChooser
                    .getPreferredSize().getHeight()));
            // The table starts 10 px below the chooser and keeps a 10 px bottom margin; with a 50
            // px chooser it starts at y 70, and in a 300 px parent it is 220 px high.
            MatDispoHistoryComponent.this.table.setLocation(0,
                    (MatDispoHistoryComponent.this.periodChooser.getLocation().y + MatDispoHistoryComponent.this.periodChooser
                            .getPreferredSize().height + 10));
            MatDispoHistoryComponent.this.table.setSize(parent.getWidth(),
                    (parent.getHeight() - (MatDispoHistoryComponent.this.table.getY() + 10)));
        }
    }

    /**
     * Turns off the popup's cancel button when a popup is attached, puts the loaded node into the
     * table model and removes the animation before passing the node to the parent's handler.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        if (this.popup != null) {
            this.popup.enableCancelButton(false);
        }
        this.table.getModel().setNode(node);
        this.hideLoadingAnimation();
        super.remoteObjectLoaded(node);
    }

}
