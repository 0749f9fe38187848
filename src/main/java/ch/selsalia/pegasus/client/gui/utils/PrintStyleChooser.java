/*
 * Offers the choice between a table-based and a box-based print style as a title above one or two
 * radio buttons. The table option is always created and checked; the box option exists only when
 * requested and starts unchecked. isTableBased reports the table radio's state, and always answers
 * true when there is no box option. The constructor captures the table radio title's colour and
 * font, then swaps styles: the radio titles take the title label's colour and default font, and
 * the title takes the captured ones, which getCColor and getCFont expose.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

public class PrintStyleChooser extends JPanelFadable implements Focusable {
    
    private static final long serialVersionUID = 1L;
    
    private TextLabel title;
    private TitledItem<RadioButton> tableBased;
    private TitledItem<RadioButton> boxBased;
    /**
     * Pixel spacing between the title and the options, also used to narrow and separate the option
     * widths.
     */
    private int border = 10;
    
    /**
     * Foreground and font the table option's title had before restyling.
     */
    private Color c;
    private Font f;
    
    public PrintStyleChooser(boolean withBox, String title, String t1, String t2) {
        setOpaque(false);
        this.title = new TextLabel(title);
        this.tableBased = new TitledItem<RadioButton>(new RadioButton(), t1, TitledItem.TitledItemOrientation.WEST);
        // Captured before setTitleForeground and setTitleFont below overwrite the radio title's
        // look.
        this.c = this.tableBased.getTitle().getComponentForeground();
        this.f = this.tableBased.getTitle().getFont();
        if (withBox) {
            this.boxBased = new TitledItem<RadioButton>(new RadioButton(), t2, TitledItem.TitledItemOrientation.WEST);
            this.boxBased.setTitleForeground(this.title.getComponentForeground());
            this.boxBased.setTitleFont(this.title.getDefaultFont());
            // The box option starts unchecked and the table option is checked below, so a fresh
            // chooser reports table based.
            this.boxBased.getElement().setChecked(false);
        }
        this.tableBased.setTitleForeground(this.title.getComponentForeground());
        this.tableBased.setTitleFont(this.title.getDefaultFont());
        
        this.title.setForeground(this.c);
        this.title.setFont(this.f);
        
        this.tableBased.getElement().setChecked(true);
        setProgress(1F);
        setLayout(new Layout());
        add(this.title);
        add(this.tableBased);
        if (this.boxBased != null) {
            add(this.boxBased);
        }
    }
    
    public PrintStyleChooser(boolean withBox) {
        // Default texts are fixed English strings rather than translated words.
        this(withBox, "PRINT STYLE", "Table based", "Box based");
    }
    
    public Color getCColor() {
        return this.c;
    }
    
    public Font getCFont() {
        return this.f;
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.title.setEnabled(isEnabled);
        this.tableBased.setEnabled(isEnabled);
        if (this.boxBased != null) {
            this.boxBased.setEnabled(isEnabled);
        }
    }
    
    @Override
    public void setVisible(boolean vis) {
        // Only the children are hidden; super.setVisible is not called, so the panel itself keeps
        // its visibility.
        this.title.setVisible(vis);
        this.tableBased.setVisible(vis);
        if (this.boxBased != null) {
            this.boxBased.setVisible(vis);
        }
    }
    
    public boolean isTableBased() {
        // Without a box option the only possible style is table based.
        if (this.boxBased == null) {
            return true;
        }
        return this.tableBased.getElement().isChecked();
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, this.tableBased);
        CheckedListAdder.addToList(a, this.boxBased);
        return a;
    }
    
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        this.tableBased.setVisibleContainer(pane);
        if (this.boxBased != null) {
            this.boxBased.setVisibleContainer(pane);
        }
    }
    
    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }
    
    @Override
    public void requestFocusInWindowNow() {
        this.tableBased.requestFocusInWindowNow();
    }
    
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.title.kill();
        if (this.boxBased != null) {
            this.boxBased.kill();
        }
        this.tableBased.kill();
        this.title = null;
        this.boxBased = null;
        this.tableBased = null;
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred height is title plus border plus one option row, e.g. 15 + 10 + 20 = 45;
            // width 0 leaves the width to the parent.
            int h = 0;
            h += PrintStyleChooser.this.title.getPreferredSize().getHeight();
            h += PrintStyleChooser.this.border;
            h += PrintStyleChooser.this.tableBased.getPreferredSize().getHeight();
            return new Dimension(0, h);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            int cy = 0;
            PrintStyleChooser.this.title.setLocation(0, 0);
            // The title is placed at the top left and is twice the border narrower than the
            // parent.
            PrintStyleChooser.this.title.setSize(parent.getWidth() - (2 * PrintStyleChooser.this.border),
                    (int) PrintStyleChooser.this.title.getPreferredSize().getHeight());
            cy += PrintStyleChooser.this.title.getHeight() + PrintStyleChooser.this.border;
            
            // The table option gets half the width left after two borders, capped at its preferred
            // width, e.g. parent 300 gives 140, reduced to 90 if it prefers 90.
            int tw = (parent.getWidth() - 2 * PrintStyleChooser.this.border) / 2;
            if (tw > PrintStyleChooser.this.tableBased.getPreferredSize().getWidth()) {
                tw = (int) PrintStyleChooser.this.tableBased.getPreferredSize().getWidth();
            }
            
            PrintStyleChooser.this.tableBased.setLocation(0, cy);
            PrintStyleChooser.this.tableBased.setSize(tw,
                    (int) PrintStyleChooser.this.tableBased.getPreferredSize().getHeight());
            // The box option uses half the width after one border, e.g. 145 for a 300 wide parent,
            // capped at its preferred width.
            tw = (parent.getWidth() - PrintStyleChooser.this.border) / 2;
            if (PrintStyleChooser.this.boxBased != null) {
                if (tw > PrintStyleChooser.this.boxBased.getPreferredSize().getWidth()) {
                    tw = (int) PrintStyleChooser.this.boxBased.getPreferredSize().getWidth();
                }
                // The box option starts two borders to the right of the table option's end, e.g. 0
                // + 90 + 20 = 110.
                PrintStyleChooser.this.boxBased.setLocation(
                        PrintStyleChooser.this.tableBased.getX() + PrintStyleChooser.this.tableBased.getWidth()
                                + 2 * PrintStyleChooser.this.border, cy);
                PrintStyleChooser.this.boxBased.setSize(tw,
                        (int) PrintStyleChooser.this.boxBased.getPreferredSize().getHeight());
            }
        }
        
    }
    
}
