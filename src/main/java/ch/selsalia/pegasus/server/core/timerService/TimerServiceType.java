/*
 * Three timer modes; toString returns the lowercase constant name, so FIX_TIME prints as
 * "fix_time".
 */
package ch.selsalia.pegasus.server.core.timerService;

public enum TimerServiceType {
	DATE_DURATION,
	TIME_DURATION,
	FIX_TIME;

	public String toString() {
		switch(this) {
			case DATE_DURATION: return "date_duration";
			case TIME_DURATION: return "time_duration";
			case FIX_TIME: return "fix_time";
		}
		return "";
	}
}
