/*
 * Records named timing steps and shows them in a single Swing frame as collapsible groups, each
 * listing measured processes with the time between their consecutive stamps. Callers open a group,
 * start a measure to get an id, push stamps against that id, and close the group, which adds a
 * footer summing the per-process spans and the group's own span. Measurement calls do nothing
 * while the static isActiv flag is false, and with the flag false the constructor builds no scroll
 * pane or viewport. Groups stack in the viewport, elements stack inside their group, and stamp
 * labels stack inside their element, each level laid out by its own inner layout from the
 * children's preferred heights.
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

public class ExcectionTimeDisplayer extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared instance, created on the first getExcecutionTimeDisplayer call and returned on every
	 * later one.
	 */
	private static ExcectionTimeDisplayer displayer;

	/**
	 * Elements keyed by their start time in milliseconds, moved up to the next free value when
	 * taken. That key is also the id returned to callers of startTimeMeasure.
	 */
	private HashMap<Long, Element> hash = new HashMap<Long, Element>();

	private ScrollPane scrollPane;

	private JPanel viewPort;

	/**
	 * Groups in creation order; ViewPortLayout walks this list, not the viewport's children, to
	 * stack them.
	 */
	private List<GroupElement> viewlist = new ArrayList<GroupElement>();

	/**
	 * Group that new measures join; null after closeGroup until the next startNewGroup or
	 * startTimeMeasure.
	 */
	private GroupElement currentGroup;

	private static boolean isActiv = false;

	/**
	 * Builds the window only when isActiv is true: look-and-feel background, a viewport inside the
	 * scroll pane, a 400 by 400 size, then shows it.
	 */
	private ExcectionTimeDisplayer() {
		super("Roundtrip Measure");
		if (isActiv) {
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"default_background_color")));
			this.scrollPane = new ScrollPane();
			this.viewPort = new JPanel();
			this.viewPort.setBackground(getBackground());
			scrollPane.setBackground(getBackground());
			this.viewPort.setLayout(new ViewPortLayout());
			this.scrollPane.setViewportView(viewPort);

			this.getContentPane().setLayout(new Layout());
			this.getContentPane().add(this.scrollPane);
			this.setSize(400, 400);
			this.setVisible(true);
		}
	}

	public static ExcectionTimeDisplayer getExcecutionTimeDisplayer() {
		if (displayer == null) {
			displayer = new ExcectionTimeDisplayer();
		}
		return displayer;
	}

	/**
	 * An open group is closed first so it gets its footer. The new group object is created even
	 * when inactive, but only shown when active.
	 */
	public void startNewGroup(String groupName) {
		if (currentGroup != null) {
			closeGroup();
		}

		currentGroup = new GroupElement(System.currentTimeMillis(), groupName);
		if (isActiv) {
			viewlist.add(currentGroup);
			viewPort.add(currentGroup);
		}
	}

	/**
	 * Clearing currentGroup makes the next startTimeMeasure autocreate a group.
	 */
	public void closeGroup() {
		if (currentGroup != null) {
			currentGroup.closeGroup();
		}
		currentGroup = null;
	}

	/**
	 * Returns the element's start time (or the next free value) as its id, or 0 when inactive.
	 * Without an open group, one named "Autocreated group" is created first.
	 */
	public long startTimeMeasure(String nameOfProcess) {
		if (isActiv) {
			if (currentGroup == null) {
				startNewGroup("Autocreated group");
			}

			Element element = new Element(nameOfProcess, System.currentTimeMillis());
			long id = element.getStartTime();
			// Two measures started in the same millisecond, say 1000, get ids 1000 and 1001; a
			// measure started later at 1001 is bumped to 1002.
			while (hash.containsKey(id)) {
				id++;
			}
			hash.put(id, element);
			currentGroup.addElement(element);
			viewPort.validate();
			return id;
		}
		return 0;
	}

	/**
	 * Unknown ids, including the 0 returned while inactive, are ignored.
	 */
	public void pushTimeStamp(String newProcess, long id) {
		if (isActiv) {
			Element element = hash.get(id);
			if (element != null) {
				element.pushTimeStamp(new TimeMeasure(System.currentTimeMillis(), newProcess));
			}
		}

	}

	/**
	 * Adds a stamp just like pushTimeStamp and keeps the element in the map, so further stamps on
	 * this id still land.
	 */
	public void stopTimeMeasure(long id, String name) {
		if (isActiv) {
			Element element = hash.get(id);
			if (element != null) {
				element.pushTimeStamp(new TimeMeasure(System.currentTimeMillis(), name));
			}
		}
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			ExcectionTimeDisplayer.this.scrollPane.setLocation(0, 0);
			ExcectionTimeDisplayer.this.scrollPane.setSize(parent.getSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}
	}

	/**
	 * Stacks groups at full width, each at its preferred height; the preferred size is the sum of
	 * those heights with zero width.
	 */
	private class ViewPortLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int currentY = 0;
			for (GroupElement group : ExcectionTimeDisplayer.this.viewlist) {
				group.setLocation(0, currentY);
				group.setSize(parent.getWidth(), (int) group.getPreferredSize().getHeight());
				currentY += group.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int currentY = 0;

			for (GroupElement group : ExcectionTimeDisplayer.this.viewlist) {
				currentY += group.getPreferredSize().getHeight();
			}

			return new Dimension(0, currentY);
		}
	}

	/**
	 * Sums, per element, last stamp minus start, then adds the group's span from creation to
	 * closing. Elements spanning 120 ms and 2500 ms give 2620 ms, shown as 2 s; an element with
	 * only its start stamp adds 0.
	 */
	private static String getFooterString(GroupElement group) {
		String t = "All Complete";
		long totalDif = 0;
		for (Element el : group.elements) {
			long startT = el.startTime;
			long endT = el.timeStamps.get(el.timeStamps.size() - 1).time;
			long dif = endT - startT;
			totalDif += dif;
		}

		String r = getTimeString(totalDif);
		t += "     Server2Node roundtrip was " + r;

		long dif = group.endTime - group.startTime;
		r = getTimeString(dif);

		t += "     Process roundtrip was " + r;

		return t;
	}

	/**
	 * Uses the largest unit whose truncated count is nonzero: 850 gives 850 ms, 2620 gives 2 s,
	 * 7300000 is 121 min and so 2 h. Fractions drop, so 119000 prints 1 min.
	 */
	private static String getTimeString(long t) {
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

	private class GroupElement extends JPanel implements ButtonListener {

		private long startTime;

		private long endTime;

		private String groupName;

		private List<Element> elements = new ArrayList<Element>();

		private ExpandIcon expand;

		private TextLabel title;

		private TextLabel footer;

		/**
		 * When false the layout places and counts only the title row.
		 */
		private boolean isExpanded = true;

		public GroupElement(long start, String gn) {

			this.startTime = start;
			this.groupName = gn;
			setOpaque(false);
			this.title = new TextLabel(groupName);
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
		public void paint(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(new Color(72, 72, 72));
			// The dark 20 px strip sits behind the footer, so it is drawn only when the footer
			// exists and is visible.
			if (this.isExpanded && footer != null) {
				g2.fillRect(0, getHeight() - 20, getWidth(), 20);
			}
			paintChildren(g2);
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.expand) {
				this.isExpanded = !this.isExpanded;
				this.invalidate();
				viewPort.validate();
				viewPort.revalidate();
			}
		}

		public void closeGroup() {
			this.endTime = System.currentTimeMillis();
			if (isActiv) {
				// The footer text is computed once here; stamps arriving afterwards don't change
				// it.
				footer = new TextLabel(getFooterString(this));
				add(footer);
				invalidate();
				viewPort.validate();
				viewPort.revalidate();
			}
		}

		private class GroupElementLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Icon at (5,6) and title beside it at y 0; content starts 5 px plus the title
				// height down, elements indented 30 px, footer 10 px.
				int currentY = 5;
				expand.setLocation(5, 6);
				expand.setSize(expand.getPreferredSize());
				title.setLocation(expand.getX() + expand.getWidth() + 5, 0);
				title.setSize(parent.getWidth() - title.getX(), (int) title.getPreferredSize().getHeight());

				currentY += title.getHeight();

				if (isExpanded) {
					for (Element t : elements) {
						t.setLocation(30, currentY);
						t.setSize(parent.getWidth() - 30, (int) t.getPreferredSize().getHeight());
						currentY += t.getHeight();
					}

					if (footer != null) {
						footer.setLocation(10, currentY);
						footer.setSize(parent.getWidth() - footer.getX(), (int) footer.getPreferredSize().getHeight());
						currentY += footer.getHeight();
					}
				}

			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Mirrors layoutContainer's offsets so the slot given in the viewport matches what
				// is placed.
				int currentY = 5;

				currentY += title.getPreferredSize().getHeight();

				if (isExpanded) {
					for (Element t : elements) {
						currentY += t.getPreferredSize().getHeight();
					}

					if (footer != null) {
						currentY += footer.getPreferredSize().getHeight();
					}
				}

				return new Dimension(0, currentY);
			}
		}

		public void addElement(Element element) {
			this.elements.add(element);
			add(element);
		}
	}

	private class Element extends JPanel {

		private long startTime;

		private String processName;

		/**
		 * First entry is the start stamp from the constructor; each later entry gets a label with
		 * its gap to the one before.
		 */
		private List<TimeMeasure> timeStamps = new ArrayList<TimeMeasure>();

		private ArrayList<TextLabel> times = new ArrayList<TextLabel>();

		public Element(String name, long t) {
			this.startTime = t;
			this.processName = name;
			// At index 0 the push adds no label and never reaches viewPort; the start label added
			// next therefore stays first in times.
			pushTimeStamp(new TimeMeasure(startTime, name));
			setOpaque(false);
			setLayout(new ElementLayout());
			TextLabel label = new TextLabel("Start measure of " + processName);
			times.add(label);
			add(label);
		}

		@Override
		public void paint(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(Color.lightGray);
			g2.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
			paintChildren(g2);
		}

		public void pushTimeStamp(TimeMeasure timeMeasure) {
			this.timeStamps.add(timeMeasure);
			// The stamp was just appended and TimeMeasure keeps identity equality, so indexOf
			// finds it last. Stamps at 1000 and 1350 give a label reading name: 350 ms.
			int index = this.timeStamps.indexOf(timeMeasure);
			if (index > 0) {
				long newTime = timeMeasure.getTime();
				long oldTime = this.timeStamps.get(index - 1).getTime();
				long dif = newTime - oldTime;
				TextLabel label = new TextLabel(timeMeasure.getName() + ":     " + getTimeString(dif));
				times.add(label);
				add(label);
				viewPort.revalidate();
			}
		}

		public long getStartTime() {
			return startTime;
		}

		private class ElementLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				int currentY = 0;
				// Iterating a copy means a label added to times meanwhile can't disturb the loop.
				for (TextLabel t : (ArrayList<TextLabel>) Element.this.times.clone()) {
					t.setLocation(0, currentY);
					t.setSize(parent.getWidth(), (int) t.getPreferredSize().getHeight());
					currentY += t.getHeight();
				}
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				int currentY = 0;
				List<TextLabel> l = (List<TextLabel>) Element.this.times.clone();
				for (TextLabel t : l) {
					currentY += t.getPreferredSize().getHeight();
				}

				return new Dimension(0, currentY);
			}
		}
	}

	private class TimeMeasure {

		private long time;

		private String name;

		public TimeMeasure(long t, String n) {
			this.time = t;
			this.name = n;
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

}
