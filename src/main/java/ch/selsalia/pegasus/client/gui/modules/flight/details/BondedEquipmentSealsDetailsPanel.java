/*
 * Displays and edits the bonded seals of a flight's sealable equipment in a table. setNode reads
 * the "SealedEQs" affix and keeps only equipment whose seal is mandatory. It creates default
 * inbound and outbound seals for any that have none, and feeds the result to the table as a
 * ViewNode. Each row shows the equipment label and, stacked below one another, a colour combo and
 * a seal-number field per seal. commitParagraph commits every row node and every seal node before
 * the superclass commit runs.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentConverter3;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete_;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete_;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete_;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BondedEquipmentSealsDetailsPanel extends TableDetailsPanel<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Pairs the colour combo and the seal-number field built for one seal; a row's list of these
     * drives both its layout and its focus order.
     */
    private class UIHelper {
        TitledItem<ComboBox> color;
        TitledItem<TextField> seal1;
    }

    public BondedEquipmentSealsDetailsPanel(final RowEditor<FlightLight> rowEditor, final RDProvider rdProvider) {
        super(rowEditor, rdProvider, true, true, true, false);
        this.setTitleText(Words.BondedSeals);
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
        // Three columns: equipment, seal colour and seal number. The row layout reads their widths
        // by index 0, 1 and 2, so reordering here also requires changing Layout.
        headers.add(new TableColumnInfo(0.6, 0, Words.Equipment, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.Color, null, null, null, "", 200, 200, 200));
        headers.add(new TableColumnInfo(0.4, 0, Words.Door1, null, null, null, "", 120, 120, 120));
        return headers;
    }

    @Override
    public void setNode(final Node<?> idNode) {
        // Without the affix nothing happens at all, and the table keeps whatever node it had
        // before.
        Node<FlightSealsComplete> n = NodeToolkit.<FlightSealsComplete> getAffixNamed("SealedEQs");
        if (n != null) {
            // we need a stw on the flight
            StowingListLight stowing = null;
            if (idNode != null) {
                Node<StowingListLight> innerNode = idNode.getChildNamed(FlightComplete_.activeStowingList);
                if (innerNode != null) {
                    stowing = innerNode.getValue();
                }
            }
            // Nothing is shown unless the flight has an active stowing list, because the default
            // seal counts come from it. A null idNode ends here as well.
            if (stowing == null) {
                table.getModel().setNode(new ViewNode<List<EquipmentSealsComplete>>("EquipmentSeals"));
                return;
            }
            // create equipment seals
            ViewNode<List<EquipmentSealsComplete>> seals = new ViewNode<List<EquipmentSealsComplete>>("EquipmentSeals");
            Iterator<Node<?>> it = n.getChildNamed(FlightSealsComplete_.equipments).getFailSafeChildIterator();

            while (it.hasNext()) {
                @SuppressWarnings("unchecked")
                Node<EquipmentSealsComplete> nx = (Node<EquipmentSealsComplete>) it.next();
                // Boolean.TRUE.equals treats a null mandatory flag as false, so such equipment is
                // left out of the table.
                if (Boolean
                        .TRUE.equals((nx.getValue(EquipmentSealsComplete.class)).getEquipment().getSealIsMandatory())) {
                    seals.addChild(nx, 0);
                    // Defaults are generated only when the seal map is completely empty. An
                    // equipment that already has outbound seals alone gets no inbound ones added.
                    if (nx.getValue().getSeals().isEmpty()) {
                        // create seals for this equipmentSeal
                        ColorComplete defaultColor = NodeToolkit.<ColorComplete> getAffixList(ColorComplete.class)
                                .getValue().get(0);
                        // Count is seals per equipment type times the stowing list's default
                        // inbound count. For example, 2 × 1 gives seals 0 and 1, with sequence and
                        // seal number equal to i.
                        for (int i = 0; i < nx.getValue().getEquipment().getEquipmentType().getNumberOfSeals()
                                * stowing.getDefaultBoundedInboundSeals(); i++) {
                            SealComplete inSeal = new SealComplete();
                            inSeal.setClientOId(ADTO.getNextId());
                            inSeal.setType(SealTypeE.INBOUND);
                            inSeal.setSequenceNumber(i);
                            inSeal.setSealNumber(i);
                            inSeal.setColor(defaultColor);
                            // Even indexes are "Front" and odd ones "Rear", so three seals come
                            // out as Front, Rear, Front.
                            if (i % 2 == 0) {
                                inSeal.setIdentifier("Front");
                            } else {
                                inSeal.setIdentifier("Rear");
                            }
                            // The inbound list is put into the map on the first pass and reused on
                            // later passes, so a count of zero never adds the key.
                            List<SealComplete> inSeals = nx.getValue().getSeals().get(SealTypeE.INBOUND);
                            if (inSeals == null) {
                                inSeals = new ArrayList<SealComplete>();
                                nx.getValue().getSeals().put(SealTypeE.INBOUND, inSeals);
                            }
                            inSeals.add(inSeal);
                        }
                        // Same scheme as the inbound loop, using the default outbound count.
                        // Sequence numbers start again at 0 for each type.
                        for (int i = 0; i < nx.getValue().getEquipment().getEquipmentType().getNumberOfSeals()
                                * stowing.getDefaultBoundedOutboundSeals(); i++) {
                            SealComplete outSeal = new SealComplete();
                            outSeal.setClientOId(ADTO.getNextId());
                            outSeal.setType(SealTypeE.OUTBOUND);
                            outSeal.setSequenceNumber(i);
                            outSeal.setSealNumber(i);
                            outSeal.setColor(defaultColor);
                            if (i % 2 == 0) {
                                outSeal.setIdentifier("Front");
                            } else {
                                outSeal.setIdentifier("Rear");
                            }
                            List<SealComplete> outSeals = nx.getValue().getSeals().get(SealTypeE.OUTBOUND);
                            if (outSeals == null) {
                                outSeals = new ArrayList<SealComplete>();
                                nx.getValue().getSeals().put(SealTypeE.OUTBOUND, outSeals);
                            }
                            outSeals.add(outSeal);
                        }
                    }
                }
            }
            // feed data into table
            table.getModel().setNode(seals);
        }
    }

    @Override
    public void configTable(final Table2 table) {
        table.setDontUseScrollBar(15);
    }

    @Override
    public void addButtonPressed(final int index, final int keyModifier, final Button pressedButton) {
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean doNotUseOnlyForHeader) {
        return new TableRowImpl(model);
    }

    private class TableRowImpl extends Table2RowPanel {
        private static final long serialVersionUID = 1L;

        private TextLabel equipment;
        private List<UIHelper> seals = new ArrayList<BondedEquipmentSealsDetailsPanel.UIHelper>();

        /**
         * Builds one colour/number pair per seal, across all seal types, in the map's entry order.
         * The equipment label is added last.
         */
        public TableRowImpl(final Table2RowModel m) {
            super(m);
            this.setLayout(new Layout());
            this.equipment = new TextLabel(m.getNode().<ADTO>getChildNamed(EquipmentSealsComplete_.equipment),
                    ConverterRegistry.getConverter(GalleyEquipmentConverter3.class));
            @SuppressWarnings("unchecked")
            Map<SealTypeE, List<SealComplete>> sealMap = (Map<SealTypeE, List<SealComplete>>) m.getNode()
                    .getChildNamed(EquipmentSealsComplete_.seals).getValue();
            for (Map.Entry<SealTypeE, List<SealComplete>> entry : sealMap.entrySet()) {
                for (SealComplete s : entry.getValue()) {
                    String text = "";
                    String door = s.getIdentifier();
                    // Any type other than INBOUND is titled as outbound. The door identifier
                    // ("Front"/"Rear") becomes the title of the number field.
                    if (entry.getKey() == SealTypeE.INBOUND) {
                        text = Words.In;
                    } else {
                        text = Words.Out;
                    }
                    // Each seal gets its own node so that the combo and the text field edit its
                    // colour and seal number.
                    Node<SealComplete> sealNode = INodeCreator.getDefaultImpl().getNode4DTO(s, true, false);
                    TitledItem<ComboBox> sealColor = new TitledItem<ComboBox>(
                            new ComboBox(sealNode.getChildNamed(SealComplete_.color),
                                    NodeToolkit.<ColorComplete> getAffixList(ColorComplete.class),
                                    ConverterRegistry.getConverter(ColorConverter.class)),
                            text, TitledItem.TitledItemOrientation.WEST);
                    TitledItem<TextField> sealNo = new TitledItem<TextField>(
                            new TextField(sealNode.getChildNamed(SealComplete_.sealNumber), TextFieldType.INT), door,
                            TitledItem.TitledItemOrientation.WEST);
                    // Widths are set by Layout from the column widths, so preferred widths are
                    // ignored.
                    sealColor.setIgnorePrefWidth(true);
                    sealNo.setIgnorePrefWidth(true);
                    UIHelper helper = new UIHelper();
                    helper.color = sealColor;
                    helper.seal1 = sealNo;
                    this.add(sealColor);
                    this.add(sealNo);
                    this.seals.add(helper);
                }
            }

            this.add(this.equipment);
        }

        /**
         * Focus moves colour then number for each seal, in creation order; the equipment label is
         * never focused.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            for (UIHelper helper : this.seals) {
                CheckedListAdder.addToList(focusList, helper.color);
                CheckedListAdder.addToList(focusList, helper.seal1);
            }
            return focusList;
        }

        @Override
        public Object getObject4Column(final int col) {
            // No seal value is exposed by column index; this returns null for every column.
            return null;
        }

        private class Layout extends DefaultLayout {
            @Override
            public void layoutContainer(final Container c) {
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.equipment.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((TableRowImpl.this.getDefaultRowHeight()
                                - TableRowImpl.this.equipment.getPreferredSize().getHeight()) / 2));
                // Column width minus padding on both sides; for example, a width of 100 with
                // padding 5 leaves 90 for the label.
                TableRowImpl.this.equipment.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.equipment.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                int nextW = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                int currentY = 0;
                // layout seals
                for (BondedEquipmentSealsDetailsPanel.UIHelper helper : TableRowImpl.this.seals) {
                    helper.color.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                            (int) (currentY + (TableRowImpl.this.getDefaultRowHeight()
                                    - helper.color.getPreferredSize().getHeight()) / 2));
                    helper.color.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                            (int) helper.color.getPreferredSize().getHeight());
                    // The number field starts where column 1 ends, so its x is the colour column's
                    // x plus that column's width.
                    helper.seal1.setLocation(currentX + w + TableRowImpl.this.getCellPadding(),
                            (int) (currentY + (TableRowImpl.this.getDefaultRowHeight()
                                    - helper.seal1.getPreferredSize().getHeight()) / 2));
                    helper.seal1.setSize(nextW - 2 * TableRowImpl.this.getCellPadding(),
                            (int) helper.seal1.getPreferredSize().getHeight());
                    currentY += TableRowImpl.this.getDefaultRowHeight();
                }
            }

            @Override
            public Dimension preferredLayoutSize(final Container c) {
                // Height grows with the seal count. For example, 4 seals at a row height of 25
                // give 100; a row with no seals has height 0.
                return new Dimension(0, TableRowImpl.this.seals.size() * TableRowImpl.this.getDefaultRowHeight());
            }
        }
    }

    /**
     * Commits each row's equipment node, then the node of every seal in its map. This happens
     * before the superclass builds its committers, so all edits are in the nodes by then.
     */
    @Override
    public List<RemoteCommitter> commitParagraph() {
        // commit seals for each equipment
        for (Table2RowPanel table2RowPanel : table.getRows()) {
            TableRowImpl row = (TableRowImpl) table2RowPanel;
            row.getModel().getNode().commitThis();
            EquipmentSealsComplete seal = (EquipmentSealsComplete) row.getModel().getNode().getValue();
            // inbound and outbound seals
            for (Map.Entry<SealTypeE, List<SealComplete>> s : seal.getSeals().entrySet()) {
                for (SealComplete sealComplete : s.getValue()) {
                    // Looks up the node for each seal DTO held in the row's value.
                    Node<SealComplete> sealNode = INodeCreator.getDefaultImpl().getNodeDirectly(sealComplete);
                    sealNode.commitThis();
                }
            }
        }
        return super.commitParagraph();
    }

}
