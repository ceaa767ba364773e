package cz.ralrara.app.api.model.bike;

import cz.ralrara.app.api.model.base.BaseMarkerDataObject;

import java.util.Objects;

public class Bike extends BaseMarkerDataObject {
    public String label;
    public String type;

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(label, ((Bike) o).label) && Objects.equals(type, ((Bike) o).type);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hash(label, type);
    }
}
