package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for BluetoothKit's search request: the phases of a search (BLE or classic, each with
 * its duration in ms), run one after another. The stand-in client uses the total duration.
 */
public class SearchRequest {

    private final List<Integer> durations;

    private SearchRequest(List<Integer> durations) {
        this.durations = Collections.unmodifiableList(new ArrayList<>(durations));
    }

    /**
     * Sum of all phase durations in ms.
     */
    public int getDuration() {
        int total = 0;
        for (int d : durations) {
            total += d;
        }
        return total;
    }

    public static class Builder {
        private final List<Integer> durations = new ArrayList<>();

        public Builder searchBluetoothLeDevice(int duration) {
            durations.add(duration);
            return this;
        }

        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                durations.add(duration);
            }
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            durations.add(duration);
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(durations);
        }
    }
}
