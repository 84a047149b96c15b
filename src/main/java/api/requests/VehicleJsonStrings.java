/*
 * Turns a VehicleDomain into a JSON string by mapping it to a DTO first, then handing that DTO to
 * the shared serializer.
 */
package api.requests;

import app.remote.ApiSerializationKt;
import app.vehicle2.VehicleDomain;

import co.miteno.miteno.api.dto.VehicleDtoKt;

public class VehicleJsonStrings {

    public static String toJsonString(VehicleDomain vehicle) {
        return ApiSerializationKt.serializeVehicle(VehicleDtoKt.toVehicleDto(vehicle));
    }
}
