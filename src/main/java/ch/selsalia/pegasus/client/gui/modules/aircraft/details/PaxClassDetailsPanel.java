/*
 * Edits an aircraft's seat configurations in a table bound to the seatConfigurations child of the
 * aircraft node, one row per cabin class with a capacity. The add button creates a row with the
 * first cabin class from the global CabinClassComplete list that no row uses yet. The table is
 * capped at that list's size. After binding, adding or removing, recalculateUsableValue4Combo
 * gives every row the cabin-class nodes of all rows. Validation joins each row's own checks with a
 * FATAL error when the summed capacity exceeds the maximum pax in the system settings.
 */
package ch.selsalia.pegasus.client.gui.modules.aircraft.details;

import ch.selsalia.pegasus.client.gui.modules.aircraft.details.utils.Air2TableRowImpl;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaxClassDetailsPanel extends TableDetailsPanel<AircraftLight> {

    private static final long serialVersionUID = 1L;

    public PaxClassDetailsPanel(final RowEditor<AircraftLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.PaxAndCrewClass);
    }

    @Override
    public void setNode(final Node<?> node) {
        this.table.getModel().setNode(node.getChildNamed(AircraftLight_.seatConfigurations));
        recalculateUsableValue4Combo();
    }

    /**
     * Gathers the cabinClass child node of every row, then passes that same list to each row. The
     * cast relies on generateView always creating Air2TableRowImpl rows.
     */
    public void recalculateUsableValue4Combo() {
        ArrayList<Node<?>> selectableCabinClasses = new ArrayList<Node<?>>();
        // Returns without doing anything while the table is not yet assigned.
        if (this.table == null) {
            return;
        }
        for (Table2RowPanel p : this.table.getRows()) {
            Node<?> cabinClassNode = p.getModel().getNode().getChildNamed(SeatConfigurationComplete_.cabinClass);
            selectableCabinClasses.add(cabinClassNode);
        }
        for (Table2RowPanel rowPanel : this.table.getRows()) {
            Air2TableRowImpl rowPanelImpl = (Air2TableRowImpl) rowPanel;
            rowPanelImpl.setUsableNodes(selectableCabinClasses);
        }
    }

    @Override
    public void resetParagraph() {
        this.table.getModel().setNode(this.editor.getModel().getNode().getChildNamed(AircraftLight_.seatConfigurations));
    }

    /**
     * For each class in the global list, scans the rows until one holds an equal cabin class; the
     * first class with no match is returned. Example: global list [F, C, Y] with rows using F and
     * Y returns C. Returns null when every class is already used or the list is empty.
     */
    private CabinClassComplete getFreeCabinClass() {
        Node<List<CabinClassComplete>> l = NodeToolkit.getAffixList(CabinClassComplete.class);
        Iterator<Node<?>> it = l.getChilds();
        while (it.hasNext()) {
            @SuppressWarnings("unchecked")
            Node<CabinClassComplete> cabinClassNode = (Node<CabinClassComplete>) it.next();
            boolean found = false;
            Iterator<Table2RowPanel> it2 = this.table.getRows().iterator();
            while (it2.hasNext() && !found) {
                Node<SeatConfigurationComplete> seatConfigurationNode = it2.next().getModel().getNode();
                if (cabinClassNode.getValue() != null) {
                    @SuppressWarnings("unchecked")
                    Node<CabinClassComplete> cabinClassForSeatConfiguration = seatConfigurationNode.getChildNamed(SeatConfigurationComplete_.cabinClass);
                    if (cabinClassForSeatConfiguration != null && cabinClassForSeatConfiguration.getValue() != null
                            && cabinClassForSeatConfiguration.getValue().equals(cabinClassNode.getValue())) {
                        found = true;
                    }
                }
            }
            if (!found) {
                return cabinClassNode.getValue();
            }
        }
        return null;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        int totalPax = 0;
        for (Table2RowPanel p : this.table.getRows()) {
            Air2TableRowImpl rr = (Air2TableRowImpl) p;
            // Each row validates itself first; its results are kept even when the total check
            // below also fails.
            List<ScreenValidationObject> r = rr.validateRow();
            validationObjects.addAll(r);
            // Example: rows with 150 and 30 pax sum to 180; with a maximum of 170 the FATAL phrase
            // below is built with 180 and 170.
            // A missing seat count is reported by the row itself and adds nothing to the total.
            if (rr.getPax() != null) {
                totalPax += rr.getPax().intValue();
            }
        }
        // The limit is read from the system settings object held by NodeToolkit on every
        // validation, so a changed setting applies at the next check.
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if (totalPax > s.getMaxNumPax().intValue()) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.totalPaxPerLegMustNotExceed, new Object[] { totalPax, s.getMaxNumPax() })));
        }
        return validationObjects;
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
        // Cabin class and capacity columns use fixed widths of 200 and 70 pixels, each passing the
        // same value for all three width arguments.
        headers.add(new TableColumnInfo(0.0, 0.0, Words.CabinClassShort, null, null, null, "", 200, 200, 200));
        headers.add(new TableColumnInfo(1.0, 0.0, Words.Capacity, null, null, null, "", 70, 70, 70));
        // The last column holds only the delete button: the small button's preferred width plus
        // the cell padding on both sides.
        int delWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        delWidth += 2 * this.table.getCellPadding();
        headers.add(new TableColumnInfo(0.0, 0.0, Words.EmptyString, null, null, null, "", delWidth, delWidth, delWidth));
        return headers;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setDontUseScrollBar(15);
        // The row limit equals the number of known cabin classes, matching getFreeCabinClass,
        // which finds no free class once every class has a row.
        table.setMaxRows(NodeToolkit.getAffixList(CabinClassComplete.class).getChildCount(), false);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        SeatConfigurationComplete newSeatConfiguration = new SeatConfigurationComplete();
        newSeatConfiguration.setClientOId(ADTO.getNextId());
        // A new configuration starts with number 0 and a fresh client id from ADTO.getNextId.
        newSeatConfiguration.setNumber(0);
        CabinClassComplete freeCabinClass = getFreeCabinClass();
        // When no class is free, nothing is added and no revalidation happens.
        if (freeCabinClass != null) {
            newSeatConfiguration.setCabinClass(freeCabinClass);
            this.table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(newSeatConfiguration, true, false), System.currentTimeMillis());
            // Recomputes the usable classes before revalidating, so every row already sees the new
            // row's class.
            recalculateUsableValue4Combo();
            this.editor.revalidate();
        }
    }

    @Override
    public void childRemoved() {
        // Recomputes so the class of the removed row drops out of the list given to the remaining
        // rows.
        recalculateUsableValue4Combo();
        this.editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        // Every row is an Air2TableRowImpl, which the casts in recalculateUsableValue4Combo and
        // validateParagraph depend on.
        Table2RowPanel rowPanel = new Air2TableRowImpl(model, this, this.provider);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

}
