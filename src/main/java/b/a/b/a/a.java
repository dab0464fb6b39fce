package b.a.b.a;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

/**
 * Static calls that the shrunk build merged into one class; each hands on to the library's own.
 */
public final class a {

    private a() {
    }

    public static int C(Cursor cursor, String column) {
        return CursorUtil.getColumnIndex(cursor, column);
    }

    public static int D(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> s(Context context, Class<T> klass, String name) {
        return Room.databaseBuilder(context, klass, name);
    }
}
