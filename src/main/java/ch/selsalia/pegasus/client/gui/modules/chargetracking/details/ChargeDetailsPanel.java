/*
 * Shows one article charge in a details panel: header fields, a batch table and a transaction
 * table. setNode accepts a node whose value is an ArticleChargeReference, disables the editor and
 * runs loadCompleteCharge through ThreadSafeLoader. That load fetches the complete charge,
 * attaches its expiry change history and every stock transaction as named child nodes, and returns
 * the node to remoteObjectLoaded, which binds each widget and stores chargeNode. The OPRP, PDF,
 * customs, packaging and update buttons all work on state set by that load, so they show an error
 * or do nothing until it has finished.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking.details;

import ch.selsalia.pegasus.client.converter.ArticleOriginConverter;
import ch.selsalia.pegasus.client.converter.ChargeTransactionConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.chargetracking.details.utils.CustomDocumentsReadOnlyPopUp;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TableRowLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HACCPButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.HACCPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.OPRPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.changelog.ChangeLogServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.OrderToolkit;
import ch.selsalia.pegasus.server.core.dtos.log.FieldMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Details panel for a selected charge row of a BasicArticleLight editor; it loads data remotely as
 * a RemoteLoader and receives popup callbacks as an InnerPopUpListener2.
 */
