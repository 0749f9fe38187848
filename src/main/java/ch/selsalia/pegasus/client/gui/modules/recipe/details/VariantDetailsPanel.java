/*
 * Edits a recipe's dated variants as a table, with one row for each variant node under the
 * recipe's variants child. Each row binds date choosers, read-only labels and a comment field to
 * its variant node, and offers clone and delete buttons according to provider rights and the
 * variant's state. Before saving, validateParagraph orders the rows with updateOrder and checks
 * that the variant periods chain from the recipe's start to its end with no gap or overlap.
 * commitParagraph queues uploads for variant images that have no id yet. reloadVariant replaces a
 * variant node's values with the complete variant, loading it through ThreadSafeLoader when the
 * node does not already hold it.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.CopyRecipeVariantPopup;
import ch.selsalia.pegasus.client.gui.modules.recipe.RecipeModuleDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AVariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The row editor and right provider go straight to the base class; the inherited editor, provider
 * and table fields are what the methods below read.
 */
public class VariantDetailsPanel extends AVariantDetailsPanel<RecipeComplete> {

    private static final long serialVersionUID = 1L;

    public VariantDetailsPanel(RowEditor<RecipeComplete> editor, RDProvider provider) {
        super(editor, provider);
    }

    @Override
    public Class getCommittingClass(Node<?> node) {
        // The complete variant class is returned for every node, whatever node is passed.
        return RecipeVariantComplete.class;
    }

    /**
     * Builds one FileCommitter for each variant whose image reference node holds a
     * PegasusFileComplete without an id, committing it from its local file. A variant with no
     * image node, a null image value or an id already set adds nothing, so an empty list means no
     * uploads are queued.
     */
    @Override
    public List<RemoteCommitter> commitParagraph() {
        List<RemoteCommitter> a = new ArrayList<>();
        Iterator<Node> it = editor.getModel().getNode().getChildNamed(RecipeComplete_.variants)
                .getFailSafeChildIterator();

        while (it.hasNext()) {
            Node n = it.next();
            RecipeVariantLight recipeVariantLight = (RecipeVariantLight) n.getValue(RecipeVariantLight.class);
            Node imageNode = n.getChildNamed(RecipeVariantLight_.imageReference);
            if (imageNode != null) {
                PegasusFileComplete r = (PegasusFileComplete) imageNode.getValue();
                if ((r != null) && (r.getId() == null)) {
                    FileCommitter c = new FileCommitter(r.getLocalFile());
                    // When the upload yields a reference, it is written into both the image node
                    // and the variant's light DTO captured above, so the node tree and the value
                    // object agree.
                    c.setWriteBackAlgorithm(reference -> {
                        imageNode.setValue(reference, 0l);
                        recipeVariantLight.setImageReference(reference);
                    });
                    a.add(c);
                }
            }
        }

        return a;
    }

