/*
 * Backs the master-data screen for sales price factors. It loads every factor in the background
 * and offers a details panel for the selected factor, including a table of dated price variants.
 * It also checks that every factor has a name and a unique code. The panel's setNode points each
 * widget at a named child of the factor's node, so edits land directly in that node tree. Whether
 * the panel is enabled depends on a node being set, and the variant table also depends on the
 * variant-pricing checkbox. Each variant row is built by TableRowImpl from that variant's own
 * node.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.SalesPriceFactorTypeEConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorPriceVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorPriceVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Ties the generic master-data insert to SalesPriceFactorComplete: it supplies the details panel,
 * new blank objects, the background load and the code/name validation over all rows of the
 * inherited masterDataTable.
 */
public class ProductSalesPriceFactorsConfig extends MasterDataInsert<SalesPriceFactorComplete> {

    private static final long serialVersionUID = 1L;

    public ProductSalesPriceFactorsConfig(final MasterDataModule masterDataModule) {
        super(masterDataModule);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DetailsPanel getDetails() {
        // A fresh panel is built on every call, so callers own the instance and are responsible
        // for killing it.
        return new SalesPriceFactorConfigPanel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getInsertName() {
        return "Product Sales Price Factors";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SalesPriceFactorComplete getNewObject() {
        // Only the client-side id is filled in; every other field keeps the DTO's defaults until
        // the user edits it through the details panel.
        SalesPriceFactorComplete salesPriceFactor = new SalesPriceFactorComplete();
        salesPriceFactor.setClientOId(ADTO.getNextId());
        return salesPriceFactor;
    }

    @Override
    public void loadData() {
        // The inherited load runs first, then the factor list is fetched off the calling thread by
        // ThreadSafeLoader.
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The result of this call is discarded; only its side effects matter before the
                // factors are fetched.
                StaticEnumServiceManager.getAllSalesFactorTypes();
                MasterDataServiceManager service = ServiceManagerRegistry.getService(MasterDataServiceManager.class);
                // Fetches all factors with the uncached variant, so each load asks the service
                // again instead of reusing an earlier result.
                return service.getAllUnCached(SalesPriceFactorComplete.class, true);
            }

            @Override
            public RemoteLoader getInvoker() {
                // The outer insert is the RemoteLoader that receives the loaded node.
                return ProductSalesPriceFactorsConfig.this;
            }

            @Override
            public long getID() {
                // Every load of this insert reports the same id, 0.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends SalesPriceFactorComplete> getMasterDataClass() {
        return SalesPriceFactorComplete.class;
    }

    /**
     * Panel for sales price factor configuration
     * 
     */
    private class SalesPriceFactorConfigPanel extends DetailsPanel {
        /**
         * generated Serial
         */
        private static final long serialVersionUID = 1L;

        /**
         * The widget fields below are created once in the constructor, bound to nodes in setNode
         * and nulled in kill.
         */
        private TitledItem<TextField> name;

        private TitledItem<TextField> code;

        private TitledItem<CheckBox> defaultPrint;

        private TitledItem<TextField> defaultValue;

        private TitledItem<CheckBox> fixPrice;

        private TitledItem<ComboBox> type;

        private TitledItem<CheckBox> useVariantsPricing;

        /**
         * Holds one row per price variant of the current factor; its model node is the factor's
         * priceVariants child.
         */
        private Table2 priceVariantTable;

        /**
         * Constructor
         */
        public SalesPriceFactorConfigPanel() {
            // The background colour comes from the look-and-feel attribute, so it follows the
            // active skin rather than a fixed colour.
            setBackground(AttributesConverter.getColor4String(
                    LafLoader.getLafLoader().getAttribute(
                            "inner_panel_background_color")));
            name = new TitledItem<>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
            code = new TitledItem<>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
            defaultPrint = new TitledItem<>(new CheckBox(), Words.DefaultPrint, TitledItem.TitledItemOrientation.EAST);
            defaultValue = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE), Words.DefaultValue2,
                    TitledItem.TitledItemOrientation.NORTH);

            fixPrice = new TitledItem<>(new CheckBox(), Words.FixPrice, TitledItem.TitledItemOrientation.EAST);
            type = new TitledItem<>(new ComboBox(null, null,
                    ConverterRegistry.getConverter(SalesPriceFactorTypeEConverter.class), true), Words.Type,
                    TitledItem.TitledItemOrientation.NORTH);

            useVariantsPricing = new TitledItem<>(new CheckBox(), Words.UseVariantPricing,
                    TitledItem.TitledItemOrientation.EAST);
            // the variant table is only editable while variant pricing is checked
            useVariantsPricing.getElement().addButtonListener((source, x, y) -> setEnabled(isEnabled()));

            // Table with an add button labelled Words.Add; its handler below creates the new
            // variant rows.
            priceVariantTable = new Table2(true, Words.Add, true, false);
            priceVariantTable.setButtonHandler(new Table2ButtonHandler() {

                /**
                 * {@inheritDoc}
                 */
                @Override
                public void childRemoved() {
                    // Lays the table out again after a row has been removed, so the remaining rows
                    // close the gap.
                    priceVariantTable.relayoutRequested();
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public void addButtonPressed(final int x, final int y, final Button source) {
                    SalesPriceFactorPriceVariantComplete v = new SalesPriceFactorPriceVariantComplete();
                    // Each new variant gets its own client id so it can be told apart from the
                    // other unsaved rows.
                    v.setClientOId(ADTO.getNextId());
                    // The validity period starts and ends on today's date; the user then widens it
                    // in the row's period editor.
                    v.setValidity(new PeriodComplete(new java.sql.Date(System.currentTimeMillis()), new java.sql.Date(
                            System.currentTimeMillis())));
                    @SuppressWarnings("unchecked")
                    Node<SalesPriceFactorPriceVariantComplete> node4DTO = INodeCreator
                            .getDefaultImpl().getNode4DTO(v, true, false);
                    // Inserting at index 0 puts the new variant at the top of the table rather
                    // than at the end.
                    priceVariantTable.getModel().getNode().addChild(node4DTO, 0);
                }
            });
            // The last column must fit the delete button plus padding on both sides; for example,
            // a button 20 wide with a cell padding of 3 gives 20 + 2*3 = 26.
            int delSpace = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2
                    * priceVariantTable.getCellPadding();
            List<TableColumnInfo> columns = new ArrayList<>();
            // Headers are Period, FixPrice, Price, Unit and an empty one; RowLayout places its
            // widgets in that same column order.
            columns.add(new TableColumnInfo(Words.Period, null, null, null, "", 40, 40, 40));
            columns.add(new TableColumnInfo(Words.FixPrice, null, null, null, "", 40, 40, 40));
            columns.add(new TableColumnInfo(Words.Price, null, null, null, "", 120, 120, 120));
            columns.add(new TableColumnInfo(Words.Unit, null, null, null, "", 40, 40, 40));
            columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", delSpace,
                    delSpace, delSpace));
            // Only the period column gets an x-expand of 1; the other four get 0.
            columns.get(0).setxExpand(1);
            columns.get(1).setxExpand(0);
            columns.get(2).setxExpand(0);
            columns.get(3).setxExpand(0);
            columns.get(4).setxExpand(0);

            // The row factory turns each row model into a TableRowImpl, so every child of the
            // table's node gets its own row panel.
            priceVariantTable.setModel(new Table2Model(columns,
                    model -> new TableRowImpl(model)));

            setLayout(new AALayout());

            // Components are added code first, but AALayout positions them by field, so name still
            // appears above code.
            add(code);
            add(name);
            add(defaultPrint);
            add(defaultValue);
            add(fixPrice);
            add(type);
            add(useVariantsPricing);
            add(priceVariantTable);
        }

        /**
         * A Layout for the members of the sales price factor panel
         * 
         */
        private class AALayout extends DefaultLayout {

            /**
             * {@inheritDoc}
             */
            @Override
            public void layoutContainer(final Container parent) {
                // Stacks the fields vertically at a left margin of one cell padding, each placed
                // one padding below the previous one's bottom edge; for example, with padding 5
                // and a name height of 40, name sits at y=5 and code at y=5+40+5=50.
                name.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                // Text-style fields get a fixed width of 200 and their preferred height.
                name.setSize(200, (int) name.getPreferredSize().getHeight());

                code.setLocation(masterDataTable.getCellPadding(),
                        name.getY() + name.getHeight() + masterDataTable.getCellPadding());
                code.setSize(200, (int) code.getPreferredSize().getHeight());

                defaultPrint.setLocation(masterDataTable.getCellPadding(),
                        code.getY() + code.getHeight() + masterDataTable.getCellPadding());
                // Checkboxes without a fixed width keep their full preferred size.
                defaultPrint.setSize(defaultPrint.getPreferredSize());

                defaultValue.setLocation(masterDataTable.getCellPadding(),
                        defaultPrint.getY() + defaultPrint.getHeight() + masterDataTable.getCellPadding());
                defaultValue.setSize(200, (int) defaultValue.getPreferredSize().getHeight());

                fixPrice.setLocation(masterDataTable.getCellPadding(),
                        defaultValue.getY() + defaultValue.getHeight() + masterDataTable.getCellPadding());
                fixPrice.setSize(200, (int) fixPrice.getPreferredSize().getHeight());

                type.setLocation(masterDataTable.getCellPadding(),
                        fixPrice.getY() + fixPrice.getHeight() + masterDataTable.getCellPadding());
                type.setSize(200, (int) type.getPreferredSize().getHeight());

                useVariantsPricing.setLocation(masterDataTable.getCellPadding(),
                        type.getY() + type.getHeight() + masterDataTable.getCellPadding());
                useVariantsPricing.setSize(useVariantsPricing.getPreferredSize());

                priceVariantTable.setLocation(masterDataTable.getCellPadding(),
                        useVariantsPricing.getY() + useVariantsPricing.getHeight() + masterDataTable.getCellPadding());
                // The variant table always gets a fixed size of 800 by 400, whatever the parent's
                // size.
                priceVariantTable.setSize(800, 400);

            }

            /**
             * {@inheritDoc}
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Reports an empty preferred size and does not compute one from the children.
                return new Dimension();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public List<Component> getFocusComponents() {
            // Builds the focus order name, code, default print, default value, fix price, type,
            // variant pricing and then the table, by appending to the list returned for name.
            List<Component> focusComponents = name.getFocusComponents();
            focusComponents.addAll(code.getFocusComponents());
            focusComponents.addAll(defaultPrint.getFocusComponents());
            focusComponents.addAll(defaultValue.getFocusComponents());
            focusComponents.addAll(fixPrice.getFocusComponents());
            focusComponents.addAll(type.getFocusComponents());
            focusComponents.addAll(useVariantsPricing.getFocusComponents());
            focusComponents.addAll(priceVariantTable.getFocusComponents());

            return focusComponents;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void requestFocusInWindowNow() {
            // Initial focus always goes to the name field.
            name.requestFocusInWindowNow();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            name.setVisibleContainer(pane);
            code.setVisibleContainer(pane);
            defaultPrint.setVisibleContainer(pane);
            defaultValue.setVisibleContainer(pane);
            fixPrice.setVisibleContainer(pane);
            type.setVisibleContainer(pane);
            useVariantsPricing.setVisibleContainer(pane);
            priceVariantTable.setVisibleContainer(pane);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void kill() {
            // The guard makes a second kill a no-op; without it the nulled fields below would be
            // dereferenced.
            if (isKilled()) {
                return;
            }
            // The base panel is killed before the child widgets; afterwards setEnabled, setNode
            // and the layout must not run, since they dereference the nulled fields.
            super.kill();
            code.kill();
            name.kill();
            defaultPrint.kill();
            defaultValue.kill();
            type.kill();
            fixPrice.kill();
            useVariantsPricing.kill();
            priceVariantTable.kill();

            code = null;
            name = null;
            defaultPrint = null;
            defaultValue = null;
            type = null;
            fixPrice = null;
            useVariantsPricing = null;
            priceVariantTable = null;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void setEnabled(final boolean isEnabled) {
            boolean enabled = isEnabled;
            // No node bound means nothing to edit, so the requested state is overridden to
            // disabled.
            if (!isNodeSet()) {
                enabled = false;
            } else {
                enabled = isEnabled;
            }
            super.setEnabled(enabled);
            name.setEnabled(enabled);
            code.setEnabled(enabled);
            defaultPrint.setEnabled(enabled);
            defaultValue.setEnabled(enabled);
            type.setEnabled(enabled);
            fixPrice.setEnabled(enabled);
            useVariantsPricing.setEnabled(enabled);
            // The table needs both the panel to be enabled and variant pricing to be checked; for
            // example, with the panel enabled and the box unchecked, the table stays disabled.
            priceVariantTable.setEnabled(enabled && useVariantsPricing.getElement().isChecked());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        /**
         * {@inheritDoc}
         */
        @SuppressWarnings("unchecked")
        @Override
        public void setNode(final Node<?> node) {
            // The node must not be null: each widget is bound to one of its named children.
            super.setNode(node);
            name.getElement().setNode(node.getChildNamed(SalesPriceFactorComplete_.name));
            code.getElement().setNode(node.getChildNamed(SalesPriceFactorComplete_.code));
            defaultPrint.getElement().setNode(node.getChildNamed(SalesPriceFactorComplete_.defaultPrint));
            defaultValue.getElement().setNode(node.getChildNamed(SalesPriceFactorComplete_.defaultValue));

            // The type combo's choices are refreshed from the SalesPriceFactorTypeE list before
            // its value node is bound, so the bound value can be matched against current choices.
            type.getElement().refreshPossibleValues(NodeToolkit.getAffixList(SalesPriceFactorTypeE.class));
            type.getElement().setNode(node.getChildNamed(SalesPriceFactorComplete_.type));
            // The panel's fix-price checkbox edits the factor's defaultFixPrice child, not a
            // per-variant field.
            fixPrice.getElement().setNode(node.getChildNamed(SalesPriceFactorComplete_.defaultFixPrice));
            useVariantsPricing.getElement().setNode(node.getChildNamed(SalesPriceFactorComplete_.useVariantsPricing));
            // The raw cast lets the generically typed child be handed to the table model, which
            // builds one row per variant child.
            priceVariantTable.getModel().setNode((Node) node.getChildNamed(SalesPriceFactorComplete_.priceVariants));
            // The panel is enabled only once every widget is bound, and the outer insert is
            // enabled with it; the table's state still follows the variant-pricing box.
            setEnabled(true);
            ProductSalesPriceFactorsConfig.this.setEnabled(true);

        }

        /**
         * {@inheritDoc}
         */
        @Override
        public DtoField getAttributeName() {
            return SalesPriceFactorComplete_.name;
        }

        /**
         * One editable row for a single price variant; all its widgets are bound to children of
         * that row's node when the row is constructed.
         */
        private class TableRowImpl extends Table2RowPanel {

            private TitledPeriodEditor periodEditor;
            private TextField price;
            private CheckBox fixPrice;
            private TextLabel unit;
            private DeleteButton deleteButton;

            public TableRowImpl(final Table2RowModel rowModel) {
                super(rowModel);
                // The period editor edits the variant's validity period node directly.
                periodEditor = new TitledPeriodEditor(rowModel.getNode().getChildNamed(
                        SalesPriceFactorPriceVariantComplete_.validity), null);
                price = new TextField(rowModel.getNode().getChildNamed(SalesPriceFactorPriceVariantComplete_.value),
                        TextFieldType.DOUBLE);
                // This per-row checkbox edits the variant's usePrice flag, separate from the
                // panel's fixPrice field of the same name.
                fixPrice = new CheckBox(rowModel.getNode().getChildNamed(SalesPriceFactorPriceVariantComplete_.usePrice));
                // The unit label starts blank and is set only from the checkbox listener below.
                unit = new TextLabel("");
                deleteButton = new DeleteButton();
                deleteButton.addButtonListener((source, x, y) -> {
                    // Removes this row's own variant node from the table's node; childRemoved in
                    // the table handler then triggers the relayout.
                    priceVariantTable.getModel().getNode().removeChild(model.getNode(), 0);
                });
                // unit shows the system currency for a fix price, otherwise a percentage
                fixPrice.addButtonListener((source, x, y) -> {
                    if (fixPrice.isChecked()) {
                        // A checked fix price shows the currency code taken from the system
                        // settings held as an affix; unchecked shows a percent sign.
                        SystemSettingsComplete value = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                        unit.setText(value.getCurrency().getCode());
                    } else {
                        unit.setText("%");
                    }
                });

                setLayout(new RowLayout());
                add(periodEditor);
                add(price);
                add(fixPrice);
                add(unit);
                add(deleteButton);
            }

            /**
             * {@inheritDoc}
             */
            @SuppressWarnings("unchecked")
            @Override
            public Object getObject4Column(final int column) {
                // Ignores the column index and returns the start-date node of the variant's
                // validity period for every column.
                return model.getNode().getChildNamed(
                        SalesPriceFactorPriceVariantComplete_.validity, PeriodComplete_.startDate);
            }

            /**
             * A layout manager for the table rows
             * 
             */
            private class RowLayout extends DefaultLayout {

                /**
                 * {@inheritDoc}
                 */
                @Override
                public Dimension preferredLayoutSize(final Container parent) {
                    // The width is left at 0 while the height is the table's default row height,
                    // so all rows are equally tall.
                    return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public void layoutContainer(final Container parent) {
                    // Walks the columns from left to right, adding each column's width to
                    // currentX; each widget is inset by one cell padding on both sides and centred
                    // vertically. For example, with column 0 at 200 and padding 4, the period
                    // editor sits at x=4 with width 192, and the next column starts at x=200.
                    int currentX = 0;
                    int w = model.getParentModel().getColumnWidth(0);
                    periodEditor.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - periodEditor.getPreferredSize().getHeight()) / 2));
                    periodEditor.setSize(w - 2 * getCellPadding(),
                            (int) periodEditor.getPreferredSize().getHeight());

                    currentX += w;
                    w = model.getParentModel().getColumnWidth(1);
                    // The column at index 1 holds the fix-price checkbox and index 2 holds the
                    // price field, matching the header order FixPrice then Price.
                    fixPrice.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - price.getPreferredSize().getHeight()) / 2));
                    fixPrice.setSize(w - 2 * getCellPadding(),
                            (int) fixPrice.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(2);
                    price.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - price.getPreferredSize().getHeight()) / 2));
                    price.setSize(w - 2 * getCellPadding(),
                            (int) price.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(3);
                    unit.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - unit.getPreferredSize().getHeight()) / 2));
                    unit.setSize(w - 2 * getCellPadding(),
                            (int) unit.getPreferredSize().getHeight());
                    currentX += w;

                    // Column 4's width is read but not used; the delete button keeps its preferred
                    // size.
                    w = model.getParentModel().getColumnWidth(4);
                    // Marks where the row's control area begins, the left edge of the delete
                    // column.
                    setControlsX(currentX);
                    deleteButton.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2));
                    deleteButton.setSize(deleteButton.getPreferredSize());
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        // Checks every factor row, not just the selected one, and collects a FATAL entry for each
        // problem found.
        List<ScreenValidationObject> validations = new ArrayList<>();
        Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<>();
        // Both flags start true and only ever flip to false, so a single missing value anywhere is
        // enough to raise one summary message.
        boolean codeSet = true;
        boolean nameSet = true;
        while (it.hasNext()) {
            Node node = it.next();
            // Only a null value counts as missing; any non-null value, including an empty string,
            // passes this check.
            if (null == node.getChildNamed(SalesPriceFactorComplete_.name).getValue()) {
                nameSet = false;
            }
            if (null == node.getChildNamed(SalesPriceFactorComplete_.code).getValue()) {
                codeSet = false;
            } else if (codes.contains(node.getChildNamed(SalesPriceFactorComplete_.code).getValue())) {
                validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
                        + node.getChildNamed(SalesPriceFactorComplete_.code).getValue() + " is not unique."));
            } else {
                // Null codes never reach the set, so several rows without a code are reported only
                // through the summary message.
                codes.add((String) node.getChildNamed(SalesPriceFactorComplete_.code).getValue());
            }
        }
        // Summary messages follow the per-code duplicate entries; with no rows, the list comes
        // back empty.
        if (!codeSet) {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
        }
        if (!nameSet) {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Names are set"));
        }
        return validations;
    }
}
