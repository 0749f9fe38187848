/*
 * Collects named timing stamps and displays them in one Swing frame as collapsible groups of
 * measured processes, each process showing the gap between consecutive stamps. The expected order
 * is: open a group, start a measure to receive an id, push stamps with that id, and close the
 * group, which appends a footer with the summed process spans and the group's own duration. While
 * the static isActiv flag is false the measurement calls return without effect and the constructor
 * creates neither scroll pane nor viewport. Three nested layouts share one idea: each stacks its
 * children top to bottom at their preferred heights, groups in the viewport, elements in a group,
 * stamp labels in an element.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ExcecutionTimeDisplayer extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Lazily created by getExcecutionTimeDisplayer and reused on every later call.
	 */
	private static ExcecutionTimeDisplayer displayer;

	/**
	 * Elements keyed by their start time in milliseconds, moved up to the next free value when that
	 * time is already taken. That key is also the id returned to callers of startTimeMeasure.
	 */
	private HashMap<Long, Element> hash = new HashMap<Long, Element>();

	private ScrollPane scrollPane;

	private JPanel viewPort;

	/**
	 * Groups in the order they were started; ViewPortLayout positions from this list rather than
	 * from the viewport's child order.
	 */
	private List<GroupElement> viewlist = new ArrayList<GroupElement>();

	/**
	 * Target of new measures; null between closeGroup and the next group being started or
	 * autocreated.
	 */
	private GroupElement currentGroup;

	private static boolean isActiv = false;

	/**
	 * Only with isActiv true is the window built: background from the look-and-feel attribute, a
	 * viewport set into the scroll pane, 400 by 400, made visible.
	 */
	private ExcecutionTimeDisplayer() {
		super("Roundtrip Measure");
		if (isActiv) {
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"default_background_color")));
			this.scrollPane = new ScrollPane();
			this.viewPort = new JPanel();
			this.viewPort.setBackground(getBackground());
			this.scrollPane.setBackground(getBackground());
			this.viewPort.setLayout(new ViewPortLayout());
			this.scrollPane.setViewportView(this.viewPort);

			this.getContentPane().setLayout(new Layout());
			this.getContentPane().add(this.scrollPane);
			this.setSize(400, 400);
			this.setVisible(true);
		}
	}

	/**
	 * The isActiv value at first call decides for good whether this instance has its components.
	 */
	public static ExcecutionTimeDisplayer getExcecutionTimeDisplayer() {
		if (displayer == null) {
			displayer = new ExcecutionTimeDisplayer();
		}
		return displayer;
	}

	/**
	 * The previous group is closed before replacing it, so every group but the current one carries
	 * a footer. The group is created even when inactive but only added to viewlist and viewPort
	 * when active.
	 */
	public void startNewGroup(final String groupName) {
		if (this.currentGroup != null) {
			closeGroup();
		}

		this.currentGroup = new GroupElement(System.currentTimeMillis(), groupName);
		if (isActiv) {
			this.viewlist.add(this.currentGroup);
			this.viewPort.add(this.currentGroup);
		}
	}

	/**
	 * The closed group stays in viewlist; only the current pointer is cleared, so the next measure
	 * starts a fresh group.
	 */
	public void closeGroup() {
		if (this.currentGroup != null) {
			this.currentGroup.closeGroup();
		}
		this.currentGroup = null;
	}

	/**
	 * Returns the element's map key as its id, or 0 when inactive. Without an open group, one
	 * named "Autocreated group" is created first.
	 */
	public long startTimeMeasure(final String nameOfProcess) {
		if (isActiv) {
			if (this.currentGroup == null) {
				startNewGroup("Autocreated group");
			}

			final Element element = new Element(nameOfProcess, System.currentTimeMillis());
			long id = element.getStartTime();
			// Keys stay unique: starts at 1000 and 1000 become 1000 and 1001, and a start later at
			// 1001 becomes 1002.
			while (this.hash.containsKey(id)) {
				id++;
			}
			this.hash.put(id, element);
			// Validating right away lays out the new element without waiting for a later pass.
			this.currentGroup.addElement(element);
			this.viewPort.validate();
			return id;
		}
		return 0;
	}

	/**
	 * Adds a stamp named newProcess now; its label shows the time since this element's previous
	 * stamp. An id not in the map, such as 0 while inactive, does nothing.
	 */
	public void pushTimeStamp(final String newProcess, final long id) {
		if (isActiv) {
			final Element element = this.hash.get(id);
			if (element != null) {
				element.pushTimeStamp(new TimeMeasure(System.currentTimeMillis(), newProcess));
			}
		}

	}

	/**
	 * Identical to pushTimeStamp; the element stays in the map, and the footer takes whichever
	 * stamp is last as the element's end.
	 */
	public void stopTimeMeasure(final long id, final String name) {
		if (isActiv) {
			final Element element = this.hash.get(id);
			if (element != null) {
				element.pushTimeStamp(new TimeMeasure(System.currentTimeMillis(), name));
			}
		}
	}

	/**
	 * Makes the scroll pane fill the whole content pane.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			ExcecutionTimeDisplayer.this.scrollPane.setLocation(0, 0);
			ExcecutionTimeDisplayer.this.scrollPane.setSize(parent.getSize());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return null;
		}
	}

	/**
	 * Full-width groups placed one under another at their preferred heights; preferred size is
	 * zero wide and as tall as their sum.
	 */
	private class ViewPortLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			int currentY = 0;
			for (final GroupElement group : ExcecutionTimeDisplayer.this.viewlist) {
				group.setLocation(0, currentY);
				group.setSize(parent.getWidth(), (int) group.getPreferredSize().getHeight());
				currentY += group.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int currentY = 0;

			for (final GroupElement group : ExcecutionTimeDisplayer.this.viewlist) {
				currentY += group.getPreferredSize().getHeight();
			}

			return new Dimension(0, currentY);
		}
	}

	/**
	 * Two figures: the sum over elements of last stamp minus start, and the group's span from
	 * creation to closing. For elements lasting 40 ms and 1980 ms the first sum is 2020 ms,
	 * printed as 2 s.
	 */
	private static String getFooterString(final GroupElement group) {
		String t = "All Complete";
		long totalDif = 0;
		for (final Element el : group.elements) {
			final long startT = el.startTime;
			final long endT = el.timeStamps.get(el.timeStamps.size() - 1).time;
			final long dif = endT - startT;
			totalDif += dif;
		}

		String r = getTimeString(totalDif);
		t += "     Server2Node roundtrip was " + r;

		final long dif = group.endTime - group.startTime;
		r = getTimeString(dif);

		t += "     Process roundtrip was " + r;

		return t;
	}

	/**
	 * Picks the largest unit with a nonzero truncated count. 999 gives 999 ms; 59999 gives 59 s;
	 * 3599999 is 59 min; 7300000 gives 2 h. Anything below a whole unit up is dropped.
	 */
	private static String getTimeString(final long t) {
		String value = "";
		long nt = t / 1000;
		long nt2 = 0;
		if (nt == 0) {
			return t + " ms";
		}

		nt2 = nt / 60;
		if (nt2 == 0) {
			return nt + " s";
		}

		nt = nt2 / 60;
		if (nt == 0) {
			return nt2 + " min";
		}

		return nt + " h";
	}

	/**
	 * One collapsible block: an expand icon with the title beside it, the group's elements
	 * beneath, and after closing a footer.
	 */
	private class GroupElement extends JPanel implements ButtonListener {

		private long startTime;

		private long endTime;

		private String groupName;

		private List<Element> elements = new ArrayList<Element>();

		private ExpandIcon expand;

		private TextLabel title;

		private TextLabel footer;

		/**
		 * Toggled by the expand icon; collapsed, only the title row is placed and measured.
		 */
		private boolean isExpanded = true;

		public GroupElement(final long start, final String gn) {

			this.startTime = start;
			this.groupName = gn;
			setOpaque(false);
			this.title = new TextLabel(this.groupName);
			this.expand = new ExpandIcon();
			this.expand.setExpanded(true);
			this.expand.addButtonListener(this);
			this.title.setProgress(1);
			this.expand.setProgress(1);
			setLayout(new GroupElementLayout());
			add(this.title);
			add(this.expand);
		}

		@Override
		public void paint(final Graphics g) {
			final Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(new Color(72, 72, 72));
			// The 20 px strip is the footer background, drawn only when the footer exists and the
			// group is expanded.
			if (this.isExpanded && this.footer != null) {
				g2.fillRect(0, getHeight() - 20, getWidth(), 20);
			}
			paintChildren(g2);
		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			// Flipping expansion changes the preferred height, so the viewport is revalidated to
			// move all groups below.
			if (source == this.expand) {
				this.isExpanded = !this.isExpanded;
				this.invalidate();
				ExcecutionTimeDisplayer.this.viewPort.validate();
				ExcecutionTimeDisplayer.this.viewPort.revalidate();
			}
		}

		/**
		 * endTime is recorded even while inactive; the footer text is fixed here and later stamps
		 * don't update it.
		 */
		public void closeGroup() {
			this.endTime = System.currentTimeMillis();
			if (isActiv) {
				this.footer = new TextLabel(getFooterString(this));
				add(this.footer);
				invalidate();
				ExcecutionTimeDisplayer.this.viewPort.validate();
				ExcecutionTimeDisplayer.this.viewPort.revalidate();
			}
		}

		private class GroupElementLayout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				// Title row starts at y 0 with the icon at (5,6); content begins 5 px plus the
				// title height down, with elements indented 30 px and the footer 10 px.
				int currentY = 5;
				GroupElement.this.expand.setLocation(5, 6);
				GroupElement.this.expand.setSize(GroupElement.this.expand.getPreferredSize());
				GroupElement.this.title.setLocation(GroupElement.this.expand.getX() + GroupElement.this.expand.getWidth()
						+ 5, 0);
				GroupElement.this.title
						.setSize(parent.getWidth() - GroupElement.this.title.getX(), (int) GroupElement.this.title
								.getPreferredSize().getHeight());

				currentY += GroupElement.this.title.getHeight();

				if (GroupElement.this.isExpanded) {
					for (final Element t : GroupElement.this.elements) {
						t.setLocation(30, currentY);
						t.setSize(parent.getWidth() - 30, (int) t.getPreferredSize().getHeight());
						currentY += t.getHeight();
					}

					if (GroupElement.this.footer != null) {
						GroupElement.this.footer.setLocation(10, currentY);
						GroupElement.this.footer.setSize(parent.getWidth() - GroupElement.this.footer.getX(),
								(int) GroupElement.this.footer.getPreferredSize().getHeight());
						currentY += GroupElement.this.footer.getHeight();
					}
				}

			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Uses the same offsets and expansion check as layoutContainer, so the height the
				// viewport grants matches what gets placed.
				int currentY = 5;

				currentY += GroupElement.this.title.getPreferredSize().getHeight();

				if (GroupElement.this.isExpanded) {
					for (final Element t : GroupElement.this.elements) {
						currentY += t.getPreferredSize().getHeight();
					}

					if (GroupElement.this.footer != null) {
						currentY += GroupElement.this.footer.getPreferredSize().getHeight();
					}
				}

				return new Dimension(0, currentY);
			}
		}

		/**
		 * The list feeds layout and the footer sum; adding the element as a child is what makes it
		 * paint.
		 */
		public void addElement(final Element element) {
			this.elements.add(element);
			add(element);
		}
	}

	/**
	 * One measured process: its stamps, one label per stamp stacked vertically, and a light gray
	 * rule along its bottom edge.
	 */
	private class Element extends JPanel {

		private long startTime;

		private String processName;

		/**
		 * The first entry is the start stamp; each later entry is compared with the one before it.
		 */
		private List<TimeMeasure> timeStamps = new ArrayList<TimeMeasure>();

		private ArrayList<TextLabel> times = new ArrayList<TextLabel>();

		public Element(final String name, final long t) {
			this.startTime = t;
			this.processName = name;
			// At index 0 the push skips the label and viewPort entirely; the start label is added
			// just after, so it leads times.
			pushTimeStamp(new TimeMeasure(this.startTime, name));
			setOpaque(false);
			setLayout(new ElementLayout());
			final TextLabel label = new TextLabel("Start measure of " + this.processName);
			this.times.add(label);
			add(label);
		}

		@Override
		public void paint(final Graphics g) {
			final Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(Color.lightGray);
			g2.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
			paintChildren(g2);
		}

		public void pushTimeStamp(final TimeMeasure timeMeasure) {
			this.timeStamps.add(timeMeasure);
			// Just appended, and TimeMeasure uses identity equality, so indexOf returns the last
			// index and index minus one is the previous stamp. Stamps at 2000 and 2450 give the
			// label name: 450 ms.
			final int index = this.timeStamps.indexOf(timeMeasure);
			if (index > 0) {
				final long newTime = timeMeasure.getTime();
				final long oldTime = this.timeStamps.get(index - 1).getTime();
				final long dif = newTime - oldTime;
				final TextLabel label = new TextLabel(timeMeasure.getName() + ":     " + getTimeString(dif));
				this.times.add(label);
				add(label);
				ExcecutionTimeDisplayer.this.viewPort.revalidate();
			}
		}

		public long getStartTime() {
			return this.startTime;
		}

		private class ElementLayout extends DefaultLayout {

			@SuppressWarnings("unchecked")
			@Override
			public void layoutContainer(final Container parent) {
				int currentY = 0;
				// Looping over a copy keeps a label added to times meanwhile from breaking
				// iteration.
				for (final TextLabel t : (ArrayList<TextLabel>) Element.this.times.clone()) {
					t.setLocation(0, currentY);
					t.setSize(parent.getWidth(), (int) t.getPreferredSize().getHeight());
					currentY += t.getHeight();
				}
			}

			@SuppressWarnings("unchecked")
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				int currentY = 0;
				// Same copy as in layoutContainer, summing label heights for the element's
				// preferred height.
				final List<TextLabel> l = (List<TextLabel>) Element.this.times.clone();
				for (final TextLabel t : l) {
					currentY += t.getPreferredSize().getHeight();
				}

				return new Dimension(0, currentY);
			}
		}
	}

	/**
	 * A millisecond time paired with the step name shown in its label.
	 */
	private class TimeMeasure {

		private long time;

		private String name;

		public TimeMeasure(final long t, final String n) {
			this.time = t;
			this.name = n;
		}

		public long getTime() {
			return this.time;
		}

		public void setTime(final long time) {
			this.time = time;
		}

		public String getName() {
			return this.name;
		}

		public void setName(final String name) {
			this.name = name;
		}
	}

}
