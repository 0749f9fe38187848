/*
 * Repairs stowing list templates, found by a search on one template number, whose variants have
 * legs out of sync with the template. For each template it fetches the variants, drops two of the
 * first four legs from each unsynced variant, refreshes each variant's meal plan, puts the
 * variants back on the template and sends an update. When the update throws, it reloads the
 * template and its variants and tries the next pair of legs. After all six pairs that can be taken
 * from four legs, it gives up on that template.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts.scripts;

import ch.selsalia.pegasus.client.gui.modules.stowinglist.StowingListModuleDataHandler;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class FixStowingListLegs
		{

	/**
	 * Templates are handled one at a time in search order; an exception outside the guarded
	 * updateTemplate calls, including a failed reload inside a catch block, leaves the method and
	 * skips all remaining templates.
	 */
	public void fixit ()
			throws ServiceException
			{
		StowingListTemplateSearchConfiguration configuration = new StowingListTemplateSearchConfiguration ( );
		// Limits the search to templates that carry this number.
		configuration.setNumber ( 2044 );

		// Gives full templates matching the configuration, one per next call.
		SearchResultIterator<StowingListTemplateComplete> sri = new SearchResultIterator<StowingListTemplateComplete> ( configuration );

		// Each template runs through its whole retry sequence before the next one is read.
		while ( sri.hasNext ( ) )
				{
			StowingListTemplateComplete template = sri.next ( );
			// Fetches the variants listed on the template through the service; these fetched
			// objects, not the template's own entries, are edited and written back.
			List<StowingListTemplateVariantLight> variants =
					( ( StowingListServiceManager ) ServiceManagerRegistry.getService ( StowingListServiceManager.class ) )
							.getVariants (
									new ListWrapper ( template.getVariants ( ) ) ).getList ( );

			// each failed update reloads the template and retries by dropping a different pair of legs
			boolean synced = true;
			// Every variant is visited even after the first unsynced one, so all unsynced variants
			// lose the same pair in one attempt.
			for ( StowingListTemplateVariantLight variant : variants )
					{
				// Only variants the toolkit reports as out of sync are edited, and one such
				// variant is enough to make the template need an update.
				if ( !LegToolkit.areLegsSynced ( template , variant ) )
						{
					synced = false;
					// All four legs are read before any removal because removing one shifts the
					// later indices; with the references taken first, positions 0 and 1 of the
					// original list go. The code needs at least four legs, or get throws
					// IndexOutOfBoundsException.
					StowingListTemplateVariantLegComplete leg1 = variant.getLegs ( ).get ( 0 );
					StowingListTemplateVariantLegComplete leg2 = variant.getLegs ( ).get ( 1 );
					StowingListTemplateVariantLegComplete leg3 = variant.getLegs ( ).get ( 2 );
					StowingListTemplateVariantLegComplete leg4 = variant.getLegs ( ).get ( 3 );

					// remove(Object) drops the first leg in the list that equals the given one
					// under the leg type's equals.
					variant.getLegs ( ).remove ( leg1 );
					variant.getLegs ( ).remove ( leg2 );
				}

				// Runs for every variant, synced or not, before the variants are put back on the
				// template.
				StowingListModuleDataHandler.ensureMealPlanForWS ( variant );
					}
					
			// Replaces the template's variant list with the edited variants so that the update
			// carries them.
			template.getVariants ( ).clear ( );
			template.getVariants ( ).addAll ( variants );

			// No update is sent when every variant was already in sync.
			if ( !synced )
					{
				try
						{
					// Success ends the work on this template; only an exception leads to the next
					// attempt.
					StowingListTemplateComplete value =
							( ( StowingListServiceManager ) ServiceManagerRegistry.getService ( StowingListServiceManager.class ) )
									.updateTemplate ( template ).getValue ( );
						}
				catch ( Exception e )
						{
							// Reloading by id drops the edits just made, so each attempt starts
							// from the stored template again instead of taking a second pair from
							// an already shortened list.
							template = ( ( StowingListServiceManager ) ServiceManagerRegistry.getService ( StowingListServiceManager.class ) )
									.getStowingListTemplateComplete ( new StowingListTemplateReference ( template.getId ( ) ) ).getValue ( );
					variants =
							( ( StowingListServiceManager ) ServiceManagerRegistry.getService ( StowingListServiceManager.class ) )
									.getVariants (
											new ListWrapper ( template.getVariants ( ) ) ).getList ( );

					// Reset before the scan, so a reloaded template that is already in sync ends
					// the retries without another update.
					synced = true;
					for ( StowingListTemplateVariantLight variant : variants )
							{
						if ( !LegToolkit.areLegsSynced ( template , variant ) )
								{
							synced = false;
							StowingListTemplateVariantLegComplete leg1 = variant.getLegs ( ).get ( 0 );
							StowingListTemplateVariantLegComplete leg2 = variant.getLegs ( ).get ( 1 );
							StowingListTemplateVariantLegComplete leg3 = variant.getLegs ( ).get ( 2 );
							StowingListTemplateVariantLegComplete leg4 = variant.getLegs ( ).get ( 3 );

							// Second attempt: removes the legs at original positions 2 and 3.
							variant.getLegs ( ).remove ( leg3 );
							variant.getLegs ( ).remove ( leg4 );
								}
						StowingListModuleDataHandler.ensureMealPlanForWS ( variant );
							}
					
					template.getVariants ( ).clear ( );
					template.getVariants ( ).addAll ( variants );

					// Checked again after the reload, since the stored template may already be in
					// sync.
					if ( !synced )
							{
						try
								{
							StowingListTemplateComplete value =
									( ( StowingListServiceManager ) ServiceManagerRegistry.getService ( StowingListServiceManager.class ) )
											.updateTemplate ( template ).getValue ( );
								}
						catch ( Exception e1 )
								{
									// Third attempt begins as the second did: a fresh template by
									// id, then its variants.
									template =
											( ( StowingListServiceManager ) ServiceManagerRegistry.getService ( StowingListServiceManager.class ) )
													.getStowingListTemplateComplete (
															new StowingListTemplateReference ( template.getId ( ) ) ).getValue ( );
							variants =
									( ( StowingListServiceManager ) ServiceManagerRegistry.getService ( StowingListServiceManager.class ) )
											.getVariants (
													new ListWrapper ( template.getVariants ( ) ) ).getList ( );

							synced = true;
							for ( StowingListTemplateVariantLight variant : variants )
									{
								if ( !LegToolkit.areLegsSynced ( template , variant ) )
										{
									synced = false;
									StowingListTemplateVariantLegComplete leg1 = variant.getLegs ( ).get ( 0 );
									StowingListTemplateVariantLegComplete leg2 = variant.getLegs ( ).get ( 1 );
									StowingListTemplateVariantLegComplete leg3 = variant.getLegs ( ).get ( 2 );
									StowingListTemplateVariantLegComplete leg4 = variant.getLegs ( ).get ( 3 );

									// Third attempt: removes the legs at original positions 0 and
									// 2.
									variant.getLegs ( ).remove ( leg1 );
									variant.getLegs ( ).remove ( leg3 );
										}
								StowingListModuleDataHandler.ensureMealPlanForWS ( variant );
									}
							
							template.getVariants ( ).clear ( );
							template.getVariants ( ).addAll ( variants );

							if ( !synced )
									{
								try
										{
									StowingListTemplateComplete value =
											( ( StowingListServiceManager ) ServiceManagerRegistry
													.getService ( StowingListServiceManager.class ) )
															.updateTemplate ( template ).getValue ( );
										}
								catch ( Exception e2 )
										{
											// Fourth attempt: reload again, so the pair 0 and 2
											// removed just before is not carried over.
											template =
													( ( StowingListServiceManager ) ServiceManagerRegistry
															.getService ( StowingListServiceManager.class ) )
																	.getStowingListTemplateComplete (
																			new StowingListTemplateReference ( template.getId ( ) ) )
																	.getValue ( );
									variants =
											( ( StowingListServiceManager ) ServiceManagerRegistry
													.getService ( StowingListServiceManager.class ) )
															.getVariants (
																	new ListWrapper ( template.getVariants ( ) ) ).getList ( );

									synced = true;
									for ( StowingListTemplateVariantLight variant : variants )
											{
										if ( !LegToolkit.areLegsSynced ( template , variant ) )
												{
											synced = false;
											StowingListTemplateVariantLegComplete leg1 = variant.getLegs ( ).get ( 0 );
											StowingListTemplateVariantLegComplete leg2 = variant.getLegs ( ).get ( 1 );
											StowingListTemplateVariantLegComplete leg3 = variant.getLegs ( ).get ( 2 );
											StowingListTemplateVariantLegComplete leg4 = variant.getLegs ( ).get ( 3 );

											// Fourth attempt: removes the legs at original
											// positions 0 and 3.
											variant.getLegs ( ).remove ( leg1 );
											variant.getLegs ( ).remove ( leg4 );
												}
										StowingListModuleDataHandler.ensureMealPlanForWS ( variant );
											}
									
									template.getVariants ( ).clear ( );
									template.getVariants ( ).addAll ( variants );

									if ( !synced )
											{
										try
												{
											StowingListTemplateComplete value =
													( ( StowingListServiceManager ) ServiceManagerRegistry
															.getService ( StowingListServiceManager.class ) )
																	.updateTemplate ( template ).getValue ( );
												}
										catch ( Exception e3 )
												{
													// Fifth attempt: reload the stored template and
													// variants once more.
													template =
															( ( StowingListServiceManager ) ServiceManagerRegistry
																	.getService ( StowingListServiceManager.class ) )
																			.getStowingListTemplateComplete (
																					new StowingListTemplateReference (
																							template.getId ( ) ) )
																			.getValue ( );
											variants =
													( ( StowingListServiceManager ) ServiceManagerRegistry
															.getService ( StowingListServiceManager.class ) )
																	.getVariants (
																			new ListWrapper ( template.getVariants ( ) ) )
																					.getList ( );

											synced = true;
											for ( StowingListTemplateVariantLight variant : variants )
													{
												if ( !LegToolkit.areLegsSynced ( template , variant ) )
														{
													synced = false;
													StowingListTemplateVariantLegComplete leg1 = variant.getLegs ( ).get ( 0 );
													StowingListTemplateVariantLegComplete leg2 = variant.getLegs ( ).get ( 1 );
													StowingListTemplateVariantLegComplete leg3 = variant.getLegs ( ).get ( 2 );
													StowingListTemplateVariantLegComplete leg4 = variant.getLegs ( ).get ( 3 );

													// Fifth attempt: removes the legs at original
													// positions 1 and 2.
													variant.getLegs ( ).remove ( leg2 );
													variant.getLegs ( ).remove ( leg3 );
														}
												StowingListModuleDataHandler.ensureMealPlanForWS ( variant );
													}
											
											template.getVariants ( ).clear ( );
											template.getVariants ( ).addAll ( variants );

											if ( !synced )
													{
												try
														{
													StowingListTemplateComplete value =
															( ( StowingListServiceManager ) ServiceManagerRegistry
																	.getService ( StowingListServiceManager.class ) )
																			.updateTemplate ( template ).getValue ( );
														}
												catch ( Exception e4 )
														{
															// Sixth attempt: last reload for this template.
															template =
																	( ( StowingListServiceManager ) ServiceManagerRegistry
																			.getService ( StowingListServiceManager.class ) )
																					.getStowingListTemplateComplete (
																							new StowingListTemplateReference (
																									template.getId ( ) ) )
																					.getValue ( );
													variants =
															( ( StowingListServiceManager ) ServiceManagerRegistry
																	.getService ( StowingListServiceManager.class ) )
																			.getVariants (
																					new ListWrapper (
																							template.getVariants ( ) ) )
																							.getList ( );

													synced = true;
													for ( StowingListTemplateVariantLight variant : variants )
															{
														if ( !LegToolkit.areLegsSynced ( template , variant ) )
																{
															synced = false;
															StowingListTemplateVariantLegComplete leg1 =
																	variant.getLegs ( ).get ( 0 );
															StowingListTemplateVariantLegComplete leg2 =
																	variant.getLegs ( ).get ( 1 );
															StowingListTemplateVariantLegComplete leg3 =
																	variant.getLegs ( ).get ( 2 );
															StowingListTemplateVariantLegComplete leg4 =
																	variant.getLegs ( ).get ( 3 );

															// Sixth and last attempt: removes the legs at
															// original positions 1 and 3, which makes all six
															// pairs from four legs.
															variant.getLegs ( ).remove ( leg2 );
															variant.getLegs ( ).remove ( leg4 );
																}
														StowingListModuleDataHandler.ensureMealPlanForWS ( variant );
															}
													
													template.getVariants ( ).clear ( );
													template.getVariants ( ).addAll ( variants );

													if ( !synced )
															{
														try
																{
															// A failure here is final for this template; no
															// reload follows.
															StowingListTemplateComplete value =
																	( ( StowingListServiceManager ) ServiceManagerRegistry
																			.getService ( StowingListServiceManager.class ) )
																					.updateTemplate ( template )
																					.getValue ( );
																}
														catch ( Exception e5 )
																{
															// The template stays as stored, no exception is
															// raised, and the loop moves on to the next
															// template.
															System.out.println ( "unable to do" );
																}
															}

													}

											}

									}

							}

					}
						
					}
					}
				}
			}
				}
			}
			}
		}
