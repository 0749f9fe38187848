/*
 * Shows who created and processed a change notification, and when, as four stacked read-only
 * labels. The constructor builds each label with a date-time or user converter and adds it to the
 * view. setNode then binds each label to the matching child of the notification node, so the
 * labels show nothing until it runs. Layout places the labels top to bottom at full width, and
 * kill releases them once.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotificationmanager.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete_;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ChangeNotificationLogPanel extends DefaultDetailsPanel<ChangeNotificationLight> {

    private static final long serialVersionUID = 1L;

    /**
     * All four items are created in the constructor and set to null by kill, so they can only be
     * used between those two calls.
     */
    private TitledItem<TextLabel> createdAt;
    private TitledItem<TextLabel> createdBy;
    private TitledItem<TextLabel> processedAt;
    private TitledItem<TextLabel> processedBy;

    public ChangeNotificationLogPanel(final RowEditor<ChangeNotificationLight> editor, final RDProvider provider) {
        super(editor, provider);
        editor.getModel().isAddRow();
        String title = Words.Log;

        this.setTitleText(title);

        this.setCustomLayouter(new Layout());

        // The timestamp labels use the date-time converter and the user labels use the user
        // converter. Each TextLabel starts with a null node, which setNode supplies later.
        createdAt = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(DateTimeConverter.class)),
                Words.CreatedAt, TitledItem.TitledItemOrientation.NORTH);
        createdAt.getElement().setReadOnlyTextField(true);
        createdBy = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)),
                Words.CreatedBy, TitledItem.TitledItemOrientation.NORTH);
        createdBy.getElement().setReadOnlyTextField(true);
        processedAt = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(DateTimeConverter.class)),
                Words.ProcessedAt, TitledItem.TitledItemOrientation.NORTH);
        processedAt.getElement().setReadOnlyTextField(true);
        processedBy = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)),
                Words.ProcessedBy, TitledItem.TitledItemOrientation.NORTH);
        processedBy.getElement().setReadOnlyTextField(true);

        // Each item must be added to the view and also positioned by Layout, which sets bounds
        // through these fields rather than by child index.
        addToView(createdAt);
        addToView(createdBy);
        addToView(processedAt);
        addToView(processedBy);
    }

    @Override
    public void setNode(final Node<?> node) {
        // The base class gets the whole notification node first, and each label then gets only its
        // own named child. A null node throws here.
        super.setNode(node);
        createdAt.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.creationTimestamp));
        createdBy.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.creationUser));
        processedAt.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.processedAtTimestamp));
        processedBy.getElement().setNode(node.getChildNamed(ChangeNotificationComplete_.processedByUser));
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // Enablement reaches the panel and every item directly, with no add-row check.
        super.setEnabled(isEnabled);
        createdAt.setEnabled(isEnabled);
        createdBy.setEnabled(isEnabled);
        processedAt.setEnabled(isEnabled);
        processedBy.setEnabled(isEnabled);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Every label is read-only, so a new empty list is returned on each call.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public boolean grabsFocus() {
        // Returns true for an existing row and false for a row being added.
        return !editor.getModel().isAddRow();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, createdAt);
        CheckedListAdder.addToList(focusList, createdBy);
        CheckedListAdder.addToList(focusList, processedAt);
        CheckedListAdder.addToList(focusList, processedBy);
        return focusList;
    }

    @Override
    public void kill() {
        // A second call returns here, because the fields are null after the first call and calling
        // kill on them would throw.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        createdAt.kill();
        createdBy.kill();
        processedAt.kill();
        processedBy.kill();

        createdAt = null;
        createdBy = null;
        processedAt = null;
        processedBy = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container p) {
            // Subtracting inner_horizontalBorder / 2 here and adding it back in setSize cancels
            // out, even with integer division. With width 300, horizontalBorder 10 and
            // inner_horizontalBorder 5, w is 280 - 2 = 278 and each item is 278 + 2 = 280 wide.
            int w = p.getWidth() - 2 * horizontalBorder;
            w -= inner_horizontalBorder / 2;

            // Each item below this one sits inner_verticalBorder under the previous item and reads
            // that item's getY and getHeight, so this order is needed.
            createdAt.setLocation(horizontalBorder, verticalBorder);
            createdAt.setSize(w + inner_horizontalBorder / 2, (int) createdAt.getPreferredSize().getHeight());

            createdBy.setLocation(horizontalBorder, createdAt.getY() + createdAt.getHeight() + inner_verticalBorder);
            createdBy.setSize(w + inner_horizontalBorder / 2, (int) createdBy.getPreferredSize().getHeight());

            processedAt.setLocation(horizontalBorder, createdBy.getY() + createdBy.getHeight() + inner_verticalBorder);
            processedAt.setSize(w + inner_horizontalBorder / 2, (int) processedAt.getPreferredSize().getHeight());

            processedBy.setLocation(horizontalBorder, processedAt.getY() + processedAt.getHeight() + inner_verticalBorder);
            processedBy.setSize(w + inner_horizontalBorder / 2, (int) processedBy.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The height is a leading verticalBorder plus each preferred height followed by
            // verticalBorder, and the compound assignment truncates back to int. With
            // verticalBorder 5 and four items 40 high, the result is 5 + 4 * 45 = 185. A width of
            // 0 leaves the width to the parent.
            int currentY = verticalBorder;
            currentY += createdAt.getPreferredSize().getHeight() + verticalBorder;
            currentY += createdBy.getPreferredSize().getHeight() + verticalBorder;
            currentY += processedAt.getPreferredSize().getHeight() + verticalBorder;
            currentY += processedBy.getPreferredSize().getHeight() + verticalBorder;

            return new Dimension(0, currentY);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the top item.
        createdAt.requestFocusInWindowNow();
    }
}
