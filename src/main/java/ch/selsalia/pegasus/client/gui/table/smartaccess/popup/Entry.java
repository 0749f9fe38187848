/*
 * Draws one clickable row of the smart-screen access popup for a sub-module access right. The row
 * holds a converted name label, an optional icon looked up from the module's invoking name, and a
 * grey shading for hover, press or a completed click. On a press, the entry blocks the owning
 * insert's inner popup and asks the insert to load the row's screen at the press position.
 * InnerLayout places the label to the right of the icon and keeps the row 30 pixels high.
 */
package ch.selsalia.pegasus.client.gui.table.smartaccess.popup;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.util.DebugToolkit;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

class Entry extends Button implements ButtonListener {

	/**
	 * The owning popup insert, used on a press to block its inner popup and load the screen.
	 */
	private final SmartScreenAccessPopupInsert smartScreenAccessPopupEntry;

    private static final long      serialVersionUID = 1L;

    private Skin1Field             icon;

    private TextLabel              name;

    private final SubModuleNameConverter converter;

    private SubModuleAccessRightComplete object;

    /**
     * Set on a press and cleared only by kill. While it is set, the row keeps its pressed shading
     * whatever the button state is.
     */
    private boolean                isClicked        = false;

    public Entry(final SmartScreenAccessPopupInsert smartScreenAccessPopupInsert, final SubModuleAccessRightComplete o, final SubModuleNameConverter converter) {

        super(false);
		this.smartScreenAccessPopupEntry = smartScreenAccessPopupInsert;
        
        this.converter = converter;
        name = new TextLabel(this.converter.convert(o));
        // The icon skin is chosen by the module's invoking name. A null result leaves icon null,
        // and the label then starts at x = 10.
        DefaultSkins skinClass = HUDToolkit.getSmartScreenButtonIconClassForInvokerName(o.getModule().getInvokingName());
        if(skinClass != null)
        {
        	icon = (Skin1Field)skinClass.createDynamicSkin();
        }
        
        object = o;
        setLayout(new InnerLayout());
        // The entry listens to itself, so buttonPressed below handles presses on it.
        this.addButtonListener(this);
        name.setDelegateComponent(this);
        add(name);
    }

    @Override
    public Object getUserObject() {

        return object;
    }

    @Override
    public void kill() {

        // A repeated kill returns early, so the label is killed only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        icon = null;
        name.kill();
        name = null;
        isClicked = false;
    }

    public SubModuleAccessRightComplete getScreenObject()
    {
    	return object;
    }
    
    @Override
    public void paint(final Graphics g) {

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // A clicked row keeps the 60-alpha black shading of the DOWN state, so it stays marked
        // after the press.
        if (isClicked) {
            g2.setColor(new Color(0, 0, 0, 60));
            g2.fillRect(0, 0, getWidth(), getHeight());
        } else {
            switch (state) {
                case UP:
                    break;
                case DOWN:
                    g2.setColor(new Color(0, 0, 0, 60));
                    g2.fillRect(0, 0, getWidth(), getHeight());
                    break;
                case OVER:
                    g2.setColor(new Color(0, 0, 0, 30));
                    g2.fillRect(0, 0, getWidth(), getHeight());
                    break;
                case HORIZONTAL:
                case LEFT:
                case RIGHT:
                case STATE_COLAPSED_OVER:
                case STATE_COLAPSED_UP:
                case ERROR:
                case STATE_EXPANDED:
                case FOCUS:
                case STATE_FOCUS_LEFT:
                case STATE_FOCUS_RIGHT:
                case STATE_NOTSELECTED:
                case STATE_SELECTED:
                case STATE_WARRNING:
                case VERTICAL:
                    // Any other listed state is reported as unsupported and gets no shading.
                    DebugToolkit.unsupportedStateException(this.getClass(), "unknown", state, "paint");
                    break;
                default:
                    break;
            }
        }
        if (icon != null) {
        	if (icon instanceof SizedSkin1Field) {
        		((SizedSkin1Field) icon).paint(g2, 10, (getHeight() - icon.getImage(ButtonState.UP).getHeight()) / 2, ButtonState.UP, SizedSkin1Field.SkinSize.SMALL);
			}else{
        		// The icon is always drawn with its UP image, 10 pixels from the left edge and
        		// centred vertically.
        		icon.paint(g2, 10, (getHeight() - icon.getImage(ButtonState.UP).getHeight()) / 2, ButtonState.UP);
        	}
        }
        paintChildren(g2);
    }

    private class InnerLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {

            if (icon == null) {
                // Without an icon the label sits 10 pixels in. For a 30-pixel row and a 16-pixel
                // label, y = (30 - 16) / 2.0 = 7.
                name.setLocation(10, (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
            } else {
                // With a 16-pixel icon the label starts at 10 + 16 + 10 = 36.
                name.setLocation(10 + (icon.getImage(ButtonState.UP).getWidth()) + 10, (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
            }
            // The width stops 10 pixels before the right edge: a 200-pixel row with x = 36 gives
            // 200 - 46 = 154.
            name.setSize(parent.getWidth() - (name.getX() + 10), (int) name.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {

            return new Dimension(0, 30);
        }

    }

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		if (source == this) {
            isClicked = true;
            // isClicked is set before the screen loads, so later paints show the row as clicked,
            // and the inner popup is made blocking first.
            smartScreenAccessPopupEntry.getInnerPopUp().setBlocking(true);
            smartScreenAccessPopupEntry.loadScreen(object, x, y, this);
        }
	}

}
