/*
 * Shows the allergen state history of one article in a popup, as a table. The constructor takes
 * the article node and sets the layout. setInnerPopUp starts a loader that fetches the article's
 * history list from the supply service, and the first remoteObjectLoaded callback after that
 * builds a titled table and fills its model with the loaded nodes. During the load only OK is
 * enabled and a loading animation is shown. The private Layout places the table below the
 * inherited header components.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.allergenstatehistory;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.AllergenHistoryTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleAllergenStateHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

@SuppressWarnings("boxing")
public class PrintArticleAllergenStateHistoryComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    private final Node<BasicArticleLight> currentArticle;

    private TitledItem<Table2> table;

    /**
     * Set just before the history load starts, so the next remoteObjectLoaded call is treated as
     * the answer to that load and not passed to the base class.
     */
    private boolean isLoadingRemains = false;

    public PrintArticleAllergenStateHistoryComponent(final Node<BasicArticleLight> currentNode) {
        super(false, false);
        this.currentArticle = currentNode;
        // The inner Layout puts the table below the inherited components and lets it fill the rest
        // of the height.
        this.getViewContainer().setLayout(new Layout());
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        this.createComponents();
        // Raised before ThreadSafeLoader.run is called, so the flag is already true when the
        // result comes back.
        this.isLoadingRemains = true;
        // In this view only OK stays active; Cancel is switched off.
        this.popup.enableOKButton(true);
        this.popup.enableCancelButton(false);
        this.removeInheritedComponents();
        this.ensureAnimation(Words.LoadData);
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Reads the article id from the node given to the constructor and asks the supply
                // service for that article's allergen history. It then wraps the list in a node
                // tree for the invoker named by getInvoker, which is this component.
                final BasicArticleLight flight = PrintArticleAllergenStateHistoryComponent.this.currentArticle.getValue();
                final List<BasicArticleAllergenStateHistoryComplete> sheets = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).getAllergenHistory(new BasicArticleReference(flight.getId())).getList();
                final Node<List<BasicArticleAllergenStateHistoryComplete>> n = INodeCreator.getDefaultImpl().createNodes(sheets, false);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintArticleAllergenStateHistoryComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(final Node node) {
        // Only the first callback after setInnerPopUp is handled here; any later one goes to the
        // base class.
        if (this.isLoadingRemains) {
            // A null value creates no table, but the flag is still cleared below.
            if (node.getValue() != null) {
                // With no error message from the base class, the animation is removed, and the
                // table is created, given the loaded nodes and laid out through createComponents.
                // With an error message, removeAnimation(true) is called instead and no table is
                // made.
                if (this.errorMSG == null) {
                    this.removeAnimation(false);
                    this.createInners();
                    this.table.getElement().getModel().setNode(node);
                    this.createComponents();
                } else {
                    this.removeAnimation(true);
                }
            }
            this.isLoadingRemains = false;
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // The table exists only after a successful load, hence the null check.
        if (this.table != null) {
            this.table.setVisible(false);
        }
    }

    private void createInners() {
        this.table = new TitledItem<Table2>(new AllergenHistoryTable(), Words.AllergenHistory, TitledItem.TitledItemOrientation.NORTH);
        this.table.setIgnorePrefHeight(true);
        this.table.getElement().setRequestFocusOnAdd(true);
        this.getViewContainer().add(this.table);
    }

    @Override
    public String getTitleString() {
        return Words.Article;
    }

    @Override
    public String getTitleValue() {
        return this.currentArticle.getChildNamed(BasicArticleLight_.name).getValue();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    protected void startPrinting() {
        // This view prints nothing; starting a print only hides the popup.
        this.popup.hidePopUp();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return super.isInnerComponent(c);
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Example: if the inherited components end at y 60 and border is 10, the table starts
            // at y 70. In a parent 400 high it gets height 400 - (70 + 10) = 320 and the full
            // parent width.
            int cy = PrintArticleAllergenStateHistoryComponent.this.layoutInheritedComponents(parent);
            cy += PrintArticleAllergenStateHistoryComponent.this.border;
            if (PrintArticleAllergenStateHistoryComponent.this.table != null) {
                PrintArticleAllergenStateHistoryComponent.this.table.setLocation(0, cy);
                PrintArticleAllergenStateHistoryComponent.this.table.setSize(parent.getWidth(),
                        parent.getHeight() - (cy + PrintArticleAllergenStateHistoryComponent.this.border));
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Only the inherited components and one border count toward the preferred height, and
            // the width is 0. The table takes whatever room layoutContainer leaves.
            final int h = PrintArticleAllergenStateHistoryComponent.this.getInheritedComponentsHeight()
                    + PrintArticleAllergenStateHistoryComponent.this.border;
            return new Dimension(0, h);
        }
    }

}
