/*
 * Receives a Fadable view from AlphaFader.kill so it can remove it.
 */
package ch.selsalia.pegasus.client.gui.utils.animators;

public interface AnimationContainer {
	public void removeScheduled(Fadable v);
}
