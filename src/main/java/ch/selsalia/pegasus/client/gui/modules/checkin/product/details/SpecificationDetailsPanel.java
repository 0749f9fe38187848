/*
 * Shows and edits the header data of a product stock check-in group: name, a read-only number,
 * department (cost center), check-in date, description and, when the view settings enable it,
 * eligible locations. setNode binds each field to the matching child of the group node. In doing
 * so it defaults an empty check-in date to now and, for a new group, passes the DTO to
 * LocationUtil.ensureCurrentLocation. validateParagraph reports a fatal error for a missing name,
 * date or department, and for any location count other than one when locations are shown and
 * writable. The inner Layout places each field by hand, so any field added here must also be
 * placed and measured there.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.product.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel< ProductStockCheckinGroupLight > implements InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private TitledItem< RDTextField > name;

    private TitledItem< TextLabel > number;

    private TitledItem< RDComboBox > department;

    private TitledItem< RDDateChooser > dateChooser;

    private TitledItem< RDTextField > description;

    /**
     * This field is only created when showLocation is TRUE at construction; most later uses repeat
     * the same check before touching it.
     */
    private TitledItem< RDMultiLocationComboBox > locations;

    public SpecificationDetailsPanel( final RowEditor< ProductStockCheckinGroupLight > editor, final RDProvider provider ) {
        super( editor, provider );
        setTitleText( Words.BasicData );

        this.name = new TitledItem<>( new RDTextField( provider ), Words.Name, TitledItem.TitledItemOrientation.NORTH );
        this.number = new TitledItem<>( new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH );
        // The number has no provider, is read-only and is left out of the focus list.
        this.number.getElement().setReadOnlyTextField( true );
        this.department = new TitledItem<>( new RDComboBox( provider, ConverterRegistry.getConverter( CostCenterConverter.class ) ),
                Words.Department, TitledItem.TitledItemOrientation.NORTH );

        this.dateChooser = new TitledItem<>( new RDDateChooser( provider ), Words.CheckinDate, TitledItem.TitledItemOrientation.NORTH );
        this.description = new TitledItem<>( new RDTextField( provider ), Words.Description, TitledItem.TitledItemOrientation.NORTH );
        // Comparing with Boolean.TRUE treats a null showLocation setting as false.
        if ( Boolean.TRUE.equals( this.viewSettings.getShowLocation() ) ) {
            this.locations = new TitledItem<>( new RDMultiLocationComboBox( provider, true ), Words.Locations,
                    TitledItem.TitledItemOrientation.NORTH );
        }
        // The custom layouter decides all positions; addToView only registers the items.
        setCustomLayouter( new Layout() );
        addToView( this.name );
        addToView( this.number );
        addToView( this.department );
        addToView( this.dateChooser );
        addToView( this.description );
        if ( Boolean.TRUE.equals( this.viewSettings.getShowLocation() ) ) {
            addToView( this.locations );
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus in this panel always starts at the name field.
        this.name.requestFocusInWindowNow();
    }

    @Override
    public void switchState( final Button.ButtonState newState ) {
    }

    @Override
    public List< ScreenValidationObject > validateParagraph() {
        // Every failed check adds a FATAL entry and marks its field invalid, so all problems are
        // reported together. An empty list means the paragraph is valid.
        List< ScreenValidationObject > validationObjects = new ArrayList<>();
        // The checks read the editor model's node, not the widgets, so they see whatever values
        // setNode bound or defaulted.
        if ( editor.getModel().getNode().getChildNamed( ProductStockCheckinGroupLight_.name ).getValue() == null ) {
            validationObjects.add( new ScreenValidationObject( ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet ) );
            this.name.getElement().setInvalid();
        }
        if ( editor.getModel().getNode().getChildNamed( ProductStockCheckinGroupLight_.checkinDate ).getValue() == null ) {
            validationObjects.add( new ScreenValidationObject( ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDateIsSet ) );
            this.dateChooser.getElement().setInvalid();
        }
        if ( editor.getModel().getNode().getChildNamed( ProductStockCheckinGroupLight_.costCenter ).getValue() == null ) {
            validationObjects.add( new ScreenValidationObject( ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDepartmentIsSet ) );
            this.department.getElement().setInvalid();
        }
        if ( Boolean.TRUE.equals( this.viewSettings.getShowLocation() ) ) {
            // The location rule applies only when the combo box is writable. For example, zero or
            // two selected locations give a fatal error, exactly one passes, and a read-only box
            // is skipped.
            if ( this.locations.getElement().isWritable() && this.locations.getElement().getNode().getChildCount() != 1 ) {
                this.locations.getElement().setInvalid();
                validationObjects.add( new ScreenValidationObject( ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureExcaltyOneLocationIsSet ) );
            }
        }

        return validationObjects;
    }

    @Override
    public void setEnabled( final boolean isEnabled ) {
        // The base class is updated first, then each titled item follows the same enabled state.
        super.setEnabled( isEnabled );
        this.name.setEnabled( isEnabled );
        this.number.setEnabled( isEnabled );
        this.department.setEnabled( isEnabled );
        this.dateChooser.setEnabled( isEnabled );
        this.description.setEnabled( isEnabled );
        if ( Boolean.TRUE.equals( this.viewSettings.getShowLocation() ) ) {
            this.locations.setEnabled( isEnabled );
        }
    }

    @Override
    public void kill() {
        // This guard makes kill safe to call twice: the fields below are set to null, and a second
        // pass would dereference them.
        if ( isKilled() ) {
            return;
        }
        super.kill();
        this.name.kill();
        this.name = null;
        this.number.kill();
        this.number = null;
        this.department.kill();
        this.department = null;
        this.dateChooser.kill();
        this.dateChooser = null;
        this.description.kill();
        this.description = null;
        // locations is killed only if it was created, but it is cleared to null in both cases.
        if ( Boolean.TRUE.equals( this.viewSettings.getShowLocation() ) ) {
            this.locations.kill();
        }
        this.locations = null;
    }

    @Override
    public List< Component > getFocusComponents() {
        // The list order is the focus order. The read-only number is not included.
        List< Component > focusList = new ArrayList<>();
        CheckedListAdder.addToList( focusList, this.name );
        CheckedListAdder.addToList( focusList, this.department );
        CheckedListAdder.addToList( focusList, this.dateChooser );
        CheckedListAdder.addToList( focusList, this.description );
        CheckedListAdder.addToList( focusList, this.locations );
        return focusList;
    }

    @Override
    public void popUpClosed( final InnerPopUp2 source, final Object... xargs ) {
    }

    @SuppressWarnings( "unchecked" )
    @Override
    public void setNode( final Node< ? > node ) {
        // The base class takes the node before the fields are bound to its children.
        super.setNode( node );

        // An empty check-in date is filled with the current time, so a group opened without one
        // already passes the date check in validateParagraph.
        if ( node.getChildNamed( ProductStockCheckinGroupLight_.checkinDate ).getValue() == null ) {
            node.getChildNamed( ProductStockCheckinGroupLight_.checkinDate ).setValue( new Date( System.currentTimeMillis() ), 0l );
        }

        // Only new groups get the current location ensured. The cast expects the node to hold a
        // ProductStockCheckinGroupComplete, even though the panel is typed with the Light DTO.
        if ( this.editor.getModel().isAddRow() ) {
            ProductStockCheckinGroupComplete dto = ( ProductStockCheckinGroupComplete ) node.getValue();
            LocationUtil.ensureCurrentLocation( dto );
        }

        this.name.getElement().setNode( node.getChildNamed( ProductStockCheckinGroupLight_.name ) );
        this.number.getElement().setNode( ( Node ) node.getChildNamed( ProductStockCheckinGroupLight_.number ) );
        this.dateChooser.getElement().setNode( node.getChildNamed( ProductStockCheckinGroupLight_.checkinDate ) );
        this.department.getElement().setNode( node.getChildNamed( ProductStockCheckinGroupLight_.costCenter ) );
        // The department choices are reloaded from the cost center affix list on every setNode, so
        // each new binding sees the current list.
        this.department.getElement().refreshPossibleValues( NodeToolkit.getAffixList( CostCenterComplete.class ) );
        this.description.getElement().setNode( node.getChildNamed( ProductStockCheckinGroupLight_.description ) );
        if ( Boolean.TRUE.equals( this.viewSettings.getShowLocation() ) ) {
            // The locations box is bound to the eligibleLocations list node, whose child count
            // validateParagraph checks.
            this.locations.getElement().setNode( ( Node ) node.getChildNamed( ProductStockCheckinGroupLight_.eligibleLocations ) );
        }
    }

    /**
     * Lays the fields out in rows: name and number; check-in date and description; department;
     * and, if shown, locations.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize( final Container parent ) {
            // The preferred height is a border above each row and one below the last row, plus the
            // heights of name, date, department and optionally locations. Number and description
            // share rows and so are not added. Each double height is truncated when added to the
            // int, for example 5+40+5+40+5+40+5 = 140, or 185 with a 40-high locations row. The
            // width of 0 leaves the width to the parent.
            int h = SpecificationDetailsPanel.this.verticalBorder;

            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.dateChooser.getPreferredSize().getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.department.getPreferredSize().getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;

            if ( Boolean.TRUE.equals( SpecificationDetailsPanel.this.viewSettings.getShowLocation() ) ) {
                h += SpecificationDetailsPanel.this.locations.getPreferredSize().getHeight();

                h += SpecificationDetailsPanel.this.verticalBorder;
            }

            return new Dimension( 0, h );
        }

        @Override
        public void layoutContainer( final Container parent ) {
            SpecificationDetailsPanel.this.name.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder );
            // wtl is a third of the width left after three borders, and name takes two of those
            // thirds. For a width of 630 and a border of 15: (630−45)/3 = 195, so name is 390 wide
            // at x 15, number starts at 15+390+15 = 420 and is 630−(420+15) = 195 wide.
            int wtl = ( parent.getWidth() - 3 * SpecificationDetailsPanel.this.horizontalBorder ) / 3;
            SpecificationDetailsPanel.this.name.setSize( 2 * wtl,
                    ( int ) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.number.setLocation(
                    SpecificationDetailsPanel.this.name.getX() + SpecificationDetailsPanel.this.name.getWidth()
                    + SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.name.getY() );
            SpecificationDetailsPanel.this.number
                    .setSize(
                            parent.getWidth()
                            - ( SpecificationDetailsPanel.this.number.getX() + SpecificationDetailsPanel.this.horizontalBorder ),
                            ( int ) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight() );

            // The date row starts below the name's actual height, so a taller name item pushes
            // every following row down.
            SpecificationDetailsPanel.this.dateChooser.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.name.getY() + SpecificationDetailsPanel.this.name.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder );
            // The date chooser keeps its preferred size, and the description stretches from its
            // right edge to the right border.
            SpecificationDetailsPanel.this.dateChooser.setSize( SpecificationDetailsPanel.this.dateChooser.getPreferredSize() );

            SpecificationDetailsPanel.this.description
                    .setLocation(
                            SpecificationDetailsPanel.this.dateChooser.getX() + SpecificationDetailsPanel.this.dateChooser.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.dateChooser.getY() );
            SpecificationDetailsPanel.this.description
                    .setSize(
                            parent.getWidth()
                            - ( SpecificationDetailsPanel.this.description.getX() + SpecificationDetailsPanel.this.horizontalBorder ),
                            ( int ) SpecificationDetailsPanel.this.description.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.department.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.dateChooser.getY() + SpecificationDetailsPanel.this.dateChooser.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder );
            // The department has a fixed width of 220 pixels, whatever the panel width is.
            SpecificationDetailsPanel.this.department.setSize( 220,
                    ( int ) SpecificationDetailsPanel.this.department.getPreferredSize().getHeight() );

            if ( Boolean.TRUE.equals( SpecificationDetailsPanel.this.viewSettings.getShowLocation() ) ) {
                // Locations sit below the department at their preferred size; this matches the
                // extra row that preferredLayoutSize adds only when they are shown.
                SpecificationDetailsPanel.this.locations
                        .setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                                SpecificationDetailsPanel.this.department.getY() + SpecificationDetailsPanel.this.department.getHeight()
                                        + SpecificationDetailsPanel.this.verticalBorder );
                SpecificationDetailsPanel.this.locations
                        .setSize( SpecificationDetailsPanel.this.locations.getPreferredSize() );
            }
        }
    }

}
