/*
 * Builds a popup body holding seven SplitBoxButtons laid out in one row by a private inner layout.
 * The constructor creates the buttons, installs the layout and adds the buttons. The layout reads
 * their preferred sizes and the inherited border to size and place them. The popup callbacks
 * answer only with false or null, so this body never grabs focus, is not closable with Enter,
 * returns no values and reports its content as not valid.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view.utils.tools;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons.SplitBoxButton;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ToolListPopupInsert extends PopupInsert1 {
    
    private static final long serialVersionUID = 1L;
    /**
     * The seven row buttons; editPaxButton also serves as the size sample for the whole row in
     * preferredLayoutSize.
     */
    private Button editPaxButton;
    private Button editOrdersButton;
    private Button editStowingButton;
    private Button editBasicData;
    private Button editHandlings;
    private Button editSeals;
    private Button editCustomDocs;
    
    public ToolListPopupInsert() {
        super();
        
        this.editPaxButton = new SplitBoxButton();
        this.editOrdersButton = new SplitBoxButton();
        this.editStowingButton = new SplitBoxButton();
        this.editBasicData = new SplitBoxButton();
        this.editHandlings = new SplitBoxButton();
        this.editSeals = new SplitBoxButton();
        this.editCustomDocs = new SplitBoxButton();
        
        // The layout places each button itself, so the visual left-to-right order comes from
        // layoutContainer, not from the add order below.
        setLayout(new Layout());
        add(this.editPaxButton);
        add(this.editOrdersButton);
        add(this.editStowingButton);
        add(this.editBasicData);
        add(this.editHandlings);
        add(this.editSeals);
        add(this.editCustomDocs);
    }
    
    /**
     * Returns false, so this body does not grab focus.
     */
    public boolean tryToGrabFocus() {
        return false;
    }
    
    /**
     * Returns null rather than an empty list, so callers must handle null.
     */
    public List<Component> getFocusComponents() {
        return null;
    }
    
    public boolean isClosableWithEnter() {
        return false;
    }
    
    /**
     * Ignores isOK and returns null for every action.
     */
    public Object[] getValues(PopupAction isOK) {
        return null;
    }
    
    public boolean isInnerComponent(Component c) {
        return false;
    }
    
    /**
     * Always reports the content as not valid.
     */
    public boolean validateContent() {
        return false;
    }
    
    /**
     * Lays the buttons out in a single row, each at its preferred size, with one border width
     * around and between them.
     */
    private class Layout extends DefaultLayout {
        
        /**
         * Sizes the row from editPaxButton alone. Height is its preferred height plus one border
         * above and one below. Width is seven of its preferred widths plus eight borders: one
         * before, between and after the buttons. With border 5 and a 40x30 button, w = 40 + 280 =
         * 320 and h = 30 + 10 = 40, and the int cast truncates any fraction.
         */
        public Dimension preferredLayoutSize(Container parent) {
            int h = (int) (ToolListPopupInsert.this.editPaxButton.getPreferredSize().getHeight() + 2
                * ToolListPopupInsert.this.border);
            int w = (int) (ToolListPopupInsert.this.border * 8 + 7.0
                * ToolListPopupInsert.this.editPaxButton.getPreferredSize().getWidth());
            return new Dimension(w, h);
        }
        
        public void layoutContainer(Container parent) {
            // Anchors the first button one border in from the top-left corner.
            ToolListPopupInsert.this.editPaxButton.setLocation(ToolListPopupInsert.this.border,
                ToolListPopupInsert.this.border);
            ToolListPopupInsert.this.editPaxButton.setSize(ToolListPopupInsert.this.editPaxButton
                .getPreferredSize());
            
            // Each following button starts one border past the right edge of the one before, using
            // that button's x and width. Each setSize must therefore run before the next
            // setLocation, and the order of these blocks must be kept.
            ToolListPopupInsert.this.editOrdersButton.setLocation(
                ToolListPopupInsert.this.editPaxButton.getX()
                    + ToolListPopupInsert.this.editPaxButton.getWidth()
                    + ToolListPopupInsert.this.border,
                ToolListPopupInsert.this.border);
            ToolListPopupInsert.this.editOrdersButton.setSize(ToolListPopupInsert.this.editOrdersButton
                .getPreferredSize());
            
            ToolListPopupInsert.this.editStowingButton.setLocation(
                ToolListPopupInsert.this.editOrdersButton.getX()
                    + ToolListPopupInsert.this.editOrdersButton.getWidth()
                    + ToolListPopupInsert.this.border,
                ToolListPopupInsert.this.border);
            ToolListPopupInsert.this.editStowingButton
                .setSize(ToolListPopupInsert.this.editStowingButton.getPreferredSize());
            
            ToolListPopupInsert.this.editBasicData.setLocation(
                ToolListPopupInsert.this.editStowingButton.getX()
                    + ToolListPopupInsert.this.editStowingButton.getWidth()
                    + ToolListPopupInsert.this.border,
                ToolListPopupInsert.this.border);
            ToolListPopupInsert.this.editBasicData.setSize(ToolListPopupInsert.this.editBasicData
                .getPreferredSize());
            
            ToolListPopupInsert.this.editHandlings.setLocation(
                ToolListPopupInsert.this.editBasicData.getX()
                    + ToolListPopupInsert.this.editBasicData.getWidth()
                    + ToolListPopupInsert.this.border,
                ToolListPopupInsert.this.border);
            ToolListPopupInsert.this.editHandlings.setSize(ToolListPopupInsert.this.editHandlings
                .getPreferredSize());
            
            ToolListPopupInsert.this.editSeals.setLocation(
                ToolListPopupInsert.this.editHandlings.getX() + ToolListPopupInsert.this.editHandlings.getWidth()
                    + ToolListPopupInsert.this.border,
                ToolListPopupInsert.this.border);
            ToolListPopupInsert.this.editSeals.setSize(ToolListPopupInsert.this.editSeals.getPreferredSize());
            
            // Last in the row. Its right edge plus one border equals the preferred width only when
            // every button prefers the same width as editPaxButton.
            ToolListPopupInsert.this.editCustomDocs.setLocation(
                ToolListPopupInsert.this.editSeals.getX() + ToolListPopupInsert.this.editSeals.getWidth()
                    + ToolListPopupInsert.this.border,
                ToolListPopupInsert.this.border);
            ToolListPopupInsert.this.editCustomDocs.setSize(ToolListPopupInsert.this.editCustomDocs
                .getPreferredSize());
        }
        
    }
}
