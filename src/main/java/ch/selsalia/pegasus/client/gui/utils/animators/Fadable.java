/*
 * Component that fades through an AlphaFader; AlphaFader.lookUpComposite reads getProgress of
 * Fadable ancestors to limit a child's opacity.
 */
package ch.selsalia.pegasus.client.gui.utils.animators;

public interface Fadable {


	public void fadeIn();

	public void fadeIn(long animationTime);

	public void fadeOut(boolean destroy);

	public void fadeOut(boolean destroy, long animationTime);

	public void kill();

	public AlphaFader<?> getFader();

	public void setProgress(float progress);

	public float getProgress();

	public boolean isAnimating(AlphaFader.FadeType type);
}
