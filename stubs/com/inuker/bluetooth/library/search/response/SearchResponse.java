package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

/**
 * Stand-in for BluetoothKit's search callbacks: started, each device found, then stopped (the
 * request's time ran out) or canceled (stopSearch or a newer search).
 */
public interface SearchResponse {

    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
