/*
 * Popup insert that lists the product variants, flight schedules and stowing list templates using
 * a handling cost on a chosen due date, and can print that usage as an XLSX report. setInnerPopUp
 * starts the first load. loadItems hides the widgets, disables the buttons and runs three searches
 * through ThreadSafeLoader, and remoteObjectLoaded receives the combined node. On the first
 * successful load, remoteObjectLoaded builds the table and date chooser; each later date change
 * reloads into the same table. The isLoadingRemains flag decides whether a loader callback is a
 * search result handled here or a print result passed to the superclass.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.handlingcost.usage;

import ch.selsalia.pegasus.client.converter.FlightScheduleDetailedConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2ViewFactory;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserListener;
import ch.selsalia.pegasus.client.gui.utils.icons.ToogleSkinIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.FlightScheduleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements DateChooserListener so that it can register itself on its own due-date chooser and
 * reload whenever the date changes.
 */
public class PrintHandlingCostUseageComponent extends DefaultScrollablePrintPopupInsert implements DateChooserListener {

    private static final long                    serialVersionUID = 1L;

    /**
     * Both stay null until the first successful load calls createInners, which is why the layout
     * and removeInheritedComponents check them for null.
     */
    private TitledItem<Table2>                   table;
    private TitledItem<DateChooser>              dateChooser;

    /**
     * Holds the handling cost node: its value is the search criterion and the print argument, and
     * its "name" child supplies the title value.
     */
    private final Node<HandlingCostComplete>     currentProduct;

    /**
     * True from the start of loadItems until remoteObjectLoaded has handled the search result;
     * while it is false, callbacks such as the print result go to the superclass, and
     * getProgressText shows the print text.
     */
    private boolean                              isLoadingRemains = false;

    /**
     * One row per search hit, with four cells in the same order as the columns built in
     * createInners: type, number, name and the deleted icon. The labels filled in depend on the
     * runtime type of the row node's value.
     */
    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;
        private TextLabel         type;
        private TextLabel         number;
        private TextLabel         name;
        private ToogleSkinIcon    skin;

        public TableRowImpl(Table2RowModel rowModel) {
            super(rowModel);
            // Stays false for values of unknown type, so those rows show the icon in its
            // not-deleted state.
            boolean deleted = false;
            type = new TextLabel();
            if (rowModel.getNode().getValue() instanceof ProductVariantLight) {
                type.setText(Words.Product);
                name = new TextLabel(rowModel.getNode().getChildNamed(ProductVariantLight_.name),
                        ConverterRegistry.getConverter(StringConverter.class));
                // A variant may carry its full product or only flattened fields; without a
                // product, the number and the deleted state come from productNumber and
                // getProductDeleted instead.
                if (rowModel.getNode().getChildNamed(ProductVariantLight_.product).getValue() != null) {
                    number = new TextLabel(rowModel
                            .getNode()
                            .getChildNamed(ProductVariantLight_.product, ProductComplete_.number),
                            ConverterRegistry.getConverter(IntegerConverter.class));
                    deleted = ((ProductVariantLight) rowModel.getNode().getValue()).getProduct().getIsDeleted();
                } else {
                    number = new TextLabel(rowModel.getNode()
                            .getChildNamed(ProductVariantLight_.productNumber),
                            ConverterRegistry.getConverter(IntegerConverter.class));
                    deleted = ((ProductVariantLight) rowModel.getNode().getValue()).getProductDeleted();
                }
            } else if (rowModel.getNode().getValue() instanceof StowingListTemplateLight) {
                type.setText(Words.Stowing);
                // The name shown for a stowing template is the name of its current variant,
                // rendered without a converter.
                name = new TextLabel(rowModel.getNode().getChildNamed(StowingListTemplateComplete_.currentVariant,
                        StowingListTemplateVariantLight_.name));
                number = new TextLabel(rowModel.getNode().getChildNamed(StowingListTemplateComplete_.number),
                        ConverterRegistry.getConverter(IntegerConverter.class));
                deleted = ((StowingListTemplateLight) rowModel.getNode().getValue()).getIsDeleted();
            } else if (rowModel.getNode().getValue() instanceof FlightScheduleLight) {
                type.setText(Words.FliSched);
                // A flight schedule's name cell renders the whole row node through
                // FlightScheduleDetailedConverter instead of a single child.
                name = new TextLabel(rowModel.getNode(),
                        ConverterRegistry.getConverter(FlightScheduleDetailedConverter.class));
                number = new TextLabel(rowModel.getNode().getChildNamed(FlightScheduleLight_.number),
                        ConverterRegistry.getConverter(IntegerConverter.class));
                deleted = ((FlightScheduleLight) rowModel.getNode().getValue()).getIsDeleted();
            } else {
                // Rows of any other type get empty number and name labels, and the type label
                // keeps no text.
                number = new TextLabel();
                name = new TextLabel();
            }
            // The icon receives the negated flag, so a deleted flight schedule yields false and a
            // live one true.
            skin = new ToogleSkinIcon(DefaultSkins.CheckCrossBoxIcon, !deleted);

            type.setProgress(1);
            number.setProgress(1);
            name.setProgress(1);
            skin.setProgress(1);

            setLayout(new PrintHandlingCostUseageComponent.TableRowImpl.Layout());
            add(type);
            add(number);
            add(name);
            add(skin);
        }

