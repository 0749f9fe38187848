/*
 * Supplies the id used in converter reference names and whether an object is written inline.
 */
package ch.selsalia.pegasus.server.core.json;

public interface JsonObject {

    String getId();

    boolean isEmbedded();
    
}
