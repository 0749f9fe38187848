/*
 * Edits the seals of one flight in a popup table and saves them back. setInnerPopUp builds the
 * view and starts a background load of the flight's seals and of the cached colours, and
 * remoteObjectLoaded then builds the table with one row per seal across all equipment and seal
 * types. The isLoadingRemains flag is set before the load and cleared once the table is filled. It
 * decides whether a loaded result builds the table or goes to the inherited handler, and it picks
 * the progress text. On OK, enterPressed commits the seals node and each row's node on a
 * background thread and sends the seals to the flight service. Success hides the popup, and
 * failure shows an error and makes the view editable again.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.seals;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.SealTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.search.GalleyEquipmentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete_;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SealToolComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    private final FlightLight flightLight;
    /**
     * Holds the flight's seals as loaded in setInnerPopUp and is null before that load runs; its
     * value is the object enterPressed sends back.
     */
    Node<FlightSealsComplete> seals;
    /**
     * Created only in createInners after the load. setEnabled dereferences it, so that must not
     * run before the table exists, while removeInheritedComponents and Layout check it for null.
     */
    Table2 table;

    /**
     * True from the start of the initial load until its result has built the table.
     */
    private boolean isLoadingRemains = false;

    public SealToolComponent(FlightLight flightLight) {
        super(false, false);
        this.flightLight = flightLight;
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        table.setEnabled(isEnabled);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        createComponents();
        // Set before the load starts, so the animation shows loading text and the result is routed
        // to table creation rather than to the inherited handler.
        this.isLoadingRemains = true;
        super.popup.setOkButtonText(Words.Save);
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The search is limited to this flight, referenced by its id alone.
                GalleyEquipmentSearchConfiguration g = new GalleyEquipmentSearchConfiguration();
                g.setFlight(new FlightReference(flightLight.getId()));
                seals = INodeCreator.getDefaultImpl().getNode4DTO(ServiceManagerRegistry
                        .getService(
                                FlightServiceManager.class).getFlightSeals(g).getValue(), false, false);
                // The returned colours are not used here; the call only runs in the background
                // before the rows' colour combo boxes are built.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(ColorComplete.class);
                return seals;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Results come back to this component, so they reach remoteObjectLoaded below.
                return SealToolComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        // Only the first result after setInnerPopUp builds the table; any later one goes to the
        // superclass.
        if (isLoadingRemains) {
            removeAnimation(false);
            createInners();
            table.getModel().setNode(createSealList());
            isLoadingRemains = false;
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    /**
     * Flattens the seals of every equipment and every seal type into one view node. Each seal is
     * inserted at index 0, so the rows come out in reverse iteration order: seals A, B, C give
     * rows C, B, A.
     */
    private Node createSealList() {
        ViewNode node = new ViewNode("seals");
        for (EquipmentSealsComplete equipmentSealsComplete : seals.getValue().getEquipments()) {
            for (Map.Entry<SealTypeE, List<SealComplete>> entry : equipmentSealsComplete.getSeals().entrySet()) {
                for (SealComplete sealComplete : entry.getValue()) {
                    Node<SealComplete> nSeal = INodeCreator.getDefaultImpl().getNode4DTO(sealComplete, true, false);
                    node.addChild(nSeal, 0);
                }
            }

        }
        return node;
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (table != null) {
            // The table, if built, is only hidden and stays in the view container.
            table.setVisible(false);
        }
    }

    private void createInners() {
        table = new Table2(false, Words.Add, true, false);
        // Type and colour keep 150 each with xExpand 0, while seal number has Integer.MAX_VALUE
        // among its sizes and xExpand 1, so it is the only column that takes extra width.
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 150, 150, 150));
        columns.add(new TableColumnInfo(Words.Color, null, null, null, "", 150, 150, 150));
        columns.add(new TableColumnInfo(Words.SealNo, null, null, null, "", 150, Integer.MAX_VALUE, 150));
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(1);
        // Every row of the model is rendered by a TableRowImpl built from its row model.
        table.setModel(new Table2Model(columns, (m) -> {
            return new TableRowImpl(m);
        }));
        getViewContainer().add(table);
    }

    @Override
    public String getTitleString() {
        return WordsToolkit.toUpperCase(Words.ArticleName);
    }

    @Override
    protected String getFinishedText() {
        return Words.DataSaved;
    }

    @Override
    protected String getProgressText() {
        // While loading, the animation reads as loading; at any other time the only background
        // work is a save.
        if (isLoadingRemains) {
            return Words.LoadData;
        }

        return Words.SaveData;
    }

    @Override
    public String getTitleValue() {
        return flightLight.getOutboundCode();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // CANCEL closes without saving, and actions other than OK_FOREGROUND do nothing.
        if (isOK == PopupAction.CANCEL) {
            popup.hidePopUp();
        } else if (isOK == PopupAction.OK_FOREGROUND) {
            // The view is disabled before the save starts so it cannot be edited meanwhile;
            // errorOccurred enables it again.
            ensureAnimation();
            setEnabled(false);
            ThreadSafeExecutable run = new ThreadSafeExecutable() {
                @Override
                public Node<?> loadData() throws Exception {
                    // The seals node is committed first and then each row's seal node, all before
                    // the value is read and sent to updateSeals.
                    seals.commitThis();
                    for (Table2RowPanel row : table.getRows()) {
                        Node<?> node = row.getModel().getNode();
                        node.commitThis();
                    }
                    FlightSealsComplete sealsComplete = seals.getValue();
                    ServiceManagerRegistry.getService(FlightServiceManager.class)
                            .updateSeals(sealsComplete);
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    // A separate loader is used instead of this component, so the save's result
                    // bypasses the load handling in remoteObjectLoaded; success only hides the
                    // popup.
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            popup.hidePopUp();
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            // After a failed save the popup stays open with the edits, so the user
                            // can retry.
                            InnerPopupFactory.showErrorDialog(Words.ErrorWhileSaving, SealToolComponent.this);
                            removeAnimation(false);
                            SealToolComponent.this.setEnabled(true);
                        }

                    };
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        }
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // No print configuration is offered.
        return null;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are returned, because saving is done in enterPressed.
        return new Object[] { };
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    /**
     * Lays out the inherited components, then fills the container with the table inside the border
     * on the left, right and top. Its height subtracts one border only, so with a 600x400 parent
     * and border 10 the table sits at (10,10) with size 580x390.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
            if (table != null) {
                table.setLocation(border, border);
                table.setSize(parent.getWidth() - (2 * border), parent.getHeight() - border);
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // A preferred width of 0 leaves the width to the container, and the preferred height
            // counts only the inherited components plus one border, not the table.
            int h = getInheritedComponentsHeight() + border;
            return new Dimension(0, h);
        }

    }

    /**
     * Shows one seal as a label for its type, a combo box over the colour list and an integer text
     * field for its number. Each editor is bound to the named child of the row's seal node.
     */
    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;
        private TextLabel type;
        private ComboBox color;
        private TextField sealNo;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.type = new TextLabel(m.getNode().getChildNamed(SealComplete_.type),
                    ConverterRegistry.getConverter(SealTypeConverter.class));
            this.color = new ComboBox(m.getNode().getChildNamed(SealComplete_.color),
                    NodeToolkit.getAffixList(ColorComplete.class),
                    ConverterRegistry.getConverter(ColorConverter.class));
            this.sealNo = new TextField(m.getNode().getChildNamed(SealComplete_.sealNumber), TextFieldType.INT);
            setLayout(new Layout());
            add(this.type);
            add(this.color);
            add(this.sealNo);
        }

        @Override
        public void kill() {
            // A second kill is a no-op; each editor is killed before its field is set to null.
            if (isKilled()) {
                return;
            }
            super.kill();
            type.kill();
            type = null;
            color.kill();
            color = null;
            sealNo.kill();
            sealNo = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Only the three editors change state; super.setEnabled is not called.
            type.setEnabled(isEnabled);
            color.setEnabled(isEnabled);
            sealNo.setEnabled(isEnabled);
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The height is the table's default row height, and the width is left to the
                // table.
                return new java.awt.Dimension(0, getDefaultRowHeight());
            }

            /**
             * Places the three editors left to right at the parent model's column widths, each
             * inset by the cell padding on both sides and centred vertically at its preferred
             * height. With widths 150, 150 and 300 and padding 4, the x positions are 4, 154 and
             * 304 and the widths are 142, 142 and 292.
             */
            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.type.setLocation((currentX + TableRowImpl.this.getCellPadding()),
                        (int) ((parent.getHeight() - TableRowImpl.this.type.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.type.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.type.getPreferredSize().getHeight());
                // currentX grows by the full column width, padding excluded, so the next editor
                // starts from its own column's left edge.
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.color.setLocation((currentX + TableRowImpl.this.getCellPadding()),
                        (int) ((parent.getHeight() - TableRowImpl.this.color.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.color.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.color.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.sealNo.setLocation((currentX + TableRowImpl.this.getCellPadding()),
                        (int) ((parent.getHeight() - TableRowImpl.this.sealNo.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.sealNo.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.sealNo.getPreferredSize().getHeight());
            }

        }

    }

}
