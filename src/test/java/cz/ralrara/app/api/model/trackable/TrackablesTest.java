/*
 * Plain JUnit tests of Trackables: merging a diff into a full set, refusing to merge a diff into a
 * diff, and filtering racks and free bikes by vehicle type. Expected lists are built from fresh
 * Bike objects, so the comparisons depend on Bike.equals.
 */
package cz.ralrara.app.api.model.trackable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cz.ralrara.app.api.model.bike.Bike;
import cz.ralrara.app.api.model.map.VehicleType;
import cz.ralrara.app.api.model.rack.Rack;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TrackablesTest {
    private static Bike bike(int id, String type, String label) {
        Bike bike = new Bike();
        bike.id = id;
        bike.type = type;
        bike.label = label;
        return bike;
    }

    @Test
    public void diffReplacesItemsWithTheSameIdAndKeepsTheOthers() {
        Trackables full = new Trackables(false, Collections.emptyList(),
                Arrays.asList(bike(1, "bike", "a"), bike(2, "bike", "b")));
        Trackables diff = new Trackables(true, Collections.emptyList(),
                Arrays.asList(bike(2, "bike", "b2"), bike(3, "bike", "c")));

        // Bike 1 stays, bike 2 is replaced by the diff's b2 and bike 3 is added, giving ids 1, 2,
        // 3 in that order; the merged result is no longer a diff.
        Trackables merged = full.updateWith(diff);

        assertFalse(merged.isDiff);
        assertEquals(Arrays.asList(bike(1, "bike", "a"), bike(2, "bike", "b2"), bike(3, "bike", "c")), merged.bikes);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aDiffCannotAbsorbAnotherDiff() {
        Trackables diff = new Trackables(true, Collections.emptyList(), Collections.emptyList());
        // Calling updateWith on a diff is expected to throw IllegalArgumentException.
        diff.updateWith(diff);
    }

    @Test
    public void typeFilterDropsRacksLeftWithoutMatchingVehicles() {
        Rack scooters = new Rack();
        scooters.id = 7;
        scooters.bikes = Collections.singletonList(bike(4, "scooter", "s"));
        Rack mixed = new Rack();
        mixed.id = 8;
        mixed.bikes = Arrays.asList(bike(5, "scooter", "s2"), bike(6, "bike", "m"));
        Trackables all = new Trackables(false, Arrays.asList(scooters, mixed), Collections.singletonList(bike(1, "bike", "a")));
        VehicleType type = new VehicleType("bike", "Bike", "", "", "#000000");

        // Rack 7 holds only a scooter and is dropped, rack 8 keeps only bike 6, and the free bike
        // 1 matches the type and stays.
        Trackables filtered = all.filterByVehicleType(type);

        List<Rack> racks = filtered.racks;
        assertEquals(1, racks.size());
        assertEquals(8, racks.get(0).id);
        assertEquals(Collections.singletonList(bike(6, "bike", "m")), racks.get(0).bikes);
        assertEquals(Collections.singletonList(bike(1, "bike", "a")), filtered.bikes);
    }
}
