package ch.selsalia.pegasus.client.gui.utils.animators;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The ScheduledFader class to schedule the Fade in of Components
 *
 */
public class ScheduledFadeIn implements ActionListener {

	/**
	 * Pending items, faded in first added first.
	 */
	private LinkedList<Fadable> list = new LinkedList<Fadable>();
	private boolean isRunning = false;
	private int count = 0;
	private ArrayList<ScheduledFadeInListener> listeners = new ArrayList<ScheduledFadeInListener>();
	private boolean isKilled;

	/**
	 * Add a ScheduledFade Listener
	 *
	 * @param l the ScheduledFadeIn Listener
	 */
	public void addScheduledFadeInListener(final ScheduledFadeInListener l) {
		this.listeners.add(l);
	}

	/**
	 * remove a ScheduledListener
	 *
	 * @param l the Listener to remove
	 */
	public void removeScheduledFadeInListener(final ScheduledFadeInListener l) {
		this.listeners.remove(l);
	}

	private void fireAllFadedInEvent() {
		for(ScheduledFadeInListener l : this.listeners) {
			l.allFadedIn();
		}
	}

	/**
	 * add a item to fade in
	 *
	 * @param f that the item to fade in
	 */
	public void addItem(final Fadable f) {
		this.list.add(f);
	}

	/**
	 * @return true if the fade in is running
	 */
	public boolean isRunning() {
		return this.isRunning;
	}

	/**
	 * insert all available Elements
	 */
	public void insertAllImmediately() {
		this.stopFadeIn();
		while(!this.list.isEmpty()) {
			Fadable l = this.list.poll();
			l.fadeIn();
			l.setProgress(1.0f);
			// Fires once the queue becomes empty, after the last item is shown.
			if(this.list.isEmpty()) {
				this.fireAllFadedInEvent();
			}
		}
	}

	/**
	 * start the schedule fade in scheduler
	 */
	public void startFadeIn() {
		if(AnimationProvider.isAnimationActiv) {
			this.isRunning = true;
			AnimationProvider.registerAnimater(this);
		} else {
			this.insertAllImmediately();
		}
	}

	/**
	 * stop the schedule fade in scheduler
	 */
	public void stopFadeIn() {
		if(AnimationProvider.isAnimationActiv) {
			this.isRunning = false;
			AnimationProvider.deregisterAnimater(this);
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		if(this.isKilled) {
			return;
		}
		// Acts only on every fifth tick, so items appear one by one with four skipped ticks
		// between them.
		if(this.count < 4) {
			this.count++;
			return;
		}
		this.count = 0;
		if(!this.list.isEmpty()) {
			Fadable l = this.list.poll();
			l.fadeIn();
		}
		// Checked after polling, so the event fires once the queue becomes empty; a tick still
		// queued after stopFadeIn (e.g. from insertAllImmediately) fires nothing again.
		if(this.list.isEmpty() && this.isRunning) {
			this.fireAllFadedInEvent();
		}
		if(this.list.isEmpty()) {
			this.stopFadeIn();
		}
	}

	/**
	 * kill me if I'm not needed anymore
	 */
	public void kill() {
		if(this.isKilled) {
			return;
		}
		this.isKilled = true;
		AnimationProvider.deregisterAnimater(this);
		this.list.clear();
		// Set to null after clearing, so addItem or startFadeIn after kill throws.
		this.list = null;
		this.listeners.clear();
		this.listeners = null;
	}

}
