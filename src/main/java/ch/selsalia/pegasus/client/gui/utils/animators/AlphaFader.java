/*
 * Drives the opacity of one component between 0 and 1 over time. fadeIn and fadeOut record a start
 * time and register the fader with AnimationProvider. The provider's timer then calls
 * actionPerformed, which turns elapsed time into fadeProgress and repaints the parent. At the end
 * it deregisters, notifies AnimationListeners and may kill the fader. Painting code reads the
 * opacity through lookUpComposite or getProgress, both capped by maxOpacity. When
 * AnimationProvider.isAnimationActiv is false, each fade jumps straight to its end state.
 */
package ch.selsalia.pegasus.client.gui.utils.animators;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.util.Invoker;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlphaFader <T extends Component> implements ActionListener {
	
	private static final Logger logger = LoggerFactory.getLogger(AlphaFader.class);


	public enum FadeType {
		Any, FadeIn, FadeOut
	}

	protected T view;
	
	/**
	 * Repaint target that repaintParent prefers over the view's parent.
	 */
	private Component metaParent;

	/**
	 * Gates repaintParent only; timer ticks repaint the view's parent regardless of this flag.
	 */
	private boolean needsRepaint = true;
	
	/**
	 * When set, a fade-in aligns the view's enabled state with its parent's.
	 */
	protected boolean isDisableWhenHidden = false;

	protected float fadeProgress = 0f;
	protected boolean isDestroyAfterFadeOut;
	protected boolean isFadeIn;
	protected boolean isFadeAction = false;
	protected long fadeStartTime;
	protected long animationDurationTime;
	private ArrayList<AnimationListener> listeners = new ArrayList<AnimationListener>();

	private AnimationContainer animationContainer;

	/**
	 * Permanent flag: when true, a finished fade-out hides the view but does not kill the fader.
	 */
	protected boolean remainsInside;

	protected boolean isKilled;

	private float maxOpacity = 1f;

	public AlphaFader(T comp) {
		this(comp, false);
	}
	
	public AlphaFader(T comp, boolean permanent) {
		super();
		view = comp;
		remainsInside = permanent;
	}

	public long getAnimationDuration() {
		return animationDurationTime;
	}
	public boolean isDisableWhenHidden() {
		return isDisableWhenHidden;
	}

	public void setDisableWhenHidden(boolean isDisableWhenHidden) {
		this.isDisableWhenHidden = isDisableWhenHidden;
	}

	public void setPermanent(boolean b) {
		remainsInside = b;
	}

	public void addAnimationListener(AnimationListener l) {
		listeners.add(l);
	}

	public void removeAnimationListener(AnimationListener l) {
		listeners.remove(l);
	}

	@SuppressWarnings("unchecked")
	protected void fireAnimationEvent(boolean wasFadin) {
		// Iterates over a copy, so a listener may add or remove listeners from inside its own
		// callback.
		for (AnimationListener l : (ArrayList<AnimationListener>) listeners.clone()) {
			l.animationFinished(wasFadin);
		}
	}

	public void setAnimationContainer(AnimationContainer cont) {
		animationContainer = cont;
	}

	public void setMetaParent(Component c) {
		metaParent = c;
	}

	public AnimationContainer getAnimationContainer() {
		return animationContainer;
	}

	/**
	 * An animationTime of -1 reads the "animationTime" attribute. When animation is turned off,
	 * the view is hidden at once, listeners are told, and the fader is killed unless it is permanent.
	 */
	public void fadeOut(long animationTime, boolean destroy) {
		if (AnimationProvider.isAnimationActiv) {
			isDestroyAfterFadeOut = destroy;
			if (animationTime == -1) {
				animationDurationTime = Long.valueOf(AttributeLoader.getAttributeLoader().getAttribute("animationTime"));
			} else {
				animationDurationTime = animationTime;
			}
			isFadeAction = true;
			isFadeIn = false;
			// fadeProgress is not reset here; the first tick sets it to 1 minus elapsed/duration,
			// e.g. 50 ms into a 200 ms fade gives 0.75.
			fadeStartTime = System.currentTimeMillis();
			AnimationProvider.registerAnimater(this);
		} else {
			view.setVisible(false);
			setProgress(0f);
			fireAnimationEvent(false);
			if (!remainsInside) {
				this.kill();
			}
		}
	}
	public void fadeOut(boolean destroy) {
		fadeOut(-1, destroy);
	}

	public void setNeedsRepaint(boolean needsRepaint) {
		this.needsRepaint = needsRepaint;
	}

	public void setProgress(float p) {
		fadeProgress = p;
	}

	public boolean isAnimating(FadeType type) {
		switch (type) {
		case Any:
			return isFadeAction;
		case FadeIn:
			return isFadeIn & isFadeAction;
		case FadeOut:
			return !isFadeIn & isFadeAction;
		}
		return false;
	}

	public void fadeIn(long animationTime) {
		if (AnimationProvider.isAnimationActiv) {
			if (animationTime == -1) {
				animationDurationTime = Long.valueOf(AttributeLoader.getAttributeLoader().getAttribute("animationTime"));
			} else {
				animationDurationTime = animationTime;
			}
			// With animation on, the view copies the parent's enabled state, so it may also end up
			// disabled; without animation it is only ever enabled.
			if (isDisableWhenHidden && view.getParent() != null) {
				view.setEnabled(view.getParent().isEnabled());
			}
			isFadeAction = true;
			fadeProgress = 0;
			if (view != null) {
				view.setVisible(true);
				isFadeIn = true;
				fadeStartTime = System.currentTimeMillis();
				AnimationProvider.registerAnimater(this);
			}
		} else {
			if (isDisableWhenHidden && view.getParent() != null && view.getParent().isEnabled()) {
				view.setEnabled(true);
			}
			view.setVisible(true);
			setProgress(1.0f);
			repaintParent();
			fireAnimationEvent(true);
		}
	}

	public boolean isFaded() {
		// Any nonzero progress counts, including a fader that is partway through fading out.
		if (fadeProgress == 0) {
			return false;
		}
		return true;
	}

	public void fadeIn() {
		fadeIn(-1);
	}

	/**
	 * Effective opacity of the view, limited by fading ancestors, by max and by the max opacity.
	 */
	public float lookUpComposite(float max) {
		float aComposite = fadeProgress;
        Component p = view;
        // Walks every ancestor, and the smallest progress of any Fadable ancestor wins, e.g. own
        // 0.8 under a parent at 0.5 gives 0.5.
        while (p.getParent() != null) {
            p = p.getParent();
            if (p instanceof Fadable && ((Fadable)p).getProgress() < aComposite) {
                aComposite = ((Fadable)p).getProgress();
            }
		}
		// Values within 0.001 of max snap to max, and values below 0.001 snap to 0, so nearly
		// finished fades paint fully opaque or not at all.
		if (aComposite > max - 0.001f) {
			aComposite = max;
		}
		if (aComposite < 0.001f) {
			aComposite = 0f;
		}
		return Math.min(aComposite, maxOpacity);
	}
	
	
	public float lookUpComposite() {
		return lookUpComposite(1f);
	}

	public void actionPerformed(ActionEvent e) {
		// A killed or idle fader that is still receiving ticks removes itself here.
		if (isFadeAction && !isKilled) {
			if (isFadeIn) {
				// Linear progress, e.g. 50 ms into a 200 ms fade gives 0.25; it is clamped to 1 on
				// the last tick.
				fadeProgress = (float) (System.currentTimeMillis() - fadeStartTime) / (float) animationDurationTime;
				if (fadeProgress >= 1.f) {
					fadeProgress = 1.f;
					AnimationProvider.deregisterAnimater(this);
					isFadeAction = false;
					fireAnimationEvent(true);
				}
				if (view != null && view.getParent() != null) {
					view.getParent().repaint(32);
				}
			} else {
				fadeProgress = (float) (System.currentTimeMillis() - fadeStartTime) / (float) animationDurationTime;
				fadeProgress = 1.f - fadeProgress;
				if (fadeProgress <= 0f) {
					isFadeAction = false;
					fadeProgress = 0f;
					AnimationProvider.deregisterAnimater(this);
					fireAnimationEvent(false);
					// Listeners are told before kill, since kill clears them; kill may also null
					// the view, hence the null check below.
					if (!remainsInside) {
						kill();
					}
					if (view != null) {
						view.setVisible(false);
					}
				} else if (view != null && view.getParent() != null) {
					view.getParent().repaint(32);
				}
			}
		} else {
			AnimationProvider.deregisterAnimater(this);
		}
	}

	public void setFaded() {
		isFadeIn = true;
	}

	protected void repaintParent() {
		if (!needsRepaint) {
			return;
		}
		if (metaParent != null) {
			metaParent.repaint(32);
		} else if (view.getParent() != null) {
			view.getParent().repaint(32);
		}
	}

	public float getProgress() {
		return Math.min(fadeProgress, maxOpacity);
	}

	public void clearListeners() {
		listeners.clear();
	}

	public void kill() {
		// kill is idempotent; any call after the first does nothing.
		if (isKilled) {
			return;
		}
		isKilled = true;
		AnimationProvider.deregisterAnimater(this);
		listeners.clear();
		if (animationContainer != null) {
			// With a container, the view must implement Fadable for this cast, and the container
			// takes over its removal.
			animationContainer.removeScheduled((Fadable) view);
		} else {
			// Without a container, a non-permanent fader that was not asked to destroy still kills
			// its view through Invoker and drops it; a permanent one keeps its view.
			if (!isDestroyAfterFadeOut && !remainsInside) {
				boolean unable = false;
				unable = Invoker.excecuteMethod("kill", view);
				if (!unable) {
					logger.warn("Unable to kill view of AlphaFader " + view.getClass().getName());
				}
				view = null;
			}
		}
		// A fade-out started with destroy = true kills the view here, exactly once in either
		// branch, then drops the view and meta-parent references.
		if (isDestroyAfterFadeOut && view != null) {
			animationContainer = null;
			boolean unable = false;
			unable = Invoker.excecuteMethod("kill", view);
			if (!unable) {
                logger.warn("Unable to kill view of AlphaFader " + view.getClass().getName());
			}
			view = null;
			metaParent = null;
		}
	}

	/**
	 * Caps both getProgress and lookUpComposite, e.g. 0.6 keeps a fully faded-in view at 60%
	 * opacity.
	 */
	public void setMaxValue(float maxOpacity) {
		this.maxOpacity = maxOpacity;
	}
}
