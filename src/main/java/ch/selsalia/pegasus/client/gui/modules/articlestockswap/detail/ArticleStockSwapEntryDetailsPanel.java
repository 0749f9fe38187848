/*
 * Shows the article stock swap entries of one data import as a table inside its details screen.
 * The table is bound to the import node's articleStockSwaps child, and each row is a TableRowImpl
 * bound to one entry node. The column list, the row's getObject4Column switch and the row layout
 * all use the same eight column indices, so a change to one must be mirrored in the other two.
 * Once the import's performed flag is true, the article search fields in every row stay disabled,
 * and the validity checkbox is never editable.
 */
package ch.selsalia.pegasus.client.gui.modules.articlestockswap.detail;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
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
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapEntryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Details paragraph whose data comes from the editor's current node rather than from its own
 * fields; the node is read again each time the table is rebound or a row's enabled state is set.
 */
public class ArticleStockSwapEntryDetailsPanel extends TableDetailsPanel<ArticleStockSwapDataImportLight> {

    private static final long serialVersionUID = 1L;

    public ArticleStockSwapEntryDetailsPanel(RowEditor<ArticleStockSwapDataImportLight> editor, RDProvider provider) {
        super(editor, provider, false);
        setTitleText(Words.ArticleStockSwapEntries);
    }

    /**
     * Binds the table to the articleStockSwaps child of the given node, which is expected to be an
     * import node.
     */
    @Override
    public void setNode(Node<?> node) {
        table.getModel().setNode(node.getChildNamed(ArticleStockSwapDataImportComplete_.articleStockSwaps));
    }

    /**
     * Does the same rebinding as setNode but takes the node from the editor's model, so the table
     * is reloaded from whatever import the editor currently holds.
     */
    @Override
    public void resetParagraph() {
        table.getModel().setNode(
                editor.getModel().getNode()
                        .getChildNamed(ArticleStockSwapDataImportComplete_.articleStockSwaps));
    }

