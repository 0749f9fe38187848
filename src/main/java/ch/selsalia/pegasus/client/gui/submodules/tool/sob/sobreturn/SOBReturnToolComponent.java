/*
 * Popup editor for one flight's list of returned money entries, each with a money type, an amount
 * with currency and a comment. Attaching the popup in setInnerPopUp builds the base components and
 * starts a background load of the flight's return moneys into a node tree. The first result
 * reaches remoteObjectLoaded, which only then builds the table and binds it to that tree. Rows
 * edit the tree's nodes directly, and the Add and delete buttons insert or remove nodes locally.
 * OK commits the tree and sends the whole list to the server; the popup closes on success and
 * stays editable after an error.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.sob.sobreturn;

import ch.selsalia.pegasus.client.converter.MoneyTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.SalesOnBoardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnMoneyComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnMoneyComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SOBReturnToolComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    /**
     * The flight's id keys both the load and the save; its outbound code is shown as the title
     * value.
     */
    final FlightLight flightLight;
    /**
     * Node tree of the loaded entries, assigned in the background load; the Add button, the delete
     * buttons and the save all work on this one tree.
     */
    Node<List<ReturnMoneyComplete>> moneyList;
    /**
     * Stays null until the first load result arrives, which is why Layout and
     * removeInheritedComponents check for null.
     */
    private Table2 table;
    /**
     * True from the start of the initial load until its result has been handled; it routes
     * remoteObjectLoaded and picks the progress text.
     */
    private boolean isLoadingRemains = false;

    public SOBReturnToolComponent(FlightLight flightLight) {
        super(false, false);
        this.flightLight = flightLight;
        // The custom Layout places the table below the inherited components once the table exists.
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // enterPressed turns this off for the duration of a save and back on after a failure.
        table.setEnabled(isEnabled);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);

        createComponents();

        // Set before the animation starts, so getProgressText already reports loading rather than
        // saving.
        isLoadingRemains = true;
        this.popup.setOkButtonText(Words.Save);
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The server list for this flight's id is wrapped in nodes; this tree is both the
                // returned result and the working copy later saved.
                moneyList = INodeCreator.getDefaultImpl().createNodes(
                        ServiceManagerRegistry.getService(SalesOnBoardServiceManager.class)
                                .getReturnMoneys(new FlightReference(flightLight.getId())).getList(), true);
                // Currencies and money types are fetched in the same background step and their
                // results are discarded here; the row editors take their choice lists for these
                // same classes from NodeToolkit.getAffixList.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(MoneyTypComplete.class);
                return moneyList;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Routes the load result to this component's remoteObjectLoaded, where
                // isLoadingRemains is still true.
                return SOBReturnToolComponent.this;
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
        // the initial load delivers the return moneys; the table is built only then
        if (isLoadingRemains) {
            removeAnimation(false);
            createInners();
            // The model must exist first, so the node is set only after createInners; clearing the
            // flag afterwards sends later results to the inherited handling.
            table.getModel().setNode(node);
            isLoadingRemains = false;
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Before the first load completes there is no table to hide.
        if (table != null) {
            table.setVisible(false);
        }

    }

    private void createInners() {
        // The table is created with an Add button labelled Words.Add, whose clicks reach the
        // handler below.
        table = new Table2(true, Words.Add, true, false);
        table.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // A new entry starts with amount 0 in the currency from the system settings affix;
                // nothing reaches the server until the list is saved with OK.
                ReturnMoneyComplete mon = new ReturnMoneyComplete();
                mon.setPrice(new PriceComplete(
                        NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                                .getCurrency(), 0d));
                moneyList.addChild(INodeCreator.getDefaultImpl().getNode4DTO(mon, false, false), System
                        .currentTimeMillis());
            }

            // Left empty because rows remove their own node in TableRowImpl.buttonPressed.
            @Override
            public void childRemoved() {

            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 150, 150, 150));
        columns.add(new TableColumnInfo(Words.Price, null, null, null, "", 150, 150, 150));
        columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", 150, 150, 150));
        // The delete column fits the medium delete button plus padding on both sides, for example
        // 24 + 2 × 4 = 32 pixels.
        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Extra width is split 30/30/40 among type, price and comment; the weight of 0 keeps the
        // delete column at its fixed width.
        columns.get(0).setxExpand(0.3);
        columns.get(1).setxExpand(0.3);
        columns.get(2).setxExpand(0.4);
        columns.get(3).setxExpand(0);
        // Each row of the model is rendered by a TableRowImpl built on that row's model.
        table.setModel(new Table2Model(columns, (model) -> {
            return new TableRowImpl(model);
        }));
        getViewContainer().add(table);
    }

    @Override
    public String getTitleString() {
        // The title label is the upper-cased article-name word, and getTitleValue supplies the
        // flight's outbound code next to it.
        return WordsToolkit.toUpperCase(Words.ArticleName);
    }

    @Override
    protected String getFinishedText() {
        return Words.DataSaved;
    }

    @Override
    protected String getProgressText() {
        // The same progress area serves both phases, so the flag decides between the load and the
        // save wording.
        if (isLoadingRemains) {
            return Words.LoadData;
        } else {
            return Words.SaveData;
        }
    }

    @Override
    public String getTitleValue() {
        return flightLight.getOutboundCode();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // Cancel closes the popup without sending anything, so local edits in moneyList are
        // dropped; actions other than CANCEL and OK_FOREGROUND are ignored.
        if (isOK == PopupAction.CANCEL) {
            popup.hidePopUp();
        } else if (isOK == PopupAction.OK_FOREGROUND) {
            // The editor is disabled before the save starts so the list cannot change while it is
            // being committed and sent.
            ensureAnimation();
            SOBReturnToolComponent.this.setEnabled(false);
            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                @Override
                public Node<?> loadData() throws Exception {
                    // Pending edits are committed before getValue is read, so the list sent
                    // reflects what the rows show.
                    moneyList.commitThis();
                    // The full list is sent for the flight id, wrapped in a ListWrapper, rather
                    // than only the changed entries.
                    ServiceManagerRegistry.getService(SalesOnBoardServiceManager.class)
                            .updateReturnMoney(new FlightReference(flightLight.getId()), new ListWrapper<>(
                                    moneyList.getValue()));
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    // A separate RemoteLoader is used so the save result bypasses this component's
                    // remoteObjectLoaded; on success it only closes the popup.
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            popup.hidePopUp();
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            // After a failed save the popup stays open with the edits, so the user
                            // can retry.
                            InnerPopupFactory.showErrorDialog(Words.ErrorWhileSaving, SOBReturnToolComponent.this);
                            removeAnimation(false);
                            SOBReturnToolComponent.this.setEnabled(true);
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
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Nothing is handed back through this path; saving happens in enterPressed.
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
            // Inherited components are placed first, and the table fills the rest of the container
            // inset by border.
            layoutInheritedComponents(parent);
            if (table != null) {
                table.setLocation(border, border);
                // The table is inset by border on the left, right and top, but only one border is
                // taken from the height.
                table.setSize(parent.getWidth() - 2 * border, parent.getHeight() - border);
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only the inherited components and one border count toward the preferred height; the
            // table's height is not included.
            int h = getInheritedComponentsHeight() + border;
            return new Dimension(0, h);
        }
    }

    /**
     * One editable row per return-money node, with each editor bound to a child node of that row
     * so edits go straight into moneyList.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {
        private static final long serialVersionUID = 1L;
        private ComboBox type;
        private InputComboBox price;
        private TextField comment;
        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // The money-type choices come from the MoneyTypComplete affix list and are displayed
            // through MoneyTypeConverter.
            type = new ComboBox(m.getNode().getChildNamed(ReturnMoneyComplete_.moneyTyp), NodeToolkit
                    .getAffixList(MoneyTypComplete.class), ConverterRegistry.getConverter(MoneyTypeConverter.class));
            // The amount and the currency are two nested children of the price node, edited
            // together in one price-and-unit field whose units are the CurrencyComplete affix
            // list.
            price = new InputComboBox(m.getNode().getChildNamed(new DtoField[] {ReturnMoneyComplete_.price, PriceComplete_.price}), m
                    .getNode().getChildNamed(new DtoField[] {ReturnMoneyComplete_.price, PriceComplete_.currency}),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            price.setPossibleUnits(NodeToolkit.getAffixList(CurrencyComplete.class));
            comment = new TextField(m.getNode().getChildNamed(ReturnMoneyComplete_.comment));
            delete = new DeleteButton();
            delete.addButtonListener(this);
            type.setProgress(1);
            price.setProgress(1);
            delete.setProgress(1);
            comment.setProgress(1);
            setLayout(new Layout());
            add(type);
            add(price);
            add(comment);
            add(delete);
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (delete == source) {
                // Removes this row's node from its parent, the loaded list; the server sees the
                // removal only when the list is saved.
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            }
        }

        @Override
        public void kill() {
            // Guards against a second kill, since the editor fields are set to null after the
            // first.
            if (isKilled()) {
                return;
            }
            super.kill();
            type.kill();
            price.kill();
            comment.kill();
            delete.kill();
            type = null;
            price = null;
            comment = null;
            delete = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        @Override
        public Object getObject4Column(int column) {
            // Columns 0 to 2 return the current node values of type, amount and comment; the
            // delete column and any other index give null.
            switch (column) {
                case 0:
                    return model.getNode().getChildNamed(ReturnMoneyComplete_.moneyTyp).getValue();
                case 1:
                    return model.getNode().getChildNamed(new DtoField[] {ReturnMoneyComplete_.price, PriceComplete_.price}).getValue();
                case 2:
                    return model.getNode().getChildNamed(ReturnMoneyComplete_.comment).getValue();
            }
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // The editors are switched one by one so the whole row follows the table's enabled
            // state.
            type.setEnabled(isEnabled);
            price.setEnabled(isEnabled);
            comment.setEnabled(isEnabled);
            delete.setEnabled(isEnabled);
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Rows have a fixed default height; their width comes from the table's column
                // widths.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // x advances by each column's width, and every editor is inset by the cell padding
                // and centred vertically, for example a row 30 high with a 20-high field gives y =
                // (30 − 20) / 2 = 5.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                type.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - type.getPreferredSize()
                        .getHeight()) / 2d));
                // Each editor's width is the column width minus padding on both sides, for example
                // 150 − 2 × 4 = 142.
                type.setSize(w - 2 * getCellPadding(), (int) type.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                price.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - price.getPreferredSize()
                        .getHeight()) / 2d));
                price.setSize(w - 2 * getCellPadding(), (int) price.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                comment.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - comment.getPreferredSize()
                        .getHeight()) / 2d));
                comment.setSize(w - 2 * getCellPadding(), (int) comment.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(3);
                delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                // The delete button keeps its preferred size instead of stretching to the column
                // width.
                delete.setSize(delete.getPreferredSize());
            }

        }
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }
}
