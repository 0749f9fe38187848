/*
 * Shows the additive state history of one article inside a print popup. Once the popup is
 * attached, setInnerPopUp disables cancel, shows a loading animation and starts a
 * ThreadSafeExecutable. That executable fetches the history for the article's id and wraps it in a
 * node. The loaded node comes back to remoteObjectLoaded, which builds the history table and puts
 * the node in its model. The isLoadingRemains flag routes only that first answer here and passes
 * later ones to the parent class. The inner Layout places the table below the inherited components
 * and gives it the remaining height.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.additivestatehistory;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.AdditiveHistoryTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleAdditiveStateHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintArticleAdditiveStateHistoryComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Node of the article whose history is shown; it supplies both the id for the server query and
     * the popup title value.
     */
    private final Node<BasicArticleLight> currentArticle;

    /**
     * Null until the history has loaded; it is created by createInners and then laid out and
     * hidden through null checks.
     */
    private TitledItem<Table2> table;

    /**
     * True between starting the history load and its answer, so remoteObjectLoaded knows the node
     * is the history and not something the parent class loaded.
     */
    private boolean isLoadingRemains = false;

    public PrintArticleAdditiveStateHistoryComponent(Node<BasicArticleLight> currentNode) {
        super(false, false);
        this.currentArticle = currentNode;
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // No print configuration is offered by this view.
        return null;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 innerPopUp) {
        super.setInnerPopUp(innerPopUp);
        createComponents();
        // Set before the loader starts, so the answer always finds the flag raised.
        isLoadingRemains = true;
        popup.enableOKButton(true);
        // Cancel stays disabled while loading; only OK can close the popup.
        popup.enableCancelButton(false);
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        // getInvoker returns this component, which routes the loaded node to remoteObjectLoaded.
        // getID always returns 0.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                BasicArticleLight article = currentArticle.getValue();
                List<BasicArticleAdditiveStateHistoryComplete> sheets = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class)
                                .getAdditiveHistory(new BasicArticleReference(article.getId())).getList();
                Node<List<BasicArticleAdditiveStateHistoryComplete>> n = INodeCreator.getDefaultImpl()
                        .createNodes(sheets, false);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintArticleAdditiveStateHistoryComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        if (isLoadingRemains) {
            // A null value skips table creation, but the flag is still cleared below, so a later
            // node goes to the parent class.
            if (node.getValue() != null) {
                // errorMSG is inherited; when it is set, the animation is removed with true and no
                // table is built.
                if (errorMSG == null) {
                    removeAnimation(false);
                    // The table must exist before its model can receive the node, because table
                    // stays null until this call.
                    createInners();
                    table.getElement().getModel().setNode(node);
                    createComponents();
                } else {
                    removeAnimation(true);
                }
            }
            isLoadingRemains = false;
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Guarded because this runs from setInnerPopUp before any table has been created.
        if (table != null) {
            table.setVisible(false);
        }
    }

    private void createInners() {
        // Each call builds a new table and adds it to the view container; it is only called once
        // per successful load.
        table = new TitledItem<>(
                new AdditiveHistoryTable(),
                Words.AdditiveHistory,
                TitledItem.TitledItemOrientation.NORTH
        );

        // The Layout gives the table all remaining height instead of its preferred height.
        table.setIgnorePrefHeight(true);
        table.getElement().setRequestFocusOnAdd(true);
        getViewContainer().add(table);
    }

    @Override
    public String getTitleString() {
        return Words.Article;
    }

    @Override
    public String getTitleValue() {
        // Reads the name child of the article node for the title.
        return currentArticle.getChildNamed(BasicArticleLight_.name).getValue();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    protected void startPrinting() {
        // Printing here just closes the popup; nothing is sent to a printer.
        popup.hidePopUp();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The popup result carries no values, whatever action closed it.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Example: with inherited components ending at 80 and a border of 5, the table starts
            // at 85, and in a 500-pixel-high parent it gets 500 - (85 + 5) = 410 pixels.
            int cy = layoutInheritedComponents(parent);
            cy += PrintArticleAdditiveStateHistoryComponent.this.border;
            if (table != null) {
                table.setLocation(0, cy);
                table.setSize(parent.getWidth(), parent.getHeight() - (cy + PrintArticleAdditiveStateHistoryComponent.this.border));
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred width 0 and a height that leaves out the table, so the popup size, not the
            // table, decides how much room the table gets.
            int h = getInheritedComponentsHeight() + PrintArticleAdditiveStateHistoryComponent.this.border;
            return new Dimension(0, h);
        }
    }

}
