/*
 * Exports chosen tables of the app database into one XML document and writes it, DES-encrypted, to
 * a folder on external storage. export starts the document and runs the table exporters in a fixed
 * order. Each exporter appends rows through the XmlBuilder held in a field. export then passes the
 * finished string to writeToFile and finally empties the location table. The exporters read rows
 * with raw queries on the DataSource database and decrypt the columns listed in
 * DBHelper.encryptedColumns.
 */
package com.talrinia.pepsirural;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.database.DBHelper;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.utils.AESUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings({ "FieldCanBeLocal", "WeakerAccess" })
public class DatabaseAssistant
{
	private final Context context;
	private static final String DATASUBDIRECTORY = CommonInfo.OrderXMLFolder;
	// Private and set only here, so writeToFile takes the encrypting branch on every export.
	private static boolean flgEncriptdata=true;
	// Created anew by each export call and shared by all three exporters, which append to it in
	// call order.
	private XmlBuilder xmlBuilder;
	private DataSource mDataSource;
	public DatabaseAssistant(Context context){
		this.context = context;
		mDataSource=DataSource.getInstance(context);
	}

	/**
	 * Save all database info to sdcard structured in XML.
	 *
	 * @param databaseName Database name
	 * @param fileName Output file name on sdcard, without extension
	 * @throws IOException
	 */
	public void export( final String databaseName, final String fileName ) throws IOException
	{
		@SuppressWarnings("unused")
		PreferenceManager mPreferenceManager=PreferenceManager.getInstance(context);

		xmlBuilder = new XmlBuilder();
		xmlBuilder.start(databaseName);

		// Only rows whose Sstat is 3 are exported from these tables. Each table still yields one
		// table element in this order even with no matching rows, because openTable and closeTable
		// run regardless.
		String tblList[]={"tblStoreListMaster","tblAttendanceDetails","tblDsrRegDetails","tblStoreImageDetail",
				"tblSpokeProfile","tblSpokeSecSales","tblCompetitorDetails","tblStoreVisitMstrDetail","tblDayStartEndDetails",
				"tblRouteSessionMstr","tblSpokeVisitDetails","tblSpokeAppointment","tblVisitSKUSales"};
		for (int i = 0; i < tblList.length; i++) {

			exportTableOtherTables(tblList[i]);
		}
		// tblStoreVisitMstr goes through its own exporter with the same Sstat 3 filter, after the
		// tables listed above.
		exportTableStoreVisit("tblStoreVisitMstr");

		// tblLocationDetails is exported in full, with no Sstat filter. It is emptied only after
		// writeToFile returns, because an IOException from the write leaves export before the
		// delete.
		exportTableOtherTablesWithoutSstat("tblLocationDetails");

		// write xml data into the sdcard file
		writeToFile( xmlBuilder.end(), fileName+".xml");

		//delete location details
		mDataSource.deleteLocationTable();
	}

	// Appends one table element holding every row of tableName with Sstat 3. Any exception after
	// openTable is caught and the table is still closed, so the nesting of the XML stays balanced.
	private void exportTableOtherTables( final String tableName ) throws IOException
	{
		Cursor cursor = null;
		try
		{
			xmlBuilder.openTable( tableName );
			// Example: tblSpokeProfile gives select * from tblSpokeProfile where Sstat=3.
			final String dbQuery = "select * from " + tableName+" where Sstat="+3;
			System.out.println("DatabaseAssistant tableName:" + tableName);
			cursor = mDataSource.db.rawQuery(dbQuery, new String[]{});

			if ( cursor != null )
			{
				if ( cursor.getCount() > 0 )
				{
					if ( cursor.moveToFirst() )
					{
						final int columns = cursor.getColumnCount();

						do
						{
							xmlBuilder.openRow();
							for ( int i = 0 ; i < columns ; i++ )
							{
								try
								{
									System.out.println("DatabaseAssistant ColumnName :" + cursor.getColumnName(i));
									// A cell is decrypted only when its column name appears in
									// DBHelper.encryptedColumns. That array is wrapped into a list
									// again for each column of each row.
									boolean flgEncp=Arrays.asList(DBHelper.encryptedColumns).contains(cursor.getColumnName(i));
									if(flgEncp)
									{

										System.out.println("DatabaseAssistant ColumnName Encrypted :" + cursor.getColumnName(i));
										// A null cell becomes an empty col element. A non-null
										// value has every & turned into -, because XmlBuilder
										// writes values unescaped, so A&B is written as A-B.
										if(cursor.getString(i) != null)
										{
											System.out.println("DatabaseAssistant ColumnName If not Null Value Encrypted Value:" + cursor.getString(i).toString().replaceAll("&","-"));
											xmlBuilder.addColumn( cursor.getColumnName(i), AESUtils.decrypt(cursor.getString(i)).replaceAll("&","-"));
										}else{

											xmlBuilder.addColumn( cursor.getColumnName(i), "");
											System.out.println("DatabaseAssistant ColumnName If Null Value :Blank");
										}



									}else{

										if(cursor.getString(i) != null)
										{
											System.out.println("DatabaseAssistant ColumnName If not Null not Encrypted Value:" + cursor.getString(i).toString().replaceAll("&","-"));
											xmlBuilder.addColumn( cursor.getColumnName(i), cursor.getString(i).replaceAll("&","-"));
										}else{
											xmlBuilder.addColumn( cursor.getColumnName(i), "");
											System.out.println("DatabaseAssistant ColumnName If Null not Encrypted Value:Blank");
										}



									}

								}
								catch (Exception  e)
								{
									// A failing column, such as one whose decrypt throws, is left
									// out of this row while later columns and rows continue.
									e.printStackTrace();
								}
							}

							xmlBuilder.closeRow();
						}
						while ( cursor.moveToNext() );
					}
				}
			}
			if ( cursor != null ) cursor.close();
			xmlBuilder.closeTable();
		}
		catch (Exception e)
		{
			// The table is still closed so the document keeps its structure even when the query
			// itself fails.
			e.printStackTrace();
			xmlBuilder.closeTable();
		}
	}

