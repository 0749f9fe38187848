/*
 * Shows and edits the variants of a stowing list template as table rows, one row per variant, with
 * start date, end date, state, internal comment and optional clone and delete buttons. Each row is
 * a TableRowImpl bound to child nodes of its variant node, so edits go straight into the node
 * tree. validateParagraph checks that the variants, in table order, cover the template period end
 * to end without gaps or overlaps. reloadVariant refreshes one variant node, loading it on a
 * background loader when the node has no variant value yet and updating the panels in place
 * otherwise.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.StowingListModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils.CopyStowingListTempalteVariantPopup;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AVariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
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
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VariantDetailsPanel extends AVariantDetailsPanel<StowingListTemplateLight> {
    private static final Logger log = LoggerFactory.getLogger(StowingListTemplateLight.class);
    
    private static final long serialVersionUID = 1L;
    
    public VariantDetailsPanel(RowEditor<StowingListTemplateLight> editor, RDProvider provider) {
        super(editor, provider);
    }
    
    /**
     * Returns the variant light type for every node; the node argument is not consulted.
     */
    @Override
    public Class getCommittingClass(Node<?> node) {
        return StowingListTemplateVariantLight.class;
    }
    
    /**
     * One table row bound to a single variant node. Which buttons exist is fixed once in the
     * constructor, so later code null-checks delete and cloneButton everywhere.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {
        
        private static final long serialVersionUID = 1L;
        private RDDateChooser startDate;
        private RDDateChooser endDate;
        private TextLabel state;
        private RDTextField internalComment;
        private AddButton cloneButton;
        private DeleteButton delete;
        
        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setSelectable(true);
            // If reading the state fails, the error is logged and the variant is treated as not
            // accepted, which leaves the delete button possible.
            boolean isAccepted = false;
            try {
                isAccepted = (m.getNode().getChildNamed(StowingListTemplateVariantLight_.state)
                        .getValue() == ModificationStateE.ACCEPTED);
            } catch (Exception e) {
                log.error("Unable to init", e);
            }
            this.startDate = new RDDateChooser(provider);
            this.startDate.setOverrideName(StowingListAccess.EDIT_VARIANT);
            this.startDate.setNode(m.getNode().getChildNamed(StowingListTemplateVariantLight_.validityPeriod,
                    PeriodComplete_.startDate));
            this.endDate = new RDDateChooser(provider);
            this.endDate.setOverrideName(StowingListAccess.EDIT_VARIANT);
            this.endDate.setCheckBoxEnabled();
            this.endDate.setNode(m.getNode().getChildNamed(StowingListTemplateVariantLight_.validityPeriod,
                    PeriodComplete_.endDate));
            this.state = new TextLabel(m.getNode().getChildNamed(StowingListTemplateVariantLight_.state),
                    ConverterRegistry.getConverter(ModificationStateEConverter.class));
            this.internalComment = new RDTextField(provider, TextFieldType.NORMAL);
            this.internalComment.setNode(m.getNode().getChildNamed(StowingListTemplateVariantLight_.internalComment));
            
            // Delete needs the REMOVE_VARIANT right and a variant that is not yet ACCEPTED.
            boolean isDeletable = provider.isWritable(StowingListAccess.REMOVE_VARIANT);
            isDeletable &= !isAccepted;
            boolean isAddable = provider.isWritable(StowingListAccess.ADD_VARIANT);
            
            if (isDeletable && !isAccepted) {
                this.delete = new DeleteButton();
            }
            // Clone needs the ADD_VARIANT right and a node with a non-null id, so variants that
            // were never stored get no clone button.
            if (isAddable && m.getNode().getChildNamed(ADTO_.id).getValue() != null) {
                this.cloneButton = new AddButton();
            }
            if (this.delete != null) {
                this.delete.addButtonListener(this);
            }
            if (this.cloneButton != null) {
                this.cloneButton.addButtonListener(this);
            }
            // Components are added in the same order the Layout places them: the four data
            // columns, then clone, then delete.
            this.setLayout(new Layout());
            this.add(this.startDate);
            this.add(this.endDate);
            this.add(this.state);
            this.add(this.internalComment);
            if (this.cloneButton != null) {
                this.add(this.cloneButton);
            }
            if (this.delete != null) {
                this.add(this.delete);
            }
        }
        
        @Override
        public Color getRowColor(Table2RowPanel p) {
            // A row counts as new when its node has a NEW_ONE child; such rows get a fixed grey,
            // all others take the table's colour for this row's colour index.
            boolean isNew = this.model.getNode().getChildNamed(DtoFieldConstants.NEW_ONE) != null;
            if (isNew) {
                Color background = new Color(100, 100, 100);
                return background;
            }
            return this.model.getParentModel().getTable().getColor4Index(this.colorIndex);
        }
        
        @Override
        public void updateRow(Node<?> node) {
            
        }
        
        @Override
        public void kill() {
            // Returns early on a second call, so the child controls are killed only once before
            // the fields are nulled.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.startDate.kill();
            this.endDate.kill();
            this.state.kill();
            this.internalComment.kill();
            if (this.delete != null) {
                this.delete.kill();
            }
            if (this.cloneButton != null) {
                this.cloneButton.kill();
            }
            this.startDate = null;
            this.endDate = null;
            this.state = null;
            this.delete = null;
            this.cloneButton = null;
            this.internalComment = null;
        }
        
        @Override
        public List<Component> getFocusComponents() {
            // Focus order runs start date, end date, comment, clone, delete; the read-only state
            // label is left out.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.startDate);
            CheckedListAdder.addToList(focusList, this.endDate);
            CheckedListAdder.addToList(focusList, this.internalComment);
            CheckedListAdder.addToList(focusList, this.cloneButton);
            CheckedListAdder.addToList(focusList, this.delete);
            return focusList;
        }
        
        @SuppressWarnings("unchecked")
        @Override
        public Object getObject4Column(int column) {
            return this.startDate.getNode().getValue();
        }
        
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.startDate.setEnabled(isEnabled);
            this.endDate.setEnabled(isEnabled);
            this.state.setEnabled(isEnabled);
            this.internalComment.setEnabled(isEnabled);
            if (this.delete != null) {
                this.delete.setEnabled(isEnabled);
            }
            if (this.cloneButton != null) {
                this.cloneButton.setEnabled(isEnabled);
            }
        }
        
        /**
         * Places each control inside its column: x is the column's left edge plus the cell
         * padding, width is the column width minus two paddings, and height is the control's
         * preferred height, centred vertically in the row.
         */
        private class Layout extends DefaultLayout {
            
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }
            
            @Override
            public void layoutContainer(Container parent) {
                // Example: with column 0 width 120 and padding 4, the start date goes to x 4 with
                // width 112, and the end date column then begins at x 120.
                double currentX = 0;
                double w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.startDate.setLocation((int) (currentX + getCellPadding()),
                        (int) ((parent.getHeight() - TableRowImpl.this.startDate.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.startDate.setSize((int) (w - 2 * getCellPadding()),
                        (int) TableRowImpl.this.startDate.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.endDate.setLocation((int) (currentX + getCellPadding()),
                        (int) ((parent.getHeight() - TableRowImpl.this.endDate.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.endDate.setSize((int) (w - 2 * getCellPadding()),
                        (int) TableRowImpl.this.endDate.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.state.setLocation((int) (currentX + getCellPadding()),
                        (int) ((parent.getHeight() - TableRowImpl.this.state.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.state.setSize((int) (w - 2 * getCellPadding()),
                        (int) TableRowImpl.this.state.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.internalComment.setLocation((int) (currentX + getCellPadding()),
                        (int) ((parent.getHeight() - TableRowImpl.this.internalComment.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.internalComment.setSize((int) (w - 2 * getCellPadding()),
                        (int) TableRowImpl.this.internalComment.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                // Records where the button area begins, which is the left edge of the fifth
                // column.
                TableRowImpl.this.setControlsX((int) currentX);
                // If there is no clone button, ax stays at the column start plus padding, so the
                // delete button moves into the first button slot.
                int ax = (int) (currentX + getCellPadding());
                if (TableRowImpl.this.cloneButton != null) {
                    TableRowImpl.this.cloneButton.setLocation((int) (currentX + getCellPadding()), (int) (
                            (parent.getHeight() - TableRowImpl.this.cloneButton.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.cloneButton.setSize(TableRowImpl.this.cloneButton.getPreferredSize());
                    // The delete button goes one padding to the right of the clone button.
                    ax = TableRowImpl.this.cloneButton.getX() + TableRowImpl.this.cloneButton.getWidth()
                            + getCellPadding();
                }
                if (TableRowImpl.this.delete != null) {
                    TableRowImpl.this.delete.setLocation(ax, (int) ((parent.getHeight() - TableRowImpl.this.delete
                            .getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
                }
            }
        }
        
        /**
         * Checks this row's own period by handing both date nodes and both date choosers to
         * ValidationUtil.validatePeriod; the chaining between rows is checked in
         * validateParagraph.
         */
        protected List<ScreenValidationObject> validateRow() {
            return ValidationUtil.validatePeriod(
                    getModel().getNode().getChildNamed(StowingListTemplateVariantLight_.validityPeriod,
                            PeriodComplete_.startDate),
                    getModel().getNode().getChildNamed(StowingListTemplateVariantLight_.validityPeriod,
                            PeriodComplete_.endDate), this.startDate, this.endDate);
            
        }
        
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Delete removes the variant node from its parent node, passing the current time as
            // the change timestamp.
            if (source == this.delete) {
                this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
            } else if (source == this.cloneButton) {
                
                // Clone opens a popup seeded with this variant's node; the callback gets a null
                // argument array on cancel, and otherwise gets the new node as its first element.
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(this.cloneButton, true, true, Words.CopyVariant);
                popUp.setView(new CopyStowingListTempalteVariantPopup(this.model.getNode()));
                popUp.showPopUp(x, y, -1, -1, (source1, xargs) -> {
                    // cancel was clicked
                    if (xargs == null) {
                        return;
                    }
                    Node nNode = (Node) xargs[0];
                    
                    if (VariantDetailsPanel.this.table != null && VariantDetailsPanel.this.table.getModel() != null
                            && VariantDetailsPanel.this.table.getModel().getNode() != null) {
                        // The copy is inserted as the first child of the table's model node, and
                        // then every row shows its date editors. The cast of each row works
                        // because getTableRow only creates TableRowImpl rows.
                        VariantDetailsPanel.this.table.getModel().getNode().addChild(nNode, 0);
                        for (Table2RowPanel p : VariantDetailsPanel.this.table.getRows()) {
                            TableRowImpl i = (TableRowImpl) p;
                            i.enableVariantEdit();
                        }
                    }
                }, this.cloneButton);
            }
            
        }
        
        /**
         * Makes the start and end date editors show through showEditorAnyWay.
         */
        protected void enableVariantEdit() {
            this.startDate.showEditorAnyWay();
            this.endDate.showEditorAnyWay();
            
        }
    }
    
    @Override
    public List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> columns = new ArrayList<>();
        // The From and To columns are as wide as a date chooser plus two paddings; the To width is
        // measured with the flag set to true, while endDate is the chooser that has its check box
        // enabled.
        int tw = (2 * this.table.getCellPadding() + DateChooser.getPreferredWidth(this, false));
        int tw2 = (2 * this.table.getCellPadding() + DateChooser.getPreferredWidth(this, true));
        columns.add(new TableColumnInfo(Words.From, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.To, null, null, null, "", tw2, tw2, tw2));
        columns.add(new TableColumnInfo(Words.State, null, null, null, "", 100, 100, 100));
        // Only the internal comment column can grow (maximum Integer.MAX_VALUE, xExpand 1.0); the
        // other columns have equal minimum, preferred and maximum widths.
        columns.add(new TableColumnInfo(Words.InternalComment, null, null, null, "", 100, 100, Integer.MAX_VALUE));
        // The button column holds two buttons, so it takes three paddings: before, between and
        // after them.
        tw = (3 * this.table.getCellPadding() + ArrowButton.getPreferredWidth()
                + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0.0d);
        columns.get(1).setxExpand(0.0d);
        columns.get(2).setxExpand(0.0d);
        columns.get(3).setxExpand(1.0d);
        columns.get(4).setxExpand(0.0d);
        return columns;
    }
    
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // The gap and overlap check below depends on row order, so the table order is updated
        // before the rows are walked.
        this.table.updateOrder();
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        // Template start date taken through PeriodComplete's getter; a null template start would
        // make t null and fail at getTime.
        Date t = new PeriodComplete((Date) this.editor.getModel().getNode()
                .getChildNamed(StowingListTemplateComplete_.period, PeriodComplete_.startDate).getValue(), null)
                        .getStartDate();
        
        long toDay = new PeriodComplete(null, new Date(System.currentTimeMillis())).getEndDate().getTime();
        
        // lastDate begins one millisecond before the template start, so the first variant must
        // start exactly at the template start.
        long lastDate = t.getTime();
        lastDate -= 1l;
        boolean invalid = false;
        for (Table2RowPanel p : this.table.getRows()) {
            // Each row's own period messages are collected as well as the chain check.
            validationObjects.addAll(((TableRowImpl) p).validateRow());
            StowingListTemplateVariantLight v = (StowingListTemplateVariantLight) p.getModel().getNode()
                    .getValue(StowingListTemplateVariantLight.class);
            Date s = null;
            if (p.getModel() != null && p.getModel().getNode()
                    .getChildNamed(StowingListTemplateVariantLight_.validityPeriod, PeriodComplete_.startDate) != null) {
                s = (Date) p.getModel().getNode().getChildNamed(StowingListTemplateVariantLight_.validityPeriod,
                        PeriodComplete_.startDate).getValue();
            }
            Date e = null;
            if (p.getModel() != null && p.getModel().getNode()
                    .getChildNamed(StowingListTemplateVariantLight_.validityPeriod, PeriodComplete_.endDate) != null) {
                e = (Date) p.getModel().getNode().getChildNamed(StowingListTemplateVariantLight_.validityPeriod,
                        PeriodComplete_.endDate).getValue();
            }
            boolean dataNull = false;
            // A variant missing its start or end marks the set invalid and is skipped, so lastDate
            // is not moved on and the next row is compared with the last complete one.
            if (s == null || e == null) {
                dataNull = true;
            }
            if (dataNull) {
                invalid = true;
                continue;
            } else {
                if (v.getValidityPeriod().getEndDate().getTime() > toDay && e.getTime() < toDay && p.getModel().getNode()
                        .getChildNamed(StowingListTemplateVariantLight_.state)
                        .getValue() == ModificationStateE.ACCEPTED
                        && !this.provider.isWritable(RecipeAccess.EDIT_OLD_VARIANT)) {
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.TheEndDateAcceptedVariantMustBeAfterToday));
                }
                // Start and end are read back through PeriodComplete's getters before they are
                // compared.
                PeriodComplete periodComplete = new PeriodComplete(s, e);
                Date date = periodComplete.getStartDate();
                // each variant has to start right after the previous one ended
                if (lastDate + 1 != date.getTime()) {
                    invalid = true;
                }
                date = periodComplete.getEndDate();
                lastDate = date.getTime();
            }
        }
        
        // After the loop lastDate must equal the template end date, read through PeriodComplete,
        // so the last variant has to end exactly when the template ends. With no rows lastDate is
        // still start minus one, so this also fails.
        Date d = (Date) this.editor.getModel().getNode()
                .getChildNamed(StowingListTemplateComplete_.period, PeriodComplete_.endDate).getValue();
        long endDate = new PeriodComplete(null, d).getEndDate().getTime();
        if (lastDate != endDate) {
            invalid = true;
        }
        // Every gap, overlap or missing date collapses into one FATAL message.
        if (invalid) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureTheGivenVariantsArenTOverlappingAvoidGabs));
        }
        // An empty table also gets its own FATAL message that at least one variant is required.
        if (this.table.getRowCount() == 0) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EveryStowingListNeedsAtLeastOneVariant));
        }
        return validationObjects;
    }
    
    @Override
    public Table2RowPanel getTableRow(Table2RowModel model) {
        return new TableRowImpl(model);
    }
    
    /**
     * Shows the loading animation and disables the editor before either path runs; both paths
     * finish by calling updatePanels for the given row panel.
     */
    @Override
    public void reloadVariant(Node n, Table2RowPanel panel) {
        this.editor.showCommittingAnimation(Words.LoadData);
        this.editor.setEnabled(false);
        StowingListTemplateVariantLight c = (StowingListTemplateVariantLight) n
                .getValue(StowingListTemplateVariantLight.class);
        // A node without a variant light value is loaded on the ThreadSafeLoader; otherwise the
        // node's current value is reused without a server call.
        if (c == null) {
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
                
                @Override
                public Node<?> loadData() throws Exception {
                    System.out.println("do reload variantComplte");
                    Node node = n;
                    SystemSettingsComplete s = ServiceManagerRegistry
                            .getService(SystemSettingsServiceManager.class).getSettingsCached().getValue();
                    // Fetches the variant light from the stowing list service, then
                    // ensureMealPlanForWS prepares it before the node's old values are replaced
                    // with it.
                    StowingListTemplateVariantLight cc = ServiceManagerRegistry
                            .getService(StowingListServiceManager.class)
                            .getVariantLight((StowingListTemplateVariantLight) n
                                    .getValue(StowingListTemplateVariantLight.class))
                            .getValue();
                    StowingListModuleDataHandler.ensureMealPlanForWS(cc);
                    n.removeExistingValues();
                    n.setValue(cc, 0);
                    // Loads the galley names for the variant by its id and builds a node named
                    // usedGalleys from them, which is passed to NodeToolkit.addAffix.
                    List<String> galleyNames = ServiceManagerRegistry
                            .getService(StowingListServiceManager.class)
                            .getGalleys(new StowingListTemplateVariantReference(cc.getId())).getList();
                    Node<List<String>> galleyNodes = INodeCreator.getDefaultImpl().createNodes(galleyNames, false,
                            false);
                    galleyNodes.setName("usedGalleys");
                    NodeToolkit.addAffix(galleyNodes);
                    System.out.println("reload done");
                    return n;
                }
                
                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {
                        
                        // On success the panels are refreshed from the loaded node and the editor
                        // rebuilds its focus cycle; failures go to this panel's errorOccurred.
                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            updatePanels(node, panel);
                            VariantDetailsPanel.this.editor.createFocusCycle();
                        }
                        
                        @Override
                        public void errorOccurred(ClientException exception) {
                            VariantDetailsPanel.this.errorOccurred(exception);
                        }
                    };
                }
                
                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        } else {
            System.out.println("skip reload variantComplete");
            StowingListTemplateVariantLight variant = (StowingListTemplateVariantLight) n
                    .getValue(StowingListTemplateVariantLight.class);
            // A failure in ensureMealPlanForWS is only logged; the node is still reset with the
            // variant and the panels are still updated.
            try {
                StowingListModuleDataHandler.ensureMealPlanForWS(variant);
            } catch (ClientServerCallException e) {
                log.error(e.getMessage(), e);
            }
            // Old values are cleared and the same variant is set again, then updateNode runs
            // before the panels are refreshed.
            n.removeExistingValues();
            n.setValue(variant, 0);
            n.updateNode();
            updatePanels(n, panel);
        }
        
    }
    
    @Override
    public boolean isVariantParent(Node<?> node) {
        // A node counts as the variants' parent when its value is a StowingListTemplateLight.
        return (node.getValue() instanceof StowingListTemplateLight);
    }
    
}
