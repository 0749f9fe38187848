/*
 * Shows who placed and who closed a purchase order, with the time of each, in a scrollable popup
 * insert. The constructor adds two titled labels, hides them behind a loading animation and starts
 * a background load. That load swaps the place and close user references on the shared node `bac`
 * for full user objects. When the loader reports back through `remoteObjectLoaded`, the labels are
 * filled from that node, the animation is removed and the labels are shown again.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.log;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.SupplyOrderLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PurchaseOrderLogPopInsert extends ScrollablePopupInsert implements RemoteLoader {
    
    private static final long serialVersionUID = 1L;
    
    private TitledItem<TextLabel> created = new TitledItem<TextLabel>(new TextLabel(), Words.CreatedBy,
    		TitledItem.TitledItemOrientation.NORTH);
    
    private TitledItem<TextLabel> updated = new TitledItem<TextLabel>(new TextLabel(), Words.ClosedBy,
    		TitledItem.TitledItemOrientation.NORTH);
    
    protected Node<PurchaseOrderLight> bac;
    
	private LoadingAnimation animation;
    
    /**
     * The order matters: `bac` must be set before the load starts, because `remoteObjectLoaded`
     * reads it rather than the node it is handed, and the animation is shown first so the empty
     * labels never appear.
     */
    public PurchaseOrderLogPopInsert(Node<PurchaseOrderLight> currentNode) {
        super();
        getViewContainer().add(created);
        getViewContainer().add(updated);
        getViewContainer().setLayout(new Layout());
        this.bac = currentNode;
        showLoadingAnimation();
        reloadData(currentNode);
    }
    
	/**
	 * Runs on `ThreadSafeLoader`, which calls `loadData` and then reports back to this insert
	 * through `getInvoker`. The node's user children are overwritten in place, so the node passed
	 * in is changed for every other holder of it.
	 */
	private void reloadData(final Node<PurchaseOrderLight> currentNode) {
		ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				UserReference ref = currentNode
						.getChildNamed(SupplyOrderLight_.placeUser).getValue();
				UserLight userLight = ServiceManagerRegistry
						.getService(UserServiceManager.class)
						.getUserLight(ref).getValue();
				currentNode.getChildNamed(SupplyOrderLight_.placeUser)
						.setValue(userLight, 0L);
				ref = currentNode.getChildNamed(
						SupplyOrderLight_.closeUser).getValue();
				// The close user is only looked up when the order has one; the place user is
				// looked up every time.
				if (ref != null) {
					userLight = ServiceManagerRegistry
							.getService(UserServiceManager.class)
							.getUserLight(ref).getValue();
					currentNode.getChildNamed(SupplyOrderLight_.closeUser)
							.setValue(userLight, 0L);
				}
				return currentNode;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PurchaseOrderLogPopInsert.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	/**
	 * The animation is built only once and reused on later calls, while `start` runs every time.
	 * Hiding the labels keeps their empty text out of view until the data arrives.
	 */
	private void showLoadingAnimation() {
		if (animation == null) {
			animation = new LoadingAnimation();
			getViewContainer().add(animation);
			animation.stateChanged(Words.LoadData);
			animation.setVisible(true);
			animation.setProgress(1f);
		}
		animation.start();
		created.setVisible(false);
		updated.setVisible(false);
		revalidate();
	}
	
	/**
	 * Stops and kills the animation and drops the field to null, so the layout stops placing it
	 * and a later `showLoadingAnimation` builds a new one.
	 */
	private void hideLoadingAnimation() {
		if (animation != null) {
			animation.stop();
			animation.kill();
			animation = null;
		}
		created.setVisible(true);
		updated.setVisible(true);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		created.setEnabled(isEnabled);
		updated.setEnabled(isEnabled);
	}

    private class Layout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // Example: label heights of 40 and 40 give a preferred height of 110, made up of the two
	    // labels plus 30 for the gaps. The width of 0 asks for no particular width.
	    return new Dimension(0, (int) (created.getPreferredSize().getHeight() + updated.getPreferredSize().getHeight() + 30));
	}

	@Override
	public void layoutContainer(Container parent) {
		// Centres the animation at its preferred size while it exists; the labels are still placed
		// behind it, only hidden.
		if (animation != null) {
			animation.setLocation(
					(int) ((parent.getWidth() - animation.getPreferredSize()
							.getWidth()) / 2),
					(int) ((parent.getHeight() - animation
							.getPreferredSize().getHeight()) / 2));
			animation.setSize(animation.getPreferredSize());
		}
	    created.setLocation(10, 10);
	    created.setSize(parent.getWidth() - 20, (int) created.getPreferredSize().getHeight());
	    // Stacks the second label 10 below the first. With the first at y 10 and 40 high, it lands
	    // at y 60. Both labels fill the width less a 10 margin on each side.
	    updated.setLocation(10, created.getLocation().y + created.getPreferredSize().height + 10);
	    updated.setSize(parent.getWidth() - 20, (int) updated.getPreferredSize().getHeight());
	}
    }

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Each line reads "user at date", combining the user and date converters. The user comes
		// from the node children filled by `loadData`, and the date comes from the order value in
		// `bac`.
		created.getElement().setText(
				ConverterRegistry.getConverter(UserConverter.class).convert(
						(UserReference) bac.getChildNamed(
								SupplyOrderLight_.placeUser).getValue(
								UserLight.class), null)
						+ " at "
						+ ConverterRegistry.getConverter(
								DateTimeConverter.class).convert(
								bac.getValue().getPlaceDate(), null));
		updated.getElement().setText(
				ConverterRegistry.getConverter(UserConverter.class).convert(
						(UserReference) bac.getChildNamed(
								SupplyOrderLight_.closeUser).getValue(
								UserLight.class), null)
						+ " at "
						+ ConverterRegistry.getConverter(
								DateTimeConverter.class).convert(
								bac.getValue().getCloseDate(), null));
		// `popup` can still be null if the insert is not yet attached to a popup.
		if (popup != null) {
			popup.enableCancelButton(false);
		}
		hideLoadingAnimation();
		// The superclass call runs last, after the labels are filled and visible.
		super.remoteObjectLoaded(node);
	}
}
