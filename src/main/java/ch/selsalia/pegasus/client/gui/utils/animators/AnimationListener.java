/*
 * Told when a fade or move ends; the flag is false only after a fade-out.
 */
package ch.selsalia.pegasus.client.gui.utils.animators;

public interface AnimationListener {
	public void animationFinished(boolean wasFadeIn);
}
