/*
 * Shows the nutrition state history of one article in a scrollable popup insert. When the popup is
 * attached, the insert shows a loading animation and fetches the history through the supply
 * service on a background loader. The loaded nodes then go into a titled history table that is
 * created at that moment. A flag separates this first result from later ones, which are handed to
 * the superclass, and a private layout stacks the table under the inherited components, giving it
 * all remaining space.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.nutritionstatehistory;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.NutritionHistoryTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleNutritionStateHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintArticleNutritionStateHistoryComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    private final Node<BasicArticleLight> currentArticle;
    private TitledItem<Table2> table;
    /**
     * True from the start of the history request until the first result reaches
     * remoteObjectLoaded; while it is set, that result fills the table instead of going to the
     * superclass.
     */
    private boolean isLoadingRemains = false;

    public PrintArticleNutritionStateHistoryComponent(Node<BasicArticleLight> currentNode) {
        super(false, false);
        this.currentArticle = currentNode;
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        createComponents();
        // Set before the loader starts, so any result delivered after the start is routed to the
        // table branch.
        isLoadingRemains = true;
        popup.enableOKButton(true);
        popup.enableCancelButton(false);
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The request is built from the article id alone, and the returned list is wrapped
                // into nodes so it can be handed to the table model.
                BasicArticleLight flight = currentArticle.getValue();
                List<BasicArticleNutritionStateHistoryComplete> sheets = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).getNutritionHistory(
                        new BasicArticleReference(flight.getId())).getList();
                Node<List<BasicArticleNutritionStateHistoryComplete>> n = INodeCreator.getDefaultImpl()
                        .createNodes(sheets, false);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintArticleNutritionStateHistoryComponent.this;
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
            // A null value skips both branches but still clears the flag. A non-null errorMSG ends
            // the animation with true and creates no table.
            if (node.getValue() != null) {
                if (errorMSG == null) {
                    removeAnimation(false);
                    createInners();
                    // The node goes into the new table's model before createComponents runs again,
                    // this time with the table already added to the view container.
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
        // The table exists only after a successful load, so before that there is nothing to hide.
        if (table != null) {
            table.setVisible(false);
        }
    }

    /**
     * Creates the titled history table and adds it to the view container. It is called only from
     * the successful load branch.
     */
    private void createInners() {
        this.table = new TitledItem<Table2>(new NutritionHistoryTable(), Words.NutritionHistory,
                TitledItem.TitledItemOrientation.NORTH);
        this.table.setIgnorePrefHeight(true);
        this.table.getElement().setRequestFocusOnAdd(true);
        getViewContainer().add(table);
    }

    @Override
    public String getTitleString() {
        return Words.Article;
    }

    @Override
    public String getTitleValue() {
        return currentArticle.getChildNamed(BasicArticleLight_.name).getValue();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    /**
     * Only hides the popup. The print configuration above is null and getValues returns an empty
     * array, so no values are collected here.
     */
    @Override
    protected void startPrinting() {
        this.popup.hidePopUp();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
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

    /**
     * Places the inherited components first and the table below them at full width, using the
     * remaining height. For example, with 60 px of inherited components and a border of 5, the
     * table starts at y 65 and is 70 px shorter than the parent.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int cy = layoutInheritedComponents(parent);
            cy += border;
            if (table != null) {
                table.setLocation(0, cy);
                table.setSize(parent.getWidth(), parent.getHeight() - (cy + border));
            }
        }

        /**
         * The table is left out of the preferred height, so this insert asks only for the
         * inherited components plus one border, and the table fills whatever height the popup
         * gives it.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight() + border;
            return new Dimension(0, h);
        }

    }

}
