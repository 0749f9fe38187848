/*
 * Shows an equipment template as a breadcrumb of columns: setNode clears any earlier columns,
 * opens an EquipmentTemplateGroupTable for the node and selects its first entry. Selecting a row
 * in any column then opens an EquipmentTemplateContentTable for that row's node through
 * tableRowSelected, first dropping columns to the right when needed, and scrolls to it. Each
 * content table receives baseNode and the current provider. The base class's popup, converter,
 * loader and navigator hooks return null or do nothing here. getNode and getReviseOnly read
 * flightNode, which is separate from the node that setNode stores.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class EquipmentTemplateBreadCrumbPanel extends BreadCrumbPanel {

    private static final long serialVersionUID = 1L;
    private Node<FlightLight> flightNode;
    private EquipmentTemplateGroupTable currentGroupTable;
    /**
     * Template handed to every content table, whose rows read its customer to limit the product
     * search.
     */
    private Node<EquipmentTemplateComplete> baseNode;

    public EquipmentTemplateBreadCrumbPanel(IDataHandler dataHandler, RDProvider provider,
            Node<EquipmentTemplateComplete> baseNode) {
        super(dataHandler, Integer.MAX_VALUE, provider);
        this.baseNode = baseNode;
        setBorderSkin(DefaultSkins.PanelBorder);
        setFirstTableWidth(323);
        button = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.ADD);
        button.setText(Words.CreateInvoices);
        button.addButtonListener(this);
        add(button);
        hasSkin = true;
        paintButtonSkin = false;
        setButtonHeight(0);
    }

    @Override
    public void setBorderSkin(DefaultSkins skin) {
        super.setBorderSkin(skin);
        // super must run first so borderSkin already holds the new skin; the title height then
        // follows that skin's UP image. Because the constructor calls this override, the title
        // height is set during construction.
        setTitleHeight(borderSkin.getImage11(Button.ButtonState.UP).getHeight());
    }

    @Override
    public BreadCrumbTable getGroupTable(Node node) {
        EquipmentTemplateGroupTable table = new EquipmentTemplateGroupTable(dataHandler, this);
        table.setNode(node);
        return table;
    }

    @Override
    public BreadCrumbTable getComponentTable(Node node, int depth) {
        // The provider is read at creation time, so a later setProvider only affects content
        // tables built afterwards.
        EquipmentTemplateContentTable table = new EquipmentTemplateContentTable(dataHandler, this, baseNode);
        table.getTable().setProvider(provider);
        table.setNode(node);
        return table;
    }

    @Override
    public void setTotalCostAlgorithm() {
    }

    @Override
    public InnerPopUp2 getAddGroupPopup(Button source, int x, int y, BreadCrumbTable t) {
        return null;
    }

    @Override
    public Converter getTotalConverter() {
        return null;
    }

    @Override
    public void processPopUpClose(Object... xargs) {
    }

    @Override
    public void setNode(Node node) {
        // The first call finds no node and skips clearing; later calls tear down the old columns
        // before the new group table is added.
        if (this.node != null) {
            clearTable();
        }
        this.node = node;

        BreadCrumbTable groupTable = addGroupTable(node);
        groupTable.selectFirstEntryForReal();
        currentGroupTable = (EquipmentTemplateGroupTable) groupTable;
    }

    @Override
    public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
        if (panel != null) {
            // get the table this is connected to.
            int index = 0;
            int count = 0;
            BreadCrumbTable table = null;
            for (BreadCrumbTable stackTable : tableStack) {
                if (stackTable.isContainingRow(panel)) {
                    index = count;
                }
                count++;
            }
            Node rowNode = panel.getModel().getNode();
            // With three columns (0..2): a row in column 2 appends with false; a row in column 1
            // calls addComponentTable with true; a row in column 0 first calls moveBack(3 - 1 - 0
            // = 2), then appends with false.
            if (index == (tableStack.size() - 1)) {
                table = addComponentTable(rowNode, false, panel);
            } else if (index == (tableStack.size() - 2)) {
                table = addComponentTable(rowNode, true, panel);
            } else {
                moveBack(tableStack.size() - 1 - index);
                table = addComponentTable(rowNode, false, panel);
            }
            if (navigator != null) {
                navigator.rebuildNavigation();
            }
            if (table != null) {
                // Scrolls from the current horizontal position to the new column's x so it comes
                // into view.
                int currentValue = viewPortScroller.getHorizontalScrollBar().getValue();
                scroller.scrollTo(currentValue, table.getX());
            }
        }
    }

    @Override
    public DtoField<?> getSelectionChildName() {
        return null;
    }

    @Override
    public GroupLoader getGroupLoader() {
        return null;
    }

    @Override
    public BreadCrumbNavigator getNavigatorComponent() {
        return null;
    }

    @Override
    public Node<FlightLight> getNode() {
        return flightNode;
    }

    public void setProvider(RDProvider provider) {
        // Replaces the provider given in the constructor for content tables created from now on.
        this.provider = provider;
    }

    public boolean getReviseOnly() {
        // True only when the flight is OPEN or EN_ROUTE; false if flightNode has not been set.
        if (this.flightNode == null) {
            return false;
        }
        return this.flightNode.getValue(FlightLight.class).getFlightState() == FlightStateE.OPEN
                || this.flightNode.getValue(FlightLight.class).getFlightState() == FlightStateE.EN_ROUTE;
    }
}
