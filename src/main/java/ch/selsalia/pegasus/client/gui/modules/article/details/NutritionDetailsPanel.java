/*
 * Shows and edits an article's nutrition entries as a table bound to the article node's nutritions
 * child, with a read-only base-amount label and two buttons above the table. setNode fills in a
 * missing base amount and unit, writes the label text and hands the nutritions node to the table
 * model. The table then builds one TableRowImpl per entry through generateView. Each row edits its
 * entry node directly and listens on the nutritions node, so its parent choices are rebuilt
 * whenever entries are added or removed. "Create from default" applies each type's defaults and
 * adds entries for types not yet present, "Approve Nutrition" marks every entry approved, and the
 * isWritable flag read in the constructor is ANDed into every enable call.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.converter.ArticleNutritionConverter;
import ch.selsalia.pegasus.client.converter.ArticleNutritionStateConverter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter0Decimals;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.NutritionTypeConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The panel is typed on BasicArticleLight, but its rows are ArticleNutritionComplete nodes, and
 * the article itself is always reached through editor.getModel().getNode().
 */
public class NutritionDetailsPanel extends TableDetailsPanel<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only label written only by setNode, showing the base amount with zero decimals, a space
     * and the base unit's short name, e.g. a base amount of 100.0 shows as "100" followed by the
     * short name.
     */
    private TitledItem<TextLabel> referenceAmount;

    private TextButton createFromDefault;

    private TextButton approveNutrition;

    /**
     * Write right on the nutritions field, read once at construction; both setEnabled methods AND
     * it with the requested state, so a panel built without the right stays disabled whatever the
     * caller asks.
     */
    private boolean isWritable;

    private SpecificationDetailsPanel specificationDetailsPanel;

    public NutritionDetailsPanel(RowEditor<BasicArticleLight> editor, RDProvider provider,
            SpecificationDetailsPanel specificationDetailsPanel) {
        super(editor, provider, true, true, false, true);
        this.specificationDetailsPanel = specificationDetailsPanel;
        this.setTitleText(Words.Nutrition);
        // Rights are checked against BasicArticleComplete's nutritions field, not against the
        // individual entry fields.
        this.isWritable = provider.isWritable(BasicArticleComplete_.nutritions);
        this.referenceAmount = new TitledItem<TextLabel>(new TextLabel(), Words.BaseAmount,
                TitledItem.TitledItemOrientation.NORTH);
        // The label is never edited by the user; the base amount and unit come only from the node
        // in setNode.
        this.referenceAmount.getElement().setReadOnlyTextField(true);
        this.approveNutrition = new TextButton("Approve Nutrition");
        // Walks every child of the nutritions node with the fail-safe iterator and writes APPROVED
        // into its nutritionState, with no confirmation; entries already approved just get the
        // same value again.
        this.approveNutrition.addButtonListener(new ButtonListener() {
            @Override
            public void buttonPressed(Button source, int x, int y) {

                @SuppressWarnings("unchecked")
                Iterator<Node<ArticleNutritionComplete>> it = (Iterator<Node<ArticleNutritionComplete>>) editor
                        .getModel().getNode().getChildNamed(BasicArticleComplete_.nutritions)
                        .getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<ArticleNutritionComplete> node = it.next();
                    node.getChildNamed(ArticleNutritionComplete_.nutritionState).setValue(
                            ArticleNutritionStateE.APPROVED, 0L);
                }
            }
        });
        this.createFromDefault = new TextButton("Create from default");
        // Runs in two passes: first it fixes up the existing entries (sequence, unit, parent
        // link), then it adds an entry for every nutrition type that no entry uses yet.
        this.createFromDefault.addButtonListener(new ButtonListener() {
            @Override
            public void buttonPressed(Button source, int x, int y) {
                // Starts with every known nutrition type; types found on existing entries or
                // created as parents are removed, so whatever remains after the first pass gets a
                // new entry. Removal depends on NutritionTypeComplete's equals and hashCode
                // matching the instances held by the entry nodes.
                Set<NutritionTypeComplete> orphanTypes = new HashSet<>();
                orphanTypes.addAll(NodeToolkit.<NutritionTypeComplete> getAffixList(NutritionTypeComplete.class)
                        .getValue());

                @SuppressWarnings("unchecked")
                Iterator<Node<ArticleNutritionComplete>> it = (Iterator<Node<ArticleNutritionComplete>>) editor
                        .getModel().getNode().getChildNamed(BasicArticleComplete_.nutritions)
                        .getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<ArticleNutritionComplete> node = it.next();
                    // The type is dereferenced right away, so every existing entry must already
                    // carry a type; an entry with a null type would throw a NullPointerException
                    // here.
                    NutritionTypeComplete type = node.getChildNamed(ArticleNutritionComplete_.nutritionType)
                            .getValue();
                    orphanTypes.remove(type);
                    // Sequence and unit are reset to the type's defaults: the sequence to
                    // getDefaultSequence and the amount's unit to the category's unit, while the
                    // quantity itself is left as it is.
                    node.getChildNamed(ArticleNutritionComplete_.sequenceNo).setValue(type.getDefaultSequence(), 0L);

                    node.getChildNamed(ArticleNutritionComplete_.amount).getChildNamed(QuantityComplete_.unit)
                            .setValue(type.getCategory().getUnit(), 0L);
                    // check for parents.
                    if (!StringUtil.isBlank(type.getDefaultParentCode())) {

                        // first check if we already have a parent assigned.
                        Node<ArticleNutritionComplete> parentNode = node
                                .getChildNamed(ArticleNutritionComplete_.parentNutrition);
                        // If the entry has no parent yet, the parent node's type value is null,
                        // which the next condition treats like a wrong parent.
                        NutritionTypeComplete parentType = parentNode.getChildNamed(
                                ArticleNutritionComplete_.nutritionType).getValue();
                        // An entry is relinked only when it has no parent or its parent's type
                        // code differs from the type's default parent code; a correctly linked
                        // entry is left alone.
                        if (parentType == null || !parentType.getCode().equals(type.getDefaultParentCode())) {
                            boolean found = false;
                            @SuppressWarnings("unchecked")
                            Iterator<Node<ArticleNutritionComplete>> it2 = (Iterator<Node<ArticleNutritionComplete>>) editor
                                    .getModel().getNode().getChildNamed(BasicArticleComplete_.nutritions)
                                    .getFailSafeChildIterator();
                            // Scans all entries for one whose type code equals the default parent
                            // code; when several match, each assignment overwrites the previous
                            // one, so the last match in iteration order becomes the parent.
                            while (it2.hasNext()) {
                                Node<ArticleNutritionComplete> node2 = it2.next();
                                NutritionTypeComplete node2Type = node2
                                        .getChildNamed(ArticleNutritionComplete_.nutritionType).getValue();
                                if (node2Type.getCode().equals(type.getDefaultParentCode())) {
                                    found = true;
                                    node.getChildNamed(ArticleNutritionComplete_.parentNutrition).setValue(
                                            node2.getValue(), 0L);
                                }
                            }

                            // No entry with the parent code exists yet, so a new parent entry is
                            // built from the first type list; if several types share that code,
                            // the last one found is used.
                            if (!found) {
                                ArticleNutritionComplete nutrition = new ArticleNutritionComplete();

                                for (NutritionTypeComplete nutritionTypeComplete : NodeToolkit.<NutritionTypeComplete> getAffixList(
                                        NutritionTypeComplete.class).getValue()) {
                                    if (nutritionTypeComplete.getCode().equals(type.getDefaultParentCode())) {
                                        nutrition.setNutritionType(nutritionTypeComplete);
                                    }
                                }
                                if (nutrition.getNutritionType() == null) {
                                    // Showing the error also returns from the whole listener: the
                                    // orphan pass below is skipped, while changes already written
                                    // to earlier entries stay in the node.
                                    InnerPopupFactory.showErrorDialog(
                                            "Unable to generate default nutrition table, unable to find parentCode "
                                                    + type.getDefaultParentCode(), NutritionDetailsPanel.this);
                                    return;
                                }

                                // Removing the parent's type here keeps the orphan pass from
                                // adding a second entry for the same type.
                                orphanTypes.remove(nutrition.getNutritionType());
                                nutrition.setNutritionState(ArticleNutritionStateE.NOT_APPROVED);
                                // A generated entry starts with quantity 0 in its category's unit,
                                // daily value 0, its type's default sequence and NOT_APPROVED
                                // state, matching the entries built by the orphan pass.
                                nutrition.setAmount(new QuantityComplete(Double.valueOf(0), nutrition
                                        .getNutritionType().getCategory().getUnit()));
                                nutrition.setDailyValue(Double.valueOf(0));
                                nutrition.setSequenceNo(nutrition.getNutritionType().getDefaultSequence());

                                // The new parent entry is added, but this pass does not write it
                                // into the current entry's parentNutrition; on a later press the
                                // scan above finds it and sets the link.
                                editor.getModel().getNode().getChildNamed(BasicArticleComplete_.nutritions)
                                        .addChild(INodeCreator.getDefaultImpl().getNode4DTO(nutrition, true, false), 0L);

                            }
                        }
                    }
                }
                // Orphans are added in ascending default sequence, e.g. types with default
                // sequences 3, 1 and 2 are added as 1, 2, 3; a null default sequence would make
                // compareTo throw.
                List<NutritionTypeComplete> sorted = new ArrayList<>(orphanTypes);
                Collections.sort(sorted, (o1, o2) -> {
                    return o1.getDefaultSequence().compareTo(o2.getDefaultSequence());
                });
                for (NutritionTypeComplete type : sorted) {
                    ArticleNutritionComplete nutrition = new ArticleNutritionComplete();
                    nutrition.setNutritionType(type);
                    orphanTypes.remove(nutrition.getNutritionType());
                    nutrition.setNutritionState(ArticleNutritionStateE.NOT_APPROVED);
                    nutrition.setAmount(new QuantityComplete(Double.valueOf(0), nutrition.getNutritionType()
                            .getCategory().getUnit()));
                    nutrition.setDailyValue(Double.valueOf(0));
                    nutrition.setSequenceNo(nutrition.getNutritionType().getDefaultSequence());
                    Node<ArticleNutritionComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(nutrition, true,
                            false);

                    // The parent is looked up only among entries already in the nutritions node,
                    // which includes orphans added earlier in this loop; because of the sort, a
                    // parent with a lower default sequence is added before its child and can be
                    // found. If nothing matches, the parent stays empty and no error is shown,
                    // unlike the first pass.
                    if (!StringUtil.isBlank(type.getDefaultParentCode())) {
                        @SuppressWarnings("unchecked")
                        Iterator<Node<ArticleNutritionComplete>> it2 = (Iterator<Node<ArticleNutritionComplete>>) editor
                                .getModel().getNode().getChildNamed(BasicArticleComplete_.nutritions)
                                .getFailSafeChildIterator();
                        while (it2.hasNext()) {
                            Node<ArticleNutritionComplete> node2 = it2.next();
                            NutritionTypeComplete node2Type = node2
                                    .getChildNamed(ArticleNutritionComplete_.nutritionType).getValue();
                            if (node2Type.getCode().equals(type.getDefaultParentCode())) {
                                node.getChildNamed(ArticleNutritionComplete_.parentNutrition).setValue(
                                        node2.getValue(), 0L);
                            }
                        }
                    }

                    // Each orphan entry is added only after its parent link has been set on the
                    // new node.
                    editor.getModel().getNode().getChildNamed(BasicArticleComplete_.nutritions)
                            .addChild(node, 0L);
                }
            }
        });

        this.addToView(this.referenceAmount);
        this.addToView(this.createFromDefault);
        this.addToView(this.approveNutrition);
    }

    @Override
    public void layoutContainer(Container parent) {
        // The label sits at the top-left border, createFromDefault is right-aligned, and
        // approveNutrition sits to its left one horizontalBorder apart; e.g. with parent width
        // 800, border 10 and a button width of 150, createFromDefault lands at x = 800 - (10 +
        // 150) = 640.
        this.referenceAmount.setLocation(horizontalBorder, verticalBorder);
        this.referenceAmount.setSize(this.referenceAmount.getPreferredSize());
        this.createFromDefault.setLocation(
                (int) (parent.getWidth() - (horizontalBorder + this.createFromDefault.getPreferredSize().getWidth())),
                verticalBorder);
        this.createFromDefault.setSize(this.createFromDefault.getPreferredSize());
        this.approveNutrition.setLocation((int) (this.createFromDefault.getX() - (horizontalBorder + this.approveNutrition
                .getPreferredSize().getWidth())), verticalBorder);
        this.approveNutrition.setSize(this.approveNutrition.getPreferredSize());

        // The table starts one verticalBorder below the label, spans the full width and takes all
        // the remaining height, so the buttons must not be taller than the label or they would
        // overlap it.
        this.table.setLocation(0, (this.referenceAmount.getY() + this.referenceAmount.getHeight() + verticalBorder));
        this.table.setSize(parent.getWidth(), (parent.getHeight() - this.table.getY()));
    }

    @Override
    public Dimension calculateContainerPreferredSize() {
        // Fixed preferred size: width 0 leaves the width to the surrounding layout, and the height
        // is always 400 pixels.
        return new Dimension(0, 400);
    }

    /**
     * Returns the first type, in the shared type list's order, that no table row uses, comparing
     * with equals; null means every type already has a row. Cost grows with types times rows.
     */
    private Node<NutritionTypeComplete> getFreeContentCharacteristic() {

        @SuppressWarnings("unchecked")
        Iterator<Node<?>> it = NodeToolkit.<NutritionTypeComplete> getAffixList(NutritionTypeComplete.class).getChilds();
        while (it.hasNext()) {
            @SuppressWarnings("unchecked")
            Node<NutritionTypeComplete> nutritionType = (Node<NutritionTypeComplete>) it.next();
            boolean found = false;
            for (Table2RowPanel rowPanel : table.getRows()) {
                NutritionTypeComplete nutritionTypeByRow = (NutritionTypeComplete) rowPanel.getModel().getNode()
                        .getChildNamed(ArticleNutritionComplete_.nutritionType).getValue();
                if (nutritionType.getValue().equals(nutritionTypeByRow)) {
                    found = true;
                }
            }
            if (!found) {
                return nutritionType;
            }
        }
        return null;
    }

    /**
     * Collects the type nodes in use once and hands the same list to every row's type combo; the
     * cast holds because generateView only creates TableRowImpl rows.
     */
    public void validateComboContent() {
        List<Node<NutritionTypeComplete>> list = getUsedDeclarations();
        for (Table2RowPanel rowPanel : table.getRows()) {
            TableRowImpl rowPanelImpl = (TableRowImpl) rowPanel;
            rowPanelImpl.updateContentCombo(list);
        }

    }

    /**
     * Lists the type child node of each entry in nutritions order, skipping entries whose type is
     * still null; the result is empty when the nutritions node is absent.
     */
    private List<Node<NutritionTypeComplete>> getUsedDeclarations() {
        List<Node<NutritionTypeComplete>> list = new ArrayList<>();
        // The null check and the iteration both run on the nutritions node.
        if (editor.getModel().getNode().getChildNamed(BasicArticleComplete_.nutritions) != null) {
            @SuppressWarnings("unchecked")
            Iterator<Node<?>> it = editor.getModel().getNode().getChildNamed(BasicArticleComplete_.nutritions).getChilds();
            while (it.hasNext()) {
                @SuppressWarnings("unchecked")
                Node<ArticleNutritionComplete> articleNutrition = (Node<ArticleNutritionComplete>) it.next();
                Node<NutritionTypeComplete> nutritionType = articleNutrition
                        .getChildNamed(ArticleNutritionComplete_.nutritionType);
                if (nutritionType.getValue() != null) {
                    list.add(nutritionType);
                }
            }
        }
        return list;
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        // The delete column is exactly as wide as a small delete button plus a cell padding on
        // each side.
        int deleteW = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + (this.table.getCellPadding() * 2);
        // The column order must match the indices used in TableRowImpl.Layout: 0 sequence, 1 type,
        // 2 parent, 3 daily value, 4 quantity with unit, 5 state, 6 delete.
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 65, 65, 65));
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 100, 100, 100));
        columns.add(new TableColumnInfo(Words.Parent, null, null, null, "", 150, 150, 150));
        int tw = InputComboBox2.getPreferredWidth(this, 11);
        columns.add(new TableColumnInfo(Words.DailyValue, null, null, null, "", 60, 60, 60));
        columns.add(new TableColumnInfo(Words.QTY, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.State, null, null, null, "", 150, 150, 150));
        columns.add(new TableColumnInfo("", null, null, null, "", deleteW, deleteW, deleteW));

        // Only the type column has xExpand 1; all other columns keep their fixed width.
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(1);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);
        columns.get(4).setxExpand(0);
        columns.get(5).setxExpand(0);
        columns.get(6).setxExpand(0);
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        table.setUseWriteAccessRight(true);
        // One row per known nutrition type is the most the table allows, which matches
        // addButtonPressed giving each new row a type not used yet.
        table.setMaxRows(NodeToolkit.<NutritionTypeComplete> getAffixList(NutritionTypeComplete.class)
                .getChildCount(), false);
        table.setProvider(provider);
        table.setRequestFocusOnAdd(true);
        // Rows are sorted by sequenceNo with null first, e.g. values null, 2 and 0 order as null,
        // 0, 2.
        table.setComparator((o1, o2) -> {
            Table2RowPanel tr1 = (Table2RowPanel) o1;
            Table2RowPanel tr2 = (Table2RowPanel) o2;
            Node n1 = tr1.getModel().getNode();
            Node n2 = tr2.getModel().getNode();
            Node<Integer> i1 = n1.getChildNamed(ArticleNutritionComplete_.sequenceNo);
            Node<Integer> i2 = n2.getChildNamed(ArticleNutritionComplete_.sequenceNo);

            Integer v1 = i1.getValue();
            Integer v2 = i2.getValue();
            if (v1 == null) {
                return v2 == null ? 0 : -1;
            }
            if (v2 == null) {
                return 1;
            }
            return v1.compareTo(v2);
        });
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // Uses the first unused type; when there is none, nothing is added and the add button is
        // disabled instead.
        Node<NutritionTypeComplete> nutritionType = getFreeContentCharacteristic();
        if (nutritionType != null) {
            ArticleNutritionComplete articleNutrition = new ArticleNutritionComplete();
            // A fresh client id is assigned, and the sequence is the current row count, e.g. with
            // three rows the new entry gets sequence 3.
            articleNutrition.setClientOId(ADTO.getNextId());
            articleNutrition.setNutritionType(nutritionType.getValue());
            articleNutrition.setNutritionState(ArticleNutritionStateE.NOT_APPROVED);
            articleNutrition.setSequenceNo(this.table.getRowCount());
            // The amount starts at 0 in the type category's unit, the same unit the type listener
            // sets when the type is changed later.
            UnitComplete unit = nutritionType.getValue().getCategory().getUnit();
            articleNutrition.setAmount(new QuantityComplete(Double.valueOf(0), unit));
            articleNutrition.setDailyValue(Double.valueOf(0));

            Node<?> articleNutritionNode = INodeCreator.getDefaultImpl().getNode4DTO(articleNutrition, true, false);
            // An exception from addChild is only printed; the combo refresh and editor revalidate
            // below still run.
            try {
                table.getModel().getNode().addChild(articleNutritionNode, System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After a row is added, every row's type combo gets the new list of used types.
            validateComboContent();
            this.editor.revalidate();
        } else {
            table.enableAddButton(false);
        }
    }

    @Override
    public void childRemoved() {
        validateComboContent();
        // After a removal, the type combos are refreshed and the table rewrites the sequenceNo
        // field of the remaining rows, with 0 passed as the start argument.
        this.table.writeNumber(ArticleNutritionComplete_.sequenceNo, 0);
        this.editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // Always builds a TableRowImpl; validateComboContent casts every row to this type.
        Table2RowPanel rowPanel = new NutritionDetailsPanel.TableRowImpl(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.THREE);
        return rowPanel;
    }

    /**
     * One table row bound to one entry node. It registers itself as a listener on the nutritions
     * node in its constructor and removes itself only in kill, so every row must be killed to stop
     * receiving notifications.
     */
    private class TableRowImpl extends Table2RowPanel implements NodeListener {

        private TextLabel sequence;
        private ComboBox type;
        private TextField dailyValue;
        private TextField amountField;
        private TextLabel unitField;
        private ComboBox state;
        private ComboBox parentNutrition;

        private DeleteButton delete;

        /**
         * Kept so kill can remove the listener from the same node it was added to.
         */
        private Node<?> nutritionsNode;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setLayout(new Layout());

            this.sequence = new TextLabel(m.getNode().getChildNamed(ArticleNutritionComplete_.sequenceNo),
                    ConverterRegistry.getConverter(IntegerPlusPlusConverter.class));
            this.type = new ComboBox(m.getNode().getChildNamed(ArticleNutritionComplete_.nutritionType),
                    NodeToolkit.getAffixClass(NutritionTypeComplete.class),
                    ConverterRegistry.getConverter(NutritionTypeConverter.class));
            this.dailyValue = new TextField(m.getNode().getChildNamed(ArticleNutritionComplete_.dailyValue),
                    TextFieldType.DOUBLE);
            // The amount and unit widgets are bound to the quantity and unit children of the
            // entry's amount node, reached by a two-step name path.
            this.amountField = new TextField(m.getNode().getChildNamed(
                    ArticleNutritionComplete_.amount,
                    ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_.quantity), TextFieldType.DOUBLE);
            this.unitField = new TextLabel(m.getNode().getChildNamed(ArticleNutritionComplete_.amount,
                    ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_.unit),
                    ConverterRegistry.getConverter(UnitConverter.class));
            this.state = new ComboBox(m.getNode().getChildNamed(ArticleNutritionComplete_.nutritionState),
                    NodeToolkit.<ArticleNutritionStateE> getAffixList(ArticleNutritionStateE.class),
                    ConverterRegistry.getConverter(ArticleNutritionStateConverter.class));

            // The parent choices come from createParentList, which leaves out this entry and every
            // node reached along its parentNutrition chain.
            this.parentNutrition = new ComboBox(m.getNode()
                    .getChildNamed(ArticleNutritionComplete_.parentNutrition), createParentList(
                    NutritionDetailsPanel.this.editor.getModel().getNode(), m.getNode()), ConverterRegistry
                    .getConverter(ArticleNutritionConverter.class), true);

            this.type.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    // The source check limits the handler to events fired by this row's type
                    // combo.
                    if ((e.getItem() != null) && (e.getSource() == TableRowImpl.this.type)) {
                        // The category is read back from the entry node rather than from the event
                        // item, so the node must already hold the new type when the event fires.
                        NutritionCategoryComplete cat = (NutritionCategoryComplete) TableRowImpl.this.getModel()
                                .getNode().getChildNamed(ArticleNutritionComplete_.nutritionType)
                                .getChildNamed(NutritionTypeComplete_.category).getValue();
                        // Changing the type resets the amount's unit to the new category's unit;
                        // the quantity value is not converted.
                        TableRowImpl.this.getModel().getNode()
                                .getChildNamed(ArticleNutritionComplete_.amount)
                                .getChildNamed(ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_.unit)
                                .setValue(cat.getUnit(), 0L);
                    }
                }
            });

            this.delete = new DeleteButton();
            // Removes this entry from the article's nutritions node; the row itself is cleaned up
            // through kill, not here.
            this.delete.addButtonListener((source, x, y) -> {
                NutritionDetailsPanel.this.editor.getModel().getNode()
                        .getChildNamed(BasicArticleComplete_.nutritions)
                        .removeChild(model.getNode(), 0L);
            });

            this.nutritionsNode = NutritionDetailsPanel.this.editor.getModel().getNode()
                    .getChildNamed(BasicArticleComplete_.nutritions);
            this.nutritionsNode.addNodeListener(this);

            this.add(this.sequence);
            this.add(this.type);
            this.add(this.dailyValue);
            this.add(this.amountField);
            this.add(this.unitField);
            this.add(this.state);
            this.add(this.parentNutrition);
            this.add(this.delete);
        }

        /**
         * Rebuilds the parent choices from the current nutritions list; the null check lets a
         * notification that arrives after kill return without work.
         */
        private void updateSelectableParents() {
            if (this.parentNutrition != null) {
                this.parentNutrition.refreshPossibleValues(createParentList(
                        NutritionDetailsPanel.this.editor.getModel().getNode(), this.model.getNode()));
            }
        }

        /**
         * Returns the sequenceNo node whatever column index is asked for.
         */
        @Override
        public Object getObject4Column(int column) {
            return this.model.getNode().getChildNamed(ArticleNutritionComplete_.sequenceNo);
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // A widget is enabled only when the caller enables it and the panel has write access.
            boolean enable = isEnabled && isWritable;
            super.setEnabled(enable);
            this.sequence.setEnabled(enable);
            this.type.setEnabled(enable);
            this.dailyValue.setEnabled(enable);
            this.amountField.setEnabled(enable);
            this.unitField.setEnabled(enable);
            this.state.setEnabled(enable);
            this.parentNutrition.setEnabled(enable);
            this.delete.setEnabled(enable);
        }

        /**
         * A second kill returns at once; otherwise the listener is removed before the child
         * widgets are killed and the fields cleared.
         */
        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.nutritionsNode.removeNodeListener(this);
            this.nutritionsNode = null;
            this.sequence.kill();
            this.type.kill();
            this.dailyValue.kill();
            this.amountField.kill();
            this.unitField.kill();
            this.state.kill();
            this.parentNutrition.kill();
            this.delete.kill();

            this.sequence = null;
            this.type = null;
            this.dailyValue = null;
            this.unitField = null;
            this.amountField = null;
            this.state = null;
            this.parentNutrition = null;
            this.delete = null;
        }

        /**
         * The typed list is passed through a raw List variable to the combo's
         * updateSelectableValues.
         */
        public void updateContentCombo(List<Node<NutritionTypeComplete>> list) {
            @SuppressWarnings("rawtypes")
            List l = list;
            this.type.updateSelectableValues(l);
        }

        /**
         * Value edits inside entries do not rebuild the parent choices; only children being added
         * to or removed from the nutritions node do.
         */
        public void valueChanged(Node<?> node) {
        }

        public void childAdded(Node<?> source, Node<?> child) {
            updateSelectableParents();
        }

        public void childRemoved(Node<?> source, Node<?> child) {
            updateSelectableParents();
        }

        public void childrenAdded(Node<?> source, Node<?>... nodes) {
            updateSelectableParents();
        }

        public boolean isSwingOnly() {
            return true;
        }

        private class Layout extends DefaultLayout {
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width 0 leaves the width to the table, and the height is always the table's
                // default row height.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Every cell uses the same rule: x is the column start plus cellPadding, the width
                // is the column width minus two paddings, and the widget is centred vertically at
                // its preferred height; e.g. a 100-pixel column with padding 4 gives x offset 4
                // and width 92.
                int currentX = 0;
                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                TableRowImpl.this.sequence.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.sequence.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.sequence.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) (TableRowImpl.this.sequence.getPreferredSize().getHeight()));
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
                TableRowImpl.this.type.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.type.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.type.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) (TableRowImpl.this.type.getPreferredSize().getHeight()));
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(2);
                TableRowImpl.this.parentNutrition.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.parentNutrition.getPreferredSize().getHeight())
                                / 2.0));
                TableRowImpl.this.parentNutrition.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) (TableRowImpl.this.parentNutrition.getPreferredSize().getHeight()));
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(3);
                TableRowImpl.this.dailyValue.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.dailyValue.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.dailyValue.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) (TableRowImpl.this.dailyValue.getPreferredSize().getHeight()));
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(4);
                // The quantity column is split two thirds to the amount and one third to the unit
                // after two paddings and one inner padding; e.g. w = 150, padding 4, inner padding
                // 5 gives (150 - 13) / 3 = 45, so the amount is 90 and the unit 45, and the 2
                // pixels lost to integer division stay empty.
                int amountWidth = ((w - ((2 * TableRowImpl.this.getCellPadding()) + TableRowImpl.this
                        .getInnerCellPadding())) / 3) * 2;
                int unitWidth = ((w - ((2 * TableRowImpl.this.getCellPadding()) + TableRowImpl.this
                        .getInnerCellPadding())) / 3) * 1;

                TableRowImpl.this.amountField.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.amountField.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.amountField.setSize(amountWidth,
                        (int) (TableRowImpl.this.amountField.getPreferredSize().getHeight()));

                // The unit label starts one inner padding right of the amount field's actual right
                // edge.
                TableRowImpl.this.unitField
                        .setLocation(
                                TableRowImpl.this.amountField.getX() + TableRowImpl.this.amountField.getWidth()
                                        + TableRowImpl.this.getInnerCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.unitField.getPreferredSize()
                                        .getHeight()) / 2.0));
                TableRowImpl.this.unitField.setSize(unitWidth,
                        (int) (TableRowImpl.this.unitField.getPreferredSize().getHeight()));

                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(5);
                TableRowImpl.this.state.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.state.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.state.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) (TableRowImpl.this.state.getPreferredSize().getHeight()));
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(6);
                // Records where the controls column starts before the delete button is placed in
                // it.
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.state.getPreferredSize().getHeight()) / 2.0));
                // The delete button keeps its preferred size instead of filling the column.
                TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
            }
        }
    }

    /**
     * Builds the parent choice list for one entry. It first collects the entry and each node
     * reached by repeatedly following parentNutrition, stopping when the walk gives null or
     * revisits a collected node, so a cycle cannot loop forever. Every other entry of the article
     * is then offered. Membership uses Node equality; e.g. for entry A with parent B whose parent
     * is C, the excluded set is {A, B, C}.
     */
    private Node createParentList(Node<BasicArticleComplete> articleNode, Node<ArticleNutritionComplete> currentNutrition) {
        Set<Node<ArticleNutritionComplete>> excludes = new HashSet<>();
        Node<ArticleNutritionComplete> nutrition = currentNutrition;
        while (nutrition != null) {
            if (excludes.contains(nutrition)) {
                nutrition = null;
                // avoid circular reference
            } else {
                excludes.add(nutrition);
                nutrition = nutrition.getChildNamed(ArticleNutritionComplete_.parentNutrition);
            }
        }
        // The ViewNode only groups the selectable entry nodes for the combo; each entry is added
        // as a child with timestamp 0.
        ViewNode parents = new ViewNode("Selectable Nutrition");
        @SuppressWarnings("unchecked")
        Iterator<Node<?>> iterator = articleNode.getChildNamed(BasicArticleComplete_.nutritions)
                .getFailSafeChildIterator();
        while (iterator.hasNext()) {
            Node<?> nut = (Node<?>) iterator.next();
            if (!excludes.contains(nut)) {
                parents.addChild(nut, 0);
            }
        }
        return parents;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The three header widgets follow the same rule as the rows: enabled only with the
        // caller's request and write access.
        super.setEnabled(isEnabled);
        this.referenceAmount.setEnabled(isEnabled && this.isWritable);
        this.createFromDefault.setEnabled(isEnabled && this.isWritable);
        this.approveNutrition.setEnabled(isEnabled && this.isWritable);
    }

    @Override
    public void setNode(Node<?> node) {
        // A missing base unit is taken from the system settings' default and written into the
        // article node, so opening the panel can change the article's data.
        if (node.getChildNamed(BasicArticleComplete_.nutritionBaseAmountUnit).getValue() == null) {
            SystemSettingsComplete settings = NodeToolkit.<SystemSettingsComplete> getAffixClass(
                    SystemSettingsComplete.class).getValue();
            node.getChildNamed(BasicArticleComplete_.nutritionBaseAmountUnit).setValue(
                    settings.getDefaultNutritionBaseUnit(), 0L);
        }

        // A missing base amount is written into the node as 100.
        if (node.getChildNamed(BasicArticleComplete_.nutritionBaseAmount).getValue() == null) {
            node.getChildNamed(BasicArticleComplete_.nutritionBaseAmount).setValue(100d, 0L);
        }

        String convertedQty = ConverterRegistry
                .getConverter(FormattedDoubleConverter0Decimals.class)
                .convert(
                        node.<Double> getChildNamed(BasicArticleComplete_.nutritionBaseAmount).getValue(),
                        null,
                        new Object[0]);
        // The unit must be non-null after the defaulting above, because its short name is read
        // without a check.
        String shortName = node.<UnitComplete> getChildNamed(BasicArticleComplete_.nutritionBaseAmountUnit)
                .getValue().getShortName();

        this.referenceAmount.getElement().setText(convertedQty + " " + shortName);

        // The table is bound last, after the defaults have been written into the article node.
        this.table.getModel().setNode(node.getChildNamed(BasicArticleComplete_.nutritions));
    }

    @Override
    public void kill() {
        // Guards against a second kill before delegating to the superclass.
        if (this.isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public void requestFocusInWindowNow() {

    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order is the base-amount label first, then the table.
        List<Component> focusComponents = new ArrayList<>();
        CheckedListAdder.addToList(focusComponents, this.referenceAmount);
        CheckedListAdder.addToList(focusComponents, this.table);
        return focusComponents;
    }
}
