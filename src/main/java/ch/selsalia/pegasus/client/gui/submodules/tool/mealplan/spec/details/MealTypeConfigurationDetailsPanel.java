/*
 * Edits the meal type configurations of one catering service schedule variant as a table inside a
 * details panel. setNode binds the table model to the variant's mealTypeConfigs child. Each row is
 * a TableRowImpl whose controls are bound to the child nodes of one configuration node, and the
 * add and delete buttons add or remove nodes under that list. validateParagraph commits every row
 * and reports duplicate meal types per list mode. setEnabled locks the panel and table unless the
 * linked meal plan is a draft.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.converter.ListInterpretationModeEConverter;
import ch.selsalia.pegasus.client.converter.MealTypeConverter;
import ch.selsalia.pegasus.client.converter.RoundingStrategyEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSPMLTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ACateringServiceComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.ListInterpretationModeE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MealTypeConfigurationDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> {

    private static final long serialVersionUID = 1L;

    /**
     * The panel owns this table. kill disposes it and sets the field to null, and most other
     * methods here dereference it without a null check.
     */
    private Table2 table;
    /**
     * Holds the variant node last passed to setNode. Its mealTypeConfigs child is the row list the
     * table shows.
     */
    private Node<CateringServiceScheduleVariantComplete> currentNode;

    public MealTypeConfigurationDetailsPanel(RowEditor<T> editor) {
        super(editor, null);

        this.setTitleText(Words.MealTypeConfiguration);

        this.setCustomLayouter(new Layout());

        this.table = new Table2(true, Words.TableAdd, false, false);
        this.table.setProvider(provider);

        // Both callbacks end with editor.revalidate after the row list has changed, whether a row
        // was added or removed.
        this.table.setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                MealTypeConfigurationDetailsPanel.this.editor.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // A new configuration gets a client-side id from ADTO.getNextId before it is
                // wrapped in a node. The node is appended to the same node the table model is
                // bound to, so it lands in the variant's mealTypeConfigs list.
                MealTypeConfigurationComplete mtc = new MealTypeConfigurationComplete();

                mtc.setClientOId(ADTO.getNextId());
                Node<MealTypeConfigurationComplete> n = INodeCreator.getDefaultImpl()
                        .getNode4DTO(mtc, true, false);
                MealTypeConfigurationDetailsPanel.this.table.getModel().getNode().addChild(n, 0l);
                MealTypeConfigurationDetailsPanel.this.editor.revalidate();
            }
        });

        // The columns follow the order of the row controls: meal type, SPML mode, SPML types, à la
        // carte mode, à la carte types, rounding, fit checkbox and delete button. Each gets the
        // same number for all three widths passed.
        List<TableColumnInfo> c = new ArrayList<>();
        c.add(new TableColumnInfo(Words.Type, 120, 120, 120));
        c.add(new TableColumnInfo(Words.SpmlMode, 150, 150, 150));
        c.add(new TableColumnInfo(Words.SpmlType, 100, 100, 100));
        c.add(new TableColumnInfo(Words.CarteMode, 150, 150, 150));
        c.add(new TableColumnInfo(Words.CarteType, 120, 120, 120));
        c.add(new TableColumnInfo(Words.Rounding, 120, 120, 120));
        // The fit column is as wide as the checkbox plus padding on both sides and 5 more. With a
        // padding of 4 and a checkbox 16 wide, this gives 4*2+16+5 = 29.
        int tw = this.table.getCellPadding() * 2 + CheckBox.getPreferredWidth() + 5;
        c.add(new TableColumnInfo(Words.Fit, tw, tw, tw));
        List<Integer> f = new ArrayList<>();
        f.add(2);
        f.add(4);
        this.table.setFatLines(f);

        // The delete column is sized the same way from the small delete button, but without the
        // extra 5.
        tw = this.table.getCellPadding() * 2
                + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        c.add(new TableColumnInfo(Words.EmptyString, tw, tw, tw));
        // Of the eight columns, only index 4, the à la carte types column, gets a non-zero expand
        // weight of 1.
        c.get(0).setxExpand(0d);
        c.get(1).setxExpand(0d);
        c.get(2).setxExpand(0d);
        c.get(3).setxExpand(0d);
        c.get(4).setxExpand(1d);
        c.get(5).setxExpand(0d);
        c.get(6).setxExpand(0d);
        c.get(7).setxExpand(0d);

        // The table model builds each row through this factory, which wraps the row model in a
        // TableRowImpl.
        this.table.setModel(new Table2Model(c, (model) -> new TableRowImpl(model)));

        this.addToView(this.table);

    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, this.table);

        return focusList;
    }

    @Override
    public void kill() {
        // This guard makes kill idempotent: a second call returns before it reaches the already
        // nulled table.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.table != null) {
            this.table.kill();
        }
        this.table = null;
    }

    @Override
    public void setEnabled(boolean e) {
        boolean shouldEnable = e;
        // The value of the schedule's mealplan child is cast to MealPlanLight, so that child must
        // hold a MealPlanLight or null.
        MealPlanLight mpl = (MealPlanLight) this.editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
        // only draft meal plans may be edited
        if (mpl != null) {
            // With no meal plan, the requested state e passes through unchanged. Otherwise e is
            // kept only for DRAFT, so setEnabled(true) on a plan in any other state disables both
            // the panel and the table.
            shouldEnable = (mpl.getState() == ModificationStateE.DRAFT) && shouldEnable;
        }
        super.setEnabled(shouldEnable);
        this.table.setEnabled(shouldEnable);
    }

    /**
     * The table fills the whole panel. The preferred width of 0 leaves the width to the parent,
     * and the preferred height is the table's preferred height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            MealTypeConfigurationDetailsPanel.this.table.setLocation(0, 0);
            MealTypeConfigurationDetailsPanel.this.table.setSize(parent.getSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0,
                    (int) MealTypeConfigurationDetailsPanel.this.table.getPreferredSize().getHeight());
        }
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        // Duplicates are checked per list mode. A meal type may appear once with INCLUDE and once
        // with EXCLUDE, but a second INCLUDE row, or a second EXCLUDE row, for it adds a FATAL
        // entry. Rows with any other mode, or none, are not compared.
        Iterator<Node<?>> it = this.table.getModel().getNode().getFailSafeChildIterator();
        Set<MealTypeComplete> include = new HashSet<>();
        Set<MealTypeComplete> exclude = new HashSet<>();
        while (it.hasNext()) {
            Node<MealTypeConfigurationComplete> next = (Node<MealTypeConfigurationComplete>) it
                    .next();
            // Every row node is committed during validation before its values are read, including
            // rows whose mode is neither INCLUDE nor EXCLUDE.
            next.commitThis();
            if (next.getValue().getSpmlMode() == ListInterpretationModeE.INCLUDE) {
                // Set membership uses MealTypeComplete's equals and hashCode, and a HashSet also
                // stores null. So two INCLUDE rows without a meal type count as duplicates too.
                // Each extra occurrence adds its own entry: three INCLUDE rows of one type give
                // two FATAL objects.
                if (include.contains(next.getValue().getMealType())) {
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            "Duplicate Meal Type Configuration found"));
                } else {
                    include.add(next.getValue().getMealType());
                }
            } else if (next.getValue().getSpmlMode() == ListInterpretationModeE.EXCLUDE) {
                if (exclude.contains(next.getValue().getMealType())) {
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            "Duplicate Meal Type Configuration found"));
                } else {
                    exclude.add(next.getValue().getMealType());
                }
            }
        }

        return validationObjects;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The node is cast to a variant node without a check. On every call the table is rebound
        // to that node's mealTypeConfigs child.
        this.currentNode = (Node<CateringServiceScheduleVariantComplete>) node;

        this.table.getModel().setNode(
                this.currentNode.getChildNamed(ACateringServiceComplete_.mealTypeConfigs));
    }

    /**
     * One table row edits a single MealTypeConfigurationComplete node. It listens to its own fit
     * checkbox and delete button, and both are handled in buttonPressed.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private ComboBox mealType;

        private ComboBox spmlMode;

        private MultiSPMLTypeSelectionComboBox<SpecialMenuTypeComplete> spml;

        private ComboBox carteMode;

        private MultiSPMLTypeSelectionComboBox<AlaCarteMenuTypeComplete> carte;

        private ComboBox rounding;

        private CheckBox fit;

        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setUseControlSkin(TableControlsType.ONE);
            this.setLayout(new RowLayout());

            // all rounding strategies except FILL
            Node roundings = new ViewNode("");
            // A fresh ViewNode is filled for every row, so only the rounding box gets this
            // filtered list. The other combo boxes take their lists straight from
            // NodeToolkit.getAffixList.
            Iterator<Node<?>> it = NodeToolkit.getAffixList(RoundingStrategyE.class)
                    .getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<RoundingStrategyE> n = (Node<RoundingStrategyE>) it.next();
                if (n.getValue() != RoundingStrategyE.FILL) {
                    roundings.addChild(n, 0l);
                }
            }

            // Each control is bound to the matching child node of this row's configuration node.
            // The single-choice combo boxes also get a choice list and a converter from
            // ConverterRegistry.
            this.mealType = new ComboBox(m.getNode().getChildNamed(MealTypeConfigurationComplete_.mealType),
                    NodeToolkit.getAffixList(MealTypeComplete.class),
                    ConverterRegistry.getConverter(MealTypeConverter.class));
            this.spmlMode = new ComboBox(m.getNode().getChildNamed(MealTypeConfigurationComplete_.spmlMode),
                    NodeToolkit.getAffixList(ListInterpretationModeE.class),
                    ConverterRegistry.getConverter(ListInterpretationModeEConverter.class));
            this.spml = new MultiSPMLTypeSelectionComboBox<>(
                    m.getNode().getChildNamed(MealTypeConfigurationComplete_.spmlTypes),
                    SpecialMenuTypeComplete.class);
            this.carteMode = new ComboBox(
                    m.getNode().getChildNamed(MealTypeConfigurationComplete_.alaCarteMode),
                    NodeToolkit.getAffixList(ListInterpretationModeE.class),
                    ConverterRegistry.getConverter(ListInterpretationModeEConverter.class));
            this.carte = new MultiSPMLTypeSelectionComboBox<>(
                    m.getNode().getChildNamed(MealTypeConfigurationComplete_.alaCarteTypes),
                    AlaCarteMenuTypeComplete.class);
            this.fit = new CheckBox(
                    m.getNode().getChildNamed(MealTypeConfigurationComplete_.normalizeRatioAmounts));
            // The rounding box is built from the filtered roundings list, not from the full
            // RoundingStrategyE affix list.
            this.rounding = new ComboBox(
                    m.getNode().getChildNamed(MealTypeConfigurationComplete_.roundingStrategy),
                    roundings,
                    ConverterRegistry.getConverter(RoundingStrategyEConverter.class));
            this.delete = new DeleteButton();

            // Only fit and delete report presses to buttonPressed; changes in the combo boxes are
            // not watched here.
            this.fit.addButtonListener(this);
            this.delete.addButtonListener(this);

            // The controls are added in the same order as the column list built in the panel
            // constructor.
            this.add(this.mealType);
            this.add(this.spmlMode);
            this.add(this.spml);
            this.add(this.carteMode);
            this.add(this.carte);
            this.add(this.rounding);
            this.add(this.fit);
            this.add(this.delete);
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<>();
            CheckedListAdder.addToList(a, this.mealType);
            CheckedListAdder.addToList(a, this.spmlMode);
            CheckedListAdder.addToList(a, this.spml);
            CheckedListAdder.addToList(a, this.carteMode);
            CheckedListAdder.addToList(a, this.carte);
            CheckedListAdder.addToList(a, this.rounding);
            CheckedListAdder.addToList(a, this.delete);

            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            // This returns the plain value shown in columns 0 to 5. Column 6 (fit), column 7
            // (delete) and any other index fall through to null.
            switch (column) {
            case 0:
                // Column 0 reads a nested child addressed by the meal type field name and the code
                // field name joined with a dash. It returns the meal type's code, not the meal
                // type object.
                return this.model.getNode().getChildNamed(
                        MealTypeConfigurationComplete_.mealType + "-" + MealTypeComplete_.code)
                        .getValue();
            case 1:
                return this.model.getNode().getChildNamed(MealTypeConfigurationComplete_.spmlMode)
                        .getValue();
            case 2:
                // Both type-list columns turn their list into text with the same static helper,
                // and the à la carte list is passed to it as well.
                return MultiSPMLTypeSelectionComboBox
                        .getSpecialMealTypeSelectionText((List<SpecialMenuTypeComplete>) this.model.getNode()
                                .getChildNamed(MealTypeConfigurationComplete_.spmlTypes).getValue());
            case 3:
                return this.model.getNode().getChildNamed(MealTypeConfigurationComplete_.alaCarteMode)
                        .getValue();
            case 4:
                return MultiSPMLTypeSelectionComboBox
                        .getSpecialMealTypeSelectionText((List<AlaCarteMenuTypeComplete>) this.model.getNode()
                                .getChildNamed(MealTypeConfigurationComplete_.alaCarteTypes)
                                .getValue());
            case 5:
                return this.model.getNode().getChildNamed(MealTypeConfigurationComplete_.roundingStrategy)
                        .getValue();
            }
            return null;
        }

        @Override
        public void setEnabled(boolean e) {
            super.setEnabled(e);
            this.mealType.setEnabled(e);
            this.spmlMode.setEnabled(e);
            this.spml.setEnabled(e);
            this.carteMode.setEnabled(e);
            this.carte.setEnabled(e);
            this.fit.setEnabled(e);
            // rounding only applies when amounts are fitted
            boolean r = e && this.fit.isChecked();
            // With e true and fit unchecked, every other control is enabled but rounding stays
            // disabled. Checking fit only takes effect when buttonPressed calls setEnabled again.
            this.rounding.setEnabled(r);
            this.delete.setEnabled(e);
        }

        @Override
        public void kill() {
            // After the guard, super.kill runs first. Then each control is killed and its field
            // set to null, so a second kill returns here before it touches the null fields.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.mealType.kill();
            this.mealType = null;
            this.spmlMode.kill();
            this.spmlMode = null;
            this.spml.kill();
            this.spml = null;
            this.carteMode.kill();
            this.carteMode = null;
            this.carte.kill();
            this.carte = null;
            this.fit.kill();
            this.fit = null;
            this.rounding.kill();
            this.rounding = null;
            this.delete.kill();
            this.delete = null;
        }

        private class RowLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // A row's preferred height is the default row height, and its width of 0 leaves
                // the width to the table.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Columns are placed left to right, and currentX is the sum of the widths already
                // placed, read from the parent table model. Most controls are inset by the cell
                // padding on both sides and centred vertically. With widths 120 and 150 and a
                // padding of 4, spmlMode goes to x = 120+4 = 124 with width 150-8 = 142.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.mealType.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.mealType.getPreferredSize().getHeight()) / 2.d));
                TableRowImpl.this.mealType.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.mealType.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.spmlMode.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.spmlMode.getPreferredSize().getHeight()) / 2.d));
                TableRowImpl.this.spmlMode.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.spmlMode.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.spml.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.spml.getPreferredSize().getHeight()) / 2.d));
                TableRowImpl.this.spml.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.spml.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.carteMode
                        .setLocation(currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.carteMode.getPreferredSize().getHeight()) / 2.d));
                TableRowImpl.this.carteMode.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.carteMode.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                TableRowImpl.this.carte.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.carte.getPreferredSize().getHeight()) / 2.d));
                TableRowImpl.this.carte.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.carte.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
                TableRowImpl.this.rounding
                        .setLocation(currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.rounding.getPreferredSize().getHeight()) / 2.d));
                TableRowImpl.this.rounding.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.rounding.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);

                // The checkbox keeps its preferred size and is centred horizontally in its column
                // instead of being stretched. For a column 29 wide and a checkbox 16 wide, it
                // starts 6 (integer part of 6.5) past the column's left edge.
                TableRowImpl.this.fit.setLocation(
                        (int) (currentX + (w - TableRowImpl.this.fit.getPreferredSize().getWidth()) / 2.d),
                        (int) ((parent.getHeight() - TableRowImpl.this.fit.getPreferredSize().getHeight()) / 2.d));
                TableRowImpl.this.fit.setSize(TableRowImpl.this.fit.getPreferredSize());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(7);
                // setControlsX gets the left edge of the last column before the delete button is
                // placed in it.
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2.d));
                // The delete button keeps its preferred size and is placed one cell padding from
                // the left edge of its column.
                TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());

            }

        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == this.delete) {
                // This removes the row's own node from its parent, the list the table model is
                // bound to.
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0l);
            } else if (source == this.fit) {
                // Re-applying the current enabled state makes the rounding box follow the fit
                // checkbox that was just toggled.
                this.setEnabled(this.isEnabled());
            }
        }
    }

    @Override
    public void switchState(Button.ButtonState newState) {

    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus requests are forwarded to the table as a whole, not to a single row control.
        this.table.requestFocusInWindowNow();
    }
}