    /**
     * No checks are done here: the list is always empty, so this paragraph never blocks saving.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        return new ArrayList<ScreenValidationObject>();
    }

    /**
     * Builds the eight column headers in the order that getObject4Column and
     * Layout.layoutContainer expect. The add flag plays no part in the result.
     */
    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
        // The validity column is sized to fit the checkbox plus padding on both sides. For
        // example, with a checkbox width of 20 and a padding of 3, dw is 26, and the layout gives
        // the checkbox back 26 - 2*3 = 20 pixels.
        int dw = CheckBox.getPreferredWidth() + table.getCellPadding() * 2;
        headers.add(new TableColumnInfo(0, 0, Words.Validity, null, null, null, "", dw, dw, dw));
        headers.add(new TableColumnInfo(0, 0, Words.OldArticle, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.NewArticle, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.OldArticle, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.NewArticle, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.OldArticleSumQuantity, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.NewArticleSumQuantity, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.ArticleDiffQuantity, null, null, null, "", 100, 100, 100));
        // Only the two article search columns get a non-zero expand weight, each 0.5. Every other
        // column keeps an expand weight of 0.
        headers.get(1).setxExpand(0.5);
        headers.get(2).setxExpand(0.5);
        headers.get(3).setxExpand(0.0);
        headers.get(4).setxExpand(0.0);
        headers.get(5).setxExpand(0.0);
        headers.get(6).setxExpand(0.0);
        headers.get(7).setxExpand(0.0);
        headers.get(0).setxExpand(0.0);
        return headers;
    }

    @Override
    public void configTable(Table2 table) {
        table.setDontUseScrollBar(15);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {

    }

    @Override
    public void childRemoved() {
        editor.revalidate();
    }

    /**
     * The same row class is built whether or not isHeader is set, and table control skinning is
     * switched off for it.
     */
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);
        return p;
    }

    /**
     * One table row for one swap entry. Each component is bound to a named child of the row
     * model's node, so it shows that child's value.
     */
    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;
        private SearchTextField2<BasicArticleLight> oldArticleSearch;
        private SearchTextField2<BasicArticleLight> newArticleSearch;
        private TextLabel oldArticle;
        private TextLabel newArticle;
        private TextLabel oldArticleSumQuantity;
        private TextLabel newArticleSumQuantity;
        private TextLabel articleDiffQuantity;
        private CheckBox validateState;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // Both search fields are built with the same boolean argument and bound to the entry's
            // old and new basic article children.
            oldArticleSearch = SearchTextField2Factory.getBasicArticleSearchField(true,
                    m.getNode().getChildNamed(ArticleStockSwapEntryComplete_.oldBasicArticle));
            newArticleSearch = SearchTextField2Factory.getBasicArticleSearchField(true,
                    m.getNode().getChildNamed(ArticleStockSwapEntryComplete_.newBasicArticle));
            // The article labels render their values through the integer converter, while the
            // three quantity labels below use the string converter.
            oldArticle = new TextLabel(m.getNode().getChildNamed(ArticleStockSwapEntryComplete_.oldArticle),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            newArticle = new TextLabel(m.getNode().getChildNamed(ArticleStockSwapEntryComplete_.newArticle),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            oldArticleSumQuantity = new TextLabel(m.getNode().
                    getChildNamed(ArticleStockSwapEntryComplete_.oldArticleSumQuantity),
                    ConverterRegistry.getConverter(StringConverter.class));
            newArticleSumQuantity = new TextLabel(m.getNode()
                    .getChildNamed(ArticleStockSwapEntryComplete_.newArticleSumQuantity),
                    ConverterRegistry.getConverter(StringConverter.class));
            articleDiffQuantity = new TextLabel(m.getNode()
                    .getChildNamed(ArticleStockSwapEntryComplete_.articleDiffQuantity),
                    ConverterRegistry.getConverter(StringConverter.class));
            validateState = new CheckBox(m.getNode().getChildNamed(ArticleStockSwapEntryComplete_.validateState));
            // Components are placed by Layout field by field, not by the order they are added, so
            // the add order does not set column positions.
            this.setLayout(new Layout());
            this.add(oldArticleSearch);
            this.add(newArticleSearch);
            this.add(oldArticle);
            this.add(newArticle);
            this.add(oldArticleSumQuantity);
            this.add(newArticleSumQuantity);
            this.add(articleDiffQuantity);
            this.add(validateState);
        }

        /**
         * Applies the base enabled state first, then narrows it. The performed flag is read from
         * the editor's import node each time this runs, so it reflects the current import and not
         * the state when the row was built.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            Boolean performed = (Boolean) ArticleStockSwapEntryDetailsPanel.this.editor.getModel().getNode()
                    .getChildNamed(ArticleStockSwapDataImportComplete_.performed).getValue();
            // A performed swap can no longer have its articles changed, whatever the user's rights
            // are.
            if (Boolean.TRUE.equals(performed)) {
                oldArticleSearch.setEnabled(false);
                newArticleSearch.setEnabled(false);
            } else {
                // If the import is not yet performed, each search field is still turned off on its
                // own when the provider reports its field as not writable.
                if (!ArticleStockSwapEntryDetailsPanel.this.provider.isWritable(ArticleStockSwapEntryComplete_.oldBasicArticle)) {
                    oldArticleSearch.setEnabled(false);
                }
                if (!ArticleStockSwapEntryDetailsPanel.this.provider.isWritable(ArticleStockSwapEntryComplete_.newBasicArticle)) {
                    newArticleSearch.setEnabled(false);
                }
            }
            // The validity checkbox only displays state and is disabled in every case.
            validateState.setEnabled(false);
        }

        /**
         * Only the two search fields are offered as focus targets; the labels and the checkbox are
         * left out.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, oldArticleSearch);
            CheckedListAdder.addToList(a, newArticleSearch);
            return a;
        }

        /**
         * Returns the raw node value for each column index, in the same order as getColumns. For
         * example, column 3 returns the value of the entry's oldArticle child, which is not the
         * same as the oldBasicArticle search value in column 1.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return model.getNode().getChildNamed(ArticleStockSwapEntryComplete_.validateState).getValue();
                case 1:
                    return model.getNode().getChildNamed(ArticleStockSwapEntryComplete_.oldBasicArticle).getValue();
                case 2:
                    return model.getNode().getChildNamed(ArticleStockSwapEntryComplete_.newBasicArticle).getValue();
                case 3:
                    return model.getNode().getChildNamed(ArticleStockSwapEntryComplete_.oldArticle).getValue();
                case 4:
                    return model.getNode().getChildNamed(ArticleStockSwapEntryComplete_.newArticle).getValue();
                case 5:
                    return model.getNode().
                            getChildNamed(ArticleStockSwapEntryComplete_.oldArticleSumQuantity).getValue();
                case 6:
                    return model.getNode()
                            .getChildNamed(ArticleStockSwapEntryComplete_.newArticleSumQuantity).getValue();
                case 7:
                    return model.getNode().getChildNamed(ArticleStockSwapEntryComplete_.articleDiffQuantity)
                            .getValue();
                // Any index outside 0 to 7 has no value and returns null.
                default:
                    return null;
            }
        }

        /**
         * Places the row's components left to right, using the parent table's current column
         * widths.
         */
        private class Layout extends DefaultLayout {

            /**
             * Only the height matters: the width is 0 because the column widths decide the row's
             * horizontal extent.
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {

                // Column widths come from the parent model, so the row lines up with the headers
                // built by getColumns.
                int w = getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;

                // Each component is inset by the cell padding and centred vertically. For example,
                // a parent height of 30 and a preferred height of 20 give y = (30 - 20) / 2 = 5.
                validateState.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - validateState.getPreferredSize().getHeight()) / 2.0));
                // The cell padding is removed from both sides of the width, while the height stays
                // at the preferred height.
                validateState.setSize(w - 2 * getCellPadding(),
                        (int) validateState.getPreferredSize().getHeight());

                // currentX adds up the widths of the columns placed so far. With column widths 26
                // and 150 and a padding of 3, the search field below starts at x = 26 + 3 = 29 and
                // gets width 150 - 6 = 144.
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(1);

                oldArticleSearch.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - oldArticleSearch.getPreferredSize().getHeight()) / 2.0));
                oldArticleSearch.setSize(w - 2 * getCellPadding(),
                        (int) oldArticleSearch.getPreferredSize().getHeight());

                currentX += w;
                w = getModel().getParentModel().getColumnWidth(2);

                newArticleSearch.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - newArticleSearch.getPreferredSize().getHeight()) / 2.0));
                newArticleSearch.setSize(w - 2 * getCellPadding(),
                        (int) newArticleSearch.getPreferredSize().getHeight());

                // Columns 3 and 4 hold the article labels, which match the repeated OldArticle and
                // NewArticle headers in getColumns.
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(3);

                oldArticle.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - oldArticle.getPreferredSize().getHeight()) / 2.0));
                oldArticle.setSize(w - 2 * getCellPadding(),
                        (int) oldArticle.getPreferredSize().getHeight());

                currentX += w;
                w = getModel().getParentModel().getColumnWidth(4);

                newArticle.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - newArticle.getPreferredSize().getHeight()) / 2.0));
                newArticle.setSize(w - 2 * getCellPadding(),
                        (int) newArticle.getPreferredSize().getHeight());

                // Columns 5 to 7 hold the old sum, the new sum and the difference quantity, each
                // placed with the same inset and centring rule as above.
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(5);

                oldArticleSumQuantity.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - oldArticleSumQuantity.getPreferredSize().getHeight()) / 2.0));
                oldArticleSumQuantity.setSize(w - 2 * getCellPadding(),
                        (int) oldArticleSumQuantity.getPreferredSize().getHeight());

                currentX += w;
                w = getModel().getParentModel().getColumnWidth(6);

                newArticleSumQuantity.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - newArticleSumQuantity.getPreferredSize().getHeight()) / 2.0));
                newArticleSumQuantity.setSize(w - 2 * getCellPadding(),
                        (int) newArticleSumQuantity.getPreferredSize().getHeight());

                currentX += w;
                w = getModel().getParentModel().getColumnWidth(7);

                articleDiffQuantity.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - articleDiffQuantity.getPreferredSize().getHeight()) / 2.0));
                articleDiffQuantity.setSize(w - 2 * getCellPadding(),
                        (int) articleDiffQuantity.getPreferredSize().getHeight());

            }
        }
    }

}
