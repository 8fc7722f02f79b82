// Stand-in for the Baidu search SDK (not served): a suggestion result, always empty here.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult {

    private final List<SuggestionInfo> suggestions = new ArrayList<>();

    SuggestionResult() {
    }

    /**
     * Always empty in this stub, while the SDK fills the list with the suggestions found.
     */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {

        private String key;
        private String city;
        private String district;
        private LatLng pt;

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public LatLng getPt() {
            return pt;
        }
    }
}
