/*
 * A master-data screen for production scaling types, each with a code, a description, a base unit,
 * variants that are valid over a date period, and per variant a list of amount steps with a
 * weight. The outer insert creates new types (seeded with one open-ended variant) and validates
 * every row of the master data table. The inner details panel binds its editors to child nodes of
 * the selected type. Selecting a variant row rebinds the steps table to that variant's
 * scalingSteps child, so steps are edited one variant at a time. Validation reports missing or
 * duplicate codes, missing descriptions, overlapping variant periods, steps whose From is not
 * below To, and overlapping step ranges within a variant.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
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
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeStepComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeStepComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Plugs ProductionScalingTypeComplete into the generic master-data insert through getDetails,
 * getNewObject, getMasterDataClass and validateInsert.
 */
public class ProductionScalingTypeConfig extends MasterDataInsert<ProductionScalingTypeComplete> {

    private static final long serialVersionUID = 1L;

    public ProductionScalingTypeConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new ProductionScalingTypeConfigPanel();
    }

    @Override
    public String getInsertName() {
        return "Production Scaling Types";
    }

    @Override
    public ProductionScalingTypeComplete getNewObject() {
        // Each new type gets a fresh client id and exactly one variant, so the variants table is
        // never empty for a freshly added type.
        ProductionScalingTypeComplete scalingType = new ProductionScalingTypeComplete();
        scalingType.setClientOId(ADTO.getNextId());
        scalingType.getVariants().add(createNewVariant());
        return scalingType;
    }

    @Override
    public Class<? extends ProductionScalingTypeComplete> getMasterDataClass() {
        return ProductionScalingTypeComplete.class;
    }

    /**
     * Shared by getNewObject and the variants table's add button. The validity runs from the
     * current time (as a java.sql.Date) to CalendarUtil.getInfinityDate(), so the new variant has
     * no practical end.
     */
    private ProductionScalingTypeVariantComplete createNewVariant() {
        ProductionScalingTypeVariantComplete variant = new ProductionScalingTypeVariantComplete();
        variant.setClientOId(ADTO.getNextId());
        variant.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), CalendarUtil.getInfinityDate()));
        return variant;
    }

    /**
     * Holds the editors for one scaling type and keeps the steps table in step with the variant
     * selected in the variants table.
     */
    private class ProductionScalingTypeConfigPanel extends DetailsPanel implements Table2RowSelectionListener {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;
        private TitledItem<TextField> description;
        private TitledItem<ComboBox> baseUnit;
        /**
         * Variants of the bound type; its selection drives which node scalingSteps shows.
         */
        private Table2 variants;
        /**
         * Steps of the currently selected variant; its model node is null until a variant row is
         * selected.
         */
        private Table2 scalingSteps;

        public ProductionScalingTypeConfigPanel() {
            setBackground(AttributesConverter.getColor4String(
                    LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            this.baseUnit = new TitledItem<ComboBox>(
                    new ComboBox(null, null, ConverterRegistry.getConverter(UnitConverter.class)), Words.BaseUnit,
                    TitledItem.TitledItemOrientation.NORTH);
            this.variants = createVariantsTable();
            this.scalingSteps = createStepsTable();
            // Only the variants table reports selections to this panel, which is what makes the
            // steps table follow the chosen variant.
            this.variants.getModel().addTableSelectionListener(this);
            setLayout(new AALayout());
            add(code);
            add(description);
            add(baseUnit);
            add(variants);
            add(scalingSteps);
        }

        /**
         * Builds the variants table with an add button that inserts a new variant node into the
         * bound variants list, a fixed-width period column and a delete column.
         */
        private Table2 createVariantsTable() {
            final Table2 table = new Table2(true, Words.Add, true, false);
            table.setButtonHandler(new Table2ButtonHandler() {

                @Override
                public void childRemoved() {
                    table.relayoutRequested();
                }

                @Override
                public void addButtonPressed(int x, int y, Button source) {
                    // No variants node is bound before setNode, so pressing add then does nothing
                    // instead of failing.
                    if (table.getModel().getNode() == null) {
                        return;
                    }
                    Node<ProductionScalingTypeVariantComplete> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(
                            createNewVariant(), true, false);
                    table.getModel().getNode().addChild(node4DTO, 0L);
                }
            });
            // Wide enough for a small delete button plus padding on both sides; e.g. a 20 px
            // button with 4 px padding gives 28 px.
            int delSpace = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getCellPadding();
            List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
            columns.add(new TableColumnInfo(Words.Period, null, null, null, "", 240,
                    240, 240));
            columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "",
                    delSpace, delSpace, delSpace));

            // All extra horizontal space goes to the period column; the delete column keeps its
            // fixed width.
            columns.get(0).setxExpand(1.0);
            columns.get(1).setxExpand(0.0);
            table.setModel(new Table2Model(columns, model -> new ScalingVariantRow(model)));
            return table;
        }

        /**
         * Builds the steps table in the same way, with From, To and Weight columns and a delete
         * column.
         */
        private Table2 createStepsTable() {
            final Table2 table = new Table2(true, Words.Add, true, false);
            table.setButtonHandler(new Table2ButtonHandler() {

                @Override
                public void childRemoved() {
                    table.relayoutRequested();
                }

                @Override
                public void addButtonPressed(int x, int y, Button source) {
                    // The steps table's node stays null until a variant is selected, so this guard
                    // keeps add from working without a variant.
                    if (table.getModel().getNode() == null) {
                        return;
                    }
                    ProductionScalingTypeStepComplete step = new ProductionScalingTypeStepComplete();
                    step.setClientOId(ADTO.getNextId());
                    // Only the id and a weight of 0 are set here, so From and To start with
                    // whatever the DTO holds by default.
                    step.setWeight(0d);
                    Node<ProductionScalingTypeStepComplete> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(step,
                            true, false);
                    table.getModel().getNode().addChild(node4DTO, 0L);
                }
            });
            int delSpace = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getCellPadding();
            List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
            columns.add(new TableColumnInfo("From Amount", null, null, null, "", 130,
                    130, 130));
            columns.add(new TableColumnInfo("To Amount", null, null, null, "", 130, 130,
                    130));
            columns.add(new TableColumnInfo("Weight %", null, null, null, "", 90, 90,
                    90));
            columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "",
                    delSpace, delSpace, delSpace));

            // Extra width is split 30/30/40 among the three value columns; the delete column never
            // grows.
            columns.get(0).setxExpand(0.3);
            columns.get(1).setxExpand(0.3);
            columns.get(2).setxExpand(0.4);
            columns.get(3).setxExpand(0.0);

            table.setModel(new Table2Model(columns, model -> new ScalingStepRow(model)));
            return table;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Lists the editors in the order the layout places them: top to bottom, then the two
            // tables left to right.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, code);
            CheckedListAdder.addToList(focusList, description);
            CheckedListAdder.addToList(focusList, baseUnit);
            CheckedListAdder.addToList(focusList, variants);
            CheckedListAdder.addToList(focusList, scalingSteps);
            return focusList;
        }

        @Override
        public void requestFocusInWindowNow() {
            this.code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            this.code.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
            this.baseUnit.setVisibleContainer(pane);
            this.variants.setVisibleContainer(pane);
            this.scalingSteps.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // After the first call the fields are nulled, so this guard keeps a second call from
            // reaching them.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.description.kill();
            this.baseUnit.kill();
            this.variants.kill();
            this.scalingSteps.kill();
            this.code = null;
            this.description = null;
            this.baseUnit = null;
            this.variants = null;
            this.scalingSteps = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Editors are enabled only while a node is bound; e.g. setEnabled(true) before setNode
            // still leaves everything disabled.
            boolean b = this.isNodeSet() && isEnabled;
            super.setEnabled(b);
            this.code.setEnabled(b);
            this.description.setEnabled(b);
            this.baseUnit.setEnabled(b);
            this.variants.setEnabled(b);
            this.scalingSteps.setEnabled(b);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            // The node must not be null, because its children are read right away.
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(ProductionScalingTypeComplete_.code));
            this.description.getElement().setNode(node.getChildNamed(ProductionScalingTypeComplete_.description));
            // The unit choices are refreshed before the combo is bound, so the bound unit can be
            // matched among the current choices.
            this.baseUnit.getElement().refreshPossibleValues(NodeToolkit.getAffixClass(UnitComplete.class));
            this.baseUnit.getElement().setNode(node.getChildNamed(ProductionScalingTypeComplete_.baseUnit));
            // Clearing the steps first stops steps of a variant from the previously shown type
            // staying visible until the user picks a new variant.
            this.scalingSteps.getModel().setNode(null);
            this.variants.getModel().setNode(node.getChildNamed(ProductionScalingTypeComplete_.variants));
            // The node is now set, so this call enables the editors, and the outer insert is
            // enabled as well.
            setEnabled(true);
            ProductionScalingTypeConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return ProductionScalingTypeComplete_.code;
        }

        @Override
        public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
            // A null panel means the selection was cleared, so the steps table is unbound too.
            if (panel == null) {
                this.scalingSteps.getModel().setNode(null);
            } else if (panel.getModel().getParentModel().getTable() == this.variants) {
                this.scalingSteps.getModel().setNode(
                        panel.getModel().getNode().getChildNamed(ProductionScalingTypeVariantComplete_.scalingSteps));
            }
        }

        /**
         * Stacks code, description and base unit at fixed widths of 200, 300 and 200 px, then puts
         * the two tables side by side in the remaining height.
         */
        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Spacing is taken from the outer insert's master data table so that both panels
                // use the same padding.
                int border = masterDataTable.getCellPadding();
                int currentY = border;

                code.setLocation(border, currentY);
                code.setSize(200, (int) code.getPreferredSize().getHeight());
                currentY += code.getHeight() + border;

                description.setLocation(border, currentY);
                description.setSize(300, (int) description.getPreferredSize().getHeight());
                currentY += description.getHeight() + border;

                baseUnit.setLocation(border, currentY);
                baseUnit.setSize(200, (int) baseUnit.getPreferredSize().getHeight());
                currentY += baseUnit.getHeight() + border;

                // Tables fill the rest of the height but never fall below 250 px; e.g. a 600 px
                // parent with currentY 136 and border 4 gives max(250, 460) = 460.
                int tableHeight = Math.max(250, parent.getHeight() - currentY - border);
                int variantWidth = 340;
                variants.setLocation(border, currentY);
                variants.setSize(variantWidth, tableHeight);

                scalingSteps.setLocation(variants.getX() + variants.getWidth() + border, currentY);
                // The steps table takes the remaining width, at least 520 px; e.g. a 1000 px
                // parent with x = 4 + 340 + 4 = 348 gives max(520, 648) = 648.
                scalingSteps.setSize(Math.max(520, parent.getWidth() - scalingSteps.getX() - border), tableHeight);
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports no preferred size, so the panel's size comes only from whatever contains
                // it.
                return new Dimension();
            }
        }

        /**
         * One variant row: a period editor bound to the variant's validity node and a delete
         * button.
         */
        private class ScalingVariantRow extends Table2RowPanel {

            private TitledPeriodEditor periodEditor;
            private DeleteButton deleteButton;

            public ScalingVariantRow(Table2RowModel m) {
                super(m);
                setSelectable(true);
                this.periodEditor = new TitledPeriodEditor(
                        m.getNode().getChildNamed(ProductionScalingTypeVariantComplete_.validity), false, null);
                this.deleteButton = new DeleteButton();
                this.deleteButton.addButtonListener((source, x, y) -> {
                    // Removes this row's variant node from the bound variants list; the table's
                    // childRemoved handler then asks for a relayout.
                    variants.getModel().getNode().removeChild(model.getNode(), 0L);
                });
                setLayout(new RowLayout());
                add(periodEditor);
                add(deleteButton);
            }

            @Override
            public Object getObject4Column(int column) {
                // Returns the validity start-date node for every column index.
                return model.getNode().getChildNamed(
                        new DtoField[] { ProductionScalingTypeVariantComplete_.validity, PeriodComplete_.startDate });
            }

            private class RowLayout extends DefaultLayout {

                @Override
                public Dimension preferredLayoutSize(Container parent) {
                    return new Dimension(0, getDefaultRowHeight());
                }

                @Override
                public void layoutContainer(Container parent) {
                    // The period editor fills column 0 minus padding on both sides and is centred
                    // vertically; the delete button sits at the start of the next column at its
                    // preferred size.
                    int currentX = 0;
                    int w = model.getParentModel().getColumnWidth(0);
                    periodEditor.setLocation(currentX + getCellPadding(),
                            (parent.getHeight() - periodEditor.getPreferredSize().height) / 2);
                    periodEditor.setSize(w - 2 * getCellPadding(), periodEditor.getPreferredSize().height);
                    currentX += w;

                    // Passes the x at which the delete column begins to setControlsX.
                    setControlsX(currentX);
                    deleteButton.setLocation(currentX + getCellPadding(),
                            (parent.getHeight() - deleteButton.getPreferredSize().height) / 2);
                    deleteButton.setSize(deleteButton.getPreferredSize());
                }
            }

        }

        /**
         * One step row: From and To fields for doubles, each followed by a label with the base
         * unit's short name, a Weight field and a delete button.
         */
        private class ScalingStepRow extends Table2RowPanel {

            private NumberTextField from;
            private TextLabel fromUnit;
            private NumberTextField to;
            private TextLabel toUnit;
            private NumberTextField weight;
            private DeleteButton deleteButton;

            public ScalingStepRow(Table2RowModel m) {
                super(m);
                this.from = new NumberTextField(
                        m.getNode().getChildNamed(ProductionScalingTypeStepComplete_.fromAmount),
                        TextFieldType.DOUBLE);
                this.fromUnit = new TextLabel();
                this.to = new NumberTextField(m.getNode().getChildNamed(ProductionScalingTypeStepComplete_.toAmount),
                        TextFieldType.DOUBLE);
                this.toUnit = new TextLabel();
                this.weight = new NumberTextField(
                        m.getNode().getChildNamed(ProductionScalingTypeStepComplete_.weight), TextFieldType.DOUBLE);
                this.deleteButton = new DeleteButton();
                this.deleteButton.addButtonListener((source, x, y) -> {
                    // Removes this step from the list of the currently selected variant, which is
                    // the node the steps table is bound to.
                    scalingSteps.getModel().getNode().removeChild(model.getNode(), 0L);
                });
                setLayout(new RowLayout());
                add(from);
                add(fromUnit);
                add(to);
                add(toUnit);
                add(weight);
                add(deleteButton);
            }

            @Override
            public Object getObject4Column(int column) {
                // Returns the fromAmount node for every column index.
                return model.getNode().getChildNamed(ProductionScalingTypeStepComplete_.fromAmount);
            }

            /**
             * Reads the base unit from the panel's current type node on each call. It returns an
             * empty string when there is no node, no baseUnit child, a value that is not a
             * UnitComplete (null included) or a null short name.
             */
            private String getBaseUnitShortName() {
                Node<?> typeNode = ProductionScalingTypeConfigPanel.this.getNode();
                if (typeNode == null || typeNode.getChildNamed(ProductionScalingTypeComplete_.baseUnit) == null) {
                    return "";
                }
                Object unit = typeNode.getChildNamed(ProductionScalingTypeComplete_.baseUnit).getValue();
                if (unit instanceof UnitComplete) {
                    String shortName = ((UnitComplete) unit).getShortName();
                    return shortName == null ? "" : shortName;
                }
                return "";
            }

            private class RowLayout extends DefaultLayout {

                @Override
                public Dimension preferredLayoutSize(Container parent) {
                    return new Dimension(0, getDefaultRowHeight());
                }

                @Override
                public void layoutContainer(Container parent) {
                    int currentX = 0;
                    int w = model.getParentModel().getColumnWidth(0);
                    // The unit text is read again on every layout, so the labels pick up a changed
                    // base unit the next time the row is laid out.
                    String unitShortName = getBaseUnitShortName();
                    fromUnit.setText(unitShortName);
                    toUnit.setText(unitShortName);
                    // The unit label is at least 35 px wide, or the wider label plus padding. E.g.
                    // with padding 4, a short name 14 px wide gives max(35, 18) = 35.
                    int unitWidth = Math.max(35,
                            Math.max(fromUnit.getPreferredSize().width, toUnit.getPreferredSize().width)
                                    + getCellPadding());
                    from.setLocation(currentX + getCellPadding(),
                            (parent.getHeight() - from.getPreferredSize().height) / 2);
                    // The field gets the column width less the unit label and three paddings, at
                    // least 20 px; e.g. a 130 px column with unitWidth 35 and padding 4 gives 83
                    // px, and the label starts at x 95.
                    from.setSize(Math.max(20, w - unitWidth - 3 * getCellPadding()),
                            from.getPreferredSize().height);
                    fromUnit.setLocation(currentX + w - unitWidth,
                            (parent.getHeight() - fromUnit.getPreferredSize().height) / 2);
                    fromUnit.setSize(unitWidth, fromUnit.getPreferredSize().height);
                    currentX += w;

                    w = model.getParentModel().getColumnWidth(1);
                    to.setLocation(currentX + getCellPadding(),
                            (parent.getHeight() - to.getPreferredSize().height) / 2);
                    to.setSize(Math.max(20, w - unitWidth - 3 * getCellPadding()), to.getPreferredSize().height);
                    toUnit.setLocation(currentX + w - unitWidth,
                            (parent.getHeight() - toUnit.getPreferredSize().height) / 2);
                    toUnit.setSize(unitWidth, toUnit.getPreferredSize().height);
                    currentX += w;

                    w = model.getParentModel().getColumnWidth(2);
                    weight.setLocation(currentX + getCellPadding(),
                            (parent.getHeight() - weight.getPreferredSize().height) / 2);
                    // Weight has no unit label, so it only loses padding on both sides.
                    weight.setSize(w - 2 * getCellPadding(), weight.getPreferredSize().height);
                    currentX += w;

                    setControlsX(currentX);
                    deleteButton.setLocation(currentX + getCellPadding(),
                            (parent.getHeight() - deleteButton.getPreferredSize().height) / 2);
                    deleteButton.setSize(deleteButton.getPreferredSize());
                }
            }
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validation = new ArrayList<>();
        Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<>();
        boolean codeSet = true;
        boolean descriptionSet = true;
        while (it.hasNext()) {
            Node node = it.next();
            // Assumes each row has a code child; only its value may be null.
            Object codeValue = node.getChildNamed(ProductionScalingTypeComplete_.code).getValue();
            if (codeValue == null) {
                codeSet = false;
            } else {
                // Each repeated occurrence of a code adds its own message; e.g. three rows with
                // code A give two messages.
                if (codes.contains(codeValue)) {
                    validation.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            "Code " + codeValue + " is not unique."));
                } else {
                    // Codes are cast to String here, so a code value must be a String.
                    codes.add((String) codeValue);
                }
            }
            if (node.getChildNamed(ProductionScalingTypeComplete_.description).getValue() == null) {
                descriptionSet = false;
            }

            // The variants are copied into a list so the overlap check can compare pairs by index.
            List<Node> variantNodes = getChildList(node.getChildNamed(ProductionScalingTypeComplete_.variants));
            validateVariantOverlaps(validation, node, variantNodes);

            for (Node variant : variantNodes) {
                List<Node> stepNodes = getChildList(variant.getChildNamed(ProductionScalingTypeVariantComplete_.scalingSteps));
                validateStepOverlaps(validation, node, variant, stepNodes);
                for (Node step : stepNodes) {
                    Double from = (Double) step.getChildNamed(ProductionScalingTypeStepComplete_.fromAmount).getValue();
                    Double to = (Double) step.getChildNamed(ProductionScalingTypeStepComplete_.toAmount).getValue();
                    // A step with From not below To is reported here. validateStepOverlaps skips
                    // such steps, so they add no overlap messages of their own.
                    if (from != null && to != null && from >= to) {
                        validation.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                "Scaling step From Amount must be smaller than To Amount."));
                    }
                }
            }
        }
        // Missing codes and descriptions are reported once each, however many rows lack them.
        if (!codeSet) {
            validation.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Codes are set"));
        }
        if (!descriptionSet) {
            validation.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Descriptions are set"));
        }
        return validation;
    }

    /**
     * Turns a node's children into a list. A null node, such as a missing child, yields an empty
     * list, so the loops simply do nothing.
     */
    private List<Node> getChildList(Node node) {
        List<Node> children = new ArrayList<>();
        if (node == null) {
            return children;
        }
        Iterator<Node> iterator = node.getChilds();
        while (iterator.hasNext()) {
            children.add(iterator.next());
        }
        return children;
    }

    /**
     * Compares each unordered pair of variants once (j > i), so n variants give at most n(n-1)/2
     * messages. A null start or end counts as unbounded on that side.
     */
    private void validateVariantOverlaps(List<ScreenValidationObject> validation, Node scalingType,
            List<Node> variants) {
        for (int i = 0; i < variants.size(); i++) {
            Node first = variants.get(i);
            Date firstStart = getVariantStart(first);
            Date firstEnd = getVariantEnd(first);
            for (int j = i + 1; j < variants.size(); j++) {
                Node second = variants.get(j);
                Date secondStart = getVariantStart(second);
                Date secondEnd = getVariantEnd(second);
                if (periodsOverlap(firstStart, firstEnd, secondStart, secondEnd)) {
                    validation.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            "Production Scaling Type " + getScalingTypeCode(scalingType)
                                    + " has overlapping variants: " + formatPeriod(firstStart, firstEnd)
                                    + " overlaps " + formatPeriod(secondStart, secondEnd) + "."));
                }
            }
        }
    }

    /**
     * Same pairwise scheme for the steps of one variant, with ranges treated as half-open [from,
     * to). Steps rejected by isValidStepRange are left out on both sides of a pair.
     */
    private void validateStepOverlaps(List<ScreenValidationObject> validation, Node scalingType, Node variant,
            List<Node> steps) {
        for (int i = 0; i < steps.size(); i++) {
            Node first = steps.get(i);
            Double firstFrom = getStepFrom(first);
            Double firstTo = getStepTo(first);
            if (!isValidStepRange(firstFrom, firstTo)) {
                continue;
            }
            for (int j = i + 1; j < steps.size(); j++) {
                Node second = steps.get(j);
                Double secondFrom = getStepFrom(second);
                Double secondTo = getStepTo(second);
                if (!isValidStepRange(secondFrom, secondTo)) {
                    continue;
                }
                if (amountRangesOverlap(firstFrom, firstTo, secondFrom, secondTo)) {
                    validation.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            "Production Scaling Type " + getScalingTypeCode(scalingType)
                                    + " has overlapping steps in variant "
                                    + formatPeriod(getVariantStart(variant), getVariantEnd(variant)) + ": "
                                    + formatAmountRange(firstFrom, firstTo) + " overlaps "
                                    + formatAmountRange(secondFrom, secondTo) + "."));
                }
            }
        }
    }

    private Date getVariantStart(Node variant) {
        return (Date) variant.getChildNamed(
                new DtoField[] { ProductionScalingTypeVariantComplete_.validity, PeriodComplete_.startDate }).getValue();
    }

    private Date getVariantEnd(Node variant) {
        return (Date) variant.getChildNamed(
                new DtoField[] { ProductionScalingTypeVariantComplete_.validity, PeriodComplete_.endDate }).getValue();
    }

    private Double getStepFrom(Node step) {
        return (Double) step.getChildNamed(ProductionScalingTypeStepComplete_.fromAmount).getValue();
    }

    private Double getStepTo(Node step) {
        return (Double) step.getChildNamed(ProductionScalingTypeStepComplete_.toAmount).getValue();
    }

    private String getScalingTypeCode(Node scalingType) {
        Object code = scalingType.getChildNamed(ProductionScalingTypeComplete_.code).getValue();
        return code == null ? "" : "'" + code + "'";
    }

    private boolean periodsOverlap(Date firstStart, Date firstEnd, Date secondStart, Date secondEnd) {
        // Closed periods: two periods overlap when each starts no later than the other ends. So a
        // variant ending on the same day another starts counts as overlapping.
        return startsBeforeOrAtEnd(firstStart, secondEnd) && startsBeforeOrAtEnd(secondStart, firstEnd);
    }

    private boolean startsBeforeOrAtEnd(Date start, Date end) {
        // A missing bound makes this side true, so an open-ended period overlaps everything on
        // that side.
        return start == null || end == null || !start.after(end);
    }

    private boolean isValidStepRange(Double from, Double to) {
        // Null bounds count as valid, so open-ended steps still take part in the overlap check.
        return from == null || to == null || from < to;
    }

    private boolean amountRangesOverlap(Double firstFrom, Double firstTo, Double secondFrom, Double secondTo) {
        // Strict comparisons make the ranges half-open: [0,10) and [5,15) overlap because 0 < 15
        // and 5 < 10, while [0,10) and [10,20) do not, because 10 < 10 is false.
        return lowerIsBeforeUpper(firstFrom, secondTo) && lowerIsBeforeUpper(secondFrom, firstTo);
    }

    private boolean lowerIsBeforeUpper(Double lower, Double upper) {
        // A missing bound never prevents an overlap.
        return lower == null || upper == null || lower < upper;
    }

    private String formatPeriod(Date start, Date end) {
        // Brackets are closed at both ends to match the inclusive date check. Missing bounds are
        // shown as -inf and +inf, and dates use java.sql.Date's yyyy-mm-dd text.
        return "[" + formatDate(start, "-inf") + " - " + formatDate(end, "+inf") + "]";
    }

    private String formatDate(Date date, String fallback) {
        return date == null ? fallback : date.toString();
    }

    private String formatAmountRange(Double from, Double to) {
        // The closing parenthesis marks the exclusive upper bound used by amountRangesOverlap.
        return "[" + formatAmount(from, "-inf") + " - " + formatAmount(to, "+inf") + ")";
    }

    private String formatAmount(Double amount, String fallback) {
        return amount == null ? fallback : amount.toString();
    }

}
