/*
 * Gson type adapter that writes both null and 0 as JSON null and reads a JSON number back as an
 * Integer.
 */
package com.ixnerio.customers.Views.Util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for an Integer field that is left out of the JSON when it is null or 0 (a
 * null value with its name is dropped unless the Gson serializes nulls). Reading takes the number
 * as it is, and a JSON null as null.
 */
public class IntIgnoreZeroAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null || value == 0) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A JSON 0 is read back as 0, but a written 0 comes back as null, so a round trip turns 0
        // into null. nextInt throws if the token is not a number that fits an int.
        return in.nextInt();
    }
}
