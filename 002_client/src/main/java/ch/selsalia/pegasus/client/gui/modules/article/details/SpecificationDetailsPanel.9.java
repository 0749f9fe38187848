package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> implements
		SearchTextField2Listener,
		ItemListener, NodeListener, ArticlePackagingTable.ArticlePackagingTableListener, ISpecificationDetailsPanel {

	private TitledItem<RDTextField> name;

	private TitledItem<RDComboBox> bonded;

	private TitledItem<RDComboBox> invoiceCommissionType;

	private TitledItem<RDInputComboBox> usePerItemInvoiceQuantity;

	private TitledItem<TextLabel> originCountries;

	private TitledItem<RDComboBox> reUsable;

	private TitledItem<RDComboBox> nominated;

	private final Node storeUnitSelectionNode;

	private Node<BasicArticleComplete> node;

	@Override
	public void itemStateChanged( ItemEvent e ) {
		if ( e.getSource() == reUsable.getElement().getEditor() ) {
			if ( e.getStateChange() == ItemEvent.SELECTED ) {
				if ( reUsable.getElement().getSelectedItem().equals( "" ) ) {
					( ( Node<BasicArticleLight> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleLight_.reUsable )
							.setValue( null, System.currentTimeMillis() );
				}
				else if ( reUsable.getElement().getSelectedItem().equals( Words.Yes ) ) {
					( ( Node<BasicArticleLight> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleLight_.reUsable )
							.setValue( true, System.currentTimeMillis() );
				}
				else {
					( ( Node<BasicArticleLight> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleLight_.reUsable )
							.setValue( false, System.currentTimeMillis() );
				}
			}
		}
		else if ( e.getSource() == nominated.getElement().getEditor() ) {
			if ( e.getStateChange() == ItemEvent.SELECTED ) {
				if ( nominated.getElement().getSelectedItem().equals( "" ) ) {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.isNominated )
							.setValue( null, System.currentTimeMillis() );
				}
				else if ( nominated.getElement().getSelectedItem().equals( Words.Yes ) ) {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.isNominated )
							.setValue( true, System.currentTimeMillis() );
				}
				else {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.isNominated )
							.setValue( false, System.currentTimeMillis() );
				}
			}
		}
		else if ( e.getSource() == bonded.getElement().getEditor() ) {
			if ( e.getStateChange() == ItemEvent.SELECTED ) {
				if ( bonded.getElement().getSelectedItem().equals( "" ) ) {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.bonded )
							.setValue( null, System.currentTimeMillis() );
				}
				else if ( bonded.getElement().getSelectedItem().equals( Words.Yes ) ) {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.bonded )
							.setValue( true, System.currentTimeMillis() );
				}
				else {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.bonded )
							.setValue( false, System.currentTimeMillis() );
				}
			}
		}
		else if ( invoiceCommissionType != null && e.getSource() == invoiceCommissionType.getElement().getEditor() ) {
			setEnabled( isEnabled() );
		}
		else {
			propagateRelayout();
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		name.requestFocusInWindowNow();
	}

	public void valueChanged( Node<?> node ) {
		if ( node.getName().equals( BasicArticleLight_.priceUnit.getFieldName() ) ) {
			usePerItemInvoiceQuantity.getElement().setPossibleUnits( storeUnitSelectionNode );
		}
		else if ( node.getName().equals( BasicArticleLight_.category.getFieldName() ) ) {
			SystemSettingsComplete systemSettings = ( SystemSettingsComplete ) NodeToolkit.getAffixClass( SystemSettingsComplete.class ).getValue();
			if ( systemSettings.getAutoManageArticleCode() ) {
				String gmcCodeText = ArticleToolkit.getArticleCode( ( Node<ArticleCategoryLight> ) node );
				editor.getModel().getNode().getChildNamed( BasicArticleComplete_.gmcCode ).setValue( gmcCodeText, 0l );
			}
			ensureCustomsTariffMapping( editor.getModel().getNode() );
		}
		else if ( node.getName().equals( BasicArticleComplete_.useCustomsData.getFieldName() ) ) {
			ensureCustomsTariffMapping( editor.getModel().getNode() );
		}
		else if ( isOriginCountriesNode( node ) ) {
			refreshOriginCountriesLabel();
		}
	}

	public void childAdded( Node<?> node, Node<?> value ) {
		if ( isOriginCountriesNode( node ) ) {
			value.addNodeListener( this );
			refreshOriginCountriesLabel();
		}
	}

	public void childRemoved( Node<?> node, Node<?> value ) {
		if ( isOriginCountriesNode( node ) ) {
			value.removeNodeListener( this );
			refreshOriginCountriesLabel();
		}
	}

	@SuppressWarnings( "rawtypes" )
	public void childrenAdded( Node<?> node, Node<?>... value ) {
		if ( isOriginCountriesNode( node ) ) {
			for ( Node childNode : value ) {
				childNode.addNodeListener( this );
			}
			refreshOriginCountriesLabel();
		}
	}

	private void addOriginCountriesListeners( Node<?> originCountriesNode ) {
		originCountriesNode.addNodeListener( this );
		Iterator<Node<?>> it = originCountriesNode.getChilds();
		while ( it.hasNext() ) {
			it.next().addNodeListener( this );
		}
	}

	private void removeOriginCountriesListeners( Node<?> originCountriesNode ) {
		originCountriesNode.removeNodeListener( this );
		Iterator<Node<?>> it = originCountriesNode.getChilds();
		while ( it.hasNext() ) {
			it.next().removeNodeListener( this );
		}
	}

	private boolean isOriginCountriesNode( Node<?> changedNode ) {
		if ( node == null || changedNode == null || originCountries == null ) {
			return false;
		}
		Node<?> originCountriesNode = node.getChildNamed( BasicArticleLight_.originCountries );
		return changedNode == originCountriesNode || changedNode.getParent() == originCountriesNode;
	}

	private void refreshOriginCountriesLabel() {
		if ( originCountries == null || node == null ) {
			return;
		}
		Node<?> originCountriesNode = node.getChildNamed( BasicArticleLight_.originCountries );
		List<String> values = new ArrayList<String>();
		Iterator<Node<?>> it = originCountriesNode.getChilds();
		while ( it.hasNext() ) {
			Node<?> child = it.next();
			ArticleOriginComplete origin = ( ArticleOriginComplete ) child.getValue();
			if ( origin != null ) {
				values.add( origin.toString() );
			}
		}
		String text = String.join( ", ", values );
		originCountries.getElement().setText( text );
		originCountries.getElement().setOverriddenToolTipText( text );
	}

	public boolean isSwingOnly() {
		return true;
	}

	@Override
	public void tableChanged() {}

}
