/*
 * Draws the footer strip of the charge-based delivery screen, holding a customs button and, when
 * the system setting allows, a select-all text button with a separator beside it. The inner Layout
 * places these from the right edge leftwards. Pressing the customs button opens a popup that edits
 * the sub-module's customs node. validateDocuments walks the children of that same node and marks
 * the button invalid at the first bad document id.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.gui.table2.FootablePanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CustomsButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RequisitionFooterPanel extends FootablePanel implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Null unless the select-all setting is on, so every use here checks for null first, and
	 * callers of getSelectAllButton may get null.
	 */
	private TextButton selectAll;

	private BackgroundFadeSkin skin;

	private RequisitionDeliveryScreenCBSubModule subModule;

	/**
	 * Created and nulled together with selectAll, which is why Layout uses it without its own null
	 * check.
	 */
	private VerticalSeparator sep1;

	private CustomsButton customs;

	public RequisitionFooterPanel( RequisitionDeliveryScreenCBSubModule subModule ) {
		this.subModule = subModule;
		setOpaque( false );
		this.skin = SkinRegistry.getSkin( BackgroundFadeSkin.class );
		customs = new CustomsButton();
		customs.setToolTipText( Words.Customs );
		customs.addButtonListener( this );
		// The settings are read only here, so the select-all buttons are created or left out once,
		// for the life of the panel.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(
				SystemSettingsComplete.class ).getValue();
		setLayout( new Layout() );
		add( customs );
		// Comparing from Boolean.TRUE makes an unset (null) setting count as off.
		if ( Boolean.TRUE
				.equals( settings.getShowSelectAllInRequisitionSubModules() ) ) {
			selectAll = new TextButton( Words.SelectAll );
			sep1 = new VerticalSeparator();
			add( selectAll );
			add( sep1 );
		}
	}

	public TextButton getSelectAllButton() {
		return selectAll;
	}

	@Override
	public void paint( Graphics g ) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON );
		// The fader alpha is set before both the skin and the children are painted, so the whole
		// footer fades as one.
		DrawToolkit.setAlphaComposite( g2, getFader() );
		// The skin is drawn as a band at the bottom, as high as its image; Layout uses the same
		// image height as the preferred height.
		skin.paint( g2, 0, getHeight() - skin.getImage( 11 ).getHeight(), getWidth(),
				11 );
		g2.setColor( AttributesConverter.getColor4String( LafLoader.getLafLoader()
				.getAttribute( "default_textfield_selected_text_color" ) ) );
		g2.drawLine( 0, 0, getWidth(), 0 );
		paintChildren( g2 );
	}

	@Override
	public void kill() {
		// Returning early makes a second kill harmless; otherwise it would call kill on the fields
		// that the first call set to null.
		if ( isKilled() ) {
			return;
		}
		super.kill();
		if ( selectAll != null ) {
			selectAll.kill();
		}
		if ( sep1 != null ) {
			sep1.kill();
		}
		customs.kill();
		sep1 = null;
		customs = null;
		selectAll = null;
	}

	@Override
	public void setEnabled( boolean isEnabled ) {
		super.setEnabled( isEnabled );
		boolean canAddDoc = true;
		if ( selectAll != null ) {
			selectAll.setEnabled( isEnabled );
		}
		if ( sep1 != null ) {
			sep1.setEnabled( isEnabled );
		}
		customs.setEnabled( isEnabled && canAddDoc );
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> components = new ArrayList<Component>();
		if ( selectAll != null ) {
			components.addAll( selectAll.getFocusComponents() );
		}
		CheckedListAdder.addToList( components, customs );
		return components;
	}

	@Override
	public void setVisibleContainer( VisibleContainer pane ) {
		if ( selectAll != null ) {
			selectAll.setVisibleContainer( pane );
		}
		customs.setVisibleContainer( pane );
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		customs.requestFocusInWindowNow();
	}

	@Override
	public void setNode( Node<?> node ) {

	}

	@Override
	public Node<?> getNode() {
		return null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize( Container parent ) {
			return new Dimension( 0, skin.getImage( 11 ).getHeight() );
		}

		@Override
		public void layoutContainer( Container parent ) {
			int border = 10;
			// Starts at the right edge; for example, width 500, select-all width 80 and customs
			// width 30 give select-all at x 410, the separator at 405 and customs at 405 - 40 =
			// 365.
			int x = parent.getWidth();
			if ( selectAll != null ) {
				selectAll.setLocation( (int) ( parent.getWidth()
						- ( border + selectAll.getPreferredSize().getWidth() ) ), ( parent
						.getHeight() - (int) selectAll.getPreferredSize().getHeight() ) / 2 );
				selectAll.setSize( selectAll.getPreferredSize() );
				sep1.setLocation( selectAll.getX() - border / 2, 1 );
				sep1.setSize( (int) sep1.getPreferredSize().getWidth(),
						parent.getHeight() - 2 );
				x = sep1.getX();
			}
			customs.setLocation(
					(int) ( x - ( customs.getPreferredSize().getWidth() + border ) ),
					(int) ( ( parent.getHeight() - customs.getPreferredSize().getHeight() ) / 2.0 ) );
			customs.setSize( customs.getPreferredSize() );
		}

	}

	@Override
	public void buttonPressed( Button source, int x, int y ) {
		if ( source == customs ) {
			// The popup edits the same customs node that validateDocuments later checks.
			InnerPopupFactory.showCustomsDocumentsEditPopup( source,
					subModule.getCustomsNode(), null, true, x, y );
		}
	}

	/**
	 * customs document ids must not be blank or zero; non-numeric ids are accepted
	 */
	public boolean validateDocuments() {
		Iterator<Node<?>> it = subModule.getCustomsNode().getFailSafeChildIterator();
		while ( it.hasNext() ) {
			Node<CustomsDocumentComplete> node = (Node<CustomsDocumentComplete>) it
					.next();
			String value = node.getChildNamed(
					CustomsDocumentComplete_.customsDocumentId ).getValue();
			// The first blank id marks the button invalid and stops the check.
			if ( StringUtil.isBlank( value ) ) {
				customs.setInvalid();
				return false;
			}
			try {
				// Ids such as "0" or "00" parse to zero and are rejected; ids that don't parse,
				// including numbers beyond int range, throw and are skipped by the empty catch, so
				// they count as valid.
				Integer integer = Integer.valueOf( value );
				if ( integer == 0 ) {
					customs.setInvalid();
					return false;
				}
			} catch ( Exception e ) {
			}
		}
		// Also true when the customs node has no children.
		return true;
	}
}
