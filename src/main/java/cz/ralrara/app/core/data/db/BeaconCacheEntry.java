/*
 * Holds the table and column names of a table of beacon detections, together with the SQL to
 * create and drop it. Each row records when a beacon was seen, the device position with its
 * accuracy and an optional location timestamp, the beacon's uuid, mac, major and minor values, and
 * its distance. Only the location timestamp may be null. The table has no primary key, so
 * identical rows can repeat.
 */
package cz.ralrara.app.core.data.db;

public class BeaconCacheEntry {

    public static final String TABLE_NAME = "beaconGroup";
    public static final String COLUMN_NAME_DETECTION_TIMESTAMP = "detection_timestamp";
    public static final String COLUMN_NAME_LATITUDE = "latitude";
    public static final String COLUMN_NAME_LONGITUDE = "longitude";
    public static final String COLUMN_NAME_ACCURACY = "accuracy";
    public static final String COLUMN_NAME_LOC_TIMESTAMP = "loc_timestamp";
    public static final String COLUMN_NAME_UUID = "uuid";
    public static final String COLUMN_NAME_MAC = "mac";
    public static final String COLUMN_NAME_MAJOR = "major";
    public static final String COLUMN_NAME_MINOR = "minor";
    public static final String COLUMN_NAME_DISTANCE = "distance";

    public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                    + COLUMN_NAME_DETECTION_TIMESTAMP + " LONG not null, "
                    + COLUMN_NAME_LATITUDE + " DOUBLE not null, "
                    + COLUMN_NAME_LONGITUDE + " DOUBLE not null, "
                    + COLUMN_NAME_ACCURACY + " DOUBLE not null, "
                    + COLUMN_NAME_LOC_TIMESTAMP + " LONG, "
                    + COLUMN_NAME_UUID + " TEXT not null, "
                    + COLUMN_NAME_MAC + " TEXT not null, "
                    + COLUMN_NAME_MAJOR + " INTEGER not null, "
                    + COLUMN_NAME_MINOR + " INTEGER not null, "
                    + COLUMN_NAME_DISTANCE + " DOUBLE not null)";

    /**
     * IF EXISTS lets the drop run even when the table was never created.
     */
    public static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
