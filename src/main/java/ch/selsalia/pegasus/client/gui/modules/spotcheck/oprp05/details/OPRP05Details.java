/*
 * Lists the entries of one OPRP05 spot-check review in a table, keeping only those whose reviewed
 * flag matches this panel's flag. Recipe, article and produced come from each entry's position and
 * are read-only, while the review comment and reviewed check box edit the entry itself. setNode
 * and resetParagraph both go through setNodes, which builds a filtered ViewNode and gives it to
 * the table model. The table then asks generateView for a TableRowImpl for each row. Each row lays
 * out its five cells along the parent table's column widths, and validation always yields an empty
 * list.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.oprp05.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.RecipeConverter;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05EntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Detail table of one OPRP05 spot-check review. The checked flag picks which entries are listed:
 * the reviewed ones ("Valid") or the rest ("Invalid"); a null reviewed flag counts as not reviewed.
 */
public class OPRP05Details extends TableDetailsPanel<OPRP05SpotCheckReviewLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Set once in the constructor, it chooses both the title and which entries setNodes keeps.
     */
    private final boolean checked;

    public OPRP05Details(RowEditor<OPRP05SpotCheckReviewLight> editor, RDProvider provider, boolean checked) {
        super(editor, provider);
        this.checked = checked;
        setTitleText((checked ? Words.Valid : Words.Invalid) + " - " + Words.DetailedView);
    }

    @Override
    public void setNode(Node<?> node) {
        setNodes(node);
    }

    @Override
    public void resetParagraph() {
        // Refilters the editor model's current node, so an entry whose reviewed flag has changed
        // since the last filter is now kept or left out to match.
        setNodes(editor.getModel().getNode());
    }

    private void setNodes(Node<?> node) {
        // A fresh ViewNode is built on every call, so entries from an earlier filter never linger
        // in the table.
        ViewNode entries = new ViewNode("ok-entries");
        Iterator<Node<?>> it = node.getChildNamed(OPRP05SpotCheckReviewComplete_.entries).getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> entry = it.next();
            // Every entry's value must be an OPRP05SpotCheckReviewEntryComplete or the cast
            // throws. For example, with checked false, an entry reviewed TRUE is skipped, while
            // FALSE or null is kept.
            boolean reviewed = Boolean.TRUE.equals(((OPRP05SpotCheckReviewEntryComplete) entry.getValue()).getReviewed());
            if (reviewed == checked) {
                entries.addChild(entry, 0);
            }
        }
        // The table shows only the filtered node, and its rows are built from it through
        // generateView.
        table.getModel().setNode(entries);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // No checks are made here, so the list is always empty.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        // The column order must match the order of cells in TableRowImpl, because the row layout
        // takes the width of column i for cell i. Each check column's width is the check width
        // plus padding on both sides, which the row layout removes again as the cell inset.
        List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
        headers.add(new TableColumnInfo(0.25d, Words.Recipe, 180));
        headers.add(new TableColumnInfo(0.25d, Words.Article, 180));
        headers.add(new TableColumnInfo(0.0d, Words.Produced, TableColumnInfo.checkColumnWith + 2 * table.getCellPadding()));
        headers.add(new TableColumnInfo(0.5d, Words.ReviewComment, 100));
        headers.add(new TableColumnInfo(0.0d, Words.Reviewed, TableColumnInfo.checkColumnWith + 2 * table.getCellPadding()));
        return headers;
    }

    @Override
    public void configTable(Table2 table) {
        table.setDontUseScrollBar(15);
        // Sorts on the first column, which is the recipe.
        table.setSortedColumn(0);
        table.setSortDirection(false);
    }

    @Override
    public void addButtonPressed(int row, int column, Button origin) {
    }

    @Override
    public void childRemoved() {
        editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // The isHeader flag is not consulted, so every row model gets the same TableRowImpl.
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        /**
         * Kept in column order: recipe, article, produced, comment, reviewed.
         */
        private final List<Component> cells = new ArrayList<Component>();
        private TextField reviewComment;
        private CheckBox reviewed;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // The first three cells read from the entry's position child; the comment and reviewed
            // cells edit the review entry itself.
            Node<?> position = m.getNode().getChildNamed(OPRP05SpotCheckReviewEntryComplete_.position);
            cells.add(new TextLabel(position.getChildNamed(OPRP05EntryComplete_.recipe),
                    ConverterRegistry.getConverter(RecipeConverter.class)));
            cells.add(new TextLabel(position.getChildNamed(OPRP05EntryComplete_.article),
                    ConverterRegistry.getConverter(BasicArticleConverter.class)));
            cells.add(new CheckBoxRO(position.getChildNamed(OPRP05EntryComplete_.produced)));
            reviewComment = new TextField(m.getNode().getChildNamed(OPRP05SpotCheckReviewEntryComplete_.comment));
            reviewed = new CheckBox(m.getNode().getChildNamed(OPRP05SpotCheckReviewEntryComplete_.reviewed));
            cells.add(reviewComment);
            cells.add(reviewed);
            setLayout(new Layout());
            for (Component c : cells) {
                add(c);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Only the two editable cells take focus; the labels and the read-only produced box
            // are left out.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, reviewComment);
            CheckedListAdder.addToList(focusList, reviewed);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            // Returns null for every column.
            return null;
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Every row has the table's default row height; the width of 0 leaves the width to
                // the table.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Each cell starts at the running x of the earlier column widths, inset by one
                // padding and centred vertically; the row controls sit in the last column.
                int currentX = 0;
                for (int i = 0; i < cells.size(); i++) {
                    int w = getModel().getParentModel().getColumnWidth(i);
                    Component c = cells.get(i);
                    if (i == cells.size() - 1) {
                        setControlsX(currentX);
                    }
                    // Worked example: with widths 180, 180, 20, 100, 20, a padding of 2 and a row
                    // 24 high, the comment cell sits at x=382 and is 96 wide, the controls start
                    // at x=480, and a cell 18 high gets y=3.
                    c.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - c.getPreferredSize().getHeight()) / 2d));
                    c.setSize(w - 2 * getCellPadding(), (int) c.getPreferredSize().getHeight());
                    currentX += w;
                }
            }
        }
    }
}
