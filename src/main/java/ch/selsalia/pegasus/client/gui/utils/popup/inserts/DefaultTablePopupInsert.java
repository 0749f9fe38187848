/*
 * Shows a single Table2 that fills the whole insert, with a preferred size of 200 by 250, and
 * forwards focus and inner-component checks to the table. The insert never takes initial focus
 * itself, and Enter does not close it.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class DefaultTablePopupInsert<T extends Table2> extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    private T table;

    public DefaultTablePopupInsert(T table) {
        this.table = table;
        setLayout(new Layout());
        add(table);
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        return table.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null; any other action yields a one-element array whose entry is null,
        // serving only as a non-null confirmation.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return table.isInnerComponent(c);
    }

    @Override
    public boolean validateContent() {
        return true;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(200, 250);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The table always occupies the full parent area, whatever its own preferred size.
            table.setLocation(0, 0);
            table.setSize(parent.getSize());
        }
    }
}
