/*
 * Room-backed certificate DAO over a shared RoomDatabase. The constructor builds one insertion
 * adapter that every insert reuses. insertCertificate writes the whole list inside a single
 * transaction, and getCertificates runs a parameterless SELECT that maps each row to a new
 * Certificates object.
 */
package customers.ixnerio.com.core.Repository.Room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IxneRioDao_Impl implements IxneRioDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Certificates> __insertionAdapterOfCertificates;

    public IxneRioDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCertificates = new EntityInsertionAdapter<Certificates>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE overwrites a row whose idCertificate already exists instead of
                // failing, so inserting id 5 again replaces its blob.
                return "INSERT OR REPLACE INTO `Certificates` (`idCertificate`,`certificate`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Certificates certificates) {
                // Bind positions are 1-based: slot 1 takes the id and slot 2 the blob, which is
                // bound as SQL NULL when the array is null.
                supportSQLiteStatement.bindLong(1, certificates.id);
                if (certificates.certificate == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindBlob(2, certificates.certificate);
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertCertificate(List<Certificates> certificates) {
        __db.assertNotSuspendingTransaction();
        // One transaction makes the whole list commit together; if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCertificates.insert(certificates);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Certificates> getCertificates() {
        final String _sql = "SELECT * FROM Certificates";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "idCertificate");
            final int _cursorIndexOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate");
            // Sized to the row count; an empty table yields an empty list, not null.
            final List<Certificates> _result = new ArrayList<Certificates>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Certificates _item;
                _item = new Certificates();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfCertificate)) {
                    _item.certificate = null;
                } else {
                    _item.certificate = _cursor.getBlob(_cursorIndexOfCertificate);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally keeps both from leaking
            // even when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
