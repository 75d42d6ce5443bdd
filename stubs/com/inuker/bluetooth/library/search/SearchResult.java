package com.inuker.bluetooth.library.search;

/**
 * Stand-in for BluetoothKit's search result: one device found by a scan, with its advertised name
 * (may be null) and its MAC address. Two results are equal when their addresses are.
 */
public class SearchResult {

    private final String name;
    private final String address;

    public SearchResult(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchResult)) {
            return false;
        }
        String other = ((SearchResult) o).address;
        return address == null ? other == null : address.equals(other);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }

    @Override
    public String toString() {
        return "SearchResult{name=" + name + ", address=" + address + "}";
    }
}
