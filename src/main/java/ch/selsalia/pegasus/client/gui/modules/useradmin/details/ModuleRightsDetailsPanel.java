/*
 * Edits a user's module access rights for one location. A table on the left lists the module
 * definitions, and each row has a checkbox that adds or removes a module access entry under the
 * current location node. Selecting a row points the smart, data-right and field definition panels
 * at that module's access node. Location rights are fetched in the background through
 * ThreadSafeLoader and arrive in remoteObjectLoaded. updateNode then attaches them to the editor's
 * user node as the current location and hands them to the store rights panel. Before switching
 * location the user is asked whether to save, and saving with no module rights shows an error and
 * loads the new location instead.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details;

import ch.selsalia.pegasus.client.comparators.ModuleDefinitionComparator;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils.DataRightDefinition;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils.FieldsDefinition;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils.SmartDefinition;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextButton;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the selection listener of its own module table and as the RemoteLoader that receives the
 * loaded location rights.
 */
public class ModuleRightsDetailsPanel extends DefaultDetailsPanel<UserLight> implements Table2RowSelectionListener, RemoteLoader {

    private final static long serialVersionUID = 1L;

    /**
     * May be null; when present, updateNode passes each newly loaded location node to it.
     */
    private final StoreRightsDetailsPanel storeRightsDetailsPanel;

    /**
     * Lists every module definition; its write access decides whether the row checkboxes can be
     * edited.
     */
    private Table2 modules;

    private SmartDefinition smarts;

    private FieldsDefinition fields;

    private DataRightDefinition dataRights;

    private RDTextButton selectAll;

    /**
     * True when the select-all button will select everything and false when it will deselect; only
     * ensureButtonType sets it.
     */
    private boolean isAddAll;

    private LoadingAnimation animation;

    /**
     * Set to true in tableRowSelected and required by setEnabled before the select-all button is
     * enabled.
     */
    private boolean isNodeSet;

    /**
     * Location access rights being edited; null until the first load finishes, which
     * loadLocationRights uses to skip the save prompt. Rows and saveCurrentLocation read it
     * directly.
     */
    Node<LocationAccessRightComplete> node;

    /**
     * One table row per module definition: column 0 shows its display name, and column 1 holds a
     * checkbox that reflects whether the current location node holds an access entry for that
     * module.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private final static long serialVersionUID = 1L;

        private TextLabel moduleName;

        private CheckBox access;

        private boolean isEditable = true;

        /**
         * Requires node to be loaded, because ensureSelectionState reads it. Editability is
         * captured once from the table's write access and later combined with every setEnabled
         * call.
         */
        public TableRowImpl(final Table2RowModel m, final TableControlsType controlsType) {
            super(m);
            this.setUseControlSkin(controlsType);
            this.setSelectable(true);
            this.moduleName = new TextLabel((String) m.getNode().getChildNamed(ModuleDefinitionComplete_.displayName).getValue());
            this.access = new CheckBox();
            this.access.addButtonListener(this);
            this.isEditable = modules.isWritable();

            this.ensureSelectionState();

            this.setLayout(new Layout());
            this.setEnabled(true);
            this.add(this.moduleName);
            this.add(this.access);
        }

        @SuppressWarnings("unchecked")
        private void ensureSelectionState() {
            Iterator<Node<?>> it = node.getChildNamed(LocationAccessRightComplete_.modules).getFailSafeChildIterator();
            boolean found = false;
            while (it.hasNext() && !found) {
                Node<ModuleAccessRightComplete> n = (Node<ModuleAccessRightComplete>) it.next();
                if (n.getValue().getModule().equals(model.getNode().getValue())) {
                    found = true;
                    this.access.setChecked(true);
                }
            }
            if (!found) {
                this.access.setChecked(false);
            }
        }

