/*
 * Measures elapsed wall-clock time between start and stop and prints a readable duration to
 * standard output, tagged with an id and an optional message. Construction starts timing at once;
 * calling start again restarts it and can replace the message. Each stop measures from the most
 * recent start, so stop may be called repeatedly to print growing lap times.
 */
package ch.selsalia.pegasus.server.core.debug;

import ch.selsalia.pegasus.server.core.util.StringUtil;

public class StopWatch {

	private long startTime;
	private long endTime;

	private final String id;

	private String message;

	public StopWatch(String id) {
		this(id, null);
	}

	public StopWatch(String id, String message) {
		this.id = id;
		this.message = message;
		start();
	}

	public StopWatch start() {
		return start(message);
	}

	/**
	 * Replaces the stored message even with null, so a later stop prints the short form without a
	 * message.
	 */
	public StopWatch start(String message) {
		this.message = message;
		startTime = System.currentTimeMillis();
		return this;
	}

	@SuppressWarnings("unused")
	public StopWatch stop() {
		endTime = System.currentTimeMillis();
		long duration = endTime - startTime;

		// Splits the duration into parts and appends only the nonzero ones: 3723004 ms gives "1h 2
		// min 3 sec 4 millis", while exactly 2000 ms gives just "2 sec".
		int millis = 0, sec = 0, min = 0, hour = 0;
		String outputString = "";

		if (duration == 0) {
			outputString = "0 sec";
		}
		else {
			millis = (int) (duration % 1000);
			duration = duration / 1000;
			sec = (int) (duration % 60);
			duration = duration / 60;
			min = (int) (duration % 60);
			duration = duration / 60;
			hour = (int) duration;
			if (hour > 0) {
				outputString += hour + "h ";
			}
			if (min > 0) {
				outputString += min + " min ";
			}
			if (sec > 0) {
				outputString += sec + " sec ";
			}
			if (millis > 0) {
				outputString += millis + " millis";
			}
		}

		// A blank or null message selects the id-only output line.
		if (StringUtil.isBlank(message)) {
			System.out.println("[Stop Watch " + id + "] Duration:  " + outputString);
		}
		else {
			System.out.println("[Stop Watch " + id + "] " + message + ". Duration: " + outputString);
		}
		return this;
	}
}
