/*
 * Locates where a label-print item sits within a flight's stowing data. The two set lookups read
 * the value of the flight node's "activeStowingList" child and scan its galley equipment sets in
 * list order. Within each set they check every specification's used equipment, then its
 * alternative equipment, then the set's loose equipment in the same two passes. An item whose
 * value is a GalleyEquipmentComplete is matched as equipment, and any other item is read as an
 * insert and matched against the delivery spaces of that equipment. The two rule lookups walk the
 * node tree under "activeStowingList-deliveryInstructions" instead, and every lookup returns its
 * first match or null.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.labelprint.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListComplete;

import java.util.Iterator;

public class Toolkit {

    /**
     * Returns the set type of the item. Equipment carries its own type, so that branch needs no
     * stowing list. An insert takes the type of the first equipment, in the scan order shared with
     * getEquipmentSet, whose delivery spaces contain an entry equal to it. Returns null when no
     * equipment matches.
     */
    public static GalleyEquipmentSetTypeE getSetType( Node item, Node flightNode ) {
        // The instanceof test on the raw value picks the branch, and every value that is not
        // equipment is handled as an insert.
        if ( item.getValue() instanceof GalleyEquipmentComplete ) {
            GalleyEquipmentComplete equipment = ( GalleyEquipmentComplete ) item.getValue( GalleyEquipmentComplete.class );
            return equipment.getEquipmentSetType();
        } else {
            GalleyEquipmentInsertComplete insert = ( GalleyEquipmentInsertComplete ) item.getValue( GalleyEquipmentInsertComplete.class );
            Node stowingNode = flightNode.getChildNamed( "activeStowingList" );
            // As in getEquipmentSet, a flight without an active stowing list yields null.
            StowingListComplete stwList = ( StowingListComplete ) stowingNode.getValue( StowingListComplete.class );
            if ( stwList == null ) { // no active stowing list
                return null;
            }
            // Sets are scanned in list order and the first hit returns at once. If two pieces of
            // equipment both hold an equal delivery space, the type of the one reached first wins.
            for ( GalleyEquipmentSetComplete set : stwList.getGalleyEquipmentSets() ) {
                for ( GalleyEquipmentSpecificationComplete spec : set.getGalleyEquipmentSpecifications() ) {
                    for ( GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment() ) {
                        for ( DeliverySpaceComplete space : eq.getDeliverySpaces() ) {
                            if ( space.equals( insert ) ) {
                                return eq.getEquipmentSetType();
                            }
                        }
                    }
                    // Alternative equipment of a specification is searched only after all of its
                    // used equipment.
                    for ( GalleyEquipmentComplete eq : spec.getAlternativeEquipment() ) {
                        for ( DeliverySpaceComplete space : eq.getDeliverySpaces() ) {
                            if ( space.equals( insert ) ) {
                                return eq.getEquipmentSetType();
                            }
                        }
                    }
                }
                // The set's loose equipment is searched only after all of its specifications,
                // again used equipment before alternative equipment.
                GalleyEquipmentSpecificationComplete spec = set.getLooseEquipment();
                for ( GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment() ) {
                    for ( DeliverySpaceComplete space : eq.getDeliverySpaces() ) {
                        if ( space.equals( insert ) ) {
                            return eq.getEquipmentSetType();
                        }
                    }
                }
                for ( GalleyEquipmentComplete eq : spec.getAlternativeEquipment() ) {
                    for ( DeliverySpaceComplete space : eq.getDeliverySpaces() ) {
                        if ( space.equals( insert ) ) {
                            return eq.getEquipmentSetType();
                        }
                    }
                }
            }
        }
        // Reached only when the insert scan finds nothing, since the equipment branch always
        // returns earlier.
        return null;
    }

    /**
     * Finds the set that contains the given equipment, or the set whose equipment holds the given
     * insert; the first match in list order wins. Returns null when nothing matches or when there
     * is no active stowing list.
     */
    public static GalleyEquipmentSetComplete getEquipmentSet( Node item, Node flightNode ) {
        // Equipment is compared by equals with the listed equipment objects themselves. The insert
        // branch below compares against their delivery spaces instead.
        if ( item.getValue() instanceof GalleyEquipmentComplete ) {
            GalleyEquipmentComplete equipment = ( GalleyEquipmentComplete ) item.getValue( GalleyEquipmentComplete.class );
            Node stowingNode = flightNode.getChildNamed( "activeStowingList" );
            StowingListComplete stwList = ( StowingListComplete ) stowingNode.getValue( StowingListComplete.class );
            if ( stwList == null ) { // no active stowing list
                return null;
            }
            // The enclosing set is returned, not the matching equipment, so the caller gets the
            // set whether the match was used, alternative or loose equipment.
            for ( GalleyEquipmentSetComplete set : stwList.getGalleyEquipmentSets() ) {
                for ( GalleyEquipmentSpecificationComplete spec : set.getGalleyEquipmentSpecifications() ) {
                    for ( GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment() ) {
                        if ( eq.equals( equipment ) ) {
                            return set;
                        }
                    }
                    for ( GalleyEquipmentComplete eq : spec.getAlternativeEquipment() ) {
                        if ( eq.equals( equipment ) ) {
                            return set;
                        }
                    }
                }
                GalleyEquipmentSpecificationComplete spec = set.getLooseEquipment();
                for ( GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment() ) {
                    if ( eq.equals( equipment ) ) {
                        return set;
                    }
                }
                // A set whose specifications already list the equipment returns before its loose
                // lists are read.
                for ( GalleyEquipmentComplete eq : spec.getAlternativeEquipment() ) {
                    if ( eq.equals( equipment ) ) {
                        return set;
                    }
                }
            }
        } else {
            GalleyEquipmentInsertComplete insert = ( GalleyEquipmentInsertComplete ) item.getValue( GalleyEquipmentInsertComplete.class );
            Node stowingNode = flightNode.getChildNamed( "activeStowingList" );
            // This path checks the stowing list for null, like the equipment path above.
            StowingListComplete stwList = ( StowingListComplete ) stowingNode.getValue( StowingListComplete.class );
            if ( stwList == null ) { // no active stowing list
                return null;
            }
            // This uses the same scan order as the insert branch of getSetType, so for one insert
            // both methods settle on the same piece of equipment.
            for ( GalleyEquipmentSetComplete set : stwList.getGalleyEquipmentSets() ) {
                for ( GalleyEquipmentSpecificationComplete spec : set.getGalleyEquipmentSpecifications() ) {
                    for ( GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment() ) {
                        for ( DeliverySpaceComplete space : eq.getDeliverySpaces() ) {
                            if ( space.equals( insert ) ) {
                                return set;
                            }
                        }
                    }
                    for ( GalleyEquipmentComplete eq : spec.getAlternativeEquipment() ) {
                        for ( DeliverySpaceComplete space : eq.getDeliverySpaces() ) {
                            if ( space.equals( insert ) ) {
                                return set;
                            }
                        }
                    }
                }
                GalleyEquipmentSpecificationComplete spec = set.getLooseEquipment();
                for ( GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment() ) {
                    for ( DeliverySpaceComplete space : eq.getDeliverySpaces() ) {
                        if ( space.equals( insert ) ) {
                            return set;
                        }
                    }
                }
                for ( GalleyEquipmentComplete eq : spec.getAlternativeEquipment() ) {
                    for ( DeliverySpaceComplete space : eq.getDeliverySpaces() ) {
                        if ( space.equals( insert ) ) {
                            return set;
                        }
                    }
                }
            }
        }
        // Reached when neither branch finds a match.
        return null;
    }

    /**
     * Walks instructions, then their "galleyDistributionRules" children, then their
     * "equipmentDistributionRules" children. It returns the first instruction node holding an
     * equipment rule whose value equals the given rule, or null. The child names must match those
     * used when the node tree is built, and the unchecked casts assume each level holds values of
     * the named rule type.
     */
    public static Node<DeliveryInstructionComplete> getDeliveryInstruction4Rule( EquipmentDistributionRuleComplete rule, Node flightNode ) {
        Iterator<Node<?>> instructionIt = flightNode.getChildNamed( "activeStowingList-deliveryInstructions" ).getChilds();
        while ( instructionIt.hasNext() ) {
            Node<DeliveryInstructionComplete> instruction = ( Node<DeliveryInstructionComplete> ) instructionIt.next();
            Iterator<Node<?>> galleyRuleIt = instruction.getChildNamed( "galleyDistributionRules" ).getChilds();
            while ( galleyRuleIt.hasNext() ) {
                Node<GalleyDistributionRuleComplete> galleyRule = ( Node<GalleyDistributionRuleComplete> ) galleyRuleIt.next();
                Iterator<Node<?>> equipmentRuleIt = galleyRule.getChildNamed( "equipmentDistributionRules" ).getChilds();
                while ( equipmentRuleIt.hasNext() ) {
                    Node<EquipmentDistributionRuleComplete> equipmentRule = ( Node<EquipmentDistributionRuleComplete> ) equipmentRuleIt.next();
                    // equals is called on the node's value, so each equipment rule node reached
                    // here must carry a non-null value.
                    if ( equipmentRule.getValue().equals( rule ) ) {
                        return instruction;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Performs the same walk one level deeper, comparing each equipment rule's
     * "insertDistributionRule" children with the given delivery-space rule. The owning instruction
     * node is returned, not the rule node.
     */
    public static Node<DeliveryInstructionComplete> getDeliveryInstruction4Rule( DeliverySpaceDistributionRuleComplete rule, Node flightNode ) {
        Iterator<Node<?>> instructionIt = flightNode.getChildNamed( "activeStowingList-deliveryInstructions" ).getChilds();
        while ( instructionIt.hasNext() ) {
            Node<DeliveryInstructionComplete> instruction = ( Node<DeliveryInstructionComplete> ) instructionIt.next();
            Iterator<Node<?>> galleyRuleIt = instruction.getChildNamed( "galleyDistributionRules" ).getChilds();
            while ( galleyRuleIt.hasNext() ) {
                Node<GalleyDistributionRuleComplete> galleyRule = ( Node<GalleyDistributionRuleComplete> ) galleyRuleIt.next();
                Iterator<Node<?>> equipmentRuleIt = galleyRule.getChildNamed( "equipmentDistributionRules" ).getChilds();
                while ( equipmentRuleIt.hasNext() ) {
                    Node<EquipmentDistributionRuleComplete> equipmentRule = ( Node<EquipmentDistributionRuleComplete> ) equipmentRuleIt.next();
                    Iterator<Node<?>> insertRuleIt = equipmentRule.getChildNamed( "insertDistributionRule" ).getChilds();
                    while ( insertRuleIt.hasNext() ) {
                        Node<DeliverySpaceDistributionRuleComplete> insertRule = ( Node<DeliverySpaceDistributionRuleComplete> ) insertRuleIt.next();
                        if ( insertRule.getValue().equals( rule ) ) {
                            return instruction;
                        }
                    }
                }
            }
        }
        return null;
    }

}
