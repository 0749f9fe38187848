/*
 * Layout for a container holding one Table2, which fills the whole container. The preferred width
 * is 0 and the preferred height follows the table.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class SingleTable2Layout extends DefaultLayout {

    private Table2 table;

    @Override
    public void addLayoutComponent(final Component comp, final Object constraints) {
        // Only a Table2 is remembered; other components are ignored, and a second Table2 replaces
        // the first.
        if (comp instanceof Table2) {
            table = (Table2) comp;
        }
    }

    @Override
    public void layoutContainer(final Container parent) {
        // A Table2 must have been added before layout, because the table field is otherwise null.
        table.setLocation(0, 0);
        table.setSize(parent.getWidth(), parent.getHeight());
    }

    @Override
    public Dimension preferredLayoutSize(final Container parent) {
        // With a width of 0, the parent container decides the width and the table decides only the
        // height.
        return new Dimension(0, (int) table.getPreferredSize().getHeight());
    }

}
