package net.sqlcipher.database;

/**
 * Stand-in for SQLCipher's SQLiteStatement (its AAR holds only native libraries): hands on to the
 * platform's android.database.sqlite.SQLiteStatement; nothing is encrypted. As in SQLCipher,
 * bindString with null throws.
 */
public class SQLiteStatement {

	private final android.database.sqlite.SQLiteStatement statement;

	SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
		this.statement = statement;
	}

	public void bindString(int index, String value) {
		statement.bindString(index, value);
	}

	public void bindLong(int index, long value) {
		statement.bindLong(index, value);
	}

	public void bindDouble(int index, double value) {
		statement.bindDouble(index, value);
	}

	public void execute() {
		statement.execute();
	}

	public void close() {
		statement.close();
	}
}
