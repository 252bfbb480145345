// Stand-in data of the Baidu Map SDK (com.baidu.mapapi), no class of the SDK: the places that the place search and the
// geocoder know, read once from places.tsv beside this file (city, name, address, latitude, longitude; tab-separated).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    private static List<PoiInfo> all;

    private Places() {
    }

    public static synchronized List<PoiInfo> all() {
        if (all == null) {
            all = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("places.tsv")) {
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    String[] f = line.split("\t");
                    PoiInfo place = new PoiInfo();
                    place.city = f[0];
                    place.name = f[1];
                    place.address = f[2];
                    place.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                    all.add(place);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return all;
    }
}
