package co.ke.tonyoa.android.ea_sports_fifa_team_selector.data;

import c.w.i_2;

/**
 * Holds one shared static instance; nothing in this class sets or checks it.
 */
public abstract class DatabaseUtils extends i_2 {
    public static DatabaseUtils instance;
}
