/*
 * Reads the whole asset once in the constructor into two maps: provinces to their city lists, kept
 * in file order by the LinkedHashMap, and city names to district lists. Lookups return the stored
 * list itself, or a new empty list for an unknown name. A read error is only logged, and whatever
 * lines were parsed before it are kept.
 */
package com.meltetor.wzllm.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Province, city and district names from assets/area.txt. Each line is
 * "province|city:district,district|city:district,...".
 */
public class AreaDataUtil {
    private final LinkedHashMap<String, ArrayList<String>> mCities = new LinkedHashMap<>();
    private final HashMap<String, ArrayList<String>> mDistricts = new HashMap<>();

    /**
     * A null context falls back to the application context kept by ToastUtils.
     */
    public AreaDataUtil(Context context) {
        Context c = context != null ? context : ToastUtils.sAppContext;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(c.getAssets().open("area.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // e.g. "P|C1:D1,D2|C2:D3" gives P -> [C1, C2], C1 -> [D1, D2] and C2 -> [D3].
                String[] parts = line.split("\\|");
                ArrayList<String> cities = new ArrayList<>();
                for (int i = 1; i < parts.length; i++) {
                    String[] city = parts[i].split(":");
                    cities.add(city[0]);
                    // Districts are keyed by city name alone, so the same city name under a later
                    // province replaces the earlier district list.
                    mDistricts.put(city[0], new ArrayList<>(Arrays.asList(city[1].split(","))));
                }
                mCities.put(parts[0], cities);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getProvinces() {
        return new ArrayList<>(mCities.keySet());
    }

    public ArrayList<String> getCitysByProvince(String province) {
        ArrayList<String> cities = mCities.get(province);
        return cities != null ? cities : new ArrayList<String>();
    }

    public ArrayList<String> getDistrictByCity(String city) {
        ArrayList<String> districts = mDistricts.get(city);
        return districts != null ? districts : new ArrayList<String>();
    }
}
