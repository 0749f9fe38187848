/*
 * Lets the user enter a manual change notification through a read-only type label and an editable
 * remark field. setNode binds both items to children of the notification node and forces the type
 * value to MANUAL. The remark can be edited only while the editor is adding a row.
 * validateParagraph warns when the remark is longer than 100 characters, and Layout stacks the two
 * items.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotificationmanager.details;

import ch.selsalia.pegasus.client.converter.ChangeNotificationTypeEConverter;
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
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ChangeNotificationManualAddPanel extends DefaultDetailsPanel<ChangeNotificationLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> type;
    private TitledItem<RDTextField> remark;

    public ChangeNotificationManualAddPanel(final RowEditor<ChangeNotificationLight> editor, final RDProvider provider) {
        super(editor, provider);

        this.setTitleText(Words.ManualChangeNotification);

        this.setCustomLayouter(new Layout());

        type = new TitledItem<>(new TextLabel(null, ConverterRegistry.getConverter(ChangeNotificationTypeEConverter.class)), Words.Type,
                TitledItem.TitledItemOrientation.NORTH);
        type.getElement().setReadOnlyTextField(true);
        // The remark field is built with the rights provider, while the type label is made
        // read-only.
        remark = new TitledItem<RDTextField>(new RDTextField(provider), Words.Remark, TitledItem.TitledItemOrientation.NORTH);
        remark.setIgnorePrefHeight(true);

        addToView(type);
        addToView(remark);
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // The type node must be bound before the next statement writes through getNode(). That
        // write runs on every setNode call, including when an existing row is shown.
        type.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.type));
        // notifications created from this panel are always manual ones
        type.getElement().getNode().setValue(ChangeNotificationTypeE.MANUAL, 0L);
        remark.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.remark));
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // For an existing row the panel and the remark stay disabled even if isEnabled is true,
        // while type still follows isEnabled. For example, isAddRow false with isEnabled true
        // leaves only type enabled.
        boolean isAddRow = editor.getModel().isAddRow();
        super.setEnabled(isEnabled && isAddRow);
        type.setEnabled(isEnabled);
        remark.setEnabled(isEnabled && isAddRow);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // The cast below needs the remark node's value to be a String or null; any other type
        // throws ClassCastException.
        RDTextField element = remark.getElement();
        // An empty remark is null.
        String value = (String) element.getNode().getValue();
        // A remark of exactly 100 characters passes, and one of 101 adds a single WARNING entry.
        if (value != null && value.length() > 100) {
            ScreenValidationObject warning = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, "Maximum remark length is 100 characters");
            validationObjects.add(warning);
        }
        return validationObjects;
    }

    @Override
    public boolean grabsFocus() {
        // The panel takes focus only for a new row, never when an existing row is opened.
        return editor.getModel().isAddRow();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, type);
        CheckedListAdder.addToList(focusList, remark);
        return focusList;
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }

        // The isKilled guard above keeps the nulled fields from being killed a second time.
        super.kill();

        type.kill();
        remark.kill();

        type = null;
        remark = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container p) {
            // Both items end up p.getWidth() - 2 * horizontalBorder wide. type gets this because
            // the halved inner border is added back, and remark gets it from twice its own x,
            // which is horizontalBorder.
            int w = p.getWidth() - 2 * horizontalBorder;
            w -= inner_horizontalBorder / 2;

            type.setLocation(horizontalBorder, verticalBorder);
            type.setSize(w + inner_horizontalBorder / 2, (int) type.getPreferredSize().getHeight());

            remark.setLocation(horizontalBorder, type.getY() + type.getHeight() + inner_verticalBorder);
            remark.setSize(p.getWidth() - remark.getX() * 2, (int) remark.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // This uses the items' current heights, not their preferred ones, and a fixed width of
            // 260. With verticalBorder 5 and heights 40 and 30, the height is 5 + 45 + 35 = 85.
            // While both items are unsized the result is 3 * verticalBorder.
            int currentY = verticalBorder;
            currentY += type.getHeight() + verticalBorder;
            currentY += remark.getHeight() + verticalBorder;

            return new Dimension(260, currentY);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the remark, the only editable item, not to the type label above it.
        remark.requestFocusInWindowNow();
    }
}
