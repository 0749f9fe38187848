/*
 * Shows a vertical stack of collapsible sections, each made of a title bar, a Table2 and an "add"
 * button with a label. Clicking the title bar or the expand icon toggles a section: the table and
 * add controls fade in or out, then the whole view is revalidated so TabLayout can re-stack every
 * section at full width and at its new preferred height. The title-bar images are static and
 * shared by every instance; they are loaded from look-and-feel attributes and read by both layouts
 * and the skin. Each added tab's table model is linked to the models of all other tabs, and only
 * expanded tabs contribute focus components.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.skins.HorizontalTextureSkin;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;

public class TabTableTreeView extends JPanel implements LafListener, ImageConsumer {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all instances and filled by loadImages; both inner layouts use the collapsed
	 * image's height as the title-bar height, so these must be loaded before any layout runs.
	 */
	private static BufferedImage titleImage_EXPANDED;
	private static BufferedImage titleImage_COLAPSED;

	/**
	 * Tabs in display order; the index passed to changeAddButtonState and getTab refers to this
	 * list.
	 */
	private ArrayList<InnerTab> tabs = new ArrayList<InnerTab>();
	private MutableFocusContainerListener focusCycleCreator;

	public TabTableTreeView(MutableFocusContainerListener focusCreator) {
		// Runs before the layout is installed so the static title images exist when the first
		// layout needs them; after the first load, later instances reuse the images.
		lafAttributeChanged("All attribues changed");
		this.focusCycleCreator = focusCreator;
		setOpaque(false);
		setLayout(new TabLayout());
	}

	/**
	 * An index past the end is silently ignored, e.g. with 2 tabs view 2 does nothing, but a
	 * negative index makes ArrayList.get throw.
	 */
	public void changeAddButtonState(int view, boolean isActiv) {
		if (view <= this.tabs.size() - 1) {
			InnerTab t = this.tabs.get(view);
			t.setAddEnabled(isActiv);
		}
	}

	public void addTab(Table2 table, String tabName, String buttonName) {
		InnerTab a = new InnerTab(table, tabName, buttonName);
		this.tabs.add(a);
		// Links every ordered pair of distinct tabs on each call, e.g. with three tabs each model
		// receives addModel for the other two, six calls in all.
		ensureTableBindings();
		add(a);
	}

	private void ensureTableBindings() {
		for (InnerTab tab : this.tabs) {
			for (InnerTab tab2 : this.tabs) {
				if (tab != tab2) {
					tab.getTableModel().addModel(tab2.getTableModel());
				}
			}
		}
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside the tab list.
	 */
	public Table2Model getTab(int i) {
		return this.tabs.get(i).getTableModel();
	}

	@Override
	public void lafAttributeChanged(String att) {
		loadImages();
	}

	private class InnerTab extends JPanel implements MouseListener, ButtonListener {

		private Table2 table;
		private TextLabel title;
		/**
		 * Starts true so that the setExpanded(false) call at the end of the constructor passes the
		 * change check and really fades out the table and add controls.
		 */
		private boolean isExpanded = true;

		private InnerTabTitleSkin skin;
		private ExpandIcon expandIcon;
		private TextLabel addLabel;
		private AddButton addButton;
		private boolean isAddEnabled = true;
		private Color addButtonBackgroundColor;

		public InnerTab(Table2 aTable, String titleName, String buttonName) {
			this.table = aTable;
			this.title = new TextLabel(titleName);
			// Read once per tab and used by paint to fill the area below the title bar.
			this.addButtonBackgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"mealplan_addbutton_background"));
			setOpaque(false);
			this.skin = new InnerTabTitleSkin();
			this.expandIcon = new ExpandIcon();
			this.addLabel = new TextLabel(buttonName);
			this.addButton = new AddButton();
			this.addLabel.getFader().setPermanent(true);
			this.addLabel.setDelegateComponent(this.addButton);
			this.addButton.getFader().setPermanent(true);
			this.table.getFader().setPermanent(true);
			this.addButton.addButtonListener(this);
			this.expandIcon.addButtonListener(this);
			setLayout(new InnerTabLayout());
			addMouseListener(this);
			add(this.title);
			add(this.table);
			add(this.expandIcon);
			add(this.addButton);
			add(this.addLabel);
			// Every tab starts collapsed, showing only its title bar.
			setExpanded(false);
		}

		/**
		 * The table's focus components come first, then the add button, but only while adding is
		 * enabled.
		 */
		public ArrayList<Component> getFocusComponents() {
			ArrayList<Component> a = new ArrayList<>();
			a.addAll(this.table.getFocusComponents());
			if (this.isAddEnabled) {
				a.add(this.addButton);
			}
			return a;
		}

		public Table2Model getTableModel() {
			return this.table.getModel();
		}

		/**
		 * Fades the add button and its label in or out at once, and the flag also decides whether
		 * the layout places them and whether paint draws the separator line.
		 */
		public void setAddEnabled(boolean isAddEnabled) {
			this.isAddEnabled = isAddEnabled;
			if (this.isAddEnabled) {
				this.addButton.fadeIn();
				this.addLabel.fadeIn();
			} else {
				this.addButton.fadeOut(false);
				this.addLabel.fadeOut(false);
			}
		}

		/**
		 * Does nothing when the state does not change; collapsing fades out the add controls
		 * whatever isAddEnabled says, while expanding fades them in only if adding is enabled.
		 */
		public void setExpanded(boolean expand) {
			if (this.isExpanded != expand) {
				this.isExpanded = expand;

				if (this.isExpanded) {
					if (this.isAddEnabled) {
						this.addButton.fadeIn();
						this.addLabel.fadeIn();
					}
					this.table.fadeIn();
				} else {
					this.addButton.fadeOut(false);
					this.addLabel.fadeOut(false);
					this.table.fadeOut(false);
				}

				this.expandIcon.setExpanded(this.isExpanded);
				if (TabTableTreeView.this.focusCycleCreator != null) {
				}
				// Validating the outer view re-runs TabLayout, which reads each tab's preferred
				// height, so a collapsed tab shrinks to its title-bar height.
				TabTableTreeView.this.validate();
			} else {
				return;
			}
		}

		@Override
		public void paint(Graphics g) {
			// Draws the title skin at the top, fills any remaining height with the add-button
			// background colour, draws a dark separator 5 px above the add button when enabled,
			// and paints the children last so they appear over the background.
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			this.skin.paint(g2, 0, 0, getWidth(), 0);
			if (getHeight() > this.skin.getImage(0).getHeight()) {
				g2.setColor(this.addButtonBackgroundColor);
				g2.fillRect(0, this.skin.getImage(0).getHeight(), getWidth(), getHeight()
						- this.skin.getImage(0).getHeight());
			}
			if (this.isAddEnabled) {
				g2.setColor(new Color(30, 30, 30));
				g2.drawLine(0, this.addButton.getY() - 5, getWidth(), this.addButton.getY() - 5);
			}

			paintChildren(g2);
		}

		@Override
		public void mouseClicked(MouseEvent e) {
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			// Only a release strictly inside the title strip toggles; with a 30 px title image, y
			// = 29 toggles and y = 30 or y = 0 does not.
			if (e.getX() > 0 && getWidth() > e.getX() && e.getY() > 0 && this.skin.getImage(0).getHeight() > e.getY()) {
				setExpanded(!this.isExpanded);
			}
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.addButton) {
				// The add button forwards to the table's button handler with zero coordinates and
				// a null argument; the expand icon instead copies the icon's own state.
				this.table.getButtonHandler().addButtonPressed(0, 0, null);
			} else if (source == this.expandIcon) {
				setExpanded(this.expandIcon.isExpanded());
			}
		}

		private class InnerTabTitleSkin extends HorizontalTextureSkin {

			/**
			 * Chooses the image from the owning tab's current expansion state; loading is a no-op
			 * because the outer class owns the static images.
			 */
			@Override
			public BufferedImage getImage(int type) {
				if (InnerTab.this.isExpanded) {
					return TabTableTreeView.titleImage_EXPANDED;
				} else {
					return TabTableTreeView.titleImage_COLAPSED;
				}
			}

			@Override
			public void loadImages() {
			}

			@Override
			public void clearImages() {
				loadImages();
			}

		}

		private class InnerTabLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// The expand icon sits 10 px from the left and is centred vertically in the title
				// bar, e.g. a 30 px title with a 16 px icon gives y = (30 - 16) / 2 = 7; the title
				// text starts 10 px right of the icon.
				int border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
						"table_cell_horizontal_padding"));
				InnerTab.this.expandIcon.setLocation(10,
						(int) ((TabTableTreeView.titleImage_COLAPSED.getHeight() - InnerTab.this.expandIcon
								.getPreferredSize().getHeight()) / 2));
				InnerTab.this.expandIcon.setSize(InnerTab.this.expandIcon.getPreferredSize());

				InnerTab.this.title.setLocation(InnerTab.this.expandIcon.getX() + InnerTab.this.expandIcon.getWidth()
						+ 10,
						(int) ((TabTableTreeView.titleImage_COLAPSED.getHeight() - InnerTab.this.title
								.getPreferredSize().getHeight()) / 2));
				InnerTab.this.title.setSize(InnerTab.this.title.getPreferredSize());

				// When collapsed, the table and add controls keep their last bounds but lie below
				// the tab's height, since the preferred height covers only the title bar.
				if (InnerTab.this.isExpanded) {
					int currentY = TabTableTreeView.titleImage_COLAPSED.getHeight();
					if (InnerTab.this.table.getRowCount() > 0) {
						InnerTab.this.table.setLocation(0, TabTableTreeView.titleImage_COLAPSED.getHeight());
						InnerTab.this.table.setSize(parent.getWidth(), (int) InnerTab.this.table.getPreferredSize()
								.getHeight());
						currentY += InnerTab.this.table.getHeight();
					} else {
						// An empty table gets a zero size, so the add button moves up directly
						// under the title bar.
						InnerTab.this.table.setSize(0, 0);
					}

					if (InnerTab.this.isAddEnabled) {
						InnerTab.this.addButton.setLocation(10, currentY + border);
						InnerTab.this.addButton.setSize(InnerTab.this.addButton.getPreferredSize());
						// The label sits one border gap to the right of the button and is centred
						// vertically on it.
						InnerTab.this.addLabel.setLocation(InnerTab.this.addButton.getX()
								+ InnerTab.this.addButton.getWidth() + border, (int) (InnerTab.this.addButton.getY() + ((InnerTab.this.addButton.getHeight() - InnerTab.this.addLabel
								.getPreferredSize().getHeight()) / 2)));
						InnerTab.this.addLabel.setSize(InnerTab.this.addLabel.getPreferredSize());
					}
				}

			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Expanded height is title + table (only when it has rows) + border + button +
				// border, e.g. 30 + 100 + 4 + 20 + 4 = 158; in both states the width is the
				// table's preferred width.
				if (InnerTab.this.isExpanded) {
					int border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
							"table_cell_horizontal_padding"));
					int aHeight = TabTableTreeView.titleImage_COLAPSED.getHeight();
					if (InnerTab.this.table.getRowCount() > 0) {
						aHeight += InnerTab.this.table.getPreferredSize().getHeight();
					}

					if (InnerTab.this.isAddEnabled) {
						aHeight += border + InnerTab.this.addButton.getPreferredSize().getHeight() + border;
					}
					return new Dimension((int) InnerTab.this.table.getPreferredSize().getWidth(), aHeight);
				} else {
					return new Dimension((int) InnerTab.this.table.getPreferredSize().getWidth(),
							TabTableTreeView.titleImage_COLAPSED.getHeight());
				}
			}

		}

		public void addTableRowSelectionListener(Table2RowSelectionListener l) {
			this.table.getModel().addTableSelectionListener(l);
		}

	}

	/**
	 * Stacks the tabs top to bottom, each at the full container width and at its own preferred
	 * height.
	 */
	private class TabLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth();
			int currentY = 0;
			for (InnerTab tab : TabTableTreeView.this.tabs) {
				tab.setLocation(0, currentY);
				tab.setSize(w, (int) tab.getPreferredSize().getHeight());
				currentY += tab.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred size is the sum of the tabs' heights and the widest tab's width.
			int currentY = 0;
			int maxWidth = 0;
			for (InnerTab tab : TabTableTreeView.this.tabs) {
				currentY += tab.getPreferredSize().getHeight();
				if (tab.getPreferredSize().getWidth() > maxWidth) {
					maxWidth = (int) tab.getPreferredSize().getWidth();
				}
			}
			return new Dimension(maxWidth, currentY);
		}

	}

	/**
	 * Registers the listener only on tabs that already exist; tabs added afterwards do not receive
	 * it.
	 */
	public void addTableRowSelectionListener(Table2RowSelectionListener l) {
		for (InnerTab t : this.tabs) {
			t.addTableRowSelectionListener(l);
		}
	}

	/**
	 * Collapsed tabs contribute nothing; the order follows the tab list.
	 */
	public ArrayList<Component> getFocusComponents() {
		ArrayList<Component> a = new ArrayList<>();
		for (InnerTab t : this.tabs) {
			if (t.isExpanded) {
				a.addAll(t.getFocusComponents());
			}
		}
		return a;
	}

	@Override
	public void loadImages() {
		// Loads only when the collapsed image is missing; clearImages clears that image so both
		// are read again from the current look-and-feel attributes.
		if (titleImage_COLAPSED == null) {
			titleImage_COLAPSED = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
					"tab_table_tree_background_colapsed"));
			titleImage_EXPANDED = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
					"tab_table_tree_background_expanded"));
		}
	}

	@Override
	public void clearImages() {
		titleImage_COLAPSED = null;
		loadImages();
	}
}
