/*
 * Abstract base for a details paragraph inside a row editor: a bordered inlet panel that places a
 * transparent inner view panel (viewPort) below its title and can add an expand icon that
 * collapses the panel down to title height. The constructor reads the system and view settings and
 * the current user, styles a dashed fading shape from attributes, loads the border sizes and
 * installs the private Layout. Pressing the expand icon revalidates the parent and the editor,
 * then notifies the focus-cycle listeners. Most paragraph callbacks are defaults or no-ops for
 * subclasses to override, and kill releases the viewport, shape, outline and icon.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.FadebleShape;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public abstract class DefaultDetailsPanel<T extends IUniversal> extends BorderedInletPanel implements AttributeListener, LafListener, Focusable,
		DetailsEditorParagraph, ButtonListener, RemoteLoader {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fetched once in the constructor and never refreshed afterwards.
	 */
	public final SystemSettingsComplete settings;
	protected final SystemViewSettingsComplete viewSettings;
	public final UserComplete currentUser;
	
	private JPanel viewPort;
	protected boolean isNodeInit = false;
	
	/**
	 * Fading outline shape; it starts at progress 0 with a permanent fader, and its stroke dash
	 * comes from an attribute.
	 */
	protected FadebleShape shape;
	
	protected VisibleContainer visibleContainer;
	
	/**
	 * These defaults are overwritten in the constructor, when attributeChanged loads the four
	 * border attributes.
	 */
	protected int horizontalBorder = 10;
	protected int verticalBorder = 10;
	
	protected int inner_horizontalBorder = 4;
	protected int inner_verticalBorder = 4;
	
	/**
	 * Revalidated by buttonPressed whenever the expand icon toggles.
	 */
	public RowEditor<T> editor;
	/**
	 * Null unless the panel was built as expandable; while it is null, isExpanded reports true and
	 * setExanded does nothing.
	 */
	protected ExpandIcon expand;
	
	/**
	 * Notified in insertion order; adding the same listener twice makes it fire twice, and remove
	 * drops only one occurrence.
	 */
	private List<MutableFocusContainerListener> focusCycleListener = new ArrayList<>();
	protected RDProvider provider;
	
	protected int buttonShapeHeight = 20;
	
	/**
	 * setSize rebuilds the outline only while this is STATE_NOTSELECTED; it starts as null and
	 * switchState is empty here, so subclasses must set it.
	 */
	protected Button.ButtonState currentState = null;
	
	protected GeneralPath outline;
	
	public DefaultDetailsPanel(RowEditor<T> editor, RDProvider provider) {
		this(editor, provider, true);
	}
	
	public DefaultDetailsPanel(RowEditor<T> editor, RDProvider provider, boolean hasTitle) {
		this(editor, provider, hasTitle, true);
	}
	
	public DefaultDetailsPanel(RowEditor<T> editor, RDProvider provider, boolean hasTitle, boolean hasSkin) {
		this(editor, provider, hasTitle, hasSkin, false);
	}
	
	/**
	 * The constructor calls the overridable lafAttributeChanged and attributeChanged, so subclass
	 * overrides of them run before the subclass constructor body.
	 */
	public DefaultDetailsPanel(RowEditor<T> editor, RDProvider provider, boolean hasTitle, boolean hasSkin, boolean expandable) {
		super(hasTitle, hasSkin);
		settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();
		currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
		
		this.provider = provider;
		this.editor = editor;
		shape = new FadebleShape(false);
		
		// This runs after the shape exists, so the line color reaches it; the color is applied
		// whatever string is passed.
		lafAttributeChanged("All attribues changed");
		
		// A one-element dash array gives equal dash and gap lengths; a value of 3, for example,
		// draws 3 pixels on and 3 pixels off.
		float[] dash = { AttributesConverter.getFloat4String(AttributeLoader.getAttributeLoader().getAttribute(
				"table_detailsparagraph_shape_dash")) };
		shape.setShapeStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash, 0f));
		
		// paint draws only the children, with antialiasing, so the viewport has no background or
		// border of its own.
		viewPort = new JPanel() {
			
			private static final long serialVersionUID = 1L;
			
			@Override
			public void paint(Graphics g) {
				Graphics2D g2 = (Graphics2D) g;
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				paintChildren(g2);
			}
		};
		// The title text delegates to the icon, and the panel starts collapsed.
		if (expandable) {
			// expand button
			this.expand = new ExpandIcon(SizedSkin1Field.SkinSize.SMALL);
			this.expand.setExpanded(false);
			this.expand.addButtonListener(this);
			this.titleText.setDelegateComponent(expand);
			this.add(expand);
		}
		
		viewPort.setOpaque(false);
		this.setOpaque(false);
		this.setLayout(new Layout());
		// Only this exact name makes attributeChanged load the border values.
		attributeChanged("All attributes changed");
		shape.setProgress(0);
		shape.getFader().setPermanent(true);
		this.add(viewPort);
		
	}
	
	@Override
	public void removeFocusCycleChangeListener(MutableFocusContainerListener listener) {
		focusCycleListener.remove(listener);
	}
	
	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		focusCycleListener.add(listener);
	}
	
	/**
	 * Iterates the live list, so a listener must not add or remove listeners from inside its
	 * callback.
	 */
	protected void fireFocusCycleChanged(MutableFocusContainer target) {
		for (MutableFocusContainerListener listener : focusCycleListener) {
			listener.focusCycleChanged(target);
		}
	}
	
	/**
	 * setNode uses this to set the expanded state; a subclass returns false to make the panel
	 * collapse when a node is set.
	 */
	public boolean hasExpandableContent() {
		return true;
	}
	
	public boolean isInnerComponent(Component c) {
		return false;
	}
	
	@Override
	public boolean isRemoteValidation() {
		return false;
	}
	
	@Override
	public void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException {
		
	}
	
	public void switchState(Button.ButtonState newState) {
		
	}
	
	public RDProvider getProvider() {
		return provider;
	}
	
	public RowEditor getEditor() {
		return editor;
	}
	
	/**
	 * Returning null means the paragraph has no committers; InputMessageProvidedRowEditor skips
	 * null results.
	 */
	@Override
	public List<RemoteCommitter> commitParagraph() {
		return null;
	}
	
	/**
	 * An empty list means the paragraph found no validation problems.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return new ArrayList<>();
	}
	
	/**
	 * Passes the container only to direct children of the viewport that are Focusable; deeper
	 * descendants are not reached.
	 */
	@Override
	public final void setVisibleContainer(VisibleContainer pane) {
		this.visibleContainer = pane;
		for (Component child : viewPort.getComponents()) {
			if (child instanceof Focusable) {
				((Focusable) child).setVisibleContainer(pane);
			}
		}
	}
	
	public int getVerticalBorder() {
		return verticalBorder;
	}
	
	public int getHorizontalBorder() {
		return horizontalBorder;
	}
	
	@Override
	public void setValid(boolean b) {
		return;
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (shape != null) {
			shape.setEnabled(isEnabled);
		}
		if (expand != null) {
			expand.setEnabled(isEnabled);
		}
	}
	
	@Override
	public void allDone() {
		return;
	}
	
	@Override
	public boolean isInAddEditor() {
		return true;
	}
	
	@Override
	public void resetParagraph() {
		return;
	}
	
	/**
	 * Builds two diagonals forming an X over the width and over the height minus both vertical
	 * borders; with 200x120 and verticalBorder 10 the lines run (0,0)-(200,100) and
	 * (0,100)-(200,0).
	 */
	protected void generateOutline() {
		outline = new GeneralPath();
		outline.moveTo(0, 0);
		outline.lineTo(getWidth(), getHeight() - 2 * verticalBorder);
		outline.moveTo(0, getHeight() - 2 * verticalBorder);
		outline.lineTo(getWidth(), 0);
	}
	
	/**
	 * Keeps the X outline in step with the size, but only in the not-selected state.
	 */
	@Override
	public final void setSize(int w, int h) {
		super.setSize(w, h);
		if (currentState == Button.ButtonState.STATE_NOTSELECTED) {
			generateOutline();
			shape.setShape(outline);
		}
	}
	
	/**
	 * isKilled makes a repeated kill a no-op; after kill the view methods would dereference a null
	 * viewPort.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (shape != null) {
			shape.kill();
		}
		this.remove(viewPort);
		viewPort = null;
		shape = null;
		if (outline != null) {
			outline.reset();
			outline = null;
		}
		if (this.expand != null) {
			expand.kill();
			expand = null;
		}
	}
	
	@Override
	public boolean grabsFocus() {
		return false;
	}
	
	public void setBorders(int hb, int vb) {
		this.horizontalBorder = hb;
		this.verticalBorder = vb;
	}
	
	/**
	 * Inserting at index 0 puts the newest component first in the viewport's component order.
	 */
	public void addToView(Component comp) {
		viewPort.add(comp, 0);
	}
	
	public void removeFromView(Component comp) {
		viewPort.remove(comp);
	}
	
	public void setCustomLayouter(LayoutManager lay) {
		viewPort.setLayout(lay);
	}
	
	public JPanel getViewPort() {
		return viewPort;
	}
	
	public LayoutManager getCustomLayouter() {
		return viewPort.getLayout();
	}
	
	@Override
	public Dimension getPreferredSize() {
		return this.getLayout().preferredLayoutSize(this);
	}
	
	/**
	 * Replaces the viewport without moving its children or layout, and the new panel keeps its own
	 * painting, without the antialiased override.
	 */
	public void setView(JPanel view) {
		this.remove(viewPort);
		this.viewPort = view;
		viewPort.setOpaque(false);
		this.add(viewPort);
	}
	
	/**
	 * shape is null before the constructor assigns it and after kill, hence the guard.
	 */
	@Override
	public void lafAttributeChanged(String att) {
		super.lafAttributeChanged(att);
		
		Color lineColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_line_color"));
		
		if (shape != null) {
			shape.setOutLineColor(lineColor);
		}
		
	}
	
	/**
	 * Any other attribute name is left to the superclass; borders are reloaded only on the
	 * catch-all name.
	 */
	@Override
	public void attributeChanged(String attributeName) {
		super.attributeChanged(attributeName);
		
		if ("All attributes changed".equals(attributeName)) {
			horizontalBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_details_horizontal_border"));
			verticalBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_details_vertical_border"));
			
			inner_horizontalBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_details_inner_horizontal_border"));
			inner_verticalBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_details_inner_vertical_border"));
		}
	}
	
	/**
	 * With an icon, the text shifts right by the icon width plus 5; with titleX 10 and a 16-pixel
	 * icon, the text sits at x 31 and is parent width minus 41 wide.
	 */
	@Override
	public void layoutTitle(Container parent) {
		if (hasTitle) {
			if (expand != null) {
				expand.setLocation(titleX, 5);
				expand.setSize(expand.getPreferredSize());
				titleText.setLocation((int) (titleX + expand.getPreferredSize().getWidth() + 5), titleY);
			} else {
				titleText.setLocation(titleX, titleY);
			}
			titleText.setSize(parent.getWidth() - (titleText.getX() + titleX), (int) titleText.getPreferredSize().getHeight());
		}
		
	}
	
	@Override
	public abstract List<Component> getFocusComponents();
	
	private class Layout extends DefaultLayout {
		
		/**
		 * The viewport fills everything below the title height; with a title it is inset one pixel
		 * on each side, so 300x200 with th 24 gives (1,24) and 298x176.
		 */
		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth();
			int h = parent.getHeight();
			
			int th = 0;
			layoutTitle(DefaultDetailsPanel.this);
			th = getTitleHeight();
			
			if (hasTitle) {
				viewPort.setLocation(1, th);
				viewPort.setSize(w - 2, h - th);
			} else {
				viewPort.setLocation(0, th);
				viewPort.setSize(w, h - th);
			}
			
		}
		
		/**
		 * Width comes from the viewport layout's preferred size and height adds the title; content
		 * of 250x180 under a 24-pixel title gives 250x204, or 250x24 when collapsed.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// I take the size of the viewport panel out here. Actually it should be the content panel but its good enough :-)
			Dimension dim = viewPort.getLayout().preferredLayoutSize(viewPort);
			
			int w = (int) dim.getWidth();
			int h = (int) dim.getHeight();
			h += getTitleHeight();
			if (expand != null && !expand.isExpanded()) {
				h = getTitleHeight();
				
			}
			
			return new Dimension(w, h);
		}
	}
	
	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}
	
	/**
	 * The node itself is ignored; only the expanded state is reset.
	 */
	@Override
	public void setNode(Node<?> node) {
		setExanded(hasExpandableContent());
	}
	
	public boolean isExpanded() {
		return this.expand != null ? expand.isExpanded() : true;
	}
	
	/**
	 * Calls buttonPressed even when the state does not change, so a layout pass and a focus-cycle
	 * event always follow.
	 */
	public void setExanded(boolean isExpanded) {
		if (expand != null) {
			expand.setExpanded(isExpanded);
			buttonPressed(expand, 0, 0);
		}
	}
	
	/**
	 * When the parent is the editor itself, it is revalidated only once, through the editor
	 * branch; listeners are told afterwards so they see the new layout.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == expand) {
			if (this.getParent() != null && this.getParent() != editor) {
				this.getParent().invalidate();
				this.getParent().validate();
			}
			if (editor != null) {
				editor.invalidate();
				editor.validate();
			}
			fireFocusCycleChanged(this);
		}
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		return;
	}
	
	/**
	 * Shows the error dialog anchored on this panel.
	 */
	@Override
	public void errorOccurred(ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this);
	}
	
}
