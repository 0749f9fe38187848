/*
 * Bundles a DTO, the Node built for it and a component so the three can be passed around together.
 * The node is created from the DTO in the constructor. Afterwards each setter changes only its own
 * field, so setDto and setNode do not update each other.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;

/**
 * TransferObject holds a component, a dto and the node created for that dto.
 * 
 * @param <T>
 */
public class TransferObject<T> {

    private Component comp;
    private T dto;
    private Node<T> node;

    /**
     * Creates a transfer object and a node for the given dto
     * 
     * @param dto
     * @param c
     */
    public TransferObject(T dto, Component c) {
        this.dto = dto;
        // The node comes from the default node creator, with both boolean flags passed as false.
        this.node = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
        this.comp = c;
    }

    /**
     * gets node
     * 
     * @return node
     */
    public Node<T> getNode() {
        return node;
    }
    
    /**
     * sets node
     * @param node is the node to set
     */
    public void setNode(Node<T> node) {
        this.node = node;
    }

    /**
     * gets the dto
     * 
     * @return dto
     */
    public T getDto() {
        return dto;
    }
    
    /**
     * sets the dto
     * @param dto
     */
    public void setDto(T dto) {
        this.dto = dto;
    }

    /**
     * gets the current component
     * 
     * @return c
     */
    public Component getComp() {
        return comp;
    }
    
    /**
     * sets the current component
     * 
     * @param comp
     */
    public void setComp(Component comp) {
        this.comp = comp;
    }
}
