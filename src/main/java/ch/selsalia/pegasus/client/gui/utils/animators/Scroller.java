package ch.selsalia.pegasus.client.gui.utils.animators;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollBar;

/**
 * This class takes care of animated scrolling.
 *
 * It will make the scrolling between two position smooth.
 *
 * @param <T> -- the genereic Component
 * @param <V> -- the JScrollbar
 */
public class Scroller<T extends Component, V extends JScrollBar> implements ActionListener {

	private V scrollBar;
	private int startValue;
	private int endValue;

	/**
	 * the progress of scrolling (0..1)
	 */
	protected float scrollProgress = 0.0f;
	private boolean isScrollAction = false;
	private long scrollStartTime;
	private boolean isKilled;

	/**
	 * constructor
	 *
	 * @param view -- the scrollable component
	 * @param scrollBar -- the scrollbar
	 */
	public Scroller(final T view, final V scrollBar) {
		// The view argument is not kept; only the scroll bar is moved.
		this.scrollBar = scrollBar;
	}

	/**
	 * start scrolling from start position to end position
	 *
	 * @param start -- the start position
	 * @param end -- the end position
	 */
	public void scrollTo(final int start, final int end) {
		if(AnimationProvider.isAnimationActiv) {
			this.startValue = start;
			this.endValue = end;
			this.scrollProgress = 0.0f;
			this.scrollStartTime = System.currentTimeMillis();
			this.isScrollAction = true;
			AnimationProvider.registerAnimater(this);
		} else {
			// set immediate
			this.scrollBar.setValue(end);
		}
	}

	/**
	 *
	 * @return true if it is running a scroll action
	 */
	public boolean isScrollAction() {
		return this.isScrollAction;
	}

	/**
	 * @param p the progress
	 */
	public void setProgress(final float p) {
		this.scrollProgress = p;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		this.scrollProgress = System.currentTimeMillis() - this.scrollStartTime;
		// Duration is read from the attributes on every tick in milliseconds.
		this.scrollProgress /= Float.valueOf(AttributeLoader.getAttributeLoader().getAttribute("animationTime")).floatValue();
		// Ticks are not gated on isScrollAction or isKilled, so a registered scroller keeps moving
		// the bar until it reaches the end value.
		if(this.scrollProgress >= 1.0f) {
			this.scrollProgress = 1.0f;
			AnimationProvider.deregisterAnimater(this);
			this.isScrollAction = false;
			if(this.scrollBar != null) {
				this.scrollBar.setValue(this.endValue);
			}
		} else {
			// Eased progress replaces the linear value, so getProgress-style reads see the sine
			// curve, not elapsed time.
			this.scrollProgress = (float)Math.sin(this.scrollProgress * (Math.PI / 2));
			int diff = this.startValue - this.endValue;
			// diff is start minus end, so subtracting moves toward end, e.g. 100 to 300 at 0.5
			// eased 0.71 gives 241.
			int nPos = (int)(this.startValue - (this.scrollProgress) * diff);
			if(this.scrollBar != null) {
				this.scrollBar.setValue(nPos);
			}
		}
	}

	/**
	 * kill myself
	 */
	public void kill() {
		if(this.isKilled) {
			return;
		}
		this.isKilled = true;
		this.scrollBar = null;
		AnimationProvider.deregisterAnimater(this);
	}

}