    /**
     * Each row that the table builds for a variant node is this type, and it listens to its own
     * clone and delete buttons. validateParagraph and the clone callback cast rows back to it,
     * which holds because getTableRow creates only this type.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private RDDateChooser startDate;
        private RDDateChooser endDate;
        private TextLabel price;
        private TextLabel state;
        private RDTextField comment;
        private AddButton cloneButton;
        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setSelectable(true);

            // An accepted variant never gets a delete button, whatever the REMOVE_VARIANT right
            // says.
            boolean isAccepted = m.getNode().getChildNamed(RecipeVariantLight_.state)
                    .getValue() == ModificationStateE.ACCEPTED;

            startDate = new RDDateChooser(VariantDetailsPanel.this.provider);
            startDate.setOverrideName(RecipeAccess.EDIT_VARIANT);
            startDate.setNode(
                    m.getNode().getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.startDate));

            endDate = new RDDateChooser(VariantDetailsPanel.this.provider);
            endDate.setOverrideName(RecipeAccess.EDIT_VARIANT);
            // Only the end date chooser gets a check box, and getColumns sizes its column with the
            // true flag of DateChooser.getPreferredWidth.
            endDate.setCheckBoxEnabled();
            endDate.setNode(m.getNode().getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.endDate));

            // State and price are read-only labels rendered through registered converters; the
            // comment is the only free-text field in the row.
            state = new TextLabel(m.getNode().getChildNamed(RecipeVariantLight_.state),
                    ConverterRegistry.getConverter(ModificationStateEConverter.class));
            price = new TextLabel(m.getNode().getChildNamed(RecipeVariantLight_.price),
                    ConverterRegistry.getConverter(PriceConverter1.class));
            comment = new RDTextField(VariantDetailsPanel.this.provider, TextFieldType.NORMAL);
            comment.setNode(m.getNode().getChildNamed(RecipeVariantLight_.internalVariantComment));

            boolean isDeletable = VariantDetailsPanel.this.provider.isWritable(RecipeAccess.REMOVE_VARIANT)
                    && (m.getNode().getChildNamed(RecipeVariantLight_.state)
                            .getValue() != ModificationStateE.ACCEPTED);

            boolean isAddable = VariantDetailsPanel.this.provider.isWritable(RecipeAccess.ADD_VARIANT);

            if (isDeletable && !isAccepted) {
                delete = new DeleteButton();
            }
            // Cloning is offered only when the ADD_VARIANT right is writable and the variant
            // already has an id, so a row whose id is still null has no clone button.
            if (isAddable && (m.getNode().getChildNamed(ADTO_.id).getValue() != null)) {
                cloneButton = new AddButton();
            }

            if (delete != null) {
                delete.addButtonListener(this);
            }

            if (cloneButton != null) {
                cloneButton.addButtonListener(this);
            }

            // Layout places each child by its column index, not by the order in which children are
            // added here.
            this.setLayout(new Layout());
            this.add(startDate);
            this.add(endDate);
            this.add(price);
            this.add(state);
            this.add(comment);

            if (cloneButton != null) {
                this.add(cloneButton);
            }
            if (delete != null) {
                this.add(delete);
            }
        }

        /**
         * A new row, marked by a NEW_ONE child on its node, is painted a fixed dark gray; every
         * other row takes the table's color for its colorIndex.
         */
        @Override
        public Color getRowColor(Table2RowPanel p) {
            boolean isNew = model.getNode().getChildNamed(DtoFieldConstants.NEW_ONE) != null;
            if (isNew) {
                Color background = new Color(100, 100, 100);
                return background;
            }

            return model.getParentModel().getTable().getColor4Index(colorIndex);
        }

        @Override
        public void updateRow(Node<?> node) {
        }

        /**
         * The isKilled guard makes a second call return at once, and the optional buttons are
         * null-checked because they may never have been created.
         */
        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            startDate.kill();
            endDate.kill();
            price.kill();
            state.kill();
            if (delete != null) {
                delete.kill();
            }
            if (cloneButton != null) {
                cloneButton.kill();
            }
            comment.kill();

