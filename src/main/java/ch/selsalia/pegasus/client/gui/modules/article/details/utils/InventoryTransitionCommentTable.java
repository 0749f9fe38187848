/*
 * Presents an editable table of one article's inventory transition comments; each row holds a
 * comment text, the inventory transition it refers to and a remaining difference quantity. The add
 * button attaches a new comment node to the table model's node, and each row's delete button
 * removes its own node from its parent. Each row binds its editors to child nodes of its comment
 * node, so edits go into the node tree and not into the table itself. validateRow commits every
 * row and reports rows that have no transition, or that repeat a transition already used by an
 * earlier row.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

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
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.InventoryTransitionCommentComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.InventoryTransitionCommentComplete_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InventoryTransitionCommentTable extends Table2 {

    private static final long serialVersionUID = 1L;

    /**
     * Unit given to the zero remaining difference of each newly added comment. It is read once in
     * the constructor, so a later change to the article's float store unit does not affect it.
     */
    private UnitComplete defaultUnit;
    /**
     * Editor of the article that owns the comments; it is only read in the constructor to get the
     * default unit.
     */
    private RowEditor<BasicArticleComplete> article;

    public InventoryTransitionCommentTable(final RDProvider provider, final RowEditor<BasicArticleComplete> article) {
        super(true, Words.Add, true, true, Words.InventoryTransitionComments);
        this.article = article;
        // The article node's value must be a BasicArticleLight, or this cast throws a
        // ClassCastException while the table is being built.
        this.defaultUnit = ((BasicArticleLight) this.article.getModel().getNode().getValue()).getFloatStoreUnit();
        Table2 table = this;
        table.setProvider(provider);
        table.setUseWriteAccessRight(true);
        table.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                // Re-lays out the table after a row's node is removed, so the remaining rows are
                // placed again.
                InventoryTransitionCommentTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                // A new comment starts with an empty text rather than null, a fresh client-side
                // id, and a zero remaining difference in the article's float store unit.
                InventoryTransitionCommentComplete comment = new InventoryTransitionCommentComplete();
                comment.setComment("");
                comment.setClientOId(ADTO.getNextId());
                comment.setRemainingDifference(new QuantityComplete(0.0, InventoryTransitionCommentTable.this.defaultUnit));
                Node<InventoryTransitionCommentComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(comment, true, false);
                // The new node becomes a child of the table model's node; rows are bound to those
                // children, as validateRow and the delete button rely on.
                InventoryTransitionCommentTable.this.getModel().getNode().addChild(node, 0);
            }
        });

        // Only the comment column gets an xExpand of 1.0 and Integer.MAX_VALUE in its width
        // bounds, so extra table width goes to that column; the other three keep a fixed width.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Comment, 120, Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.InventoryTransition, 120, 120, 120));
        // Sizes the remaining difference column to fit the editor plus padding on both sides. For
        // example, a padding of 4 and an editor width of 80 give 88.
        int tw = this.getCellPadding() * 2 + InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
        columns.add(new TableColumnInfo(Words.RemainingDifference, tw, tw, tw));
        // Sizes the last, untitled column the same way from the small delete button's preferred
        // width.
        tw = this.getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, tw, tw, tw));
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.0);
        // The model's row factory builds one TableRowImpl for each row model.
        table.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));

    }

    /**
     * Commits each row's node and then reads its comment. A row with no transition gets a FATAL
     * entry. Otherwise the transition goes into a HashSet, and a row whose transition is already
     * there (by InventoryTransitionLight equality) gets a FATAL entry that carries the transition
     * number. For example, rows with transitions T1, none and T1 produce two entries: missing for
     * the second row and duplicate for the third. An empty table, or one with no problems, yields
     * an empty list.
     */
    public List<ScreenValidationObject> validateRow() {
        List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
        Set<InventoryTransitionLight> its = new HashSet<InventoryTransitionLight>();
        for (Table2RowPanel row : this.getRows()) {
            row.getModel().getNode().commitThis();
            InventoryTransitionCommentComplete comment = (InventoryTransitionCommentComplete) row.getModel().getNode().getValue();
            if (comment.getInventoryTransition() == null) {
                validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAInventoryTransitionIsSet));
            } else if (!its.add(comment.getInventoryTransition())) {
                validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.onlyOneCommentForATransitionIsAllowed,
                        new Object[] { comment.getInventoryTransition().getNumber() })));
            }
        }
        return validations;
    }

    /**
     * One table row: three editors bound to the comment, inventoryTransition and
     * remainingDifference children of the row's node, plus a delete button that this row listens
     * to itself.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private RDTextField comment;
        private RDSearchTextField2<InventoryTransitionLight> inventorySearch;
        private RDInputComboBox quantity;
        private DeleteButton deleteButton;

        public TableRowImpl(final Table2RowModel m) {
            super(m);
            this.setLayout(new RowLayout());

            this.comment = new RDTextField(InventoryTransitionCommentTable.this.getProvider());
            // All three editors use the article's inventoryComments name as their override name
            // instead of the comment's own field names.
            this.comment.setOverrideName(BasicArticleComplete_.inventoryComments);
            this.comment.setNode(m.getNode().getChildNamed(InventoryTransitionCommentComplete_.comment));

            this.inventorySearch = new RDSearchTextField2<InventoryTransitionLight>(InventoryTransitionCommentTable.this.getProvider(),
                    RDSearchTextField2.SearchTypes.INVENTORY_TRANSITION);
            this.inventorySearch.setOverrideName(BasicArticleComplete_.inventoryComments);
            this.inventorySearch.setNode(m.getNode().getChildNamed(InventoryTransitionCommentComplete_.inventoryTransition));

            this.quantity = new RDInputComboBox(InventoryTransitionCommentTable.this.getProvider(), InputComboBox.InputComboBoxType.PRICE_DOUBLE);
            this.quantity.setOverrideName(BasicArticleComplete_.inventoryComments);
            this.quantity.setNode(m.getNode().getChildNamed(InventoryTransitionCommentComplete_.remainingDifference));

            this.deleteButton = new DeleteButton();
            this.deleteButton.addButtonListener(this);

            this.add(this.comment);
            this.add(this.inventorySearch);
            this.add(this.quantity);
            this.add(this.deleteButton);
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> components = new ArrayList<Component>();
            CheckedListAdder.addToList(components, this.comment);
            CheckedListAdder.addToList(components, this.inventorySearch);
            CheckedListAdder.addToList(components, this.quantity);
            CheckedListAdder.addToList(components, this.deleteButton);
            return components;
        }

        @Override
        public Object getObject4Column(final int column) {
            return null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.comment.setEnabled(isEnabled);
            this.inventorySearch.setEnabled(isEnabled);
            this.quantity.setEnabled(isEnabled);
            this.deleteButton.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();

            this.comment.kill();
            this.inventorySearch.kill();
            this.quantity.kill();
            this.deleteButton.kill();

            this.comment = null;
            this.inventorySearch = null;
            this.quantity = null;
            this.deleteButton = null;
        }

        /**
         * Places each component in its column. x advances by each column width taken from the
         * parent table model, and each component is inset by the cell padding on both sides and
         * centred vertically at its preferred height. For example, with widths 200, 120, 88 and
         * 30, a padding of 4, a row height of 30 and a field height of 22, the comment sits at
         * x=4, y=4 with width 192, the search field at x=204 with width 112, the quantity at x=324
         * with width 80, and the delete button at x=412.
         */
        private class RowLayout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.comment.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.comment.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.comment.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.comment.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.inventorySearch.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.inventorySearch.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.inventorySearch.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.inventorySearch.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.quantity.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.quantity.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.quantity.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.quantity.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.deleteButton.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.deleteButton.getPreferredSize().getHeight()) / 2d));
                // Unlike the editors, the delete button keeps its preferred size instead of
                // filling its column.
                TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Asks for no width of its own, since the column widths decide the row width; the
                // height is the table's default row height.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            if (source == this.deleteButton) {
                this.getModel().getNode().getParent().removeChild(this.getModel().getNode(), 0);
            }
        }

    }

}
