// Stand-in for AddressSelector's OnItemClickListener: called with the tab the list belonged to and
// the index of the entry tapped in it.
package com.mic.adressselectorlib;

public interface OnItemClickListener {
    void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition, int position);
}