        @Override
        public void kill() {
            // Returning early on a second call avoids calling kill on fields that were already set
            // to null.
            if (isKilled()) {
                return;
            }
            super.kill();

            type.kill();
            number.kill();
            name.kill();
            skin.kill();

            type = null;
            number = null;
            name = null;

            skin = null;

        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        /**
         * Columns 1 and 2 read the raw "number" and "name" child values by string name, not the
         * rendered label text. These values can therefore differ from what is shown, as for flight
         * schedules, whose name cell uses a converter. The icon column and any other index yield
         * null.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return type.getText();
                case 1:
                    return model.getNode().getChildNamed("number").getValue();
                case 2:
                    return model.getNode().getChildNamed("name").getValue();
                case 3:
                    return null;
                default:
                    return null;

            }
        }

        @Override
        public void setEnabled(boolean e) {
            // Forwards the enabled state to each of the four cell components.
            type.setEnabled(e);
            number.setEnabled(e);
            name.setEnabled(e);
            skin.setEnabled(e);
        }

        /**
         * Places the four cells left to right, each in the width that the parent table model gives
         * its column. Each cell is inset by the cell padding on both sides and centred vertically.
         * For example, a first column 90 wide with padding 3 puts the type label at x 3 with width
         * 84, and the number column starts at x 90.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width 0 leaves the row's width to the table columns; only the height, the
                // default row height, matters here.
                return new Dimension(0, (getDefaultRowHeight()));
            }

            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                type.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2d));
                type.setSize((w - 2 * getCellPadding()), (int) type.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                number.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2d));
                number.setSize((w - 2 * getCellPadding()), (int) number.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                name.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2d));
                name.setSize((w - 2 * getCellPadding()), (int) name.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(3);
                skin.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - skin.getPreferredSize().getHeight()) / 2d));
                skin.setSize((w - 2 * getCellPadding()), (int) skin.getPreferredSize().getHeight());
            }

        }
    }

    /**
     * Neither the table nor the date chooser exists yet; they are created after the first
     * successful load.
     */
    public PrintHandlingCostUseageComponent(Node<HandlingCostComplete> currentNode) {
        super(true, false);
        this.currentProduct = currentNode;
        // this.new Layout() selects the outer Layout class, which stacks the date chooser and the
        // table, not the row layout.
        getViewContainer().setLayout(this.new Layout());
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    /**
     * Loads the product variants, flight schedules and stowing lists that use this handling cost at the selected
     * due date.
     */
    private void loadItems() {
        // The flag must be set before the loader starts so that the resulting callback is routed
        // to the search branch of remoteObjectLoaded.
        this.isLoadingRemains = true;
        this.popup.enableOKButton(false);
        this.popup.enableCancelButton(false);
        // Hides the table and the date chooser while the animation runs; remoteObjectLoaded makes
        // them visible again on success.
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                HandlingCostComplete handling = currentProduct.getValue();
                ProductVariantSearchConfiguration productSearch = new ProductVariantSearchConfiguration();
                productSearch.setHandling(handling);

                // On the first load the chooser does not exist yet, so the search uses the current
                // time; afterwards it uses the chooser's node value, which is cast to
                // java.sql.Date.
                productSearch.setValidityDate(new Timestamp(dateChooser != null ? ((Date) dateChooser.getElement()
                        .getNode()
                        .getValue()).getTime() : System.currentTimeMillis()));

                // Asking for Integer.MAX_VALUE results requests every hit, not a page of them.
                productSearch.setNumResults(Integer.MAX_VALUE);

                FlightScheduleSearchConfiguration flightSearch = new FlightScheduleSearchConfiguration();
                flightSearch.setHandling(handling);
                java.sql.Date dueDate = new java.sql.Date(dateChooser != null ? ((Date) dateChooser.getElement()
                        .getNode()
                        .getValue()).getTime() : System.currentTimeMillis());
                // A period that starts and ends on the due date restricts flight schedules to that
                // single day.
                flightSearch.setFlightPeriod(new PeriodComplete(dueDate, dueDate));

                flightSearch.setNumResults(Integer.MAX_VALUE);

                StowingListTemplateSearchConfiguration stowingSearch = new StowingListTemplateSearchConfiguration();
                // Stowing templates are filtered both by validity on the due date and by a one-day
                // period built from the same date.
                stowingSearch.setValidityDate(new Timestamp(dueDate.getTime()));
                stowingSearch.setPeriod(new PeriodComplete(new java.sql.Date(dueDate.getTime()), new java.sql.Date(
                        dueDate.getTime())));
                stowingSearch.setHandling(handling);
                stowingSearch.setNumResults(Integer.MAX_VALUE);

                SearchResult<ProductVariantLight> productResult = ServiceManagerRegistry
                        .getService(SearchServiceManager.class).search(productSearch);
                SearchResult<FlightScheduleLight> flightResult = ServiceManagerRegistry
                        .getService(SearchServiceManager.class).search(flightSearch);
                SearchResult<StowingListTemplateLight> stowingResult = ServiceManagerRegistry
                        .getService(SearchServiceManager.class).search(stowingSearch);

                ViewNode resultNode = new ViewNode("");

                Node<List<ProductVariantLight>> productNodes = INodeCreator.getDefaultImpl().createNodes(
                        productResult.getResults(), false);
                Node<List<FlightScheduleLight>> flightNodes = INodeCreator.getDefaultImpl().createNodes(
                        flightResult.getResults(), false);
                Node<List<StowingListTemplateLight>> stowingNodes = INodeCreator.getDefaultImpl().createNodes(
                        stowingResult.getResults(), false);

                // Each child is inserted at index 0, so the final order is reversed. Stowing
                // templates come first, then flight schedules, then product variants, and each
                // group is in reverse order. For example, products P1, P2, flight F1 and stowing
                // S1 end as S1, F1, P2, P1.
                Iterator<Node<?>> iterator = productNodes.getChilds();
                while (iterator.hasNext()) {
                    Node<?> next = iterator.next();
                    resultNode.addChild(next, 0);
                }
                iterator = flightNodes.getChilds();
                while (iterator.hasNext()) {
                    Node<?> next = iterator.next();
                    resultNode.addChild(next, 0);
                }

                iterator = stowingNodes.getChilds();
                while (iterator.hasNext()) {
                    Node<?> next = iterator.next();
                    resultNode.addChild(next, 0);
                }

                // remoteObjectLoaded treats a node with a null value as success and any other
                // value as a list of SearchException.
                return resultNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintHandlingCostUseageComponent.this;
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
        // Only a callback that arrives while a search is pending is handled here; all others go to
        // the superclass.
        if (this.isLoadingRemains) {
            if (node.getValue() == null) {
                popup.enableCancelButton(false);
                // An error message left in errorMSG keeps the view in its error state: the
                // animation is removed with true and the table stays hidden.
                if (this.errorMSG == null) {
                    removeAnimation(false);
                    // The table and the chooser are built only once; later reloads reuse them and
                    // only replace the table model's node.
                    if (this.table == null) {
                        createInners();
                    }
                    dateChooser.setVisible(true);
                    table.setVisible(true);
                    table.getElement().getModel().setNode(node);
                    // createComponents runs again because loadItems removed the inherited
                    // components before searching.
                    createComponents();
                    popup.enableCancelButton(true);
                } else {
                    removeAnimation(true);
                }
            } else {
                // Each SearchException becomes a FATAL validation object, and their messages are
                // joined under one prefix into errorMSG.
                List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
                for (SearchException e : (List<SearchException>) node.getValue()) {
                    rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage()));
                }

                this.isError = true;
                this.errorMSG = ScreenValidationObject.createMessageString(rets,
                        "Unable to load Handling Cost Usage:");

                removeAnimation(true);
            }

            // The flag is cleared in both branches, so the next callback, such as the print
            // result, reaches the superclass.
            this.isLoadingRemains = false;
        } else {
            super.remoteObjectLoaded(node);
        }

    }