public class ChargeDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> implements RemoteLoader,
InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> number;

    private TitledItem<TextLabel> quantity;

    private TitledItem<TextLabel> creationDate;

    private TitledItem<TextLabel> expiryDate;

    /**
     * Icon button next to the expiry date; remoteObjectLoaded gives it a string viewer built from
     * the charge's expiry change log.
     */
    private InfoButton expiryDateHistory;

    /**
     * Date chooser bound to the charge's currencyDate; being an RD component, it takes its
     * editability from the rights provider.
     */
    private TitledItem<RDDateChooser> currencyDate;

    private TitledItem<RDComboBox> originCountry;

    /**
     * Opens a read-only customs documents popup; pressing it does nothing while customDocuments is
     * still null.
     */
    private TextButton customDocumentsButton;

    /**
     * Starts the validate-then-confirm save flow; this panel's setEnabled turns it off whatever
     * flag is passed.
     */
    private TextButton updateCharge;

    /**
     * Shows the price value together with its currency and a second unit, all bound in
     * remoteObjectLoaded.
     */
    private TitledItem<InputComboBox> priceAndUnit;

    private TitledItem<EditButton> editPackaging;

    private TitledItem<HACCPButton> oprp;

    private TitledItem<ViewButton> downloadPoPDF;

    /**
     * Whether the rights provider allows writing the charge's packing quantities; it is fixed once
     * in the constructor.
     */
    private boolean canEditPackaging = false;

    private Table2 batchTable;

    private Table2 transactionTable;

    /**
     * Node of the fully loaded charge, null until the first remoteObjectLoaded; downloadPDF and
     * showOPRP check it, and validatePackingTable commits it.
     */
    Node<ArticleChargeComplete> chargeNode;

    /**
     * Documents child of the loaded charge; reset sets it back to null, which turns off the
     * customs button's handler.
     */
    private Node<List<CustomsDocumentComplete>> customDocuments;

    /**
     * Packing quantities child of the loaded charge, which the packaging popup edits and the
     * update flow validates.
     */
    private Node<List<PackagingQuantityComplete>> packingTableNode;

    /**
     * Set to true once a loaded charge has been bound to the widgets.
     */
    private boolean chargeSelected;

    /**
     * Builds every widget, wires its listener and adds it to the view; the positions come from the
     * custom Layout, not from the order in which they are added.
     */
    public ChargeDetailsPanel(RowEditor<BasicArticleLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.ChargesDetails);
        // The rights check uses the packingQuantities field of the complete charge DTO.
        canEditPackaging = provider.isWritable(ArticleChargeComplete_.packingQuantities);

        number = new TitledItem<>(new TextLabel(), Words.getAllFirstCapitalLetters(Words.NoNumber),
                TitledItem.TitledItemOrientation.NORTH);
        creationDate = new TitledItem<>(new TextLabel(), Words.getAllFirstCapitalLetters(Words.CreationDate),
                TitledItem.TitledItemOrientation.NORTH);
        // The labels hold date values, and the DateConverter turns them into display text.
        creationDate.getElement().setViewConverter(ConverterRegistry.getConverter(DateConverter.class));
        expiryDate = new TitledItem<>(new TextLabel(), Words.getAllFirstCapitalLetters(Words.ExpiryDate),
                TitledItem.TitledItemOrientation.NORTH);
        expiryDate.getElement().setViewConverter(ConverterRegistry.getConverter(DateConverter.class));
        // The final true and the provider go to RDComboBox; its list of origins is refilled on
        // every load in remoteObjectLoaded.
        originCountry = new TitledItem<>(new RDComboBox(provider,
                ConverterRegistry.getConverter(ArticleOriginConverter.class), true), Words.Origin,
                TitledItem.TitledItemOrientation.NORTH);
        expiryDateHistory = new InfoButton();

        currencyDate = new TitledItem<>(new RDDateChooser(provider), Words.CurrencyDate,
                TitledItem.TitledItemOrientation.NORTH);

        quantity = new TitledItem<>(new TextLabel(), Words.getAllFirstCapitalLetters(Words.Quantity),
                TitledItem.TitledItemOrientation.NORTH);
        quantity.getElement().setViewConverter(ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
        // Created without value nodes; remoteObjectLoaded supplies the price, currency and
        // price-unit nodes.
        priceAndUnit = new TitledItem<>(new InputComboBox(null, null, InputComboBox.InputComboBoxType.NONE),
                Words.getAllFirstCapitalLetters(Words.Price), TitledItem.TitledItemOrientation.NORTH);
        updateCharge = new TextButton(Words.UpdateCharge);
        updateCharge.addButtonListener(this);
        customDocumentsButton = new TextButton(Words.ShowCustoms);
        customDocumentsButton.addButtonListener(this);
        // Off until a charge is loaded; after that, the panel's setEnabled switches it on and off
        // with the other fields.
        customDocumentsButton.setEnabled(false);
        editPackaging = new TitledItem<>(new EditButton(), Words.EditConversion,
                TitledItem.TitledItemOrientation.EAST);
        // The packaging edit button reports to this panel's buttonPressed, which matches it
        // against editPackaging.getElement().
        editPackaging.getElement().addButtonListener(this);
        oprp = new TitledItem<>(new HACCPButton(), Words.OprpLog, TitledItem.TitledItemOrientation.EAST);
        // The OPRP and PDF buttons use lambdas and bypass buttonPressed; the press coordinates are
        // passed on so the popup opens at the click.
        oprp.getElement().addButtonListener((source, x, y) -> showOPRP(source, x, y));

        downloadPoPDF = new TitledItem<>(new ViewButton(), Words.DownloadPurchasePdf,
                TitledItem.TitledItemOrientation.EAST);
        downloadPoPDF.getElement().addButtonListener((source, x, y) -> downloadPDF());

        addToView(number);
        addToView(creationDate);
        addToView(expiryDate);
        addToView(expiryDateHistory);
        addToView(quantity);
        addToView(customDocumentsButton);
        addToView(priceAndUnit);
        addToView(currencyDate);
        addToView(originCountry);
        addToView(editPackaging);
        addToView(updateCharge);
        addToView(oprp);
        addToView(downloadPoPDF);
        // Creating the tables here assigns batchTable and transactionTable, which the Layout and
        // remoteObjectLoaded need to be non-null.
        addToView(createBatchTable());
        addToView(createTransactionTable());
        setCustomLayouter(new Layout());
        // The panel starts disabled, before any charge has been loaded.
        setEnabled(false);
    }

    /**
     * Downloads the purchase PDF of the selected charge
     */
    private void downloadPDF() {
        // A charge has to be loaded first; otherwise the user gets an error dialog and nothing
        // runs.
        if (chargeNode == null) {
            InnerPopupFactory.showErrorDialog("Select a Charge first", ChargeDetailsPanel.this);
            return;
        }

        // The panel is disabled before the executable is handed to ThreadSafeLoader, so its
        // buttons can't be pressed again during the run.
        setEnabled(false);
        ThreadSafeExecutable run = new ChargeDetailsPanelClosure(this);
        ThreadSafeLoader.run(run);
    }

    /**
     * open up OPRP log
     */
    private void showOPRP(Button source, int x, int y) {
        // Without a loaded charge the OPRP button does nothing and shows no message.
        if (chargeNode != null) {
            ArticleChargeComplete charge = chargeNode.getValue(ArticleChargeComplete.class);
            PurchaseOrderPositionHACCPLogComplete haccpLog = charge.getHaccpLog();
            // When the charge has no HACCP log, a fresh one is built for the popup from the
            // article's halal, frozen, chilled, purchase-charge and no-expiry flags and the
            // charge's expiry date; it is not stored back on the charge here.
            if (haccpLog == null) {
                haccpLog = new PurchaseOrderPositionHACCPLogComplete();
                haccpLog.setTruckType("");
                haccpLog.setTruckOk(false);
                haccpLog.setTemperature(-1d);
                haccpLog.setQualityCondition(false);
                haccpLog.setOkState(false);
                haccpLog.setHalalState(charge.getBasicArticle().getHalal());
                haccpLog.setFrozenState(ArticleToolkit.isFrozenArticle(charge.getBasicArticle()));
                haccpLog.setExpiryDate(charge.getExpiryDate());
                haccpLog.setComment("");
                haccpLog.setChilledState(ArticleToolkit.isChilledArticle(charge.getBasicArticle()));
                haccpLog.setChargeNo("");
                haccpLog.setPurchaseCharge(Boolean.TRUE.equals(charge.getBasicArticle().getPurchaseCharge()));
                haccpLog.setNoPurchaseChargeText("NC");
                // The check date is today, as a java.sql.Date built from the current time in
                // milliseconds.
                haccpLog.setCheckDate(new java.sql.Date(System.currentTimeMillis()));
                // The log is attributed to the user currently logged in, taken from
                // UserServiceManager.
                haccpLog.setUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
                haccpLog.setNoExpiryDate(charge.getBasicArticle().getNoExpiryDate());
                haccpLog.setPurchaseCharge(charge.getBasicArticle().getPurchaseCharge());
            }

            // The same haccpLog and charge objects go into both the HACCP and OPRP parameter
            // objects, so both inserts show and edit one log instance.
            InnerPopupFactory.showHACCPLog(false, null, source, charge.getBasicArticle(), null, null, x, y,
                    new HACCPCheckPopUpInsert.ParameterObject(haccpLog, charge),
                    new OPRPCheckPopUpInsert.ParameterObject(haccpLog, charge), false, null, false, false);
        }
    }

    /**
     * creates {@link Table2} view for batches
     */
    private Table2 createBatchTable() {
        // Builds the batch table with three columns, in the order position, quantity and last
        // inventory, and gives each an x-expand share of 0.3.
        batchTable = new Table2(false, "", true, true);
        batchTable.setTitleText(Words.Batches);

        List<TableColumnInfo> columns = new ArrayList<>();
        // The three int arguments of 30 fix the width values of the first two columns; the third
        // column takes the shared date-time width.
        columns.add(new TableColumnInfo(Words.StorePosition, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.LastInventory, null, null, null, "",
                TableColumnInfo.dateTimeColumnWidth));

        columns.get(0).setxExpand(.3);
        columns.get(1).setxExpand(.3);
        columns.get(2).setxExpand(.3);

        // The model's factory builds one BatchTableRowImpl for each row model.
        batchTable.setModel(new Table2Model(columns, model -> new BatchTableRowImpl(model)));
        return batchTable;
    }

    /**
     * creates {@link Table2} view for transactions
     */
    private Table2 createTransactionTable() {
        // Builds the transaction table with five columns, Date, User, Type, Remark and Quantity,
        // all using the date-time width and an equal expand of 0.2.
        transactionTable = new Table2(false, "", true, true);
        transactionTable.setTitleText(Words.Transactions);

        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.User, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.Remark, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));

        columns.get(0).setxExpand(.2);
        columns.get(1).setxExpand(.2);
        columns.get(2).setxExpand(.2);
        columns.get(3).setxExpand(.2);
        columns.get(4).setxExpand(.2);

        // The row layout places its labels by these column indices, 0 to 4, so changing the column
        // order also needs a change to TransactionTableRowImpl.InnerLayout.
        transactionTable.setModel(new Table2Model(columns, model -> new TransactionTableRowImpl(model)));
        return transactionTable;
    }

    /**
     * batch table row implementation
     */
    private class BatchTableRowImpl extends Table2RowPanel {
        private static final long serialVersionUID = 1L;

        private TextLabel position;

        private TextLabel quantity;

        private TextLabel lastInventory;

        public BatchTableRowImpl(Table2RowModel m) {
            super(m);
            // The layout is installed before the labels exist; InnerLayout only reads the fields
            // when layout happens, after the constructor has set them.
            setLayout(new InnerLayout());
            position = new TextLabel(m.getNode().getChildNamed(ArticleChargeBatchComplete_.position),
                    ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
            quantity = new TextLabel(m.getNode().getChildNamed(ArticleChargeBatchComplete_.quantity),
                    ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
            lastInventory = new TextLabel(m.getNode().getChildNamed(ArticleChargeBatchComplete_.lastInventory),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            add(position);
            add(quantity);
            add(lastInventory);
        }

        @Override
        public void updateRow(Node<?> node) {
            lastInventory.updateString();
            quantity.updateString();
            position.updateString();
        }

        @Override
        public Object getObject4Column(int column) {
            return position.getText();
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            position.setEnabled(isEnabled);
            quantity.setEnabled(isEnabled);
            lastInventory.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // Kill only runs once: the labels are killed and their fields set to null after
            // super.kill, and later calls return early.
            if (isKilled()) {
                return;
            }
            super.kill();
            position.kill();
            position = null;
            quantity.kill();
            quantity = null;
            lastInventory.kill();
            lastInventory = null;

        }

        @Override
        public List<Component> getFocusComponents() {
            return new ArrayList<>();
        }

        private class InnerLayout extends TableRowLayout {

            @Override
            public List<JComponent> getComponentsOrder() {
                // Lists the labels in the same order as the batch table's columns: position,
                // quantity, last inventory.
                List<JComponent> list = new ArrayList<>();
                list.add(position);
                list.add(quantity);
                list.add(lastInventory);
                return list;
            }

            @Override
            public Table2RowPanel getTableRowPanel() {
                return BatchTableRowImpl.this;
            }

        }

    }

    /**
     * transaction row implementation
     */
    private class TransactionTableRowImpl extends Table2RowPanel {
        private static final long serialVersionUID = 1L;

        private TextLabel date;

        private TextLabel user;

        private TextLabel type;

        private TextLabel quantity;

        private TextLabel remark;

        private InfoButton articleInfo;

        public TransactionTableRowImpl(Table2RowModel m) {
            super(m);
            setLayout(new InnerLayout());
            date = new TextLabel(m.getNode().getChildNamed(StockTransactionComplete_.date),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            user = new TextLabel(m.getNode().getChildNamed(StockTransactionComplete_.user),
                    ConverterRegistry.getConverter(UserConverter.class));
            // The type label is bound to the whole transaction node, not to a child, so
            // ChargeTransactionConverter sees the entire transaction when it builds the type text.
            type = new TextLabel(m.getNode(), ConverterRegistry.getConverter(ChargeTransactionConverter.class));
            // The remark is read through the field constant of StockInventoryComplete_ and has no
            // converter.
            remark = new TextLabel(m.getNode().getChildNamed(StockInventoryComplete_.remark));
            quantity = new TextLabel(m.getNode().getChildNamed(StockTransactionComplete_.amount),
                    ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
            // Only PurchaseOrderTransactionComplete values get the button; its text comes from the
            // order of the transaction's order position, via OrderToolkit.createInfoInsert.
            if (m.getNode().getValue() instanceof PurchaseOrderTransactionComplete) {
                articleInfo = new InfoButton();
                PurchaseOrderComplete order = ((PurchaseOrderTransactionComplete) m.getNode().getValue())
                        .getOrderPosition().getOrder();
                articleInfo.installStringViewer(OrderToolkit.createInfoInsert(order));
                add(articleInfo);
            }
            add(date);
            add(user);
            add(type);
            add(quantity);
            add(remark);
        }

        @Override
        public Object getObject4Column(int column) {
            return user.getText();
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            date.setEnabled(isEnabled);
            user.setEnabled(isEnabled);
            type.setEnabled(isEnabled);
            quantity.setEnabled(isEnabled);
            remark.setEnabled(isEnabled);
            // The info button, when there is one, stays enabled even when the row is disabled.
            if (articleInfo != null) {
                articleInfo.setEnabled(true);
            }
        }

        @Override
        public void kill() {
            // Kill only runs once; articleInfo is killed only for the rows that created it.
            if (isKilled()) {
                return;
            }
            super.kill();
            date.kill();
            date = null;
            user.kill();
            user = null;
            type.kill();
            type = null;
            quantity.kill();
            quantity = null;
            remark.kill();
            remark = null;
            if (articleInfo != null) {
                articleInfo.kill();
                articleInfo = null;
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            return new ArrayList<>();
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Asks only for the default row height; the row's width is set by its parent
                // table.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                // The date cell is shifted by the padding but keeps the full column width, while
                // the later cells subtract one padding; with widths 100 and 80 and padding 4, date
                // sits at x 4 with width 100 and user at x 104 with width 76.
                date.setLocation(getCellPadding(),
                        (int) (((parent.getHeight() - date.getPreferredSize().getHeight()) / 2d)));
                date.setSize(w, (int) date.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                user.setLocation(currentX + getCellPadding(),
                        (int) (((parent.getHeight() - user.getPreferredSize().getHeight()) / 2d)));
                user.setSize(w - 1 * getCellPadding(), (int) user.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                // With the info button, type gives up the button's width plus 4 pixels, and the
                // button sits 2 pixels after it; with w 120, padding 4 and a 16-pixel button, type
                // is 96 wide and the button ends 2 pixels before the column edge.
                if (articleInfo != null) {
                    type.setLocation(currentX + getCellPadding(),
                            (int) (((parent.getHeight() - type.getPreferredSize().getHeight()) / 2d)));
                    type.setSize(w - 1 * getCellPadding() - articleInfo.getPreferredSize().width - 4, (int) type
                            .getPreferredSize().getHeight());
                    articleInfo.setLocation(type.getLocation().x + type.getWidth() + 2,
                            (int) (((parent.getHeight() - articleInfo.getPreferredSize().getHeight()) / 2d)));
                    articleInfo.setSize(articleInfo.getPreferredSize());
                } else {
                    type.setLocation(currentX + getCellPadding(),
                            (int) (((parent.getHeight() - type.getPreferredSize().getHeight()) / 2d)));
                    type.setSize(w - 1 * getCellPadding(), (int) type.getPreferredSize().getHeight());
                }
                currentX += w;
                // Column 3 is the remark and column 4 the quantity, matching the table's column
                // list even though the labels were added in a different order.
                w = model.getParentModel().getColumnWidth(3);
                remark.setLocation(currentX + getCellPadding(),
                        (int) (((parent.getHeight() - remark.getPreferredSize().getHeight()) / 2d)));
                remark.setSize(w - 1 * getCellPadding(), (int) remark.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(4);
                quantity.setLocation(currentX + getCellPadding(),
                        (int) (((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2d)));
                quantity.setSize(w - 1 * getCellPadding(), (int) quantity.getPreferredSize().getHeight());

            }

        }

    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void setNode(Node<?> node) {
        if (node.getValue() instanceof ArticleChargeReference) {
            editor.setEnabled(false);
            editor.showCommittingAnimation(Words.LoadData);
            loadCompleteCharge((Node<ArticleChargeReference>) node);
        }
    }

    private void loadCompleteCharge(Node<ArticleChargeReference> node) {
        // The anonymous executable's loadData builds the full node. getInvoker names this panel as
        // the RemoteLoader, so the result goes to remoteObjectLoaded and failures go to
        // errorOccurred.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Only the id of the reference is used: a new reference is built from it and the
                // complete charge is fetched from StoreServiceManager.
                ArticleChargeComplete chargeComplete = ServiceManagerRegistry.getService(StoreServiceManager.class)
                        .getCharge(new ArticleChargeReference(node.getValue().getId())).getValue();
                Node<ArticleChargeComplete> chargeCompleteNode = INodeCreator.getDefaultImpl().getNode4DTO(
                        chargeComplete, false, false);

                // Expiry changes are looked up with a reference built from the loaded charge's id.
                ListWrapper<FieldMutationComplete> expiryChangesForCharge = ServiceManagerRegistry
                        .getService(ChangeLogServiceManager.class)
                        .findExpiryChangesForCharge(new ArticleChargeReference(chargeComplete.getId()));
                Node<List<FieldMutationComplete>> expiryHistory = chargeCompleteNode.getChildNamed("expiryHistory");
                // The expiryHistory child is created, named and put at index 0 only when absent;
                // the setValue that follows runs in both cases, so the child always holds the list
                // just fetched.
                if (expiryHistory == null) {
                    expiryHistory = INodeCreator.getDefaultImpl().createNodes(expiryChangesForCharge.getList(), false,
                            false);
                    expiryHistory.setName("expiryHistory");
                    chargeCompleteNode.addChild(expiryHistory, 0);

                }
                expiryHistory.setValue(expiryChangesForCharge.getList(), 0);

                StockTransactionSearchConfiguration transConf = new StockTransactionSearchConfiguration();
                transConf.setCharge(chargeComplete);

                // The iterator is drained completely, so every matching transaction is in memory
                // before the node is built.
                SearchResultIterator<StockTransactionComplete> sri = new SearchResultIterator<>(transConf);
                List<StockTransactionComplete> stlist = new ArrayList<>();

                while (sri.hasNext()) {
                    stlist.add(sri.next());
                }
                // When there is no transactions child, one is created from the list in search
                // order; otherwise each transaction is added at index 0 of the existing child,
                // which reverses their order and keeps the entries already there.
                if (chargeCompleteNode.getChildNamed(DtoFieldConstants.TRANSACTIONS) == null) {
                    Node<List<StockTransactionComplete>> transactionsNode = INodeCreator.getDefaultImpl()
                            .createNodes(stlist, false);
                    transactionsNode.setName(DtoFieldConstants.TRANSACTIONS);
                    chargeCompleteNode.addChild(transactionsNode, 0);
                } else {
                    for (StockTransactionComplete stc : stlist) {
                        chargeCompleteNode
                        .getChildNamed(DtoFieldConstants.TRANSACTIONS)
                        .addChild(
                                INodeCreator.getDefaultImpl().getNode4DTO(stc, false, false),
                                0);
                    }
                }

                return chargeCompleteNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ChargeDetailsPanel.this;
            }

            @Override
            public long getID() {
                // Every charge load uses the same ID, 0.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        number.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.number));
        creationDate.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.creationDate));
        expiryDate.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.expiryDate));
        quantity.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.quantity));
        // Price value and currency both come from the price child; the second unit comes from the
        // separate priceUnit field.
        priceAndUnit.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.price, PriceComplete_.price),
                node.getChildNamed(ArticleChargeComplete_.price, PriceComplete_.currency));
        priceAndUnit.getElement().setSecondUnitNode(node.getChildNamed(ArticleChargeComplete_.priceUnit));
        Node<?> expiryHistory = node.getChildNamed("expiryHistory");
        // The expiry history viewer is installed only when the expiryHistory child, added by
        // loadData, exists.
        if (expiryHistory != null) {
            expiryDateHistory.installStringViewer(ArticleToolkit.createExpiryChangeLog((List<FieldMutationComplete>) expiryHistory
                    .getValue()));
        }
        // The origin choices are refreshed before the node is bound, so the combo already has its
        // options when it takes the charge's origin.
        originCountry.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ArticleOriginComplete.class));
        originCountry.getElement().setNode(node.getChildNamed(ArticleChargeLight_.origin));
        // The documents and packing nodes are kept for the customs and packaging button handlers.
        customDocuments = node.getChildNamed(ArticleChargeComplete_.documents);
        packingTableNode = node.getChildNamed(ArticleChargeComplete_.packingQuantities);
        currencyDate.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.currencyDate));
        // Each table model gets its node, then updateTable rebuilds the rows from it.
        batchTable.getModel().setNode(node.getChildNamed(ArticleChargeComplete_.batches));
        batchTable.updateTable();
        transactionTable.getModel().setNode(node.getChildNamed(DtoFieldConstants.TRANSACTIONS));
        transactionTable.updateTable();
        // chargeNode is set only after all bindings, and from then on the OPRP, PDF and update
        // actions work on this charge.
        chargeNode = (Node<ArticleChargeComplete>) node;
        chargeSelected = true;
        // Re-enables the editor and hides the animation that setNode started.
        editor.setEnabled(true);
        editor.hideCommittingAnimation();
    }

    @Override
    public void kill() {
        // Kill only runs once: it kills the child widgets and tables, then sets their fields to
        // null so a later access fails instead of reusing a dead widget.
        if (isKilled()) {
            return;
        }
        super.kill();
        number.kill();
        quantity.kill();
        creationDate.kill();
        expiryDate.kill();
        expiryDateHistory.kill();
        currencyDate.kill();
        customDocumentsButton.kill();
        priceAndUnit.kill();
        batchTable.kill();
        transactionTable.kill();
        originCountry.kill();
        updateCharge.kill();
        oprp.kill();
        downloadPoPDF.kill();

        number = null;
        quantity = null;
        creationDate = null;
        expiryDate = null;
        expiryDateHistory = null;
        currencyDate = null;
        customDocumentsButton = null;
        priceAndUnit = null;
        batchTable = null;
        transactionTable = null;
        originCountry = null;
        updateCharge = null;
        oprp = null;
        downloadPoPDF = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        quantity.setEnabled(isEnabled);
        creationDate.setEnabled(isEnabled);
        expiryDate.setEnabled(isEnabled);
        expiryDateHistory.setEnabled(isEnabled);
        priceAndUnit.setEnabled(isEnabled);
        batchTable.setEnabled(isEnabled);
        transactionTable.setEnabled(isEnabled);
        number.setEnabled(isEnabled);
        customDocumentsButton.setEnabled(isEnabled);
        currencyDate.setEnabled(isEnabled);
        originCountry.setEnabled(isEnabled);
        editPackaging.setEnabled(false);
        updateCharge.setEnabled(false);
        oprp.setEnabled(isEnabled);
        downloadPoPDF.setEnabled(isEnabled);

    }

    /**
     * Places the widgets at absolute positions: header items in a chain across the top, and below
     * them the two tables stretched to the parent's width.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Asks for the parent's current width and a fixed height of 550.
            return new Dimension(parent.getWidth(), 550);
        }

        @Override
        public void layoutContainer(Container parent) {
            int border = 10;

            number.setLocation(border, border);
            number.setSize((int) number.getPreferredSize().getWidth(), (int) number.getPreferredSize().getHeight());

            // Creation date starts at the fixed x of 100; with date width D, origin sits at 100 +
            // D + 10 and is 200 wide, so currency date starts at 100 + D + 220.
            creationDate.setLocation(100, border);
            creationDate.setSize(TableColumnInfo.dateColumnWidth, (int) creationDate.getPreferredSize().getHeight());

            originCountry.setLocation(creationDate.getX() + creationDate.getWidth() + border, border);
            originCountry.setSize(200, (int) originCountry.getPreferredSize().getHeight());

            currencyDate.setLocation(originCountry.getX() + originCountry.getWidth() + border, border);
            currencyDate.setSize(currencyDate.getPreferredSize());

            expiryDate.setLocation(currencyDate.getX() + currencyDate.getWidth() + border, border);
            expiryDate.setSize(TableColumnInfo.dateColumnWidth, (int) expiryDate.getPreferredSize().getHeight());

            // The history icon sits half a border to the right of the expiry date, bottom-aligned
            // with it and lifted 2 pixels.
            expiryDateHistory.setLocation(expiryDate.getX() + expiryDate.getWidth() + border / 2,
                    (int) (expiryDate.getY() + expiryDate.getHeight() - expiryDateHistory.getPreferredSize()
                            .getHeight())
                            - 2);
            expiryDateHistory.setSize(expiryDateHistory.getPreferredSize());

            quantity.setLocation(expiryDateHistory.getX() + expiryDateHistory.getWidth() + border, border);
            quantity.setSize(100, (int) quantity.getPreferredSize().getHeight());

            // OPRP shares quantity's x and sits one border below it, and the PDF button continues
            // that row.
            oprp.setLocation(expiryDateHistory.getX() + expiryDateHistory.getWidth() + border, quantity.getY()
                    + quantity.getHeight() + border);
            oprp.setSize(oprp.getPreferredSize());

            downloadPoPDF.setLocation(oprp.getX() + oprp.getWidth() + border, oprp.getY());
            downloadPoPDF.setSize(downloadPoPDF.getPreferredSize());

            // Price starts on the top row, one border to the right of the OPRP button's right
            // edge.
            priceAndUnit.setLocation(oprp.getX() + oprp.getWidth() + border, border);
            priceAndUnit.setSize(110, (int) priceAndUnit.getPreferredSize().getHeight());

            // The customs button is bottom-aligned with the price field; the packaging and update
            // buttons follow at the same y.
            customDocumentsButton.setLocation(priceAndUnit.getX() + priceAndUnit.getWidth() + border,
                    (int) (priceAndUnit.getY() + priceAndUnit.getHeight()
                            - customDocumentsButton.getPreferredSize().getHeight()));
            customDocumentsButton.setSize(100, (int) customDocumentsButton.getPreferredSize().getHeight());

            editPackaging.setLocation(customDocumentsButton.getX() + customDocumentsButton.getWidth() + border,
                    customDocumentsButton.getY());
            editPackaging.setSize(100, (int) editPackaging.getPreferredSize().getHeight());

            updateCharge.setLocation(editPackaging.getX() + editPackaging.getWidth() + border / 2,
                    customDocumentsButton.getY());
            updateCharge.setSize(updateCharge.getPreferredSize());

            // The batch table starts one border below the PDF button and is 210 high; the
            // transaction table follows 10 pixels lower, also 210 high and as wide as the parent
            // minus both borders.
            batchTable.setLocation(border, downloadPoPDF.getY() + downloadPoPDF.getHeight() + border);
            batchTable.setSize(parent.getWidth() - 2 * border, 210);

            transactionTable.setLocation(border, (int) (batchTable.getLocation().getY()
                    + batchTable.getSize().getHeight() + 10));
            transactionTable.setSize(parent.getWidth() - 2 * border, 210);
        }

    }

    @Override
    public void errorOccurred(ClientException exception) {
        editor.setEnabled(true);
        editor.hideCommittingAnimation();
        setEnabled(false);
        super.errorOccurred(exception);
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        super.buttonPressed(source, x, y);
        // The customs popup opens only when a documents node is loaded: it is frameless and 450 by
        // 300, has no cancel button, and its view gets the editor's add-row flag.
        if (source == customDocumentsButton && customDocuments != null) {
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.CustomsDocuments);
            popUp.hideCancelButton();

            popUp.setView(new CustomDocumentsReadOnlyPopUp(customDocuments, provider, editor.getModel().isAddRow()));

            popUp.showPopUp(x, y, 450, 300, ChargeDetailsPanel.this, source, PopupType.FRAMELESS);
        } else if (source == editPackaging.getElement()) {
            // The packaging popup edits packingTableNode in place, under the packingQuantities
            // field name and the same rights provider.
            InnerPopupFactory.showPackingTable(x, y, this, packingTableNode, ArticleChargeComplete_.packingQuantities,
                    provider);
        } else if (source == updateCharge) {
            // Validation runs before the confirmation: an empty list leads to a decision popup
            // whose callback is saveCharge, and any entry leads to an error dialog listing the
            // problems.
            List<ScreenValidationObject> validationObjects = validatePackingTable(chargeNode, packingTableNode);
            if (validationObjects.isEmpty()) {
                InnerPopupFactory.showDesicionPopup("Save Charge", "Update Changes on Server for selected Charge?",
                        this, (source1, xargs) -> {
                    saveCharge(source1, xargs);
                }, x, y);
            } else {
                InnerPopupFactory.showErrorDialog(validationObjects, "Save Article Charge",
                        "Unable to update Article Charge", this);
            }

        }
    }

    /**
     * Checks that the charge's packing quantities include the default customs penalty unit from
     * the system settings. The result is empty when the table is acceptable and holds one FATAL
     * entry when it is not.
     */
    private List<ScreenValidationObject> validatePackingTable(Node<ArticleChargeComplete> chargeNode,
            Node<List<PackagingQuantityComplete>> packingTableNode) {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        // chargeNode is committed before its value is read, and the loop then checks the DTO
        // returned after that commit.
        chargeNode.commitThis(ArticleChargeComplete.class);
        ArticleChargeComplete chargeComplete = chargeNode
                .getValue(ArticleChargeComplete.class);
        boolean foundBaseUnit = false;
        for (PackagingQuantityComplete quantityComplete : chargeComplete.getPackingQuantities()) {
            // Each unit is compared with the penalty unit as of the current time; a result of 3
            // for any entry counts as found.
            int unitContaining = UnitConversionToolkit.isUnitContaining(quantityComplete.getUnit(),
                    settings.getDefaultCustomsPenaltyUnit(), null, new Timestamp(System.currentTimeMillis()));
            if (unitContaining == 3) {
                foundBaseUnit = true;
            }
        }
        // An empty packing list never sets the flag, so it gets the same FATAL message naming the
        // unit's short name.
        if (!foundBaseUnit) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure ["
                    + settings.getDefaultCustomsPenaltyUnit().getShortName()
                    + "] is in Article Charge's Conversion table"));
        }
        return validationObjects;
    }

    private void saveCharge(InnerPopUp2 source, Object[] args) {
        // Nothing is saved when the decision popup calls back with null args.
        if (args == null) {
            return;
        }
        // The save work goes to ChargeDetailsPanelClosure3, which is run through ThreadSafeLoader.
        ThreadSafeExecutable run = new ChargeDetailsPanelClosure3(this);
        ThreadSafeLoader.run(run);

    }

    /**
     * resets all fields
     */
    public void reset() {
        // Clears the header texts, sets the price value to null, drops the documents node and
        // resets both table models; chargeNode, packingTableNode and the other bindings stay as
        // they were.
        number.getElement().setText("");
        creationDate.getElement().setText("");
        expiryDate.getElement().setText("");
        quantity.getElement().setText("");
        priceAndUnit.getElement().getValueNode().setValue(null, 0);
        customDocuments = null;
        batchTable.getModel().resetModel();
        transactionTable.getModel().resetModel();
    }

}
