/*
 * Splits a text file picked by the user into numbered part files of at most 3000 lines each,
 * written into the folder of a save location the user picks. main drives the whole flow itself:
 * two chooser calls, then one reader and a rolling writer that is closed and replaced each time
 * the row counter reaches the limit. writeToFile spreads a set of strings over files of one
 * million lines each in the same rolling way. formatDate rewrites a dot-separated, month-first
 * timestamp into a year-first form. The three static methods share no state.
 */
package ch.selsalia.pegasus.client;

import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

public class CSVFileTool
		{
	public static void main ( final String... args )
			{
		System.out.println ( "choose source file with all entries" );
		File inputFile = FileChooserUtil.loadFile ( );
		System.out.println ( "choose destination folder" );
		File outputFile = FileChooserUtil.saveFile ( "csv" );
		// Only the folder of the chosen save file is used; the part files get names built below,
		// not the chosen file name.
		File baseDirectory = outputFile.getParentFile ( );
		
		// Lines per part file; the counter goes back to 0 each time it reaches this value, so no
		// part holds more lines than this.
		int maxRow = 3000;
		File f = inputFile; 
		
		try
				{
					// create new BufferedReader object 
					// with the specified filereader 
					
					int currentRow = 0;
					int currentSheet = 0;
					BufferedReader br 
						= new BufferedReader ( new FileReader ( f ) );
					// Zero-pads the part number to six digits, so part 0 becomes 000000 and part
					// 12 becomes 000012; a number of seven or more digits is left as it is.
					String postfix = ( currentSheet + "" );
					while ( postfix.length ( ) < 6 )
					{
						postfix = "0" + postfix;
					}
					String fileName = "demo_transactions_20190801_062530_WK18_20190701_" + postfix + ".csv";
					BufferedWriter brOut =
							new BufferedWriter ( new FileWriter ( baseDirectory.getAbsolutePath ( ) + File.separator + fileName ) );
					// read until end of file 
				      String st; 
					// readLine strips line terminators, so each line is written back with a single
					// \n whatever ending the input used.
					while ( ( st = br.readLine ( ) ) != null )
							{
							 
							// write the line to the current part file
								brOut.write ( st + "\n" );
								
								currentRow++;
								
								// The next part is opened as soon as one fills, so an input of
								// exactly 3000 lines also leaves a second, empty part file.
								if ( currentRow == maxRow )
										{
											currentSheet++;
									currentRow = 0; 
											
											brOut.close ( );
											postfix = ( currentSheet + "" );
											while ( postfix.length ( ) < 6 )
											{
												postfix = "0" + postfix;
											}
									fileName = "demo_transactions_20190801_062530_WK18_20190701_" + postfix + ".csv";
											 brOut = new BufferedWriter ( new FileWriter (
													baseDirectory.getAbsolutePath ( ) + File.separator + fileName ) );
											
							}
							}
							brOut.close ( );
							br.close ( );
				}
		catch ( FileNotFoundException e )
				{
					e.printStackTrace ( );
				}
		catch ( IOException e )
				{
					e.printStackTrace ( );
				}
		System.out.println ( "all done" );
			}

	/**
	 * Writes the entries in the set's iteration order to entries_1.csv, entries_2.csv and so on,
	 * in the target file's folder, one million lines per file; an empty set still creates an empty
	 * entries_1.csv.
	 */
	public static void writeToFile ( final File targetFile , final Set<String> entries )
			{
		File parentFile = targetFile.getParentFile ( );
		int currentFile = 1;
		int maxAmount = 1000000;
		int entryCount = 0;
		try
				{
			BufferedWriter brOut =
					new BufferedWriter ( new FileWriter ( parentFile.getAbsolutePath ( ) + File.separator + "entries_" + currentFile + ".csv" ) );
			for ( String entry : entries )
					{
				brOut.write ( entry + "\n" );
				entryCount++;
				if ( entryCount == maxAmount )
						{
					entryCount = 0;
					currentFile++;
					brOut.close ( );
					brOut =
							new BufferedWriter ( new FileWriter ( parentFile.getAbsolutePath ( ) + File.separator + "entries_" + currentFile + ".csv" ) );
						}
					}
			brOut.close ( );
				}
		catch ( IOException e )
				{
			e.printStackTrace ( );
				}
			}

	/**
	 * Parses month-first dot-separated text with hours and minutes and formats it year-first with
	 * dashes, with the seconds always 00; SimpleDateFormat is lenient by default, and any parse
	 * error is rethrown as IllegalStateException.
	 */
	private static String formatDate ( String dateStringDotBased )
			{
		try
				{
			DateFormat formatter = new SimpleDateFormat ( "MM.dd.yyyy HH:mm" );
			Date date = formatter.parse ( dateStringDotBased );
			formatter = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss" );
			dateStringDotBased = formatter.format ( date );
			return dateStringDotBased;
				}
		catch ( Exception e )
				{
			throw new IllegalStateException ( e );
				}
			}

		}
