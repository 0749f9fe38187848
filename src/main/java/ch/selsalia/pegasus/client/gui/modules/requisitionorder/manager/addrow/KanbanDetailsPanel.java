/*
 * Adds requisition order positions by scanning barcodes and shows the order's kanban flag. A
 * BarcodeHandler listens on the input text field for the device chosen in the scanner combo box.
 * When it reports a complete code, barcodeReady disables the panel and runs a background load.
 * That load reads the code as an article number, looks the article up and appends a new position
 * to the order's orderPositions child. The RemoteLoader callback then clears the field, resets the
 * handler, re-enables the panel and shows an error when no article matched. kill releases the
 * three items and nulls their fields, which is why the callbacks check isKilled first.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.addrow;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.BarcodeDevice;
import ch.selsalia.utils.BarcodeType;
import ch.selsalia.utils.GTINCategory;
import ch.selsalia.utils.builder.BarcodeBuilder;
import ch.selsalia.utils.reader.BarcodeHandler;
import ch.selsalia.utils.reader.BarcodeListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class KanbanDetailsPanel extends DefaultDetailsPanel<RequisitionOrderLight> implements BarcodeListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<CheckBox> kanbanOrder;

    private TitledItem<ComboBox> scannerConfig;

    TitledItem<TextField> scannerField;

    /**
     * Built during field initialisation, before the constructor body runs, so the system settings
     * affix must already be available when the panel is created.
     */
    BarcodeHandler handler = new BarcodeHandler(this, this.getCompanyCode(NodeToolkit
            .getAffixClass(SystemSettingsComplete.class).getValue().getCompanyCode()));

    public KanbanDetailsPanel(RowEditor<RequisitionOrderLight> editor, RDProvider provider) {
        super(editor, provider, true, true, true);
        setTitleText(Words.Kanban);
        setCustomLayouter(new Layout());
        kanbanOrder = new TitledItem<CheckBox>(new CheckBox(), Words.KanbanOrder,
                TitledItem.TitledItemOrientation.EAST);
        scannerConfig = new TitledItem<ComboBox>(new ComboBox(), Words.ScannerType,
                TitledItem.TitledItemOrientation.NORTH);
        // Only devices that report isOnWorkstation are offered in the scanner type list.
        for (BarcodeDevice value : BarcodeDevice.values()) {
            if (value.isOnWorkstation()) {
                scannerConfig.getElement().addItem(value);
            }
        }
        scannerField = new TitledItem<TextField>(new TextField(), Words.InputField,
                TitledItem.TitledItemOrientation.NORTH);
        // Each newly selected device replaces the handler's current device, and the handler is
        // registered on the input field again.
        scannerConfig.getElement().addItemListener((ItemEvent e) -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                handler.setCurrentDevice((BarcodeDevice) e.getItem());
                handler.registerInputListener(scannerField.getElement().getTextField());
            }
        });

        scannerConfig.getElement().setSelectedItem(BarcodeDevice.HONEYWELL_1300G);
        // The default device is also set on the handler directly, so the handler is configured
        // whether or not the selection above raised an item event.
        handler.setCurrentDevice(BarcodeDevice.HONEYWELL_1300G);
        handler.registerInputListener(scannerField.getElement().getTextField());
        addToView(scannerField);
        addToView(kanbanOrder);
        addToView(scannerConfig);
    }

    private String getCompanyCode(String companyCode) {
        // Every "0" character is removed, not just leading ones, and the result is trimmed; for
        // example "1020" becomes "12".
        return companyCode.replaceAll("0", "").trim();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // Focus order matches the layout's top-to-bottom order, not the order in which addToView
        // was called.
        CheckedListAdder.addToList(focusList, kanbanOrder);
        CheckedListAdder.addToList(focusList, scannerConfig);
        CheckedListAdder.addToList(focusList, scannerField);
        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        // A null node leaves the current bindings untouched.
        if (node == null) {
            return;
        }
        kanbanOrder.getElement().setNode(node.getChildNamed(RequisitionOrderLight_.kanBanOrder));
        // The scanner field is bound to its own standalone ViewNode, so typed or scanned text
        // never enters the order's data.
        this.scannerField.getElement().setNode(new ViewNode("scanning_test"));
    }

    @Override
    public void kill() {
        // Repeated kill calls return here, so the items are released at most once.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        scannerField.kill();
        scannerField = null;
        kanbanOrder.kill();
        kanbanOrder = null;
        scannerConfig.kill();
        scannerConfig = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.scannerField.setEnabled(isEnabled);
        this.kanbanOrder.setEnabled(isEnabled);
        this.scannerConfig.setEnabled(isEnabled);
    }

    @Override
    public boolean hasExpandableContent() {
        return false;
    }

    @Override
    public void requestFocusInWindowNow() {
        kanbanOrder.requestFocusInWindowNow();
    }

    @Override
    public void barcodeReady(BarcodeType barcodeType, final String barcode) {
        // Disabling the panel blocks further input while the lookup runs; both the success and the
        // error callbacks enable it again.
        this.setEnabled(false);
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                        SystemSettingsComplete.class).getValue();
                // The barcode is read as an EAN-13 article GTIN for the configured company code
                // and reduced to an integer article number, which then drives an article-number
                // search.
                Integer articleNo = BarcodeBuilder.getBuilder().readContentAsInteger(barcode,
                        settings.getCompanyCode(), GTINCategory.ARTICLE, BarcodeType.EAN_13, false);
                BasicArticleSearchConfiguration configuration = new BasicArticleSearchConfiguration();
                configuration.setSearchType(BasicArticleSearchTypeE.ARTICLE_NUMBER);
                configuration.setNumber(articleNo);
                List<BasicArticleLight> articles = ServiceManagerRegistry
                        .getService(SearchServiceManager.class).search(configuration).getResults();
                // Only the first search hit is used. With no hit, retNode keeps a null value, and
                // the callback turns that into the "No article found" dialog.
                BasicArticleLight selectedArticle = !articles.isEmpty() ? articles.get(0) : null;
                ViewNode retNode = new ViewNode("ret");
                if (selectedArticle != null) {
                    BasicArticleComplete basicArticle = ServiceManagerRegistry
                            .getService(SupplyServiceManager.class).getBasicArticle(
                            new BasicArticleReference(selectedArticle.getId())).getValue();
                    Node<RequisitionOrderLight> reqNode = editor.getModel().getTypeSafeNode();
                    RequisitionOrderPositionComplete positionComplete = new RequisitionOrderPositionComplete();
                    // The sequence number is the current number of positions, so an order with two
                    // positions gets 2 for the scanned one.
                    positionComplete.setSequenceNumber(editor.getModel().getNode()
                            .getChildNamed(RequisitionOrderComplete_.orderPositions).getChildCount());
                    positionComplete.setClientOId(ADTO.getNextId());
                    positionComplete.setArticle(basicArticle);
                    ArticleKanbanConfigurationComplete selectedKanbanConfiguration = null;
                    Date validity = reqNode.getChildNamed(RequisitionOrderComplete_.requiredOn).getValue();
                    // The loop keeps the last configuration whose validity contains the order's
                    // required-on date, so when two overlap the later one wins. With no match, the
                    // position gets no receiving store and no quantity.
                    for (ArticleKanbanConfigurationComplete kanbanConfiguration : basicArticle
                            .getKanbanConfigurations()) {
                        if (kanbanConfiguration.getValidity().within(validity)) {
                            selectedKanbanConfiguration = kanbanConfiguration;
                        }
                    }
                    if (selectedKanbanConfiguration != null) {
                        positionComplete.setReceivingStore(selectedKanbanConfiguration.getStorePosition());
                        positionComplete.setQuantity(new StoreQuantityComplete(selectedKanbanConfiguration
                                .getQuantityPerCard()));
                    }
                    Node<RequisitionOrderPositionComplete> positionNode = INodeCreator.getDefaultImpl()
                            .getNode4DTO(positionComplete, true, false);
                    reqNode.getChildNamed(RequisitionOrderComplete_.orderPositions).addChild(positionNode, 0);
                    // The article is placed in retNode only to tell the callback that the lookup
                    // succeeded.
                    retNode.setValue(basicArticle, 0);
                }
                return retNode;

            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // kill nulls scannerField and the other items, so the callback must stop
                        // before touching them once the panel is killed.
                        if (KanbanDetailsPanel.this.isKilled()) {
                            return;
                        }
                        // Resetting the handler and clearing the text lets the next scan start
                        // from an empty buffer.
                        handler.resetBarcode();
                        scannerField.getElement().setText("");
                        if (node.getValue() == null) {
                            InnerPopupFactory.showErrorDialog("No article found", KanbanDetailsPanel.this);
                        }
                        KanbanDetailsPanel.this.setEnabled(true);
                        // Focus goes back to the scanner field only after a successful scan, so
                        // the next code can be read straight away.
                        if (node.getValue() != null) {
                            scannerField.requestFocusInWindowNow();
                        }
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        if (KanbanDetailsPanel.this.isKilled()) {
                            return;
                        }
                        // On failure the panel is re-enabled and the scanner state cleared before
                        // the exception is shown, the same cleanup as the success path.
                        KanbanDetailsPanel.this.setEnabled(true);
                        handler.resetBarcode();
                        scannerField.getElement().setText("");
                        InnerPopupFactory.showErrorDialog(exception, KanbanDetailsPanel.this);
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
     * Stacks the check box, scanner type and input field at the left border, separated by
     * inner_verticalBorder, with fixed widths of 200, 200 and 300 and their preferred heights.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            kanbanOrder.setLocation(horizontalBorder, verticalBorder);
            kanbanOrder.setSize(200, (int) kanbanOrder.getPreferredSize().getHeight());

            scannerConfig.setLocation(horizontalBorder, kanbanOrder.getY() + kanbanOrder.getHeight()
                    + inner_verticalBorder);
            scannerConfig.setSize(200, (int) scannerConfig.getPreferredSize().getHeight());

            scannerField.setLocation(horizontalBorder,
                    scannerConfig.getY() + scannerConfig.getHeight() + inner_verticalBorder);
            scannerField.setSize(300, (int) scannerField.getPreferredSize().getHeight());

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height is the outer border twice, the inner gap twice and the three
            // preferred heights. For heights 20, 24 and 30 with border 5 and gap 4, that is
            // 5+20+4+24+4+30+5 = 92. Each += of a double narrows back to int, dropping fractions
            // at every step. The preferred width is 0.
            int h = verticalBorder;
            h += kanbanOrder.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += scannerConfig.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += scannerField.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }
    }

}
