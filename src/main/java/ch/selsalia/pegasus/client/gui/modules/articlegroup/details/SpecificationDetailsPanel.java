/*
 * Provides the details panel for editing an article group record. The constructor builds titled
 * fields for number, name, in-use flag, validity period and notification address, plus a locations
 * field when the view settings enable it, and places them with the inner absolute layout. setNode
 * binds each field to the child of the record node with the matching attribute name.
 * validateParagraph reads the name back from the editor's model node. The location field stays
 * null whenever the view setting is off, so each method that touches it checks for null first;
 * kill tears down every field and nulls it.
 */
package ch.selsalia.pegasus.client.gui.modules.articlegroup.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<ArticleGroupLight> {
    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> number;
    private TitledItem<RDTextField> name;
    private TitledItem<RDCheckBox> inUse;
    private TitledPeriodEditor validity;
    private TitledItem<RDTextField> notificationAddress;
    private TitledItem<RDMultiLocationComboBox> location;

    public SpecificationDetailsPanel(RowEditor<ArticleGroupLight> tableTable, RDProvider provider) {
        super(tableTable, provider);
        setTitleText(Words.Specification);
        // The number uses the integer converter and has no RD provider, unlike the editable
        // fields. It is set read-only, so it only displays the stored number.
        number = new TitledItem<>(new TextLabel(ConverterRegistry.getConverter(IntegerConverter.class)), Words.Number,
                TitledItem.TitledItemOrientation.NORTH);
        number.getElement().setReadOnlyTextField(true);
        name = new TitledItem<>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        inUse = new TitledItem<>(new RDCheckBox(provider), Words.InUse, TitledItem.TitledItemOrientation.EAST);
        // The period editor starts with no start or end date and shares the panel's provider. The
        // end chooser gets a checkbox.
        validity = new TitledPeriodEditor(null, null, true, provider);
        validity.getEndDateChooser().setCheckBoxEnabled();
        // Both choosers report the same validity attribute name, so together they map onto the
        // single validity child that setNode binds.
        validity.getStartDateChooser().setOverrideName(ArticleGroupLight_.validity);
        validity.getEndDateChooser().setOverrideName(ArticleGroupLight_.validity);

        notificationAddress = new TitledItem<>(new RDTextField(provider), Words.NotificationAddress,
                TitledItem.TitledItemOrientation.NORTH);

        // Boolean.TRUE.equals treats a null setting like false, so a missing setting also leaves
        // location null.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            location = new TitledItem<>(new RDMultiLocationComboBox(provider), Words.Locations,
                    TitledItem.TitledItemOrientation.NORTH);
        }

        setCustomLayouter(new Layout());

        addToView(number);
        addToView(name);
        addToView(inUse);
        addToView(validity);
        addToView(notificationAddress);

        if (location != null) {
            addToView(location);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus goes to the name, the first editable field, because the number beside it
        // is read-only.
        name.requestFocusInWindowNow();
    }

    @Override
    public void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException {
        // Here could go remote-validation...
    }

    @Override
    public void setNode(Node<?> node) {
        number.getElement().setNode(node.getChildNamed(ArticleGroupLight_.number));
        name.getElement().setNode(node.getChildNamed(ArticleGroupLight_.name));
        inUse.getElement().setNode(node.getChildNamed(ArticleGroupLight_.inUse));
        validity.setNode(node.getChildNamed(ArticleGroupLight_.validity));
        notificationAddress.getElement().setNode(node.getChildNamed(ArticleGroupLight_.notificationAddress));
        if (location != null) {
            location.getElement().setNode(node.getChildNamed(ArticleGroupLight_.eligibleLocations));
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // The number is left out of the focus order because it is read-only. Location is added
        // last, after the notification address.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, inUse);
        CheckedListAdder.addToList(focusList, validity);
        CheckedListAdder.addToList(focusList, notificationAddress);
        CheckedListAdder.addToList(focusList, location);
        return focusList;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // The name is read from the editor's model node rather than the widget, so the check sees
        // the bound value. A null or empty name adds one FATAL entry; otherwise the returned list
        // is empty.
        String n = (String) editor.getModel().getNode().getChildNamed(ArticleGroupLight_.name).getValue();
        if ((n == null) || n.isEmpty()) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureNameIsSet));
        }
        return validationObjects;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // fixed is always false here, so each listed field simply follows isEnabled.
        boolean fixed = false;
        name.setEnabled(isEnabled && !fixed);
        number.setEnabled(isEnabled && !fixed);
        inUse.setEnabled(isEnabled && !fixed);
        notificationAddress.setEnabled(isEnabled && !fixed);
        if (location != null) {
            location.setEnabled(isEnabled && !fixed);
        }
    }

    @Override
    public void kill() {
        // Every field is nulled below, so a second kill would dereference null without this early
        // return.
        if (isKilled()) {
            return;
        }
        super.kill();
        number.kill();
        number = null;
        name.kill();
        name = null;
        inUse.kill();
        inUse = null;
        validity.kill();
        validity = null;
        notificationAddress.kill();
        notificationAddress = null;
        if (location != null) {
            location.kill();
        }
        // Location is nulled whether or not it was created.
        location = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The number is fixed at 80 pixels wide at the top left, and the name fills the rest
            // of that row. For example, with parent width 500, horizontalBorder 10 and
            // inner_horizontalBorder 5, the name starts at x 95 and is 500 - (10 + 95) = 395 wide.
            number.setLocation(horizontalBorder, verticalBorder);
            number.setSize(80, (int) number.getPreferredSize().getHeight());
            name.setLocation(number.getX() + number.getWidth() + inner_horizontalBorder, verticalBorder);
            name.setSize(parent.getWidth() - (horizontalBorder + name.getX()),
                    (int) name.getPreferredSize().getHeight());

            // The rows below stack at the left border, each one verticalBorder below the previous
            // one, in the same order as preferredLayoutSize sums them.
            inUse.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
            inUse.setSize(inUse.getPreferredSize());

            validity.setLocation(horizontalBorder, inUse.getY() + inUse.getHeight() + verticalBorder);
            validity.setSize(validity.getPreferredSize());

            notificationAddress.setLocation(horizontalBorder, validity.getY() + validity.getHeight() + verticalBorder);
            notificationAddress.setSize(parent.getWidth() - 2 * horizontalBorder,
                    (int) notificationAddress.getPreferredSize().getHeight());

            if (location != null) {
                location.setLocation(horizontalBorder, notificationAddress.getY() + notificationAddress.getHeight()
                        + verticalBorder);
                location.setSize(location.getPreferredSize());
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The first row's height is taken from the name alone, since the number shares that
            // row. The returned width is 0, so only the height constrains the parent. For example,
            // with border 5 and row heights 20, 20, 40 and 20 and no location, the result is 5 +
            // 20 + 5 + 20 + 5 + 40 + 5 + 20 + 5 = 125.
            int h = verticalBorder;
            h += name.getPreferredSize().getHeight();
            h += verticalBorder;
            h += inUse.getPreferredSize().getHeight();
            h += verticalBorder;
            h += validity.getPreferredSize().getHeight();
            h += verticalBorder;
            h += notificationAddress.getPreferredSize().getHeight();
            h += verticalBorder;
            if (location != null) {
                h += location.getPreferredSize().getHeight();
                h += verticalBorder;
            }
            return new Dimension(0, h);
        }

    }
}