    @Override
    public void setInnerPopUp(InnerPopUp2 innerPopUp) {
        // The superclass call comes first because loadItems uses the popup to disable its buttons.
        super.setInnerPopUp(innerPopUp);
        createComponents();
        loadItems();
    }

    @Override
    public void dateChanged(DateChooser source, java.util.Date selectedDate) {
        loadItems();

    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();

        // Both checks are needed because the table and the chooser do not exist before the first
        // successful load.
        if (this.table != null) {
            this.table.setVisible(false);
        }
        if (this.dateChooser != null) {
            this.dateChooser.setVisible(false);
        }

    }

    /**
     * Builds the usage table and the due-date chooser and adds them to the view container. Only
     * the name column has xExpand 1, so extra width goes to it. The deleted column is the small
     * delete-button width plus twice the cell padding, which matches the row layout, where each
     * cell is inset by the padding on both sides.
     */
    private void createInners() {
        this.table = new TitledItem<Table2>(new Table2(false, null, true, false), Words.HandlingCostIsUsedIn,
                TitledItem.TitledItemOrientation.NORTH);

        this.table.setIgnorePrefHeight(true);

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.TYPE, null, null, null, "", 90, 90, 90));
        columns.add(new TableColumnInfo(Words.No2, null, null, null, "", TableColumnInfo.numberColumnWidth,
                TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth));
        columns.add(new TableColumnInfo(Words.Name2, null, null, null, "", 80, 80, 80));
        columns.add(new TableColumnInfo(Words.Deleted, null, null, null, "", DeleteButton
                .getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getElement().getCellPadding()));

        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(1);
        columns.get(3).setxExpand(0);

        this.table.getElement().setModel(new Table2Model(columns, new Table2ViewFactory() {

            @Override
            public Table2RowPanel getRowPanel(Table2RowModel rowModel) {
                return PrintHandlingCostUseageComponent.this.new TableRowImpl(rowModel);
            }
        }));

        this.table.setProgress(1);
        // The chooser starts on today's date as a date without a time, matching the current-time
        // fallback that loadItems used before the chooser existed.
        this.dateChooser = new TitledItem<DateChooser>(
                new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false,
                        false)), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        this.dateChooser.getElement().setIsTimestamp(false);
        this.dateChooser.getElement().addDateChooserListener(this);

        // The order of adding does not matter for placement; the outer Layout always puts the
        // chooser above the table.
        getViewContainer().add(this.table);
        getViewContainer().add(this.dateChooser);
    }

    @Override
    public String getTitleString() {
        return "HANDLING COST NAME";
    }

    @Override
    protected String getProgressText() {
        if (isLoadingRemains) {
            return "Load Handling Cost Usage";
        }
        return "Print Handling Cost Usage";
    }

    @Override
    public String getTitleValue() {
        // Falls back to an empty string when the node has no "name" child; the child's value is
        // cast to String.
        if (currentProduct.getChildNamed("name") != null) {
            return (String) currentProduct.getChildNamed("name").getValue();
        }
        return "";
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    protected void startPrinting() {
        // isLoadingRemains is false at this point, so the loader callback for this report goes to
        // super.remoteObjectLoaded.
        super.startPrinting();

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Reads the date from the chooser directly, so printing expects createInners to
                // have run.
                Date dueDate = (Date) dateChooser.getElement().getNode().getValue();
                // The report is requested as XLSX and is previewed inside loadData; the returned
                // empty node carries no result.
                PegasusFileComplete file = ServiceManagerRegistry
                        .getService(SupplyReportServiceManager.class).printHandlingUsage(currentProduct.getValue(),
                        new DateWrapper(dueDate), ReportingOutputFormatE.XLSX).getValue();
                PrintPopupToolkit.previewFile(file);
                return new ViewNode("");
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintHandlingCostUseageComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);

    }

    @Override
    public Object[] getValues(PopupAction action) {
        return new Object[0];
    }

    /**
     * Stacks the inherited components, then a border, then the date chooser at its preferred size,
     * then the table, which fills what remains. For example, with inherited height 40 and border
     * 5, the chooser sits at y 45. With a chooser height of 30, the table starts at y 80 and is
     * parent height minus 85 high.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int cy = layoutInheritedComponents(parent);
            cy += border;

            if (dateChooser != null) {
                dateChooser.setLocation(border, cy);
                dateChooser.setSize(dateChooser.getPreferredSize());
                cy = dateChooser.getY() + dateChooser.getHeight() + border;
            }

            if (table != null) {
                table.setLocation(border, cy);
                table.setSize(parent.getWidth() - 2 * border, parent.getHeight() - (cy + border));
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height counts only the inherited components plus one border; the table
            // ignores its preferred height and fills whatever space the popup gives.
            int h = getInheritedComponentsHeight() + border;
            return new Dimension(0, h);
        }

    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(Component component) {
        return super.isInnerComponent(component);
    }
}
