/*
 * Keeps the tooltips of registered Swing components in step with an article node. setNode
 * registers this object as a listener on the node. Each valueChanged call recomputes the text
 * through PackagingQuantityFormulaCoverter and sets it on every registered component. kill
 * detaches from the node and forgets the components, and only the first call has any effect.
 */
package ch.selsalia.pegasus.client.gui.utils.tooltip.impls;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.tooltip.ToolTipCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class PackagingTableToolTipCreator implements ToolTipCreator, NodeListener {
    
    protected Node< BasicArticleComplete > node;
    /**
     * Components whose tooltip text is rewritten; setToolTippedComponent keeps the list free of
     * duplicates.
     */
    protected List< JComponent > toolTippedComponent = new ArrayList< JComponent >();
    private boolean isKilled;
    
    
    public PackagingTableToolTipCreator() {
        
    }
    
    public String getToolTipText() {
        // A missing node or a node without an article value yields the same placeholder text
        // instead of calling the converter.
        if ( node == null ) {
            return "variantNode not set";
        }
        else if ( node.getValue( BasicArticleComplete.class ) == null ) {
            return "variantNode not set";
        }
        Converter c = ConverterRegistry.getConverter( PackagingQuantityFormulaCoverter.class );
        return ( String ) c.convert( node.getValue( BasicArticleComplete.class ), node, new Object[] {} );
    }
    
    /**
     * Moves the listener from the old node to the new one, so only the current node triggers
     * refreshes; null simply detaches.
     */
    public void setNode( Node node ) {
        if ( this.node != null ) {
            this.node.removeNodeListener( this );
        }
        this.node = node;
        if ( this.node != null ) {
            this.node.addNodeListener( this );
        }
        
    }
    
    /**
     * Forces a refresh without waiting for a node event.
     */
    public void updateToolTip() {
        valueChanged( node );
    }
    
    @Override
    public void setToolTippedComponent( JComponent c ) {
        if ( !this.toolTippedComponent.contains( c ) ) {
            this.toolTippedComponent.add( c );
        }
    }
    
    @Override
    public void childAdded( Node< ? > source, Node< ? > child ) {
        
    }
    
    @Override
    public void childRemoved( Node< ? > source, Node< ? > child ) {
        
    }
    
    @Override
    public void childrenAdded( Node< ? > source, Node< ? >... nodes ) {
        
    }
    
    @Override
    public void valueChanged( Node< ? > node ) {
        // The node argument is ignored: the text always comes from the stored node and is
        // recomputed once per component.
        for ( JComponent c : this.toolTippedComponent ) {
            c.setToolTipText( getToolTipText() );
        }
    }
    
    @Override
    public void kill() {
        // Repeated calls return here, so listener removal and clearing happen once.
        if ( this.isKilled ) {
            return;
        }
        this.isKilled = true;
        if ( this.node != null ) {
            this.node.removeNodeListener( this );
        }
        this.toolTippedComponent.clear();
    }
    
    public boolean isSwingOnly() {
        return true;
    }
    
}
