package cz.ralrara.app.api.model.rack;

import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.model.base.BaseMarkerDataObject;
import cz.ralrara.app.api.model.bike.Bike;

import java.util.List;
import java.util.Objects;

public class Rack extends BaseMarkerDataObject {
    @SerializedName("vehicles")
    public List<Bike> bikes;

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(bikes, ((Rack) o).bikes);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(bikes);
    }
}
