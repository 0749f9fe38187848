/*
 * Label that shows fixed text as an agenda time component, right-aligned in the slot it is given
 * and sized to its own text; its time and duration come straight from the constructor arguments
 * and never change.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda.timecomponents;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.TimeComponent;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;

import java.sql.Timestamp;

@SuppressWarnings("serial")
public class SimpleTextTimeComponent extends TextLabel implements TimeComponent {

	private final String text;
	private final Timestamp time;
	private final TimeDurationComplete duration;

	public SimpleTextTimeComponent(String text, Timestamp time, TimeDurationComplete duration) {
		// Defaults to a 10 point font.
		this(text, time, duration, 10f);
	}

	public SimpleTextTimeComponent(String text, Timestamp time, TimeDurationComplete duration, float textSize) {
		this.text = text;
		this.time = time;
		this.duration = duration;
		setFont(getFont().deriveFont(textSize));
		setText(text);
	}

	@Override
	public Timestamp getTime() {
		return this.time;
	}

	@Override
	public void layoutTimeComponent(int x, int y, int w, int h, int parentBoxHeight) {
		// Right-aligns the text with a 5-pixel gap: with x=100, w=200 and a 40-pixel-wide text the
		// label starts at 100+200-45=255; h and parentBoxHeight are ignored.
		setLocation((int) (x + w - (getPreferredSize().getWidth() + 5)), y);
		setSize(getPreferredSize());
	}

	@Override
	public long getDurationInMillis() {
		return duration.getDurationInMillis();
	}

	@Override
	public void setCoordinateSpaceOffset(int headerHeight) {
	}

}
