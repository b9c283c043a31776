package smart.resortuno.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local table of the alerts received on the device (SQLite); emptied when the guest leaves the establishment.
 */
public class AlertasDbAdapter {

    private static final String DATABASE_NAME = "alertas";
    private static final String DATABASE_TABLE = "alertas";
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_CREATE = "create table " + DATABASE_TABLE + " (_id integer primary key autoincrement, id_alert text, ts text, json text);";

    private final Context mCtx;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }
    }

    public AlertasDbAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    /** Opens (creating it the first time) the database for writing. */
    public AlertasDbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    /** Deletes every row; true when there was any. */
    public boolean deleteAllAlerts() {
        return mDb.delete(DATABASE_TABLE, null, null) > 0;
    }
}
