package ch.selsalia.pegasus.client.gui.utils.animators;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

/**
 * Moves the Component from one position to another in the parent container.
 *
 * @param <T> -- the generic component
 */
public class ScreenSwitchMover<T extends Component> implements ActionListener {

	private int startX;
	private int startY;
	private int endX;
	private int endY;
	private T view;

	private ArrayList<AnimationListener> listeners = new ArrayList<AnimationListener>();

	/**
	 * the move progress 0..1
	 */
	protected float moveProgress = 0.0f;
	private boolean isMoveAction = false;
	private long moveStartTime;
	private boolean isKilled;
	private float animationDuration;

	/**
	 * constructor with the component that has to be moved.
	 *
	 * @param comp the component.
	 */
	public ScreenSwitchMover(final T comp) {
		this.view = comp;
		// Duration in milliseconds, parsed once here; later attribute changes need
		// setAnimationDuration.
		this.animationDuration = Float.valueOf(AttributeLoader.getAttributeLoader().getAttribute("animationTime")).floatValue();
	}

	/**
	 * constructor where you set the start and end locations.
	 *
	 * @param comp   the component that is moved.
	 * @param startX the start x position of the component.
	 * @param startY the start y position of the component.
	 * @param endX   the end x position of the component.
	 * @param endY   the end y position of the component.
	 */
	public ScreenSwitchMover(final T comp, final int startX, final int startY, final int endX, final int endY) {
		this.view = comp;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.animationDuration = Float.valueOf(AttributeLoader.getAttributeLoader().getAttribute("animationTime")).floatValue();
	}

	/**
	 * set the Animation duration time
	 *
	 * @param animationDuration -- the new animation duration time
	 */
	public void setAnimationDuration(final float animationDuration) {
		this.animationDuration = animationDuration;
	}

	/**
	 * add a AnimationListener
	 *
	 * @param l the animation listener.
	 */
	public void addAnimationListener(final AnimationListener l) {
		this.listeners.add(l);
	}

	/**
	 * remove a animation listener
	 *
	 * @param l the listener
	 */
	public void removeAnimationListener(final AnimationListener l) {
		this.listeners.remove(l);
	}

	/**
	 * remove me from the animation list
	 */
	public void deregister() {
		AnimationProvider.deregisterAnimater(this);
	}

	private void fireAnimationEvent(final boolean wasFadin) {
		// Iterates a copy so listeners may add or remove listeners while being notified.
		for(AnimationListener l : (ArrayList<AnimationListener>) this.listeners.clone()) {
			l.animationFinished(wasFadin);
		}
	}

	/**
	 * kill me
	 */
	public void kill() {
		if(this.isKilled) {
			return;
		}
		this.isKilled = true;
		AnimationProvider.deregisterAnimater(this);
		this.view = null;
		this.listeners.clear();
	}

	/**
	 * start the animation
	 */
	public void startAnimation() {
		if(AnimationProvider.isAnimationActiv) {
			this.isMoveAction = true;
			// Jumps to the start point first, so this constructor's start coordinates override
			// where the view currently is.
			this.view.setLocation(this.startX, this.startY);
			this.moveProgress = 0.0f;
			this.moveStartTime = System.currentTimeMillis();
			AnimationProvider.registerAnimater(this);
		} else {
			// set immediate
			this.view.setLocation(this.endX, this.endY);
			this.fireAnimationEvent(true);
		}
	}

	/**
	 * set the new location and animate
	 *
	 * @param endX the end x position.
	 * @param endY the end y position.
	 */
	public void setLocationSmooth(final int endX, final int endY) {
		if(AnimationProvider.isAnimationActiv) {
			this.startX = this.view.getX();
			this.startY = this.view.getY();
			this.endX = endX;
			this.endY = endY;

			// No movement needed: returns without registering and fires the finished event at
			// once.
			if(this.startX == endX && this.startY == endY) {
				this.isMoveAction = false;
				this.fireAnimationEvent(true);
				return;
			}
			this.isMoveAction = true;
			this.moveProgress = 0.0f;
			this.moveStartTime = System.currentTimeMillis();
			AnimationProvider.registerAnimater(this);
		} else {
			// With animation off the view jumps to the end and listeners are told at once, as if
			// the animation had finished.
			this.endX = endX;
			this.endY = endY;

			this.view.setLocation(endX, endY);
			this.fireAnimationEvent(true);
		}
	}

	/**
	 * get the current move progression.
	 *
	 * @return the current position in move progression.
	 */
	public float getProgress() {
		return this.moveProgress;
	}

	/**
	 * determine if the action is running.
	 *
	 * @return true if the animation is running, false otherwise.
	 */
	public boolean isAnimating() {
		return this.isMoveAction;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		if(!this.isMoveAction) {
			// Idle ticks remove the mover, so it does not stay registered after being stopped.
			AnimationProvider.deregisterAnimater(this);
			return;
		}
		this.moveProgress = System.currentTimeMillis() - this.moveStartTime;
		this.moveProgress /= this.animationDuration;

		// Sine ease out over 0..1, e.g. moveProgress 0.5 gives p about 0.71 of the distance.
		float p = (float)Math.sin(this.moveProgress * (Math.PI / 2));

		if(this.moveProgress >= 1.0f) {
			AnimationProvider.deregisterAnimater(this);
			// Sets the exact end point, because truncating the eased values can leave the view a
			// pixel short.
			this.view.setLocation(this.endX, this.endY);
			this.isMoveAction = false;
			this.fireAnimationEvent(true);
		} else {
			int dx = this.endX - this.startX;
			int dy = this.endY - this.startY;

			int cx = (int)(this.startX + dx * p);
			int cy = (int)(this.startY + dy * p);

			this.view.setLocation(cx, cy);

			if(this.view.getParent() != null) {
				this.view.getParent().repaint(32L);
			}

		}
	}

}
