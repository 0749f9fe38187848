/*
 * Checked exception with no state; only the implicit no-argument constructor exists.
 */
package ch.selsalia.pegasus.client.node;

public class TooMuchEntriesException extends Exception {
    
}
