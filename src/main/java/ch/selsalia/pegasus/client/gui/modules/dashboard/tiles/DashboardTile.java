/*
 * A bordered dashboard tile that shows a title, a delete button and a plugin-specific content
 * view. setNode picks the child node holding the plugin and asks createView for a view matching
 * the plugin type, reusing the current view when the type is unchanged. It swaps the component if
 * needed, sets the title from the plugin name and passes the plugin node on, which starts the
 * view's data load. The delete button removes the tile's node from its parent node, and the inner
 * Layout places title, button and view.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginValueTypeE;

import java.awt.Container;
import java.awt.Dimension;

public class DashboardTile extends BorderedInletPanel implements Nodable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Configuration node given to setNode. The delete button removes it from its parent.
     */
    private Node<?> node;
    
    /**
     * Current content view, or null when no plugin node is set. It is replaced only when the
     * plugin type needs a different view class.
     */
    private AbstractDashboardTileView tileView;
    
    private final DeleteButton deleteButton;
    
    /**
     * Horizontal inset in pixels around the content view and to the right of the delete button;
     * the vertical field below plays the same role above and below the view.
     */
    private final int horizontalBorder = 10;
    
    private final int verticalBorder = 10;
    
    public DashboardTile() {
        super(true);
        setHasBackground(true);
        // Deleting only acts on a node that has a parent, and the removal is stamped with the
        // current time.
        this.deleteButton = new DeleteButton(( source, x, y ) -> {
            if (this.node != null && this.node.getParent() != null) {
                this.node.getParent().removeChild(this.node, System.currentTimeMillis());
            }
        });
        setLayout(new Layout());
        add(this.deleteButton);
    }
    
    @Override
    public void setNode( Node<?> node ) {
        this.node = node;
        // The tile's own node is the configuration, while the content view works on its plugin
        // child.
        final Node<?> data = node == null ? null : node.getChildNamed(DashboardPluginConfigComplete_.plugin);
        final AbstractDashboardTileView newView = createView(data);
        // Reference comparison: a reused view stays attached, so only a genuinely new view is
        // added and the old one removed.
        if (this.tileView != newView) {
            if (this.tileView != null) {
                remove(this.tileView);
            }
            this.tileView = newView;
            if (this.tileView != null) {
                add(this.tileView);
            }
        }
        if (data != null) {
            setTitleText(String.valueOf(data.getValueForNamed(DashboardPluginLight_.name)));
        } else {
            setTitleText("");
        }
        if (this.tileView != null) {
            // Passing the node even to a reused view makes it reload, because the view's setNode
            // always calls updateTileView.
            this.tileView.setNode(data);
        }
        // Kept in step with setEnabled: the button is usable only when the tile is enabled and its
        // node has a parent to be removed from.
        this.deleteButton.setEnabled(isEnabled() && this.node != null && this.node.getParent() != null);
        revalidate();
        repaint();
    }
    
    @Override
    public int getTitleHeight() {
        // The title strip is twice the small delete button's preferred width, which leaves room to
        // center the button vertically in it.
        return DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) * 2;
    }
    
    @Override
    public Node<?> getNode() {
        return this.node;
    }
    
    @Override
    public void setEnabled( boolean enabled ) {
        super.setEnabled(enabled);
        this.deleteButton.setEnabled(enabled && this.node != null && this.node.getParent() != null);
    }
    
    @Override
    public void kill() {
        // Guard so that a second kill does not kill the delete button again.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.deleteButton.kill();
    }
    
    private AbstractDashboardTileView createView( Node<?> data ) {
        if (data == null) {
            return null;
        }

        final DashboardPluginLight plugin = data.getValue(DashboardPluginLight.class);
        // Each plugin type maps to one view class. An existing view of that class is returned as
        // is, so its component and state are kept.
        switch (plugin.getPluginType()) {
            case CATERED_PAX:
                return this.tileView instanceof CateredPaxDashboardPluginTileView ? this.tileView
                        : new CateredPaxDashboardPluginTileView();
            case DELIVERED_PRODUCT:
                return this.tileView instanceof DeliveredProductDashboardPluginTileView ? this.tileView
                        : new DeliveredProductDashboardPluginTileView();
            case CUSTOMER_PRODUCT_ANALYSIS:
                return this.tileView instanceof CustomerProductAnalysisDashboardPluginTileView ? this.tileView
                        : new CustomerProductAnalysisDashboardPluginTileView();

            case CURRENT_STOCK_VALUE:
                // Current stock value has two views, chosen by whether the plugin's value type is
                // LIST.
                if (plugin.getPluginValueType() == DashboardPluginValueTypeE.LIST) {
                    return this.tileView instanceof StockValueListDashboardPluginTileView ? this.tileView
                            : new StockValueListDashboardPluginTileView();
                } else {
                    return this.tileView instanceof StockValueDashboardPluginTileView ? this.tileView
                            : new StockValueDashboardPluginTileView();
                }

            case TOP_10_OPEN_PURCHASE_ANALYSIS:
            case OPEN_PURCHASE_ORDER_ANALYSIS:
            case OPEN_REQUISITION_ORDER_ANALYSIS:
            case DELIVERED_PRODUCT_ANALYSIS:
            case TOP_10_DELIVERED_PRODUCT_ANALYSIS:
            case MAN_HOUR_ANALYSIS:
            case DELIVERY_DELIVERED_PRODUCT_ANALYSIS:
            case DELIVERY_TOUR_ANALYSIS:
            case TOP_10_DELIVERIES:
                return this.tileView instanceof SimpleDashboardPluginTileView ? this.tileView : new SimpleDashboardPluginTileView();
        }
        
        // Reached for plugin types that the switch does not list.
        throw new IllegalStateException("Unknown dashboard plugin " + plugin);
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize( Container parent ) {
            // Example: a content view preferring 300 by 200 gives a tile 320 wide and the title
            // height plus 220 high. With no view, the fallbacks are 250 by 80 plus the borders.
            // The width never drops below the title width plus the delete button and one border.
            final int height =
                    DashboardTile.this.tileView != null ?
                            DashboardTile.this.tileView.getPreferredSize().height :
                            80;
            final int width =
                    DashboardTile.this.tileView != null ?
                            DashboardTile.this.tileView.getPreferredSize().width +
                                    DashboardTile.this.horizontalBorder * 2 :
                            250;
            int minWidth = getPreferredTitleWidth();
            minWidth += DashboardTile.this.deleteButton.getPreferredSize().getWidth() + DashboardTile.this.horizontalBorder;
            return new Dimension(Math.max(width, minWidth), getTitleHeight() + DashboardTile.this.verticalBorder + height
                    + DashboardTile.this.verticalBorder);
        }
        
        @Override
        public void layoutContainer( Container parent ) {
            layoutTitle(parent);
            final Dimension deleteSize = DashboardTile.this.deleteButton.getPreferredSize();
            // The delete button sits at the right edge inside the border and is centered
            // vertically in the title strip.
            DashboardTile.this.deleteButton.setLocation(
                    parent.getWidth() - DashboardTile.this.horizontalBorder - deleteSize.width,
                    (getTitleHeight() - deleteSize.height) / 2);
            DashboardTile.this.deleteButton.setSize(deleteSize);
            if (DashboardTile.this.tileView != null) {
                // The content view fills everything below the title, inset by the borders on all
                // sides, regardless of its preferred size.
                final int y = getTitleHeight() + DashboardTile.this.verticalBorder;
                DashboardTile.this.tileView.setLocation(DashboardTile.this.horizontalBorder, y);
                DashboardTile.this.tileView.setSize(parent.getWidth() - 2 * DashboardTile.this.horizontalBorder,
                        parent.getHeight() - y - DashboardTile.this.verticalBorder);
            }
        }
    }
}