	// Same row handling as exportTableOtherTables, but it takes every row of the table, with no
	// Sstat filter and no logging.
	private void exportTableOtherTablesWithoutSstat( final String tableName ) throws IOException
	{
		Cursor cursor = null;
		try
		{
			xmlBuilder.openTable( tableName );
			final String dbQuery = "select * from " + tableName;
			cursor = mDataSource.db.rawQuery(dbQuery, new String[]{});

			if ( cursor != null )
			{
				if ( cursor.getCount() > 0 )
				{
					if ( cursor.moveToFirst() )
					{
						final int columns = cursor.getColumnCount();

						do
						{
							xmlBuilder.openRow();
							for ( int i = 0 ; i < columns ; i++ )
							{
								try
								{
									boolean flgEncp=Arrays.asList(DBHelper.encryptedColumns).contains(cursor.getColumnName(i));
									if(flgEncp)
									{

										if(cursor.getString(i) != null)
										{
											xmlBuilder.addColumn( cursor.getColumnName(i), AESUtils.decrypt(cursor.getString(i)).replaceAll("&","-"));
										}else{

											xmlBuilder.addColumn( cursor.getColumnName(i), "");
										}



									}else{

										if(cursor.getString(i) != null)
										{
											xmlBuilder.addColumn( cursor.getColumnName(i), cursor.getString(i).replaceAll("&","-"));
										}else{
											xmlBuilder.addColumn( cursor.getColumnName(i), "");
										}



									}

								}
								catch (Exception  e)
								{
									// a failing column is skipped and reported
									e.printStackTrace();
								}
							}

							xmlBuilder.closeRow();
						}
						while ( cursor.moveToNext() );
					}
				}
			}
			if ( cursor != null ) cursor.close();
			xmlBuilder.closeTable();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			xmlBuilder.closeTable();
		}
	}


	// The query here runs before the try block, so an exception from rawQuery is not caught in
	// this method and goes out through export. The row and column steps match
	// exportTableOtherTables.
	private void exportTableStoreVisit( final String tableName ) throws IOException
	{

		xmlBuilder.openTable( tableName );
		final String dbQuery = "select * from " + tableName+" where Sstat =3";
		Cursor cursor = mDataSource.db.rawQuery(dbQuery, new String[]{});
		try
		{
			if ( cursor != null )
			{
				if ( cursor.getCount() > 0 )
				{
					if ( cursor.moveToFirst() )
					{
						final int columns = cursor.getColumnCount();

						do
						{
							xmlBuilder.openRow();
							for ( int i = 0 ; i < columns ; i++ )
							{
								try
								{
									boolean flgEncp=Arrays.asList(DBHelper.encryptedColumns).contains(cursor.getColumnName(i));
									if(flgEncp)
									{
										if(cursor.getString(i) != null)
											xmlBuilder.addColumn( cursor.getColumnName(i), AESUtils.decrypt(cursor.getString(i)).replaceAll("&","-"));
										else
											xmlBuilder.addColumn( cursor.getColumnName(i), "");

									}else{

										if(cursor.getString(i) != null)
											xmlBuilder.addColumn( cursor.getColumnName(i), cursor.getString(i).replaceAll("&","-"));
										else
											xmlBuilder.addColumn( cursor.getColumnName(i), "");

									}

								}
								catch (Exception  e)
								{
									// a failing column is skipped and reported
									e.printStackTrace();
								}
							}

							xmlBuilder.closeRow();
						}
						while ( cursor.moveToNext() );
					}
				}
			}
			if ( cursor != null ) cursor.close();
			xmlBuilder.closeTable();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			xmlBuilder.closeTable();
		}
	}

