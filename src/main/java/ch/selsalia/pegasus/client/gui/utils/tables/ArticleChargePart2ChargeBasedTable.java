/*
 * Shows the article charge parts of a preparation job as an editable table, one row per part, with
 * article, store position, charge batch, batch stock and quantity columns. Each row's article and
 * store position drive a background batch lookup that fills the row's charge combo. Picking a
 * batch writes its charge into the part and shows its quantity as stock. processEntries commits
 * all rows and the job node, saves the job on the server, prepares every article part, then
 * reloads the job into the node.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.ArticleChargeBatchConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePart2Complete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePart2Complete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ArticlePreparationJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ArticlePreparationJobComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobReference;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticleChargePart2ChargeBasedTable extends Table2 {

    /**
     * Row panel bound to a single ArticleChargePart2Complete node, whose children back the
     * article, store, quantity and charge fields.
     */
    class TableRowImpl extends Table2RowPanel {

        private class Layout extends DefaultLayout {

            /**
             * Only the height matters here; the width is left as 0 so the table decides it.
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Places the six components left to right using the table's column widths, so the
                // order here must match the column list built in the table constructor. Each
                // component is inset by the cell padding on both sides and centred vertically; for
                // example, a 120 wide column with padding 4 gives a 112 wide component at its
                // column start plus 4.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                article.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - article.getPreferredSize().getHeight()) / 2));
                article.setSize(w - 2 * getCellPadding(), (int) article.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                store.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - store.getPreferredSize().getHeight()) / 2));
                store.setSize(w - 2 * getCellPadding(), (int) store.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                charge.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - charge.getPreferredSize().getHeight()) / 2));
                charge.setSize(w - 2 * getCellPadding(), (int) charge.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(3);
                stock.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - stock.getPreferredSize().getHeight()) / 2));
                stock.setSize(w - 2 * getCellPadding(), (int) stock.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(4);
                quantity.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2));
                quantity.setSize(w - 2 * getCellPadding(), (int) quantity.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(5);
                // The delete button keeps its preferred size instead of filling the column; the
                // last column is sized to that width plus padding, so it fits exactly.
                delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2));
                delete.setSize(delete.getPreferredSize());
            }
        }

        private static final long serialVersionUID = 1L;

        private SearchTextField2<BasicArticleLight> article;

        private StorePositionSearchBox store;

        /**
         * Unlike the other fields, the combo is bound to its own DTOProxyNode, not to the part's
         * node, so a chosen batch reaches the part only through the item listener below.
         */
        ComboBox charge;

        private TextLabel stock;

        private InputComboBox quantity;

        private DeleteButton delete;

        /**
         * Kept so kill can detach the listener from the store position node.
         */
        private NodeListenerAdaptor adaptor;

        public TableRowImpl(final Table2RowModel m) {
            super(m);
            this.article = SearchTextField2Factory.getBasicArticleSearchField(true, m.getNode().getChildNamed(
                    ArticleChargePart2Complete_.article));
            this.store = new StorePositionSearchBox();
            this.store.setNode(m.getNode().getChildNamed(ArticleChargePart2Complete_.storePosition));
            // Starts with no possible values; reloadBatches supplies them.
            this.charge = new ComboBox(new DTOProxyNode(), null,
                    ConverterRegistry.getConverter(ArticleChargeBatchConverter.class));
            this.stock = new TextLabel(null,
                    ConverterRegistry.getConverter(QuantityConverter1Decimal.class));
            this.quantity = new InputComboBox(m.getNode().getChildNamed(new DtoField[]{ArticleChargePart2Complete_.quantity,
                    QuantityComplete_.quantity}), m.getNode().getChildNamed(new DtoField[]{
                                    ArticleChargePart2Complete_.quantity, QuantityComplete_.unit}), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            this.delete = new DeleteButton();
            // Removes this row's node from the parts list; the table's childRemoved handler then
            // revalidates the layout.
            this.delete.addButtonListener((source,x,y) -> model.getNode().getParent().removeChild(model.getNode(), 0));
            adaptor = new NodeListenerAdaptor() {

                @Override
                public void valueChanged(Node<?> node) {
                    reloadBatches();
                }
            };
            // Changing either the store position or the article reloads the batch list, so the
            // charge choices always follow the current pair.
            store.getPositionNode().addNodeListener(adaptor);
            article.addSearchTextFieldListener((source,n) -> reloadBatches());
            // ItemEvent fires for both deselection and selection; only the selection is handled. A
            // null batch is ignored, so the previous charge and stock stay in place.
            charge.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    Node node = charge.getNode();
                    ArticleChargeBatchComplete batch = (ArticleChargeBatchComplete) node.getValue();
                    if (batch != null) {
                        // Only the batch's charge is stored on the part; the batch itself stays in
                        // the combo's node.
                        model.getNode().getChildNamed(ArticleChargePart2Complete_.charge).setValue(batch.getCharge(), 0L);
                        stock.setNode(INodeCreator.getDefaultImpl().getNode4DTO(batch.getQuantity(), false, false));
                    }
                }
            });

            this.setLayout(new Layout());
            this.add(article);
            this.add(store);
            this.add(charge);
            this.add(stock);
            this.add(quantity);
            this.add(delete);
            // Runs once at construction so rows for existing parts show their batches at once.
            reloadBatches();
        }

        /**
         * Article and store position are read when the reload starts, so the background call uses
         * the values of that moment even if the user edits them while it runs.
         */
        private void reloadBatches() {
            BasicArticleLight a = (BasicArticleLight) model.getNode().getChildNamed(ArticleChargePart2Complete_.article)
                    .getValue();
            StorePositionLight s = (StorePositionLight) model.getNode()
                    .getChildNamed(ArticleChargePart2Complete_.storePosition).getValue();
            if (a == null) {
                return;
            }
            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                @Override
                public Node<?> loadData() throws Exception {
                    // Asks the store service for the batches of this article at this store
                    // position and turns the returned list into nodes for the combo.
                    ListWrapper<ArticleChargeBatchComplete> batches = ServiceManagerRegistry
                            .getService(StoreServiceManager.class).getBatches(new BasicArticleReference(
                                    a.getId()), s);
                    return INodeCreator.getDefaultImpl().createNodes(batches.getList(), false);
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> obj) {
                            // Replaces the combo's possible values with the freshly loaded
                            // batches.
                            charge.refreshPossibleValues(obj);
                        }

                        @Override
                        public void errorOccurred(ClientException e) {
                            // Load errors are shown as a dialog anchored on the whole table rather
                            // than on this row.
                            InnerPopupFactory.showErrorDialog(e, ArticleChargePart2ChargeBasedTable.this);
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

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            // A booked part locks every control in its row; Boolean.TRUE.equals treats a missing
            // flag as not booked.
            boolean booked = Boolean.TRUE.equals(model.getNode()
                    .getChildNamed(ArticleChargePart2Complete_.booked).getValue());
            article.setEnabled(enabled && !booked);
            store.setEnabled(enabled && !booked);
            charge.setEnabled(enabled && !booked);
            stock.setEnabled(enabled && !booked);
            quantity.setEnabled(enabled && !booked);
            delete.setEnabled(enabled && !booked);
        }

        @Override
        public void kill() {
            // Guards against a second kill, which would otherwise hit the fields already set to
            // null below. The listener is removed before the store is killed and nulled, because
            // its position node is still needed for the removal.
            if (isKilled()) {
                return;
            }
            super.kill();
            store.getPositionNode().removeNodeListener(adaptor);
            article.kill();
            article = null;
            store.kill();
            store = null;
            charge.kill();
            charge = null;
            stock.kill();
            stock = null;
            quantity.kill();
            quantity = null;
            delete.kill();
            delete = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // The stock label is left out because it only displays the batch quantity; focus moves
            // through the input fields and the delete button in column order.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, article);
            CheckedListAdder.addToList(focusList, store);
            CheckedListAdder.addToList(focusList, charge);
            CheckedListAdder.addToList(focusList, quantity);
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

    }

    private static final long serialVersionUID = 1L;

    /**
     * Job whose articleParts child is the table's list; processEntries commits it, saves it and
     * refreshes it.
     */
    private final Node<JobComplete> jobNode;

    public ArticleChargePart2ChargeBasedTable(final Node<JobComplete> jobNode) {
        super(true, Words.Add, true, true, Words.Article);
        this.jobNode = jobNode;
        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                revalidate();
            }

            @Override
            public void addButtonPressed(int x,int y,final Button source) {
                // A new part gets a client-side id from ADTO.getNextId before it is wrapped in a
                // node; adding that node to the list makes the model create a new row for it.
                ArticleChargePart2Complete part = new ArticleChargePart2Complete();
                part.setClientOId(ADTO.getNextId());
                getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(part, true, false),
                        0);
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Only the article column has an xExpand of 1, so it takes all extra width; the others
        // keep their given widths.
        columns.add(new TableColumnInfo(Words.Article, null, null, null, "", 40));
        columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 250));
        columns.add(new TableColumnInfo(Words.Charge, null, null, null, "", 120));
        columns.add(new TableColumnInfo(Words.Stock, null, null, null, "", 80));
        columns.add(new TableColumnInfo(Words.Quality, null, null, null, "", 120));
        // The delete column is fixed to the button's width plus padding on both sides, passed as
        // all three widths so it neither grows nor shrinks.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1d);
        columns.get(1).setxExpand(0d);
        columns.get(2).setxExpand(0d);
        columns.get(3).setxExpand(0d);
        columns.get(4).setxExpand(0d);
        columns.get(5).setxExpand(0d);
        this.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
        // The node is set after the model exists, so rows are built for the parts the job already
        // holds.
        this.getModel().setNode(jobNode.getChildNamed(ArticlePreparationJobComplete_.articleParts));
    }

    /**
     * Commits every row node first and then the job node, so the job value sent to the server
     * holds all edits. The job is saved, each article part of the saved job is passed to
     * prepareArticle, and the job is fetched again so the node shows the state after preparation.
     * Any failed server call ends the method with an exception; parts prepared before it stay
     * prepared and the node is not refreshed.
     */
    public void processEntries() throws ClientServerCallException {
        Iterator<Node<?>> it = this.getModel().getNode().getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<ArticleChargePart2Complete> node = (Node<ArticleChargePart2Complete>) it.next();
            node.commitThis();
        }
        jobNode.commitThis();
        ArticlePreparationJobComplete job = (ArticlePreparationJobComplete) jobNode.getValue();
        // The saved job replaces the local one, so the loop below works on the parts and id
        // returned by the server.
        job = (ArticlePreparationJobComplete) (Object) (ServiceManagerRegistry
                .getService(WeeklyPlanServiceManager.class)).updateJob(job).getValue();
        for (ArticleChargePart2Complete articlePart : job.getArticleParts()) {
            ServiceManagerRegistry
                    .getService(WeeklyPlanServiceManager.class).prepareArticle(new JobReference(job.getId()),
                            articlePart,
                            true);
        }
        // Reloads the job after all parts are prepared, since the saved copy does not reflect what
        // prepareArticle changed.
        job = (ArticlePreparationJobComplete) (Object) (ServiceManagerRegistry
                .getService(WeeklyPlanServiceManager.class)).getJob(new JobReference(job.getId())).getValue();
        // Old values are cleared before the new job is set, and updateNode then refreshes the
        // views bound to this node.
        jobNode.removeExistingValues();
        jobNode.setValue(job, 0);
        jobNode.updateNode();
    }
}
