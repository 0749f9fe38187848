/*
 * Provides a popup body holding one combo box, built on the tray-setting node with the groups node
 * and a LoadingGroupConverter, wrapped in a TitledItem with the Words.UsedTray label above it. The
 * inner Layout stretches that item over the whole popup inside a 10 px margin, and focus,
 * inner-component checks and kill all work on that single item.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert;

import ch.selsalia.pegasus.client.converter.LoadingGroupConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class TrayChooseingPopup extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Null once kill has run.
     */
    private TitledItem<ComboBox> loadingTypes;

    public TrayChooseingPopup(Node traySetting, Node groups) {
        ComboBox comboBox = new ComboBox(traySetting, groups, ConverterRegistry.getConverter(LoadingGroupConverter.class));
        this.loadingTypes = new TitledItem<>(comboBox, Words.UsedTray, TitledItem.TitledItemOrientation.NORTH);
        setLayout(new Layout());
        add(this.loadingTypes);
    }

    @Override
    public boolean tryToGrabFocus() {
        // Reports success without requesting focus on any component.
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Delegated entirely to the TitledItem.
        return this.loadingTypes.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // While the combo box has an open list, only that list and components inside it, found by
        // walking up getParent, count as inner; the wrapper, its title and the combo box match, by
        // identity, only when no list is open.
        if (this.loadingTypes.getElement().getCurrentPopUp() != null) {
            Component currentC = c;
            while (currentC != null) {
                if (currentC.equals(this.loadingTypes.getElement().getCurrentPopUp())) {
                    return true;
                }
                currentC = currentC.getParent();
            }

        }
        else {
            if (c == this.loadingTypes) {
                return true;
            }
            if (c == this.loadingTypes.getTitle()) {
                return true;
            }
            if (c == this.loadingTypes.getElement()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void kill() {
        // The guard makes a second kill a no-op instead of dereferencing the cleared field.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.loadingTypes.kill();
        this.loadingTypes = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            // A 10 px inset on every side: a 300 by 80 parent gives a 280 by 60 item at (10, 10).
            TrayChooseingPopup.this.loadingTypes.setLocation(10, 10);
            TrayChooseingPopup.this.loadingTypes.setSize(parent.getWidth() - 20, parent.getHeight() - 20);
        }
    }

}
