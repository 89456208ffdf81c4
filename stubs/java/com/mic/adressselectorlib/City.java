// Stand-in for AddressSelector's City: one region entry (id, name, parent id) for the list.
package com.mic.adressselectorlib;

public class City implements CityInterface {
    private String id;
    private String name;
    private int parent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    @Override
    public String getCityName() {
        return name;
    }
}
