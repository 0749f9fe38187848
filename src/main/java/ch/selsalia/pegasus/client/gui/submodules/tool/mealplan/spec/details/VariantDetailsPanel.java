/*
 * Shows the variants of a catering service schedule as table rows, each with a validity start
 * date, an end date, an internal comment and optional clone and delete buttons. Editing is gated
 * twice: by the rights in the provider, and by the state of the linked meal plan. setEnabled only
 * lets enablement through while that plan is a draft, and rows leave out the delete button once it
 * is accepted. validateParagraph walks the rows in table order and requires their periods to chain
 * without gap or overlap from the schedule's start to its end, with at least one row.
 * reloadVariant fetches the complete variant through the meal plan service when the row node lacks
 * it, then refreshes the panels.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.gui.modules.product.details.utils.CopyCateringServiceScheduleVariantPopup;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AVariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CateringServiceAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class VariantDetailsPanel<T extends IDTO> extends AVariantDetailsPanel<T> {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor for the panel.
     * <p>
     * 
     * @param editor
     *            the editor we are in.
     * @param provider
     *            the provider for the right rights.
     */
    public VariantDetailsPanel(RowEditor<T> editor, RDProvider provider) {
        super(editor, provider);
    }

    /**
     * {@inheritDoc} , overridden from AVariantDetailsPanel<T>
     */
    @Override
    public Class getCommittingClass(Node<?> node) {
        // The committing class is the same whatever node is passed.
        return CateringServiceScheduleVariantComplete.class;
    }

    /**
     * {@inheritDoc} , overridden from AVariantDetailsPanel<T>
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        boolean shouldEnable = isEnabled;
        // The meal plan is read from the editor's node. If it is null, the caller's flag passes
        // through unchanged.
        MealPlanLight mp = (MealPlanLight) editor.getModel().getNode().getChildNamed(
                CateringServiceScheduleComplete_.mealplan).getValue();
        if (mp != null) {
            // With a meal plan linked, enabling needs both the caller's flag and the DRAFT state;
            // for example, an ACCEPTED plan with isEnabled true yields false.
            shouldEnable = mp.getState() == ModificationStateE.DRAFT && shouldEnable;
        }
        super.setEnabled(shouldEnable);
    }

    /**
     * One table row per variant node; the row's fields are built from children of that node and
     * laid out by the inner Layout.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private RDDateChooser startDate;

        private RDDateChooser endDate;

        private RDTextField internalComment;

        private AddButton cloneButton;

        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            setSelectable(true);
            // The state is read through the path mealplan then state on the editor's node and
            // compared by identity with the ACCEPTED enum value.
            boolean isAccepted = editor.getModel().getNode().getChildNamed(
                    CateringServiceScheduleComplete_.mealplan, MealPlanLight_.state).getValue() == ModificationStateE.ACCEPTED;
            startDate = new RDDateChooser(provider);
            // Start and end choosers both use the EDIT_VARIANT_PERIOD override name against the
            // same provider.
            startDate.setOverrideName(CateringServiceAccess.EDIT_VARIANT_PERIOD);
            startDate.setNode(m.getNode().<Node<Date>> getChildNamed(CateringServiceScheduleVariantComplete_.validityPeriod,
                    PeriodComplete_.startDate));
            endDate = new RDDateChooser(provider);
            endDate.setOverrideName(CateringServiceAccess.EDIT_VARIANT_PERIOD);
            // Only the end date chooser gets the checkbox; validateParagraph has its own branch
            // for a row whose end date is null.
            endDate.setCheckBoxEnabled();
            endDate.setNode(m.getNode().<Node<Date>> getChildNamed(CateringServiceScheduleVariantComplete_.validityPeriod,
                    PeriodComplete_.endDate));
            internalComment = new RDTextField(provider);
            internalComment.setOverrideName(CateringServiceScheduleVariantComplete_.internalComment);
            internalComment.setNode(((Node<CateringServiceScheduleVariantComplete>) model.getNode())
                    .<String> getChildNamed(CateringServiceScheduleVariantComplete_.internalComment));
            // Deleting needs the DELETE_VARIANT right and a meal plan that is not accepted; adding
            // (cloning) needs only EDIT_VARIANT_PERIOD.
            boolean isDeletable = provider.isWritable(CateringServiceAccess.DELETE_VARIANT) && !isAccepted;
            boolean isAddable = provider.isWritable(CateringServiceAccess.EDIT_VARIANT_PERIOD);
            if (isDeletable && !isAccepted) {
                delete = new DeleteButton(SizedSkin1Field.SkinSize.SMALL);
            }
            // A row whose "id" child is null, such as a freshly added variant, gets no clone
            // button even when the right is granted.
            if (isAddable && m.getNode().<Long> getChildNamed("id").getValue() != null) {
                cloneButton = new AddButton(SizedSkin1Field.SkinSize.SMALL);
            }
            // Listeners are attached only to buttons that were created; buttonPressed tells them
            // apart by identity, so a missing button never matches.
            if (delete != null) {
                delete.addButtonListener(this);
            }
            if (cloneButton != null) {
                cloneButton.addButtonListener(this);
            }
            // Layout places each child by its field, so the add order here does not decide
            // positions.
            setLayout(new Layout());
            add(startDate);
            add(endDate);
            if (cloneButton != null) {
                add(cloneButton);
            }
            if (delete != null) {
                add(delete);
            }
            add(internalComment);
        }

        @Override
        public Color getRowColor(Table2RowPanel p) {
            // The presence of a "newOne" child marks the row as new and paints it grey (100, 100,
            // 100); any other row takes the table's color for its colorIndex.
            boolean isNew = (model.getNode().<String> getChildNamed("newOne") != null);
            Color b = null;
            if (isNew) {
                b = new Color(100, 100, 100);
            } else {
                return model.getParentModel().getTable().getColor4Index(colorIndex);
            }
            return b;
        }

        @Override
        public void updateRow(Node<?> node) {
            // not needed
        }

        @Override
        public void kill() {
            // The guard is needed because the fields are nulled below, so a second kill would
            // otherwise dereference null.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            startDate.kill();
            endDate.kill();
            if (delete != null) {
                delete.kill();
            }
            if (cloneButton != null) {
                cloneButton.kill();
            }
            internalComment.kill();
            startDate = null;
            endDate = null;
            delete = null;
            cloneButton = null;
            internalComment = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order runs left to right over the columns: start, end, comment, then clone and
            // delete; the buttons are handed over even when they were not created.
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, startDate);
            CheckedListAdder.addToList(a, endDate);
            CheckedListAdder.addToList(a, internalComment);
            CheckedListAdder.addToList(a, cloneButton);
            CheckedListAdder.addToList(a, delete);
            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            // Every column index yields the start date value.
            return startDate.getNode().getValue();
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Each child is switched as well, since the row's own flag would not change their
            // editable state; absent buttons are skipped.
            super.setEnabled(isEnabled);
            startDate.setEnabled(isEnabled);
            endDate.setEnabled(isEnabled);
            internalComment.setEnabled(isEnabled);
            if (delete != null) {
                delete.setEnabled(isEnabled);
            }
            if (cloneButton != null) {
                cloneButton.setEnabled(isEnabled);
            }
        }

        private class Layout extends DefaultLayout {

            /**
             * {@inheritDoc} , overridden from DefaultLayout
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width is left at 0 because the table's column widths decide it; only the height
                // is fixed.
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * {@inheritDoc} , overridden from DefaultLayout
             */
            @Override
            public void layoutContainer(Container parent) {
                // Each of the first three columns places its control at the column's x plus
                // padding, vertically centred, with width reduced by two paddings; for a column
                // 120 wide and padding 4, a control sits 4 in and is 112 wide.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                startDate.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - startDate.getPreferredSize().getHeight()) / 2d));
                startDate.setSize(w - 2 * getCellPadding(), (int) startDate.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                endDate.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - endDate.getPreferredSize().getHeight()) / 2d));
                endDate.setSize(w - 2 * getCellPadding(), (int) endDate.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                internalComment.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - internalComment.getPreferredSize().getHeight()) / 2d));
                internalComment.setSize(w - 2 * getCellPadding(), (int) internalComment.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(3);
                // Column 3 holds the buttons. Clone goes first; delete goes one padding to its
                // right, or at the column's padded start when there is no clone button.
                setControlsX(currentX);
                int ax = currentX + getCellPadding();
                if (cloneButton != null) {
                    cloneButton.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - cloneButton.getPreferredSize().getHeight()) / 2d));
                    cloneButton.setSize(cloneButton.getPreferredSize());
                    ax = cloneButton.getX() + cloneButton.getWidth() + getCellPadding();
                }
                if (delete != null) {
                    delete.setLocation(ax, (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                    delete.setSize(delete.getPreferredSize());
                }
            }
        }

        /**
         * Period validation is done by ValidationUtil on the start and end nodes of this row, with
         * the date choosers passed alongside.
         */
        protected List<ScreenValidationObject> validateRow() {
            return ValidationUtil.validatePeriod(getModel().getNode().<Date> getChildNamed(RecipeVariantLight_.validityPeriod,
                    PeriodComplete_.startDate), getModel().getNode().<Date> getChildNamed(RecipeVariantLight_.validityPeriod,
                    PeriodComplete_.endDate), startDate, endDate);
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == delete) {
                // Removing the node from its parent with the current time is what drops the
                // variant; the row itself is not touched here.
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            } else if (source == cloneButton) {
                // Cloning opens a copy popup on the row's node, anchored to the clone button; the
                // created node comes back through the listener.
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(cloneButton, true, true, Words.CopyVariant);
                popUp.setView(new CopyCateringServiceScheduleVariantPopup(model.getNode()));
                popUp.showPopUp(x, y, -1, -1, new InnerPopUpListener2() {

                    @Override
                    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                        // A null argument array means the popup closed without producing a copy,
                        // so nothing is added.
                        if (xargs == null) {
                            return;
                        }
                        Node nNode = (Node) xargs[0];
                        // The copy is added to the table's model node. Every row, old and new,
                        // then shows its date editors.
                        table.getModel().getNode().addChild(nNode, 0L);
                        for (Table2RowPanel p : table.getRows()) {
                            TableRowImpl i = (TableRowImpl) p;
                            i.enableVariantEdit();
                        }
                    }
                }, cloneButton);
            }
        }

        protected void enableVariantEdit() {
            // Both date choosers are told to show their editors.
            startDate.showEditorAnyWay();
            endDate.showEditorAnyWay();
        }
    }

    /**
     * {@inheritDoc} , overridden from AVariantDetailsPanel<T>
     */
    @Override
    public List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The From column is sized for a chooser without the checkbox and the To column for one
        // with it, matching the end date setup in the row; each gets the same width three times.
        int tw = 2 * table.getCellPadding() + DateChooser.getPreferredWidth(this, false);
        int tw2 = 2 * table.getCellPadding() + DateChooser.getPreferredWidth(this, true);
        columns.add(new TableColumnInfo(Words.From, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.To, null, null, null, "", tw2, tw2, tw2));
        // The comment column is the only one with a non-zero xExpand, so it alone absorbs spare
        // width, from 30 up to Integer.MAX_VALUE.
        columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", 30, Integer.MAX_VALUE, 30));
        // The button column is sized for two MEDIUM button widths plus three paddings.
        tw = 3 * table.getCellPadding() + 2 * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0d);
        columns.get(1).setxExpand(0d);
        columns.get(2).setxExpand(1d);
        columns.get(3).setxExpand(0d);
        return columns;
    }

    /**
     * {@inheritDoc} , overridden from AVariantDetailsPanel<T>
     */
    @SuppressWarnings("deprecation")
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Row order is refreshed first because the chain check below depends on walking the rows
        // in sequence.
        table.updateOrder();
        List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
        // lastDate starts one millisecond before the schedule start, so the first row passes only
        // if its start equals the schedule start exactly.
        Date t = new PeriodComplete((Date) editor.getModel().getNode().<Date> getChildNamed(RecipeComplete_.period,
                PeriodComplete_.startDate).getValue(), null).getStartDate();
        long lastDate = t.getTime();
        lastDate = lastDate - 1;
        boolean b = false;
        for (Table2RowPanel p : table.getRows()) {
            o.addAll(((TableRowImpl) p).validateRow());
            Date s = (Date) p.getModel().getNode().<Date> getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.startDate)
                    .getValue();
            Date e = (Date) p.getModel().getNode().<Date> getChildNamed(RecipeVariantLight_.validityPeriod, PeriodComplete_.endDate)
                    .getValue();
            // A row without an end date is reported by validateRow and breaks the chain.
            if (e == null) {
                b = true;
                continue;
            }
            PeriodComplete pc = new PeriodComplete(s, e);
            Date d = pc.getStartDate();
            // Each row must start one millisecond after the previous end. For a schedule starting
            // at S, row 1 must start at S; if it ends at E1, row 2 must start at E1 + 1. Any other
            // value is a gap or overlap.
            if (lastDate + 1 != d.getTime()) {
                b = true;
            }
            d = pc.getEndDate();
            lastDate = d.getTime();
        }
        Date d = (Date) editor.getModel().getNode().getChildNamed(RecipeComplete_.period, PeriodComplete_.endDate)
                .getValue();
        // After the loop, the last row's end must equal the schedule end as normalised by
        // PeriodComplete; otherwise the chain stops short or runs past it.
        long endDate = new PeriodComplete(null, d).getEndDate().getTime();
        if (lastDate != endDate) {
            b = true;
        }
        // Gaps, overlaps, missing end dates and a wrong final end all produce this single FATAL
        // message.
        if (b) {
            o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure the given Catering Service Variants aren't overlapping. Avoid gaps between each Catering Service Variant"));
        }
        // With no rows, lastDate stays one below the start, so the chain message normally appears
        // together with this one.
        if (table.getRowCount() == 0) {
            o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Every Catering Service needs atleast one variant."));
        }
        return o;
    }

    /**
     * {@inheritDoc} , overridden from AVariantDetailsPanel<T>
     */
    @Override
    public Table2RowPanel getTableRow(Table2RowModel model) {
        // Every row of the table is a TableRowImpl; validateParagraph and the clone listener cast
        // rows on that basis.
        return new TableRowImpl(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void reloadVariant(Node n, final Table2RowPanel panel) {
        // The editor is disabled and shows the loading animation before deciding whether a remote
        // load is needed.
        editor.showCommittingAnimation(Words.LoadData);
        editor.setEnabled(false);
        final Node nn = n;
        CateringServiceScheduleVariantComplete c = (CateringServiceScheduleVariantComplete) n
                .getValue(CateringServiceScheduleVariantComplete.class);
        // A null complete value means the node holds less than the full variant, so it is fetched
        // in the background; otherwise the panels are refreshed at once.
        if (c == null) {
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    Node node = nn;
                    SystemSettingsComplete s = ServiceManagerRegistry
                            .getService(SystemSettingsServiceManager.class).getSettingsCached().getValue();
                    // The id comes from a reference value if present, else from a complete value
                    // on the node; with neither, the load fails with ClientServerCallException.
                    CateringServiceScheduleVariantReference ref = (CateringServiceScheduleVariantReference) n
                            .getValue(CateringServiceScheduleVariantReference.class);
                    if (ref == null) {
                        CateringServiceScheduleVariantComplete r = (CateringServiceScheduleVariantComplete) n
                                .getValue(CateringServiceScheduleVariantComplete.class);
                        if (r != null) {
                            ref = new CateringServiceScheduleVariantReference(r.getId());
                        }
                    }
                    if (ref == null) {
                        throw new ClientServerCallException("Not Service Variant found");
                    }
                    CateringServiceScheduleVariantComplete cc = ServiceManagerRegistry
                            .getService(MealPlanServiceManager.class).getVariant(new CateringServiceScheduleVariantReference(
                            ref.getId())).getValue();
                    // The node's existing values are replaced by the loaded complete variant, with
                    // timestamp 0.
                    n.removeExistingValues();
                    n.setValue(cc, 0L);
                    return n;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            // After loading, panels are refreshed and the focus cycle rebuilt;
                            // errors are handed to the outer panel's errorOccurred.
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
                public long getID() {
                    // Every load submitted here reports the same id, 0.
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        } else {
            updatePanels(n, panel);
        }
    }

    @Override
    public boolean isVariantParent(Node<?> node) {
        // A node is a variant parent only when its value is a CateringServiceScheduleComplete.
        return (node.getValue() instanceof CateringServiceScheduleComplete);
    }
}
