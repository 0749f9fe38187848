/*
 * Shows the variants of a handling-cost record as table rows and checks that their validity
 * periods form one chain. getColumns defines the columns, getTableRow builds a TableRowImpl for
 * each variant node, and the row's Layout places its controls using those column widths in the
 * same order. The price column and price label exist only when the company settings flag the solar
 * company type, and getColumns, the row constructor and validateParagraph each read that flag
 * again. validateParagraph runs each row's period check and then walks the rows in table order to
 * find gaps. reloadVariant either re-applies a variant value already on the node or hands loading
 * to VariantDetailsPanelClosure through ThreadSafeLoader.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.converter.AbsolutPriceConverter;
import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.CopyHandlingVariantPopup;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AVariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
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
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class VariantDetailsPanel extends AVariantDetailsPanel<HandlingCostComplete> {

    private static final long serialVersionUID = 1L;

    public VariantDetailsPanel(final RowEditor<HandlingCostComplete> editor, final RDProvider provider) {
        super(editor, provider);
    }

    @Override
    public Class getCommittingClass(final Node<?> node) {
        // Only nodes that hold a HandlingCostVariantComplete can be committed; any other node
        // value ends in a RuntimeException whose phrase includes that value.
        if (node.getValue(HandlingCostVariantComplete.class) != null) {
            return HandlingCostVariantComplete.class;
        } else {
            throw new RuntimeException(Phrase.getPhrase(Phrase.currentVariantTypeIsNotSupported, new Object[] { node
                    .getValue() }));
        }
    }

    /**
     * One table row per variant node: from and to date choosers, a state label, an optional price
     * label, and optional clone and delete buttons, all bound to child nodes of the row model's
     * node.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private RDDateChooser startDate;
        private RDDateChooser endDate;
        private TextLabel state;
        private TextLabel price;
        private AddButton cloneButton;
        private DeleteButton delete;

        /**
         * Each control is created only when the settings flag and the user's rights allow it, so
         * the optional fields stay null otherwise, and every later method checks them for null.
         */
        public TableRowImpl(final Table2RowModel rowModel) {
            super(rowModel);
            setSelectable(true);
            final boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue().getCompany().getSolarCompanyType());
            final boolean isAccepted = rowModel.getNode().getChildNamed(HandlingCostVariantComplete_.state).getValue() == ModificationStateE.ACCEPTED;

            startDate = new RDDateChooser(provider);
            // Both date choosers are checked against the EDIT_VARIANT right rather than their own
            // names.
            startDate.setOverrideName(HandlingCostAccess.EDIT_VARIANT);
            startDate.setNode(rowModel
                    .getNode()
                    .getChildNamed(
                            new DtoField[] { HandlingCostVariantComplete_.validityPeriod, PeriodComplete_.startDate }));

            endDate = new RDDateChooser(provider);
            endDate.setOverrideName(HandlingCostAccess.EDIT_VARIANT);
            // Only the end date gets the checkbox, which matches getColumns giving the To column
            // the wider date-chooser width.
            endDate.setCheckBoxEnabled();
            endDate.setNode(rowModel.getNode().getChildNamed(
                    new DtoField[] { HandlingCostVariantComplete_.validityPeriod, PeriodComplete_.endDate }));

            state = new TextLabel(rowModel.getNode().getChildNamed(HandlingCostVariantComplete_.state),
                    ConverterRegistry.getConverter(ModificationStateEConverter.class));

            // The price label shows the variant's quantity field through the price converter, and
            // only in solar mode, where getColumns adds a Price column at index 3.
            if (isSolarCompany) {
                price = new TextLabel(rowModel.getNode().getChildNamed(HandlingCostVariantComplete_.quantity),
                        ConverterRegistry.getConverter(AbsolutPriceConverter.class));
            }

            // Delete needs the REMOVE_VARIANT right and a state other than ACCEPTED.
            boolean isDeletable = provider.isWritable(HandlingCostAccess.REMOVE_VARIANT)
                    && rowModel.getNode().getChildNamed(HandlingCostVariantComplete_.state).getValue() != ModificationStateE.ACCEPTED;
            boolean isAddable = provider.isWritable(HandlingCostAccess.ADD_VARIANT);

            if (isDeletable && !isAccepted) {
                delete = new DeleteButton();
            }

            // Clone needs the ADD_VARIANT right and a node that already has an id, so a variant
            // that has not been saved cannot be copied.
            if (isAddable && rowModel.getNode().getChildNamed(ADTO_.id).getValue() != null) {
                cloneButton = new AddButton();
            }

            if (delete != null) {
                delete.addButtonListener(this);
            }
            if (cloneButton != null) {
                cloneButton.addButtonListener(this);
            }
            // The order of add calls does not decide position, because Layout sets each control's
            // bounds itself.
            setLayout(new Layout());
            add(startDate);
            add(endDate);
            add(state);
            if (cloneButton != null) {
                add(cloneButton);
            }
            if (delete != null) {
                add(delete);
            }
            if (price != null) {
                add(price);
            }

        }

        @Override
        public Color getRowColor(final Table2RowPanel panel) {
            // A node with a NEW_ONE child is drawn in a fixed grey (100, 100, 100), and any other
            // row takes the table's colour for its colorIndex.
            boolean isNew = model.getNode().getChildNamed(DtoFieldConstants.NEW_ONE) != null;
            Color background = null;
            if (isNew) {
                background = new Color(100, 100, 100);
                return background;
            }

            return model.getParentModel().getTable().getColor4Index(colorIndex);
        }

        @Override
        public void updateRow(final Node<?> node) {

        }

        @Override
        public void kill() {
            // The isKilled guard means a second call does nothing, so the child controls are
            // killed only once before their references are cleared.
            if (isKilled()) {
                return;
            }

            super.kill();
            startDate.kill();
            endDate.kill();
            state.kill();
            if (delete != null) {
                delete.kill();
            }
            if (cloneButton != null) {
                cloneButton.kill();
            }
            if (price != null) {
                price.kill();
            }
            price = null;
            startDate = null;
            endDate = null;
            delete = null;
            cloneButton = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus goes in this order: start date, end date, clone, delete; the state and price
            // labels are not part of it.
            List<Component> components = new ArrayList<Component>();
            CheckedListAdder.addToList(components, startDate);
            CheckedListAdder.addToList(components, endDate);
            CheckedListAdder.addToList(components, cloneButton);
            CheckedListAdder.addToList(components, delete);
            return components;
        }

        @Override
        public Object getObject4Column(final int i) {
            // Returns the start-date value whatever the column index is.
            return startDate.getNode().getValue();
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            startDate.setEnabled(isEnabled);
            endDate.setEnabled(isEnabled);
            state.setEnabled(isEnabled);
            if (delete != null) {
                delete.setEnabled(isEnabled);
            }
            if (cloneButton != null) {
                cloneButton.setEnabled(isEnabled);
            }
            if (price != null) {
                price.setEnabled(isEnabled);
            }
        }

        /**
         * Places the row's controls in the column order from getColumns, reading each width from
         * the parent model.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // The preferred width is 0, so the row's width comes from the table, and its
                // height is the default row height.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                // Each cell control starts at the column's left edge plus the padding and is
                // centred vertically. For example, with a column width of 120 and a padding of 4,
                // the control sits 4 pixels in and is 112 pixels wide.
                startDate.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - startDate.getPreferredSize().getHeight()) / 2));
                startDate.setSize(w - (2 * getCellPadding()), (int) startDate.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                endDate.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - endDate.getPreferredSize().getHeight()) / 2));
                endDate.setSize(w - (2 * getCellPadding()), (int) endDate.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                state.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - state.getPreferredSize().getHeight()) / 2));
                state.setSize(w - (2 * getCellPadding()), (int) state.getPreferredSize().getHeight());
                currentX += w;

                // Column 3 is the price column only in solar mode; without a price label, currentX
                // stays where it is and the buttons start at column 3, which is the button column
                // in that mode.
                w = model.getParentModel().getColumnWidth(3);
                if (price != null) {
                    price.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - price.getPreferredSize().getHeight()) / 2));
                    price.setSize(w - (2 * getCellPadding()), (int) price.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(3);
                }

                // The buttons start at the first column after the data cells, and setControlsX
                // receives that x position.
                setControlsX(currentX);
                // When there is no clone button, delete goes where clone would have gone;
                // otherwise it sits one padding to the right of clone.
                int ax = currentX + getCellPadding();

                if (cloneButton != null) {
                    cloneButton.setLocation(
                            currentX + getCellPadding(),
                            (int) ((parent.getHeight() - cloneButton.getPreferredSize().getHeight()) / 2));
                    cloneButton.setSize(cloneButton.getPreferredSize());
                    ax = cloneButton.getX() + cloneButton.getWidth() + getCellPadding();
                }
                if (delete != null) {
                    delete.setLocation(ax,
                            (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2));
                    delete.setSize(delete.getPreferredSize());
                }
            }
        }

        /**
         * Checks one row's period by passing the start and end nodes, together with the two
         * choosers, to ValidationUtil.validatePeriod.
         */
        protected List<ScreenValidationObject> validateRow() {
            return ValidationUtil.validatePeriod(getModel().getNode().getChildNamed(
                    new DtoField[] { HandlingCostVariantComplete_.validityPeriod, PeriodComplete_.startDate }),
                    getModel().getNode().getChildNamed(
                            new DtoField[] { HandlingCostVariantComplete_.validityPeriod, PeriodComplete_.endDate }),
                    startDate, endDate);

        }

        @SuppressWarnings({ "rawtypes", "unchecked" })
        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // The removal is stamped with the current time in milliseconds.
            if (source == delete) {
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            } else if (source == cloneButton) {
                // Opens the shared inner pop-up, anchored on the clone button, with a copy view of
                // this row's node.
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(cloneButton, true, true, Words.CopyVariant);
                popUp.setView(new CopyHandlingVariantPopup(model.getNode()));
                popUp.showPopUp(x, y, -1, -1, new InnerPopUpListener2() {

                    @Override
                    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
                        // A null argument list means no copy came back, so the table is left
                        // unchanged.
                        if (xargs == null) {
                            return;
                        }
                        // The first argument is the copied variant node, and it is inserted at
                        // index 0 of the table's node.
                        Node nNode = (Node) xargs[0];
                        table.getModel().getNode().addChild(nNode, 0);
                        // After the insert, every row shows its date editors again, so every
                        // TableRowImpl, including the new one, can edit its period.
                        for (Table2RowPanel p : table.getRows()) {
                            TableRowImpl i = (TableRowImpl) p;
                            i.enableVariantEdit();
                        }
                    }
                }, cloneButton);
            }
        }

        protected void enableVariantEdit() {
            startDate.showEditorAnyWay();
            endDate.showEditorAnyWay();
        }

    }

    @Override
    public List<TableColumnInfo> getColumns() {
        // Every column except the button column has fixed min, preferred and max widths. Extra
        // width goes only through xExpand: in solar mode State and Price each get 0.5, otherwise
        // State gets 1.0.
        final boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue().getCompany().getSolarCompanyType());
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The From and To widths are the date chooser's preferred width (false for From, true for
        // To) plus a padding on both sides.
        int tw = (2 * table.getCellPadding()) + DateChooser.getPreferredWidth(this, false);
        int tw2 = (2 * table.getCellPadding()) + DateChooser.getPreferredWidth(this, true);
        columns.add(new TableColumnInfo(Words.From, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.To, null, null, null, "", tw2, tw2, tw2));
        columns.add(new TableColumnInfo(Words.State, null, null, null, "", 5, 5, 5));
        if (isSolarCompany) {
            columns.add(new TableColumnInfo(Words.Price, null, null, null, "", 5, 5, 5));
        }
        // The button column holds the arrow-sized clone button and the delete button with three
        // paddings: before, between and after them.
        tw = (3 * table.getCellPadding()) + ArrowButton.getPreferredWidth() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(0.0);
        if (isSolarCompany) {
            columns.get(2).setxExpand(0.5);
            columns.get(3).setxExpand(0.5);
            columns.get(4).setxExpand(0.0);
        } else {
            columns.get(2).setxExpand(1.0);
            columns.get(3).setxExpand(0.0);
        }
        return columns;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // table.updateOrder() runs before the loops, which depend on row order because each row's
        // start is compared with the previous row's end.
        table.updateOrder();
        List<ScreenValidationObject> objects = new ArrayList<ScreenValidationObject>();
        final boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue().getCompany().getSolarCompanyType());
        // In solar mode the parent period is not an input. It is built from the first start and
        // the last end found in the chain.
        if (isSolarCompany) {
            long lastDate = -1;
            long firstDate = -1;
            boolean gap = false;
            for (Table2RowPanel p : table.getRows()) {
                objects.addAll(((TableRowImpl) p).validateRow());
                HandlingCostVariantComplete v = (HandlingCostVariantComplete) p.getModel().getNode().getValue(
                        HandlingCostVariantComplete.class);
                Date s = (Date) p.getModel()
                        .getNode()
                        .getChildNamed(
                                new DtoField[] { HandlingCostVariantComplete_.validityPeriod,
                                        PeriodComplete_.startDate }).getValue();
                Date e = (Date) p.getModel()
                        .getNode()
                        .getChildNamed(
                                new DtoField[] { HandlingCostVariantComplete_.validityPeriod,
                                        PeriodComplete_.endDate }).getValue();
                // A row without an end date is reported by validateRow and breaks the chain.
                if (e == null) {
                    gap = true;
                    continue;
                }
                // Both dates are read back through a PeriodComplete built from them before they
                // are compared. The next start must be exactly 1 ms after the previous end: if the
                // previous end reads as 1000, a start of 1001 continues the chain and 1002 is a
                // gap.
                PeriodComplete pc = new PeriodComplete(s, e);
                Date d = pc.getStartDate();
                if (lastDate != -1) {
                    if (lastDate + 1 != d.getTime()) {
                        gap = true;
                    }
                } else {
                    // The first row that has an end date sets firstDate; it is never updated after
                    // that.
                    firstDate = d.getTime();
                }
                d = pc.getEndDate();
                lastDate = d.getTime();
            }
            if (gap) {
                objects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureTheGivenVariantsArenTOverlappingAvoidGabs));
            }

            if (table.getRowCount() == 0) {
                objects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.AtleastOneVariantIsNeeded));

            }
            // When there are no messages, at least one row had an end date, because zero rows or
            // rows that all lack one both add a message. So firstDate and lastDate are no longer
            // -1 when the period is written.
            if (objects.isEmpty()) {
                editor.getModel()
                        .getNode()
                        .getChildNamed(HandlingCostComplete_.period)
                        .setValue(new PeriodComplete(new Date(firstDate), new Date(lastDate)), 0);
            }
            return objects;
        }
        // Otherwise the chain has to span the parent's own period. The parent start, read back
        // through PeriodComplete, minus 1 becomes the starting lastDate, so the first row must
        // begin exactly at the parent start.
        Date t = new PeriodComplete((Date) editor.getModel().getNode().getChildNamed(
                new DtoField[] { HandlingCostComplete_.period, PeriodComplete_.startDate }).getValue(), null)
                .getStartDate();
        // Today's cutoff is the end date read back from a period that ends now.
        long toDay = new PeriodComplete(null, new Date(System.currentTimeMillis())).getEndDate().getTime();
        // We have to check all variants for gaps!
        long lastDate = t.getTime();
        lastDate = lastDate - 1;
        boolean gap = false;
        for (Table2RowPanel p : table.getRows()) {
            objects.addAll(((TableRowImpl) p).validateRow());
            HandlingCostVariantComplete v = (HandlingCostVariantComplete) p.getModel().getNode().getValue(
                    HandlingCostVariantComplete.class);
            Date s = (Date) p.getModel()
                    .getNode()
                    .getChildNamed(
                            new DtoField[] { HandlingCostVariantComplete_.validityPeriod, PeriodComplete_.startDate })
                    .getValue();
            Date e = (Date) p.getModel()
                    .getNode()
                    .getChildNamed(
                            new DtoField[] { HandlingCostVariantComplete_.validityPeriod, PeriodComplete_.endDate })
                    .getValue();
            // A row without an end date is reported by validateRow and breaks the chain.
            if (e == null) {
                gap = true;
                continue;
            }

            // An accepted variant whose stored end date is after today cannot be moved to end
            // before today without the EDIT_OLD_VARIANT right. The stored value is v's validity
            // period, and the edited value is e from the node.
            if (v.getValidityPeriod().getEndDate().getTime() > toDay
                    && e.getTime() < toDay
                    && p.getModel().getNode().getChildNamed(RecipeVariantLight_.state)
                            .getValue() == ModificationStateE.ACCEPTED && !provider.isWritable(HandlingCostAccess.EDIT_OLD_VARIANT)) {
                objects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.TheEndDateAcceptedVariantMustBeAfterToday));

            }

            PeriodComplete pc = new PeriodComplete(s, e);
            Date d = pc.getStartDate();
            if (lastDate + 1 != d.getTime()) {
                gap = true;
            }
            d = pc.getEndDate();
            lastDate = d.getTime();
        }
        // After the loop the last end must equal the parent end, again read back through
        // PeriodComplete; any other value, including a shorter chain, counts as a gap.
        Date d = (Date) editor.getModel().getNode().getChildNamed(
                new DtoField[] { HandlingCostComplete_.period, PeriodComplete_.endDate }).getValue();
        long endDate = new PeriodComplete(null, d).getEndDate().getTime();
        if (lastDate != endDate) {
            gap = true;
        }
        if (gap) {
            objects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureTheGivenVariantsArenTOverlappingAvoidGabs));
        }
        // An empty table adds its own message; with no rows, the end check above also marks a gap,
        // so both messages appear.
        if (table.getRowCount() == 0) {
            objects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.AtleastOneVariantIsNeeded));
        }
        return objects;
    }

    @Override
    public Table2RowPanel getTableRow(final Table2RowModel model) {

        return new TableRowImpl(model);
    }

    @Override
    public boolean isVariantParent(final Node<?> node) {
        return node.getValue() instanceof HandlingCostComplete;
    }

    @Override
    public void reloadVariant(final Node n, final Table2RowPanel panel) {
        // The committing animation is shown and the editor disabled before either path, whether
        // the reload is synchronous or asynchronous.
        editor.showCommittingAnimation(Words.RefreshData);
        editor.setEnabled(false);
        HandlingCostVariantComplete c = (HandlingCostVariantComplete) n.getValue(HandlingCostVariantComplete.class);
        // With no variant value on the node, the data is loaded asynchronously by
        // VariantDetailsPanelClosure with this panel as owner and the given row.
        if (c == null) {
            ThreadSafeExecutable run = new VariantDetailsPanelClosure(this, this, n, panel);
            ThreadSafeLoader.run(run);
        } else {
            HandlingCostVariantComplete variant = (HandlingCostVariantComplete) n
                    .getValue(HandlingCostVariantComplete.class);
            // With a value present, the node's existing values are cleared, the same variant is
            // set back at index 0, and the node and the panels are refreshed at once.
            n.removeExistingValues();
            n.setValue(variant, 0);
            n.updateNode();
            updatePanels(n, panel);
        }
    }
}
