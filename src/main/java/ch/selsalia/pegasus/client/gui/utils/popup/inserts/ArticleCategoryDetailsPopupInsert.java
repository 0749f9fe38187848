/*
 * Edits the customs fields of an article category: a check box for useCustomsData and three titled
 * text fields for customs number, tariff and additional entry, each built on a child of the given
 * category node. Ticking the box re-runs setEnabled, so the text fields are enabled only when the
 * insert is enabled and the box is checked. For any action other than CANCEL, getValues returns
 * the category node itself rather than copied values. The layout puts the check box and three
 * equally wide fields in one row.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ArticleCategoryDetailsPopupInsert extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    private CheckBox useCustomsData;

    private TitledItem<TextField> customsNo;

    private TitledItem<TextField> tariff;

    private TitledItem<TextField> entry;

    private Node<ArticleCategoryLight> catNode;

    public ArticleCategoryDetailsPopupInsert(Node<ArticleCategoryLight> catNode) {
        this.catNode = catNode;
        // Each widget gets its own child of catNode, picked by the matching ArticleCategoryLight_
        // name.
        useCustomsData = new CheckBox(catNode.getChildNamed(ArticleCategoryLight_.useCustomsData));
        customsNo = new TitledItem<TextField>(new TextField(catNode.getChildNamed(ArticleCategoryLight_.customsNumber)),
                Words.CustomsNumber, TitledItem.TitledItemOrientation.NORTH);
        tariff = new TitledItem<TextField>(new TextField(catNode.getChildNamed(ArticleCategoryLight_.customsTariff)),
                Words.CustomsTariff, TitledItem.TitledItemOrientation.NORTH);
        entry = new TitledItem<TextField>(
                new TextField(catNode.getChildNamed(ArticleCategoryLight_.customsAdditionalEntry)),
                Words.CustomsAdditionalEntry, TitledItem.TitledItemOrientation.NORTH);

        // Passing the current enabled state back into setEnabled only recomputes whether the three
        // text fields are enabled, based on the new check state.
        useCustomsData.addButtonListener((source, x, y) -> {
            setEnabled(isEnabled());
        });

        setLayout(new Layout());
        add(useCustomsData);
        add(customsNo);
        add(tariff);
        add(entry);

        // The text fields start enabled only if useCustomsData is already checked in the node.
        setEnabled(true);
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Lists the components in row order: check box, number, tariff, entry.
        List<Component> focusComponents = new ArrayList<>();
        CheckedListAdder.addToList(focusComponents, useCustomsData);
        CheckedListAdder.addToList(focusComponents, customsNo);
        CheckedListAdder.addToList(focusComponents, tariff);
        CheckedListAdder.addToList(focusComponents, entry);
        return focusComponents;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        useCustomsData.setEnabled(enabled);
        // The text fields follow the check box only while the whole insert is enabled. Disabling
        // the insert disables all four widgets whatever the check state.
        boolean rest = enabled && useCustomsData.isChecked();
        customsNo.setEnabled(rest);
        tariff.setEnabled(rest);
        entry.setEnabled(rest);
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Only CANCEL gives null. Every other action gives a one-element array holding the same
        // catNode that was passed in.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        Object[] values = new Object[1];
        values[0] = catNode;
        return values;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred size is fixed at 450 by 350, whatever the content.
            return new Dimension(450, 350);
        }

        @Override
        public void layoutContainer(Container parent) {
            int horizontalBorder = 10;
            int inner_horizontalBorder = 5;
            int inner_verticalBorder = 5;

            int cy = 5;

            int w = parent.getWidth();
            // The width left after the two 10 px outer borders, three 5 px gaps and the check box
            // is split into thirds. For example, with w = 450 and a 20 px box: (450 - 55) / 3 =
            // 131.
            int w3tl = (int) ((w - (2 * horizontalBorder + 3 * inner_horizontalBorder + useCustomsData.getPreferredSize().getWidth())) / 3d);

            // Puts the check box near the bottom of the field row (5 + 5 + field height - box
            // height - 3). For example, a field height of 40 and a box height of 20 give y = 27.
            useCustomsData.setLocation(horizontalBorder,
                    (int) (cy + inner_verticalBorder + customsNo.getPreferredSize().getHeight() - useCustomsData
                            .getPreferredSize().getHeight()) - 3);
            useCustomsData.setSize(useCustomsData.getPreferredSize());

            // Each field starts 5 px to the right of the previous widget, and all three share the
            // same top at cy + 5.
            customsNo.setLocation(useCustomsData.getX() + useCustomsData.getWidth() + inner_horizontalBorder, cy
                    + inner_verticalBorder);
            customsNo.setSize(w3tl, (int) customsNo.getPreferredSize().getHeight());
            tariff.setLocation(customsNo.getX() + customsNo.getWidth() + inner_horizontalBorder, cy
                    + inner_verticalBorder);
            // Tariff's height is taken from customsNo's preferred height, while entry uses its
            // own.
            tariff.setSize(w3tl, (int) customsNo.getPreferredSize().getHeight());
            entry.setLocation(tariff.getX() + tariff.getWidth() + inner_horizontalBorder, cy + inner_verticalBorder);
            entry.setSize(w3tl, (int) entry.getPreferredSize().getHeight());

            cy = tariff.getY() + tariff.getHeight() + inner_verticalBorder;

        }
    }
}
