/*
 * Wraps a two-column MappingTable2D of legs in a titled item and keeps its result in step with an
 * optional map node. The table gets the source and target leg lists, and downloading starts at
 * once only when both are non-null. When the table needs an initial choice for a source row, it
 * calls findSelection. That method prefers the pairing already stored in mappingNode and
 * otherwise, if autoMap is on, matches legs by number. getValues(true) stores the forward map in
 * the node, while commit stores the inverted map and then calls updateNode.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.LegInfoConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public class LegMappingTable extends DefaultPanel {

	private static final long serialVersionUID = 1L;
	private final TitledItem<MappingTable2D<ALegComplete, ALegComplete>> mapping;
	private final Node<Map<ALegComplete, ALegComplete>> mappingNode;
	/**
	 * When true, findSelection falls back to pairing legs with equal numbers if no saved pairing
	 * applies; the shorter constructors pass true.
	 */
	private boolean autoMap = true;

	public LegMappingTable(List<Node<ALegComplete>> source, List<Node<ALegComplete>> mappingTo,
			Node<Map<ALegComplete, ALegComplete>> mappingNode, String t1, String t2, String elementTitle,
			boolean autoMapping) {
		this.mappingNode = mappingNode;
		this.autoMap = autoMapping;
		mapping = new TitledItem<MappingTable2D<ALegComplete, ALegComplete>>(
				new MappingTable2D<ALegComplete, ALegComplete>(LegInfoConverter.class, LegInfoConverter.class, t1, t2) {
					private static final long serialVersionUID = 1L;

					@SuppressWarnings("unchecked")
					@Override
					public void findSelection(Node<ALegComplete> currentNode, String text,
							List<Node<ALegComplete>> mappingList, TextLabel currentCombo,
							List<Node<ALegComplete>> sources) {
						// Routes the table's per-row selection callback to the outer
						// findSelection.
						LegMappingTable.this.findSelection(currentNode, text, mappingList, currentCombo, sources);

					}

				}, elementTitle, TitledItem.TitledItemOrientation.NORTH);
		mapping.getElement().setData(source, mappingTo);
		// With either list null nothing is loaded yet; setData and startDownload must then be
		// called later.
		if (source != null && mappingTo != null) {
			mapping.getElement().startDownload();
		}

		setLayout(new Layout());
		add(mapping);
	}

	public LegMappingTable(List<Node<ALegComplete>> source, List<Node<ALegComplete>> mappingTo,
			Node<Map<ALegComplete, ALegComplete>> mappingNode, String t1, String t2) {
		this(source, mappingTo, mappingNode, t1, t2, "Leg Mapping");
	}

	public LegMappingTable(List<Node<ALegComplete>> source, List<Node<ALegComplete>> mappingTo,
			Node<Map<ALegComplete, ALegComplete>> mappingNode, String t1, String t2, String elementTitle) {
		this(source, mappingTo, mappingNode, t1, t2, elementTitle, true);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		mapping.setEnabled(isEnabled);
	}

	@SuppressWarnings("unchecked")
	public void findSelection(Node currentNode, String text, List mappingList, TextLabel currentCombo,
			List<Node<ALegComplete>> sources) {
		// First choice is the target leg that mappingNode already holds for the current source
		// leg.
		if (mappingNode != null && mappingNode.getValue() != null) {
			Map<ALegComplete, ALegComplete> savedData = mappingNode.getValue();
			ILegComplete t = null;
			// Keys are compared with equals in a full scan instead of get, so t stays null when no
			// key matches the current leg.
			for (ILegComplete k : savedData.keySet()) {
				ILegComplete v = savedData.get(k);
				if (k.equals(currentNode.getValue())) {
					t = v;
				}
			}
			// Picks the first target node whose leg equals the saved one and stops; a null t
			// matches nothing because null-valued nodes are skipped.
			for (Node n : (List<Node>) mappingList) {
				if (n.getValue() != null && n.getValue().equals(t)) {
					currentCombo.setNode(n);
					return;
				}
			}
		}
		// Reached when no pairing was saved or the saved target is not in mappingList; with
		// autoMap off the combo stays unchanged.
		if (autoMap) {
			ILegComplete t = (ILegComplete) currentNode.getValue();
			for (Iterator<Node> it = mappingList.iterator(); it.hasNext();) {
				Node<ALegComplete> n = it.next();
				if (n.getValue() != null) {
					// Legs are paired by getNumber compared with equals; e.g. a source leg
					// numbered 2 selects the first target node whose leg number is 2.
					Integer nodeNumber = n.getValue().getNumber();
					Integer currentNumber = t.getNumber();
					if (nodeNumber.equals(currentNumber)) {
						currentCombo.setNode(n);
						return;
					}
				}
			}
		}

	}

	@Override
	public List<Component> getFocusComponents() {
		return mapping.getFocusComponents();
	}

	public JComponent getInnerComponent(TextLabel sourceLabel) {
		return mapping.getElement().getInnerComponent(sourceLabel);
	}

	/**
	 * With isOK the table's forward map replaces the node's value, and an empty array is returned;
	 * otherwise nothing is stored and null is returned.
	 */
	public Object[] getValues(boolean isOK) {
		if (isOK) {
			Map<ALegComplete, ALegComplete> v = mapping.getElement().getMappingTable();
			if (mappingNode != null) {
				mappingNode.removeExistingValues();
				mappingNode.setValue(v, 0L);
			}
			return new Object[] {};
		}
		return null;
	}

	public boolean isInnerComponent(Component c) {
		return mapping.getElement().isInnerComponent(c);
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		mapping.setVisibleContainer(pane);
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width 0 leaves the horizontal size to the parent; only the titled item's preferred
			// height is requested.
			return new Dimension(0, (int) mapping.getPreferredSize().getHeight());
		}

		@Override
		public void layoutContainer(Container parent) {
			mapping.setLocation(0, 0);
			// The single child always fills the whole panel.
			mapping.setSize(parent.getSize());
		}

	}

	public Map<ALegComplete, ALegComplete> getMappingTable() {
		return mapping.getElement().getMappingTable();
	}

	public Map<ALegComplete, ALegComplete> getInverseMappingTable() {
		return mapping.getElement().getInvertedMappingTable();
	}

	@SuppressWarnings("unchecked")
	public <L extends ALegComplete, L2 extends ALegComplete> Map<L, L2> getInverseMappingTable2() {
		// The cast through the raw Map lets callers choose leg subtypes; entries are not checked,
		// so a wrong subtype fails only where an entry is used.
		return (Map<L, L2>) (Map) mapping.getElement().getInvertedMappingTable();
	}

	public void commit() {
		if (mappingNode != null) {
			// Unlike getValues, this stores the inverted table and also calls updateNode on the
			// node.
			Map<ALegComplete, ALegComplete> v = getInverseMappingTable();
			mappingNode.removeExistingValues();
			mappingNode.setValue(v, 0L);
			mappingNode.updateNode();
		}
	}

	public void setData(List<Node<ALegComplete>> sourceGroup, List<Node<ALegComplete>> targetGroup) {
		mapping.getElement().setData(sourceGroup, targetGroup);
	}

	public void startDownload() {
		mapping.getElement().startDownload();
	}

}
