/*
 * Shows a confirmation popup insert for recalculating an article price calculation, then performs
 * the calculation off the UI thread. When printing starts, a background loader reads the
 * calculation id from the node and asks the supply service to calculate it. It then replaces the
 * node's values with the complete result. The loaded node and the dismissed popup both merge the
 * node back into the row model so the table row shows the new values. Killing the component is
 * guarded, so the label is released only once.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.calculate;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class ActionCalculateArticlePriceComponent extends DefaultScrollablePrintPopupInsert {
    private static final long serialVersionUID = 1L;

    private MultiLineTextLabel label;

    protected Node<ArticlePriceCalculationLight> node;

    protected UserReference currentUser;

    private RowModel<ArticlePriceCalculationLight> currentModel;

    public ActionCalculateArticlePriceComponent(Node<ArticlePriceCalculationLight> node, RowModel<ArticlePriceCalculationLight> model) {
        super(false, false);
        this.currentModel = model;
        this.node = node;
        // The label and the custom Layout are installed before createComponents, because
        // Layout.layoutContainer dereferences label and would fail if a layout pass ran while it
        // was still null.
        installPort();
        createComponents();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The model is optional; this merges the component's own node rather than the node passed
        // in, which is the same instance returned by loadData.
        if (currentModel != null) {
            currentModel.mergeNode(this.node, true);
        }
        super.remoteObjectLoaded(node);
    }

    protected void installPort() {
        this.label = new MultiLineTextLabel();
        this.label.setLabelText(Words.AreYouSureToCalculateArticlePrices);
        this.getViewContainer().setLayout(new Layout());
        this.getViewContainer().add(label);
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // Hiding the label and merging the row happen before the superclass processes the Enter
        // action.
        removeInheritedComponents();
        super.enterPressed(isOK);
    }

    public void setUser(UserReference u) {
        this.currentUser = u;
    }

    @Override
    public String getTitleString() {
        return Words.CalculateData;
    }

    @Override
    public String getTitleValue() {
        // The title value is the node's child named by BasicArticleLight_.name.
        return node.getChildNamed(BasicArticleLight_.name).getValue();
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

        // Merging here as well keeps the row in step whenever the inherited components are
        // removed, not only after a completed load.
        if (currentModel != null) {
            currentModel.mergeNode(node, true);
        }

        if (label != null) {
            label.setVisible(false);
        }
    }

    @Override
    public void kill() {
        // This guard lets kill run more than once; without it a second call would reach
        // label.kill() after label was set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        label.kill();
        label = null;
    }

    @Override
    protected void startPrinting() {
        super.startPrinting();

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The calculation runs on the loader's thread: the light value supplies the id,
                // and the service returns the complete calculation.
                ArticlePriceCalculationLight light = node.getValue(ArticlePriceCalculationLight.class);
                SupplyServiceManager supply = ServiceManagerRegistry.getService(SupplyServiceManager.class);
                ArticlePriceCalculationComplete complete = supply.calculateArticleCalculationToArticle(
                        new ArticlePriceCalculationReference(light.getId())).getValue();
                // Existing values are cleared first so the node holds only the complete result,
                // stored at key 0L, before updateNode refreshes it.
                node.removeExistingValues();
                node.setValue(complete, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionCalculateArticlePriceComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
            

        };
        
        // Make it happen concurrently!
        ThreadSafeLoader.run(run);
    }

    @Override
    protected String getProgressText() {
        return Words.CalculateData;
    }

    @Override
    protected String getFinishedText() {
        return Words.Successful;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // A zero preferred size leaves the popup's explicit size in charge.
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents returns the y offset below the inherited components, and
            // the label fills the rest. For example, a parent height of 200 and y of 60 give a
            // label height of 140.
            int y = layoutInheritedComponents(parent);
            label.setLocation(0, y);
            label.setSize(parent.getWidth(), parent.getHeight() - y);
        }

    }

}
