/*
 * Interface for objects that can be killed and report whether they were.
 */
package ch.selsalia.pegasus.client.gui.utils;

@SuppressWarnings("checkstyle:javadocmethod")
public interface Killable {

	void kill();
	
	boolean isKilled();

}