        @SuppressWarnings({ "rawtypes" })
        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            if (source == this.access) {
                if (this.access.isChecked()) {
                    ModuleAccessRightComplete a = new ModuleAccessRightComplete();
                    a.setClientOId(ADTO.getNextId());
                    a.setModule((ModuleDefinitionComplete) this.model.getNode().getValue());
                    Node n = INodeCreator.getDefaultImpl().getNode4DTO(a, true, false);
                    node.getChildNamed(LocationAccessRightComplete_.modules).addChild(n, System.currentTimeMillis());
                    if (this.isSelected == 3) {
                        tableRowSelected(this.model.getParentModel().getTable(), this);
                    }
                } else {
                    // The loop removes children from the same list it walks and does not stop at
                    // the first match, so every entry for this module is removed, duplicates
                    // included.
                    @SuppressWarnings("unchecked") Iterator<Node<?>> it = node.getChildNamed(LocationAccessRightComplete_.modules)
                            .getFailSafeChildIterator();
                    while (it.hasNext()) {
                        Node<ModuleAccessRightComplete> n = (Node<ModuleAccessRightComplete>) it.next();
                        if (n.getValue().getModule().equals(this.model.getNode().getValue())) {
                            node.getChildNamed(LocationAccessRightComplete_.modules).removeChild(n, System.currentTimeMillis());
                        }
                    }
                    if (this.isSelected == 3) {
                        tableRowSelected(this.getModel().getParentModel().getTable(), this);
                    }
                }
            }
        }

        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.moduleName.kill();
            this.access.kill();
            this.moduleName = null;
            this.access = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            return this.access.getFocusComponents();
        }

        @Override
        public Object getObject4Column(final int column) {
            switch (column) {
            case 0:
                return this.moduleName.getText();
            default:
                break;
            }
            return null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            this.moduleName.setEnabled(isEnabled);
            this.access.setEnabled(isEnabled & this.isEditable);
        }

        /**
         * Rows have the table's default row height; a preferred width of 0 leaves the width to the
         * parent.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Places the name in column 0 with padding on both sides and the checkbox at the
                // start of column 1 plus padding, both centred vertically. For example, with
                // column 0 at 135 and padding 4, the label is 127 wide at x 4, and the checkbox
                // sits at x 139.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.moduleName.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.moduleName.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.moduleName.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) (TableRowImpl.this.moduleName.getPreferredSize().getHeight()));
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                // Records where column 1 begins for the row's control handling.
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.access.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.access.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.access.setSize(TableRowImpl.this.access.getPreferredSize());
            }
        }

        public boolean isChecked() {
            return this.access.isChecked();
        }

    }

    /**
     * The select-all button is built and its label set before the definition panels exist.
     * isChecked therefore sees null panels, and the button starts as Select All with isAddAll
     * true.
     */
    public ModuleRightsDetailsPanel(final RowEditor<UserLight> editor, final StoreRightsDetailsPanel storeRightsDetailsPanel,
            final RDProvider provider) {
        super(editor, provider);
        this.storeRightsDetailsPanel = storeRightsDetailsPanel;
        this.setTitleText(Words.ModuleAccessRights);
        this.selectAll = new RDTextButton(provider);
        this.selectAll.setOverrideName(UserComplete_.modules);
        this.selectAll.setNode(null);
        this.selectAll.addButtonListener(this);
        this.ensureButtonType();
        this.modules = new Table2(false, "", false, false, ""); //$NON-NLS-1$ //$NON-NLS-2$
        this.modules.setProvider(provider);
        this.modules.setOverrideName(UserComplete_.modules);
        this.modules.setUseWriteAccessRight(true);
        this.smarts = new SmartDefinition(provider);
        this.fields = new FieldsDefinition(provider);
        this.dataRights = new DataRightDefinition(provider);

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Module, null, null, null, "", 40, 40, 40)); //$NON-NLS-1$
        columns.add(new TableColumnInfo(Words.Access, null, null, null, "", 65, 65, 65)); //$NON-NLS-1$

        // Column 0 takes any extra width, while the Access column stays at its fixed 65.
        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);

        // Each row of the model is built as a TableRowImpl, so rows read node when they are
        // created.
        this.modules.setModel(new Table2Model(columns, model -> {
            return new TableRowImpl(model, Table2RowPanel.TableControlsType.ONE);
        }));
        this.modules.getModel().addTableSelectionListener(this);
        this.modules.setComparator(ComparatorRegistry.getComparator(ModuleDefinitionComparator.class));

        this.setCustomLayouter(new Layout());
        this.addToView(this.modules);
        this.addToView(this.smarts);
        this.addToView(this.fields);
        this.addToView(this.dataRights);
        this.addToView(this.selectAll);
    }

    /**
     * Disables the whole editor while remote work runs; every call must be paired with
     * hideAnimation, which re-enables it.
     */
    protected void showAnimation(final String text) {
        editor.setEnabled(false);
        editor.showCommittingAnimation(text);
    }

    protected void hideAnimation() {
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.modules.getFocusComponents();
    }

    @Override
    public void requestFocusInWindowNow() {
        this.modules.requestFocusInWindowNow();
    }

    /**
     * Bases the button on the state of the definition panels: if the deciding panel reports
     * checked, the button offers Deselect All; otherwise it offers Select All.
     */
    private void ensureButtonType() {
        if (this.isChecked()) {
            if (this.selectAll != null) {
                this.selectAll.setText(Words.DeselectAll);
            }
            this.isAddAll = false;
        } else {
            if (this.selectAll != null) {
                this.selectAll.setText(Words.SelectAll);
            }
            this.isAddAll = true;
        }
    }

    /**
     * Decides from the first non-empty panel in the order fields, smarts, data rights; if all are
     * empty or null the answer is false.
     */
    private boolean isChecked() {
        if (this.fields != null && !this.fields.isEmpty()) {
            return this.fields.isChecked();
        }
        if (this.smarts != null && !this.smarts.isEmpty()) {
            return this.smarts.isChecked();
        }
        if (this.dataRights != null && !this.dataRights.isEmpty()) {
            return this.dataRights.isChecked();
        }
        return false;

    }

    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        super.buttonPressed(source, x, y);
        if (source == this.selectAll.getEditor()) {
            if (this.isAddAll) {
                if (this.fields != null) {
                    this.fields.selectAll();
                }
                if (this.smarts != null) {
                    this.smarts.selectAll();
                }
                if (this.dataRights != null) {
                    this.dataRights.selectAll();
                }
                this.ensureButtonType();
            } else {
                if (this.fields != null) {
                    this.fields.deselectAll();
                }
                if (this.smarts != null) {
                    this.smarts.deselectAll();
                }
                if (this.dataRights != null) {
                    this.dataRights.deselectAll();
                }
                this.ensureButtonType();
            }
        }
    }

    /**
     * The module table is fixed at 200 pixels wide on the left at full height. The three
     * definition panels stack to its right, each at its preferred height plus 23 and separated by
     * verticalBorder. The select-all button sits at the bottom, aligned with the right edge of the
     * fields panel.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height is at least 500, otherwise the stacked sum. For example, with border 5 and
            // heights 100, 80, 120 and a 25-pixel button: 5+100+23+5+80+23+5+120+23+5+25+5 = 419,
            // so 500 is used.
            int h = 500;
            int b = (int) (verticalBorder + smarts.getPreferredSize().getHeight() + 23 + verticalBorder
                    + dataRights.getPreferredSize().getHeight() + 23 + verticalBorder + fields.getPreferredSize().getHeight()
                    + 23 + verticalBorder + selectAll.getPreferredSize().getHeight() + verticalBorder);
            if (b > h) {
                h = b;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            if (animation != null) {
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }

            modules.setLocation(0, 0);
            modules.setSize(200, parent.getHeight());

            smarts.setLocation(200 + horizontalBorder, verticalBorder);
            smarts.setSize(parent.getWidth() - ((2 * horizontalBorder) + 200), (int) smarts.getPreferredSize().getHeight() + 23);

            dataRights.setLocation(200 + horizontalBorder, smarts.getY() + smarts.getHeight() + verticalBorder);
            dataRights.setSize(parent.getWidth() - ((2 * horizontalBorder) + 200), (int) dataRights.getPreferredSize().getHeight()
                    + 23);

            fields.setLocation(200 + horizontalBorder, dataRights.getY() + dataRights.getHeight() + verticalBorder);
            fields.setSize(parent.getWidth() - ((2 * horizontalBorder) + 200), (int) fields.getPreferredSize().getHeight() + 23);

            selectAll.setLocation((int) (fields.getX() + fields.getWidth() - selectAll.getPreferredSize().getWidth()),
                    (int) (parent.getHeight() - (selectAll.getPreferredSize().getHeight() + verticalBorder)));
            selectAll.setSize(selectAll.getPreferredSize());
        }

    }

    /**
     * The definition panels are enabled only while a module row is selected. The select-all button
     * additionally needs isNodeSet, and the table follows isEnabled alone.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        boolean enabled = modules.getModel().getSelectedNode() != null;
        smarts.setEnabled(isEnabled & enabled);
        fields.setEnabled(isEnabled & enabled);
        dataRights.setEnabled(isEnabled & enabled);
        modules.setEnabled(isEnabled);
        selectAll.setEnabled(isEnabled & isNodeSet & enabled);
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.smarts.kill();
        this.fields.kill();
        this.dataRights.kill();
        this.modules.kill();
        this.selectAll.kill();
        this.smarts = null;
        this.fields = null;
        this.dataRights = null;
        this.modules = null;
        this.selectAll = null;
    }

    /**
     * Swaps in a newly loaded location. node is assigned before the table is reloaded, because the
     * rebuilt rows read it to set their checkboxes.
     */
    private void updateNode(final Node<LocationAccessRightComplete> node) {
        this.node = node;
        if (this.storeRightsDetailsPanel != null) {
            this.storeRightsDetailsPanel.updateNode(node);
        }
        // Any previous currentLocation child is removed from the user node before the new one is
        // renamed and added, so the user node holds at most one.
        Node<?> n = this.editor.getModel().getNode().getChildNamed(DtoFieldConstants.currentLocation);
        if (n != null) {
            this.editor.getModel().getNode().removeChild(n, 0);
        }
        if (this.node != null) {
            this.node.setName(DtoFieldConstants.currentLocation);
            this.editor.getModel().getNode().addChild(this.node, 0);
        }
        if (this.modules != null && this.modules.getModel() != null) {
            // Clears the row selection before the module list is replaced, so no row from the old
            // location stays selected.
            this.modules.getModel().selectRow(null, false, false, 3);
            this.modules.getModel().setNode(NodeToolkit.getAffixList(ModuleDefinitionComplete.class));
        }
        this.ensureButtonType();
    }

    @SuppressWarnings("unchecked")
    private Node<ModuleAccessRightComplete> getAccessObject(final Object object) {
        Iterator<Node<?>> it = this.node.getChildNamed(LocationAccessRightComplete_.modules).getChilds();
        while (it.hasNext()) {
            Node<ModuleAccessRightComplete> n = (Node<ModuleAccessRightComplete>) it.next();
            if (n.getChildNamed(ModuleAccessRightComplete_.module).getValue().equals(object)) {
                return n;
            }
        }
        return null;
    }

    @Override
    public void tableRowSelected(final Table2 sourceTable, final Table2RowPanel panel) {
        if (panel == null) {
            return;
        }
        Node n = panel.getModel().getNode();
        TableRowImpl pp = (TableRowImpl) panel;
        Node accessNode = this.getAccessObject(n.getValue());
        this.smarts.setMasterNode(accessNode);
        this.dataRights.setMasterNode(accessNode);
        this.fields.setMasterNode(accessNode);
        this.editor.revalidate();
        this.isNodeSet = true;
        this.setEnabled(this.isNodeSet);
        this.ensureButtonType();
    }

    /**
     * Expects node to be loaded. It is committed first so the value reflects the edits. With no
     * module rights the save is refused, the error is shown, and the new location is loaded
     * without saving the current one.
     */
    public void saveCurrentLocation(final UserComplete user, final LocationComplete l) {
        node.commit(LocationAccessRightComplete.class);
        LocationAccessRightComplete location = node.getValue(LocationAccessRightComplete.class);
        if (location.getModules().isEmpty()) {
            InnerPopupFactory.showErrorDialog(
                    ScreenValidationObject.createList(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.NoModuleRightForCurrentLocation)),
                    Words.UnableToSaveLocation, this);
            this.loadNewLocation(user, l);
        } else {
            this.showAnimation(Words.SaveLocationAccessRights);
            // The save runs in the background through ModuleRightsDetailsPanelClosure, with this
            // panel as both owner and invoker.
            ThreadSafeExecutable run = new ModuleRightsDetailsPanelClosure(this, this, user, l);
            ThreadSafeLoader.run(run);
        }
    }

    /**
     * Shows the loading animation, then fetches the user's rights for the location in the
     * background and converts them to a node. The result returns to this panel through getInvoker,
     * reaching remoteObjectLoaded or errorOccurred.
     */
    public void loadNewLocation(final UserComplete user, final LocationComplete l) {
        this.showAnimation(Words.LoadLocationAccessRights);
        
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				LocationAccessRightComplete r = ServiceManagerRegistry.getService(UserServiceManager.class).getUserRights(user, l, false).getValue();
				return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return ModuleRightsDetailsPanel.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
        ThreadSafeLoader.run(run);
    }

    /**
     * Disables the panel first. If a location is already loaded the user is asked to decide: a
     * null result loads the new location without saving, and any other result saves first. The
     * first load skips the question.
     */
    public void loadLocationRights(final UserComplete user, final LocationComplete l) {
        this.setEnabled(false);
        if (node != null) {
            InnerPopupFactory.showDesicionPopup(Words.SaveRightsForCurrentLocation, Words.SaveAccessRightsForCurrentLocationFirst,
                    this, new InnerPopUpListener2() {

                        @Override
                        public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
                            if (xargs == null) {
                            	ModuleRightsDetailsPanel.this.loadNewLocation(user, l);
                            } else {
                            	ModuleRightsDetailsPanel.this.saveCurrentLocation(user, l);
                            }
                        }

                    }, -1, -1);
        } else {
            loadNewLocation(user, l);
        }
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        this.updateNode((Node<LocationAccessRightComplete>) node);
        this.hideAnimation();
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        this.hideAnimation();
        this.setEnabled(true);
        this.editor.errorOccurred(exception);
    }
}
