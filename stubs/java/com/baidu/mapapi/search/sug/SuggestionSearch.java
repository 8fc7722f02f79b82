// Stand-in for the Baidu search SDK (not served): every request is answered with no suggestions.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the option, and the listener set at call time hears the reply on the main thread.
     */
    public void requestSuggestion(SuggestionSearchOption option) {
        final OnGetSuggestionResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onGetSuggestionResult(new SuggestionResult()));
    }

    public void destroy() {
        listener = null;
    }
}
