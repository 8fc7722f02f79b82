// Stand-in for the Baidu search SDK (not served): the keyword and city of a suggestion request.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    private String keyword;
    private String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
