package smart.resortuno.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A local SQLite table of the guest's data, in a database of the same name; emptied when the guest
 * leaves the establishment.
 */
abstract class TablaLocal {

    private final Context mCtx;
    private final String tabla;
    private final String columnas;
    private SQLiteOpenHelper mDbHelper;
    private SQLiteDatabase mDb;

    TablaLocal(Context ctx, String tabla, String columnas) {
        this.mCtx = ctx;
        this.tabla = tabla;
        this.columnas = columnas;
    }

    /** Opens (creating it the first time) the database for writing. */
    public TablaLocal open() throws SQLException {
        mDbHelper = new SQLiteOpenHelper(mCtx, tabla, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table " + tabla + " (_id integer primary key autoincrement, " + columnas + ");");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("DROP TABLE IF EXISTS " + tabla);
                onCreate(db);
            }
        };
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    /** Deletes every row; true when there was any. */
    boolean deleteAll() {
        return mDb.delete(tabla, null, null) > 0;
    }
}
