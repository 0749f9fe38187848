/*
 * Makes a component pulse by looping its alpha between min (0.4) and max (1.0). fadeIn starts
 * pulsing and fadeOut stops it; both go through doFadeIn and doFadeOut, which set the timing
 * fields inherited from AlphaFader and register with AnimationProvider. On each tick,
 * actionPerformed derives progress from elapsed time. When a half-cycle ends while pulsing is set,
 * it starts the opposite half. With animations off, fadeIn shows the view at max at once and
 * fadeOut hides and kills it.
 */
package ch.selsalia.pegasus.client.gui.utils.animators;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;

import java.awt.Component;
import java.awt.event.ActionEvent;

public class PulseFader<T extends Component> extends AlphaFader<T> {

	/**
	 * Bounds of the pulse; progress is kept in this range rather than 0..1.
	 */
	private float max = 1.0f;
	private float min = 0.4f;
	/**
	 * Set while the loop should keep reversing; cleared by fadeOut, or by doFadeIn when animations
	 * are off.
	 */
	private boolean pulsing = false;

	/**
	 *
	 * Create a new Instance
	 *
	 * @param comp the Component that should be faded.
	 */
	public PulseFader(final T comp) {
		super(comp);
		// Starts at the lower bound of the pulse.
		this.fadeProgress = this.min;
	}

	private void stopPulsing(final long animationTime) {
		this.pulsing = false;
		// Always passes destroy as true, whatever fadeOut was given.
		this.doFadeOut(animationTime, true);
	}

	private void startPulsing(final long animationTime) {
		this.pulsing = true;
		// Begins with whichever half-cycle the inherited isFaded() state calls for.
		if(this.isFaded()) {
			this.doFadeOut(animationTime, false);
		} else {
			this.doFadeIn(animationTime);
		}
	}

	@Override
	public final void setProgress(final float p) {
		// Only the exact ends 0 and 1 are honored, mapped to min and max; any other value is
		// ignored.
		if(p == 0.0f) {
			super.setProgress(this.min);
		}
		if(p == 1.0f) {
			super.setProgress(this.max);
		}
	}

	@Override
	public final void fadeIn(final long animationTime) {
		this.startPulsing(animationTime);
	}

	private void doFadeIn(final long animationTime) {
		if(AnimationProvider.isAnimationActiv) {
			if(animationTime == -1) {
				this.animationDurationTime = Long.valueOf(AttributeLoader.getAttributeLoader().getAttribute("animationTime")).longValue();
			} else {
				this.animationDurationTime = animationTime;
			}

			// Mirrors the parent's enabled state, and only when a parent exists.
			if(this.isDisableWhenHidden && this.view.getParent() != null) {
				this.view.setEnabled(this.view.getParent().isEnabled());
			}

			this.isFadeAction = true;
			this.fadeProgress = this.min;
			if(this.view != null) {
				this.view.setVisible(true);
				this.isFadeIn = true;
				this.fadeStartTime = System.currentTimeMillis();
				AnimationProvider.registerAnimater(this);
			}
		} else {
			// With animation off, a pulsing fade in clears pulsing and shows the view at max,
			// since no pulse can run.
			if(this.pulsing) {
				this.pulsing = false;
				this.doFadeIn(animationTime);
			} else {
				if(this.isDisableWhenHidden) {
					if(this.view.getParent().isEnabled()) {
						this.view.setEnabled(true);
					}
				}
				this.view.setVisible(true);
				this.setProgress(this.max);
				this.repaintParent();
				this.fireAnimationEvent(true);
			}
		}
	}

	@Override
	public final void fadeOut(final long animationTime, final boolean destroy) {
		// The destroy argument is not used here; stopPulsing supplies its own.
		this.stopPulsing(animationTime);
	}

	private void doFadeOut(final long animationTime, final boolean destroy) {
		if(AnimationProvider.isAnimationActiv) {

			this.isDestroyAfterFadeOut = destroy;

			if(animationTime == -1) {
				this.animationDurationTime = Long.valueOf(AttributeLoader.getAttributeLoader().getAttribute("animationTime")).longValue();
			} else {
				this.animationDurationTime = animationTime;
			}
			this.isFadeAction = true;
			this.isFadeIn = false;
			this.fadeStartTime = System.currentTimeMillis();
			AnimationProvider.registerAnimater(this);
		} else {
			// With animation off, a pulsing fade out hands over to doFadeIn, which clears pulsing
			// and shows the view.
			if(this.pulsing) {
				this.doFadeIn(animationTime);
			} else {
				this.view.setVisible(false);
				this.setProgress(this.min);
				this.fireAnimationEvent(false);
				this.kill();
			}
		}
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		if(!this.isFadeAction || this.isKilled) {
			AnimationProvider.deregisterAnimater(this);
			return;
		}

		if(this.isFadeIn) {
			// Progress is elapsed time over duration, floored at min: with 1000 ms, at 200 ms it
			// reads 0.2 and is held at 0.4, reaching max at 1000 ms.
			this.fadeProgress = System.currentTimeMillis() - this.fadeStartTime;
			this.fadeProgress /= this.animationDurationTime;
			if(this.fadeProgress < this.min) {
				this.fadeProgress = this.min;
			}

			if(this.fadeProgress >= this.max) {
				this.fadeProgress = this.max;
				AnimationProvider.deregisterAnimater(this);
				// Deregistered just above, so doFadeOut registers afresh for the reverse half.
				if(this.pulsing) {
					this.doFadeOut(this.animationDurationTime, false);
				} else {
					this.isFadeAction = false;
					this.fireAnimationEvent(true);
				}
			}
			if(this.view != null) {
				if(this.view.getParent() != null) {
					this.view.getParent().repaint(32L);
				}
			}
		} else {
			this.fadeProgress = System.currentTimeMillis() - this.fadeStartTime;
			this.fadeProgress /= this.animationDurationTime;
			// Counts down from 1: with 1000 ms, at 300 ms progress is 0.7 and it reaches min 0.4
			// at 600 ms, so this half is shorter than the fade in.
			this.fadeProgress = 1.0f - this.fadeProgress;
			if(this.fadeProgress <= this.min) {
				this.fadeProgress = this.min;
				AnimationProvider.deregisterAnimater(this);
				if(this.pulsing) {
					this.doFadeIn(this.animationDurationTime);
				} else {
					this.isFadeAction = false;

					this.fireAnimationEvent(false);
					// The view is hidden even when remainsInside keeps the fader alive.
					if(!this.remainsInside) {
						this.kill();
					}
					if(this.view != null) {
						this.view.setVisible(false);
					}
				}
			}

			if(this.view != null) {
				if(this.view.getParent() != null) {
					this.view.getParent().repaint(32L);
				}
			}
		}
	}

}
