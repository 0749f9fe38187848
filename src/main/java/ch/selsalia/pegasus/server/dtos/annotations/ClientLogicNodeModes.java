package ch.selsalia.pegasus.server.dtos.annotations;

/**
 * The types of Meaning to the client.
 *
 *
 */
public enum ClientLogicNodeModes {

    /**
     * No Recognition by client is needed.
     */
    NONE,
    /**
     * The Tagged Field is a Client Logic Node
     */
    LOGICNODE,
    /**
     * The Tagged Field is the Proxy of LogicNode (1:1)
     */
    PROXYNODE,
    /**
     * The Tagged Field is a List of Proxys and needs to be reconnected
     */
    PROXYLIST

}
