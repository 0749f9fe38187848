/*
 * Static scheduler that runs every registered animater on one shared Swing Timer, whose delay
 * comes from the "animationRate" attribute. Registrations and deregistrations are queued on stacks
 * and applied only at the start and end of a tick, so animaters may register or deregister
 * themselves while the list is being iterated. The timer is created on the first registration. It
 * is stopped and discarded once no animaters remain or are queued.
 */
package ch.selsalia.pegasus.client.gui.utils.animators;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.Timer;

public class AnimationProvider implements ActionListener {

	private static AnimationProvider provider;
	private static Timer animationTimer;
	private static ArrayList<ActionListener> animaters = new ArrayList<ActionListener>();
	private static Stack<ActionListener> scheduleRemoveListeners = new Stack<ActionListener>();
	private static Stack<ActionListener> scheduleAddListener = new Stack<ActionListener>();
	/**
	 * Global switch read by faders and movers; when it is false they jump to their end state
	 * instead of registering.
	 */
	public static boolean isAnimationActiv = false;

	private AnimationProvider() {
	}

	public static String getMetaString() {
		String t = "";
		t = "A=" + animaters.size() + ", SR=" + scheduleRemoveListeners.size() + ", SA=" + scheduleAddListener.size();
		return t;
	}

	private static void ensureProvider() {
		if (provider == null) {
			provider = new AnimationProvider();
		}
	}

	public static boolean isAnimating() {
		// Queued additions count as animating; queued removals do not reduce the count until they
		// are applied.
		if (animaters.size() == 0 && scheduleAddListener.size() == 0) {
			return false;
		}
		return true;
	}

	public static void registerAnimater(ActionListener animater) {
		// Takes effect at the next tick; registering the same listener twice adds it twice.
		scheduleAddListener.push(animater);
		ensureProvider();
		provider.ensureTimer();
	}

	private void registerScheduled() {
		while (!scheduleAddListener.isEmpty()) {
			ActionListener l = scheduleAddListener.pop();
			animaters.add(l);
			provider.ensureTimer();
			// The animater also listens to the timer itself, so each tick calls it twice; the
			// animaters that count ticks (LoadingAnimation, ScheduledFadeIn, RefreshButton) are
			// paced by that.
			if (animationTimer != null) {
				animationTimer.addActionListener(l);
			}
		}
	}

	public static void deregisterAnimater(ActionListener animater) {
		// Applied only at the end of a tick, so an animater deregistered between ticks still runs
		// once more.
		scheduleRemoveListeners.push(animater);
	}

	private void deregisterScheduled() {
		while (!scheduleRemoveListeners.isEmpty()) {
			ActionListener l = scheduleRemoveListeners.pop();
			animaters.remove(l);
			if (animationTimer != null) {
				animationTimer.removeActionListener(l);
			}
		}
		tryToStopTimer();
	}

	private void tryToStopTimer() {
		if (animaters.size() == 0 && scheduleAddListener.isEmpty() && animationTimer != null) {
			animationTimer.stop();
			animationTimer = null;
		}
	}

	private void ensureTimer() {
		if (animationTimer == null) {
			animationTimer = new Timer(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("animationRate")),
					this);
			animationTimer.setRepeats(true);
			animationTimer.start();
		}
	}

	public void actionPerformed(ActionEvent e) {
		Stack<ActionListener> resizer = new Stack<ActionListener>();
		registerScheduled();
		// Resizer animaters are held back and run after all others, in reverse order of the list.
		for (ActionListener animater : animaters) {
			if (animater instanceof Resizer) {
				resizer.push(animater);
			} else {
				animater.actionPerformed(e);
			}
		}
		ActionListener l;
		while (!resizer.isEmpty()) {
			l = resizer.pop();
			l.actionPerformed(e);
		}
		deregisterScheduled();
	}
}
