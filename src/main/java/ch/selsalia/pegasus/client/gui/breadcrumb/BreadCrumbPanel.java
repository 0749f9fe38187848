/*
 * Abstract Swing panel that shows a horizontal chain of tables inside a scrolling viewport, with
 * an optional navigator strip or title label on top and either a price total or up to three
 * buttons in a strip at the bottom. A row selection in any table flows through tableRowSelected,
 * which drops, replaces or appends tables so that the selected node's child appears after the
 * table that holds the row, then animates the horizontal scrollbar to the new table. The list
 * tableStack is the shared state: the add and remove methods keep it in step with the viewport's
 * children and with this panel's selection-listener registrations, and both layouts read its order
 * to place the tables. Subclasses supply the tables, navigator, group loader, converter and popup
 * handling. The constructor calls getGroupLoader, getTotalConverter, setTotalCostAlgorithm and
 * getNavigatorComponent, which run before the subclass's own field initializers.
 */
package ch.selsalia.pegasus.client.gui.breadcrumb;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.breadcrumb.utils.BreadCrumbTableSorter;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.ClipingProvider;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.animators.Scroller;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager2;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This BreadCrumb visualizes all Nodes from the Entity which is connected to the DataHandler.
 */

public abstract class BreadCrumbPanel extends JPanelFadable implements RemoteLoader, Table2RowSelectionListener, ButtonListener,
        InnerPopUpListener2, ClipingProvider, Focusable, MutableFocusContainer {

    private static final long serialVersionUID = 1L;
    private static final Logger logger = LoggerFactory.getLogger(BreadCrumbPanel.class);
    /**
     * Node being edited. When it is null, isWritable allows every name; commitNode needs it to be
     * set.
     */
    protected Node node;
    protected Skin9Field borderSkin;
    private BackgroundFadeSkin buttonSkin;
    private MutableFocusContainerListener listener;
    private Comparator<BreadCrumbTable> sorter;
    protected Scroller<BreadCrumbPanel, JScrollBar> scroller;
    protected BreadCrumbNavigator navigator;
    /**
     * Width in pixels of the table at index 0. Every later table gets the width reported by
     * getWidth() minus 2 minus this value.
     */
    protected int firstTableWidth = 350;
    /**
     * Height of the bottom strip. The layout keeps this much space below the scroll pane, and
     * paint draws the button skin starting at its top edge.
     */
    protected int buttonHeight;
    /**
     * Corner radii of the rounded clip shape, read from the details_panel arc attributes in the
     * constructor.
     */
    protected int arcH;
    protected int arcW;
    protected TextButton button;
    protected TextButton button2;
    protected InfoButton button2Info;
    protected TextButton button3;
    protected GroupLoader loader;
    protected ScrollPane viewPortScroller;
    protected BreadCrumbTable tempGroup;
    /**
     * Selects which paint path runs: the border skin with a background below the title, or a plain
     * rounded fill.
     */
    protected boolean hasSkin;
    protected boolean useClipping = true;
    protected boolean paintButtonSkin = true;
    protected boolean hasTitleArea = true;
    protected ReloadablePriceView totalCost;
    protected JPanel viewPort;
    /**
     * Cleared together with tempGroup each time a popup closes.
     */
    protected Node newSelectedGroup;
    /**
     * Upper bound on the number of tables when addComponentTable appends without replacing.
     */
    private int maxDepth;
    /**
     * Height of the title area. The title label is centered in it, and the skinned paint path
     * fills the background only below it.
     */
    private int titleHeight;
    private TextLabel titleText;
    /**
     * Tables ordered left to right as they are laid out. Index 0 is the first, wide table. If a
     * sorter is set, every add re-sorts this list.
     */
    protected List<BreadCrumbTable> tableStack = new ArrayList<BreadCrumbTable>();
    protected RDProvider provider;
    protected IDataHandler dataHandler;

    public abstract Converter getTotalConverter();

    public abstract GroupLoader getGroupLoader();

    public IDataHandler getDataHandler() {
        return dataHandler;
    }

    /**
     * Constructor
     * 
     * @param dataHandler
     * @param maxDepth
     * @param provider
     */
    public BreadCrumbPanel(IDataHandler dataHandler, int maxDepth, RDProvider provider) {
        // Fields are assigned in an order that matters: provider, depth limit and loader must be
        // in place before the price view and the navigator are created below.
        this.provider = provider;
        this.maxDepth = maxDepth;
        this.loader = getGroupLoader();
        this.dataHandler = dataHandler;
        // Starts the panel's own fader at full progress so the panel does not begin faded out.
        this.getFader().setProgress(1f);
        this.buttonSkin = SkinRegistry.getSkin(BackgroundFadeSkin.class);
        // The initial bottom-strip height comes from the height of one image of the button skin.
        // setButtonHeight can override it later.
        this.buttonHeight = buttonSkin.getImage(11).getHeight();
        this.arcW = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                "details_panel_arcWidth"));
        this.arcH = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                "details_panel_arcHeight"));
        setOpaque(false);

        // A price view exists only when the subclass returned a loader. All later price steps
        // check totalCost for null and are skipped otherwise.
        if (loader != null) {
            totalCost = new ReloadablePriceView(this.loader, getTotalConverter());
        }

        if (totalCost != null) {
            totalCost.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"),
                    LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
        }
        if (loader != null) {
            // Registers the price view (possibly null) as the loader's first total. kill resets
            // this to null.
            loader.setFirstTotal(totalCost);
        }

        if (totalCost != null) {
            // The subclass installs its total-cost logic only once the price view exists and has
            // its font.
            setTotalCostAlgorithm();
            totalCost.setProgress(1.0f);
        }

        // The subclass may return null, and then the panel runs without a navigator.
        this.navigator = getNavigatorComponent();
        this.borderSkin = (Skin9Field) DefaultSkins.PanelBorder.createDynamicSkin();

        setLayout(getDefaultLayout());
        // The viewport's paint fills its whole area with its background and then paints only its
        // children, so the standard component and border painting of JPanel is skipped.
        viewPort = new JPanel() {

            @Override
            public void paint(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(getBackground());
                g2.fillRect(0, 0, getWidth(), getHeight());
                paintChildren(g2);
            }
        };

        viewPort.setOpaque(false);

        viewPort.setLayout(getViewPortLayout());
        viewPortScroller = new ScrollPane();
        // The scroll pane, both of its scrollbars and the viewport share one inner background
        // color, so the inner area reads as a single surface.
        viewPortScroller.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_panel_background_color")));
        viewPortScroller.getHorizontalScrollBar().setBackground(viewPortScroller.getBackground());
        viewPortScroller.getVerticalScrollBar().setBackground(viewPortScroller.getBackground());
        viewPort.setBackground(viewPortScroller.getBackground());
        // The panel's own background is the outline color, which shows in the 1-pixel gap the
        // layout leaves around the scroll pane.
        setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("breadcrumb_outlinecolor")));
        viewPortScroller.setBorder(BorderFactory.createEmptyBorder());
        viewPortScroller.setViewportView(viewPort);
        // Animates the horizontal scrollbar. tableRowSelected uses it to slide a newly added table
        // into view.
        this.scroller = new Scroller<BreadCrumbPanel, JScrollBar>(this, viewPortScroller.getHorizontalScrollBar());
        add(viewPortScroller);

        if (navigator != null) {
            add(navigator);
        }

        if (totalCost != null) {
            add(totalCost);
        }
    }

    public boolean isAddable(String type) {
        return provider.isAddable(type);
    }

    /**
     * With no node set, every name counts as writable; otherwise the rights provider decides.
     */
    public boolean isWritable(String name) {
        if (node == null) {
            return true;
        }
        return provider.isWritable(name);
    }

    public JComponent getViewPort() {
        return viewPort;
    }

    public RDProvider getProvider() {
        return provider;
    }

    public int getFirstTableWidth() {
        return firstTableWidth;
    }

    public void setFirstTableWidth(int firstTableWidth) {
        this.firstTableWidth = firstTableWidth;
    }

    /**
     * Passes the enabled state on to every part that exists. The buttons, title and navigator are
     * optional, so each one is null-checked.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (navigator != null) {
            navigator.setEnabled(isEnabled);
        }
        if (viewPortScroller != null && viewPortScroller.getVerticalScrollBar() != null) {
            viewPortScroller.getVerticalScrollBar().setEnabled(isEnabled);
        }
        if (viewPortScroller != null && viewPortScroller.getHorizontalScrollBar() != null) {
            viewPortScroller.getHorizontalScrollBar().setEnabled(isEnabled);
        }
        if (totalCost != null) {
            totalCost.setEnabled(isEnabled);
        }
        if (titleText != null) {
            titleText.setEnabled(isEnabled);
        }
        for (BreadCrumbTable table : tableStack) {
            table.setEnabled(isEnabled);
        }
        if (button != null) {
            button.setEnabled(isEnabled);
        }
        if (button2 != null) {
            button2.setEnabled(isEnabled);
        }
        if (button2Info != null) {
            button2Info.setEnabled(isEnabled);
        }
        if (button3 != null) {
            button3.setEnabled(isEnabled);
        }
    }

    /**
     * Focus always goes to the leftmost table, and nothing happens when there are no tables.
     */
    @Override
    public void requestFocusInWindowNow() {
        if (tableStack.size() > 0) {
            tableStack.get(0).requestFocusInWindowNow();
        }
    }

    public void setBorderSkin(DefaultSkins skin) {
        borderSkin = (Skin9Field) skin.createDynamicSkin();
    }

    public void setTitleHeight(int height) {
        titleHeight = height;
    }

    public void setButtonHeight(int height) {
        buttonHeight = height;
    }

    /**
     * The label is created and added only on the first call. Later calls only revalidate the
     * panel.
     */
    public void setTitleText(String text) {
        if (titleText == null) {
            this.titleText = new TextLabel(text);
            this.titleText.setProgress(1.0f);
            add(titleText);
        }
        validate();
    }

    public boolean hasViewPortScroller() {
        return true;
    }

    public abstract BreadCrumbNavigator getNavigatorComponent();

    public abstract BreadCrumbTable getGroupTable(Node node);

    public abstract BreadCrumbTable getComponentTable(Node node, int depth);

    public abstract void setNode(Node node);

    public abstract Node getNode();

    public abstract InnerPopUp2 getAddGroupPopup(Button button, int X, int Y, BreadCrumbTable table);

    public abstract void setTotalCostAlgorithm();

    public abstract void processPopUpClose(Object... xargs);

    public abstract DtoField<?> getSelectionChildName();

    public Iterator<BreadCrumbTable> getTables() {
        return tableStack.iterator();
    }

    public void setUseClipping(boolean useClipping) {
        this.useClipping = useClipping;
    }

    public void setListSorter(Comparator<BreadCrumbTable> sorter) {
        this.sorter = sorter;
    }

    /**
     * Kills the navigator and clears the field, so that layout, enabling and navigation rebuilds
     * skip it from then on.
     */
    public void disableNavigator() {
        if (navigator != null) {
            navigator.kill();
            navigator = null;
        }
    }

    /**
     * Passing the full size makes moveBack remove every table, which leaves the stack empty.
     */
    protected void clearTable() {
        moveBack(this.tableStack.size());
    }

    /**
     * Removes offset tables from the right end; offset must not exceed the stack size. Each
     * removed table stops notifying this panel and is killed. The tables that now sit last and
     * second-to-last are then added back to the viewport if they are flagged as not added;
     * addComponentTable's replace path sets that flag to false. For example, with 4 tables,
     * moveBack(2) leaves 2 tables and ensures both are in the viewport.
     */
    protected void moveBack(int offset) {
        for (int i = offset; i > 0; i--) {
            BreadCrumbTable table = tableStack.remove(tableStack.size() - 1);
            table.getTable().getModel().removeTableSelectionListener(this);
            table.kill();
        }
        if (tableStack.size() >= 2) {

            BreadCrumbTable table = tableStack.get(tableStack.size() - 2);
            if (!table.isAdded()) {
                viewPort.add(table);
                table.setAdded(true);
            }
            table = tableStack.get(tableStack.size() - 1);
            if (!table.isAdded()) {
                viewPort.add(table);
                table.setAdded(true);
            }
        } else if (tableStack.size() >= 1) {
            BreadCrumbTable table = tableStack.get(tableStack.size() - 1);
            if (!table.isAdded()) {
                viewPort.add(table);
                table.setAdded(true);
            }
        }
        if (viewPort != null) {
            viewPort.validate();
            // Asks for a repaint within 32 milliseconds so the layout change is shown.
            viewPort.repaint(32);
        }
        if (navigator != null) {
            navigator.rebuildNavigation();
        }
    }

    /**
     * Returns null, with nothing changed, when appending would go beyond maxDepth. For example,
     * with maxDepth 3 and 3 tables, a non-replacing call gives null. The depth handed to
     * getComponentTable is the stack size before any replace, so replacing the last of 3 tables
     * creates a table for depth 3 that ends up at index 2.
     */
    protected BreadCrumbTable addComponentTable(Node node, boolean replace, Table2RowPanel panel) {
        if (!replace && tableStack.size() >= maxDepth) {
            return null;
        }
        BreadCrumbTable table = getComponentTable(node, tableStack.size());
        // Links the new table to the row whose selection created it.
        table.setParentBreadCrumb(panel);
        table.getTable().setProvider(provider);
        // This panel listens to the new table's selections so that picking a row in it can open
        // the next level.
        table.getTable().getModel().addTableSelectionListener(this);
        // Uses the focus-cycle listener stored by addFocusCycleChangeListener, so that tables
        // created later also join the focus cycle.
        table.addFocusCycleChangeListener(listener);
        // Replace needs a non-empty stack. The old last table is unregistered as selection
        // listener and killed, but it is not removed from the viewport here.
        if (replace) {
            BreadCrumbTable last = tableStack.get(tableStack.size() - 1);
            tableStack.remove(last);
            last.getTable().getModel().removeTableSelectionListener(this);
            last.setAdded(false);
            last.kill();
        }
        tableStack.add(table);
        // Sorting may move the new table away from the end of the list.
        sortList();

        // Even stack sizes invert the colors to give alternating shading. For example, the 2nd and
        // 4th tables added are inverted and the 3rd is not.
        if (tableStack.size() % 2 == 0) {
            table.getTable().setColorInversion(true);
        }
        viewPort.add(table);
        table.setAdded(true);
        viewPort.validate();
        if (navigator != null) {
            navigator.rebuildNavigation();
        }
        return table;
    }

    /**
     * A rounded rectangle inset 1 pixel on every side. For example, a 400x300 panel gives a
     * 398x298 shape at (1,1) with the configured arcs.
     */
    @Override
    public Shape getClipingArea() {
        RoundRectangle2D r = new RoundRectangle2D.Double(1, 1, getWidth() - 2, getHeight() - 2, this.arcW, this.arcH);
        return r;
    }

    /**
     * The fader's alpha applies to everything painted here. Children are painted last, so they are
     * cut to the rounded clip whenever clipping is on.
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        if (hasSkin) {
            borderSkin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        }
        if (hasSkin) {
            if (getClipingArea() != null && useClipping) {
                g2.clip(getClipingArea());
            }
            g2.setColor(getBackground());
            // Fills only the area below the title, so the border skin stays visible behind the
            // title area.
            g2.fillRect(0, titleHeight, getWidth(), getHeight() - titleHeight);
        } else {
            g2.setColor(getBackground());
            // Without a skin, the rounded fill is drawn before clipping, so its 5-pixel corners
            // are not cut.
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), 5, 5);
            if (getClipingArea() != null && useClipping) {
                g2.clip(getClipingArea());
            }
        }
        if (paintButtonSkin) {
            // Draws the button skin across the full width, starting at the top of the bottom
            // strip.
            buttonSkin.paint(g2, 0, getHeight() - buttonHeight, getWidth(), 11);
        }
        paintChildren(g2);
    }

    public void setHasSkin(boolean hasSkin) {
        this.hasSkin = hasSkin;
    }

    public void enableSorting() {
        setListSorter(ComparatorRegistry.getComparator(BreadCrumbTableSorter.class));
    }

    /**
     * Unlike addComponentTable, this has no depth limit, sets no parent row and does not rebuild
     * the navigator. The viewport checks let it run after kill has set the viewport to null.
     */
    protected BreadCrumbTable addGroupTable(Node node) {
        BreadCrumbTable table = getGroupTable(node);
        table.getTable().getModel().addTableSelectionListener(this);
        table.addFocusCycleChangeListener(listener);
        tableStack.add(table);
        sortList();

        if (tableStack.size() % 2 == 0) {
            table.getTable().setColorInversion(true);
        }
        if (viewPort != null) {
            viewPort.add(table);
        }
        table.setAdded(true);
        if (viewPort != null) {
            viewPort.validate();
        }
        return table;
    }

    /**
     * Sorts tableStack in place with the configured comparator and revalidates the viewport so the
     * tables are placed again in the new order. With no sorter, the insertion order is kept.
     */
    private void sortList() {
        if (sorter != null) {
            Collections.sort(tableStack, sorter);
            viewPort.validate();
        }
    }

    /**
     * An absent table has index -1, so on an empty stack, where size - 1 is also -1, it counts as
     * last.
     */
    protected boolean isLast(BreadCrumbTable table) {
        int index = tableStack.indexOf(table);
        if (index == tableStack.size() - 1) {
            return true;
        }
        return false;
    }

    /**
     * The node must already be set; the given class is passed on to the node's commit.
     */
    public void commitNode(Class<?> clazz) {
        node.commit(clazz);
    }

    public void commitNode() {
        commitNode(dataHandler.getCommittingClass());
    }

    public Node getCommitingNode() {
        return node;
    }

    /**
     * Asks the price view to reload, passing the flag through. Without a price view, nothing
     * happens.
     */
    public void recalucalteTotalPrice(boolean b) {
        if (totalCost != null) {
            totalCost.load(b);
        }
    }

    /**
     * A second call returns at once. The price view is detached from the loader before it is
     * killed, and the tables are killed and removed from the left end until the stack is empty.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (loader != null) {
            loader.setFirstTotal(null);
        }
        if (navigator != null) {
            navigator.kill();
        }
        viewPortScroller.kill();
        if (totalCost != null) {
            totalCost.kill();
        }
        viewPort = null;
        while (!tableStack.isEmpty()) {
            BreadCrumbTable table = tableStack.get(0);
            table.kill();
            tableStack.remove(0);
        }
    }

    /**
     * Overridable factory for the outer layout that the constructor installs.
     */
    public LayoutManager2 getDefaultLayout() {
        return new Layout();
    }

    public LayoutManager2 getViewPortLayout() {
        return new ViewPortLayout();
    }

    /**
     * This Layout handles the whole BreadCrumb
     */
    private class Layout extends DefaultLayout {

        /**
         * {@inheritDoc}
         */
        @Override
        public void layoutContainer(Container parent) {
            // The title area takes the navigator's preferred height, but when a title label
            // exists, the titleHeight field overrides that value.
            int titleHeight = 0;
            if (navigator != null) {
                titleHeight = (int) navigator.getPreferredSize().getHeight();
                navigator.setLocation(0, 0);
                navigator.setSize(parent.getWidth(), titleHeight);
            }
            if (titleText != null) {
                // Centers the label vertically in the title area. For example, titleHeight 40 with
                // a 16-pixel label gives y = 12.
                titleText.setLocation(10, (int) ((BreadCrumbPanel.this.titleHeight - titleText.getPreferredSize().getHeight()) / 2.0));
                titleText.setSize((parent.getWidth() - 20), (int) titleText.getPreferredSize().getHeight());
                titleHeight = BreadCrumbPanel.this.titleHeight;
            }
            // The scroll pane is inset by 1 pixel on the left and top and fills the space between
            // the title area and the bottom strip. For example, in a 600x400 panel with a 30-pixel
            // title and a 40-pixel strip, it sits at (1,31) with size 598x330.
            viewPortScroller.setLocation(1, titleHeight + 1);
            viewPortScroller.setSize(parent.getWidth() - 2, parent.getHeight() - (titleHeight + buttonHeight));
            if (totalCost != null) {
                // Centers the price view in the bottom strip. For example, height 400, strip 40
                // and preferred height 20 give y = 400 - (40 - 10) = 370, which is 10 pixels below
                // the strip's top. The width leaves the same 10-pixel margin on both sides.
                totalCost.setLocation(10, (int) (parent.getHeight() - (buttonHeight - (buttonHeight - totalCost.getPreferredSize()
                        .getHeight()) / 2.0)));
                totalCost.setSize(parent.getWidth() - 2 * totalCost.getX(), (int) totalCost.getPreferredSize().getHeight());
            } else if (button != null) {
                button.setLocation(10, (int) (parent.getHeight() - (buttonHeight - (buttonHeight - button.getPreferredSize()
                        .getHeight()) / 2.0))
                        + 1);
                button.setSize(button.getPreferredSize());
                // Start position for button3 when button2 is absent: 5 pixels right of the first
                // button.
                int currentX = button.getX() + button.getWidth() + 5;
                if (button2 != null) {
                    // button2 sits 10 pixels right of the first button. Its info icon follows 2
                    // pixels further right and 5 pixels lower, and button3 comes 10 pixels after
                    // whichever of the two ends last.
                    button2.setLocation(button.getX() + button.getWidth() + 10, button.getY());
                    button2.setSize(button2.getPreferredSize());
                    if (button2Info != null) {
                        button2Info.setLocation(button2.getX() + button2.getWidth() + 2, button.getY() + 5);
                        button2Info.setSize(button2Info.getPreferredSize());
                        currentX = button2Info.getX() + button2Info.getWidth() + 10;
                    } else {
                        currentX = button2.getX() + button2.getWidth() + 10;
                    }
                }
                if (button3 != null) {
                    button3.setLocation(currentX, button.getY());
                    button3.setSize(button3.getPreferredSize());
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }
    }

    /**
     * This layout handles the drawing of the scroll pane that includes all tables in the breadCrumb
     */
    private class ViewPortLayout extends DefaultLayout {

        /**
         * {@inheritDoc}
         */
        @Override
        public void layoutContainer(Container parent) {
            // Places the tables side by side in stack order at full viewport height. For example,
            // with getWidth() at 1000 and firstTableWidth 350, three tables are placed at x = 0,
            // 350 and 998, and the second and third are each 648 wide.
            boolean isFirst = true;
            int currentX = 0;
            for (BreadCrumbTable table : tableStack) {
                table.setLocation(currentX, 0);
                if (isFirst) {
                    table.setSize(firstTableWidth, parent.getHeight());
                } else {
                    table.setSize(getWidth() - 2 - firstTableWidth, parent.getHeight());
                }
                currentX = currentX + table.getWidth();
                isFirst = false;
            }
            // Hook for subclasses, called after every table has been placed.
            layoutRest(parent);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums the same widths that layoutContainer assigns, so the horizontal scroll range
            // covers every table. The preferred height is 0.
            int currentX = 0;
            boolean isFirst = true;
            int otherWidth = getWidth() - 2 - firstTableWidth;
            for (BreadCrumbTable table : tableStack) {
                if (isFirst) {
                    currentX = currentX + firstTableWidth;
                } else {
                    currentX = currentX + otherWidth;
                }
                isFirst = false;
            }
            return new Dimension(currentX, 0);
        }
    }

    /**
     * Place for layouting the BreadCrumb.
     * 
     * @param parent
     */
    public void layoutRest(Container parent) {
    }

    /**
     * Finds the index of the table that contains the selected row. If several match, the last one
     * wins; if none match, the index stays 0. That index decides what happens next: a row in the
     * last table appends a child table, a row in the second-to-last table replaces the last table,
     * and a row further left first drops every table after it. For example, with 4 tables and a
     * row at index 1, moveBack(2) leaves 2 tables and then a third is appended.
     */
    @Override
    public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
        if (panel != null) {
            int index = 0;
            int count = 0;
            BreadCrumbTable table = null;
            for (BreadCrumbTable candidate : tableStack) {
                if (candidate.isContainingRow(panel)) {
                    index = count;
                }
                count++;
            }
            if (index == tableStack.size() - 1) {
                // The new table shows the child of the selected row's node that is named by
                // getSelectionChildName.
                table = addComponentTable(panel.getModel().getNode().getChildNamed(this.getSelectionChildName()), false, panel);
            } else if (index == tableStack.size() - 2) {
                table = addComponentTable(panel.getModel().getNode().getChildNamed(this.getSelectionChildName()), true, panel);
            } else {
                moveBack(this.tableStack.size() - 1 - index);
                table = addComponentTable(panel.getModel().getNode().getChildNamed(this.getSelectionChildName()), false, panel);
            }
            if (navigator != null) {
                navigator.rebuildNavigation();
            }
            revalidate();
            // table is null when maxDepth stopped the append, and then no scrolling happens.
            // Otherwise the scroll animates from the current scrollbar value to the new table's x
            // position.
            if (table != null) {
                int currentValue = viewPortScroller.getHorizontalScrollBar().getValue();

                scroller.scrollTo(currentValue, table.getX());
            }
        }

    }

    /**
     * Every table that owns the pressed button is handled. For a group table, the subclass gets
     * the first chance to show a popup, and only when it returns null is the table's add handler
     * called directly with zero coordinates.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        for (BreadCrumbTable table : tableStack) {
            if (table.isButtonOwner(source)) {
                if (table instanceof BreadCrumbGroupTable) {
                    InnerPopUp2 popUp = getAddGroupPopup(source, x, y, table);
                    if (popUp == null) {
                        table.getTable().getButtonHandler().addButtonPressed(0, 0, null);
                    }
                } else {
                    table.getTable().getButtonHandler().addButtonPressed(0, 0, null);
                }
            }
        }
    }

    /**
     * A null argument array skips processPopUpClose. In every case, both temporary selection
     * fields are cleared afterwards.
     */
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        if (xargs == null) {
            tempGroup = null;
            newSelectedGroup = null;
            return;
        }
        processPopUpClose(xargs);
        tempGroup = null;
        newSelectedGroup = null;
    }

    public ScrollPane getScrollPane() {
        return viewPortScroller;
    }

    /**
     * When the removed row's node is the one selected in the first table, every table after the
     * first is dropped. Any exception, for example from an empty stack or a missing selection, is
     * logged and not rethrown.
     */
    public void groupRemoved(Table2RowPanel p) {
        try {
            if (((Object) tableStack.get(0).getTable().getModel().getSelectedNode()).equals(p.getModel().getNode())) {
                int d = tableStack.size() - 1;
                if (d > 0) {
                    moveBack(d);
                }
            }
        } catch (Exception e) {
            logger.error("Exception in Bread Crumb while try to move back.");
        }
    }

    /**
     * Returns the tables in stack order, each added through CheckedListAdder.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        for (BreadCrumbTable table : tableStack) {
            CheckedListAdder.addToList(components, table);
        }
        return components;
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        for (BreadCrumbTable table : tableStack) {
            table.setVisibleContainer(pane);
        }

    }

    public void sortNow() {
        sortList();
    }

    /**
     * The stored listener is cleared whatever the argument is, so tables created later get no
     * focus listener, while each current table drops the given one.
     */
    @Override
    public void removeFocusCycleChangeListener(MutableFocusContainerListener listener) {
        this.listener = null;
        for (BreadCrumbTable table : tableStack) {
            table.removeFocusCycleChangeListener(listener);
        }
    }

    /**
     * Stores the listener so that tables added later also get it, and registers it on every
     * current table.
     */
    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        this.listener = listener;
        for (BreadCrumbTable table : tableStack) {
            table.addFocusCycleChangeListener(listener);
        }
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
    }

    /**
     * Shows the loading error as a popup dialog anchored to this panel.
     */
    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, this);
    }
}
