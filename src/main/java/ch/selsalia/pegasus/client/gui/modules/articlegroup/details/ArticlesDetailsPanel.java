/*
 * Shows an article group's entries as an editable table in which each row pairs an article search
 * field with a supplier combo box and a delete button. setNode binds the table to the group's
 * articles child node; the add button inserts a new entry node, and each row's delete button
 * removes that row's own node. Each row fills its supplier choices from the article's complete
 * data: it uses that data directly if it is already present, shows only the current supplier if
 * one is set, and otherwise loads the data from the supply service in the background. Focus or a
 * mouse press on the supplier combo also starts that background load. Two row flags,
 * supplierValuesComplete and supplierValuesLoading, keep these loads from repeating or
 * overlapping.
 */
package ch.selsalia.pegasus.client.gui.modules.articlegroup.details;

import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class ArticlesDetailsPanel extends TableDetailsPanel<ArticleGroupLight> {

    private static final long serialVersionUID = 1L;

    public ArticlesDetailsPanel(final RowEditor<ArticleGroupLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Articles);
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

        columns.add(new TableColumnInfo(Words.Article, "", String.class, null, "",
                120, Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.Supplier, "", String.class, null, "",
                120, Integer.MAX_VALUE, 120));

        // The last column holds only the delete button, so its width is the button's preferred
        // width plus cell padding on both sides; with a 24 px button and 4 px padding that gives
        // 32. The same value is passed for all three size arguments, and its expand weight below
        // is 0.
        final int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + (2 * table.getCellPadding());
        columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "",
                tw, tw, tw));

        // Extra width is shared 60/40 between the article and supplier columns, and the delete
        // column gets none.
        columns.get(0).setxExpand(0.6);
        columns.get(1).setxExpand(0.4);
        columns.get(2).setxExpand(0);

        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setProvider(provider);
        table.setUseWriteAccessRight(true);
        table.setDontUseScrollBar(15);
        table.setRequestFocusOnAdd(true);
        table.setSortedColumn(0);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        ArticleGroupEntryComplete o = new ArticleGroupEntryComplete();
        o.setClientOId(ADTO.getNextId());
        // The new entry node is inserted at child index 0 of the articles node the table is bound
        // to, and the table builds a row for it through generateView.
        table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(o, true, false), 0);
    }

    @Override
    public void childRemoved() {
        // Revalidates the editor so its layout reflects the table after an entry is removed.
        editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        return new TableRowImpl(model);
    }

    @Override
    public void setNode(final Node<?> node) {
        // The table model works on the group's articles child, so each row's model node is one
        // article group entry with article and supplier children.
        table.getModel().setNode(node.getChildNamed(ArticleGroupComplete_.articles));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // This paragraph has no checks of its own and always returns an empty list.
        return new ArrayList<ScreenValidationObject>();
    }

    /**
     * One table row, bound to one entry node. It keeps the supplier combo's possible values in
     * step with the article chosen in the same row.
     */
    class TableRowImpl extends Table2RowPanel {

        private RDSearchTextField2<BasicArticleLight> article;
        private RDComboBox supplier;
        private DeleteButton deleteButton;
        Node<?> articleNode;
        private Node<?> supplierNode;
        private NodeListenerAdaptor articleListener;
        private FocusAdapter supplierFocusListener;
        private MouseAdapter supplierMouseListener;
        /**
         * True once the combo holds the full supplier list for the article, or when there is no
         * saved article to load from. False while only the current supplier is shown, after an
         * article change, or after a failed load, so that the lazy loader knows a full load is
         * still needed.
         */
        boolean supplierValuesComplete;
        /**
         * True while a background supplier load is running; it stops a second load from starting
         * at the same time.
         */
        boolean supplierValuesLoading;

        public TableRowImpl(Table2RowModel model) {
            super(model);
            setUseControlSkin(TableControlsType.ONE);
            articleNode = model.getNode().getChildNamed(ArticleGroupEntryComplete_.article);
            supplierNode = model.getNode().getChildNamed(ArticleGroupEntryComplete_.supplier);
            article = new RDSearchTextField2<BasicArticleLight>(provider,
                    RDSearchTextField2.SearchTypes.ARTICLE, true);
            article.setOverrideName(ArticleGroupComplete_.articles);
            article.setNode(articleNode);

            supplier = new RDComboBox(provider,
                    ConverterRegistry.getConverter(SupplierConverter.class), true, true);
            supplier.setOverrideName(ArticleGroupComplete_.articles);
            supplier.setNode(supplierNode);
            // This must run after the supplier combo is created, because the listeners are
            // attached to its current inner component.
            installSupplierLazyLoader();

            deleteButton = new DeleteButton();
            deleteButton.addButtonListener((source, x, y) -> {
                // Removes this row's own entry node from the articles node that the table shows.
                table.getModel().getNode().removeChild(model.getNode(), 0);
            });
            setLayout(new Layout());

            add(article);
            add(supplier);
            add(deleteButton);

            // When the article changes, both flags are reset and a load is forced with the
            // supplier cleared, so a supplier chosen for the old article is not kept. Resetting
            // the loading flag lets the new load start even if an earlier one is still running;
            // the earlier result is then dropped by the article id check in remoteObjectLoaded.
            articleListener = new NodeListenerAdaptor() {
                @Override
                public void valueChanged(final Node<?> node) {
                    supplierValuesComplete = false;
                    supplierValuesLoading = false;
                    loadSuppliersForCurrentArticle(true, true);
                }

                @Override
                public boolean isSwingOnly() {
                    return true;
                }
            };
            articleNode.addNodeListener(articleListener);

            // Existing groups load Complete article data only when the supplier
            // combo is opened.
            loadSuppliersForCurrentArticle(false);
        }

        private void loadSuppliersForCurrentArticle(final boolean clearSupplier) {
            loadSuppliersForCurrentArticle(clearSupplier, false);
        }

        /**
         * Decides in this order: use the complete article data if the node holds it; show an empty
         * list if there is no saved article; show only the current supplier if this is neither
         * forced nor clearing and a supplier is set; otherwise start a background load unless one
         * is already running.
         */
        private void loadSuppliersForCurrentArticle(final boolean clearSupplier, final boolean forceCompleteLoad) {
            BasicArticleComplete articleComplete = articleNode.getValue(BasicArticleComplete.class);
            if (articleComplete != null) {
                if (clearSupplier) {
                    clearSupplier();
                }
                supplierValuesComplete = true;
                refreshSupplierValues(createSupplierValuesNode(articleComplete));
                return;
            }

            BasicArticleLight articleLight = articleNode.getValue(BasicArticleLight.class);
            // If there is no article or it has no id yet, nothing can be loaded. The list is
            // emptied, the supplier is cleared, and the row is marked complete so that focus and
            // mouse presses do not try to load.
            if (articleLight == null || articleLight.getId() == null) {
                refreshSupplierValues(new Node<SupplierLight>());
                clearSupplier();
                supplierValuesComplete = true;
                return;
            }

            // For example, an existing entry with supplier S opened without a forced load shows
            // only S. The complete flag stays false so that the first focus or click on the combo
            // loads the full list.
            if (!forceCompleteLoad && !clearSupplier && supplierNode.getValue(SupplierLight.class) != null) {
                refreshSupplierValues(createCurrentSupplierValuesNode());
                supplierValuesComplete = false;
                return;
            }

            // A load is already running, so this call returns without clearing the supplier or
            // starting another request.
            if (supplierValuesLoading) {
                return;
            }
            if (clearSupplier) {
                clearSupplier();
            }

            // The id is captured now so the result can be checked against the article that is
            // selected when it arrives.
            final Long articleId = articleLight.getId();
            supplierValuesLoading = true;
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    // Runs inside ThreadSafeLoader's data load step. It fetches the complete
                    // article from the supply service and turns its supplier conditions into the
                    // combo's value node.
                    BasicArticleComplete loadedArticle = ServiceManagerRegistry
                            .getService(SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(articleId))
                            .getValue();
                    return createSupplierValuesNode(loadedArticle);
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> newNode) {
                            // The loading flag is reset before the other checks, so a result for a
                            // dead row or a replaced article does not block later loads.
                            supplierValuesLoading = false;
                            if (TableRowImpl.this.isKilled()) {
                                return;
                            }
                            BasicArticleLight currentArticle = articleNode.getValue(BasicArticleLight.class);
                            // Drops stale results. If the load was started for article 5 but the
                            // row now shows article 7, or no article at all, the combo is left
                            // unchanged.
                            if (currentArticle == null || currentArticle.getId() == null
                                    || !currentArticle.getId().equals(articleId) || TableRowImpl.this.isKilled()) {
                                return;
                            }
                            supplierValuesComplete = true;
                            refreshSupplierValues(newNode);
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            // After an error the complete flag stays false, so the next focus or
                            // click on the combo tries again.
                            supplierValuesLoading = false;
                            if (!TableRowImpl.this.isKilled()) {
                                InnerPopupFactory.showErrorDialog(exception.getMessage(), ArticlesDetailsPanel.this);
                            }
                        }

                    };
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        }

        /**
         * Both a focus gain and a mouse press on the combo's inner component can start the full
         * load, so the list is filled before or while the user opens it.
         */
        private void installSupplierLazyLoader() {
            supplierFocusListener = new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    loadCompleteSuppliersForCurrentArticle();
                }
            };
            supplierMouseListener = new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    loadCompleteSuppliersForCurrentArticle();
                }
            };
            supplier.getCurrent().addFocusListener(supplierFocusListener);
            supplier.getCurrent().addMouseListener(supplierMouseListener);
        }

        private void loadCompleteSuppliersForCurrentArticle() {
            // Skips the load when the list is already full, a load is running, or the row is dead.
            if (supplierValuesComplete || supplierValuesLoading || isKilled()) {
                return;
            }
            loadSuppliersForCurrentArticle(false, true);
        }

        /**
         * Builds a node of unique suppliers from the article's supplier conditions and skips null
         * entries. Suppliers that share a non-null id are added once, while those without an id
         * are always added. Each child goes in at index 0, which reverses the order: conditions
         * A(1), B(2), A(1) give children B, A. A null article gives an empty node.
         */
        final Node<?> createSupplierValuesNode(final BasicArticleComplete articleComplete) {
            Node<SupplierLight> supplierValues = new Node<SupplierLight>();
            List<Long> supplierIds = new ArrayList<Long>();
            if (articleComplete == null) {
                return supplierValues;
            }

            for (SupplierConditionBaseComplete supplierCondition : articleComplete.getSuppliers()) {
                if (supplierCondition == null || supplierCondition.getSupplier() == null) {
                    continue;
                }
                SupplierLight supplierLight = supplierCondition.getSupplier();
                if (supplierLight.getId() != null && supplierIds.contains(supplierLight.getId())) {
                    continue;
                }
                if (supplierLight.getId() != null) {
                    supplierIds.add(supplierLight.getId());
                }
                supplierValues.addChild(INodeCreator.getDefaultImpl().getNode4DTO(supplierLight, false, false), 0);
            }
            return supplierValues;
        }

        /**
         * Returns a node holding just the supplier already set on the entry, or an empty node if
         * none is set.
         */
        private Node<?> createCurrentSupplierValuesNode() {
            Node<SupplierLight> supplierValues = new Node<SupplierLight>();
            SupplierLight currentSupplier = supplierNode.getValue(SupplierLight.class);
            if (currentSupplier != null) {
                supplierValues.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSupplier, false, false), 0);
            }
            return supplierValues;
        }

        final void refreshSupplierValues(final Node<?> supplierValues) {
            // supplier is null after kill, so a refresh that arrives late does nothing.
            if (supplier != null) {
                supplier.refreshPossibleValues(supplierValues);
            }
        }

        /**
         * Removes the entry's supplier value, sets it to null with the current time, and updates
         * the node. The null check keeps this from failing after kill.
         */
        private void clearSupplier() {
            if (supplierNode != null) {
                supplierNode.removeExistingValues();
                supplierNode.setValue(null, System.currentTimeMillis());
                supplierNode.updateNode();
            }
        }

        @Override
        public Object getObject4Column(final int column) {
            return null;
        }

        @Override
        public void requestFocusInWindowNow() {
            article.requestFocusInWindowNow();
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            // The delete button also needs write access to the articles field; the article and
            // supplier controls only follow isEnabled.
            if (provider.isWritable(ArticleGroupComplete_.articles)) {
                deleteButton.setEnabled(isEnabled);
            } else {
                deleteButton.setEnabled(false);
            }
            article.setEnabled(isEnabled);
            supplier.setEnabled(isEnabled);
        }

        /**
         * Focus moves from the article to the supplier and then to the delete button.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, article);
            CheckedListAdder.addToList(focusList, supplier);
            CheckedListAdder.addToList(focusList, deleteButton);
            return focusList;
        }

        @Override
        public void kill() {
            // Calling kill again does nothing. The combo listeners are removed from its inner
            // component before the combo is killed, and the article listener is removed so later
            // article changes no longer reach this row. Background loads that finish later see
            // isKilled and skip their updates.
            if (isKilled()) {
                return;
            }
            super.kill();
            if (supplier.getCurrent() != null) {
                supplier.getCurrent().removeFocusListener(supplierFocusListener);
                supplier.getCurrent().removeMouseListener(supplierMouseListener);
            }
            article.kill();
            supplier.kill();
            deleteButton.kill();
            articleNode.removeNodeListener(articleListener);
            article = null;
            supplier = null;
            deleteButton = null;
            articleNode = null;
            supplierNode = null;
            articleListener = null;
            supplierFocusListener = null;
            supplierMouseListener = null;
        }

        /**
         * Places the three controls left to right using the table's column widths. Each is inset
         * by the cell padding and centred vertically. For column widths 200, 150 and 32 with
         * padding 4, the article sits at x 4 with width 192, the supplier at x 204 with width 142,
         * and the delete button at x 354 with width 24.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Width 0, because the table sets the row width from its columns; only the height
                // matters.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                int currentX = 0;
                int w = 0;
                currentX += w;

                w = table.getModel().getColumnWidth(0);
                article.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - article.getPreferredSize().getHeight()) / 2d));
                article.setSize(w - (getCellPadding() * 2),
                        (int) article.getPreferredSize().getHeight());
                currentX += w;

                w = table.getModel().getColumnWidth(1);
                supplier.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - supplier.getPreferredSize().getHeight()) / 2d));
                supplier.setSize(w - (getCellPadding() * 2),
                        (int) supplier.getPreferredSize().getHeight());
                currentX += w;

                w = table.getModel().getColumnWidth(2);
                setControlsX(currentX);
                deleteButton.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2d));
                deleteButton.setSize(w - (getCellPadding() * 2),
                        (int) deleteButton.getPreferredSize().getHeight());

            }
        }
    }
}
