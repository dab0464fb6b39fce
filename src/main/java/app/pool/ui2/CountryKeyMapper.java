/*
 * Turns the country list from a LiveData into a HashMap keyed by country id for
 * Transformations.map; a repeated id keeps the later country.
 */
package app.pool.ui2;

import androidx.arch.core.util.Function;

import app.data.model.Country;

import java.util.HashMap;
import java.util.List;

public class CountryKeyMapper implements Function {
    @Override
    public Object apply(Object input) {
        HashMap<Long, Country> countryMap = new HashMap<>();
        List<Country> countries = (List)input;

        for(Country country : countries) {
            countryMap.put(country.id, country);
        }

        return countryMap;
    }

    public CountryKeyMapper(TeamsViewModel vm) {}
}
