/*
 * Wraps either an AlphaFader or a Mover behind one forward/backward interface; any other object
 * turns the calls into no-ops and reports progress 1.
 */
package ch.selsalia.pegasus.client.gui.utils.animators;

public class Animator {

	private Object animator;

	public Animator(Object aniObject) {
		animator = aniObject;
	}

	public void setAnimator(Object o) {
		animator = o;
	}

	public Object getAnimator() {
		return animator;
	}

	public void animateForward(long time) {
		if (animator instanceof AlphaFader<?>) {
			((AlphaFader<?>) animator).fadeIn(time);
		} else if (animator instanceof Mover<?>) {
			((Mover<?>) animator).startAnimation();
		}
	}

	/**
	 * For a fader, att is the destroy flag; a Mover runs startAnimation in both directions and
	 * ignores time and att.
	 */
	public void animateBackward(boolean att, long time) {
		if (animator instanceof AlphaFader<?>) {
			((AlphaFader<?>) animator).fadeOut(time, att);
		} else if (animator instanceof Mover<?>) {
			((Mover<?>) animator).startAnimation();
		}
	}

	/**
	 * Only faders report real progress, taken from lookUpComposite.
	 */
	public float getAnimationProgress() {
		if (animator instanceof AlphaFader<?>) {
			return ((AlphaFader<?>) animator).lookUpComposite();
		}
		return 1.f;
	}

	public void setAnimationProgress(float prog) {
		if (animator instanceof AlphaFader<?>) {
			((AlphaFader<?>) animator).setProgress(prog);
		}
	}

}
