/*
 * A transparent panel that hosts at most one of two widgets: an editor when the RDProvider grants
 * write access for the field's name, or a read-only renderer otherwise. setNode stores the node
 * and calls ensureAccessState, which tears down the unneeded widget and creates the needed one
 * through the subclass factories. The layout stretches whichever widget exists over the whole
 * panel. Focus, persistence, validation and mouse calls are forwarded only to the editor, so a
 * read-only field answers them with null, false or nothing.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.Stringable;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.List;

import javax.swing.JComponent;

public abstract class RDField<V extends JComponent, R extends JComponent> extends JPanelFadable implements Focusable, Stringable, UIStateLoadable, Validatable, Nodable {

	/**
	 * Preferred size is taken from the editor, then the renderer, and is empty with neither.
	 * Layout places both at the origin with the panel's full size.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			if (wField != null) {
				return wField.getPreferredSize();
			}
			if (rField != null) {
				return rField.getPreferredSize();
			}
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			if (wField != null) {
				wField.setLocation(0, 0);
				wField.setSize(parent.getSize());
			}
			if (rField != null) {
				rField.setLocation(0, 0);
				rField.setSize(parent.getSize());
			}
		}
	}

	private static final long serialVersionUID = 1L;
	protected V wField;
	protected R rField;
	private boolean defaultValue;
	/**
	 * When set, this replaces the node's name as the key for the rights lookup.
	 */
	protected String overrideName;
	/**
	 * Chooses provider.hasSubRight instead of provider.isWritable in ensureAccessState.
	 */
	protected boolean useSubModuleAccess;
	protected RDProvider provider;
	private Node<?> node;
	/**
	 * Remembered so that widgets created later by the subclass factories start with the same
	 * enabled state.
	 */
	protected boolean isEnabled = true;

	public RDField(RDProvider provider) {
		super();
		setOpaque(false);
		this.provider = provider;
		setProgress(1.0f);
		setLayout(new Layout());
	}

	public void setOverrideName(String name) {
		this.overrideName = name;
	}

	public void setOverrideName(DtoField field) {
		if (field != null) {
			this.overrideName = field.getFieldName();
		}
	}

	public void setDefaultValue(boolean value) {
		this.defaultValue = value;
	}

	@Override
	public Dimension getPreferredSize() {
		// Before any widget exists, the subclass's node-less size is used so the panel still takes
		// up space.
		if (wField == null && rField == null) {
			return getNodeLessPreferredSize();
		}
		return super.getPreferredSize();
	}

	public abstract Dimension getNodeLessPreferredSize();

	public abstract V createEditor(Node<?> node);

	public abstract R createRenderer(Node<?> node);

	public V getEditor() {
		return wField;
	}

	public R getRenderer() {
		return rField;
	}

	@Override
	public void kill() {
		// The killed check makes repeated calls do nothing. Children are killed before their
		// references are cleared.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (wField != null && wField instanceof Killable) {
			((Killable) wField).kill();
		}
		if (rField != null && rField instanceof Killable) {
			((Killable) rField).kill();
		}
		wField = null;
		rField = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Only an editor that is Focusable takes part in focus handling; a read-only field gives
		// null.
		if (wField != null && wField instanceof Focusable) {
			return ((Focusable) wField).getFocusComponents();
		}
		return null;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		if (wField != null && wField instanceof Focusable) {
			((Focusable) wField).setVisibleContainer(pane);
		}

	}

	@Override
	public Selectable getSelectDelegationComponent() {
		if (wField != null && wField instanceof Focusable) {
			return ((Focusable) wField).getSelectDelegationComponent();
		}
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		if (wField != null && wField instanceof Focusable) {
			((Focusable) wField).requestFocusInWindowNow();
		}
	}

	@Override
	public String getStringValue() {
		if (wField != null && wField instanceof Stringable) {
			return ((Stringable) wField).getStringValue();
		}
		return null;
	}

	@Override
	public String getPersistString() {
		if (wField != null && wField instanceof UIStateLoadable) {
			return ((UIStateLoadable) wField).getPersistString();
		} else {
			return null;
		}
	}

	@Override
	public void loadState(String state, String id) {
		if (wField != null && wField instanceof UIStateLoadable) {
			((UIStateLoadable) wField).loadState(state, null);
		}
	}

	@Override
	public String getID() {
		if (wField != null && wField instanceof UIStateLoadable) {
			return ((UIStateLoadable) wField).getID();
		}
		return null;
	}

	@Override
	public boolean shouldPersist() {
		if (wField != null && wField instanceof UIStateLoadable) {
			return ((UIStateLoadable) wField).shouldPersist();
		}
		return false;
	}

	@Override
	public void setShouldPersist(boolean isPersisting) {
		if (wField != null && wField instanceof UIStateLoadable) {
			((UIStateLoadable) wField).setShouldPersist(isPersisting);
		}
	}

	@Override
	public void setPermanent(boolean isPermantent) {
	}

	public void setUseSubModuleAccessRight(boolean useSubModule) {
		useSubModuleAccess = useSubModule;
	}

	public void ensureAccessState(Node<?> node) {
		// The rights key is the node name, replaced by overrideName when set, and empty when both
		// are absent. With no provider the field is always writable. For example, with
		// overrideName "price" and isWritable("price") false, any editor is removed and a renderer
		// is built.
		String name = "";
		if (node != null) {
			name = node.getName();
		}
		if (overrideName != null) {
			name = overrideName;
		}
		boolean writable = defaultValue;
		if (provider != null) {
			if (useSubModuleAccess) {
				writable = provider.hasSubRight(name);
			} else {
				writable = provider.isWritable(name);
			}
		} else {
			writable = true;
		}
		if (writable) {
			// The other widget is dropped first: a Killable one is killed, any other is removed
			// from the panel.
			if (rField != null) {
				if (rField instanceof Killable) {
					((Killable) rField).kill();
					rField = null;
				} else {
					this.remove(rField);
					rField = null;
				}
			}
			// A widget is created and faded in from zero only when it is missing. An existing one
			// is just rebound to the new node, so repeated setNode calls do not rebuild it.
			if (wField == null) {
				wField = createEditor(node);
				this.add(wField);
				if (wField instanceof Fadable) {
					((Fadable) wField).setProgress(0.0f);
					((Fadable) wField).fadeIn();
				}
			} else {
				if (wField instanceof Nodable) {
					((Nodable) wField).setNode(node);
				}
			}
		} else {
			if (wField != null) {
				if (wField instanceof Killable) {
					((Killable) wField).kill();
					wField = null;
				} else {
					this.remove(wField);
					wField = null;
				}
			}
			if (rField == null) {
				rField = createRenderer(node);
				this.add(rField);
				if (rField instanceof Fadable) {
					((Fadable) rField).setProgress(0.0f);
					((Fadable) rField).fadeIn();
				}
			} else {
				if (rField instanceof Nodable) {
					((Nodable) rField).setNode(node);
				}
			}
		}
	}

	@Override
	public Node getNode() {
		return node;
	}

	@Override
	public void setNode(Node<?> node) {
		// The node is stored before the access check so getNode is current during it. Afterwards
		// whichever widget exists is bound to the node, so a kept widget is set twice.
		this.node = node;
		ensureAccessState(node);
		if (wField != null && wField instanceof Nodable) {
			((Nodable) wField).setNode(node);
		}
		if (rField != null && rField instanceof Nodable) {
			((Nodable) rField).setNode(node);
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The flag is stored as well as pushed to existing widgets, so later createEditor or
		// createRenderer calls copy it.
		this.isEnabled = isEnabled;
		if (wField != null) {
			wField.setEnabled(isEnabled);
		}
		if (rField != null) {
			rField.setEnabled(isEnabled);
		}
	}

	@Override
	public void setValid() {
		if (wField != null && wField instanceof Validatable) {
			((Validatable) wField).setValid();
		}
	}

	@Override
	public void setInvalid() {
		if (wField != null && wField instanceof Validatable) {
			((Validatable) wField).setInvalid();
		}
	}

	@Override
	public void setWarning() {
		if (wField != null && wField instanceof Validatable) {
			((Validatable) wField).setWarning();
		}
	}

	public boolean isWritable() {
		// This reflects whether an editor currently exists, not a fresh rights lookup.
		if (wField != null) {
			return true;
		}
		return false;
	}

	/**
	 * Mouse events are forwarded only to an editor that implements the matching listener
	 * interface; the renderer never receives them.
	 */
	public void processMouseEntered(MouseEvent transformMouseEvent4Delegation) {
		if (wField != null && wField instanceof MouseListener) {
			((MouseListener) wField).mouseEntered(transformMouseEvent4Delegation);
		}
	}

	public void processMouseExited(MouseEvent transformMouseEvent4Delegation) {
		if (wField != null && wField instanceof MouseListener) {
			((MouseListener) wField).mouseExited(transformMouseEvent4Delegation);
		}
	}

	public void processMousePressed(MouseEvent transformMouseEvent4Delegation) {
		if (wField != null && wField instanceof MouseListener) {
			((MouseListener) wField).mousePressed(transformMouseEvent4Delegation);
		}
	}

	public void processMouseReleased(MouseEvent transformMouseEvent4Delegation) {
		if (wField != null && wField instanceof MouseListener) {
			((MouseListener) wField).mouseReleased(transformMouseEvent4Delegation);

		}
	}

	public void processMouseDragged(MouseEvent transformMouseEvent4Delegation) {
		if (wField != null && wField instanceof MouseMotionListener) {
			((MouseMotionListener) wField).mouseDragged(transformMouseEvent4Delegation);
		}
	}

	public void processMouseClicked(MouseEvent transformMouseEvent4Delegation) {
		if (wField != null && wField instanceof MouseListener) {
			((MouseListener) wField).mouseClicked(transformMouseEvent4Delegation);
		}
	}

	public void processMouseMoved(MouseEvent transformMouseEvent4Delegation) {
		if (wField != null && wField instanceof MouseMotionListener) {
			((MouseMotionListener) wField).mouseMoved(transformMouseEvent4Delegation);
		}

	}

	public void showEditorAnyWay() {
		// Builds an editor for the stored node regardless of rights. It does nothing if an editor
		// already exists.
		if (wField != null) {
			return;
		}
		if (rField != null) {
			if (rField instanceof Killable) {
				((Killable) rField).kill();
			} else {
				this.remove(rField);
			}
			rField = null;
		}
		wField = createEditor(this.getNode());
		add(wField);
		if (wField instanceof Fadable) {
			((Fadable) wField).fadeIn();
		}
	}

}