	/**
	 * Write XML data to sdcard file.
	 *
	 * @param data XML data
	 * @param fileName Output file name on sdcard
	 * @throws IOException
	 */
	private void writeToFile( final String data, final String fileName ) throws IOException
	{
		if(flgEncriptdata)
		{
			Cipher cipher;
			String encryptKey = "abhianvr";

			File subdirectory;
			// The target folder is CommonInfo.OrderXMLFolder under external storage, created
			// together with any missing parents.
			subdirectory = new File( Environment.getExternalStorageDirectory(), DATASUBDIRECTORY );

			if(!subdirectory.exists()){
				subdirectory.mkdirs();
			}

			byte[] k = encryptKey.getBytes();
			// The key bytes come from the string using the platform default charset.
			SecretKeySpec key = new SecretKeySpec(k, "DES");
			File encryptedFile = new File( subdirectory, fileName );
			encryptedFile.createNewFile();
			try {
				// DES in ECB mode with PKCS5 padding always adds 1 to 8 bytes to reach a multiple
				// of 8, so 20 bytes of XML become 24 and 16 bytes also become 24.
				cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
				cipher.init(Cipher.ENCRYPT_MODE, key);
				InputStream fis = new ByteArrayInputStream(data.getBytes());
				if (encryptedFile.exists()) {
					// Reading through this stream yields the encrypted text
					CipherInputStream cis = new CipherInputStream(fis, cipher);

					FileOutputStream fos = null;
					try {

						fos = new FileOutputStream(encryptedFile);

						// Read in the cleartext bytes and write to out to encrypt
						int len;
						// Reading the CipherInputStream in 8-byte chunks pulls plaintext from the
						// byte array and yields ciphertext, including the final padded block once
						// the source ends.
						byte[] buffer = new byte[8];
						while ((len = cis.read(buffer)) != -1) {
							fos.write(buffer, 0, len);
						}
					}
					catch (Exception e)
					{
						// Any failure, including in cipher setup, reaches the caller as an
						// IOException.
						throw new IOException(e);
					}
					finally {
						// Flushing and closing the output and then both input streams runs whether
						// or not the copy failed.
						if(fos != null) {
							fos.flush();
							fos.close();
						}
						cis.close();
						fis.close();
					}
				}
			}
			catch (Exception e)
			{
				throw new IOException(e);
			}
		}else{
			final File subdirectory = new File( Environment.getExternalStorageDirectory(), DATASUBDIRECTORY );
			if(!subdirectory.exists()){
				subdirectory.mkdirs();
			}
			final File file = new File( subdirectory, fileName );
			file.createNewFile();
			// This branch writes the raw XML bytes with a single FileChannel write.
			final ByteBuffer bb = ByteBuffer.wrap(data.getBytes());

			final FileChannel fileChannel = new FileOutputStream(file).getChannel();
			try
			{
				fileChannel.write( bb );
			}
			finally
			{
				if ( fileChannel != null ) fileChannel.close();
			}
		}

	}

	/**
	 * Simple class which builds XML data for database content.
	 */
	static class XmlBuilder
	{
		/**
		 * Holds the whole document in memory; nothing reaches disk until end returns the string.
		 */
		private final StringBuilder sb;

		public XmlBuilder() throws IOException
		{
			sb = new StringBuilder();
		}

		void start( final String databaseName )
		{
			// Attributes use single quotes. Calling start, then balanced openTable/closeTable and
			// openRow/closeRow pairs, then end, yields one nested document.
			sb.append( "<database name='" ).append( databaseName ).append( "'>" );
		}

		String end() throws IOException
		{
			sb.append( "</database>" );
			return sb.toString();
		}

		void openTable( final String tableName )
		{
			sb.append( "<table name='" ).append( tableName ).append( "'>" );
		}

		void closeTable()
		{
			sb.append( "</table>" );
		}

		void openRow()
		{
			sb.append( "<row>" );
		}

		void closeRow()
		{
			sb.append( "</row>" );
		}

		void addColumn( final String name, final String val ) throws IOException
		{
			// The name and value are inserted exactly as given.
			sb.append( "<col name='" ).append( name ).append( "'>" ).append( val ).append( "</col>" );
		}
	}

}
