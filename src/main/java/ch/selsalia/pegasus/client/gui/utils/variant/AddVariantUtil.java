/*
 * Adds a new time-bounded variant to a list node. Existing children are sorted by validity period
 * and the last one is taken as the latest. The subclass builds the new variant from it through
 * createNewVariant. The old period is then cut so that it ends before the new one begins, and the
 * new period runs to a far-future date. The old end date is written into the tree and committed,
 * and the new variant is wrapped in a node and added to the list.
 */
package ch.selsalia.pegasus.client.gui.utils.variant;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.core.util.TimeUtil;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;

public abstract class AddVariantUtil< T extends VariantLight, M extends VariantMasterLight< T > > {
    
    public AddVariantUtil() {
        
    }
    
    public T addVariant( Node< List< T > > variantList, Node< M > base ) {
        T latestVariant = null;
        Node< T > node = null;
        // Sorting by PeriodComplete's compareTo puts the latest period last, so the child at the
        // last index is treated as the latest variant.
        if ( variantList.getChildCount() > 0 ) {
            variantList.sortChilds( ( o1, o2 ) -> {
                T v1 = ( T ) o1.getValue();
                T v2 = ( T ) o2.getValue();
                return v1.getValidityPeriod().compareTo( v2.getValidityPeriod() );
            } );
            
            // find the latest variant
            node = variantList.getChildAt( variantList.getChildCount() - 1 );
            latestVariant = node.getValue();
        }
        // create new variant
        T nv = createNewVariant( latestVariant, base != null ? base.getValue() : null );
        // The client id is always replaced here, even when createNewVariant already assigned one.
        nv.setClientOId( ADTO.getNextId() );
        if ( nv.getValidityPeriod() == null ) {
            nv.setValidityPeriod( new PeriodComplete( new Date( System.currentTimeMillis() ),
                    new Date( System.currentTimeMillis() ) ) );
        }
        // The first variant gets a period that starts and ends now.
        if ( latestVariant == null ) {
            nv.getValidityPeriod().setStartDate( new Date( System.currentTimeMillis() ) );
            nv.getValidityPeriod().setEndDate( new Date( System.currentTimeMillis() ) );
            
        }
        else {
            // set end of this to end of forever
            Date newEndDate = new Date( getInfinityDate().getTime() );
            Date newStartDate = new Date( System.currentTimeMillis() );
            PeriodComplete startPeriod = new PeriodComplete( newStartDate, newStartDate );
            // set end of last to start of new
            Date oldEndDate;
            // If the latest started before now, for example ten days ago, it ends one millisecond
            // before now and the new variant starts now. Otherwise the latest keeps only its own
            // start instant, and the new variant starts 86,400,000 ms (one day) after that start.
            if ( latestVariant.getValidityPeriod().getStartDate().getTime() < startPeriod.getStartDate().getTime() ) {
                oldEndDate = new Date( startPeriod.getStartDate().getTime() - 1 );
                newStartDate = new Date( startPeriod.getEndDate().getTime() );
            }
            else {
                // add a day to start of last and use as start of new
                oldEndDate = new Date( latestVariant.getValidityPeriod().getStartDate().getTime() );
                newStartDate = new Date( oldEndDate.getTime() + 24 * 60 * 60 * 1000 );
            }
            PeriodComplete newPeriod = new PeriodComplete( newStartDate, newEndDate );
            PeriodComplete oldPeriod = new PeriodComplete( latestVariant.getValidityPeriod().getStartDate(), oldEndDate );
            // set the new period
            nv.getValidityPeriod().setStartDate( newPeriod.getStartDate() );
            nv.getValidityPeriod().setEndDate( newPeriod.getEndDate() );
            // set the old period to its end date
            latestVariant.getValidityPeriod().setEndDate( oldPeriod.getEndDate() );
            // set the value in the tree
            Node< Date > oldPeriodEndChild = node
                    .getChildNamed( getPeriodField(), PeriodComplete_.endDate );
            oldPeriodEndChild.setValue( oldPeriod.getEndDate(), 0L );
            // notify
            Node< PeriodComplete > validity = node.getChildNamed( CurrencyVariantComplete_.validityPeriod );
            validity.commitThis();
            validity.updateNode();
            
        }
        // add the new variant
        Node< T > n = INodeCreator.getDefaultImpl().getNode4DTO( nv, true, false );
        variantList.addChild( n, 0L );
        return nv;
    }
    
    public abstract DtoField< PeriodComplete > getPeriodField();
    
    public abstract T createNewVariant( T template, M base );
    
    /**
     * Fixed open end for new variants: 6 July 6666, because Calendar months are zero-based and 6
     * means July.
     */
    private java.util.Date getInfinityDate() {
        Calendar c = TimeUtil.createCalendar();
        c.set( Calendar.YEAR, 6666 );
        c.set( Calendar.MONTH, 6 );
        c.set( Calendar.DAY_OF_MONTH, 6 );
        return new java.util.Date( c.getTimeInMillis() );
    }
    
}
