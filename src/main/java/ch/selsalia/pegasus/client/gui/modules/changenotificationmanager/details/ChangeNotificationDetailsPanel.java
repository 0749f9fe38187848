/*
 * Shows a single change notification in the details pane of a row editor. Product, cabin class and
 * quantity difference appear as read-only labels, and the remark is an editable text field.
 * setNode binds each field to a child of the row node, and the inner Layout stacks the four items
 * vertically. setEnabled uses the add-row flag together with the notification's state and type to
 * decide whether the remark can be edited. validateParagraph warns about long remarks, and kill
 * releases the items once and then sets the fields to null, so nothing may use them after that.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotificationmanager.details;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.IntegerSignedConverter;
import ch.selsalia.pegasus.client.converter.ProductForChangeNotificationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete_;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ChangeNotificationDetailsPanel extends DefaultDetailsPanel<ChangeNotificationLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The product label is bound to the product's current variant rather than to the product
     * itself, and it is rendered with ProductForChangeNotificationConverter.
     */
    private TitledItem<TextLabel> product;

    private TitledItem<TextLabel> cabinClass;

    /**
     * Shows the difference child through a signed integer converter, under the Update title.
     */
    private TitledItem<TextLabel> qty;

    /**
     * The remark is the only item built with the rights provider and the only one not marked
     * read-only.
     */
    private TitledItem<RDTextField> remark;

    /**
     * @param rowEditor
     *            rowEditor
     * @param provider
     *            provider
     */
    public ChangeNotificationDetailsPanel(final RowEditor<ChangeNotificationLight> rowEditor, final RDProvider provider) {
        super(rowEditor, provider);
        rowEditor.getModel().isAddRow();
        setTitleText(Words.Details);
        setCustomLayouter(new Layout());

        product = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(ProductForChangeNotificationConverter.class)), Words.Product,
                TitledItem.TitledItemOrientation.NORTH);
        // Read-only text fields make the three labels display-only, while setEnabled still
        // switches them on and off together with the panel.
        product.getElement().setReadOnlyTextField(true);
        cabinClass = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(CabinClassConverter.class)), Words.CabinClass, TitledItem.TitledItemOrientation.NORTH);
        cabinClass.getElement().setReadOnlyTextField(true);
        qty = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                .getConverter(IntegerSignedConverter.class)), Words.Update, TitledItem.TitledItemOrientation.NORTH);
        qty.getElement().setReadOnlyTextField(true);
        remark = new TitledItem<RDTextField>(new RDTextField(provider), Words.Remark, TitledItem.TitledItemOrientation.NORTH);
        remark.setIgnorePrefHeight(true);

        // Items are added in the same top-to-bottom order that Layout and getFocusComponents use.
        addToView(product);
        addToView(cabinClass);
        addToView(qty);
        addToView(remark);
    }

    /**
     * Places the items from top to bottom at the left border, each at its preferred height and
     * each below the bottom of the previous item plus inner_verticalBorder.
     */
    private class Layout extends DefaultLayout {

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(final Container parent) {
            // w first loses half of the inner border and each setSize below adds that half back.
            // With a width of 300, horizontalBorder 10 and inner_horizontalBorder 8, w is 280 - 4
            // = 276 and every width comes out as 276 + 4 = 280.
            int w = parent.getWidth() - 2 * horizontalBorder;
            w -= inner_horizontalBorder / 2;

            product.setLocation(horizontalBorder, verticalBorder);
            product.setSize(w + inner_horizontalBorder / 2, (int) product.getPreferredSize().getHeight());

            cabinClass.setLocation(horizontalBorder, product.getY() + product.getHeight() + inner_verticalBorder);
            cabinClass.setSize(w + inner_horizontalBorder / 2, (int) cabinClass.getPreferredSize().getHeight());

            qty.setLocation(horizontalBorder, cabinClass.getY() + cabinClass.getHeight() + inner_verticalBorder);
            qty.setSize(w + inner_horizontalBorder / 2, (int) qty.getPreferredSize().getHeight());

            remark.setLocation(horizontalBorder, qty.getY() + qty.getHeight() + inner_verticalBorder);
            // The remark's width is the parent width minus its x on both sides, which equals the
            // other widths because its x is horizontalBorder.
            remark.setSize(parent.getWidth() - remark.getX() * 2, (int) remark.getPreferredSize().getHeight());
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The height adds up the items' current heights rather than their preferred ones, each
            // followed by verticalBorder, so it reflects the last layout pass; the width is fixed
            // at 260.
            int currentY = verticalBorder;
            currentY +=  product.getHeight() + verticalBorder;
            currentY +=  cabinClass.getHeight() + verticalBorder;
            currentY +=  qty.getHeight() + verticalBorder;
            currentY += remark.getHeight() + verticalBorder;
            return new Dimension(260, currentY);
        }

    }

    /**
     * @see ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel#setNode(ch.selsalia.pegasus.client.node.impls.Node)
     */
    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // The DtoField array is a path, product and then currentVariant, so the label is bound two
        // levels down.
        product.getElement().setNode(node.getChildNamed(new DtoField<?>[] {ChangeNotificationComplete_.product, ProductComplete_.currentVariant}));
        cabinClass.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.cabinClass));
        qty.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.difference));
        remark.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.remark));
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel#setEnabled(boolean)
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        // State and type are read from the editor model's node, not from the node last passed to
        // setNode.
        boolean isAddRow = editor.getModel().isAddRow();
        ChangeNotificationStateE state = (ChangeNotificationStateE) editor.getModel().getNode().getChildNamed(ChangeNotificationComplete_.state)
                .getValue();
        ChangeNotificationTypeE type = (ChangeNotificationTypeE) editor.getModel().getNode().getChildNamed(ChangeNotificationComplete_.type)
                .getValue();
        // The panel as a whole is enabled only for a new row, while the three labels follow
        // isEnabled alone.
        super.setEnabled(isEnabled && isAddRow);

        product.setEnabled(isEnabled);
        cabinClass.setEnabled(isEnabled);
        qty.setEnabled(isEnabled);
        // The remark is editable only while isEnabled holds, either on a new row or on an existing
        // OPEN MANUAL notification.
        remark.setEnabled(isEnabled && (isAddRow
                || ChangeNotificationStateE.OPEN == state && ChangeNotificationTypeE.MANUAL == type));
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel#validateParagraph()
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        RDTextField element = remark.getElement();
        String value = (String) element.getNode().getValue();
        // A null remark passes; a remark of 101 characters or more adds one WARNING, not an error,
        // so the list holds at most one entry.
        if (value != null && value.length() > 100) {
            ScreenValidationObject warning = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                    "Maximum remark length is 100 characters");
            validationObjects.add(warning);
        }
        return validationObjects;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.table.integration.FocusRequester#grabsFocus()
     */
    @Override
    public boolean grabsFocus() {
        // The panel asks for focus only when an existing row is being edited.
        return !editor.getModel().isAddRow();
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.table.integration.FocusRequester#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // Components are added in the same top-to-bottom order as the layout.
        CheckedListAdder.addToList(focusList, product);
        CheckedListAdder.addToList(focusList, cabinClass);
        CheckedListAdder.addToList(focusList, qty);
        CheckedListAdder.addToList(focusList, remark);
        return focusList;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel#kill()
     */
    @Override
    public void kill() {
        // The early return makes a second call harmless; without it, that call would dereference
        // the fields set to null below.
        if (isKilled()) {
            return;
        }
        super.kill();
        product.kill();
        cabinClass.kill();
        qty.kill();
        remark.kill();
        product = null;
        cabinClass = null;
        qty = null;
        remark = null;

    }

    /**
     * @see ch.selsalia.pegasus.client.gui.table.integration.FocusRequester#requestFocusInWindowNow()
     */
    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the remark, the only field that can be edited on an existing notification.
        remark.requestFocusInWindowNow();
    }

}
