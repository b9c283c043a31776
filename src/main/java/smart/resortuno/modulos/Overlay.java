package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A map overlay of one level: its image id and the north-east / south-west corners it covers,
 * {"level", "image", "neLatitude", "neLongitude", "swLatitude", "swLongitude"}.
 */
public class Overlay {

    private final int image;
    private final double neLatitude;
    private final double neLongitude;
    private final double swLatitude;
    private final double swLongitude;

    public Overlay(JsonNode json) {
        image = json.path("image").asInt(-1);
        neLatitude = json.path("neLatitude").asDouble();
        neLongitude = json.path("neLongitude").asDouble();
        swLatitude = json.path("swLatitude").asDouble();
        swLongitude = json.path("swLongitude").asDouble();
    }

    public int getimage() {
        return image;
    }

    public double getneLatitude() {
        return neLatitude;
    }

    public double getneLongitude() {
        return neLongitude;
    }

    public double getswLatitude() {
        return swLatitude;
    }

    public double getswLongitude() {
        return swLongitude;
    }
}
