/*
 * Draggable agenda block for a scheduled job node. It reads the job's schedule time and builds a
 * label from the job kind, rebuilding it whenever the schedule child changes. A press selects it
 * in the CalendarView. Dragging past a small threshold snaps the block to a time slot and a day,
 * moves it into that day's container and writes the new timestamp back into the schedule node. A
 * double click opens a popup with the task details. Painting uses colours set from outside, with
 * the background dimmed unless the block is selected.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda.timecomponents;

import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.CalendarView;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.DayView;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.TaskPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.TimeComponent;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.TimedComponentUtil;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.DeliveryJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.DeliveryLoadToTruckJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.RecipeProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("serial")
public class TaskTimeComponent extends JPanelFadable implements TimeComponent {

	private final WeeklyPlanSettingsComplete settings;
	private final CalendarView calendarView;
	private final Node<JobComplete> node;
	/**
	 * True once a press has moved beyond minDragDistance; cleared on release.
	 */
	private boolean dragActive;
	/**
	 * Press point in component coordinates; it is null outside a press, which makes mouseDragged
	 * do nothing.
	 */
	private Point dragStartLocation;
	/**
	 * Pixels the pointer must move on either axis before a press turns into a drag.
	 */
	private double minDragDistance = 5;
	/**
	 * Height from the last layoutTimeComponent call, used while dragging to map y positions to
	 * times.
	 */
	private int parentBoxHeight;
	/**
	 * Vertical offset removed before snapping and time lookup during a drag, then added back.
	 */
	private int coordinateSpaceOffset;
	private Skin1Field taskIcon;
	/**
	 * Set only for production and delivery jobs; for other job types it keeps its previous value.
	 */
	private String taskName;
	private String taskWorkName;
	private String taskTime;
	private boolean selected;
	private Dimension preferredPopupSize = new Dimension(200, 200);
	/**
	 * Colours stay null until their setters are called; paint picks the active or inactive pair
	 * depending on active.
	 */
	private Color defaultBackground;
	private Color defaultForeground;
	private boolean active = true;
	private boolean filtered = false;
	private Color defaultInActiveBackground;
	private Color defaultInActiveForeground;

	public TaskTimeComponent(final CalendarView calendarView, final Node<JobComplete> node) {
		this.calendarView = calendarView;
		this.node = node;
		// Weekly plan settings from the node affix; they drive slot snapping and the y-to-time
		// conversion during drags.
		this.settings = NodeToolkit.getAffixClass(WeeklyPlanSettingsComplete.class).getValue();
		// Runs once now and again on every change to the schedule child.
		updateView();
		node.getChildNamed(JobComplete_.jobSchedule).addNodeListener(new NodeListenerAdaptor() {
			public void valueChanged(Node<?> node) {
				updateView();
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Records the grab point so later drag deltas are measured from where the block
				// was pressed.
				dragStartLocation = new Point(e.getX(), e.getY());
				calendarView.setSelectedComponent(TaskTimeComponent.this);
				e.consume();
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				dragActive = false;
				dragStartLocation = null;
				// Revalidates the calendar so blocks moved during the drag are laid out again.
				calendarView.revalidate();
				e.consume();
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a double click opens the task popup, anchored at the click point with a 200
				// by 200 preferred size.
				if (e.getClickCount() == 2) {
					InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
					pop.setAttributes(TaskTimeComponent.this, false, false, taskName);
					pop.setView(new TaskPopupInsert(calendarView.getProvider(), node));
					pop.showPopUp(e.getX(), e.getY(), preferredPopupSize.width, preferredPopupSize.height, null,
							TaskTimeComponent.this);
					e.consume();
				}
			}

		});
		addMouseMotionListener(new MouseMotionAdapter() {

			@Override
			public void mouseDragged(MouseEvent e) {
				if (dragStartLocation == null) {
					return;
				}
				// The first move beyond the threshold only arms the drag and returns, and movement
				// starts with the next event; e.g. a press at (10,10) dragged to (13,17) arms it
				// because 7 > 5 on y.
				if (!dragActive
						&& (Math.abs(dragStartLocation.getX() - e.getX()) > minDragDistance
								|| Math.abs(dragStartLocation.getY() - e.getY()) > minDragDistance)) {
					dragActive = true;
					return;
				}
				if (dragActive) {
					// The grab point stays under the pointer, so subtracting the delta moves the
					// block by the pointer's displacement; e.g. block at y=120, pressed at y=10,
					// pointer now at y=40 gives dy=-30 and newY=150.
					double dx = dragStartLocation.getX() - e.getX();
					double dy = dragStartLocation.getY() - e.getY();
					int newX = getX() - (int) dx;
					int newY = getY() - (int) dy;
					newY -= coordinateSpaceOffset;
					TimedComponentUtil timedComponentUtil = new TimedComponentUtil(settings);
					// Only the snapped y is used; x is replaced below by the task column of the
					// day under newX.
					Point point = timedComponentUtil.snapPosition(newX, newY, parentBoxHeight);
					newY = (int) point.getY();
					Time newTime = timedComponentUtil.calculateTimeForYPosition(newY, parentBoxHeight);
					newY = newY + coordinateSpaceOffset;
					DayView dayForX = calendarView.getDayForX(newX);
					newX = dayForX.getTaskX();
					// Moves the component into the day's container before its schedule is updated.
					calendarView.switchContainer(TaskTimeComponent.this, dayForX);
					java.sql.Timestamp newTimestamp = DateUtil.getTimestamp(dayForX.getDate(), newTime);
					// The new day plus the snapped time become the job's schedule; the block is
					// not placed directly here, and the calendar is revalidated afterwards.
					node.getChildNamed(JobComplete_.jobSchedule).setValue(newTimestamp, 0L);
					calendarView.revalidate();
					e.consume();
				}
			}

		});
	}

	public Node<JobComplete> getNode() {
		return node;
	}

	private void updateView() {
		JobComplete value = node.getValue();
		// The schedule is formatted as hours and minutes, e.g. 14:05.
		Date schedule = (Date) node.getChildNamed(JobComplete_.jobSchedule).getValue();
		taskTime = schedule != null ? new SimpleDateFormat("HH:mm").format(schedule) : null;
		// Recipe jobs use the name of the recipe's current variant and other production jobs use
		// the product's; both get "produce" as taskWorkName.
		if (value instanceof ProductionJobComplete) {
			if (value instanceof RecipeProductionJobComplete) {
				taskName = ((RecipeProductionJobComplete) value).getRecipe().getCurrentVariant().getName();
			} else {
				taskName = ((ProductionJobComplete) value).getProduct().getCurrentVariant().getName();
			}
			taskWorkName = "produce";
		} else if (value instanceof DeliveryJobComplete) {
			if (value instanceof DeliveryLoadToTruckJobComplete) {
				taskWorkName = "deliver to ";
			} else {
				taskWorkName = "prepare for ";
			}
			// Delivery labels read as "deliver to " or "prepare for " followed by the outbound
			// code and the flight's STD in HH:mm.
			taskName = taskWorkName + ((DeliveryJobComplete) value).getFlight().getOutboundCode() + " "
					+ new SimpleDateFormat("HH:mm").format(((DeliveryJobComplete) value).getFlight().getStd());
		}
	}

	@Override
	public Timestamp getTime() {
		// A null schedule falls back to a fixed timestamp, so ordering and layout still get a
		// value.
		if (node.getChildNamed(JobComplete_.jobSchedule).getValue() != null) {
			return node.getChildNamed(JobComplete_.jobSchedule).getValue();
		}

		return DateUtil.getTimestamp(2020, 12, 18, 15, 0, 0);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The fade alpha is used at full strength for the 2-pixel left bar and the text, but the
		// background gets only half of it unless selected; e.g. an alpha of 0.8 gives a 0.4
		// background when unselected.
		float defaultComposite = DrawToolkit.setAlphaComposite(g2, getFader());
		float backgroundComposite = selected ? defaultComposite : defaultComposite * 0.5f;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, backgroundComposite));
		g2.setColor(active ? defaultBackground : defaultInActiveBackground);
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, defaultComposite));
		// The left bar reuses the background colour at full alpha, so it stands out against the
		// dimmed fill.
		g2.fillRect(0, 0, 2, getHeight());
		if (!StringUtil.isBlank(taskName)) {
			g2.setColor(active ? defaultForeground : defaultInActiveForeground);
			Font oldFont = g2.getFont();
			Font font = oldFont.deriveFont(11f);
			g2.setFont(font);
			// The baseline at 11+3=14 pixels keeps the 11-point name just inside the top edge; the
			// previous font is restored for the children.
			g2.drawString(taskName, 4, font.getSize() + 3);
			g2.setFont(oldFont);
		}
		paintChildren(g2);

	}

	@Override
	public void layoutTimeComponent(int x, int y, int w, int h, int parentBoxHeight) {
		// Kept for drag handling, which needs the box height to turn y positions into times.
		this.parentBoxHeight = parentBoxHeight;
		setLocation(x, y);
		setSize(w, h);
	}

	@Override
	public long getDurationInMillis() {
		// Every task reports a fixed five-minute duration, whatever its job.
		return new TimeDurationComplete(TimeUnitE.MINUTE, 5.0).getDurationInMillis();
	}

	@Override
	public void setCoordinateSpaceOffset(int coordinateSpaceOffset) {
		this.coordinateSpaceOffset = coordinateSpaceOffset;

	}

	@Override
	public void setSelected(boolean selected) {
		// Only affects painting; no repaint is triggered here.
		this.selected = selected;

	}

	public void setDefaultBackground(Color defaultBackground) {
		this.defaultBackground = defaultBackground;
	}

	public void setDefaultForeground(Color defaultForeground) {
		this.defaultForeground = defaultForeground;
	}

	public void setDefaultInActiveBackground(Color defaultInActiveBackground) {
		this.defaultInActiveBackground = defaultInActiveBackground;
	}

	public void setDefaultInActiveForeground(Color defaultInActiveForeground) {
		this.defaultInActiveForeground = defaultInActiveForeground;
	}

	@Override
	public void setActive(boolean active) {
		// Chooses between the active and inactive colour pairs on the next paint.
		this.active = active;

	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setFiltered(boolean filtered) {
		this.filtered = filtered;
	}

	@Override
	public boolean isFiltered() {
		return filtered;
	}
}
