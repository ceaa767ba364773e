/*
 * Names the table and columns of a location history, one row per timestamp with a loan id and
 * coordinates, plus the SQL to create and drop it. The timestamp is the primary key, so two points
 * with the same timestamp conflict.
 */
package cz.ralrara.app.core.data.db;

public class LocationEntry {

    public static final String TABLE_NAME = "location_history";
    public static final String COLUMN_NAME_LOAN_ID = "loan_id";
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    public static final String COLUMN_NAME_LATITUDE = "latitude";
    public static final String COLUMN_NAME_LONGITUDE = "longitude";


    public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMN_NAME_TIMESTAMP + " LONG PRIMARY KEY,"
            + COLUMN_NAME_LOAN_ID + " INTEGER not null,"
            + COLUMN_NAME_LATITUDE + " DOUBLE not null,"
            + COLUMN_NAME_LONGITUDE + " DOUBLE not null)";

    public static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;


}
