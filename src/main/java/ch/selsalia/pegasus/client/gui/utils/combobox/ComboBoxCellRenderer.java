/*
 * Renders list entries with one reused label, greying out any entry whose node value equals the
 * value of a node in the used-items list. Colours and font come from static fields of ComboBox.
 * Each text gets a two-space prefix and is cut to the list width through TextUtils.cutString. The
 * same label is returned for every cell, so every property is set again on each call.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.gui.utils.TextUtils;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ComboBoxCellRenderer extends JLabel implements
        ListCellRenderer, LafListener {

    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, so nothing is greyed out until setUsedItems is called; the setter keeps the
     * given list itself.
     */
    private List<Object> usedItems = new ArrayList<Object>();

    public ComboBoxCellRenderer() {
        setOpaque(true);
    }


    public void setUsedItems(List<Object> usedItems) {
        this.usedItems = usedItems;
    }

    /**
     * Only Node values are compared, by equals on their values, and used nodes with a null value
     * never match. Example: a used node holding "A" greys out every row whose node value equals
     * "A".
     */
    protected boolean isInList(Object o) {
        if(o instanceof Node) {
        Node m = (Node) o;
            for (Object i : usedItems) {
                if (i instanceof Node) {
                    Node n = (Node) i;
                    if(n.getValue() != null && n.getValue().equals(m.getValue())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        boolean isUnabeld = isInList(value);

        // The used-item check comes first, so a matching row stays grey even when it is selected.
        if(isUnabeld) {
            setBackground(ComboBox.popUpBackgroundColor);
            setForeground(new Color(90, 90, 90));
        } else if (isSelected) {
            setBackground(ComboBox.popUpSelectedBackgroundColor);
            setForeground(ComboBox.popUpSelectedForegroundColor);
        } else {
            setBackground(ComboBox.popUpBackgroundColor);
            setForeground(ComboBox.popUpForegroundColor);
        }

        // The width available for text is the list width minus the prefix width, while the prefix
        // is still part of the string being cut. Example: a 200-pixel list with a 6-pixel prefix
        // cuts the prefixed text to 194 pixels.
        int w = list.getWidth();
        String g = "  ";
        int wm = this.getFontMetrics(ComboBox.popUpItemFont).stringWidth(g);
        // A null value gives an empty label.
        String t = (value != null) ? getDisplayString(w - wm, g + value.toString(), ComboBox.popUpItemFont, list) : "";

        setFont(ComboBox.popUpItemFont);
        setText(t);
        return this;
    }

    private String getDisplayString(int maxWidth, String text, Font usedFont, Component invoker) {
        return TextUtils.cutString(text, maxWidth, usedFont, invoker);
    }

    @Override
    public void lafAttributeChanged(String att) {

    }

}
