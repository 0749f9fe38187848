/*
 * Builds a popup form for editing one galley equipment node. Each text field, combo box and check
 * box is built on a child node of that node, and the inner Layout stacks them in a single column.
 * Which rows exist depends on the node's data. The label-layout rows appear only when the
 * equipment type is not the system's loose type. The owner, label colour and type rows appear only
 * when a location is set. The belly position row appears only for HOLD equipment. The flight combo
 * is kept in step with the isOutbound child in both directions, by ensureFlightNr and
 * itemStateChanged. Button events rewrite label configurations or copy settings from a sibling
 * with the same code, then rerun setEnabled, which works out from the check box states which label
 * controls can be edited.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentSystemConverter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic.Toolkit;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiOwnerComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own item listener for the flight combo and as its own button listener for the
 * in-use, reserved-space and default-label check boxes. Every reaction to those events is written
 * straight into the node's children; nothing is collected for getValues.
 */
public class EquipmentConfigurationPopPanel extends PopUpInsert implements ItemListener, ButtonListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextField> equipmentName;

    /**
     * Owner combo on the costCenter child. It is created only when the node's location is non-null
     * and stays null otherwise, so every later use checks it.
     */
    private TitledItem<MultiOwnerComboBox> cb;

    /**
     * Label colour combo on the labelConfiguration-labelColor child. Like cb, it exists only when
     * a location is set.
     */
    private TitledItem<ComboBox> labelColor;

    /**
     * Equipment type combo. It exists only when a location is set and currentType is 0 or 1.
     */
    private TitledItem<ComboBox> frontItem;

    /**
     * Controls the type combo: 0 shows it under the FrontBox title, 1 under the BoxType title, and
     * any other value leaves frontItem null.
     */
    private final int currentType;

    private TitledItem<CheckBox> useIt;

    /**
     * Belly position field. It is created only when equipmentSetType is HOLD.
     */
    private TitledItem<TextField> position;

    /**
     * The edited equipment node; every widget below reads or writes its children.
     */
    private final Node node;

    private TitledItem<ComboBox> flightNr;

    /**
     * Holds the exact String instance added to the flight combo, so itemStateChanged can compare
     * the selection by reference.
     */
    private String inboundCode;

    private String outboundCode;

    /**
     * When checked, label configurations sit on the delivery spaces instead of on the equipment
     * itself (see buttonPressed).
     */
    private TitledItem<CheckBox> generateReservedSpaceLabel;

    private TitledItem<ComboBox> equipmentSystem;

    private TitledItem<CheckBox> sealIsMandatory;

    /**
     * This field and the three after it exist only when the equipment type is not the loose type;
     * otherwise they stay null and every use guards for that.
     */
    private TitledItem<CheckBox> useDefaultLabel;

    private TitledItem<CheckBox> useSPMLLabel;

    private TitledItem<SearchComboBox> defaultLabel;

    private TitledItem<SearchComboBox> spmlLabel;

    /**
     * Builds every item from the node's children, picks which optional rows exist, aligns the
     * titles, wires the listeners and finally applies the enabled state. The node must hold a
     * GalleyEquipmentComplete with a non-null equipment type, because orgType.equals is called
     * directly.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public EquipmentConfigurationPopPanel(Node<GalleyEquipmentComplete> node, int types, boolean editable) {
        // Set first, because setEnabled at the end of the constructor reads it.
        this.editable = editable;
        setOpaque(false);
        this.currentType = types;
        this.node = node;

        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        GalleyEquipmentTypeComplete orgType = node.getValue(GalleyEquipmentComplete.class).getEquipmentType();

        equipmentName = new TitledItem<TextField>(new TextField(node
                .getChildNamed(GalleyEquipmentComplete_.equipmentName)), Words.Name,
                ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.WEST);
        equipmentSystem = new TitledItem<ComboBox>(new ComboBox(
                node.getChildNamed(GalleyEquipmentComplete_.equipmentSystem),
                NodeToolkit.getAffixList(GalleyEquipmentSystemComplete.class),
                ConverterRegistry.getConverter(GalleyEquipmentSystemConverter.class)), Words.EquipmentSystem,
                TitledItemOrientation.NORTH);
        // Holds the equipment types the type combo may offer.
        ViewNode allPosses = new ViewNode("PossibleEquipmentTypes");
        // Loose equipment can only be loose, so the sole choice is the system settings'
        // looseEquipmentType node, and none of the label-layout items are created.
        if (orgType.equals(settings.getLooseEquipmentType())) {
            allPosses.addChild(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getChildNamed("looseEquipmentType"),
                    0);
        } else {
            Set<String> usedNames = new HashSet<String>();
            Node<List<GalleyEquipmentTypeComplete>> allTypes = NodeToolkit
                    .getAffixList(GalleyEquipmentTypeComplete.class);
            Iterator<Node<?>> it = allTypes.getChilds();
            while (it.hasNext()) {

                Node<GalleyEquipmentTypeComplete> t = (Node<GalleyEquipmentTypeComplete>) it.next();
                // Keeps a type only if it has the same size as the current type, is not the loose
                // type, and has a code not seen before, so the first type met for each code wins.
                // For example, types A and B with code X and the same size, plus C with another
                // size, yield only A.
                if (Toolkit.isDimensionEquals(t.getValue().getSize(), orgType.getSize())
                        && !t.getValue().equals(settings.getLooseEquipmentType())
                        && !usedNames.contains(t.getValue().getCode())) {
                    allPosses.addChild(t, 0);
                    usedNames.add(t.getValue().getCode());
                }
            }
            // These four label items are created only in this branch.
            useDefaultLabel = new TitledItem<CheckBox>(new CheckBox(node.getChildNamed(new DtoField[] {
                            GalleyEquipmentComplete_.labelConfiguration, LabelConfigurationComplete_.useDefaultLabel }) ), Words.UseDefaultLabel,
                    TitledItemOrientation.EAST);
            useSPMLLabel = new TitledItem<CheckBox>(new CheckBox(node.getChildNamed(new DtoField[] {
                            GalleyEquipmentComplete_.labelConfiguration, LabelConfigurationComplete_.useDefaultSPMLLabel }) ), Words.UseDefaultSpmlLabel,
                    TitledItemOrientation.EAST);
            defaultLabel = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getLabelLayoutSearchBox(true,
                    node.getChildNamed(new DtoField[] { GalleyEquipmentComplete_.labelConfiguration,
                            LabelConfigurationComplete_.labelLayout })), Words.LabelLayout, TitledItemOrientation.NORTH);
            spmlLabel = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getSpmlLabelLayoutSearchBox(true,
                    node.getChildNamed(new DtoField[] { GalleyEquipmentComplete_.labelConfiguration,
                            LabelConfigurationComplete_.spmlLabelLayout })), Words.SpmlLabelLayout, TitledItemOrientation.NORTH);
            // Toggling either default-label box must rerun setEnabled, which enables or disables
            // the matching layout search box.
            useDefaultLabel.getElement().addButtonListener(this);
            useSPMLLabel.getElement().addButtonListener(this);
        }

        // Tracks the widest title among the items that get a column width, so their inputs start
        // at the same x. Five pixels are added before it is applied.
        int maxW = 0;
        maxW = equipmentName.getTitleWidth();
        // Owner, label colour and type rows depend on the node having a location.
        if (node.getChildNamed("location").getValue() != null) {
            cb = new TitledItem<MultiOwnerComboBox>(new MultiOwnerComboBox(node.getChildNamed("costCenter")),
                    Words.Owner, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.WEST);
            if (maxW < cb.getTitleWidth()) {
                maxW = cb.getTitleWidth();
            }
            labelColor = new TitledItem<ComboBox>(new ComboBox(
                    node.getChildNamed("labelConfiguration-labelColor"), NodeToolkit.getAffixList(ColorComplete.class),
                    ConverterRegistry.getConverter(ColorConverter.class), true, true), Words.LabelColor,
                    TitledItemOrientation.NORTH);

            // Values other than 0 and 1 skip the type combo altogether.
            if (this.currentType == 0 || this.currentType == 1) {
                String name = Words.FrontBox;
                if (this.currentType == 1) {
                    name = Words.BoxType;
                }
                Converter objectConverter = ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class);
                Converter viewConverter = ConverterRegistry.getConverter(GalleyEquipmentTypeConverter.class);
                // The combo lists allPosses; the object converter is passed twice and
                // GalleyEquipmentTypeConverter renders the entries.
                frontItem = new TitledItem<ComboBox>(new ComboBox(
                        node.getChildNamed("equipmentType"), allPosses, objectConverter, objectConverter,
                        viewConverter), name, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.WEST);
                if (maxW < frontItem.getTitleWidth()) {
                    maxW = frontItem.getTitleWidth();
                }
            }
        }
        // The listener lets buttonPressed copy a sibling's settings when the box is checked.
        useIt = new TitledItem<CheckBox>(new CheckBox(node.getChildNamed("inUse")), Words.InUse,
                ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
        useIt.getElement().addButtonListener(this);
        sealIsMandatory = new TitledItem<CheckBox>(
                new CheckBox(node.getChildNamed(GalleyEquipmentComplete_.sealIsMandatory)), Words.IsSealMandatory,
                TitledItemOrientation.EAST);

        if (maxW < useIt.getTitleWidth()) {
            maxW = useIt.getTitleWidth();
        }
        // Only HOLD equipment gets the belly position field.
        if (node.getChildNamed("equipmentSetType").getValue() == GalleyEquipmentSetTypeE.HOLD) {
            position = new TitledItem<TextField>(new TextField(node.getChildNamed("bellyPositionCode")),
                    Words.BellyPosition, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.WEST);
            if (maxW < position.getTitleWidth()) {
                maxW = position.getTitleWidth();
            }
        }
        // Components are placed by the Layout's explicit coordinates, so the order of the add
        // calls does not decide where they appear.
        setLayout(new Layout());
        if (useDefaultLabel != null) {
            add(useDefaultLabel);
        }
        if (useSPMLLabel != null) {
            add(useSPMLLabel);
        }
        if (defaultLabel != null) {
            add(defaultLabel);
        }
        if (spmlLabel != null) {
            add(spmlLabel);
        }
        this.add(sealIsMandatory);
        // Starts as an empty combo that is not tied to a node. It is filled by fillFlightNrCombo
        // and synced by hand, and it must exist before ensureFlightNr runs.
        flightNr = new TitledItem<ComboBox>(new ComboBox(), Words.FlightNo, TitledItemOrientation.WEST);
        if (maxW < flightNr.getTitleWidth()) {
            maxW = flightNr.getTitleWidth();
        }
        maxW += 5;
        fillFlightNrCombo();
        // Selecting before the item listener is attached means this initial sync is not written
        // back to isOutbound.
        ensureFlightNr();
        flightNr.getElement().addItemListener(this);
        // Repeats the selection after the listener is attached. The value written back is the
        // same, so the node is effectively unchanged.
        ensureFlightNr();
        generateReservedSpaceLabel = new TitledItem<CheckBox>(new CheckBox(node
                .getChildNamed("generateReservedSpaceLabels")), Words.CreateLabelsForInserts2,
                TitledItemOrientation.WEST);
        // Checking or unchecking it moves label configurations between the equipment and its
        // delivery spaces in buttonPressed.
        generateReservedSpaceLabel.getElement().addButtonListener(this);

        equipmentName.setColumnWidth(maxW);
        add(equipmentName);
        if (cb != null) {
            cb.setColumnWidth(maxW);
            cb.getElement().setProgress(1f);
            add(cb);
        }
        if (labelColor != null) {
            labelColor.getElement().setProgress(1f);
            add(labelColor);
        }
        if (frontItem != null) {
            frontItem.setColumnWidth(maxW);
            frontItem.getElement().setProgress(1f);
            add(frontItem);
        }
        useIt.setColumnWidth(maxW);
        add(useIt);
        if (position != null) {
            position.setColumnWidth(maxW);
            add(position);
        }
        flightNr.setColumnWidth(maxW);
        add(flightNr);
        add(generateReservedSpaceLabel);
        add(equipmentSystem);
        // Must run last, because setEnabled reads generateReservedSpaceLabel and the label items,
        // which are only assigned above.
        setEnabled(true);
    }

    /**
     * Adds the two literal choices. Their String instances are kept in fields so later selections
     * can be compared by reference.
     */
    private void fillFlightNrCombo() {
        inboundCode = "Inbound";
        outboundCode = "Outbound";
        flightNr.getElement().addItem(inboundCode);
        flightNr.getElement().addItem(outboundCode);
    }

    /**
     * Copies isOutbound into the combo: true selects Outbound, while false or null selects
     * Inbound.
     */
    private void ensureFlightNr() {
        Node isOutboundNode = this.node.getChildNamed("isOutbound");
        if (isOutboundNode.getValue() != null && (Boolean) isOutboundNode.getValue()) {
            flightNr.getElement().setSelectedItem(outboundCode);
        } else {
            flightNr.getElement().setSelectedItem(inboundCode);
        }
    }

    /**
     * Returns null on CANCEL and otherwise a one-element array. The edits themselves already live
     * in the node's children.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return (new Object[1]);
    }

    /**
     * Focuses the owner combo when it exists and reports success in every case.
     */
    @Override
    public boolean tryToGrabFocus() {
        if (cb != null) {
            cb.requestFocusInWindowNow();
        }
        return (true);
    }

    /**
     * Stacks the rows top to bottom, each at x 0 and separated by the popup_yborder gap. This
     * order differs from the add order in the constructor.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Read from the attribute loader on each layout pass.
            int yBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "popup_yborder"));
            int currentY = yBorder;
            equipmentName.setLocation(0, currentY);
            equipmentName.setSize(parent.getWidth(), (int) equipmentName.getPreferredSize().getHeight());
            // The next row starts below this one's bottom edge plus the gap. With a gap of 6 and a
            // name height of 20, the name sits at y 6 and the next row at 32.
            currentY = equipmentName.getY() + equipmentName.getHeight() + yBorder;
            if (cb != null) {
                cb.setLocation(0, currentY);
                cb.setSize(parent.getWidth(), (int) cb.getPreferredSize().getHeight());
                currentY = cb.getY() + cb.getHeight() + yBorder;
            }
            if (labelColor != null) {
                labelColor.setLocation(0, currentY);
                labelColor.setSize(parent.getWidth(), (int) labelColor.getPreferredSize().getHeight());
                currentY = labelColor.getY() + labelColor.getHeight() + yBorder;
            }
            if (frontItem != null) {
                frontItem.setLocation(0, currentY);
                frontItem.setSize(parent.getWidth(), (int) frontItem.getPreferredSize().getHeight());
                currentY += frontItem.getHeight() + yBorder;
            }
            useIt.setLocation(0, currentY);
            useIt.setSize(parent.getWidth(), (int) useIt.getPreferredSize().getHeight());
            currentY += useIt.getHeight() + yBorder;
            sealIsMandatory.setLocation(0, currentY);
            sealIsMandatory.setSize(parent.getWidth(), (int) sealIsMandatory.getPreferredSize().getHeight());
            currentY += sealIsMandatory.getHeight() + yBorder;
            if (position != null) {
                position.setLocation(0, currentY);
                position.setSize(parent.getWidth(), (int) position.getPreferredSize().getHeight());
                currentY += position.getHeight() + yBorder;
            }
            flightNr.setLocation(0, currentY);
            flightNr.setSize(parent.getWidth(), (int) flightNr.getPreferredSize().getHeight());
            currentY = flightNr.getY() + flightNr.getHeight() + yBorder;
            equipmentSystem.setLocation(0, currentY);
            equipmentSystem.setSize(parent.getWidth(), (int) equipmentSystem.getPreferredSize().getHeight());
            currentY = equipmentSystem.getY() + equipmentSystem.getHeight() + yBorder;
            generateReservedSpaceLabel.setLocation(0, currentY);
            generateReservedSpaceLabel.setSize(parent.getWidth(), (int) generateReservedSpaceLabel.getPreferredSize()
                    .getHeight());
            currentY = generateReservedSpaceLabel.getY() + generateReservedSpaceLabel.getHeight() + yBorder;
            // The default-label check box keeps its own preferred width rather than stretching,
            // and only half a gap follows it, so the pair of check boxes sits closer together.
            if (useDefaultLabel != null) {
                useDefaultLabel.setLocation(0, currentY);
                useDefaultLabel.setSize(useDefaultLabel.getPreferredSize());
                currentY = useDefaultLabel.getY() + useDefaultLabel.getHeight() + (yBorder / 2);
            }
            if (useSPMLLabel != null) {
                useSPMLLabel.setLocation(0, currentY);
                useSPMLLabel.setSize(useSPMLLabel.getPreferredSize());
                currentY = useSPMLLabel.getY() + useSPMLLabel.getHeight() + yBorder;
            }
            if (defaultLabel != null) {
                defaultLabel.setLocation(0, currentY);
                defaultLabel.setSize(parent.getWidth(), (int) defaultLabel.getPreferredSize().getHeight());
                // Half a gap again, so the two layout search boxes sit close together.
                currentY = defaultLabel.getY() + defaultLabel.getHeight() + (yBorder / 2);
            }
            if (spmlLabel != null) {
                spmlLabel.setLocation(0, currentY);
                spmlLabel.setSize(parent.getWidth(), (int) spmlLabel.getPreferredSize().getHeight());
            }
        }

        /**
         * Sums the same rows' preferred heights and gaps to get the height. The width returned is
         * fixed at 200.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int yBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "popup_yborder"));
            int w = 0;
            int h = 0;
            h += yBorder;
            h += equipmentName.getPreferredSize().getHeight();
            h += yBorder;
            if (cb != null) {
                h += cb.getPreferredSize().getHeight();
                h += yBorder;
                w = (int) cb.getPreferredSize().getWidth();
            }
            if (labelColor != null) {
                h += labelColor.getPreferredSize().getHeight();
                h += yBorder;
                w = (int) labelColor.getPreferredSize().getWidth();
            }
            if (frontItem != null) {
                h += frontItem.getPreferredSize().getHeight();
            }
            // This gap is added whether or not the type combo exists.
            h += yBorder;
            h += useIt.getPreferredSize().getHeight();
            h += yBorder;
            h += sealIsMandatory.getPreferredSize().getHeight();
            h += yBorder;
            if (position != null) {
                h += position.getPreferredSize().getHeight();
                h += yBorder;
            }
            h += flightNr.getPreferredSize().getHeight();
            h += yBorder;
            h += equipmentSystem.getPreferredSize().getHeight();
            h += yBorder;
            h += generateReservedSpaceLabel.getPreferredSize().getHeight();
            h += yBorder;
            if (useDefaultLabel != null) {
                h += useDefaultLabel.getPreferredSize().getHeight();
                h += yBorder / 2;
            }
            if (useSPMLLabel != null) {
                h += useSPMLLabel.getPreferredSize().getHeight();
                h += yBorder;
            }
            if (defaultLabel != null) {
                h += defaultLabel.getPreferredSize().getHeight();
                h += yBorder;
            }
            if (spmlLabel != null) {
                h += spmlLabel.getPreferredSize().getHeight();
                h += yBorder;
            }
            return (new Dimension(200, h));
        }

    }

    /**
     * A second call returns at once because of the isKilled check. Otherwise the super state is
     * torn down first, then each item is killed and most references are cleared.
     */
    @Override
    @SuppressWarnings({ "rawtypes" })
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        equipmentName.kill();
        equipmentName = null;
        if (cb != null) {
            cb.kill();
        }
        if (labelColor != null) {
            labelColor.kill();
        }
        labelColor = null;
        if (frontItem != null) {
            frontItem.kill();
        }
        useIt.kill();
        useIt = null;
        sealIsMandatory.kill();
        sealIsMandatory = null;
        if (position != null) {
            position.kill();
            position = null;
        }
        flightNr.kill();
        flightNr = null;
        frontItem = null;
        equipmentSystem.kill();
        equipmentSystem = null;
        generateReservedSpaceLabel.kill();
        generateReservedSpaceLabel = null;
        if (useDefaultLabel != null) {
            useDefaultLabel.kill();
        }
        if (useSPMLLabel != null) {
            useSPMLLabel.kill();
        }
        if (defaultLabel != null) {
            defaultLabel.kill();
        }
        if (spmlLabel != null) {
            spmlLabel.kill();
        }
        useDefaultLabel = null;
        useSPMLLabel = null;
        defaultLabel = null;
        spmlLabel = null;
    }

    /**
     * Reports whether c belongs to this panel's dropdowns. For the type, flight and system combos
     * it walks up c's parent chain looking for the combo's currently open popup. The owner, colour
     * and search boxes answer for themselves.
     */
    @SuppressWarnings({ "rawtypes" })
    @Override
    public boolean isInnerComponent(Component c) {
        // Nothing is checked for this combo when no popup is open.
        if (frontItem != null) {
            if (frontItem.getElement().getCurrentPopUp() != null) {
                Component currentC = c;
                while (currentC != null) {
                    if (currentC.equals(frontItem.getElement().getCurrentPopUp())) {
                        return (true);
                    }
                    currentC = currentC.getParent();
                }
            }
        }
        if (cb != null) {
            if (cb.getElement().isInnerComponent(c)) {
                return (true);
            }
        }
        if (labelColor != null) {
            if (labelColor.getElement().isInnerComponent(c)) {
                return (true);
            }
        }
        if (this.flightNr != null) {
            if (this.flightNr.getElement().getCurrentPopUp() != null) {
                Component currentC = c;
                while (currentC != null) {
                    if (currentC.equals(this.flightNr.getElement().getCurrentPopUp())) {
                        return (true);
                    }
                    currentC = currentC.getParent();
                }
            }
        }
        if (equipmentSystem != null) {
            if (equipmentSystem.getElement().getCurrentPopUp() != null) {
                Component currentC = c;
                while (currentC != null) {
                    if (currentC.equals(equipmentSystem.getElement().getCurrentPopUp())) {
                        return (true);
                    }
                    currentC = currentC.getParent();
                }
            }
        }
        if (defaultLabel != null) {
            if (defaultLabel.getElement().isInnerComponent(c)) {
                return (true);
            }
        }
        if (spmlLabel != null) {
            if (spmlLabel.getElement().isInnerComponent(c)) {
                return (true);
            }
        }
        return (false);
    }

    /**
     * Lists the focusable components in visual order, from the name down to the SPML layout box.
     * Optional items are either guarded here or passed through CheckedListAdder.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        components.addAll(equipmentName.getFocusComponents());
        if (cb != null) {
            components.addAll(cb.getFocusComponents());
        }
        CheckedListAdder.addToList(components, labelColor);
        if (frontItem != null) {
            components.addAll(frontItem.getFocusComponents());
        }
        components.addAll(useIt.getFocusComponents());
        CheckedListAdder.addToList(components, sealIsMandatory);
        if (position != null) {
            components.addAll(position.getFocusComponents());
        }
        components.addAll(flightNr.getFocusComponents());
        components.addAll(equipmentSystem.getFocusComponents());
        components.addAll(generateReservedSpaceLabel.getFocusComponents());
        CheckedListAdder.addToList(components, useDefaultLabel);
        CheckedListAdder.addToList(components, useSPMLLabel);
        CheckedListAdder.addToList(components, defaultLabel);
        CheckedListAdder.addToList(components, spmlLabel);
        return (components);
    }

    /**
     * Returns false only when the focused combo is the colour, type, flight or system combo and
     * its dropdown is open. Every other case, including focus on the owner combo, allows closing.
     */
    @Override
    public boolean isClosableWithEnter() {
        if (cb != null && cb.getElement().hasFocus()) {
            return (true);
        }
        if (labelColor != null && labelColor.getElement().hasFocus()) {
            return (!labelColor.getElement().isPopupVisible());
        }
        if (frontItem != null && frontItem.getElement().hasFocus()) {
            if (frontItem.getElement().isPopupVisible()) {
                return (false);
            } else {
                return (true);
            }
        }
        if (flightNr.getElement().hasFocus()) {
            if (flightNr.getElement().isPopupVisible()) {
                return (false);
            } else {
                return (true);
            }
        }
        if (equipmentSystem.getElement().hasFocus()) {
            if (equipmentSystem.getElement().isPopupVisible()) {
                return false;
            } else {
                return true;
            }
        }
        return (true);
    }

    /**
     * Caps setEnabled: when false, the panel is never enabled, whatever the caller requests.
     */
    private boolean editable;

    /**
     * Only SELECTED events matter, so the DESELECTED event for the previous choice is ignored. The
     * selection is written to isOutbound with the current time as the second argument.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == flightNr.getElement()) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // This is a reference comparison that matches only the outboundCode instance added
                // by fillFlightNrCombo.
                if (flightNr.getElement().getSelectedItem() == outboundCode) {
                    node.getChildNamed("isOutbound").setValue(true, System.currentTimeMillis());
                } else {
                    node.getChildNamed("isOutbound").setValue(false, System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Dispatches by event source: the reserved-space box, the in-use box, or either default-label
     * box.
     */
    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void buttonPressed(Button source, int x, int y) {
        if (source == generateReservedSpaceLabel.getElement()) {
            // All writes made for one click share this single value as their second argument.
            long id = System.currentTimeMillis();
            boolean checked = generateReservedSpaceLabel.getElement().isChecked();
            // Checked means labels go per delivery space. The equipment's own configuration is
            // cleared, and each delivery space gets a new configuration if it has none, each with
            // a fresh client id, and is marked for display.
            if (checked) {
                node.getChildNamed("labelConfiguration").setValue(null, id);
                Iterator<Node> it = node.getChildNamed("deliverySpaces").getChilds();
                while (it.hasNext()) {
                    Node n = it.next();
                    if (n.getChildNamed("labelConfiguration").getValue() == null) {
                        LabelConfigurationComplete c = new LabelConfigurationComplete();
                        c.setClientOId(ADTO.getNextId());
                        n.getChildNamed("labelConfiguration").setValue(c, id);
                    }
                    n.getChildNamed("labelConfiguration-display").setValue(true, id);
                }
            } else {
                // Unchecked reverses that: the equipment gets a configuration if missing and is
                // marked for display, and every delivery space's configuration is cleared.
                if (node.getChildNamed("labelConfiguration").getValue() == null) {
                    LabelConfigurationComplete c = new LabelConfigurationComplete();
                    c.setClientOId(ADTO.getNextId());
                    node.getChildNamed("labelConfiguration").setValue(c, id);
                }
                node.getChildNamed("labelConfiguration-display").setValue(true, id);

                Iterator<Node> it = node.getChildNamed("deliverySpaces").getChilds();
                while (it.hasNext()) {
                    Node n = it.next();
                    n.getChildNamed("labelConfiguration").setValue(null, id);
                }
            }
            // Reapplies the current enabled state, because the label controls depend on this box.
            setEnabled(isEnabled());
        } else if (source == useIt.getElement()) {
            // Acts only when the box has just been checked and the equipment is HOLD.
            if (useIt.getElement().getNode().getValue()) {
                if (node.getValue() instanceof GalleyEquipmentComplete) {
                    if (((GalleyEquipmentComplete) node.getValue()).getEquipmentSetType() == GalleyEquipmentSetTypeE.HOLD) {
                        // Gives the equipment a fresh label configuration only when it has none,
                        // using 0 as the second argument.
                        if (node.getChildNamed("labelConfiguration").getValue() == null) {
                            LabelConfigurationComplete c = new LabelConfigurationComplete();
                            c.setClientOId(ADTO.getNextId());
                            node.getChildNamed("labelConfiguration").setValue(c, 0);
                            node.getChildNamed("labelConfiguration-display").setValue(true, 0);
                        }
                        // copy the settings of the sibling equipment with the same code
                        Iterator<Node> it = node.getParent().getFailSafeChildIterator();
                        while (it.hasNext()) {
                            Node<GalleyEquipmentComplete> cabin = it.next();
                            // A sibling matches when it is a different equipment value with an
                            // equal code.
                            if (!cabin.getValue().equals(node.getValue())
                                    && cabin.getValue().getCode()
                                    .equals(((GalleyEquipmentComplete) node.getValue()).getCode())) {
                                // The sibling is committed before its values are read.
                                cabin.commitThis();
                                String name = (String) cabin.getChildNamed("equipmentName").getValue();
                                List<CostCenterComplete> owners = (List<CostCenterComplete>) cabin.getChildNamed("costCenter").getValue();
                                GalleyEquipmentTypeComplete type = (GalleyEquipmentTypeComplete) cabin.getChildNamed("equipmentType").getValue();
                                // These Boolean casts unbox, so the sibling's isOutbound and
                                // generateReservedSpaceLabels must be non-null here.
                                boolean outbound = (Boolean) cabin.getChildNamed("isOutbound").getValue();
                                GalleyEquipmentSystemComplete system = (GalleyEquipmentSystemComplete) cabin.getChildNamed(
                                        "equipmentSystem").getValue();
                                boolean label4Inserts = (Boolean) cabin.getChildNamed(
                                        "generateReservedSpaceLabels").getValue();
                                node.getChildNamed("equipmentName").setValue(name, 0);
                                node.getChildNamed("equipmentType").setValue(type, 0);
                                node.getChildNamed("costCenter").setValue(owners, 0);
                                node.getChildNamed("isOutbound").setValue(outbound, 0);
                                // The item listener is detached while the combo is resynced from
                                // the copied isOutbound, so the sync does not fire
                                // itemStateChanged and write the value back.
                                flightNr.getElement().removeItemListener(this);
                                ensureFlightNr();
                                flightNr.getElement().addItemListener(this);
                                node.getChildNamed("equipmentSystem").setValue(system, 0);
                                node.getChildNamed("generateReservedSpaceLabels").setValue(label4Inserts, 0);

                                // After costCenter is updated, each combo is pointed at its child
                                // node again so it displays the copied values.
                                node.getChildNamed("costCenter").updateNode();
                                if (cb != null) {
                                    cb.getElement().setNode(node.getChildNamed("costCenter"));
                                }
                                if (labelColor != null) {
                                    labelColor.getElement().setNode(
                                            node.getChildNamed("labelConfiguration-labelColor"));
                                }
                                if (frontItem != null) {
                                    frontItem.getElement().setNode(node.getChildNamed("equipmentType"));
                                }
                                if (equipmentSystem != null) {
                                    equipmentSystem.getElement().setNode(
                                            node.getChildNamed("equipmentSystem"));
                                }
                                // Copies from the first matching sibling only.
                                break;
                            }

                        }
                    }
                }
            }
        } else if (useDefaultLabel != null && useDefaultLabel.getElement() == source) {
            // Only the enabled states change: the matching layout search box follows this check
            // box.
            setEnabled(isEnabled());
        } else if (useSPMLLabel != null && useSPMLLabel.getElement() == source) {
            setEnabled(isEnabled());
        }
    }

    /**
     * The effective state is the request AND editable. The reserved-space box is also disabled for
     * loose equipment. The label check boxes need reserved-space labels off, and each search box
     * also needs its use-default box unchecked. For example, editable with reserved off and
     * default checked leaves defaultLabel disabled, while spmlLabel follows its own box.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        boolean enable = isEnabled && editable;
        super.setEnabled(enable);
        boolean b = true;
        // Compares the node's equipment type with the loose type from system settings; that type
        // must be non-null here.
        if (node.getValue() instanceof GalleyEquipmentComplete) {
            GalleyEquipmentTypeComplete looseType = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue().getLooseEquipmentType();
            if (((Node<GalleyEquipmentTypeComplete>) node
                    .getChildNamed(GalleyEquipmentComplete_.equipmentType)).getValue().equals(looseType)) {
                b = false;
            }
        }
        generateReservedSpaceLabel.setEnabled(b && enable);
        // Read after the box's own enabled state is set; it decides whether any label-layout
        // control is usable.
        boolean notReservedSpace = !generateReservedSpaceLabel.getElement().isChecked();
        boolean useDefault = false;
        boolean useDefaultSPML = false;
        if (useDefaultLabel != null) {
            useDefaultLabel.setEnabled(notReservedSpace && enable);
            useDefault = useDefaultLabel.getElement().isChecked();
        }
        if (useSPMLLabel != null) {
            useSPMLLabel.setEnabled(notReservedSpace && enable);
            useDefaultSPML = useSPMLLabel.getElement().isChecked();
        }
        if (defaultLabel != null) {
            defaultLabel.setEnabled(notReservedSpace && enable && !useDefault);
        }
        if (spmlLabel != null) {
            spmlLabel.setEnabled(notReservedSpace && enable && !useDefaultSPML);
        }
    }

}
