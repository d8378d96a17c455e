/*
 * Holds one province name and its list of cities. The fields are private with getters only, so
 * they are filled by direct field writes.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

/**
 * One province of json/citys.json with its cities.
 */
public class CitysUiModel implements Serializable {

    private String name;
    private List<CityEntity> city;

    public String getName() {
        return name;
    }

    public List<CityEntity> getCity() {
        return city;
    }

    /**
     * Nested as static, so it can be built without a CitysUiModel instance; it carries only a city
     * name.
     */
    public static class CityEntity implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
