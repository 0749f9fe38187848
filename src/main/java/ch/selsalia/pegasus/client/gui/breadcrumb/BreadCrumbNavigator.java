/*
 * A panel that draws a breadcrumb trail for a stack of BreadCrumbTable levels, with one link label
 * per level and right-pointing arrow buttons between the labels. doRebuild brings the label count
 * in line with the caller's table stack and points each label at its level's table node. Clicking
 * any label except the last asks the BreadCrumbPanel to move back by the number of levels after
 * it. The Layouter positions the components only when the whole trail fits the width. paint clips
 * to the parent's area when the parent provides one.
 */
package ch.selsalia.pegasus.client.gui.breadcrumb;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.ClipingProvider;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LinkListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.HorizontalTextureSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

public abstract class BreadCrumbNavigator extends JPanelFadable implements LinkListener {
    
    private class Layouter extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // The first pass measures the whole trail: a 10 px margin, each label's width plus 5,
            // and for every gap an arrow's preferred height plus 5. For example, labels 40 and 60
            // wide with a 12 px arrow give 10+45+17+65 = 137.
            int pw = 10;
            int count = 0;
            for (TextLabel l : labelStack) {
                pw += l.getPreferredSize().getWidth() + 5;
                if (count < labelStack.size() - 1) {
                    ArrowButton b = arrowButtons.get(count);
                    pw += b.getPreferredSize().getHeight() + 5;
                }
                count++;
            }
            // If the trail is wider than the panel, nothing is moved and every component keeps its
            // previous bounds.
            if (pw <= parent.getWidth()) {
                int currentX = 10;
                count = 0;
                for (TextLabel l : labelStack) {
                    
                    // Labels and arrows are centred vertically by their preferred heights.
                    l.setLocation(currentX, (int) ((parent.getHeight() - l.getPreferredSize().getHeight()) / 2));
                    l.setSize(l.getPreferredSize());
                    currentX += l.getWidth();
                    currentX += 5;
                    if (count < labelStack.size() - 1) {
                        ArrowButton b = arrowButtons.get(count);
                        b.setLocation(currentX, (int) ((parent.getHeight() - b.getPreferredSize().getHeight()) / 2));
                        b.setSize(b.getPreferredSize());
                        currentX += b.getWidth();
                        currentX += 5;
                    }
                    count++;
                }
            }
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // A width of 0 leaves the width to the parent. The height is the skin image height
            // read in the constructor.
            return new Dimension(0, titleHeight);
        }
        
    }
    
    /** the serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    /**
     * Supplied by the caller and read again on every rebuild. Its order fixes which label shows
     * which level.
     */
    private List<BreadCrumbTable> tableStack;
    private List<TextLabel> labelStack = new ArrayList<TextLabel>();
    /**
     * Arrow i sits between label i and label i+1, which is the index pairing the Layouter relies
     * on.
     */
    private List<ArrowButton> arrowButtons = new ArrayList<ArrowButton>();
    
    private BreadCrumbPanel master;
    private HorizontalTextureSkin titleSkin;
    private int titleHeight;
    
    public BreadCrumbNavigator(List<BreadCrumbTable> tableStack, BreadCrumbPanel master) {
        this.tableStack = tableStack;
        this.master = master;
        getFader().setProgress(1.0f);
        titleSkin = SkinRegistry.getSkin(BackgroundFadeSkin.class);
        // The height of this skin image becomes the fixed preferred height of the navigator.
        titleHeight = titleSkin.getImage(11).getHeight();
        setLayout(new Layouter());
    }
    
    public void rebuildNavigation() {
        doRebuild();
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        // Only the labels are toggled. The arrows and the panel's own enabled state are left
        // unchanged.
        for (TextLabel l : labelStack) {
            l.setEnabled(isEnabled);
        }
    }
    
    public abstract Converter getViewConverter();
    
    private void doRebuild() {
        // A positive overhead removes labels and arrows from the front. For example, 3 labels for
        // 1 table drops the first 2 labels. A negative overhead appends one new label and one
        // arrow per missing level.
        int overhead = labelStack.size() - tableStack.size();
        if (overhead > 0) {
            while (overhead > 0) {
                TextLabel l = labelStack.get(0);
                l.removeLinkListener(this);
                l.kill();
                labelStack.remove(l);
                if (arrowButtons.size() > 0) {
                    ArrowButton b = arrowButtons.get(0);
                    arrowButtons.remove(b);
                    b.kill();
                }
                overhead = labelStack.size() - tableStack.size();
            }
        } else if (overhead < 0) {
            while (overhead < 0) {
                TextLabel l = new TextLabel();
                l.setViewConverter(getViewConverter());
                l.setLink(true);
                l.addLinkListener(this);
                l.setProgress(1.0f);
                add(l);
                labelStack.add(l);
                ArrowButton a = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Right,
                        SizedSkin1Field.SkinSize.MEDIUM);
                arrowButtons.add(a);
                add(a);
                overhead = labelStack.size() - tableStack.size();
            }
        }
        // A lone label needs no separator, so its arrow is taken out of the list and killed.
        if (labelStack.size() == 1 && arrowButtons.size() > 0) {
            ArrowButton b = arrowButtons.remove(0);
            b.kill();
        }
        
        // At this point the label count equals the table count, so label i shows the node of table
        // i.
        int count = 0;
        for (BreadCrumbTable t : tableStack) {
            TextLabel text = labelStack.get(count);
            text.setNode(t.getTableNode());
            count++;
        }
        if (labelStack.size() > 0) {
            // Removes arrows, also from the panel, until there is one fewer arrow than labels. For
            // example, 3 labels with 3 arrows leaves 2 arrows.
            while (labelStack.size() <= arrowButtons.size() && arrowButtons.size() > 0) {
                ArrowButton b = arrowButtons.remove(0);
                remove(b);
            }
        }
        // validate runs the Layouter again so that added or removed components get placed.
        validate();
    }
    
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        
        if (getParent() instanceof ClipingProvider) {
            Shape s = ((ClipingProvider) getParent()).getClipingArea();
            if (s != null) {
                g2.clip(s);
            }
        }
        // The title skin is painted first, and the children are then drawn over it with the same
        // alpha composite and clip.
        titleSkin.paint(g2, 0, 0, getWidth(), 11);
        
        paintChildren(g2);
    }
    
    @Override
    public void linkClicked(TextLabel label) {
        // navigate back
        int index = labelStack.indexOf(label);
        // Clicking the last label, which is the current level, does nothing. For example, with 4
        // labels, clicking index 1 gives an offset of 3 - 1 = 2, so the panel moves back two
        // levels.
        if (index != labelStack.size() - 1) {
            int offset = (labelStack.size() - 1) - index;
            master.moveBack(offset);
            master.getScrollPane().revalidate();
        }
    }
}
