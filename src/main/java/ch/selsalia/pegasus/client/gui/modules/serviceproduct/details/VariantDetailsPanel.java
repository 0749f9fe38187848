/*
 * Shows the variants of a service product as table rows and checks that their validity periods
 * chain together across the product's own period. getTableRow builds one TableRowImpl per row
 * model; each row binds date choosers and labels to child nodes of its variant node and edits that
 * node in place. Deleting or cloning a row removes or adds a sibling node under the same parent.
 * validateParagraph combines each row's own period check with a check that the variants run back
 * to back with no gaps or overlaps. reloadVariant refreshes a variant node, either locally or by
 * loading the full variant in the background.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceproduct.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.serviceproduct.details.utils.CopyServiceProductVariantPopup;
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
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceProductAccess;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class VariantDetailsPanel extends AVariantDetailsPanel<ServiceProductComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Stores the editor and the rights provider in the base class; each row later uses that
     * provider to decide which of its controls are editable or shown.
     */
    public VariantDetailsPanel(RowEditor<ServiceProductComplete> editor, RDProvider provider) {
        super(editor, provider);
    }

    /**
     * One table row for a single variant node, with date choosers for the validity period,
     * read-only labels for price and state, and optional clone and delete buttons that report
     * their clicks back to this row.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        /**
         * Bound to the start date inside the variant's validity period, so edits change the node
         * directly.
         */
        private RDDateChooser startDate;

        /**
         * Bound to the end date of the validity period; this is the only chooser with its checkbox
         * enabled.
         */
        private RDDateChooser endDate;

        private TextLabel price;

        private TextLabel state;

        /**
         * Null unless the user may add variants and the variant already has an ID, so it can only
         * copy variants that carry an ID.
         */
        private AddButton cloneButton;

        /**
         * Null when the user lacks the remove right or the variant is ACCEPTED; every later use
         * checks for null.
         */
        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setSelectable(true);
            // Evaluated once at construction, so a state change afterwards does not add or remove
            // the delete button until the row is rebuilt.
            boolean isAccepted = m.getNode().getChildNamed(ServiceProductVariantComplete_.state)
                    .getValue() == ModificationStateE.ACCEPTED;
            this.startDate = new RDDateChooser(provider);
            this.startDate.setOverrideName(ServiceProductAccess.EDIT_VARIANT);
            this.startDate.setNode(m.getNode().getChildNamed(ServiceProductVariantComplete_.validityPeriod,
                    PeriodComplete_.startDate));
            this.endDate = new RDDateChooser(provider);
            this.endDate.setOverrideName(ServiceProductAccess.EDIT_VARIANT);
            this.endDate.setCheckBoxEnabled();
            this.endDate.setNode(m.getNode().getChildNamed(ServiceProductVariantComplete_.validityPeriod,
                    PeriodComplete_.endDate));
            // Price and state are labels fed through converters from the registry, so they display
            // the node values but cannot be edited in this row.
            this.price = new TextLabel(m.getNode().getChildNamed(ServiceProductVariantComplete_.salesPrice),
                    ConverterRegistry.getConverter(PriceConverter2.class));
            this.state = new TextLabel(m.getNode().getChildNamed(ServiceProductVariantComplete_.state),
                    ConverterRegistry.getConverter(ModificationStateEConverter.class));

            // A variant can be deleted only when the remove right is granted and its state is not
            // ACCEPTED.
            boolean isDeletable = provider.isWritable(ServiceProductAccess.REMOVE_VARIANT)
                    && m.getNode().getChildNamed(ServiceProductVariantComplete_.state)
                            .getValue() != ModificationStateE.ACCEPTED;
            boolean isAddable = provider.isWritable(ServiceProductAccess.ADD_VARIANT);
            if (isDeletable && !isAccepted) {
                this.delete = new DeleteButton();
            }
            // Cloning needs both the add right and a non-null ID, so a new variant that has no ID
            // yet gets no clone button.
            if (isAddable && m.getNode().getChildNamed(ServiceProductVariantComplete.ID_).getValue() != null) {
                this.cloneButton = new AddButton();
            }

            if (this.delete != null) {
                this.delete.addButtonListener(this);
            }

            if (this.cloneButton != null) {
                this.cloneButton.addButtonListener(this);
            }

            this.setLayout(new Layout());

            this.add(startDate);
            this.add(endDate);
            this.add(price);
            this.add(state);
            if (cloneButton != null) {
                this.add(cloneButton);
            }
            if (delete != null) {
                this.add(delete);
            }
        }

        @Override
        public Color getRowColor(Table2RowPanel p) {

            // A row counts as new when its node has a NEW_ONE child; such rows always get the
            // fixed grey (100, 100, 100), and all others take the table's color for this row's
            // color index.
            boolean isNew = (this.model.getNode().getChildNamed(DtoFieldConstants.NEW_ONE) != null);
            if (isNew) {
                Color background = new Color(100, 100, 100);
                return background;
            }
            return model.getParentModel().getTable().getColor4Index(colorIndex);
        }

        /**
         * Checks this row's own start and end dates, passing both the nodes and the choosers that
         * edit them. The check against the neighbouring rows is done separately in
         * validateParagraph.
         */
        protected List<ScreenValidationObject> validateRow() {
            return ValidationUtil.validatePeriod(
                    getModel().getNode().getChildNamed(ServiceProductVariantComplete_.validityPeriod,
                            PeriodComplete_.startDate),
                    getModel().getNode().getChildNamed(ServiceProductVariantComplete_.validityPeriod,
                            PeriodComplete_.endDate),
                    startDate, endDate);
        }

        @Override
        public void kill() {
            // Makes kill idempotent; a second call would otherwise try to kill children whose
            // fields are already null.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.startDate.kill();
            this.endDate.kill();
            this.price.kill();
            this.state.kill();
            if (this.delete != null) {
                this.delete.kill();
            }
            if (this.cloneButton != null) {
                this.cloneButton.kill();
            }
            // Dropping the references after killing the children lets them be collected even if
            // the row object itself stays referenced.
            this.startDate = null;
            this.endDate = null;
            this.price = null;
            this.state = null;
            this.delete = null;
            this.cloneButton = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<>();
            // The clone and delete buttons may be null here, so every component goes through
            // CheckedListAdder instead of being added to the list directly.
            CheckedListAdder.addToList(focusList, this.startDate);
            CheckedListAdder.addToList(focusList, this.endDate);
            CheckedListAdder.addToList(focusList, this.cloneButton);
            CheckedListAdder.addToList(focusList, this.delete);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.startDate.setEnabled(isEnabled);
            this.endDate.setEnabled(isEnabled);
            this.price.setEnabled(isEnabled);
            this.state.setEnabled(isEnabled);
            // The optional buttons exist only when the row was built with the matching rights,
            // hence the null checks.
            if (this.delete != null) {
                this.delete.setEnabled(isEnabled);
            }
            if (this.cloneButton != null) {
                this.cloneButton.setEnabled(isEnabled);
            }
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters here, since column widths come from the parent table
                // model.
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * Places the first four controls in the table's columns 0 to 3, left to right. Each
             * one sits at its column start plus the cell padding, is two paddings narrower than
             * the column and is centred vertically by its preferred height. For example, with a
             * column width of 120 and a padding of 4, the control starts 4 pixels into its column
             * and is 112 pixels wide.
             */
            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;

                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.startDate.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.startDate.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.startDate.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.startDate.getPreferredSize().getHeight());
                currentX = currentX + w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.endDate.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.endDate.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.endDate.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.endDate.getPreferredSize().getHeight());
                currentX = currentX + w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.price.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.price.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.price.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.price.getPreferredSize().getHeight());
                currentX = currentX + w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.state.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.state.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.state.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.state.getPreferredSize().getHeight());
                currentX = currentX + w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                int ax = currentX + TableRowImpl.this.getCellPadding();
                // Hands the start of the last column to the row, so the area after the data
                // columns is known as the controls region.
                TableRowImpl.this.setControlsX(currentX);

                if (TableRowImpl.this.cloneButton != null) {
                    TableRowImpl.this.cloneButton
                            .setLocation(currentX + TableRowImpl.this.getCellPadding(),
                                    (int) ((parent.getHeight()
                                            - TableRowImpl.this.cloneButton.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.cloneButton.setSize(TableRowImpl.this.cloneButton.getPreferredSize());
                    // When a clone button exists, the delete button moves right past it plus one
                    // padding; otherwise it stays at the column start plus padding.
                    ax = (TableRowImpl.this.cloneButton.getX() + TableRowImpl.this.cloneButton.getWidth()
                            + TableRowImpl.this.getCellPadding());
                }

                if (TableRowImpl.this.delete != null) {
                    TableRowImpl.this.delete.setLocation(ax,
                            (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
                }
            }
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == this.delete) {
                // Removes this variant's node from its parent, stamped with the current time; the
                // table is expected to react to the node change rather than to this row.
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            } else if (source == cloneButton) {
                final InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(cloneButton, true, true, Words.CopyVariant);
                // The popup works on this row's node to produce the copy, and the row is given as
                // the popup's anchor.
                popUp.setView(new CopyServiceProductVariantPopup(model.getNode()));
                popUp.showPopUp(x, y, -1, -1, new InnerPopUpListener2() {

                    @Override
                    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                        // A close with no arguments adds nothing; otherwise the first argument is
                        // taken as the new variant node and appended as a sibling of this row's
                        // node.
                        if (xargs == null) {
                            return;
                        }
                        Node nNode = (Node<?>) xargs[0];
                        model.getNode().getParent().addChild(nNode, System.currentTimeMillis());
                    }
                }, cloneButton);
            }
        }

    }

    @Override
    public List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> columns = new ArrayList<>();
        // Date columns are the preferred date chooser width plus padding on both sides; the To
        // column passes true, in line with the end-date chooser being the one with its checkbox
        // enabled.
        int tw = 2 * table.getCellPadding() + DateChooser.getPreferredWidth(this, false);
        int tw2 = 2 * table.getCellPadding() + DateChooser.getPreferredWidth(this, true);
        columns.add(new TableColumnInfo(Words.From, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.To, null, null, null, "", tw2, tw2, tw2));
        columns.add(new TableColumnInfo(Words.Price, null, null, null, "", 100, 100, 100));
        columns.add(new TableColumnInfo(Words.State, null, null, null, "", 30, 30, 30));
        // The button column fits an arrow-sized button and a medium delete button side by side,
        // plus the outer and inner padding used by the row layout.
        tw = 2 * table.getCellPadding() + table.getInnerCellPadding() + ArrowButton.getPreferredWidth()
                + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0d);
        columns.get(1).setxExpand(0d);
        columns.get(2).setxExpand(0d);
        // Only the State column has a non-zero expand weight, so the State column is the one set
        // to expand.
        columns.get(3).setxExpand(1d);
        columns.get(4).setxExpand(0d);
        return columns;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // The table order is refreshed before the rows are walked, because the chain check
        // compares each row with the one before it.
        this.table.updateOrder();
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        // The walk starts one millisecond before the product's period start. That way the first
        // row must begin exactly at the product start, and each later row must begin exactly one
        // millisecond after the previous row's end.
        Date t = new PeriodComplete((Date) editor.getModel().getNode().getChildNamed(ServiceProductComplete_.period,
                PeriodComplete_.startDate).getValue(), null)
                        .getStartDate();
        long lastDate = t.getTime();
        lastDate--;
        boolean invalid = false;
        for (Table2RowPanel p : this.table.getRows()) {
            validationObjects.addAll(((TableRowImpl) p).validateRow());
            Date s = (Date) p.getModel().getNode()
                    .getChildNamed(ServiceProductVariantComplete_.validityPeriod, PeriodComplete_.startDate)
                    .getValue();
            Date e = (Date) p.getModel().getNode()
                    .getChildNamed(ServiceProductVariantComplete_.validityPeriod, PeriodComplete_.endDate)
                    .getValue();
            // A row without an end date is reported by validateRow and breaks the chain.
            if (e == null) {
                invalid = true;
                continue;
            }
            // Row dates are compared through PeriodComplete's getters rather than the raw node
            // values. For example, if the product starts at T, the first variant must start at T;
            // if it ends at E, the next must start at E + 1.
            PeriodComplete pc = new PeriodComplete(s, e);
            Date d = pc.getStartDate();
            if (lastDate + 1 != d.getTime()) {
                invalid = true;
            }
            // Only this row's end is carried forward, so a mismatched start still moves the chain
            // on and later rows are checked against this row.
            d = pc.getEndDate();
            lastDate = d.getTime();
        }
        Date d = (Date) editor.getModel().getNode()
                .getChildNamed(ServiceProductComplete_.period, PeriodComplete_.endDate).getValue();
        // After the loop, the last row's end must equal the product's period end. With no rows,
        // lastDate stays one millisecond before the product start, so an ordinary product period
        // fails here.
        long endDate = new PeriodComplete(null, d).getEndDate().getTime();
        if (lastDate != endDate) {
            invalid = true;
        }
        // Every gap, overlap, missing end date or wrong outer bound leads to this single FATAL
        // message, added after any row-level messages.
        if (invalid) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureTheGivenVariantsArenTOverlappingAvoidGabs));
        }

        return validationObjects;
    }

    @Override
    public Table2RowPanel getTableRow(Table2RowModel model) {
        return new TableRowImpl(model);
    }

    @Override
    public boolean isVariantParent(Node<?> node) {
        return node.getValue() instanceof ServiceProductComplete;
    }

    @Override
    public void reloadVariant(final Node n, final Table2RowPanel p) {
        // The editor shows the reload animation and is disabled before either branch runs.
        editor.showCommittingAnimation(Words.ReloadVariant);
        this.editor.setEnabled(false);
        ServiceProductVariantComplete c = (ServiceProductVariantComplete) n
                .getValue(ServiceProductVariantComplete.class);
        // When the node has no complete variant value, the full variant is loaded in the
        // background from its reference. On success the panels are refreshed and the focus cycle
        // is rebuilt, and errors are passed to this panel's errorOccurred.
        if (c == null) { // is mapping the reference
            RemoteLoader r = new RemoteLoader() {

                @Override
                public void remoteObjectLoaded(Node<?> node) {
                    updatePanels(node, p);
                    editor.createFocusCycle();
                }

                @Override
                public void errorOccurred(ClientException exception) {
                    VariantDetailsPanel.this.errorOccurred(exception);
                }
            };
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    SystemSettingsComplete s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                            .getSettingsCached().getValue();
                    ServiceProductVariantComplete cc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getServiceProductVariant(
                                    (ServiceProductVariantReference) n.getValue(ServiceProductVariantReference.class))
                            .getValue();
                    // Existing values are cleared before the loaded variant is set at index 0, so
                    // the node ends up holding only the full variant rather than the reference as
                    // well.
                    n.removeExistingValues();
                    n.setValue(cc, 0);
                    n.updateNode();
                    return n;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return r;
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        } else {
            // When a complete variant is already present, the node is rebuilt from it at once on
            // the current thread, with no server call.
            ServiceProductVariantComplete variant = (ServiceProductVariantComplete) n
                    .getValue(ServiceProductVariantComplete.class);
            n.removeExistingValues();
            n.setValue(variant, 0);
            n.updateNode();
            this.updatePanels(n, p);
        }

    }

    @Override
    public Class getCommittingClass(Node<?> node) {
        return ServiceProductVariantComplete.class;
    }

}
