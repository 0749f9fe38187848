/*
 * Collapsible panel with a title strip above a viewport of row content, where a click on the strip
 * toggles expansion through setExpanded. Expanding notifies mainScreen, can trigger a relayout,
 * and moves focus to the first focusable child. paint picks the title skin from the expanded and
 * hover flags, and the inner Layout places the title, the viewport under the strip and two
 * overlays. One overlay, a loading animation, is built by activateDataLoadingAnimation and stopped
 * by deactivateDataLoadingAnimation, which also rebuilds the focus cycle. The other, disablePanel,
 * is shown on top while the panel is disabled.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.tab;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.table.RowContentPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationContainer;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.animators.Resizer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.panels.AnimationPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.DisablePanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.TabViewExpandColapseSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.LoadingStateComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class TabView extends JPanelFadable implements LafListener, MouseListener, AnimationContainer,
        LoadingStateComponent {

    private static final long serialVersionUID = 1L;

    private TextLabel titleText;

    private Skin3Field colapsedTitleSkin;

    private Skin9Field frameSkin;

    /**
     * Chooses which skin paint uses and is flipped by a click on the title strip.
     */
    private boolean isExpanded;

    private Resizer<TabView> resizer;

    private PegasusSubModule mainScreen;

    public static final int STATE_EXPANDED = 3;

    public static final int STATE_COLAPSED_OVER = 6;

    public static final int STATE_COLAPSED_UP = 7;

    private boolean isOver = false;

    private DisablePanel disablePanel;

    private LoadingAnimation animater;

    private AnimationPanel animaterPanel;

    /**
     * activateDataLoadingAnimation builds the overlay only while this is false and sets it true;
     * deactivateDataLoadingAnimation stops the animation only while it is true but does not clear
     * it.
     */
    private boolean isLoadingData = false;

    private Color innerBackground;

    private JPanel viewPort;

    public TabView(String name, PegasusSubModule mainScreen) {
        this.mainScreen = mainScreen;
        disablePanel = new DisablePanel();
        titleText = new TextLabel(name);
        resizer = new Resizer<TabView>(this);
        colapsedTitleSkin = SkinRegistry.getSkin(TabViewExpandColapseSkin.class);
        frameSkin = (Skin9Field) DefaultSkins.TableRowBorder.createDynamicSkin();
        innerBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "tab_view_expanded_background"));
        // Sets the title font, so it must run after titleText is created.
        lafAttributeChanged("All attribues changed");
        setOpaque(false);
        setLayout(new Layout());
        addMouseListener(this);
        viewPort = new JPanel();
        viewPort.setOpaque(false);
        viewPort.setLayout(new RowContentPanelLayout("tabView " + name));
        add(titleText);
        add(viewPort);
        disablePanel.setVisible(false);
        // Index -1 appends disablePanel as the last child; it stays hidden until setEnabled(false)
        // shows it.
        add(disablePanel, -1);
    }

    /**
     * Gathers the focus components of each Focusable viewport child in child order, skipping null
     * or empty lists, and passes the combined list with this panel to CustomFocusCyclePolicy.
     */
    private void createFocusCycle() {
        List<Component> b = new ArrayList<Component>();
        for (int i = 0; i < viewPort.getComponentCount(); i++) {
            Component c = viewPort.getComponent(i);
            if (c instanceof Focusable) {
                List<Component> a = ((Focusable) c).getFocusComponents();
                if (a != null && a.size() > 0) {
                    b.addAll(a);
                }
            }
        }
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(b, this);
    }

    public void setLoadingData(boolean isLoadingData) {
        this.isLoadingData = isLoadingData;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (isEnabled) {
            disablePanel.setVisible(false);
        } else {
            // Covers the whole panel and takes z-order 0, the topmost position, so it is drawn
            // over the other children.
            disablePanel.setLocation(0, 0);
            disablePanel.setSize(getSize());
            setComponentZOrder(disablePanel, 0);
            disablePanel.setVisible(true);
        }
        // Viewport children follow the same enabled state; repaint(32) asks for a repaint within
        // 32 ms.
        for (Component p : viewPort.getComponents()) {
            p.setEnabled(isEnabled);
        }
        repaint(32);
    }

    public void addToView(Component comp, TableLayoutConstraint constrain) {
        viewPort.add(comp, constrain);
    }

    public void removeFromView(Component comp) {
        viewPort.remove(comp);
    }

    @Override
    public Dimension getPreferredSize() {
        // Height is that of the title skin's left image and width is 0, so the preferred size
        // covers only the title strip, never the viewport.
        return new Dimension(0, colapsedTitleSkin.getImageLeft(Button.ButtonState.STATE_COLAPSED_OVER).getHeight());
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(innerBackground);
        // Fills a rounded background with 8-pixel arcs first, then paints skins over it and
        // children last so they end up on top.
        g2.fillRoundRect(0, 0, getWidth(), getHeight(), 8, 8);
        // Expanded shows the expanded title plus the frame border; otherwise the hover flag picks
        // the over or up title state.
        if (isExpanded) {
            colapsedTitleSkin.paint(g2, 0, 0, getWidth(), Button.ButtonState.STATE_EXPANDED);
            frameSkin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        } else if (isOver) {
            colapsedTitleSkin.paint(g2, 0, 0, getWidth(), Button.ButtonState.STATE_COLAPSED_OVER);
        } else {
            colapsedTitleSkin.paint(g2, 0, 0, getWidth(), Button.ButtonState.STATE_COLAPSED_UP);
        }
        paintChildren(g2);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Only expanding notifies mainScreen and grabs focus; collapsing just stores the flag. With
     * invokeRelayout false, no relayout happens here.
     */
    public void setExpanded(boolean isExpanded, boolean invokeRelayout) {
        this.isExpanded = isExpanded;
        if (this.isExpanded) {
            mainScreen.newNodeSelected(null, STATE_EXPANDED, null);
            mainScreen.checkExpandedState(this);
        }
        if (invokeRelayout) {
            mainScreen.layoutPanels();
            validate();
        }
        // if the panel was expanded
        // set the focus on this panel (if it has one, that is)
        if (this.isExpanded) {
            // check if we can grab it
            tryToGrabFocus();

        }
    }

    /**
     * Focuses the first component of the first Focusable child that returns a non-empty list, then
     * stops.
     */
    private void tryToGrabFocus() {
        for (int i = 0; i < viewPort.getComponentCount(); i++) {
            Component c = viewPort.getComponent(i);
            if (c instanceof Focusable) {
                List<Component> a = ((Focusable) c).getFocusComponents();
                if (a != null && a.size() > 0) {
                    a.get(0).requestFocusInWindow();
                    return; // return, we grabbed the focus :-)
                }
            }
        }

    }

    @Override
    public void lafAttributeChanged(String att) {
        // The att argument is ignored; every call rereads the font name, size and type attributes.
        titleText.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("gc_stowing_tab_title_font_size"),
                LafLoader.getLafLoader().getAttribute("gc_stowing_tab_title_font_type")));
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // The loading overlay exists only after activateDataLoadingAnimation has run, so both
        // parts are null-checked.
        if (animater != null) {
            animater.kill();
            animater = null;
        }
        if (animaterPanel != null) {
            animaterPanel.kill();
            animaterPanel = null;
        }
        resizer.deregister();
        resizer = null;
        mainScreen = null;
        disablePanel.kill();
        disablePanel = null;
        // Loops over copies of the layout's grid and of each column so that the live lists are not
        // iterated while children are killed.
        for (ArrayList<Component> c : (ArrayList<ArrayList<Component>>) ((RowContentPanelLayout) viewPort.getLayout())
                .getComponents().clone()) {
            for (Component cc : ((ArrayList<Component>) c.clone())) {
                if (cc instanceof Killable) {
                    ((Killable) cc).kill();
                }
            }
        }
        remove(viewPort);
        titleText.kill();
        titleText = null;
    }

    @Override
    public void removeScheduled(Fadable comp) {

    }

    @Override
    public void deactivateDataLoadingAnimation() {
        if (isLoadingData) {
            // Fades out only when the panel has a fader; the focus cycle below is rebuilt on every
            // call, whether or not loading was active.
            if (animaterPanel.getFader() != null) {
                animaterPanel.fadeOut(true);
            }
            animater.stop();
        }
        createFocusCycle();
    }

    public boolean isAbleToStop() {
        // Needs activateDataLoadingAnimation to have run first, since animater is null until then.
        return animater.isAbleToStop();
    }

    @Override
    public void activateDataLoadingAnimation(String text, Integer current, Integer total) {
        if (!isLoadingData) {
            isLoadingData = true;
            animaterPanel = new AnimationPanel();
            animaterPanel.setLayout(null);
            animaterPanel.getFader().setAnimationContainer(this);
            String label = text;
            // Progress is appended only when both numbers are present; e.g. text "Loading",
            // current 2 and total 5 give "Loading 2/5".
            if (current != null && total != null) {
                label += " " + current + "/" + total;
            }
            animater = new LoadingAnimation();
            animater.stateChanged(label);
            animater.setMetaParent(this);
            animaterPanel.add(animater, 0);
            animater.setProgress(1);
            animater.start();
            // Index 0 puts the overlay above the title and viewport.
            add(animaterPanel, 0);
            animaterPanel.fadeIn();

            validate();
        }
    }

    public LoadingAnimation getAnimation() {
        return animater;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The title sits at x = twice the padding and is centred vertically in the strip; e.g.
            // a strip 30 high and a label 16 high give y = 7.
            int hBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            titleText.setLocation(hBorder * 2, (int) ((colapsedTitleSkin.getImageLeft(Button.ButtonState.STATE_COLAPSED_OVER).getHeight() - titleText
                    .getPreferredSize().getHeight()) / 2));
            titleText.setSize(titleText.getPreferredSize());

            // The viewport starts below the strip, inset by 1 pixel left, right and bottom: width
            // minus 2, height minus (strip height + 1).
            viewPort.setLocation(1, colapsedTitleSkin.getImageLeft(Button.ButtonState.STATE_COLAPSED_OVER).getHeight());
            viewPort.setSize(parent.getWidth() - 2, parent.getHeight() - (viewPort.getY() + 1));

            // The overlay is inset 2 pixels on every side, with the animation at its preferred
            // size and centred in the panel.
            if (animaterPanel != null && isLoadingData) {
                animaterPanel.setLocation(2, 2);
                animaterPanel.setSize(getWidth() - 4, getHeight() - 4);

                animater.setSize(animater.getPreferredSize());
                animater.setLocation((getWidth() - animater.getWidth()) / 2, (getHeight() - animater.getHeight()) / 2);

            }
            disablePanel.setLocation(0, 0);
            disablePanel.setSize(parent.getSize());

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Returning null is harmless for this panel because getPreferredSize is overridden and
            // does not ask the layout.
            return null;
        }

    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // The hover flag only changes the collapsed title skin; repaint so it takes effect.
        isOver = true;
        repaint(32);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        isOver = false;
        repaint(32);
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Only a release strictly inside the title strip toggles, and only while enabled; e.g.
        // with a strip 30 high, y = 30 or x = 0 is ignored.
        if (isEnabled() && e.getX() > 0 && e.getX() < getWidth() && e.getY() > 0
                && e.getY() < colapsedTitleSkin.getImageLeft(Button.ButtonState.STATE_COLAPSED_OVER).getHeight()) {
            setExpanded(!isExpanded, true);
        }
    }
}
