/*
 * Builds the app's SQLite file once by running the asset's statements, then serves read-only
 * queries from it. A caller runs createDataBase first, since openDataBase opens the existing file
 * read-only and fails if it is missing. Select uses the handle that openDataBase stores, so it
 * needs that call before it, and close releases the handle.
 */
package calsanix.xd;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's SQLite database, made from the SQL text in assets/meridian.sql the first time it is
 * needed. Each statement in that file ends a line with ';'.
 */
public class DBHelper
{
	private static final String DB_NAME = "meridian.db";
	private static final String DB_ASSET = "meridian.sql";

	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DBHelper(Context context)
	{
		myContext = context;
	}

	/** Makes the database from the asset unless it exists already. */
	public void createDataBase() throws IOException
	{
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// An existing file is taken as complete, because a failed build deletes its file below.
		if (dbFile.exists()) return;
		dbFile.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		boolean done = false;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				myContext.getAssets().open(DB_ASSET), "UTF-8")))
		{
			db.beginTransaction();
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null)
			{
				// Comment lines are skipped only at the start of a statement; a "--" line inside
				// one stays in the text passed to execSQL.
				if (statement.length() == 0 && line.startsWith("--")) continue;
				statement.append(line).append('\n');
				// A statement ends at a line whose trimmed text ends with ';', so "CREATE TABLE t
				// (" followed by "a);" runs as one execSQL call holding both lines.
				if (line.trim().endsWith(";"))
				{
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			db.setTransactionSuccessful();
			done = true;
		}
		finally
		{
			// inTransaction is checked because the asset can fail to open before the transaction
			// begins. Ending the transaction without setTransactionSuccessful rolls it back, and
			// the file is then deleted so the next call builds it anew.
			if (db.inTransaction()) db.endTransaction();
			db.close();
			if (!done) SQLiteDatabase.deleteDatabase(dbFile);
		}
	}

	public void openDataBase() throws SQLException
	{
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	/** Runs the query and leaves the cursor on its first row, if there is one. */
	public Cursor Select(String sql)
	{
		// The cursor is the caller's to close; an empty result still returns a cursor, with
		// getCount() 0.
		Cursor cursor = myDataBase.rawQuery(sql, null);
		cursor.moveToFirst();
		return cursor;
	}

	public void close()
	{
		if (myDataBase != null) myDataBase.close();
	}
}
