// Stand-in for AddressSelector's CityInterface: an entry the selector's list can show.
package com.mic.adressselectorlib;

public interface CityInterface {
    String getCityName();
}
