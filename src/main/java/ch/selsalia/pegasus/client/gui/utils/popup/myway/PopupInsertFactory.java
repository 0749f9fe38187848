/*
 * Static builders that assemble SimpleEditPopupInsert instances for small edits: compartment
 * dimensions, catering-choice flags, one contact, a contact list and a fixed rotation duration.
 * Each widget is bound to a node or child node passed in, so edits land directly in those nodes.
 * The returned insert gives only an empty value array on confirm, so callers read the results from
 * the nodes. Every widget gets progress 1 before it is added to the viewport with
 * CreepyLayoutConstraints.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.myway;

import ch.selsalia.pegasus.client.converter.DateUnitEConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.layout.CreepyLayoutConstraints;
import ch.selsalia.pegasus.client.gui.utils.panels.ContactListEditPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.ContactPanel;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixDurationRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Dimension;
import java.util.List;

public class PopupInsertFactory {

    /**
     * Creates a new PopupInsert to edit a compartment's dimensions
     * 
     * @param node
     * @return the PopupInsert
     */
    public static PopupInsert1 getCompartmentConfiguration(final Node<StowagePositionComplete> node) {

        final SimpleEditPopupInsert insert = new SimpleEditPopupInsert();
        // Each field is bound to the named child of the stowage position node and takes double
        // input. Width, height and depth differ only in child name and label.
        final TitledItem<TextField> tw = new TitledItem<TextField>(new NumberTextField(node
                .getChildNamed("dimension-width"), TextFieldType.DOUBLE), Words.Width, TitledItem.TitledItemOrientation.WEST);
        final TitledItem<TextField> th = new TitledItem<TextField>(new NumberTextField(node
                .getChildNamed("dimension-height"), TextFieldType.DOUBLE), Words.Height, TitledItem.TitledItemOrientation.WEST);
        final TitledItem<TextField> td = new TitledItem<TextField>(new NumberTextField(node
                .getChildNamed("dimension-depth"), TextFieldType.DOUBLE), Words.Depth, TitledItem.TitledItemOrientation.WEST);
        tw.setColumnWidth(60);
        th.setColumnWidth(60);
        td.setColumnWidth(60);
        tw.setProgress(1.0F);
        th.setProgress(1.0F);
        td.setProgress(1.0F);
        insert.add(tw, new CreepyLayoutConstraints(1.0, 0.0, 0, 0));
        insert.add(th, new CreepyLayoutConstraints(1.0, 0.0, 0, 1));
        insert.add(td, new CreepyLayoutConstraints(1.0, 0.0, 0, 2));
        return insert;
    }

    /**
     * Creates a new PopupInsert to set the invoice- and delivery slip-flags for a cathering choice
     * 
     * @param invoice
     * @param delivery
     * @return the PopupInsert
     */
    public static PopupInsert1 getCateringChoiceConfiguration(final Node<Boolean> invoice, final Node<Boolean> delivery) {

        final SimpleEditPopupInsert insert = new SimpleEditPopupInsert();
        // The check boxes write straight into the two Boolean nodes passed in, with their labels
        // on the east side.
        final TitledItem<CheckBox> ignoreOnInvoice = new TitledItem<CheckBox>(new CheckBox(invoice),
                Words.IgnoreOnInvoice, TitledItem.TitledItemOrientation.EAST);
        final TitledItem<CheckBox> ignoreOnDeliverySlip = new TitledItem<CheckBox>(new CheckBox(delivery),
                Words.IgnoreOnDeliverySlip, TitledItem.TitledItemOrientation.EAST);
        ignoreOnInvoice.setProgress(1.0F);
        ignoreOnDeliverySlip.setProgress(1.0F);
        insert.add(ignoreOnInvoice, new CreepyLayoutConstraints(1.0, 0.0, 0, 0));
        insert.add(ignoreOnDeliverySlip, new CreepyLayoutConstraints(1.0, 0.0, 0, 1));
        return insert;
    }

    /**
     * Creates a new PopupInsert to edit/create a contact
     * 
     * @param node
     * @param withVat
     * @return the PopupInsert
     */
    public static PopupInsert1 getContactEditPopup(final Node<ContactComplete> node, final boolean withVat) {
        final SimpleEditPopupInsert insert = new SimpleEditPopupInsert();
        // Zero outer borders let the single panel reach the viewport edges. The setters take
        // effect because SimpleEditPopupInsert keeps the default CreepyLayout.
        insert.setOuterBorderHorizontal(0);
        insert.setOuterBorderVertical(0);
        final ContactPanel panel =
                new ContactPanel(node, node.getValue() instanceof ContactComplete, withVat, null, null);
        panel.setNode(node);
        panel.setProgress(1.0F);
        insert.add(panel, new CreepyLayoutConstraints(1.0, 1.0, 0, 0));
        return insert;
    }

    /**
     * Creates a new PopupInser to edit/create a list of contacts
     * 
     * @param node
     * @return the PopupInsert
     */
    public static PopupInsert1 getContactListEditPopup(final Node<List<ContactComplete>> node) {
        final SimpleEditPopupInsert insert = new SimpleEditPopupInsert();
        insert.setOuterBorderHorizontal(0);
        insert.setOuterBorderVertical(0);
        // Same borderless single-panel arrangement as getContactEditPopup, bound to the whole list
        // node instead of one contact.
        final ContactListEditPanel panel = new ContactListEditPanel(node);
        panel.setProgress(1.0F);
        insert.add(panel, new CreepyLayoutConstraints(1.0, 1.0, 0, 0));
        return insert;
    }

    /**
     * Creates a new PopupInsert to edit a fix duration rotation
     * 
     * @param node
     * @return the PopupInsert
     */
    public static PopupInsert1 getFixPopup(final Node<FixDurationRotationComplete> node) {
        final SimpleEditPopupInsert insert = new SimpleEditPopupInsert();
        // The amount and the unit are bound to the "duration-duration" and "duration-unit"
        // children, so both parts of the duration are edited in place.
        final NumberTextField fixAmount =
                new NumberTextField(node.getChildNamed("duration-duration"), TextFieldType.DOUBLE);
        // Offers the DateUnitE constants from NodeToolkit's affix list, with DateUnitEConverter as
        // the third converter after two default ones.
        final ComboBox unit =
                new ComboBox(node.getChildNamed("duration-unit"), NodeToolkit.getAffixList(DateUnitE.class),
                        ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class),
                        ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class),
                        ConverterRegistry.getConverter(DateUnitEConverter.class));
        // Only the width of 80 is fixed here; the height passed is 0.
        unit.setPreferredSize(new Dimension(80, 0));
        unit.setProgress(1.0F);
        fixAmount.setProgress(1.0F);
        insert.add(fixAmount, new CreepyLayoutConstraints(1.0, 0.0, 0, 0));
        // The unit box passes 0.0 as its first constraint value where the amount field passes 1.0.
        // The two share 0 as the last value.
        insert.add(unit, new CreepyLayoutConstraints(0.0, 0.0, 1, 0));
        return insert;
    }

}
