package app.pool.ui2;

import c.c.a.c.a;

import app.data.model.Country;

import java.util.HashMap;
import java.util.List;

/**
 * Indexes a list of countries by id; when an id repeats, the last one in the list wins.
 */
public class CountryKeyMapper implements a {
    @Override
    public Object a(Object input) {
        HashMap<Long, Country> countryMap = new HashMap<>();
        List<Country> countries = (List)input;

        for(Country country : countries) {
            countryMap.put(country.id, country);
        }

        return countryMap;
    }

    public CountryKeyMapper(TeamListViewModel2 vm) {}
}
