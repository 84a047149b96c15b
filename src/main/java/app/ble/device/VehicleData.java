/*
 * Holds the Bluetooth UUIDs for the services and characteristics listed below, and builds the
 * option lists for vehicle details. The short standard ids are expanded through toBluetoothUuid,
 * and the vendor ids are parsed from fixed strings. Engine sizes, fuel trim values and years are
 * generated in fixed steps. Countries, makes and models come from bundled raw JSON resources,
 * which are reread and parsed on every call. Unit enums pair with label arrays by ordinal, the
 * backend unit arrays reuse those labels, and getFuelTypeCode turns a fuel type name into a
 * numeric code.
 */
package app.ble.device;

import android.content.Context;

import co.miteno.miteno.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleData {

    /**
     * Each short id is expanded to a full UUID once, when the class is initialized.
     */
    public static final UUID deviceInfoService = toBluetoothUuid(0x180a);
    public static final UUID hardwareRevisionCharacteristic = toBluetoothUuid(0x2a27);
    public static final UUID firmwareRevisionCharacteristic = toBluetoothUuid(0x2a26);
    public static final UUID softwareRevisionCharacteristic = toBluetoothUuid(0x2a28);

    public static final UUID batteryService = toBluetoothUuid(0x180f);
    public static final UUID batteryLevelCharacteristic = toBluetoothUuid(0x2a19);

    /**
     * These are fixed 128-bit ids parsed at class initialization; a malformed string would make
     * UUID.fromString throw and the class fail to load.
     */
    public static final UUID vendorServiceH = UUID.fromString("ec4aa822-e78a-4ffb-9c90-e16c727846b9");
    public static final UUID vendorServiceI = UUID.fromString("8b4a84ef-4d12-49fa-8080-7ae2d720b7ef");
    public static final UUID vendorServiceJ = UUID.fromString("5e371213-783b-4304-b77c-4811522afe1e");
    public static final UUID vendorServiceK = UUID.fromString("e0d6e039-d73e-4128-9119-13514831786e");
    public static final UUID vendorServiceL = UUID.fromString("6b65fd3b-dfce-4af6-9b9a-07f77718fe71");
    public static final UUID vendorServiceM = UUID.fromString("cea2471c-8aee-4a2e-be61-a0ea086e7e9b");
    public static final UUID vendorServiceN = UUID.fromString("10586adb-12d8-4046-a1c2-e245cf7833ef");
    public static final UUID vendorServiceO = UUID.fromString("a74f0037-3aea-42c4-a158-eb8ad193d626");
    public static final UUID vendorServiceP = UUID.fromString("65a9296f-fcf3-4e1e-a838-67ce1856aa6a");
    public static final UUID vendorServiceQ = UUID.fromString("6a5c5259-5e82-4d4c-a5f4-55a530746afe");
    public static final UUID vendorServiceR = UUID.fromString("fc89f1b1-0102-4fe7-b70f-9eb7b6a92f33");
    public static final UUID vendorServiceS = UUID.fromString("c6d62626-1f4d-46f3-9dad-e34994bc71d3");
    public static final UUID vendorServiceT = UUID.fromString("20b70bea-4b78-4a57-9240-761fb131b230");
    public static final UUID vendorServiceU = UUID.fromString("1bdc94f0-5265-4eb0-9aa6-dcde883088f9");
    public static final UUID vendorServiceV = UUID.fromString("b95a6c6d-7a57-4d55-8e7d-2ac5e9631dd0");
    public static final UUID vendorServiceW = UUID.fromString("96f71fa4-33e6-40f2-98fb-9d59ad6323e8");
    public static final UUID vendorServiceX = UUID.fromString("cfdcf5c9-5640-47a3-8cae-066d4b02639b");
    public static final UUID vendorServiceY = UUID.fromString("deb38e7f-3d9c-412f-b211-1e0a91c1173a");
    public static final UUID vendorServiceZ = UUID.fromString("8c091b01-da3c-4a95-abf3-8a06883c707c");
    public static final UUID vendorServiceAa = UUID.fromString("d7da0ffe-d792-4159-bb9d-3b4775338997");

    public static final UUID clientConfigDescriptor = toBluetoothUuid(0x2902);

    public static final ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;

    // Expands a 16-bit Bluetooth SIG id into the full base UUID
    private static UUID toBluetoothUuid(int uuid) {
        // %08x zero-pads the id to eight hex digits, so 0x180a becomes
        // 0000180a-0000-1000-8000-00805f9b34fb.
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", uuid));
    }

    public static ArrayList<String> getEngineCapacities(Context c)
    {
        ArrayList<String> sizes = new ArrayList<>();
        // The unit text comes from a string resource, so every label follows the app's resources.
        String capacityUnit = c.getString(R.string.engine_capacity_unit);

        // Steps by 0.1 from 0.5 up to, but not including, 10; repeated float addition drifts
        // slightly, and the %.1f format rounds each value back to one decimal, giving 0.5, 0.6,
        // 0.7 and so on.
        for (float size = 0.5f; size < 10f; size += 0.1f)
        {
            // String.format without a Locale uses the default locale, so the decimal separator can
            // differ by device.
            sizes.add(String.format("%.1f %s", size, capacityUnit));
        }
        return sizes;
    }

    public static ArrayList<String> getFuelTrimValues(Context c) {
        ArrayList<String> values = new ArrayList<>();
        // Counts down from 75.0 in 0.1 steps, so the list runs from positive to negative trim.
        for (float f = 75.0f; f >= -75.0f; f -= 0.1f) {
            // The percent sign is passed as an argument rather than written into the format
            // string, where a lone % would be read as a specifier.
            values.add(String.format("%.1f %s", f, "%"));
        }
        return values;
    }

    public static ArrayList<String> getMakeNames(Context c) {
        ArrayList<String> names = new ArrayList<>();
        // Each call rereads and parses the raw makes resource; the names are the object's keys, in
        // whatever order its iterator yields them.
        JSONObject makesAndModels = readMakesJson(c);

        for (Iterator<String> iter = makesAndModels.keys();
             iter.hasNext(); ) {
            String make = iter.next();
            names.add(make);
        }

        return names;
    }

    public static List<String> getModelsForMake(Context c, String make) {

        // A null make yields an empty immutable list before toUpperCase could be reached.
        if (make == null) {
            return Collections.<String>emptyList();
        }

        JSONObject makesAndModels = readMakesJson(c);
        ArrayList<String> models = new ArrayList<>();
        try {
            // Keys are matched in upper case with Locale.ROOT, so "toyota" looks up "TOYOTA"
            // whatever the device language; an absent key throws JSONException, which is caught
            // below and leaves the list empty.
            JSONArray jarray = makesAndModels.getJSONArray(make.toUpperCase(Locale.ROOT));
            for (int i = 0; i < jarray.length(); i++) {
                models.add(jarray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return models;
    }

    public static ArrayList<String> getYears() {
        ArrayList<String> years = new ArrayList<>();

        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        // Years run newest first, down to 1996 inclusive: a current year Y gives Y, Y-1, ...,
        // 1996, which is Y - 1995 entries.
        for (int year = curYear; year >= 1996; year--) {
            years.add(Integer.toString(year));
        }

        return years;
    }

    public static ArrayList<String> getCountries(Context c) {
        ArrayList<String> countries = new ArrayList<>();
        JSONArray jarray = readCountriesJson(c);
        try {
            for (int i = 0; i < jarray.length(); i++) {
                countries.add(jarray.getString(i));
            }
        } catch (JSONException e) {
            // Reading stops at the first element that fails, and the strings gathered before it
            // are still returned.
            logging.Logger2.d("getCountries JSONException");
        }
        return countries;
    }

    /**
     * Reads the whole countries resource as UTF-8 text and parses it as a JSON array of strings.
     */
    private static JSONArray readCountriesJson(Context context) {
        final InputStream stream = context.getResources().openRawResource(R.raw.countries);

        final Writer writer = new StringWriter();
        final char[] buffer = new char[1024];
        try {
            final Reader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));

            int n;
            // Copies the text in 1024-char chunks until read returns -1 at the end of the stream.
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception e) {
        } finally {
            try {
                // A read error in the loop above is caught without rethrowing, so whatever text
                // was copied so far is still parsed; the raw stream is closed here in every case.
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String jsonString = writer.toString();
        try {
            return new JSONArray(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that cannot be parsed yields null instead of an exception.
            return null;
        }
    }

    /**
     * Follows the same read-then-parse path as readCountriesJson, but the text must be a JSON
     * object that maps each make to an array of model names, as getModelsForMake reads it.
     */
    private static JSONObject readMakesJson(Context context) {
        final InputStream stream = context.getResources().openRawResource(R.raw.makes);
        final Writer writer = new StringWriter();
        final char[] buffer = new char[1024];

        try {
            final Reader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));

            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception e) {
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String jsonStr = writer.toString();

        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public enum VehicleField { nickname, make, model, year, engineSize, fuelType, fuelTrim, fuelConsumptionEstimation, transmission, odometer, colour, rego };

    public enum MeasureType {fuelMeasure, distance, economy, emissions, currency};

    public enum VolumeUnit { litres, gallonsUS, gallonsUK };

    /**
     * Indexed by VolumeUnit ordinal, so volumeUnitLabels[VolumeUnit.gallonsUS.ordinal()] is
     * "gallons(us)"; reordering either the enum or the array breaks the pairing.
     */
    public static final String[] volumeUnitLabels = {"litres", "gallons(us)", "gallons(uk)"};

    public enum DistanceUnit { kilometres, miles };

    public static final String[] distanceUnitLabels = {"km", "mi"};

    public enum EconomyUnit { litresPer100Km, milesPerGallonUs, milesPerGallonUk, kmPerLitres };

    /**
     * Pairs with EconomyUnit by ordinal in the same way, as the other label arrays pair with their
     * enums.
     */
    public static final String[] economyUnitLabels = {"litres / 100 km", "miles / gallon (us)", "miles / gallon (uk)", "kilometers / litre"};

    public enum WeightUnit { kilograms, pounds };

    public static final String[] weightUnitLabels = {"kg", "pounds"};

    /*
     * The unit names the backend uses for each measure, in the order of the unit enums: the labels
     * above, and for currency the currency names in the order of app.units2.Currency.
     */
    public static final String[] BACKEND_FUEL_MEASURE_UNIT = volumeUnitLabels;
    /**
     * These fields hold the same array objects as the label arrays, not copies, so a write to any
     * element shows through both names.
     */
    public static final String[] BACKEND_DISTANCE_UNIT = distanceUnitLabels;
    public static final String[] BACKEND_ECONOMY_UNIT = economyUnitLabels;
    public static final String[] BACKEND_EMISSIONS_UNIT = weightUnitLabels;
    /**
     * Built once at class initialization by mapping every Currency value, in declaration order,
     * through currencyName.
     */
    public static final String[] BACKEND_CURRENCY_UNITS = java.util.Arrays.stream(app.units2.Currency.values())
            .map(app.network.UnitMappingsKt::currencyName).toArray(String[]::new);

    /**
     * A separate fixed list of 18 names, not derived from Currency the way BACKEND_CURRENCY_UNITS
     * is.
     */
    public static final String[] currencyNames = {"Dollars", "Dominican Peso", "Euros", "Krone", "Lira",
            "Pounds", "Real", "Ringgit", "Ruble", "Rupee", "Shekel",
            "Swiss Franc", "Won", "Yen", "Yuan", "Zloty", "Algerian Dinar", "Czech Koruna"};

    public static int getFuelTypeCode(String s) {
        int code = 0;
        // Switching on a null string throws NullPointerException; matching is exact and
        // case-sensitive, so "diesel" falls through to 0.
        switch (s) {
            case "Diesel":
                code = 1;
                break;
            case "LPG":
                code = 3;
                break;
            case "Hybrid":
                code = 5;
                break;
        }
        // Only 0, 1, 3 or 5 can be returned, and any name not listed keeps the default 0.
        return code;
    }

}