            // Once the fields are nulled, methods that dereference them, such as setEnabled or the
            // layout, must not run on this row again.
            startDate = null;
            endDate = null;
            price = null;
            state = null;
            delete = null;
            cloneButton = null;
            comment = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order is start date, end date, comment, clone, delete; the price and state
            // labels are left out, and CheckedListAdder is given the buttons even when they are
            // null.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, startDate);
            CheckedListAdder.addToList(focusList, endDate);
            CheckedListAdder.addToList(focusList, comment);
            CheckedListAdder.addToList(focusList, cloneButton);
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            // The start date value is returned whatever column index is asked for.
            return startDate.getNode().getValue();
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // The flag reaches every child, including the read-only labels; buttons that were
            // never created are skipped.
            super.setEnabled(isEnabled);
            startDate.setEnabled(isEnabled);
            endDate.setEnabled(isEnabled);
            price.setEnabled(isEnabled);
            state.setEnabled(isEnabled);
            comment.setEnabled(isEnabled);
            if (delete != null) {
                delete.setEnabled(isEnabled);
            }
            if (cloneButton != null) {
                cloneButton.setEnabled(isEnabled);
            }
        }

        /**
         * Places the components column by column in the same order getColumns defines (From, To,
         * Comment, Price, State, controls), so each column index used here must stay in step with
         * that list.
         */
        private class Layout extends DefaultLayout {
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // A width of 0 leaves the horizontal extent to the column widths; only the default
                // row height is requested.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                // Each component starts one padding in from its column edge, is centered
                // vertically as (rowHeight - preferredHeight) / 2, and is as wide as the column
                // minus padding on both sides. For example, a 120-pixel column with padding 4 and
                // a 20-pixel field in a 28-pixel row gives x = 4, y = 4 and width 112, and the
                // next column starts at x = 120.
                startDate.setLocation(currentX + getCellPadding(),
                        (int) (((parent.getHeight() - startDate.getPreferredSize().getHeight()) / 2.)));
                startDate.setSize(w - 2 * getCellPadding(),
                        (int) startDate.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                endDate.setLocation(currentX + getCellPadding(),
                        (int) (((parent.getHeight() - endDate.getPreferredSize().getHeight()) / 2.)));
                endDate.setSize(w - 2 * getCellPadding(),
                        (int) endDate.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                comment.setLocation(currentX + getCellPadding(),
                        (int) (((parent.getHeight() - comment.getPreferredSize().getHeight()) / 2.)));
                comment.setSize(w - 2 * getCellPadding(),
                        (int) comment.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(3);
                price.setLocation(currentX + getCellPadding(),
                        (int) (((parent.getHeight() - price.getPreferredSize().getHeight()) / 2.)));
                price.setSize(w - 2 * getCellPadding(),
                        (int) price.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(4);
                state.setLocation(currentX + getCellPadding(),
                        (int) (((parent.getHeight() - state.getPreferredSize().getHeight()) / 2.)));
                state.setSize(w - 2 * getCellPadding(),
                        (int) state.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(5);
                // setControlsX records where the controls column begins. The clone button sits one
                // padding in at its preferred size, and delete follows one padding to its right,
                // or takes the clone button's place when there is no clone button.
                setControlsX(currentX);
                int ax = currentX + getCellPadding();
                if (cloneButton != null) {
                    cloneButton.setLocation(currentX + getCellPadding(),
                            (int) (((parent.getHeight() - cloneButton.getPreferredSize().getHeight()) / 2.)));
                    cloneButton.setSize(cloneButton.getPreferredSize());
                    ax = cloneButton.getX() + cloneButton.getWidth() + getCellPadding();
                }
                if (delete != null) {
                    delete.setLocation(ax,
                            (int) (((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.)));
                    delete.setSize(delete.getPreferredSize());
                }
            }
        }

        /**
         * Checks this row's validityPeriod start and end through ValidationUtil, passing the date
         * choosers along with the nodes; validateParagraph collects these results for every row.
         */
        protected List<ScreenValidationObject> validateRow() {
            return ValidationUtil.validatePeriod(getModel().getNode().getChildNamed(RecipeVariantLight_.validityPeriod,
                    PeriodComplete_.startDate),
                    getModel().getNode().getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.endDate),
                    startDate, endDate);
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Delete removes the variant node from its parent with the current time; clone opens a
            // copy popup built on this row's node.
            if (source == delete) {
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            } else if (source == cloneButton) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(cloneButton, true, true, Words.CopyVariant);
                popUp.setView(new CopyRecipeVariantPopup(model.getNode()));
                // A null argument array means the popup closed without producing a copy. Otherwise
                // its first element is the new variant node, which is added to the table's node,
                // and then every row's date editors are shown.
                popUp.showPopUp(x, y, -1, -1, (source1, xargs) -> {
                    if (xargs == null) {
                        return;
                    }
                    Node nNode = (Node) xargs[0];
                    VariantDetailsPanel.this.table.getModel().getNode().addChild(nNode, 0l);
                    for (Table2RowPanel p : VariantDetailsPanel.this.table.getRows()) {
                        TableRowImpl i = (TableRowImpl) p;
                        i.enableVariantEdit();
                    }
                }, cloneButton);
            }
        }

        /**
         * Called on every row after a clone, so that each row's start and end date editors are
         * shown.
         */
        protected void enableVariantEdit() {
            startDate.showEditorAnyWay();
            endDate.showEditorAnyWay();
        }
    }

    /**
     * Defines six columns in the order Layout reads them. From is sized for a date chooser with
     * the false flag and To for one with the true flag, each plus padding on both sides; Comment
     * reuses the To width, while Price and State are fixed at 100 pixels.
     */
    @Override
    public List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> columns = new ArrayList<>();
        int tw = 2 * table.getCellPadding() + DateChooser.getPreferredWidth(this, false);
        int tw2 = 2 * table.getCellPadding() + DateChooser.getPreferredWidth(this, true);
        columns.add(new TableColumnInfo(Words.From, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.To, null, null, null, "", tw2, tw2, tw2));
        columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", tw2, tw2, tw2));
        columns.add(new TableColumnInfo(Words.Price, null, null, null, "", 100, 100, 100));
        columns.add(new TableColumnInfo(Words.State, null, null, null, "", 100, 100, 100));
        // The unnamed controls column fits ArrowButton's width plus a small DeleteButton, with
        // three paddings around and between them.
        tw = 3 * table.getCellPadding() + ArrowButton.getPreferredWidth()
                + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);

        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only the comment column has an x-expand of 1, so it alone takes any extra width.
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(1);
        columns.get(3).setxExpand(0);
        columns.get(4).setxExpand(0);
        columns.get(5).setxExpand(0);

        return columns;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // The continuity check below walks table.getRows() in order, so the rows are reordered
        // with updateOrder before anything is read.
        table.updateOrder();
        List<ScreenValidationObject> validationObjects = new ArrayList<>();

        // The recipe start passes through a PeriodComplete so that it is normalized in the same
        // way as the variant starts it is compared with; toDay is normalized as an end date.
        Date t = new PeriodComplete(
                (Date) editor.getModel().getNode().getChildNamed(RecipeComplete_.period, PeriodComplete_.startDate)
                        .getValue(),
                null).getStartDate();

        long toDay = new PeriodComplete(null, new java.sql.Date(System.currentTimeMillis())).getEndDate().getTime();

        // lastDate starts one millisecond before the recipe start, so the first row chains only
        // when its normalized start equals the recipe start exactly.
        long lastDate = t.getTime();
        lastDate -= 1;
        boolean invalid = false;

        for (Table2RowPanel p : table.getRows()) {
            validationObjects.addAll(((TableRowImpl) p).validateRow());

            RecipeVariantLight v = (RecipeVariantLight) p.getModel().getNode().getValue(RecipeVariantLight.class);
            Date s = (Date) p.getModel().getNode()
                    .getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.startDate)
                    .getValue();
            Date e = (Date) p.getModel().getNode()
                    .getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.endDate)
                    .getValue();
            // A row without an end date is reported by validateRow; it breaks the chain and is
            // skipped, so lastDate stays at the last complete row.
            if (e == null) {
                invalid = true;
                continue;
            }
            // Applies when the end date in the variant value lies after today while the end date
            // in the node now lies before today. An accepted variant moved into the past this way
            // needs the EDIT_OLD_VARIANT right, and without it a fatal message is added; a variant
            // that is not accepted skips this check.
            if (v.getValidityPeriod().getEndDate().getTime() > toDay) {
                // This is edited
                if (e.getTime() < toDay) {
                    // Its public
                    if ((p.getModel().getNode().getChildNamed(RecipeVariantLight_.state)
                            .getValue() == ModificationStateE.ACCEPTED)) {
                        // we need edit old variant rights!
                        if (!provider.isWritable(RecipeAccess.EDIT_OLD_VARIANT)) {
                            // We cannot set an accepted (published) variant to be
                            // closed!

                            validationObjects.add(
                                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                            Words.TheEndDateAcceptedVariantMustBeAfterToday));
                        }
                    }
                }
            }
            // Each row must start exactly one millisecond after the previous row's normalized end.
            // If the previous row ends at E, a start of E + 1 chains, while E + 2 leaves a gap and
            // E or less overlaps; either case marks the table invalid, and lastDate still moves on
            // to this row's end.
            PeriodComplete periodComplete = new PeriodComplete(
                    s,
                    e);
            Date date = periodComplete.getStartDate();
            if ((lastDate + 1) != date.getTime()) {
                invalid = true;
            }
            date = periodComplete.getEndDate();
            lastDate = date.getTime();
        }
        Date d = (Date) editor.getModel().getNode()
                .getChildNamed(RecipeComplete_.period, PeriodComplete_.endDate).getValue();

        // After the loop, the last chained row's normalized end must equal the recipe's normalized
        // end; a row skipped for a missing end date does not move lastDate, so it can also trip
        // this check.
        long endDate = new PeriodComplete(null, d).getEndDate().getTime();
        if (lastDate != endDate) {
            invalid = true;
        }
        // All chain failures collapse into one fatal message, however many rows break the chain.
        if (invalid) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureTheGivenVariantsArenTOverlappingAvoidGabs));
        }
        // An empty table adds its own fatal message; the chain check above still runs with
        // lastDate left one millisecond before the recipe start.
        if (table.getRowCount() == 0) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EveryRecipeNeedsAtLeastOneVariant));
        }
        return validationObjects;
    }

    @Override
    public Table2RowPanel getTableRow(Table2RowModel model) {
        // Every row is built as a TableRowImpl, which the casts in validateParagraph and the clone
        // callback rely on.
        return new TableRowImpl(model);
    }

    @Override
    public void reloadVariant(Node n, Table2RowPanel panel) {
        // The loading animation is shown and the editor is disabled before the variant is resolved
        // either way.
        editor.showCommittingAnimation(Words.LoadData);
        editor.setEnabled(false);

        RecipeVariantComplete c = (RecipeVariantComplete) n.getValue(RecipeVariantComplete.class);
        // When the node holds no complete value yet, the variant is fetched through
        // ThreadSafeLoader; the RemoteLoader then updates the panels and rebuilds the focus cycle
        // on success, or hands the error to this panel's errorOccurred.
        if (c == null) {
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public long getID() {
                    return 0;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            updatePanels(node, panel);
                            editor.createFocusCycle();
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            VariantDetailsPanel.this.errorOccurred(exception);
                        }
                    };
                }

                @Override
                public Node<?> loadData() throws Exception {
                    // node and n are the same object, so the ingredient loop below reads the
                    // ingredients child after the complete variant has been set.
                    Node node = n;
                    SystemSettingsComplete s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                            .getSettingsCached().getValue();
                    // The complete variant is requested using the node's light value, and the
                    // node's existing values are cleared before the result is set.
                    RecipeVariantComplete cc = ServiceManagerRegistry.getService(RecipeServiceManager.class)
                            .getRecipeVariant((RecipeVariantLight) n.getValue(RecipeVariantLight.class)).getValue();
                    n.removeExistingValues();
                    n.setValue(cc, 0l);

                    Iterator<Node> it = node.getChildNamed(RecipeVariantComplete_.ingredients).getChilds();
                    while (it.hasNext()) {
                        Node<IngredientComplete> n1 = it.next();
                        // Each ingredient node is passed to RecipeModuleDataHandler.processIt
                        // before the node goes back to the loader.
                        RecipeModuleDataHandler.processIt(n1);
                    }
                    return n;
                }

            };
            ThreadSafeLoader.run(run);
        } else {
            // When the complete value is already present, it is set again after the node's values
            // are cleared, and the panels are updated at once without a remote call.
            RecipeVariantComplete variant = (RecipeVariantComplete) n.getValue(RecipeVariantComplete.class);
            n.removeExistingValues();
            n.setValue(variant, 0l);

            updatePanels(n, panel);
            editor.createFocusCycle();
        }
    }

    @Override
    public boolean isVariantParent(Node<?> node) {
        // A node counts as a variant parent only when its value is a RecipeComplete.
        return node.getValue() instanceof RecipeComplete;
    }
}
