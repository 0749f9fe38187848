/*
 * Moves one component from a start point to an end point along an easing curve. setLocationSmooth
 * or startAnimation records the points and the start time, then registers with AnimationProvider.
 * On each tick, actionPerformed maps elapsed time to a position. At the end it snaps to the end
 * point, deregisters and notifies listeners with true. With animation turned off, the component is
 * placed at the end point at once.
 */
package ch.selsalia.pegasus.client.gui.utils.animators;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class Mover <T extends Component> implements ActionListener {

	private int startX;
	private int startY;
	private int endX;
	private int endY;
	private T view;
	private ArrayList<AnimationListener> listeners = new ArrayList<AnimationListener>();
	protected float moveProgress = 0;
	private boolean isMoveAction = false;
	private long moveStartTime;
	private boolean isKilled;
	/**
	 * Duration in milliseconds, read from the "animationTime" attribute unless
	 * setAnimationDuration overrides it.
	 */
	private float animationDuration;

	public Mover(T comp) {
		view = comp;
		animationDuration = Float.valueOf(AttributeLoader.getAttributeLoader().getAttribute("animationTime"));
	}

	public Mover(T comp, int startX, int startY, int endX, int endY) {
		view = comp;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		animationDuration = Float.valueOf(AttributeLoader.getAttributeLoader().getAttribute("animationTime"));
	}

	public void setAnimationDuration(float animationDuration) {
		this.animationDuration = animationDuration;
	}

	public void addAnimationListener(AnimationListener l) {
		listeners.add(l);
	}

	public void removeAnimationListener(AnimationListener l) {
		listeners.remove(l);
	}

	public void deregister() {
		AnimationProvider.deregisterAnimater(this);
	}

	@SuppressWarnings("unchecked")
	private void fireAnimationEvent(boolean wasFadin) {
		for (AnimationListener l : (ArrayList<AnimationListener>) listeners.clone()) {
			l.animationFinished(wasFadin);
		}
	}

	public void kill() {
		if (isKilled) {
			return;
		}
		isKilled = true;
		// kill drops the view and listeners, and clearing isMoveAction makes any tick still
		// pending deregister and return.
		isMoveAction = false;
		AnimationProvider.deregisterAnimater(this);
		view = null;
		listeners.clear();
	}

	public void startAnimation() {
		if (AnimationProvider.isAnimationActiv) {
			isMoveAction = true;
			// startAnimation always jumps to the stored start point first, using the points from
			// the constructor or from the last setLocationSmooth.
			view.setLocation(startX, startY);
			moveProgress = 0;
			moveStartTime = System.currentTimeMillis();
			AnimationProvider.registerAnimater(this);
		} else {
			view.setLocation(endX, endY);
			fireAnimationEvent(true);
		}
	}

	public void setLocationSmooth(int endX, int endY) {
		// Starts from the view's current location.
		setLocationSmooth(view.getX(), view.getY(), endX, endY);
	}

	public void setLocationSmooth(int startX, int startY, int endX, int endY) {
		if (AnimationProvider.isAnimationActiv) {
			this.startX = startX;
			this.startY = startY;
			this.endX = endX;
			this.endY = endY;
			// When start and end are equal, nothing is registered and no listener is notified,
			// although the stored points are still updated.
			if (startX == endX && startY == endY) {
				return;
			}
			isMoveAction = true;
			moveProgress = 0;
			moveStartTime = System.currentTimeMillis();
			AnimationProvider.registerAnimater(this);
		} else {
			this.endX = endX;
			this.endY = endY;
			view.setLocation(endX, endY);
			fireAnimationEvent(true);
		}
	}

	public float getProgress() {
		return moveProgress;
	}

	public boolean isAnimating() {
		return isMoveAction;
	}

	private float calculate(float f) {
		return (float)Math.cosh(f);
	}

	public void actionPerformed(ActionEvent e) {
		if (!isMoveAction) {
			AnimationProvider.deregisterAnimater(this);
			return;
		}
		// Linear time fraction, e.g. 100 ms into a 200 ms move gives 0.5.
		moveProgress = (float) (System.currentTimeMillis() - moveStartTime) / animationDuration;

		// easing curve for the movement:
		//p = ( cosh((1-p)*X) -1) / (cosh(X) - 1);
		//X = -5
		final float translate = 1.f;
		final float startRange = -5f;
		float maxValue = calculate(startRange);
		float d = (1f - moveProgress) * startRange;
		float h = calculate(d);
		h = h - translate;
		h = h / (maxValue - translate);
		// With a time fraction of 0.5, cosh(-2.5) ≈ 6.13 and cosh(-5) ≈ 74.21, so p ≈ 1 -
		// 5.13/73.21 ≈ 0.93: the curve runs fast early and slows near the end, with p at 0 when
		// the fraction is 0 and 1 when it is 1.
		float p = h;
		p = 1f - p;

		// The last tick places the view exactly at the end point, so truncation along the eased
		// path never leaves it short.
		if (moveProgress >= 1.f) {
			AnimationProvider.deregisterAnimater(this);
			view.setLocation(endX, endY);
			isMoveAction = false;
			fireAnimationEvent(true);
		} else {
			int dx = endX - startX;
			int dy = endY - startY;
			// The cast truncates toward zero, e.g. start 0, end 100 and p ≈ 0.93 give x = 93.
			int cx = (int) (startX + dx * p);
			int cy = (int) (startY + dy * p);
			view.setLocation(cx, cy);
			if (view.getParent() != null) {
				view.getParent().repaint(32);
			}
		}

	}

}
