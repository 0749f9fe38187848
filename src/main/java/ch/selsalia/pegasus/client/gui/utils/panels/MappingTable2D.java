/*
 * Shows a two-column mapping editor: each source node gets a label on the left and, on the right,
 * an editor whose label shows the target picked for it through a filterable combo popup. setData
 * clears the rows, stores the source and candidate target lists and creates the titles once.
 * startDownload then builds one row per source node in list order, and the inner Layout stacks the
 * rows under the two titles. Row i of the source labels pairs with row i of the editors, and the
 * two map getters read the choices back by walking both lists together.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.textfield.AbstractTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.node.NodeFilter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ArrayList2;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public class MappingTable2D<SOURCE, TARGET> extends JPanelFadable implements Focusable {

	private static final long serialVersionUID = 1L;

	private Skin9Field skin;

	/**
	 * Left-column labels in row order. Index i belongs with index i of mappedTo.
	 */
	private final List<TextLabel> sourceService = new ArrayList<>();

	/**
	 * Optional extra component per source label. The layout places it under that label's row.
	 */
	private final Map<TextLabel, JComponent> innerComponent = new HashMap<>();

	/**
	 * Right-column editors, one per source label, in the same order.
	 */
	private final ArrayList2<EditorLabel> mappedTo = new ArrayList2<>();

	/**
	 * Handed to each popup to narrow the offered targets. When null, every target is offered.
	 */
	private NodeFilter<SOURCE, TARGET> nodeFilter;

	/**
	 * Gets animationFinished(false) once every source row has been added, or at once when the
	 * source list is empty.
	 */
	private AnimationListener animationListener;

	private TextLabel title1;

	private TextLabel title2;

	/**
	 * Converter class for the source labels. defaultEntryConverter2 formats the target labels and
	 * the popup entries.
	 */
	private Class<? extends Converter<? super SOURCE, ?>> defaultEntryConverter;

	private Class<? extends Converter<TARGET, String>> defaultEntryConverter2;

	private String titleOne;

	private String titleTwo;

	/**
	 * Despite its name, a width: the widest preferred width among the titles and the source
	 * labels. The layout sizes both titles to it.
	 */
	private int verticalSpace;

	/**
	 * Row height: the largest preferred height among the source labels and editors, never below
	 * 10.
	 */
	private int minVerticalSpace = 10;

	private List<Node<SOURCE>> source;

	private List<Node<TARGET>> mappingTo;

	/**
	 * Index of the next source node to turn into a row. setData resets it to 0.
	 */
	private int currentIndex = 0;

	public static <T> List<Node<T>> createList(Node<T> r) {
		return createList(r, null);
	}

	/**
	 * Collects the children of r in iteration order. With an attribute name, a child is kept when
	 * it has no child of that name, or when that child's value equals Boolean.TRUE. A false, null
	 * or non-Boolean value drops it.
	 */
	public static <T> List<Node<T>> createList(Node<T> r, String cateringAttributeName) {
		List<Node<T>> ret = new ArrayList<Node<T>>();
		Iterator<Node<?>> it = r.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<T> n = (Node<T>) it.next();
			if (cateringAttributeName == null) {
				ret.add(n);
			} else {
				Node<?> child = n.getChildNamed(cateringAttributeName);
				if (child != null) {
					if (Boolean.TRUE.equals(child.getValue())) {
						ret.add(n);
					}
				} else {
					ret.add(n);
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the values of r's children in order, or an empty list when r is null.
	 */
	public static <T> List<T> createList2(Node<T> r) {
		List<T> ret = new ArrayList<T>();
		if (r != null) {
			Iterator<Node<?>> it = r.getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<T> n = (Node<T>) it.next();
				ret.add(n.getValue());
			}
		}
		return ret;
	}

	/**
	 * The skin draws the background in paint, which is why the panel is made non-opaque. No rows
	 * exist until setData and startDownload run.
	 */
	public MappingTable2D(Class<? extends Converter<? super SOURCE, ?>> defaultEClass,
	        Class<? extends Converter<TARGET, String>> defaultEClass2, String t1, String t2) {
		this.titleOne = t1;
		this.titleTwo = t2;
		this.defaultEntryConverter = defaultEClass;
		this.defaultEntryConverter2 = defaultEClass2;
		skin = (Skin9Field) DefaultSkins.ContainerBorder.createDynamicSkin();
		setLayout(new Layout());
		setOpaque(false);
	}

	/**
	 * Stores the data, but rows are only built by a later startDownload call.
	 */
	public MappingTable2D(Class<? extends Converter<SOURCE, ?>> defaultEClass,
	        Class<? extends Converter<TARGET, String>> defaultEClass2, String t1, String t2,
	        List<Node<SOURCE>> source, List<Node<TARGET>> mappingTo) {
		this(defaultEClass, defaultEClass2, t1, t2);
		this.setData(source, mappingTo);
	}

	public void setNodeFilter(NodeFilter<SOURCE, TARGET> f) {
		this.nodeFilter = f;
	}

	/**
	 * Returns null here. addScheduled only adds and lays out an extra component when this returns
	 * one.
	 */
	public JComponent getInnerComponent(TextLabel sourceLabel) {
		return null;
	}

	public void setListener(AnimationListener listner) {
		this.animationListener = listner;
	}

	/**
	 * Both the skin and the children are drawn through the same Graphics, so the fader's alpha
	 * composite fades the whole table. The skin is stretched over the full bounds in the UP state.
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, getFader());
		skin.paint(g2, 0, 0, this.getWidth(), this.getHeight(), Button.ButtonState.UP);
		this.paintChildren(g2);
	}

	public boolean isInnerComponent(Component c) {
		return false;
	}

	/**
	 * Adds the row for the source node at currentIndex and returns true once no rows remain. The
	 * row's label takes this panel's enabled state, may widen verticalSpace and raise the row
	 * height, and gets an editor that starts on an empty target node. Example: with 3 source
	 * nodes, calls 1 and 2 return false and call 3 returns true.
	 */
	private boolean addScheduled(int index) {
		// Covers an empty source list, or a call after all rows are built: the listener is told
		// and nothing is added.
		if (source.size() <= currentIndex) {
			if (animationListener != null) {
				animationListener.animationFinished(false);
			}
			this.revalidate();
			return true;
		}
		Node<SOURCE> c = source.get(currentIndex);
		TextLabel t = new TextLabel(c, ConverterRegistry.getConverter(this.defaultEntryConverter));
		t.setEnabled(this.isEnabled());
		this.sourceService.add(t);
		JComponent r = getInnerComponent(t);
		if (r != null) {
			innerComponent.put(t, r);
			add(r);
		}
		add(t);
		if (t.getPreferredSize().getWidth() > verticalSpace) {
			verticalSpace = (int) t.getPreferredSize().getWidth();
		}
		if (t.getPreferredSize().getHeight() > minVerticalSpace) {
			minVerticalSpace = (int) t.getPreferredSize().getHeight();
		}
		EditorLabel s = new EditorLabel(c, new Node<>(), this.defaultEntryConverter2);
		s.setEnabled(this.isEnabled());
		this.mappedTo.add(s);
		s.setProgress(1f);
		String text = t.getText();
		// Called after the editor exists so its label can be given a selection. The body of
		// findSelection is empty here.
		findSelection(c, text, this.mappingTo, s.getTextLabel(), this.source);
		if (s.getPreferredSize().getHeight() > minVerticalSpace) {
			minVerticalSpace = (int) s.getPreferredSize().getHeight();
		}
		add(s);
		validateMappingSorting();
		this.currentIndex++;
		if (currentIndex >= source.size()) {
			if (animationListener != null) {
				animationListener.animationFinished(false);
			}
			this.revalidate();
			return true;
		}
		this.revalidate();
		return false;
	}

	/**
	 * Kills the old row components before dropping them. The titles are created only on the first
	 * call and survive later calls. Must run before startDownload, which reads title1 and the
	 * source list.
	 */
	public void setData(List<Node<SOURCE>> source, List<Node<TARGET>> mappingTo) {
		for (TextLabel t : sourceService) {
			t.kill();
		}
		this.sourceService.clear();
		for (EditorLabel b : mappedTo) {
			b.kill();
		}
		this.mappedTo.clear();
		this.source = source;
		this.mappingTo = mappingTo;
		this.currentIndex = 0;
		if (title1 == null) {
			title1 = new TextLabel(titleOne);
			title2 = new TextLabel(titleTwo);
			add(title1);
			add(title2);
		}
		this.validate();
	}

	public ArrayList2<EditorLabel> getMappedTo() {
		return mappedTo;
	}

	/**
	 * The title widths are folded into verticalSpace first. The loop then builds every row in one
	 * pass on the calling thread.
	 */
	public void startDownload() {
		int tw = (int) title1.getPreferredSize().getWidth();
		if (tw > verticalSpace) {
			verticalSpace = tw;
		}
		tw = (int) title2.getPreferredSize().getWidth();
		if (tw > verticalSpace) {
			verticalSpace = tw;
		}
		// adds one row per call until all source rows are added
		while (!addScheduled(this.currentIndex)) {
		}
	}

	public void findSelection(Node<SOURCE> currentNode, String text, List<Node<TARGET>> mappingList,
	        TextLabel currentCombo, List<Node<SOURCE>> sources) {
	}

	private void validateMappingSorting() {
	}

	/**
	 * Maps source value to chosen target value by pairing source label i with editor i. Rows whose
	 * editor has no node, or whose node value is null, are left out. Hashtable rejects null keys,
	 * so a null source value throws NullPointerException. Duplicate source values keep the last
	 * row.
	 */
	public Map<SOURCE, TARGET> getInvertedMappingTable() {
		Map<SOURCE, TARGET> map = new Hashtable<SOURCE, TARGET>();
		int count = 0;
		for (TextLabel l : this.sourceService) {
			// Pairs only while an editor exists at this index.
			if ((this.mappedTo.size() - 1) >= count) {
				EditorLabel b = this.mappedTo.get(count);
				Object org = null;
				if (b.getTextLabel().getNode() != null) {
					org = b.getTextLabel().getNode().getValue();
				}
				if (org != null) {
					TARGET orgC = (TARGET) org;
					SOURCE destC = (SOURCE) l.getNode().getValue();
					map.put(destC, orgC);
				}
				count++;
			}
		}
		return map;
	}

	/**
	 * Same pairing as getInvertedMappingTable, keyed by target instead. When two sources chose the
	 * same target, the later row wins. A null source value throws, because Hashtable refuses null
	 * values.
	 */
	public Map<TARGET, SOURCE> getMappingTable() {
		Map<TARGET, SOURCE> map = new Hashtable<TARGET, SOURCE>();
		int count = 0;
		for (TextLabel l : this.sourceService) {
			if ((this.mappedTo.size() - 1) >= count) {
				EditorLabel b = this.mappedTo.get(count);
				Object org = null;
				if (b.getTextLabel().getNode() != null) {
					org = b.getTextLabel().getNode().getValue();
				}
				if (org != null) {
					TARGET orgC = (TARGET) org;
					SOURCE destC = (SOURCE) l.getNode().getValue();
					map.put(orgC, destC);
				}
				count++;
			}
		}
		return map;
	}

	/**
	 * Runs once: later calls return at the isKilled check. Titles are nulled, so a later setData
	 * creates them again.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		for (TextLabel l : this.sourceService) {
			l.kill();
		}
		for (EditorLabel c : mappedTo) {
			c.kill();
		}
		this.sourceService.clear();
		this.mappedTo.clear();
		if (title1 != null) {
			this.title1.kill();
			this.title2.kill();
		}
		this.title1 = null;
		this.title2 = null;
	}

	/**
	 * Rows added afterwards copy the state too, because addScheduled reads isEnabled.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		for (EditorLabel c : mappedTo) {
			c.setEnabled(isEnabled);
		}
		for (TextLabel l : this.sourceService) {
			l.setEnabled(isEnabled);
		}

	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	/**
	 * Places titles at the top, then each row's source label at x=5 and its editor from middleX to
	 * the right edge. Each row is centred inside minVerticalSpace. Example: width 400 gives
	 * middleX 205 and an editor width of 400-(205+5)=190. With a row height of 25 and a label
	 * height of 15, the label sits 5 below currentY.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int border = 5;
			int count = 0;
			int middleX = (parent.getWidth() / 2) + border;
			if (title1 != null) {
				title1.setLocation(border, border);
				title1.setSize(verticalSpace, (int) title1.getPreferredSize().getHeight());
				title2.setLocation(middleX, border);
				title2.setSize(verticalSpace, (int) title2.getPreferredSize().getHeight());
				// Top gap mirrors the 5px inset: 5*2 plus the title height, so rows start 30 down
				// for a 20px title.
				int currentY = (title1.getY() * 2) + title1.getHeight();
				for (TextLabel l : sourceService) {
					l.setLocation(border,
					        (int) (currentY + (minVerticalSpace - l.getPreferredSize().getHeight()) / 2));
					l.setSize(l.getPreferredSize());
					if (mappedTo.size() > count) {
						EditorLabel b = mappedTo.get(count);
						b.setLocation(middleX,
						        (int) (currentY + (minVerticalSpace - b.getPreferredSize().getHeight()) / 2));
						b.setSize(parent.getWidth() - (b.getX() + border), (int) b.getPreferredSize().getHeight());
					}
					currentY += minVerticalSpace;
					JComponent r = innerComponent.get(l);
					if (r != null) {
						// An inner component sits below its row, inset by 15 on both sides, and
						// pushes the following rows down by its height.
						r.setLocation(border + 10, currentY);
						r.setSize(parent.getWidth() - (2 * (border + 10)), (int) r.getPreferredSize().getHeight());
						currentY += r.getHeight();
					}
					count++;
				}
			}
		}

		/**
		 * Height is 5 + title height + rows*row height + 5, and width is left to the parent. Inner
		 * component heights are not included. Before titles exist, one extra row height stands in
		 * for them.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int border = 5;
			if (title1 == null) {
				return new Dimension(0, (sourceService.size() + 1) * minVerticalSpace);
			}
			int h = border;
			h += title1.getPreferredSize().getHeight();
			h += sourceService.size() * minVerticalSpace;
			h += border;
			return new Dimension(0, h);
		}

	}

	@Override
	public void requestFocusInWindowNow() {
	}

	/**
	 * Right-column cell: a label showing the chosen target node, with an edit button that opens
	 * the target chooser popup. It remembers the source node of its row.
	 */
	public class EditorLabel extends DefaultPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TextLabel label;

		private EditButton editButton;

		private final Node<SOURCE> source;

		public EditorLabel(final Node<SOURCE> source, Node<TARGET> target, Class<? extends Converter> converterClass) {
			this.label = new TextLabel(target, ConverterRegistry.getConverter(converterClass));
			this.editButton = new EditButton();
			this.editButton.addButtonListener(this);
			this.source = source;
			setLayout(new InnerLayout());
			add(label);
			add(editButton);
		}

		private class InnerLayout extends DefaultLayout {

			/**
			 * Fixed height of 25 whatever the children need.
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, 25);
			}

			/**
			 * The button is right-aligned 5px from the edge and centred vertically, and the label
			 * fills the rest less 10px. Example: width 190 with a 20px button puts the button at
			 * x=165 and makes the label 170 wide.
			 */
			@Override
			public void layoutContainer(Container parent) {
				editButton.setLocation((int) (parent.getWidth() - (editButton.getPreferredSize().getWidth() + 5)),
				        (int) ((parent.getHeight() - editButton.getPreferredSize().getHeight()) / 2));
				editButton.setSize(editButton.getPreferredSize());
				label.setLocation(0, (int) ((parent.getHeight() - label.getPreferredSize().getHeight()) / 2));
				label.setSize(parent.getWidth() - (editButton.getWidth() + 10),
				        (int) label.getPreferredSize().getHeight());
			}

		}

		public TextLabel getTextLabel() {
			return this.label;
		}

		public Node<SOURCE> getSource() {
			return source;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			CheckedListAdder.addToList(a, editButton);
			return a;
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			editButton.setVisibleContainer(pane);
		}

		@Override
		public void requestFocusInWindowNow() {
			editButton.requestFocusInWindowNow();
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			label.setEnabled(isEnabled);
			editButton.setEnabled(isEnabled);
		}

		/**
		 * label and editButton are nulled here, which is why the popup callback checks label for
		 * null.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			if (label != null) {
				label.kill();
			}
			label = null;
			if (editButton != null) {
				editButton.kill();
			}
			editButton = null;
		}

		/**
		 * Copies the value into the label's current node rather than replacing the node.
		 */
		public void selectValue(Node<TARGET> valueKey) {
			label.getNode().setValue(valueKey.getValue(), 0);
		}

		/**
		 * Opens the shared popup with a chooser preselected to the label's current target node. On
		 * close, a Node result makes that node the label's node. The blank entry clears the label,
		 * so the map getters skip this row. A cancel returns null and leaves the label unchanged.
		 */
		@Override
		public void buttonPressed(Button source, int x, int y) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(source, true, true, "Target Mapping");
			popUp.setView(new PositionChoosePopupInsert(label.getNode(), mappingTo, defaultEntryConverter2, nodeFilter));
			popUp.showPopUp(x, y, 300, -1, new InnerPopUpListener2() {

				@Override
				public void popUpClosed(InnerPopUp2 source, Object... xargs) {
					if (xargs != null) {
						if (xargs[0] instanceof Node) {
							if (label != null) {
								label.setNode((Node<TARGET>) xargs[0]);
							}
						} else {
							if (label != null) {
								label.disableNodes();
								label.setNode(null);
								label.updateString();
							}
						}
					}
				}
			}, source, PopupType.NORMAL);

		}

		private class PositionChoosePopupInsert extends PopUpInsert {

			private static final long serialVersionUID = 1L;

			/**
			 * Typing here rebuilds the combo on every change through filterSelectableNodes.
			 */
			private final TitledItem<TextField> filterField = new TitledItem<TextField>(new TextField(), Words.Filter,
			        TitledItem.TitledItemOrientation.NORTH);
			private final TitledItem<ComboBox> combo;
			private final List<Node<TARGET>> possibleValues;
			private final Node<SOURCE> dataNode;

			public PositionChoosePopupInsert(Node<SOURCE> dataNode, List<Node<TARGET>> possibleValues,
			        Class<?> defaultConverter, NodeFilter<SOURCE, TARGET> filter) {
				this.filterField.getElement().addTextFieldListener(new TextFieldListener() {
					@Override
					public void valueChanged(AbstractTextField field) {
						filterSelectableNodes();
					}
				});
				ComboBox gb = new ComboBox();
				// Only the targets the node filter accepts are offered; without a filter every target
				// is. Every offered target node gets the shared converter so the combo and the filter
				// show the same text. This changes the caller's nodes.
				Converter<TARGET, String> c = ConverterRegistry.getConverter(defaultEntryConverter2);
				this.possibleValues = new ArrayList<>();
				for (Node<TARGET> n : possibleValues) {
					if (filter == null || filter.isValid(dataNode, n)) {
						this.possibleValues.add(n);
					}
				}
				this.dataNode = dataNode;

				for (Node<TARGET> n : this.possibleValues) {
					n.setConverter(c);
				}
				// The blank entry is appended after the targets. It is selected when the current
				// value matches no target, and picking it clears the mapping.
				gb.initModel(this.possibleValues.toArray(new Node[0]));
				gb.addItem("");
				boolean found = false;

				if (dataNode != null) {
					// Preselects the target whose value equals the current one. If several match,
					// the last one stays selected.
					for (Node d : this.possibleValues) {
						if (d.getValue().equals(dataNode.getValue())) {
							found = true;
							gb.setSelectedItem(d);
						}
					}
				}
				if (!found) {
					gb.setSelectedItem("");
				}

				this.combo = new TitledItem<ComboBox>(gb, Words.ChooseTargetPosition,
				        TitledItem.TitledItemOrientation.NORTH);
				setLayout(new BorderLayout());
				add(filterField, BorderLayout.NORTH);
				add(combo, BorderLayout.CENTER);
			}

			/**
			 * Keeps a target only when every space-separated word occurs in its formatted text,
			 * ignoring case. Example: "ab cd" keeps "CD-AB" but drops "AB". A blank search keeps
			 * all. Doubled spaces give empty words, which match everything. The blank entry and
			 * preselection are rebuilt as in the constructor.
			 */
			private void filterSelectableNodes() {
				List<Node<TARGET>> newValues = new ArrayList<>();
				String searchText = this.filterField.getElement().getText();
				String[] texts = searchText.split(" ");
				if (StringUtil.isBlank(searchText)) {
					newValues.addAll(possibleValues);
				} else {
					for (Node<TARGET> value : possibleValues) {
						boolean use = true;
						String formattedValue = value.getFormattedValue().toString();
						System.out.println("filter for possible values: " + formattedValue + " with "
						        + value.getConverter().getClass().getSimpleName());
						for (String text : texts) {

							if (!formattedValue.toLowerCase().contains(text.toLowerCase())) {
								use = false;
							}
						}
						if (use) {
							newValues.add(value);
						}
					}
				}
				this.combo.getElement().initModel(newValues.toArray(new Node[0]));
				this.combo.getElement().addItem("");
				boolean found = false;
				if (dataNode != null) {
					for (Node d : newValues) {
						if (d.getValue().equals(dataNode.getValue())) {
							found = true;
							combo.getElement().setSelectedItem(d);
						}
					}
				}

				if (!found) {
					this.combo.getElement().setSelectedItem("");
				}

			}

			@Override
			public boolean tryToGrabFocus() {
				return true;
			}

			@Override
			public List<Component> getFocusComponents() {
				List<Component> a = new ArrayList<Component>();
				CheckedListAdder.addToList(a, combo);
				return a;
			}

			@Override
			public boolean isClosableWithEnter() {
				return true;
			}

			/**
			 * A cancel gives null, which the close listener ignores. Otherwise it returns one
			 * element: the selected Node, or the blank string.
			 */
			@Override
			public Object[] getValues(PopupAction isOK) {
				if (isOK == PopupAction.CANCEL) {
					return null;
				}
				Object[] o = new Object[1];
				o[0] = combo.getElement().getSelectedItem();
				return o;
			}

			/**
			 * True when c is the combo's open dropdown or lies anywhere inside it, found by
			 * walking c's parent chain. False when no dropdown is open.
			 */
			@Override
			public boolean isInnerComponent(Component c) {
				if (combo != null) {
					if (combo.getElement().getCurrentPopUp() != null) {
						Component currentC = c;
						while (currentC != null) {
							if (currentC.equals(combo.getElement().getCurrentPopUp())) {
								return true;
							}
							currentC = currentC.getParent();
						}
					}
				}
				return false;
			}

		}

	}

}
