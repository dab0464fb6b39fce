/*
 * Abstract Room database type that holds one public static instance field.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector.data;

import androidx.room.RoomDatabase;

public abstract class DatabaseUtils extends RoomDatabase {
    public static DatabaseUtils instance;
}
